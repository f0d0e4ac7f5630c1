/*
 * Hashes byte arrays with a java.security.MessageDigest obtained by algorithm name; an unknown
 * name fails construction with NoSuchAlgorithmException.
 */
package fr.pcsoft.wdjava.framework.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class DigestAlgorithm extends CryptoAlgorithm
{
  private MessageDigest digestEngine = null;
  

  public DigestAlgorithm(String n) throws NoSuchAlgorithmException
  {
    super(n);
    digestEngine = MessageDigest.getInstance(n);
  }
  
  @Override
  public byte[] digest(byte[] data)
  {
    digestEngine.reset();
    return digestEngine.digest(data);
  }

}
