/*
 * Single mutable slot; getValue casts unchecked, so a wrong type fails at the caller.
 */
package fr.pcsoft.wdjava.framework.util;

public class ValueHolder<T>
{
  Object[] value = new Object[1];
  
  public T getValue()
  {
    return (T)value[0];
  }
  
  public void setValue(T val)
  {
    value[0] = val;
  }
}
