/*
 * Declares three queries a column description must answer: readiness, nullability and type name.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

public abstract interface ColumnSpec
{
  public abstract boolean isReady();
  
  public abstract boolean isNullable();
  
  public abstract String getTypeName();
}
