/*
 * Computes keyed MACs with javax.crypto.Mac. The private constructor gets the engine for the
 * algorithm name, the public one installs a key through setKey, and digest reuses that keyed
 * engine for each call. currentKey remembers the installed key so setKey only re-initialises when
 * the key changes.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class MacAlgorithm extends CryptoAlgorithm
{
  private Mac mac = null;
  private String currentKey = null;
  
  private MacAlgorithm(String n) throws NoSuchAlgorithmException
  {
    super(n);

    mac = Mac.getInstance(name);
  }
  
  public MacAlgorithm(String n, String key) throws NoSuchAlgorithmException, InvalidKeyException
  {
    this(n);
    setKey(key);
  }

  /**
   * Passing the same key again does nothing, and a null key throws NullPointerException from
   * equals. An empty key is reported through WDErreurManager. Key bytes come from
   * ValueConverter.stringToDefaultBytesUtf, and the algorithm name doubles as the key type.
   */
  public void setKey(String key) throws InvalidKeyException
  {
    boolean update = currentKey == null || !key.equals(currentKey);

    if (update)
    {
      if (key.equals(""))
      {
        WDErreurManager.throwMessage(WDMSG.formatMessage(emptyKeyMessage));
      }
      
      currentKey = key;
  
      Key sk = new SecretKeySpec(ValueConverter.stringToDefaultBytesUtf(key), getName());
      mac.init(sk);
    }
  }
  @Override
  public byte[] digest(byte[] data)
  {
    // Resetting first drops any partial input, so each call MACs only the given data under the
    // current key.
    mac.reset();
    return mac.doFinal(data);
  }

  private static final String decodeStrings(char[] values)  {
    final int max=values.length;
    for(int n=0;max>n;n++){
      switch(n%5){
        case 0: { values[n]=(char)((int)values[n]^37); break; } 
        case 1: { values[n]=(char)((int)values[n]^38); break; } 
        case 2: { values[n]=(char)((int)values[n]^24); break; } 
        case 3: { values[n]=(char)((int)values[n]^79); break; } 
        default: { values[n]=(char)((int)values[n]^87); break; } 
      }
    }
    return new String(values).intern();
  }
  
  private static final char[] toCharArray(String text) {
    char[] values=text.toCharArray();
    if(1 == values.length) {
      values[0]=(char)((int)values[0]^87);
    }
    return values;
  }
  private static final String emptyKeyMessage= decodeStrings(toCharArray(""));  
}
