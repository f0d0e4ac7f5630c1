/*
 * Holds the immutable outcome of one fetch: whether a row was found, whether more follow, the
 * row's values, its source name and whether it came from cache. The public constructor fills every
 * field with empty set to false, while getEmpty hands out one shared instance whose flags are
 * false and whose values and source are null.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

public class FetchResult {
  
  private   final boolean   found;
  private   final boolean   more;
  private   final Object value[];
  private   final boolean   cached;
  private   final boolean   empty;
  
  public FetchResult(HFSource ds, boolean found, boolean more, Object value[], QualifiedName source, boolean cached) {
    this.found      = found;
    this.more       = more;
    this.value      = value;
    this.source     = source;
    this.cached     = cached;
    empty           = false;
  }

  private final QualifiedName source;

  /**
   * Every getEmpty call returns this same instance, so it must never be given per-call state.
   */
  private static final FetchResult  EMPTY = new FetchResult(true);
  
  private FetchResult(boolean empty) {
    found       = false;
    more        = false;
    value       = null;
    source      = null;
    cached      = false;
    this.empty  = empty;
  }
  
  public static FetchResult getEmpty() {
    return EMPTY;    
  }
  /**
   * Neither callback changes any field, so a result keeps exactly what it was built with.
   */
  public void onDescriptorChanged(ColumnDef d)
  {}
  
  public void onCursorMoved(int pos)
  {}
  
  public boolean isEmpty() {
    return empty;
  }

  /**
   * @return the found
   */
  public boolean isFound() {
    return found;
  }

  /**
   * @return the value
   */
  public Object[] getValues() {
    // Returns the constructor's array itself, not a copy, and null for the empty result.
    return value;
  }

  
  public boolean isCached() {
    return cached;
  }

  /**
   * @return the source
   */
  public QualifiedName getSource() {
    return source;
  }
  
  /**
   * @return the more
   */
  public boolean hasMore() {
    return more;
  }
}
