/*
 * Supplies a fixed SQL dialect for the HFFacade contract: a table of string fragments is rebuilt
 * once when the class loads, and the builder methods splice caller text and counts between those
 * fragments. Only columnList and buildTableClause assemble text; the other overrides return
 * constant results (null, false or 0) without reading the source or column they receive.
 */
package fr.pcsoft.wdjava.framework.hf.dialect;

import fr.pcsoft.wdjava.framework.hyperfile.HFFacade;
import fr.pcsoft.wdjava.framework.hyperfile.HFSource;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnDef;

import java.util.Iterator;

public class DefaultDialect
  extends BaseDialect
  implements HFFacade
{
  /**
   * Every entry goes through unmask and then decode during static initialization, so the array
   * holds interned results before any method runs. Indexes 0 to 5 are each read by a specific
   * getter or builder below.
   */
  private static final String[] STRINGS = { decode(unmask("")), 
  
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")) };
  
  // Reverses the XOR mask applied to the string literals.
  private static String decode(char[] chars)
  {
    int length = chars.length;
    for (int index = 0; length > index; index++)
    {
      int c = chars[index];
      int key;
      // The key cycles through 8, 101, 17, 57 and 118 by position mod 5, so index 7 uses key 17
      // and index 10 starts again at 8. The result is written back into the array that was passed
      // in.
      switch (index % 5)
      {
      case 0: 
        key = 8;
        break;
      case 1: 
        key = 101;
        break;
      case 2: 
        key = 17;
        break;
      case 3: 
        key = 57;
        break;
      default: 
        key = 118;
      }
      chars[index] = ((char)(c ^ key));
    }
    return new String(chars).intern();
  }
  
  private static char[] unmask(String text)
  {
    char[] chars = text.toCharArray();
    // Only one-character input gets this extra XOR with 'v' before decode applies the positional
    // key, so such a character is masked twice.
    if (chars.length == 1) {
      chars[0] = ((char)(chars[0] ^ 'v'));
    }
    return chars;
  }
  
  public String getSuffix()
  {
    return STRINGS[4];
  }
  
  @Override
  public String getTypeKeyword()
  {
    return STRINGS[5];
  }
  
  @Override
  public String columnList(HFSource source)
  {
    // The buffer starts with a space, so an empty element map yields just that space.
    StringBuffer buffer = new StringBuffer(" ");
    int count = 0;
    for (Iterator keys = source.getElements().keySet().iterator(); keys.hasNext();)
    {
      Object key = keys.next();
      // The separator goes before every key but the first, so three keys give key, separator, key,
      // separator, key.
      if (count > 0) {
        buffer.append("");
      }
      buffer.append("").append(key).append("");
      count++;
    }
    return buffer.toString();
  }
  
  @Override
  public String buildTableClause(String part1, String part2, String part3, String part4, int limit)
  {
    StringBuffer buffer = new StringBuffer("");
    // Fragments 0, 3, 2 and 1 frame the parts in this fixed order. The limit is appended
    // unchanged, including zero or negative values.
    buffer.append(STRINGS[0]);buffer.append(part1);buffer.append(STRINGS[3]);
    buffer.append(part2);buffer.append(part3);buffer.append(part4);buffer.append(STRINGS[2]);
    buffer.append(limit);buffer.append(STRINGS[1]);
    return buffer.toString();
  }
  
  @Override
  public String buildRangeClause(String part1, String part2, String part3, String part4, long start, long end, String extra, boolean flag)
  {
    return null;
  }
  
  @Override
  public boolean isAutoIncrementColumn(HFSource source, ColumnDef column)
  {
    return false;
  }
  
  @Override
  public boolean usesIdentityColumns()
  {
    return false;
  }
  
  @Override
  public int mapErrorCode()
  {
    return 0;
  }
  
  @Override
  public String buildCreateStatements(HFSource source, ColumnDef column)
  {
    return null;
  }
  
  @Override
  public String[] buildCreateStatements(HFSource source)
  {
    return null;
  }
  
  @Override
  public long queryLongValue(HFSource source, ColumnDef column)
  {
    return 0L;
  }
  
  @Override
  public String prefixWith(String text)
  {
    return null;
  }
}
