/*
 * Immutable holder for a name together with its label, catalog, owner and fallback parts.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

public class QualifiedName
{
  private final String fallback;
  private final String owner;
  private final String label;
  private final String catalog;
  private final String name;
  
  /**
   * Parameters arrive in the order name, label, catalog, owner, fallback, which differs from the
   * field order.
   */
  public QualifiedName(String strName, String strLabel, String strCatalog, String strOwner, String strFallback)
  {
    this.fallback = strFallback;
    this.owner = strOwner;
    this.label = strLabel;
    this.catalog = strCatalog;
    this.name = strName;
  }
  
  public String getCatalog()
  {
    return this.catalog;
  }
  
  public String getFallback()
  {
    // Null becomes an empty string here and in getOwner, while name, label and catalog are
    // returned as stored and may be null.
    return this.fallback != null ? this.fallback : "";
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public boolean hasOwnerOrFallback()
  {
    // Tests the raw fields, so it can tell a null owner from an empty one even though getOwner
    // returns an empty string for both.
    return (this.owner != null) || (this.fallback != null);
  }
  
  public String getOwner()
  {
    return this.owner != null ? this.owner : "";
  }
  
  public String getLabel()
  {
    return this.label;
  }
}
