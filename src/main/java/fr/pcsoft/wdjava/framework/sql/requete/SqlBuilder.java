/*
 * Turns a parsed query description (a Requete with its Select, From, Where, Set, Limit and other
 * clauses, plus nested Expression trees) into one SQL string. formatRequete is the entry point: it
 * picks a build method by query type, and that method fetches each clause and calls
 * getCodeSQL(this), handing this builder to it. The public format methods each render one clause
 * or element kind. They share four pieces of state: the query being formatted, the clause last set
 * as current, the parameter map and the dialect formatter (SqlFormatter). The current clause
 * changes how column and table names come out, so each format method sets it before it renders its
 * elements.
 */
package fr.pcsoft.wdjava.framework.sql.requete;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnDef;
import fr.pcsoft.wdjava.framework.hyperfile.HFSessionContext;
import fr.pcsoft.wdjava.framework.hyperfile.HFSource;
import fr.pcsoft.wdjava.framework.hyperfile.NoOpSqlFormatter;
import fr.pcsoft.wdjava.framework.hyperfile.SqlFormatter;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Clause;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Delete;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Element;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Expression;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Fichier;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.From;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.GroupBy;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Having;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Insert;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Jointure;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Limit;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Literal;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.OrderBy;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Parametre;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Requete;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Rubrique;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Select;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Set;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Update;
import fr.pcsoft.wdjava.framework.sql.requete.WDDescRequeteWDR.Where;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Holds per-call state, so one instance renders one query tree at a time. Fragments appended to
 * the SQL and exception texts come from the messages table by index.
 */
public class SqlBuilder
		implements RequeteCodes
{
	/**
	 * Marker prefix that formatParametre puts in front of binary values rendered as hex under a
	 * NoOpSqlFormatter. convertOperand checks for it and leaves such text untouched.
	 */
	private static final String hexPrefix = xorDecode(prepareChars(""));

	/**
	 * Indexed table of text fragments used both as pieces of the generated SQL (separators, clause
	 * prefixes) and as exception and log texts. Index 1 is the list separator shared by every
	 * comma-style list below.
	 */
	private static final String[] messages;

	static {
		// Each entry is built by passing the result of prepareChars through xorDecode. The array
		// is sized 84 so the highest index read in the class, 83, is valid. The static block runs
		// before any instance exists, so every method can index it freely.
		String[] data = new String[84];
		data[0] = xorDecode(prepareChars(""));
		data[1] = xorDecode(prepareChars(""));
		data[2] = xorDecode(prepareChars(""));
		data[3] = xorDecode(prepareChars(""));
		data[4] = xorDecode(prepareChars(""));
		data[5] = xorDecode(prepareChars(""));
		data[6] = xorDecode(prepareChars(""));
		data[7] = xorDecode(prepareChars(""));
		data[8] = xorDecode(prepareChars(""));
		data[9] = xorDecode(prepareChars(""));
		data[10] = xorDecode(prepareChars(""));
		data[11] = xorDecode(prepareChars(""));
		data[12] = xorDecode(prepareChars(""));
		data[13] = xorDecode(prepareChars(""));
		data[14] = xorDecode(prepareChars(""));
		data[15] = xorDecode(prepareChars(""));
		data[16] = xorDecode(prepareChars(""));
		data[17] = xorDecode(prepareChars(""));
		data[18] = xorDecode(prepareChars(""));
		data[19] = xorDecode(prepareChars(""));
		data[20] = xorDecode(prepareChars(""));
		data[21] = xorDecode(prepareChars(""));
		data[22] = xorDecode(prepareChars(""));
		data[23] = xorDecode(prepareChars(""));
		data[24] = xorDecode(prepareChars(""));
		data[25] = xorDecode(prepareChars(""));
		data[26] = xorDecode(prepareChars(""));
		data[27] = xorDecode(prepareChars(""));
		data[28] = xorDecode(prepareChars(""));
		data[29] = xorDecode(prepareChars(""));
		data[30] = xorDecode(prepareChars(""));
		data[31] = xorDecode(prepareChars(""));
		data[32] = xorDecode(prepareChars(""));
		data[33] = xorDecode(prepareChars(""));
		data[34] = xorDecode(prepareChars(""));
		data[35] = xorDecode(prepareChars(""));
		data[36] = xorDecode(prepareChars(""));
		data[37] = xorDecode(prepareChars(""));
		data[38] = xorDecode(prepareChars(""));
		data[39] = xorDecode(prepareChars(""));
		data[40] = xorDecode(prepareChars(""));
		data[41] = xorDecode(prepareChars(""));
		data[42] = xorDecode(prepareChars(""));
		data[43] = xorDecode(prepareChars(""));
		data[44] = xorDecode(prepareChars(""));
		data[45] = xorDecode(prepareChars(""));
		data[46] = xorDecode(prepareChars(""));
		data[47] = xorDecode(prepareChars(""));
		data[48] = xorDecode(prepareChars(""));
		data[49] = xorDecode(prepareChars(""));
		data[50] = xorDecode(prepareChars(""));
		data[51] = xorDecode(prepareChars(""));
		data[52] = xorDecode(prepareChars(""));
		data[53] = xorDecode(prepareChars(""));
		data[54] = xorDecode(prepareChars(""));
		data[55] = xorDecode(prepareChars(""));
		data[56] = xorDecode(prepareChars(""));
		data[57] = xorDecode(prepareChars(""));
		data[58] = xorDecode(prepareChars(""));
		data[59] = xorDecode(prepareChars(""));
		data[60] = xorDecode(prepareChars(""));
		data[61] = xorDecode(prepareChars(""));
		data[62] = xorDecode(prepareChars(""));
		data[63] = xorDecode(prepareChars(""));
		data[64] = xorDecode(prepareChars(""));
		data[65] = xorDecode(prepareChars(""));
		data[66] = xorDecode(prepareChars(""));
		data[67] = xorDecode(prepareChars(""));
		data[68] = xorDecode(prepareChars(""));
		data[69] = xorDecode(prepareChars(""));
		data[70] = xorDecode(prepareChars(""));
		data[71] = xorDecode(prepareChars(""));
		data[72] = xorDecode(prepareChars(""));
		data[73] = xorDecode(prepareChars(""));
		data[74] = xorDecode(prepareChars(""));
		data[75] = xorDecode(prepareChars(""));
		data[76] = xorDecode(prepareChars(""));
		data[77] = xorDecode(prepareChars(""));
		data[78] = xorDecode(prepareChars(""));
		data[79] = xorDecode(prepareChars(""));
		data[80] = xorDecode(prepareChars(""));
		data[81] = xorDecode(prepareChars(""));
		data[82] = xorDecode(prepareChars(""));
		data[83] = xorDecode(prepareChars(""));
		// The table is published only once all entries are filled.
		messages = data;
	}

	/**
	 * The query being formatted. formatRequete sets it and restores it afterwards. formatOrderBy
	 * calls getClause on it without a null check, so ORDER BY rendering needs a query in place;
	 * formatSelect tolerates null.
	 */
	private Requete requete = null;

	/**
	 * Each build method stores the buffer it starts here. buildSelectSql later replaces its local
	 * builder when it wraps an alias, a subquery or unions, and from then on the stored buffer no
	 * longer holds the returned text.
	 */
	private StringBuilder sqlBuffer = null;

	/**
	 * The clause last passed to setCurrentClause. Nothing restores it after a nested clause is
	 * rendered, so it reflects whichever format method ran last. formatRubrique and formatFichier
	 * read it to decide between bare, qualified or positional names.
	 */
	private Clause currentClause = null;

	/**
	 * Dialect formatter supplying keywords by code, quoting, escaping and value formatting. Being
	 * a NoOpSqlFormatter switches convertOperand and formatParametre onto separate paths.
	 */
	private SqlFormatter sqlContext = null;

	/**
	 * Parameter values by name. formatRequete replaces the map only when given a non-null one, so
	 * a later call without a map reuses the previous values.
	 */
	private Map<String, WDObjet> parameters = null;

	public SqlBuilder(SqlFormatter context) {
		sqlContext = context;
	}

	/**
	 * Turns the raw text of an operand into its SQL literal form, judged against the element it is
	 * compared with. Only Parametre and Literal operands change. Against a Rubrique the text goes
	 * through the column definition's formatValue. Against a numeric Expression, numbers stay
	 * bare. Anything else is escaped as a string. Column references and other element kinds come
	 * back unchanged.
	 */
	private final String convertOperand(Element currentElement, String value, Element otherElement)
			throws WDInvalidSQLException
	{
		boolean isParam = currentElement instanceof Parametre;

		// Skips all conversion only for a parameter under a NoOpSqlFormatter whose text begins
		// with hexPrefix, which is the hex form built by formatParametre; escaping it would break
		// that form.
		if (!isParam || !((sqlContext) instanceof NoOpSqlFormatter)
				|| !value.startsWith(hexPrefix)) {
			if ((isParam) || ((currentElement instanceof Literal))) {
				// Against a column, the column's own definition formats the value, so a parameter
				// compared to a numeric column is not quoted as a string.
				if ((otherElement instanceof Rubrique)) {
					ColumnDef r = ((Rubrique) otherElement).getRubriqueAnalyse();
					// When the column has no definition, this reports it and the text is returned
					// exactly as given, neither formatted nor escaped.
					Logger.check(r != null, messages[19]);
					if (r != null) {
						// Under a NoOpSqlFormatter the value goes straight to formatValue even
						// when the column asks for conversion. Other formatters first run
						// convertValue on a WDChaine wrapper when isConversionRequired is true.
						if (((sqlContext) instanceof NoOpSqlFormatter)) {
							value = sqlContext.formatValue(r, value, 0);
						}
						else if (r.isConversionRequired()) {
							WDChaine str = new WDChaine(value);
							value = r.convertValue(str);
							value = sqlContext.formatValue(r, value, 0);
						}
						else {
							value = sqlContext.formatValue(r, value, 0);
						}
					}
					return value;
				}
				if (((otherElement instanceof Expression))) {
					// Literals next to a numeric expression stay bare without a test. Parameters
					// must also match the number pattern: "12.5" or "-3" passes and stays bare,
					// while "12a" fails and falls through to escaping.
					if (((Expression) otherElement).isNumerique() && (!isParam || value.matches("[-+]?[0-9]*\\.?[0-9]+"))) {
						return value;
					}
				}
				// Mode 0 is plain string escaping. The LIKE branch calls the same method with its
				// pattern flags instead.
				value = sqlContext.escapeString(value, 0);
			}
		}
		return value;
	}

	/**
	 * Builds UPDATE: the Update and Set clauses are required and throw when absent, and WHERE is
	 * appended only when it renders to non-null text. Parts are joined with single spaces.
	 */
	private final String buildUpdateSql(Requete pReq)
			throws WDInvalidSQLException
	{
		StringBuilder sql = new StringBuilder();
		// Stored before any clause renders, so code that receives this builder can reach the
		// buffer through getSqlBuffer.
		setSqlBuffer(sql);
		Update update = (Update) pReq.getClause(Update.class);
		if (update == null) {
			throw new WDInvalidSQLException(messages[65]);
		}
		String clauseSQL = update.getCodeSQL(this);
		sql.append(clauseSQL);
		Set set = (Set) pReq.getClause(Set.class);
		if (null == set) {
			throw new WDInvalidSQLException(messages[11]);
		}
		clauseSQL = set.getCodeSQL(this);
		sql.append(' ').append(clauseSQL);
		Where where = (Where) pReq.getClause(Where.class);
		if (null != where) {
			clauseSQL = where.getCodeSQL(this);
			if (null != clauseSQL) {
				sql.append(' ').append(clauseSQL);
			}
		}
		return sql.toString();
	}

	/**
	 * Builds SELECT in clause order: select, from, where, group by, having, order by and limit. It
	 * then wraps the result as an aliased table, a subquery or a union chain, and finally strips
	 * one redundant pair of enclosing parentheses. Select and From are required; the other clauses
	 * are dropped when absent or when they render to null.
	 */
	private final String buildSelectSql(Requete pReq)
			throws WDInvalidSQLException
	{
		StringBuilder sql = new StringBuilder();
		setSqlBuffer(sql);
		Select sel = (Select) pReq.getClause(Select.class);
		if (null == sel) {
			throw new WDInvalidSQLException(messages[75]);
		}
		sql.append(sel.getCodeSQL(this));
		From from = (From) pReq.getClause(From.class);
		if (null == from) {
			throw new WDInvalidSQLException(messages[71]);
		}
		sql.append(' ').append(from.getCodeSQL(this));
		Where where = (Where) pReq.getClause(Where.class);
		if (where != null) {
			String clauseSQL = where.getCodeSQL(this);
			if (null != clauseSQL) {
				sql.append(' ').append(clauseSQL);
			}
		}
		GroupBy groupBy = (GroupBy) pReq.getClause(GroupBy.class);
		if (null != groupBy) {
			String clauseSQL = groupBy.getCodeSQL(this);
			if (null != clauseSQL) {
				sql.append(' ').append(clauseSQL);
			}
		}
		Having having = (Having) pReq.getClause(Having.class);
		if (null != having) {
			String clauseSQL = having.getCodeSQL(this);
			if (null != clauseSQL) {
				sql.append(' ').append(clauseSQL);
			}
		}
		OrderBy orderBy = (OrderBy) pReq.getClause(OrderBy.class);
		// With unions, ORDER BY is held back and appended after the last union member so it
		// follows the whole union rather than the first query.
		if ((null != orderBy)
				&& (pReq.getNbRequetesUnion() == 0)) {
			String clauseSQL = orderBy.getCodeSQL(this);
			if (null != clauseSQL) {
				sql.append(' ');
				// The recorded start is the length after the separating space, that is, the index
				// of the ORDER BY text's first character. The end is exclusive. For example, 40
				// characters before the space and a 15-character clause give start 41 and end 56.
				orderBy.setPositionDebut(sql.length());
				sql.append(clauseSQL);
				int pos = orderBy.getPositionDebut();
				orderBy.setPositionFin(pos + clauseSQL.length());
			}
		}
		Limit limit = (Limit) pReq.getClause(Limit.class);
		if (limit != null) {
			String clauseSQL = limit.getCodeSQL(this);
			if (clauseSQL == null) {
			}
			else if (!clauseSQL.trim().startsWith(messages[59])) {
				sql.append(' ').append(clauseSQL);
			}
		}
		// A non-empty alias rebuilds the text as an opening parenthesis, the query, messages[69]
		// and the alias. Later steps work on that rebuilt text.
		if (!StringUtils.isEmpty(pReq.getAlias())) {
			StringBuilder tmp = new StringBuilder(sql.length());
			tmp.append('(').append(sql).append(messages[69])
					.append(pReq.getAlias());
			sql = tmp;
		}
		// When this option is present the query is rendered as a subquery and the union branch
		// below is not taken. Code 0 leaves the text as it is, 1 to 3 pick a fragment to place
		// before it, and any other code throws.
		String codeTypeRequete = pReq.getOption(EWDOptionRequete.TYPE_SOUS_REQUETE);
		if (!StringUtils.isEmpty(codeTypeRequete)) {
			int typeSQLRequete = ValueConverter.parseInt(codeTypeRequete);
			String sqlKey;
			switch (typeSQLRequete) {
				case 1:
					sqlKey = messages[76];
					break;
				case 2:
					sqlKey = messages[72];
					break;
				case 3:
					sqlKey = messages[74];
					break;
				case 0:
					sqlKey = null;
					break;
				default:
					throw new WDInvalidSQLException(messages[77]);
			}
			if (!StringUtils.isEmpty(sqlKey)) {
				String pref = null;
				// The operand (for example a column) that the subquery is compared with is
				// rendered first. It stays null when there is none.
				if (pReq.getOperande() != null) {
					pref = pReq.getOperande().getCodeSQL(this);
				}
				if (null != pref) {
					String codeOperateur = pReq.getOption(EWDOptionRequete.OPERATEUR_SOUS_REQUETE);
					if (StringUtils.isEmpty(codeOperateur)) {
						codeOperateur = "";
					}
					// Type 3 with no operator uses formatter keyword 22, the keyword
					// formatExpression writes for value lists. Type 2 with operator messages[73]
					// uses keyword 26 followed by keyword 22, the same pair formatExpression
					// writes when the NOT_IN option is set. In all other cases the operator goes
					// after the operand and the key fragment is kept.
					if ((typeSQLRequete == 3)
							&& (codeOperateur.equals(""))) {
						sqlKey = sqlContext.getKeyword(22);
					}
					else if ((typeSQLRequete == 2)
							&& (codeOperateur.equals(messages[73]))) {
						sqlKey = new StringBuilder().append(sqlContext.getKeyword(26)).append(" ").append(sqlContext.getKeyword(22)).toString();
					}
					else {
						pref = new StringBuilder().append(pref).append(" ").append(codeOperateur).toString();
					}
				}
				// Result is operand, space, key, then the subquery in parentheses. With operand "a
				// =", key K and subquery S this gives "a = K(S)". Without an operand the text
				// starts with a space, which the final trim removes.
				String cl = sql.toString();
				sql = new StringBuilder(sql.length());
				if (pref != null) {
					sql.append(pref);
				}
				sql.append(' ').append(sqlKey);
				sql.append('(').append(cl).append(')');
			}
		}
		else {
			// Each union member is appended after messages[70], with messages[68] first when that
			// member keeps duplicates. The member renders its own SQL with this same builder.
			for (int i = 0; i < pReq.getNbRequetesUnion(); i++) {
				sql = new StringBuilder().append(sql.toString()).append(messages[70]);
				Requete r = pReq.getRequeteUnionAt(i);
				if (r.isUnionAvecDoublons()) {
					sql.append(messages[68]);
				}
				sql.append(r.getCodeSQL(this));
			}
			if ((pReq.getNbRequetesUnion() > 0)
					&& (orderBy != null)) {
				String codeOrderBy = orderBy.getCodeSQL(this);
				if (codeOrderBy != null) {
					sql.append(' ');
					orderBy.setPositionDebut(sql.length());
					sql.append(codeOrderBy);
					int pos = orderBy.getPositionDebut();
					orderBy.setPositionFin(pos + codeOrderBy.length());
				}
			}
		}
		// Enclosing parentheses are removed only when the text starts with '(', its first ')' is
		// the last character, and there are no unions. "(A)" becomes "A", while "(f(x))" is kept
		// because its first ')' comes before the end. The trim applies in every case.
		String cl = sql.toString().trim();
		if ((cl.indexOf('(') == 0)
				&& (cl.indexOf(')') == cl.length() - 1)
				&& (pReq.getNbRequetesUnion() == 0)) {
			cl = cl.substring(1, cl.length() - 1);
		}
		return cl;
	}

	/**
	 * Builds INSERT from the Insert clause and a Set clause of alternating column and value
	 * elements. An odd element count throws. Pairs where either side renders to null are skipped,
	 * and the kept pairs go into a parenthesised column list followed by messages[13] and a
	 * parenthesised value list.
	 */
	private final String buildInsertSql(Requete pReq)
			throws WDInvalidSQLException
	{
		StringBuilder sql = new StringBuilder();
		setSqlBuffer(sql);
		Insert insert = (Insert) pReq.getClause(Insert.class);
		if (null == insert) {
			throw new WDInvalidSQLException(messages[12]);
		}
		String clauseSQL = insert.getCodeSQL(this);
		sql.append(clauseSQL);
		Set set = (Set) pReq.getClause(Set.class);
		if (null == set) {
			throw new WDInvalidSQLException(messages[11]);
		}
		int nb = set.getNbElement();
		if (nb % 2 != 0) {
			throw new WDInvalidSQLException(messages[10]);
		}
		StringBuilder columns = new StringBuilder();
		StringBuilder values = new StringBuilder();
		int nbDeclaration = 0;
		for (int i = 0; i < nb; i++) {
			Element e = set.getElementAt(i);
			// The pre-increment consumes the value element, so the loop advances two elements per
			// pair. The even-count check above keeps that second index in range.
			Element val = set.getElementAt(++i);
			// The column is rendered with Insert as the current clause and the value with Set, so
			// formatRubrique writes both as bare quoted column names and formatFichier drops an
			// alias equal to the table name.
			setCurrentClause(insert);
			String colSQL = e.getCodeSQL(this);
			setCurrentClause(set);
			String valSQL = val.getCodeSQL(this);
			if ((colSQL != null)
					&& (valSQL != null)) {
				// The first kept pair opens both lists, and later pairs are preceded by the
				// separator. Pairs (a,1), (b,null), (c,2) yield columns (a,c) and values (1,2).
				if (nbDeclaration > 0) {
					columns.append(messages[1]);
					values.append(messages[1]);
				}
				else {
					columns.append('(');
					values.append('(');
				}
				columns.append(colSQL);
				valSQL = convertOperand(val, valSQL, e);
				values.append(valSQL);
				nbDeclaration++;
			}
		}
		// When no pair survives, only the Insert clause text is returned, with no column or value
		// lists.
		if (nbDeclaration > 0) {
			sql.append(' ').append(columns).append(')').append(messages[13]).append(values).append(')');
		}

		return sql.length() > 0 ? sql.toString() : null;
	}

	/**
	 * Builds DELETE from the required Delete clause plus an optional WHERE. The WHERE part is
	 * dropped when it renders to null.
	 */
	private final String buildDeleteSql(Requete pReq)
			throws WDInvalidSQLException
	{
		StringBuilder sql = new StringBuilder();
		setSqlBuffer(sql);
		Delete del = (Delete) pReq.getClause(Delete.class);
		if (null == del) {
			throw new WDInvalidSQLException(messages[30]);
		}
		String delSQL = del.getCodeSQL(this);
		sql.append(delSQL);
		Where where = (Where) pReq.getClause(Where.class);
		if (null != where) {
			String clauseSQL = where.getCodeSQL(this);
			if (null != clauseSQL) {
				sql.append(' ').append(clauseSQL);
			}
		}

		return sql.length() > 0 ? sql.toString() : null;
	}

	/**
	 * XORs each character in place with a key that repeats every five positions (the key is chosen
	 * by index modulo 5), then returns the interned string. The passed array is overwritten.
	 * Interning makes equal results share one String instance.
	 */
	private static String xorDecode(char[] pChars)
	{
		int size = pChars.length;
		for (int i = 0; size > i; i++) {
			char c = pChars[i];
			char c2;
			switch (i % 5)
			{
				case 0:
					c2 = 'T';
					break;
				case 1:
					c2 = '1';
					break;
				case 2:
					c2 = '\024';
					break;
				case 3:
					c2 = '\r';
					break;
				default:
					c2 = '\003';
			}
			pChars[i] = ((char) (c ^ c2));
		}
		return new String(pChars).intern();
	}

	/**
	 * Copies the string to a char array. A single-character string also has that character XORed
	 * with 3 here, in addition to the key xorDecode applies at position 0.
	 */
	private static char[] prepareChars(String pString)
	{
		char[] chars = pString.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 0x3);
		}
		return chars;
	}

	/**
	 * Renders the DELETE target. It sets Delete as the current clause first so formatFichier can
	 * drop an alias equal to the table name, and it requires exactly one element.
	 */
	public final String formatDelete(Delete pDel)
			throws WDInvalidSQLException
	{
		setCurrentClause(pDel);
		StringBuilder sql = new StringBuilder(messages[64]);
		if (pDel.getNbElement() != 1) {
			throw new WDInvalidSQLException(messages[63]);
		}
		String codeFormule = pDel.getElementAt(0).getCodeSQL(this);
		sql.append(codeFormule);
		return sql.toString();
	}

	/**
	 * Renders one operator or function node, chosen by its type code. Most branches return null
	 * when a needed operand renders to null, which lets enclosing clauses drop the whole
	 * condition. Structural errors such as a wrong operand count, or codes with no SQL form, throw
	 * WDInvalidSQLException.
	 */
	public final String formatExpression(Expression pExpression)
			throws WDInvalidSQLException
	{
		int inserted = 0;
		String formule = null;
		StringBuilder sql = new StringBuilder("");
		int nb = pExpression.getNbElement();
		int typeOpFonc = pExpression.getTypeOperateurOuFonction();
		String operandeSQL;
		switch (typeOpFonc) {
			// Value-list test: the first element is the tested operand. Keyword 26 is added when
			// NOT_IN is set, then keyword 22 and messages[51].
			case 22: {
				Element first = pExpression.getElementAt(0);
				if (first == null) {
					throw new WDInvalidSQLException(messages[43]);
				}

				sql.append(first.getCodeSQL(this)).append(' ');
				String paramNOT_IN = pExpression.getOption(EWDOptionRequete.NOT_IN);
				boolean bNotIn = paramNOT_IN != null ? ValueConverter.parseBoolean(paramNOT_IN) : false;
				if (bNotIn) {
					sql.append(sqlContext.getKeyword(26)).append(' ');
				}
				sql.append(sqlContext.getKeyword(22)).append(messages[51]);
				nb = pExpression.getNbElement();
				// With exactly two elements, the second one's text is one delimited list of values
				// that must be split here rather than rendered as a single value.
				if (nb == 2) {
					Element E2 = pExpression.getElementAt(1);
					operandeSQL = E2.getCodeSQL(this);
					if (operandeSQL == null) {
						return null;
					}
					// Splits the list of values on separators, dropping quotes
					LinkedList<String> lstDonnees = new LinkedList();
					int lgOperandeSQL = operandeSQL.length();
					StringBuilder donnees = new StringBuilder();
					for (int j = 0; j < lgOperandeSQL; j++) {
						char carCourant = operandeSQL.charAt(j);
						boolean bNouvelleDonnee = false;
						// Separators are NUL, tab, LF, ';' and a CR directly followed by LF (both
						// characters consumed). A lone CR is kept as data and single quotes are
						// dropped, so "'x';y\r\nz" yields x, y and z. Consecutive separators
						// produce an empty value, while a trailing separator adds none: "a;;b"
						// gives a, "" and b, but "a;" gives only a.
						switch (carCourant) {
							case '\0':
							case '\t':
							case '\n':
							case ';':
								bNouvelleDonnee = true;
								break;
							case '\r':
								if ((j >= lgOperandeSQL - 1) || (operandeSQL.charAt(j + 1) != '\n')) {
									donnees.append(carCourant);
								}
								else {
									j++;
									bNouvelleDonnee = true;
								}
								break;
							case '\'':
								break;
							default:
								donnees.append(carCourant);
						}
						if (bNouvelleDonnee) {
							lstDonnees.add(donnees.toString());
							donnees.setLength(0);
						}
					}
					if (donnees.length() > 0) {
						lstDonnees.add(donnees.toString());
					}
					int nbDonnees = lstDonnees.size();

					for (Iterator iterator = lstDonnees.iterator(); iterator.hasNext();) {
						String strDonnee = (String) iterator.next();
						if (inserted > 0) {
							sql.append(messages[1]);
						}
						// Each piece is converted against the tested operand, so values compared
						// with a column are formatted by that column's definition. An empty
						// operand text yields no values and just the prefix.
						sql.append(convertOperand(pExpression.getElementAt(1), strDonnee, first));
						inserted++;
					}

					return sql.append("").toString();
				}
				// With three or more elements each one is a separate value, and null ones are
				// skipped. With a single element nothing is appended and null is returned.
				for (int i = 1; i < nb; i++) {
					Element ssE = pExpression.getElementAt(i);
					operandeSQL = ssE.getCodeSQL(this);
					if (operandeSQL != null) {
						if (inserted > 0) {
							sql.append(messages[1]);
						}
						sql.append(convertOperand(ssE, operandeSQL, first));
						inserted++;
					}
				}
				if (inserted > 0) {
					return sql.append("").toString();
				}
				return null;
			}
			// Range test on E1 with lower bound E2 and upper bound E3. A missing element throws,
			// while a bound rendering to null is tolerated.
			case 23: {
				Element E1 = pExpression.getElementAt(0);
				if (E1 == null) {
					throw new WDInvalidSQLException(messages[40]);
				}
				sql.append(E1.getCodeSQL(this));
				Element E2 = pExpression.getElementAt(1);
				if (E2 == null) {
					throw new WDInvalidSQLException(messages[44]);
				}
				String operandeMin = E2.getCodeSQL(this);
				if (operandeMin != null) {
					operandeMin = convertOperand(E2, operandeMin, E1);
				}
				Element E3 = pExpression.getElementAt(2);
				if (E3 == null) {
					throw new WDInvalidSQLException(messages[44]);
				}
				String operandeMax = E3.getCodeSQL(this);
				if (operandeMax != null) {
					operandeMax = convertOperand(E3, operandeMax, E1);
				}
				// Both bounds give "E1 kw23 min kw24 max". A single bound falls back to
				// messages[34] plus min, or messages[38] plus max. No bound at all returns null
				// and drops the condition.
				if ((operandeMin != null)
						&& (operandeMax != null)) {
					sql.append(' ').append(sqlContext.getKeyword(typeOpFonc))
							.append(' ').append(operandeMin)
							.append(' ').append(sqlContext.getKeyword(24))
							.append(' ').append(operandeMax);
				}
				else if (operandeMin != null) {
					sql.append(messages[34]).append(operandeMin);
				}
				else if (operandeMax != null) {
					sql.append(messages[38]).append(operandeMax);
				}
				else {
					return null;
				}
				String paramNOT_BETWEEN = pExpression.getOption(EWDOptionRequete.NOT_BETWEEN);
				if ((paramNOT_BETWEEN != null) &&
						(ValueConverter.parseBoolean(paramNOT_BETWEEN))) {
					// NOT_BETWEEN puts keyword 26 and messages[51] in front of the whole text
					// built so far, including E1.
					sql.insert(0, new StringBuilder().append(sqlContext.getKeyword(26)).append(messages[51]).toString()).append("");
				}

				formule = sql.toString();
				break;
			}
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 45:
			case 46:
			case 54:
			case 55:
			case 72:
			// One-operand functions write the function keyword followed by the operand. String
			// functions first convert the operand against the expression itself. A null operand
			// leaves the result null.
			case 110: {
				if (nb != 1) {
					// Code 31 is the only one accepted with another operand count; it then ignores
					// the operands and writes keyword 31 plus messages[35]. All other codes here
					// throw.
					if (typeOpFonc == 31) {
						formule = sqlContext.getKeyword(31) + messages[35];
					}
					else {
						throw new WDInvalidSQLException(messages[53]);
					}
				}
				else {
					Element first = pExpression.getElementAt(0);
					String fonction = first.getCodeSQL(this);
					if (fonction != null) {
						operandeSQL = fonction;
						if (pExpression.isFonctionChaine()) {
							operandeSQL = convertOperand(first, fonction, pExpression);
						}
						String code = sqlContext.getKeyword(typeOpFonc);
						formule = new StringBuilder(code.length() + operandeSQL.length() + 2).append(code).append("").append(operandeSQL).append("").toString();
					}
				}
				break;
			}
			case 32: {
				if (nb != 2) {
					throw new WDInvalidSQLException(messages[52]);
				}
				Element E1 = pExpression.getElementAt(0);
				String strE1 = E1.getCodeSQL(this);
				Element E2 = pExpression.getElementAt(1);
				operandeSQL = E2.getCodeSQL(this);
				if ((strE1 != null)
						&& (operandeSQL != null)) {
					// The pattern mode starts as plain (1) and is switched by the options:
					// begins-with gives 2, ends-with gives 128, and contains gives 64. Contains is
					// also chosen when both begins-with and ends-with apply, and contains outranks
					// begins-with, which outranks ends-with. Only Parametre and Literal operands
					// are examined; other operands are converted as usual.
					int typeLike = 1;
					if (((E2 instanceof Parametre))
							|| ((E2 instanceof Literal))) {
						boolean bLikeComme = false;
						boolean bLikeFini = false;
						boolean bLikeContient = false;
						String param = pExpression.getOption(EWDOptionRequete.LIKE_COMMENCE_PAR);
						if ((param != null)
								&& (ValueConverter.parseBoolean(param))) {
							bLikeComme = true;
						}
						else if ((operandeSQL.endsWith("")))
						{
							bLikeComme = true;
						}
						param = pExpression.getOption(EWDOptionRequete.LIKE_FINI_PAR);
						if ((param != null)
								&& (ValueConverter.parseBoolean(param))) {
							bLikeFini = true;
						}
						else if ((operandeSQL.startsWith("")))
						{
							bLikeFini = true;
						}
						param = pExpression.getOption(EWDOptionRequete.LIKE_CONTIENT);
						if ((param != null)
								&& (ValueConverter.parseBoolean(param))) {
							bLikeContient = true;
						}
						else if ((bLikeComme) && (bLikeFini)) {
							bLikeContient = true;
						}
						if (bLikeContient) {
							typeLike = 64;
						}
						else if (bLikeComme) {
							typeLike = 2;
						}
						else if (bLikeFini) {
							typeLike = 128;
						}
						// In a pattern mode the outer characters are trimmed under the
						// startsWith/endsWith tests, and the rest goes to escapeString with the
						// mode value as its flag, which supplies the pattern form instead of plain
						// quoting.
						if (typeLike != 1) {
							if (operandeSQL.startsWith(""))
							{
								operandeSQL = operandeSQL.substring(1);
							}
							if (operandeSQL.endsWith(""))
							{
								operandeSQL = operandeSQL.substring(0, operandeSQL.length() - 1);
							}
							operandeSQL = sqlContext.escapeString(operandeSQL, typeLike);
						}
						else {
							operandeSQL = convertOperand(E2, operandeSQL, E1);
						}
					}
					else {
						operandeSQL = convertOperand(E2, operandeSQL, E1);
					}
					String paramNOT_LIKE = pExpression.getOption(EWDOptionRequete.NOT_LIKE);
					boolean bNotLike = paramNOT_LIKE != null ? ValueConverter.parseBoolean(paramNOT_LIKE) : false;
					String paramLIKE_CASE_SENSITIVES = pExpression.getOption(EWDOptionRequete.LIKE_CASE_SENSITIVE);
					boolean bLIKE_CASE_SENSITIVE = paramLIKE_CASE_SENSITIVES != null ? ValueConverter.parseBoolean(paramLIKE_CASE_SENSITIVES) : false;
					// A plain, case-insensitive comparison uses the fixed fragments messages[32]
					// (when NOT_LIKE is set) or messages[28]. Any pattern mode or case-sensitive
					// request instead writes keyword 32, with keyword 26 before it when NOT_LIKE
					// is set.
					if ((typeLike == 1)
							&& (!bLIKE_CASE_SENSITIVE)) {
						if (bNotLike) {
							sql.append(strE1).append(messages[32]).append(operandeSQL);
						}
						else {
							sql.append(strE1).append(messages[28]).append(operandeSQL);
						}
					}
					else {
						sql.append(strE1).append(' ');

						if (bNotLike) {
							sql.append(sqlContext.getKeyword(26)).append(' ');
						}
						sql.append(sqlContext.getKeyword(32)).append(' ').append(operandeSQL);
					}
					formule = sql.toString();
				}
				break;
			}
			case 44:
			case 50:
			case 51:
				// The three-operand form requires every operand to be non-empty, and only the
				// first is converted. Any other operand count takes the two-operand path of the
				// next group.
				if (nb == 3) {
					Element ssE = pExpression.getElementAt(0);
					Element exp2 = pExpression.getElementAt(1);
					Element exp3 = pExpression.getElementAt(2);

					String operand1 = ssE.getCodeSQL(this);
					String operand2 = exp2.getCodeSQL(this);
					String operand3 = exp3.getCodeSQL(this);
					if ((StringUtils.isEmpty(operand1))
							|| (StringUtils.isEmpty(operand2))
							|| (StringUtils.isEmpty(operand3))) {
						return null;
					}

					operand1 = convertOperand(ssE, operand1, pExpression);
					formule = new StringBuilder().append(sqlContext.getKeyword(typeOpFonc)).append("")
							.append(operand1).append("").append(operand2)
							.append("").append(operand3).append("").toString();
					break;
				}
				// any other number of operands is handled as a two-operand function
			case 42:
			case 43:
			case 56:
			case 57:
			case 59:
			case 66:
			case 68: {
				// Two-operand functions return null when either operand renders empty.
				if (nb != 2) {
					throw new WDInvalidSQLException(messages[53]);
				}
				Element ssE = pExpression.getElementAt(0);
				Element exp2 = pExpression.getElementAt(1);

				String operand1 = ssE.getCodeSQL(this);
				String operand2 = exp2.getCodeSQL(this);
				if ((StringUtils.isEmpty(operand1))
						|| (StringUtils.isEmpty(operand2)))
				{
					return null;
				}

				String fonction = sqlContext.getKeyword(typeOpFonc);
				// For string functions the first operand is converted. With code 42 the second is
				// only given messages[36] in front when the function keyword starts with
				// messages[37]; with other codes the second is converted too.
				if (pExpression.isFonctionChaine()) {
					operand1 = convertOperand(ssE, operand1, pExpression);
					if (typeOpFonc == 42) {
						if (fonction.startsWith(messages[37])) {
							operand2 = messages[36] + operand2;
						}
					}
					else {
						operand2 = convertOperand(exp2, operand2, pExpression);
					}
				}
				formule = new StringBuilder(fonction.length() + operand1.length() + operand2.length() + 3).append(fonction).append("").append(operand1).append("").append(operand2).append("").toString();
				break;
			}
			// These codes have no SQL form in this builder and always throw.
			case 58:
			case 73:
			case 94:
				throw new WDInvalidSQLException(messages[41]);
			case 67:
			case 97:
				// The keyword alone forms the expression; messages[42] is appended under the
				// endsWith test.
				formule = sqlContext.getKeyword(typeOpFonc);
				if (!formule.endsWith("")) {
					formule = new StringBuilder().append(formule).append(messages[42]).toString();
				}
				break;
			// The last element is the searched value and every earlier one is a column, listed
			// after messages[50]. messages[48] closes the column list, and MATCH_AGAINST_ALL adds
			// messages[45] before the converted value. The result stays null when no column or no
			// value renders.
			case 105: {
				if (nb < 2) {
					throw new WDInvalidSQLException(messages[53]);
				}

				StringBuilder ordre = new StringBuilder(messages[50]);
				operandeSQL = null;
				int nbCols = 0;
				for (int i = 0; i < nb - 1; i++) {
					if (nbCols > 0) {
						ordre.append(messages[1]);
					}
					Element ssE = pExpression.getElementAt(i);
					operandeSQL = ssE.getCodeSQL(this);
					if (operandeSQL != null) {
						ordre.append(operandeSQL);
						nbCols++;
					}
				}
				if (nbCols > 0) {
					ordre.append(messages[48]);

					String paramSearchModeBoolean = pExpression.getOption(EWDOptionRequete.MATCH_AGAINST_ALL);
					if ((paramSearchModeBoolean != null)
							&& (ValueConverter.parseBoolean(paramSearchModeBoolean))) {
						ordre.append(messages[45]);
					}
					Element ssE = pExpression.getElementAt(nb - 1);
					operandeSQL = ssE.getCodeSQL(this);
					if (operandeSQL != null) {
						ordre.append("").append(convertOperand(ssE, operandeSQL, pExpression)).append("");
						formule = ordre.toString();
					}
				}

				break;
			}
			// The single operand is wrapped between keyword 68 and messages[54].
			case 111: {
				if (nb != 1) {
					throw new WDInvalidSQLException(messages[53]);
				}
				Element ssE = pExpression.getElementAt(0);
				operandeSQL = ssE.getCodeSQL(this);
				if (operandeSQL != null) {
					formule = sqlContext.getKeyword(68) + "" + operandeSQL + messages[54];
				}
				break;
			}
			// The single operand is framed by messages[39], messages[47], keyword 67 and
			// messages[31].
			case 112: {
				if (nb != 1) {
					throw new WDInvalidSQLException(messages[53]);
				}
				Element ssE = pExpression.getElementAt(0);
				operandeSQL = ssE.getCodeSQL(this);
				if (operandeSQL != null) {
					formule = messages[39] + operandeSQL + messages[47] + sqlContext.getKeyword(67) + messages[31];
				}
				break;
			}
			// Like code 112, but messages[46] follows keyword 67 and messages[47] is not used.
			case 114: {
				if (nb != 1) {
					throw new WDInvalidSQLException(messages[53]);
				}
				Element ssE = pExpression.getElementAt(0);
				operandeSQL = ssE.getCodeSQL(this);
				if (operandeSQL != null) {
					formule = messages[39] + operandeSQL + "" + sqlContext.getKeyword(67) + messages[46];
				}
				break;
			}
			default: {
				// Comparison codes 9 to 21 with two operands write "left op right", each side
				// converted against the other. For a column compared with a parameter "5", the
				// parameter is formatted by the column's definition.
				if ((nb == 2)
						&& (pExpression.getTypeOperateurOuFonction() >= 9)
						&& (pExpression.getTypeOperateurOuFonction() <= 21)) {
					String expression = pExpression.getExpression();
					// An expression whose text ends with messages[49] is rejected before any
					// operand is rendered.
					if ((!StringUtils.isEmpty(expression))
							&& (expression.trim().endsWith(messages[49])))
					{
						throw new WDInvalidSQLException(messages[33]);
					}
					Element termeG = pExpression.getElementAt(0);
					String strTermeG = termeG.getCodeSQL(this);
					Element termeD = pExpression.getElementAt(1);
					String strTermeD = termeD.getCodeSQL(this);
					if ((strTermeG == null)
							|| (strTermeD == null)) {
						return null;
					}
					String termeGPopulate = convertOperand(termeG, strTermeG, termeD);
					String termeDPopulate = convertOperand(termeD, strTermeD, termeG);

					sql.append(termeGPopulate).append(" ").append(pExpression.getOperateurOuFonction()).append(" ").append(termeDPopulate);

					return sql.toString();
				}
				// Code 0 with two operands that are not both numeric becomes keyword 88(E1,E2). A
				// numeric pair falls through to the operator join below.
				if (typeOpFonc == 0) {
					if (nb == 2) {
						Element E1 = pExpression.getElementAt(0);
						Element E2 = pExpression.getElementAt(1);
						if ((E1.isNumerique())
								&& (E2.isNumerique())) {
							// numeric operands are joined with the operator below
						}
						else {
							String strE1 = E1.getCodeSQL(this);
							String strE2 = E2.getCodeSQL(this);
							if ((strE1 == null)
									|| (strE2 == null)) {
								return null;
							}
							strE1 = convertOperand(E1, strE1, pExpression);
							strE2 = convertOperand(E2, strE2, pExpression);
							sql = new StringBuilder(sqlContext.getKeyword(88));
							sql.append('(').append(strE1).append(',')
									.append(strE2).append(')');
							formule = sql.toString();
							return formule;
						}
					}
				}
				// Generic join: only Parametre operands are converted, and null operands are
				// skipped. Null is returned only when element 1 is null and element 0 rendered
				// nothing, so [null, null, z] gives null while [a, null, c] gives "a op c".
				for (int i = 0; i < nb; i++) {
					Element ssE = pExpression.getElementAt(i);
					operandeSQL = ssE.getCodeSQL(this);
					if (operandeSQL == null) {
						if ((i == 1) && (inserted == 0)) {
							return null;
						}
					}
					else {
						if (ssE instanceof Parametre) {
							operandeSQL = convertOperand(ssE, operandeSQL, pExpression);
						}
						if (inserted > 0) {
							sql.append(' ').append(pExpression.getOperateurOuFonction()).append(messages[51]).append(operandeSQL).append("");
						}
						else {
							sql.append("").append(operandeSQL).append("");
						}
						inserted++;
					}

				}

				formule = sql.toString();
				break;
			}
		}

		return formule;
	}

	/**
	 * Resolves a table name through the session's HFSource lookup. A known source gives its
	 * database name when the formatter uses qualified names and its file name otherwise, and
	 * neither is passed through quoteName; an unknown name is just quoted.
	 */
	public final String formatFichier(Fichier pFichier)
	{
		String nomTable = pFichier.getNom();
		HFSource pHFSource = HFSessionContext.getCurrentOrCreate().getRequestByName(nomTable);
		String codeFormatFichier;
		if (null != pHFSource) {
			if (sqlContext.useQualifiedNames()) {
				codeFormatFichier = pHFSource.getDatabaseName(true, sqlContext);
			}
			else {
				codeFormatFichier = pHFSource.getFileName();
			}
		}
		else {
			codeFormatFichier = sqlContext.quoteName(nomTable);
		}
		String alias = pFichier.getAlias();
		// The alias is appended after messages[57] unless it equals the table name while the
		// current clause is Delete or Insert. Table T aliased T gives only "T" inside DELETE, but
		// "T" plus messages[57] plus the quoted alias inside FROM.
		if ((!StringUtils.isEmpty(alias))
				&& (((!alias.equals(pFichier.getNom())) || (currentClause == null)) || ((
				!(currentClause instanceof Delete)) && (!(currentClause instanceof Insert))))) {
			return new StringBuilder().append(codeFormatFichier).append(messages[57]).append(sqlContext.quoteName(alias)).toString();
		}
		return codeFormatFichier;
	}

	/**
	 * Renders FROM. An empty clause throws, and elements rendering to null are logged and skipped.
	 * If every element is null the result is just the messages[2] prefix.
	 */
	public final String formatFrom(From pFrom)
			throws WDInvalidSQLException
	{
		setCurrentClause(pFrom);
		StringBuilder from = new StringBuilder(messages[2]);
		int nb = pFrom.getNbElement();
		if (nb == 0) {
			throw new WDInvalidSQLException(messages[3]);
		}
		int nbFrom = 0;
		for (int i = 0; i < nb; i++) {
			Element e = pFrom.getElementAt(i);
			String theFrom = e.getCodeSQL(this);
			if (theFrom != null) {
				if (nbFrom > 0) {
					from.append(messages[1]);
				}
				from.append(theFrom);

				nbFrom++;
			}
			else {
				Logger.error(messages[0]);
			}
		}
		return from.toString();
	}

	/**
	 * Renders GROUP BY. It throws on zero elements and skips and logs null elements. The
	 * messages[8] prefix is inserted only when at least one element was written, otherwise null is
	 * returned so buildSelectSql leaves the clause out.
	 */
	public final String formatGroupBy(GroupBy pGroupBy)
			throws WDInvalidSQLException
	{
		setCurrentClause(pGroupBy);
		StringBuilder sql = new StringBuilder();
		int nbElements = pGroupBy.getNbElement();
		if (nbElements == 0) {
			throw new WDInvalidSQLException(messages[9]);
		}
		int nbDonneesInserees = 0;
		for (int i = 0; i < nbElements; i++) {
			Element e = pGroupBy.getElementAt(i);
			String elementSQL = e.getCodeSQL(this);
			if (elementSQL != null) {
				if (nbDonneesInserees > 0) {
					sql.append(messages[1]);
				}
				sql.append(elementSQL);
				nbDonneesInserees++;
			}
			else {
				Logger.error(messages[0]);
			}
		}
		if (nbDonneesInserees > 0) {
			sql.insert(0, messages[8]);
		}

		if (sql.length() > 0) {
			return sql.toString();
		}

		return null;
	}

	/**
	 * Renders HAVING from exactly one condition. An empty or null condition returns null, so the
	 * caller omits the clause instead of writing a bare prefix.
	 */
	public final String formatHaving(Having pHaving)
			throws WDInvalidSQLException
	{
		setCurrentClause(pHaving);
		if (pHaving.getNbElement() != 1) {
			throw new WDInvalidSQLException(messages[62]);
		}
		Element exp = pHaving.getElementAt(0);
		String expSQL = exp.getCodeSQL(this);
		if (!StringUtils.isEmpty(expSQL)) {
			expSQL = messages[61] + expSQL;
		}
		else {
			return null;
		}

		return expSQL;
	}

	/**
	 * Renders the INSERT target, requiring exactly one element; setting Insert as current clause
	 * first affects how formatFichier and formatRubrique name it.
	 */
	public final String formatInsert(Insert pInsert)
			throws WDInvalidSQLException
	{
		setCurrentClause(pInsert);
		StringBuilder sql = new StringBuilder(messages[79]);
		if (pInsert.getNbElement() != 1) {
			throw new WDInvalidSQLException(messages[78]);
		}
		Element exp = pInsert.getElementAt(0);
		String expSQL = exp.getCodeSQL(this);
		sql.append(expSQL);
		return sql.toString();
	}

	public final String formatJointure(Jointure pJointure)
			throws WDInvalidSQLException
	{
		StringBuilder jointure = new StringBuilder();
		// The text of getPartieGauche, held in sTableDroite, is written first, and the text of
		// getPartieDroite, held in sTableGauche, follows the join fragment.
		String sTableGauche = pJointure.getPartieDroite().getCodeSQL(this);
		String sTableDroite = pJointure.getPartieGauche().getCodeSQL(this);
		if (!pJointure.isTableDroite()) {
			sTableGauche = new StringBuilder().append("").append(sTableGauche).append("").toString();
		}
		if (!pJointure.isTableGauche()) {
			sTableDroite = new StringBuilder().append("").append(sTableDroite).append("").toString();
		}

		jointure.append(sTableDroite).append(' ');
		// Join types 1 to 3 pick their own fragment. Type 0 uses messages[20], and unknown types
		// are logged and then also use messages[20].
		switch (pJointure.getType())
		{
			case 1:
				jointure.append(messages[23]);
				break;
			case 2:
				jointure.append(messages[25]);
				break;
			case 3:
				jointure.append(messages[22]);
				break;
			case 0:
				jointure.append(messages[20]);
				break;
			default:
				Logger.error(messages[24]);
				jointure.append(messages[20]);
		}
		jointure.append(sTableGauche);

		// The ON condition is added after messages[21] only when it renders to non-null text.
		Expression conditionON = pJointure.getConditionON();
		if (conditionON != null) {
			String conditionON_SQL = conditionON.getCodeSQL(this);
			if (conditionON_SQL != null) {
				jointure.append(messages[21]).append(conditionON_SQL);
			}
		}
		return jointure.toString();
	}

	/**
	 * Type 0 gives null, so no limit is written. Types 1 and 2 give messages[66] and the row
	 * count, types 3 and 4 add the offset before the count, and other types throw. Type 2 also
	 * reverses sort directions in formatOrderBy.
	 */
	public String formatLimit(Limit lim)
			throws WDInvalidSQLException
	{
		setCurrentClause(lim);
		String sql = null;
		switch (lim.getType()) {
			case 0:
				break;
			case 1:
			case 2:
				return messages[66] + lim.getNbEnregs();
			case 3:
			case 4:
				return messages[66] + lim.getOffset() + "" + lim.getNbEnregs();
			default:
				throw new WDInvalidSQLException(messages[67]);
		}

		return sql;
	}

	/**
	 * Renders ORDER BY. It reads the Limit clause of the current query, so requete must be set. A
	 * clause with no elements throws.
	 */
	public final String formatOrderBy(OrderBy pOrderBy)
			throws WDInvalidSQLException
	{
		setCurrentClause(pOrderBy);
		Limit lim = (Limit) requete.getClause(Limit.class);
		StringBuilder sql = new StringBuilder("");
		int nbColonne = pOrderBy.getNbElement();
		if (nbColonne == 0) {
			throw new WDInvalidSQLException(messages[18]);
		}
		int nbColonneTraitees = 0;
		for (int i = 0; i < nbColonne; i++) {
			Element ssE = pOrderBy.getElementAt(i);
			String colSQL = ssE.getCodeSQL(this);
			if (colSQL != null) {
				if (nbColonneTraitees > 0) {
					sql.append(messages[1]);
				}
				sql.append(colSQL);

				// TRI 0 appends messages[17] and TRI 1 appends messages[15]; a limit of type 2
				// swaps the two. So TRI 0 with limit type 1 gives messages[17], and with limit
				// type 2 gives messages[15]. Other TRI values are logged and add no direction.
				String paramType = ssE.getOption(EWDOptionRequete.TRI);
				if (!StringUtils.isEmpty(paramType)) {
					int intTri = ValueConverter.parseInt(paramType);
					switch (intTri) {
						case 0:
							if ((lim != null) &&
									(lim.getType() == 2)) {
								sql.append(messages[15]);
							}
							else {
								sql.append(messages[17]);
							}
							break;
						case 1:
							if ((lim != null) &&
									(lim.getType() == 2)) {
								sql.append(messages[17]);
							}
							else {
								sql.append(messages[15]);
							}
							break;
						default:
							Logger.error(messages[14]);
					}
				}
				nbColonneTraitees++;
			}
			else {
				Logger.error(messages[0]);
			}
		}
		if (nbColonneTraitees > 0) {
			sql.insert(0, messages[16]);
		}

		if (sql.length() > 0) {
			return sql.toString();
		}

		return null;
	}

	/**
	 * Looks up a parameter's value by name. A missing map, a missing name or an SQL NULL value
	 * returns null, which makes the enclosing expression drop the condition. Ordinary values come
	 * back as raw text, leaving quoting to convertOperand.
	 */
	public final String formatParametre(Parametre parametre)
			throws WDInvalidSQLException
	{
		if (parameters == null) {
			Logger.error(messages[6]);
			return null;
		}
		String name = parametre.getNom();

		Logger.check(parameters.containsKey(name), messages[4]);
		WDObjet valeur = (WDObjet) parameters.get(name);
		if (valeur != null) {
			if (!valeur.isValeurNull()) {
				// Under a NoOpSqlFormatter a binary memo becomes hexPrefix, messages[5], the hex
				// bytes and messages[7]; convertOperand recognises the prefix and leaves that text
				// alone.
				if ((valeur.isMemoBinaire()) && (((sqlContext) instanceof NoOpSqlFormatter))) {
					byte[] tblOctets = valeur.getDonneeBinaire();
					return new StringBuilder().append(hexPrefix).append(messages[5]).append(ValueConverter.bytesToHex(tblOctets)).append(messages[7]).toString();
				}

				return valeur.getString();
			}
		}

		return null;
	}

	/**
	 * Query types 1 and 2 are SELECT forms, 3 is UPDATE, 4 is INSERT and 5 is DELETE; any other
	 * type throws. The previous query is restored in finally, even on exceptions, so a query
	 * formatted while another is in progress leaves the outer one in place afterwards.
	 * currentClause and parameters are not restored.
	 */
	public final String formatRequete(Requete pRequete, Map<String, WDObjet> pParametres)
			throws WDInvalidSQLException
	{
		if (pParametres != null) {
			parameters = pParametres;
		}
		Requete oldReq = getRequete();
		try {
			setRequete(pRequete);
			switch (pRequete.getType()) {
				case 1:
				case 2:
					return buildSelectSql(pRequete);
				case 3:
					return buildUpdateSql(pRequete);
				case 4:
					return buildInsertSql(pRequete);
				case 5:
					return buildDeleteSql(pRequete);
			}
			throw new WDInvalidSQLException(messages[55]);
		}
		finally
		{
			setRequete(oldReq);
		}
	}

	/**
	 * Renders a column reference. The form depends on the current clause: positional or alias
	 * names in ORDER BY, bare names in INSERT and SET, and qualified names elsewhere.
	 */
	public final String formatRubrique(Rubrique r)
	{
		StringBuilder sql = new StringBuilder("");

		Clause clause = getCurrentClause();
		if ((clause != null) && ((clause instanceof OrderBy))) {
			String indexColonne = r.getOption(EWDOptionRequete.INDEX_RUB);
			// INDEX_RUB is zero-based and is written one-based, so index 2 becomes "3". Without it
			// the column's quoted alias is used.
			if (!StringUtils.isEmpty(indexColonne)) {
				int index = ValueConverter.parseInt(indexColonne);
				sql.append(index + 1);
			}
			else {
				String alias = r.getAlias();
				sql.append(sqlContext.quoteName(alias));
			}
			return sql.toString();
		}
		String rubrique = r.getNom();
		// A dotted name is split, the split is checked to give two parts, and the second part is
		// kept as the column name.
		if (rubrique.indexOf('.') >= 0) {
			String[] cols = StringUtils.split(rubrique, "");
			Logger.check(cols.length == 2, messages[80]);
			rubrique = cols[1];
		}

		if ((clause != null) && (((clause instanceof Insert)) || ((clause instanceof Set)))) {
			sql.append(sqlContext.quoteName(rubrique));
		}
		else {
			String nomFichier = r.getNomFichier();
			HFSource fichier = HFSessionContext.getCurrentOrCreate().getRequestByName(nomFichier);
			ColumnDef rub = null;
			// When the table is known, its column lookup replaces the name with the definition's
			// own name.
			if (fichier != null) {
				rub = (ColumnDef) fichier.getItemOrDefault(rubrique);
				if (rub != null) {
					rubrique = rub.getName();
				}
			}
			nomFichier = r.getAliasFichier();
			// Without a table alias, the column is qualified with the source's database or file
			// name only when the table is known. With an alias, it is qualified with the quoted
			// alias only when the column itself was found.
			if (StringUtils.isEmpty(nomFichier)) {
				if (fichier != null) {
					String alias;
					if (sqlContext.useQualifiedNames()) {
						alias = fichier.getDatabaseName(true, sqlContext);
					}
					else {
						alias = fichier.getFileName();
					}
					sql.append(alias).append('.').append(sqlContext.quoteName(rubrique));
				}
				else {
					sql.append(sqlContext.quoteName(rubrique));
				}

			}
			else if (rub != null) {
				sql.append(sqlContext.quoteName(nomFichier)).append('.').append(sqlContext.quoteName(rubrique));
			}
			else {
				sql.append(sqlContext.quoteName(rubrique));
			}
		}

		// SELECT option 1 prefixes messages[68], the fragment also used for unions that keep
		// duplicates. Option 0 prefixes messages[58], the fragment formatSelect adds for select
		// type 0. Other values are logged.
		String typeSortie = r.getOption(EWDOptionRequete.SELECT);
		if (!StringUtils.isEmpty(typeSortie)) {
			int indType = ValueConverter.parseInt(typeSortie);
			switch (indType) {
				case 1:
					sql.insert(0, messages[68]);
					break;
				case 0:
					sql.insert(0, messages[58]);
					break;
				default:
					Logger.error(messages[81]);
			}
		}

		return sql.toString();
	}

	/**
	 * Renders the select list after messages[56]. A limit whose text starts with messages[59] is
	 * placed directly after that prefix, and select type 0 adds messages[58]. Zero columns throws,
	 * while null columns are logged and skipped.
	 */
	public final String formatSelect(Select select)
			throws WDInvalidSQLException
	{
		setCurrentClause(select);
		StringBuilder sql = new StringBuilder(messages[56]);
		Limit lim = null;
		if (requete != null) {
			lim = requete.getClause(Limit.class);
		}
		if (lim != null) {
			String limitSQL = lim.getCodeSQL(this);
			if ((limitSQL != null)
					&& (limitSQL.trim().startsWith(messages[59])))
			{
				sql.append(limitSQL).append(' ');
			}
		}

		if (select.getType() == 0) {
			sql.append(messages[58]);
		}
		int nbColonnes = select.getNbElement();
		if (nbColonnes == 0) {
			throw new WDInvalidSQLException(messages[60]);
		}
		int nbColonnesTraitees = 0;
		for (int i = 0; i < nbColonnes; i++) {
			Element ssE = select.getElementAt(i);
			String colSQL = ssE.getCodeSQL(this);
			if (colSQL != null) {
				if (nbColonnesTraitees > 0) {
					sql.append(messages[1]);
				}
				// Non-numeric literal columns are escaped as strings so they come out as constant
				// values rather than names.
				if (((ssE instanceof Literal)) && (!((Literal) ssE).isNumerique())) {
					colSQL = sqlContext.escapeString(colSQL, 0);
				}
				sql.append(colSQL);
				String alias = ssE.getAlias();
				if (!StringUtils.isEmpty(alias)) {
					sql.append(messages[57]).append(sqlContext.quoteName(alias));
				}
				nbColonnesTraitees++;
			}
			else {
				Logger.error(messages[0]);
			}
		}

		return sql.toString();
	}

	/**
	 * Renders the SET list from alternating column and value elements. An odd count throws, and
	 * pairs with a null side are skipped. Each value is converted against its column and written
	 * as column, messages[28], value. The messages[29] prefix is added only when a pair was
	 * written, otherwise null is returned.
	 */
	public final String formatSet(Set pSet)
			throws WDInvalidSQLException
	{
		int insertions = 0;
		setCurrentClause(pSet);
		StringBuilder sql = new StringBuilder("");
		int nb = pSet.getNbElement();
		if (nb % 2 != 0) {
			throw new WDInvalidSQLException(messages[10]);
		}
		for (int i = 0; i < nb; i++) {
			Element ssE1 = pSet.getElementAt(i);
			Element ssE2 = pSet.getElementAt(++i);

			String code1 = ssE1.getCodeSQL(this);
			String code2 = ssE2.getCodeSQL(this);
			if ((code1 == null)
					|| (code2 == null)) {
				continue;
			}
			if (insertions > 0) {
				sql.append(messages[1]);
			}
			code2 = convertOperand(ssE2, code2, ssE1);
			sql.append(code1).append(messages[28]).append(code2);
			insertions++;
		}

		if (insertions > 0) {
			sql.insert(0, messages[29]);
		}

		if (sql.length() > 0) {
			return sql.toString();
		}

		return null;
	}

	/**
	 * Renders the UPDATE target from exactly one element, setting Update as the current clause
	 * first.
	 */
	public final String formatUpdate(Update pUpdate)
			throws WDInvalidSQLException
	{
		setCurrentClause(pUpdate);
		StringBuilder sql = new StringBuilder(messages[26]);

		if (pUpdate.getNbElement() != 1) {
			throw new WDInvalidSQLException(messages[27]);
		}
		Element exp = pUpdate.getElementAt(0);
		String expSQL = exp.getCodeSQL(this);
		sql.append(expSQL);

		return sql.toString();
	}

	/**
	 * Renders WHERE from exactly one condition. An empty or null condition returns null, so the
	 * build methods omit the clause.
	 */
	public final String formatWhere(Where pWhere)
			throws WDInvalidSQLException
	{
		setCurrentClause(pWhere);
		if (pWhere.getNbElement() != 1) {
			throw new WDInvalidSQLException(messages[82]);
		}
		Element exp = pWhere.getElementAt(0);
		String expSQL = exp.getCodeSQL(this);
		if (!StringUtils.isEmpty(expSQL)) {
			expSQL = messages[83] + expSQL;
		}
		else {
			return null;
		}

		return expSQL;
	}

	/**
	 * Clears all state including the formatter. No method here sets sqlContext again, so anything
	 * that reaches the formatter afterwards cannot work on this instance.
	 */
	public final void reset()
	{
		requete = null;
		currentClause = null;
		currentClause = null;
		sqlContext = null;
		parameters = null;
	}

	/**
	 * Format methods call this first so that nested column and table rendering sees the clause
	 * they belong to.
	 */
	public final void setCurrentClause(Clause pClause)
	{
		currentClause = pClause;
	}

	public final void setSqlBuffer(StringBuilder query)
	{
		sqlBuffer = query;
	}

	public final Clause getCurrentClause()
	{
		return currentClause;
	}

	public final void setRequete(Requete pRequete) {
		requete = pRequete;
	}

	public final Requete getRequete() {
		return requete;
	}

	public final StringBuilder getSqlBuffer() {
		return sqlBuffer;
	}
}
