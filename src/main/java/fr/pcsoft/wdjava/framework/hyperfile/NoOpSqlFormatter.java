/*
 * A SqlFormatter subclass that performs no database work: its query, execution, cursor and naming
 * methods return only neutral values (0, null, false or an empty delimiter), and reset does
 * nothing. Only formatValue does real work. It renders null as a fixed text and numeric values
 * with toString, and passes every other value through the inherited escapeString. newQuery returns
 * a NoOpQuery bound to this formatter instead of the base SqlBuilder.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.sql.requete.NoOpQuery;
import fr.pcsoft.wdjava.framework.sql.requete.SqlBuilder;

public class NoOpSqlFormatter extends SqlFormatter
{
	/**
	 * Built once at class load by running prepare and then decode on a constant. formatValue
	 * returns it for every null value.
	 */
	private static final String nullText = decode(prepare(""));


	public NoOpSqlFormatter()
	{
	}


	@Override
	public int getIndex(HFSource p_file, RecordSet p_resultSet)
	{
		return 0;
	}


	@Override
	public long getSize(HFSource p_file, ColumnDef p_colInfo)
	{
		return 0;
	}


	@Override
	public Integer getCode(int p_iCode, boolean code)
	{
		return null;
	}


	/**
	 * Final, so subclasses cannot change it. The value comes back unchanged whatever target type
	 * is asked for.
	 */
	@Override
	public final Object convert(Object p_value, int p_targetType)
	{
		return p_value;
	}


	/**
	 * Overrides the base version, which converts numbers by column type and maps infinite values
	 * to the column's min or max. Here no conversion is done beyond toString, and no quoting is
	 * done outside escapeString.
	 */
	@Override
	public String formatValue(ColumnDef p_hfColumn, Object p_value, int flags)
	{
		String result;
		
		if (p_value == null)
		{
			result = nullText;
		}
		else
		{
			// Numeric columns keep the value's own toString text. A Double infinity therefore
			// stays as its Java text rather than becoming the column bound.
			result = p_value.toString();
			
			if (p_hfColumn.isNumeric())
			{
				if (result.equals(""))
				{
					result = "";
				}
			}
			else
			{
				// Non-numeric text gets quote and wildcard escaping from the base class. The flags
				// argument acts as the operation type there: 2, 64 and 128 enable wildcard
				// escaping.
				result = escapeString(result, flags);
			}
		}
		
		return result;
	}


	@Override
	public String quoteName(String p_source)
	{
		return null;
	}


	@Override
	public String combine(String p_prefix, String p_data)
	{
		return null;
	}


	@Override
	public boolean matches(String p_fieldName, String p_selectClause, String p_field, String p_cond, String p_value)
	{
		return false;
	}


	@Override
	public String buildSelect(String p_startRecord, String p_fields, String p_source, String p_where, int options)
	{
		return null;
	}


	@Override
	public String buildPagedSelect(String p_fields, String p_source, String p_where, String p_order, long p_indexFrom, long p_indexTo, String p_connLabel, boolean srvSens)
	{
		return null;
	}


	/**
	 * Reports the formatter as not usable. The execute, executeQuery, executeStatement and addAll
	 * methods below likewise report failure with false and run nothing.
	 */
	@Override
	public boolean isValid()
	{
		return false;
	}


	@Override
	public boolean executeQuery(String p_request, int p_opType, Object[] colCount)
	{
		return false;
	}


	@Override
	public boolean execute(String p_request, boolean p_flag)
	{
		return false;
	}


	@Override
	public boolean executeStatement(String p_request, Object[] p_colCount)
	{
		return false;
	}


	@Override
	public boolean addAll(String[] p_request)
	{
		return false;
	}


	@Override
	public Object[] copyRange(Object[] p_dbResult, int p_offset, int p_nbValue)
	{
		return null;
	}


	@Override
	public String getEscapeClause()
	{
		return null;
	}


	@Override
	public String buildColumnExpression(HFSource p_hfSource, ColumnDef p_hfColumn)
	{
		return null;
	}


	@Override
	public boolean supports(String m_request, int p_opType)
	{
		return false;
	}


	@Override
	public String[] getTableNames(HFSource m_dest)
	{
		return null;
	}


	@Override
	public boolean accepts(HFSource p_hfSource, ColumnDef p_hfColumn)
	{
		return false;
	}


	@Override
	public boolean isClosed()
	{
		return false;
	}


	@Override
	public boolean hasNext()
	{
		return false;
	}


	@Override
	public void reset()
	{
	}


	@Override
	public boolean isOpen()
	{
		return false;
	}


	@Override
	public Object getValue()
	{
		return null;
	}


	@Override
	public String getTableName()
	{
		return null;
	}


	@Override
	public int getFlags()
	{
		return 0;
	}


	@Override
	public boolean isDistinct()
	{
		return false;
	}


	/**
	 * Callers that build queries through newQuery get a NoOpQuery here rather than the SqlBuilder
	 * the base class creates.
	 */
	@Override
	public SqlBuilder newQuery()
	{
		return new NoOpQuery(this);
	}


	@Override
	public boolean isFirst()
	{
		return false;
	}


	@Override
	public boolean isLast()
	{
		return false;
	}


	@Override
	public boolean hasOrder()
	{
		return false;
	}


	@Override
	public String getDelimiter()
	{
		return "";
	}

	@Override
	public boolean supportsOffset()
	{
		return false;
	}

	@Override
	public boolean useQualifiedNames()
	{
		return false;
	}

	@Override
	public boolean checkNetwork()
	{
		return false;
	}

	/**
	 * XORs each char in place with a five-char key, cycling by index mod 5, then interns the
	 * result. The array passed in is overwritten.
	 */
	private static String decode(char[] str)
    {
		final int L = str.length;
		for (int i = 0; L > i; i++)
		{
			str[i] ^= "_4#O;".charAt(i % 5);
		}

		return new String(str).intern();
    }

    /**
     * Copies the text to a new char array. A one-char text gets an extra XOR with a fixed char
     * before decode applies the key.
     */
    private static char[] prepare(String str)
    {
		char[] temp = str.toCharArray();

		if (temp.length == 1)
		{
			temp[0] ^= ';';
		}

		return temp;
    }
}
