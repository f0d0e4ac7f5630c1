/*
 * Abstract base for SQL dialect formatters. It turns column values into SQL literal text
 * (formatValue, then escapeString for text), maps numeric operation codes to keyword strings
 * (getKeyword), and builds column lists and an expression for composite, virtual, derived or
 * kind-1/kind-2 columns (buildClause). Every keyword and fragment is read by index from a static
 * table decoded at class load. Query building, execution and cursor navigation are left to
 * subclasses through abstract methods. Mutable alias, count and name fields are reset by
 * clearState and clearAlias.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.hf.dialect.BackslashEscapingFormatter;
import fr.pcsoft.wdjava.framework.sql.requete.SqlBuilder;
import fr.pcsoft.wdjava.framework.log.Logger;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Iterator;

public abstract class SqlFormatter implements HFFacade, Cloneable
{

	/**
	 * Decoded once at class init, read by fixed index. Entries 28 to 32 are used by buildClause,
	 * 33 by copy's log message and 34 to 38 by formatValue, so reordering entries changes the SQL
	 * produced.
	 */
	private static final String[] literals =
	{
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),	};
	/**
	 * The backslash character. escapeString puts it before escaped wildcards, and doubles it in
	 * the input only for BackslashEscapingFormatter.
	 */
	protected static final char ESCAPE_CHAR = 0x5c;

	/**
	 * Static, so it never consults a dialect. The getDatabaseName calls pass a null formatter. The
	 * opening fragment is literals[31] for composites unless the column is kind 1 or virtual,
	 * literals[28] for virtual/derived/kind-1 columns and literals[31] for kind 2.
	 */
	public static String buildClause(HFSource p_hfSource, ColumnDef p_hfColumn)
	{
		StringBuffer m_buffer;
		// The two names differ only by the boolean flag. The true result follows literals[30]; the
		// false result opens the expression before the column name.
		String parentName = p_hfSource.getDatabaseName(true, null);
		String tableName = p_hfSource.getDatabaseName(false, null);

		m_buffer = new StringBuffer();

		// Composite columns are tested first, so a composite that is also virtual takes this
		// branch rather than the next one.
		if (p_hfColumn.isComposite())
		{
			if (p_hfColumn.getKind() != 1 && !p_hfColumn.isVirtual())
				m_buffer = new StringBuffer(literals[31]);
			else
				m_buffer = new StringBuffer(literals[28]);
			m_buffer.append(tableName).append("").append(p_hfColumn.getName(false, null)).append(
					literals[32]);
			m_buffer.append(literals[30]).append(parentName).append("");

			// Component names come from the key set of getComponents in that map's iteration
			// order. literals[29] goes only between names, e.g. keys a, b, c give a, sep, b, sep,
			// c.
			Iterator m_iterator = p_hfColumn.getComponents().keySet().iterator();
			int m_count = 0;
			while (m_iterator.hasNext())
			{
				if (m_count > 0)
				{
					m_buffer.append(literals[29]);
				}
				m_buffer.append((String) m_iterator.next());
				m_count++;
			}
			m_buffer.append("");
		}
		else if (p_hfColumn.isVirtual() || p_hfColumn.isDerived() || 
				p_hfColumn.getKind() == 1)
		{
			m_buffer = new StringBuffer(literals[28]);
			m_buffer.append(tableName).append("").append(p_hfColumn.getName(false, null)).append(
					literals[32]);
			m_buffer.append(literals[30]).append(parentName);
			m_buffer.append("").append(p_hfColumn.getName(true, null)).append("");
		}
		else if (p_hfColumn.getKind() == 2)
		{
			m_buffer = new StringBuffer(literals[31]);
			m_buffer.append(tableName).append("").append(p_hfColumn.getName(false, null)).append(
					literals[32]);
			m_buffer.append(literals[30]).append(parentName);
			m_buffer.append("").append(p_hfColumn.getName(true, null)).append("");
		}
		// A column matching none of the branches leaves the fresh buffer empty, so an empty string
		// is returned.
		return m_buffer.toString();
	}

	/**
	 * alias, count and name are per-instance state exposed by getAlias, getCount and getName. copy
	 * shares their values with the clone.
	 */
	protected String alias;
	protected int count;
	protected String name;
	protected String defaultName;


	/**
	 * Starts alias and name as empty strings and count at zero, the same values clearState
	 * restores for count and name.
	 */
	public SqlFormatter()
	{
		alias = "";
		count = 0;
		name = "";
		defaultName = null;
	}

	public abstract int getIndex(HFSource p_file, RecordSet p_resultSet);

	public abstract long getSize(HFSource p_file, ColumnDef p_colInfo);

	public abstract Integer getCode(int p_iCode, boolean code);

	public abstract Object convert(Object p_value, int p_targetType);

	/**
	 * Pure table lookup keyed by operation code. Several codes share an entry: 50/51, 54/55 and
	 * 72/110. For example, code 23 returns literals[1].
	 */
	public String getKeyword(int p_iCode)
	{
		String m_opType;
		switch (p_iCode)
		{
			case 22 :
				m_opType = literals[14];
				break;
			case 23 :
				m_opType = literals[1];
				break;
			case 24 :
				m_opType = literals[3];
				break;
			case 25 :
				m_opType = literals[6];
				break;
			case 26 :
				m_opType = literals[15];
				break;
			case 27 :
				m_opType = literals[4];
				break;
			case 28 :
				m_opType = literals[13];
				break;
			case 29 :
				m_opType = literals[21];
				break;
			case 30 :
				m_opType = literals[10];
				break;
			case 31 :
				m_opType = literals[22];
				break;
			case 32 :
				m_opType = literals[7];
				break;
			case 42 :
				m_opType = literals[26];
				break;
			case 43 :
				m_opType = literals[27];
				break;
			case 44 :
				m_opType = literals[12];
				break;
			case 45 :
				m_opType = literals[23];
				break;
			case 46 :
				m_opType = literals[11];
				break;
			case 50 :
			case 51 :
				m_opType = literals[20];
				break;
			case 54 :
			case 55 :
				m_opType = literals[5];
				break;
			case 56 :
				m_opType = literals[19];
				break;
			case 57 :
				m_opType = literals[16];
				break;
			case 66 :
				m_opType = literals[18];
				break;
			case 67 :
				m_opType = literals[0];
				break;
			case 68 :
				m_opType = literals[17];
				break;
			case 110 :
			case 72 :
				m_opType = literals[24];
				break;
			case 88 :
				m_opType = literals[25];
				break;
			case 59 :
				m_opType = literals[9];
				break;
			case 97 :
				m_opType = literals[8];
				break;
			// An unknown code is not an error. A warning is logged and an empty keyword is
			// returned, so the caller gets a blank operator in its SQL.
			default :
				Logger.warn(literals[2]);
				m_opType = "";
				break;
		}
		return m_opType;
	}

	/**
	 * Starts with a single space. It then appends getSqlName of each non-composite element of
	 * getElements, in the map's value order, with the separator only after the first. A source
	 * with no non-composite elements yields just the space.
	 */
	public String getColumnList(HFSource p_file)
	{
		ColumnDef m_HFColumn;
		StringBuffer m_fields = new StringBuffer(" ");
		int m_count = 0;
		for (Iterator m_iterator = p_file.getElements().values().iterator(); m_iterator
				.hasNext();)
		{
			m_HFColumn = (ColumnDef) m_iterator.next();
			if (!m_HFColumn.isComposite())
			{
				if (m_count > 0)
					m_fields.append("");
				m_fields.append(m_HFColumn.getSqlName());
				m_count++;
			}
		}
		return m_fields.toString();
	}

	/**
	 * A null value yields literals[38] for any column type. Numeric columns return unquoted number
	 * text. Date and time columns wrap the value between fixed fragments without escaping. All
	 * other text goes through escapeString with p_opType.
	 */
	public String formatValue(ColumnDef p_hfColumn, Object p_value, int p_opType)
	{
		String sValue;
		if (p_value != null)
		{
			if (p_hfColumn.isNumeric())
			{
				double doubleValue;
				// Only Number instances are tested for infinity. Positive infinity becomes the
				// column's max value text and negative infinity its min, e.g.
				// Double.NEGATIVE_INFINITY gives getMinValue().toString().
				if ((p_value instanceof Number)
						&& Double
								.isInfinite(doubleValue = ((Number) p_value).doubleValue()))
				{
					if (doubleValue == Double.POSITIVE_INFINITY)
						sValue = p_hfColumn.getMaxValue().toString();
					else
						sValue = p_hfColumn.getMinValue().toString();
				}
				else
				{
					// Each group converts in order: Number first, then WDObjet, then parsing
					// toString through ValueConverter. Integer types truncate through intValue, so
					// 3.7 gives "3". Types 24, 25 and 27 use longValue.
					switch (p_hfColumn.getType())
					{
						case 3 :
						case 4 :
						case 5 :
						case 9 :
						case 26 :
						case 36 :
						case 38 :
							// Non-numeric text reaches ValueConverter.parseInt. Its handling of
							// text that is not a number decides what is written.
							if (p_value instanceof Number)
								sValue = String
										.valueOf(((Number) p_value).intValue());
							else if (p_value instanceof WDObjet)
								sValue = String.valueOf(((WDObjet) p_value)
										.getInt());
							else
								sValue = String.valueOf(ValueConverter.parseInt(p_value.toString()));
							break;
						case 6 :
						case 7 :
							if (p_value instanceof Number)
								sValue = p_value.toString();
							else if (p_value instanceof WDObjet)
								sValue = String.valueOf(((WDObjet) p_value)
										.getDouble());
							else
								sValue = String.valueOf(ValueConverter.parseDouble(p_value.toString()));
							break;
						case 17 :
						case 41 :
							// Number values always go through doubleValue, so Integer 5 is written
							// as "5.0". WDObjet values use getMonetaire.
							if (p_value instanceof Number)
								sValue = String
										.valueOf(((Number) p_value).doubleValue());
							else if (p_value instanceof WDObjet)
								sValue = String.valueOf(((WDObjet) p_value)
										.getMonetaire());
							else
								sValue = String.valueOf(ValueConverter.parseDouble(p_value.toString()));
							break;
						case 24 :
						case 25 :
						case 27 :
							if (p_value instanceof Number)
								sValue = String.valueOf(((Number) p_value).longValue());
							else if (p_value instanceof WDObjet)
								sValue = String
										.valueOf(((WDObjet) p_value).getLong());
							else
								sValue = String.valueOf(ValueConverter.parseLong(p_value.toString()));
							break;
						case 37 :
						{
							boolean m_bValue;
							if (p_value instanceof Boolean)
								m_bValue = ((Boolean) p_value).booleanValue();
							else if (p_value instanceof WDObjet)
								m_bValue = ((WDObjet) p_value).getBoolean();
							else
								m_bValue = ValueConverter.parseBoolean(p_value.toString());
							if (m_bValue)
								sValue = "";
							else
								sValue = "";
							break;
						}
						default :
							sValue = p_value.toString();
							break;
					}
				}
			}
			else
			{
				// Text is taken before the type switch. The date and time cases below return early
				// and skip escapeString entirely.
				sValue = p_value.toString();
				switch (p_hfColumn.getType())
				{
					// For type 11, Time and Timestamp values get different opening fragments.
					// Other classes fall through to escaping as plain text.
					case 11 :
						if (p_value instanceof Time)
							return literals[37] + sValue + literals[36];
						if (p_value instanceof Timestamp)
							return literals[35] + sValue + literals[36];
						break;
					case 14 :
						if (p_value instanceof Date)
							return literals[34] + sValue + literals[36];
						if (p_value instanceof Timestamp)
							return literals[35] + sValue + literals[36];
						break;
					case 30 :
						// Type 30 returns the same text as a null value, whatever value is passed.
						return literals[38];
					case 34 :
						if (p_value instanceof Timestamp)
							return literals[35] + sValue + literals[36];
						// Date and Time values are rebuilt as a Timestamp from their millisecond
						// time. Type 34 therefore always writes Timestamp text form, e.g. a Date
						// becomes its yyyy-mm-dd hh:mm:ss.f rendering.
						if (p_value instanceof Date)
						{
							Timestamp datetime =
									new Timestamp(((Date) p_value).getTime());
							return literals[35] + datetime + literals[36];
						}
						if (p_value instanceof Time)
						{
							Timestamp datetime =
									new Timestamp(((Time) p_value).getTime());
							return literals[35] + datetime + literals[36];
						}
						break;
					default :
						break;
				}
				// Reached for every non-numeric type not returned above, including type 11, 14 and
				// 34 values of other classes.
				sValue = escapeString(sValue, p_opType);
			}
		}
		else
		{
			// Null is never escaped or quoted; the fixed literal is used as is.
			sValue = literals[38];
		}
		return sValue;
	}

	public abstract String quoteName(String p_source);

	/**
	 * Final, so every dialect shares this escaping. Single quotes are doubled, e.g. O'Brien
	 * becomes O''Brien. Op types 2, 64 and 128 also escape the LIKE wildcards, so with type 2 the
	 * input 50% becomes 50\%. An empty input skips the loop and adds no escape clause.
	 */
	public final String escapeString(String p_source, int p_opType)
	{
		int length = p_source.length();
		StringBuffer target;
		char c;
		boolean containsJoker =
				(p_opType == 2)
						|| (p_opType == 64)
						|| (p_opType == 128);
		// set once a joker character has been escaped, so the escape clause gets appended
		boolean jokerEscaped = false;

		target = new StringBuffer(length + 2);
		target.append("");
		if ((p_opType == 64)
				|| (p_opType == 128))
			target.append("");
		for (int i = 0; i < length; i++)
		{
			switch (c = p_source.charAt(i))
			{
				// Doubling the quote keeps it inside the literal instead of ending it.
				case '\'' :
					target.append(c).append(c);
					break;
				case '_' :
				case '%' :
					// Outside op types 2, 64 and 128, underscore and percent are copied as is and
					// keep their wildcard meaning.
					if (containsJoker)
					{
						target.append(ESCAPE_CHAR).append(c);
						jokerEscaped = true;
						continue;
					}
					target.append(c);
					break;
				// The backslash is doubled only when this object is a BackslashEscapingFormatter.
				// Other dialects copy it once.
				case ESCAPE_CHAR :
					if (this instanceof BackslashEscapingFormatter)
					{
						target.append(c).append(c);
					}
					else
					{
						target.append(c);
					}
					break;
				default :
					target.append(c);
					break;
			}
		}
		if ((p_opType == 2)
				|| (p_opType == 64))
			target.append("");
		target.append("");
		// The escape clause is asked for only after a wildcard was actually escaped, and is added
		// after a space only if StringUtils finds it non-empty.
		if (jokerEscaped)
		{
			String escapeClause = getEscapeClause();
			if (!StringUtils.isEmpty(escapeClause))
			{
				target.append(' ').append(escapeClause);
			}
		}
		return target.toString();
	}

	public abstract String combine(String p_prefix, String p_data);

	public abstract boolean matches(String p_fieldName, String p_selectClause,
			String p_field, String p_cond, String p_value);

	public abstract String buildSelect(String p_startRecord, String p_fields,
			String p_source, String p_where, int options);

	public abstract String buildPagedSelect(String p_fields, String p_source,
			String p_where, String p_order, long p_indexFrom,
			long p_indexTo, String p_connLabel, boolean srvSens);

	public abstract boolean isValid();

	public abstract boolean executeQuery(String p_request, int p_opType, Object[] colCount);

	public abstract boolean execute(String p_request, boolean p_flag);

	public abstract boolean executeStatement(String p_request, Object[] p_colCount);

	public abstract boolean addAll(String[] p_request);

	public abstract Object[] copyRange(Object[] p_dbResult, int p_offset,
			int p_nbValue);

	public abstract String getEscapeClause();

	public abstract String buildColumnExpression(HFSource p_hfSource, ColumnDef p_hfColumn);

	/**
	 * The delimiter is trimmed first. A non-empty delimiter goes on both sides of the value in a
	 * buffer sized exactly, e.g. delimiter " `" wraps name as `name`. Otherwise the value is
	 * returned unchanged.
	 */
	public String wrapString(String p_value)
	{
		String m_value;
		String delimiter = getDelimiter().trim();

		if (!StringUtils.isEmpty(delimiter))
		{
			m_value = new StringBuffer(
					p_value.length() + delimiter.length() * 2).append(
					delimiter).append(p_value).append(delimiter).toString();
		}
		else
		{
			m_value = p_value;
		}
		return m_value;
	}

	public abstract boolean supports(String m_request, int p_opType);

	public abstract String[] getTableNames(HFSource m_dest);

	/**
	 * Uses Object.clone, a shallow field copy. The class implements Cloneable, but if cloning
	 * throws, the error is logged and this same instance is returned.
	 */
	public SqlFormatter copy()
	{
		SqlFormatter m_format = this;
		try
		{
			m_format = ((SqlFormatter) super.clone());
		}
		catch (CloneNotSupportedException e)
		{
			Logger
					.error(
							literals[33],
							e);
		}
		return m_format;
	}

	public abstract boolean accepts(HFSource p_hfSource, ColumnDef p_hfColumn);

	public int getCount()
	{
		return this.count;
	}

	public String getName()
	{
		return this.name;
	}

	public abstract boolean isClosed();

	public abstract boolean hasNext();

	public abstract void reset();

	public abstract boolean isOpen();

	public abstract Object getValue();

	public abstract String getTableName();

	public abstract int getFlags();

	/**
	 * Sets name and alias to null, not to empty strings, so getName and getAlias return null
	 * afterwards. clearState restores name to an empty string but leaves alias untouched.
	 */
	public void clearAlias()
	{
		name = alias = null;
	}

	public abstract boolean isDistinct();

	public SqlBuilder newQuery()
	{
		return new SqlBuilder(this);
	}

	/**
	 * Resets count to zero and name to an empty string. alias keeps its value.
	 */
	public void clearState()
	{

		count = 0;
		name = "";
	}

	public abstract boolean isFirst();

	public abstract boolean isLast();

	public abstract boolean hasOrder();

	public abstract String getDelimiter();

	public String getAlias()
	{
		return this.alias;
	}

	/**
	 * @return L'expression de la table de la source dans une requête (FROM).
	 */
	public String getTableExpression(HFSource p_hfSource)
	{
		// Passes this formatter to getDatabaseName, unlike buildClause, which passes null.
		return p_hfSource.getDatabaseName(true, this);
	}

	public abstract boolean supportsOffset();

	public abstract boolean useQualifiedNames();

	public abstract boolean checkNetwork();

    /**
     * Same scheme as in NoOpSqlFormatter, but with its own five-char key. Each class decodes only
     * its own constants.
     */
    private static String decode(char[] str)
    {
		final int L = str.length;
		for (int i = 0; L > i; i++)
		{
			str[i] ^= "u8z&!".charAt(i % 5);
		}

		return new String(str).intern();
    }

    /**
     * A one-char text gets an extra XOR with its own fixed char before decode applies the key.
     */
    private static char[] prepare(String str)
    {
		char[] temp = str.toCharArray();

		if (temp.length == 1)
		{
			temp[0] ^= '!';
		}

		return temp;
    }
}
