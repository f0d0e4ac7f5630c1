/*
 * Base for JDBC dialects. openSource loads the driver class named by getDriverName and opens the
 * shared connection, which execute, getSchemaName and hasSchema then use. Subclasses supply
 * quoting, counting, auto-increment detection and the description statements. The base supplies
 * type names, literal defaults, LIKE conditions and index declarations. Failures are kept in
 * errorCode and errorMessage instead of being thrown, and the method returns false or an empty
 * result.
 */
package fr.pcsoft.wdjava.framework.hf.dialect;

import fr.pcsoft.wdjava.framework.hyperfile.ColumnDef;
import fr.pcsoft.wdjava.framework.hyperfile.HFSource;
import fr.pcsoft.wdjava.framework.hyperfile.SqlFormatter;
import fr.pcsoft.wdjava.framework.sql.requete.BasicSqlBuilder;
import fr.pcsoft.wdjava.framework.sql.requete.SqlBuilder;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Dialecte d'une base accédée par JDBC : connexion, exécution de requêtes et écriture de la description des fichiers.
 * La dernière erreur est gardée dans errorCode (code du moteur d'accès aux données) et errorMessage.
 */
public abstract class HFDialectBase
{
	protected int errorCode = 0;
	protected String errorMessage = "";
	protected Connection connection = null;

	public abstract boolean isSupported();

	public abstract boolean isTransactional();

	/** @return La classe du pilote JDBC. */
	public abstract String getDriverName();

	public abstract int getErrorCode();

	public abstract String quoteName(String name);

	public abstract long count(HFSource table, ColumnDef column);

	public abstract boolean isAutoIncrement(HFSource table, ColumnDef column);

	public abstract String buildColumnSql(HFSource table, ColumnDef column);

	public abstract String buildDeclaration(String table, String schema, String columns, String indexes, int defIndex);

	public abstract String buildRangeDeclaration(String alias, String table, String schema, String columns, long blocSize, long nbRows, String uniqueKeys, boolean trunc);

	public abstract String[] buildDescriptionLines(HFSource table);

	/**
	 * Ouvre la connexion JDBC.
	 * @param url L'URL JDBC de la base.
	 */
	public boolean openSource(String url, String user, String password, String file, String resource)
	{
		try
		{
			// Loading the driver class lets it register with DriverManager before the connection
			// is requested. A missing class sets errorCode to 99.
			Class.forName(getDriverName());
			connection = DriverManager.getConnection(url, user, password);
			return true;
		}
		catch (ClassNotFoundException e)
		{
			errorCode = 99;
			errorMessage = e.getMessage();
		}
		catch (SQLException e)
		{
			// SQL failures go through mapError so that subclasses can translate vendor codes.
			errorCode = mapError(e);
			errorMessage = e.getLocalizedMessage();
		}
		return false;
	}

	/**
	 * Exécute la requête donnée, ses valeurs étant passées en paramètres.
	 */
	public boolean execute(String sql, Object[] params)
	{
		PreparedStatement statement = null;
		try
		{
			statement = connection.prepareStatement(sql);
			// Parameters are bound 1-based in array order, and a null array binds nothing, e.g. "a
			// = ? AND b = ?" with {1, "x"} binds 1 then "x".
			for (int i = 0; params != null && i < params.length; i++)
				statement.setObject(i + 1, params[i]);
			// Needs a connection opened by openSource; a null connection raises a
			// NullPointerException, which is not caught here.
			statement.execute();
			return true;
		}
		catch (SQLException e)
		{
			errorCode = mapError(e);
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
					// A close failure only replaces the message; the result already returned by
					// the try or catch block stands.
					errorMessage = e.getLocalizedMessage();
				}
			}
		}
	}

	/**
	 * @return Le code du moteur d'accès aux données pour l'erreur SQL.
	 */
	protected int mapError(SQLException e)
	{
		// By default the vendor code is passed through unchanged.
		return e.getErrorCode();
	}

	/**
	 * @return La valeur de la colonne de la ligne en cours du résultat.
	 */
	protected Object readValue(ColumnDef column, ResultSet rs, int index) throws SQLException
	{
		return rs.getObject(index);
	}

	/**
	 * @return Le texte qui entoure les noms protégés dans les requêtes de la base.
	 */
	public String getSchemaName()
	{
		try
		{
			// Trimming turns the single space that JDBC returns when quoting is unsupported into
			// an empty result. No connection gives the same empty result.
			return connection != null ? connection.getMetaData().getIdentifierQuoteString().trim() : "";
		}
		catch (SQLException e)
		{
			errorMessage = e.getLocalizedMessage();
			return "";
		}
	}

	public boolean hasSchema()
	{
		try
		{
			// No connection, or a metadata failure, gives false.
			return connection != null && connection.getMetaData().supportsSchemasInTableDefinitions();
		}
		catch (SQLException e)
		{
			errorMessage = e.getLocalizedMessage();
			return false;
		}
	}

	/**
	 * @return Le type SQL d'une rubrique de ce type du moteur d'accès aux données.
	 */
	public String getTypeName(int type)
	{
		// Codes follow ColumnDef's type list, e.g. 24 gives BIGINT and 37 gives BOOLEAN, while
		// text and text-memo codes such as 2, 28 or 29 fall through to VARCHAR.
		switch (type)
		{
			case 3: case 4: case 5: case 9: case 26: case 36: case 38:
				return "INTEGER";
			case 24: case 25: case 27:
				return "BIGINT";
			case 6: case 7:
				return "DOUBLE";
			case 17: case 41:
				return "DECIMAL";
			case 37:
				return "BOOLEAN";
			case 11:
				return "TIME";
			case 14:
				return "DATE";
			case 34:
				return "TIMESTAMP";
			case 30:
				return "BLOB";
			default:
				return "VARCHAR";
		}
	}

	public Object convertValue(Object value, int type)
	{
		return value;
	}

	/**
	 * @return La valeur par défaut d'une rubrique écrite dans sa description (valeur littérale de la base).
	 */
	public String getDefaultValue(ColumnDef column, Object value, int type)
	{
		// Same rule as BaseDialect.formatDefault: the value must be non-null, e.g. it's becomes
		// 'it''s' for a text column.
		return column.isNumeric() ? value.toString() : "'" + value.toString().replace("'", "''") + "'";
	}

	public Object getDefault()
	{
		return null;
	}

	/**
	 * @return La condition de recherche du contenu donné dans la rubrique.
	 */
	public String formatPattern(String content, String field)
	{
		// The content is inserted unquoted, so the caller passes a ready literal, e.g. NOM and
		// 'A%' give NOM LIKE 'A%'.
		return field + " LIKE " + content;
	}

	/**
	 * @return La déclaration de l'index de la rubrique, "" si elle n'est pas indexée.
	 */
	public String describeField(HFSource table, ColumnDef column)
	{
		// Only key columns get a declaration from SqlFormatter.buildClause, since hasIndex is
		// isKey.
		return column.hasIndex() ? SqlFormatter.buildClause(table, column) : "";
	}

	public SqlBuilder createSqlBuilder()
	{
		return new BasicSqlBuilder(this);
	}
}
