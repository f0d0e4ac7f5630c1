/*
 * Base for JDBC dialects that write file descriptions and query the database through the protected
 * connection, which must be set before isWithinLimit runs. Subclasses supply type keywords, error
 * mapping and statement builders. Failures are kept in errorCode and errorMessage rather than
 * thrown.
 */
package fr.pcsoft.wdjava.framework.hf.dialect;

import fr.pcsoft.wdjava.framework.hyperfile.ColumnDef;
import fr.pcsoft.wdjava.framework.hyperfile.HFSource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

/**
 * Dialecte d'une base accédée par JDBC : écriture de la description des fichiers et interrogation de la base.
 * La dernière erreur est gardée dans errorCode et errorMessage.
 */
public abstract class BaseDialect
{
	protected int errorCode = 0;
	protected String errorMessage = "";
	protected Connection connection = null;

	public abstract String getTypeKeyword();

	public abstract String prefixWith(String text);

	public abstract int mapErrorCode();

	public abstract boolean usesIdentityColumns();

	public abstract boolean isAutoIncrementColumn(HFSource source, ColumnDef column);

	public abstract long queryLongValue(HFSource source, ColumnDef column);

	public abstract String buildCreateStatements(HFSource source, ColumnDef column);

	public abstract String[] buildCreateStatements(HFSource source);

	public abstract String buildTableClause(String part1, String part2, String part3, String part4, int limit);

	public abstract String buildRangeClause(String part1, String part2, String part3, String part4, long start, long end, String extra, boolean flag);

	/**
	 * @return La liste des rubriques de la source.
	 */
	public String columnList(HFSource source)
	{
		// The list always starts with a space and puts a comma and a space between names, e.g.
		// keys A and B give " A, B". With no elements the result is a single space.
		final StringBuffer buffer = new StringBuffer(" ");
		for (Iterator names = source.getElements().keySet().iterator(); names.hasNext();)
		{
			buffer.append(names.next());
			if (names.hasNext())
				buffer.append(", ");
		}
		return buffer.toString();
	}

	/**
	 * @return La valeur par défaut d'une rubrique écrite dans sa description (valeur littérale de la base).
	 */
	public String formatDefault(ColumnDef column, Object value, int type)
	{
		// The value must not be null. Numeric columns, boolean included, are written as is. Other
		// columns are quoted with each single quote doubled, e.g. it's gives 'it''s'.
		return column.isNumeric() ? value.toString() : "'" + value.toString().replace("'", "''") + "'";
	}

	/**
	 * @return true si la requête s'exécute et donne au plus limit lignes (limit <= 0 : sans limite).
	 */
	public boolean isWithinLimit(String query, int limit)
	{
		Statement statement = null;
		try
		{
			statement = connection.createStatement();
			final ResultSet rs = statement.executeQuery(query);
			int rows = 0;
			// Every row is read in order to count it, e.g. 3 rows with limit 2 give false, and
			// with limit 0 give true.
			while (rs.next())
				rows++;
			return limit <= 0 || rows <= limit;
		}
		catch (SQLException e)
		{
			errorCode = e.getErrorCode();
			errorMessage = e.getLocalizedMessage();
			return false;
		}
		finally
		{
			if (statement != null)
			{
				try
				{
					statement.close();
				}
				catch (SQLException e)
				{
					// A close failure only replaces the message; the result already chosen in the
					// try or catch block stands.
					errorMessage = e.getLocalizedMessage();
				}
			}
		}
	}
}
