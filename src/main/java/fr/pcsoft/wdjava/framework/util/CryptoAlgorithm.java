/*
 * Base for named byte-array transformations: subclasses keep the algorithm name and implement
 * digest.
 */
package fr.pcsoft.wdjava.framework.util;

abstract class CryptoAlgorithm
{
  protected String name = "";

  public CryptoAlgorithm(String algoName)
  {
    name = algoName;
  }

  public String getName()
  {
    return name;
  }

  public abstract byte[] digest(byte[] data);
}
