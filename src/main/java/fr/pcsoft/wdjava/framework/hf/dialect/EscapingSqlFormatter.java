/*
 * Builds SQL text for the HFFacade contract from a table of string fragments rebuilt at class
 * load, and runs two metadata queries through the inherited connection. Table and range clauses
 * splice caller parts between fragments. The table-create path calls the per-column builder for
 * each non-composite column, then appends a key section built in a second buffer. JDBC failures
 * are not thrown; they are stored in the inherited errorCode and errorMessage fields. mapErrorCode
 * translates that stored code, so it gives a meaningful result only after a call has recorded an
 * error.
 */
package fr.pcsoft.wdjava.framework.hf.dialect;

import fr.pcsoft.wdjava.framework.hyperfile.HFFacade;
import fr.pcsoft.wdjava.framework.hyperfile.HFSource;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnDef;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Iterator;

public class EscapingSqlFormatter
  extends BaseDialect
  implements HFFacade
{
  /**
   * All entries are computed once during static initialization through unmask and then decode. The
   * builders pick entries by fixed index, so inserting or reordering entries shifts every use.
   */
  private static final String[] STRINGS = { decode(unmask("")), 
  
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
    decode(unmask("")), 
    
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
      // The key repeats 111, 80, 67, 27 and 121 by position mod 5. For example, index 6 gives 6 %
      // 5 = 1 and key 80.
      switch (index % 5)
      {
      case 0: 
        key = 111;
        break;
      case 1: 
        key = 80;
        break;
      case 2: 
        key = 67;
        break;
      case 3: 
        key = 27;
        break;
      default: 
        key = 121;
      }
      chars[index] = ((char)(c ^ key));
    }
    return new String(chars).intern();
  }
  
  private static char[] unmask(String text)
  {
    char[] chars = text.toCharArray();
    // A one-character literal is XORed with 'y' here and again with key 111 in decode; longer
    // literals pass through unchanged.
    if (chars.length == 1) {
      chars[0] = ((char)(chars[0] ^ 'y'));
    }
    return chars;
  }
  
  public String getSuffix()
  {
    return STRINGS[31];
  }
  
  @Override
  public String getTypeKeyword()
  {
    return STRINGS[29];
  }
  
  @Override
  public int mapErrorCode()
  {
    int result = 0;
    // Reads the code left by the last recorded SQLException. 1062 maps to 1, 1054 to 3 and 1146 to
    // 70018; any other code, including 0, maps to 99.
    switch (errorCode)
    {
    case 1062: 
      result = 1;
      break;
    
    case 1054: 
      result = 3;
      break;
    
    case 1146: 
      result = 70018;
      break;
    default: 
      result = 99;
    }
    return result;
  }
  
  @Override
  public String prefixWith(String text)
  {
    return STRINGS[30] + text;
  }
  
  @Override
  public String buildTableClause(String part1, String part2, String part3, String part4, int limit)
  {
    StringBuffer buffer = new StringBuffer("");
    buffer.append(STRINGS[26]).append(part1);
    buffer.append(STRINGS[0]).append(part2).append(part3).append(part4);
    // A limit of -1 or below adds no limit fragment, while 0 still adds one.
    if (limit > -1) {
      buffer.append(STRINGS[28]).append(limit);
    }
    return buffer.toString();
  }
  
  @Override
  public String buildRangeClause(String part1, String part2, String part3, String part4, long start, long end, String extra, boolean flag)
  {
    // Uses the same frame as buildTableClause but always emits start and end, separated by
    // fragment 27. The extra and flag arguments do not change the output.
    StringBuffer buffer = new StringBuffer("");
    buffer.append(STRINGS[26]).append(part1);
    buffer.append(STRINGS[0]).append(part2).append(part3).append(part4);
    buffer.append(STRINGS[28]).append(start);
    buffer.append(STRINGS[27]).append(end);
    return buffer.toString();
  }
  
  @Override
  public boolean isWithinLimit(String name, int limit)
  {
    // Only a positive limit is appended to the name before delegating, so 0 and negative values
    // pass the name through unchanged.
    if (limit > 0) {
      name = name + STRINGS[28] + limit;
    }
    return super.isWithinLimit(name, limit);
  }
  
  @Override
  public String buildCreateStatements(HFSource source, ColumnDef column)
  {
    // Cleared for the types whose definition must not carry a default. A default supplied for
    // those columns is then dropped, and only the mandatory marker can follow.
    boolean allowDefault = true;
    StringBuffer buffer = new StringBuffer("");
    buffer.append(column.getSqlName(true, this)).append(" ");
    // Each numeric type code selects one fragment. Codes not listed append nothing after the name
    // and space, which leaves only the default or mandatory suffix.
    switch (column.getType())
    {
    case 26: 
      buffer.append(STRINGS[7]);break;
    case 3: 
      buffer.append(STRINGS[11]);break;
    
    case 6: 
      buffer.append(STRINGS[3]);break;
    
    case 30: 
      buffer.append(STRINGS[15]);break;
    
    case 29: 
    case 40: 
      buffer.append(STRINGS[5]);break;
    
    case 7: 
    case 41: 
      buffer.append(STRINGS[6]);break;
    
    case 17: 
      buffer.append(STRINGS[16]);break;
    
    case 14: 
      buffer.append(STRINGS[17]);break;
    
    case 27: 
      buffer.append(STRINGS[20]);break;
    
    case 5: 
    case 35: 
      buffer.append(STRINGS[21]);break;
    
    case 4: 
    case 37: 
      buffer.append(STRINGS[22]);break;
    
    case 11: 
      buffer.append(STRINGS[4]);break;
    
    case 12: 
      buffer.append(STRINGS[9]);break;
    
    case 25: 
      buffer.append(STRINGS[13]);break;
    
    case 9: 
      buffer.append(STRINGS[8]);break;
    
    case 24: 
      buffer.append(STRINGS[24]);allowDefault = false;break;
    
    case 34: 
      buffer.append(STRINGS[14]);break;
    
    case 36: 
      buffer.append(STRINGS[12]);break;
    
    case 38: 
      buffer.append(STRINGS[19]);allowDefault = false;break;
    
    case 2: 
    case 39: 
      int size = column.getSize();
      // Sizes above 256 switch to fragment 10 with no length and suppress the default. For
      // example, size 300 gives fragment 10, while size 40 gives fragment 18 followed by 40.
      if (size > 256)
      {
        buffer.append(STRINGS[10]);allowDefault = false;
      }
      else
      {
        buffer.append(STRINGS[18]).append(size).append("");
      }
      break;
    case 28: 
      // Type 28 always carries its size; no 256 threshold applies here.
      buffer.append(STRINGS[18]).append(column.getSize()).append("");
    }
    // Default and mandatory are exclusive. When an allowed default is written, the mandatory flag
    // is not, and a suppressed default falls through to the mandatory check.
    if ((column.getDefaultValue() != null) && (allowDefault)) {
      buffer.append(STRINGS[23]).append(formatDefault(column, column.getDefaultValue(), 0));
    } else if (column.isMandatory()) {
      buffer.append(STRINGS[25]);
    }
    return buffer.toString();
  }
  
  @Override
  public String[] buildCreateStatements(HFSource source)
  {
    StringBuffer buffer = new StringBuffer(STRINGS[37]);
    buffer.append(source.getSqlName(true, this)).append("");
    StringBuffer keyBuffer = new StringBuffer();
    // Records whether the first primary marker (fragment 36) has been written; later primary or
    // auto-id columns get fragment 35 instead.
    boolean primaryWritten = false;
    for (ColumnDef column : (Collection<ColumnDef>) source.getElements().values())
    {
      // Composite columns get no definition of their own and only contribute to the key section.
      if (!column.isComposite())
      {
        buffer.append(buildCreateStatements(source, column));
        buffer.append(STRINGS[27]);
      }
      if (column.isPrimaryKey())
      {
        if (!primaryWritten)
        {
          keyBuffer.append(STRINGS[36]);
          primaryWritten = true;
        }
        else
        {
          keyBuffer.append(STRINGS[35]);
        }
      }
      else if (column.isAutoId())
      {
        // An auto-id column takes the primary marker only when none has been written yet and the
        // source reports no key column.
        if ((!primaryWritten) && (!source.hasKeyColumn()))
        {
          keyBuffer.append(STRINGS[36]);
          primaryWritten = true;
        }
        else
        {
          keyBuffer.append(STRINGS[35]);
        }
      }
      else if (column.getKeyType() == 1) {
        keyBuffer.append(STRINGS[35]);
      } else if (column.getKeyType() == 2) {
        keyBuffer.append(STRINGS[34]);
      }
      if (column.isComposite())
      {
        keyBuffer.append(column.getSqlName(true, this)).append("");
        Iterator components = column.getComponents().keySet().iterator();
        // Component names follow the iteration order of the components map's key set, with
        // fragment 27 placed before each name but the first.
        for (int count = 0; components.hasNext(); count++)
        {
          if (count > 0) {
            keyBuffer.append(STRINGS[27]);
          }
          keyBuffer.append((String)components.next());
        }
        keyBuffer.append("");
      }
      else if ((column.isKey()) || (column.isPrimaryKey()))
      {
        keyBuffer.append("").append(column.getSqlName(true, this));
        int type = column.getType();
        if ((type == 2) || (type == 39))
        {
          int size = column.getSize();
          // Long text key columns (types 2 or 39 with a size above 256) carry their size followed
          // by fragment 38 in the key entry.
          if (size > 256) {
            keyBuffer.append("").append(size).append(STRINGS[38]);
          } else {
            keyBuffer.append("");
          }
        }
        else
        {
          keyBuffer.append("");
        }
      }
    }
    String statement = buffer.toString().trim();
    // Trimming first lets a separator left after the last column be found as the final comma and
    // removed before the key section is joined.
    if (statement.lastIndexOf(',') == statement.length() - 1) {
      statement = statement.substring(0, statement.length() - 1);
    }
    statement = statement + keyBuffer.toString().trim();
    
    // The whole table definition is returned as a single statement in a one-element array.
    return new String[] { statement + "" };
  }
  
  @Override
  public long queryLongValue(HFSource source, ColumnDef column)
  {
    long result = -1L;
    Statement statement = null;
    try
    {
      StringBuffer buffer = new StringBuffer();
      // The query text is fragment 32, the column's SQL name, fragment 33, then the source's SQL
      // name.
      buffer.append(STRINGS[32]).append(column.getSqlName(true, this)).append(STRINGS[33]).append(source.getSqlName(true, this));
      
      statement = connection.createStatement();
      statement.executeQuery(buffer.toString());
      // A result with a row yields its first column as a long, and an empty result yields 0. An
      // SQLException skips this return, so the method ends with -1.
      return statement.getResultSet().next() ? statement.getResultSet().getLong(1) : 0L;
    }
    catch (SQLException e)
    {
      errorCode = e.getErrorCode();
      errorMessage = e.getLocalizedMessage();
    }
    finally
    {
      if (statement != null) {
        try
        {
          statement.close();
        }
        catch (SQLException closeException)
        {
          errorCode = closeException.getErrorCode();
          errorMessage = closeException.getLocalizedMessage();
          // A failed close yields -1 instead of the queried value.
          return result;
        }
      }
    }
    return result;
  }
  
  @Override
  public boolean isAutoIncrementColumn(HFSource source, ColumnDef column)
  {
    boolean autoIncrement = false;
    Statement statement = null;
    try
    {
      StringBuffer buffer = new StringBuffer();
      buffer.append(STRINGS[1]).append(column.getSqlName(true, this)).append(STRINGS[0]).append(source.getSqlName(true, this)).append(STRINGS[2]);
      
      statement = connection.createStatement();
      statement.executeQuery(buffer.toString());
      // Only the metadata of column 1 is read, so no row has to be fetched. On an SQLException the
      // method returns false with the error recorded.
      autoIncrement = statement.getResultSet().getMetaData().isAutoIncrement(1);
    }
    catch (SQLException e)
    {
      errorCode = e.getErrorCode();
      errorMessage = e.getLocalizedMessage();
    }
    finally
    {
      if (statement != null) {
        try
        {
          statement.close();
        }
        catch (SQLException closeException)
        {
          errorCode = closeException.getErrorCode();
          errorMessage = closeException.getLocalizedMessage();
        }
      }
    }
    return autoIncrement;
  }
  
  @Override
  public boolean usesIdentityColumns()
  {
    // Returns a constant true, unlike the per-column query above, which asks the database.
    return true;
  }
}
