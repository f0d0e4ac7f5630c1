/*
 * Holds a RecordSet, a values array and a count, all set once by the constructor; the count is
 * stored separately from the array's length.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

class ParamBatch
{
  final RecordSet recordSet;
  private int count = 0;
  private Object[] values = null;
  
  protected ParamBatch(RecordSet recordSet, Object[] values, int count)
  {
    this.recordSet = recordSet;
    this.values = values;
    this.count = count;
  }
  
  public int getCount()
  {
    return this.count;
  }
  
  public Object[] getValues()
  {
    return this.values;
  }
}
