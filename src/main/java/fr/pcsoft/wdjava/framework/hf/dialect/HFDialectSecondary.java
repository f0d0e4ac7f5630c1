/*
 * Implements a second dialect over HFDialectBase in which the SQL for counts, patterns, table
 * declarations and column definitions is assembled locally from STRINGS entries. It reports itself
 * as unsupported and non-transactional, answers false for auto-increment without querying, and
 * reads every column value as a Timestamp. After a source opens, it tries to set the connection's
 * isolation level. buildDescriptionLines calls buildColumnSql for each non-virtual column to form
 * one declaration, then appends the per-field lines from describeField. As in count, SQL errors
 * are stored in errorCode and errorMessage instead of being thrown.
 */
package fr.pcsoft.wdjava.framework.hf.dialect;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.hyperfile.HFFacade;
import fr.pcsoft.wdjava.framework.hyperfile.HFSource;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnDef;
import fr.pcsoft.wdjava.framework.sql.requete.BasicSqlBuilder;
import fr.pcsoft.wdjava.framework.sql.requete.SqlBuilder;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

public class HFDialectSecondary extends HFDialectBase implements HFFacade {

  /**
   * quoteName fills this format through StringUtils.construit, passing the possibly stripped name
   * first and the original name second.
   */
  private static final String NAME_FORMAT;
  private static final String[] STRINGS;
  static {
    String q = decode(toChars(""));
    NAME_FORMAT = q;
    String[] t = new String[42];
    t[7] = decode(toChars(""));
    t[6] = decode(toChars(""));
    t[11] = decode(toChars(""));
    t[3] = decode(toChars(""));
    t[8] = decode(toChars(""));
    t[0] = decode(toChars(""));
    t[4] = decode(toChars(""));
    t[5] = decode(toChars(""));
    t[9] = decode(toChars(""));
    t[10] = decode(toChars(""));
    t[1] = decode(toChars(""));
    t[2] = decode(toChars(""));
    t[12] = decode(toChars(""));
    t[13] = decode(toChars(""));
    t[14] = decode(toChars(""));
    t[15] = decode(toChars(""));
    t[16] = decode(toChars(""));
    t[17] = decode(toChars(""));
    t[18] = decode(toChars(""));
    t[19] = decode(toChars(""));
    t[20] = decode(toChars(""));
    t[21] = decode(toChars(""));
    t[22] = decode(toChars(""));
    t[23] = decode(toChars(""));
    t[24] = decode(toChars(""));
    t[25] = decode(toChars(""));
    t[26] = decode(toChars(""));
    t[27] = decode(toChars(""));
    t[28] = decode(toChars(""));
    t[29] = decode(toChars(""));
    t[30] = decode(toChars(""));
    t[31] = decode(toChars(""));
    t[32] = decode(toChars(""));
    t[33] = decode(toChars(""));
    t[34] = decode(toChars(""));
    t[35] = decode(toChars(""));
    t[36] = decode(toChars(""));
    t[37] = decode(toChars(""));
    t[38] = decode(toChars(""));
    t[39] = decode(toChars(""));
    t[40] = decode(toChars(""));
    t[41] = decode(toChars(""));
    STRINGS = t;
  }

  /**
   * Wraps the value between an opening and a closing fragment chosen by type code 11, 14 or 34.
   * Any other code returns an empty string, so the value is dropped rather than passed through.
   */
  public static String formatValue(String value, int type) {
    StringBuffer sb = new StringBuffer();
    switch(type) {
      case 11:
        sb.append(STRINGS[39]).append(value).append(STRINGS[36]);
        break;
      case 14:
        sb.append(STRINGS[37]).append(value).append(STRINGS[40]);
        break;
      case 34:
        sb.append(STRINGS[38]).append(value).append(STRINGS[41]);
        break;
      default:
        break;
    }
    return sb.toString();
  }

  /**
   * Uses the same position-keyed XOR scheme as HFDialectPrimary.decode but with its own five keys,
   * and interns the result.
   */
  private static String decode(char[] t) {
    for (int tln=t.length, i=0; tln > i;) {
      switch (i % 5) {
        case 0:
          t[i] ^= '/';
          break;
        case 1:
          t[i] ^= '\n';
          break;
        case 2:
          t[i] ^= 'c';
          break;
        case 3:
          t[i] ^= 'k';
          break;
        default:
          t[i] ^= '#';
          break;
      }
      i++;
    }
    return (new String(t)).intern();
  }

  /**
   * Only a one-character input is XORed here; input of any other length is copied unchanged.
   */
  private static char[] toChars(String s) {
    char[] r = s.toCharArray();
    if (r.length == 1) {
      r[0] ^= '#';
    }
    return r;
  }

  @Override
  public String getTypeName(int type) {
    String result = null;
    switch(type) {
      // Codes 50 and 51 map to STRINGS[1], and 54 and 55 map to STRINGS[0]; all other codes use
      // the base mapping.
      case 50:
      case 51:
        result = STRINGS[1];
        break;
      case 54:
      case 55:
        result = STRINGS[0];
        break;
      default:
        result = super.getTypeName(type);
        break;
    }
    return result;
  }

  @Override
  public boolean isSupported() {
    return false;
  }

  @Override
  public String getDriverName() {
    return STRINGS[28];
  }

  @Override
  public int getErrorCode() {
    // Always 0, whatever count has stored in errorCode.
    return 0;
  }
  
  @Override
  public String quoteName(String name) {
    // Retire le premier et le dernier caractère lorsque le nom est entouré par le nom du schéma.
    String p = getSchemaName();
    // With a one-character schema name q, the name qTq becomes T. The length check keeps a name
    // made of q alone from being cut down to an empty string.
    String c = ((p!=null && !p.equals("")) && (name.startsWith(p) && name.endsWith(p) && name.length()>1)) ? name.substring(1,name.length()-1) : name;
    return StringUtils.construit(NAME_FORMAT,new String[]{c,name});
  }

  @Override
  public String formatPattern(String pContent,String pField) {
    StringBuffer sb = new StringBuffer(STRINGS[32]);
    // The field name appears twice: STRINGS[32], field, STRINGS[33], pattern content, STRINGS[31],
    // field again, then STRINGS[34].
    sb.append(pField).append(STRINGS[33]).append(pContent).append(STRINGS[31]).append(pField).append(STRINGS[34]);
    return sb.toString();
  }

  @Override
  public String buildDeclaration(String table, String schema, String columns, String indexes, int defIndex) {
    StringBuffer sql = new StringBuffer("");
    // A defIndex of 0 or more is written after STRINGS[25]; -1 or lower selects STRINGS[24] with
    // no number.
    if(defIndex > -1) {
      sql.append(STRINGS[25]).append(defIndex);
    } else {
      sql.append(STRINGS[24]);
    }
    // Only STRINGS[23] is inserted, between table and schema, so any separators around columns and
    // indexes must come from the callers' strings.
    sql.append(table).append(STRINGS[23]).append(schema).append(columns).append(indexes);
    return sql.toString();
  }

  @Override
  public String buildRangeDeclaration(String alias, String table, String schema, String columns, long blocSize, long nbreRows, String uniqueKeys, boolean isTrunc) {
    // Only a zero blocSize produces a declaration; any other value gives an empty string. nbreRows
    // is narrowed to int and used as defIndex, so nbreRows 0 gives the numbered form with 0, and a
    // negative value gives the STRINGS[24] form.
    return blocSize == 0L ? buildDeclaration(alias, table, schema, columns, (int) nbreRows) : "";
  }

  @Override
  public boolean openSource(String pCodeAlias,String pUtilisateur,String pMotPasse,String pFichier,String pNomRessource) {
    // Isolation is adjusted only after a successful open. A failure to set it is reported but does
    // not change the true result.
    boolean opened = super.openSource(pCodeAlias,pUtilisateur,pMotPasse,pFichier,pNomRessource);
    if(opened) {
      Connection cnx = connection;
      try {
        // Niveau d'isolation 1 : lecture non validée.
        if(cnx!=null && connection.getMetaData().supportsTransactionIsolationLevel(1)) {
          connection.setTransactionIsolation(1);
        }
      } catch(SQLException e) {
        // The report joins a localized header naming the alias and file to a detail line that
        // carries the file, the driver's error code and its message.
        WDErreurManager.reportError(new String[] {WDMSG.getMessage(STRINGS[27], pCodeAlias, pFichier) + "\n"
            + WDMSG.formatMessage(STRINGS[26], pFichier, String.valueOf(e.getErrorCode()), e.getMessage())});
      }
    }
    return opened;
  }

  @Override
  public boolean execute(String sql, Object[] params) {
    return super.execute(sql, params);
  }

  public String getDefaultSchema() {
    return STRINGS[35];
  }
  
  @Override
  public long count(final HFSource pTable,final ColumnDef pProperty) {
    Statement stat = null;
    long res = -1;
    try {
      StringBuffer sql = new StringBuffer();
      // The query is STRINGS[3], the quoted column name, STRINGS[2] and then the quoted table
      // name.
      sql.append(STRINGS[3]).append(pProperty.getSqlName(true,this)).append(STRINGS[2]).append(pTable.getSqlName(true,this));
      stat = connection.createStatement();
      stat.executeQuery(sql.toString());
      // A result with no row counts as 0; when the query throws, control reaches the final return
      // and gives -1.
      return stat.getResultSet().next() ? stat.getResultSet().getLong(1) : 0;
    } catch (SQLException e) {
      errorCode = e.getErrorCode();
      errorMessage = e.getLocalizedMessage();
    } finally {
      if(stat!=null) {
        try {
          stat.close();
        } catch (SQLException e) {
          errorCode = e.getErrorCode();
          errorMessage = e.getLocalizedMessage();
          // Un échec de fermeture donne -1, même après un comptage réussi.
          return res;
        }
      }
    }
    return res;
  }
  
  /**
   * Lit la valeur de la colonne sous forme de Timestamp.
   * 
   * @param pProperty Objet spécifiant la propriété associée à la donnée.
   * @param pRS ResultSet permettant d'acceder à la donnée.
   * @param pIdx Index de la colonne contenant la donnée.
   * @return Valeur Timestamp de la colonne.
   * @throws SQLException En cas d'exception SQL
   */
  @Override
  protected Object readValue(ColumnDef pProperty,ResultSet pRS,int pIdx) throws SQLException {
    // The property is not consulted, so every column is read with getTimestamp whatever its
    // declared type.
    return pRS.getTimestamp(pIdx);
  }

  @Override
  public Object getDefault() {
    return null;
  }

  @Override
  public boolean isTransactional() {
    return false;
  }

  @Override
  public SqlBuilder createSqlBuilder() {
    // Each call returns a new BasicSqlBuilder that is given this dialect.
    return new BasicSqlBuilder(this);
  }
  
  @Override
  public boolean isAutoIncrement(HFSource pTable, ColumnDef pProperty) {
    return false;
  }
  
  @Override
  public String buildColumnSql(HFSource dest, ColumnDef src) {
    StringBuffer sql = new StringBuffer("");
    // The quoted column name and a space come first. An unlisted type code adds no type keyword,
    // which leaves the name followed by the space.
    sql.append(src.getSqlName(true,this)).append(" ");
    switch(src.getType()) {
      // Codes 2, 39 and 28 are the only ones that append the column length after their keyword.
      // Several codes share a keyword: 11, 14 and 34 all use STRINGS[22], and 25, 27 and 35 all
      // use STRINGS[18].
      case 2:
      case 39:
        sql.append(STRINGS[17]).append(src.getLength()).append("");
        break;
      case 3:
        sql.append(STRINGS[14]);
        break;
      case 4:
        sql.append(STRINGS[20]);
        break;
      case 5:
        sql.append(STRINGS[9]);
        break;
      case 6:
        sql.append(STRINGS[16]);
        break;
      case 7:
      case 41:
        sql.append(STRINGS[12]);
        break;
      case 9:
        sql.append(STRINGS[14]);
        break;
      case 11:
        sql.append(STRINGS[22]);
        break;
      case 12:
        sql.append(STRINGS[19]);
        break;
      case 14:
        sql.append(STRINGS[22]);
        break;
      case 17:
        sql.append(STRINGS[13]);
        break;
      case 24:
        sql.append(STRINGS[5]);
        break;
      case 25:
        sql.append(STRINGS[18]);
        break;
      case 26:
        sql.append(STRINGS[9]);
        break;
      case 27:
        sql.append(STRINGS[18]);
        break;
      case 28:
        sql.append(STRINGS[8]).append(src.getLength()).append("");
        break;
      case 29:
      case 40:
        sql.append(STRINGS[21]);
        break;
      case 30:
        sql.append(STRINGS[7]);
        break;
      case 34:
        sql.append(STRINGS[22]);
        break;
      case 35:
        sql.append(STRINGS[18]);
        break;
      case 36:
        sql.append(STRINGS[11]);
        break;
      case 37:
        sql.append(STRINGS[10]);
        break;
      case 38:
        sql.append(STRINGS[6]);
        break;
      default:
        break;
    }

    // A default clause is written only when the default is non-null and not flagged as
    // default-null; getDefaultValue renders it with 0 as its last argument.
    if(src.getDefault()!=null && !src.isDefaultNull()) { 
      sql.append(STRINGS[15]).append(getDefaultValue(src,src.getDefault(),0));
    }

    // STRINGS[4] is appended only for columns that are neither key nor unique.
    if(!src.isKey() && !src.isUnique()) {
      sql.append(STRINGS[4]);
    }

    return sql.toString();
  }  

  @Override
  public String[] buildDescriptionLines(HFSource h) {
    int j=0; 
    ColumnDef src = null;
    ArrayList<String> l = new ArrayList<String>();
    // The first returned element is built here: STRINGS[29], then the quoted table name, then each
    // non-virtual column definition followed by STRINGS[30].
    StringBuffer b = new StringBuffer(STRINGS[29]);
    b.append(h.getSqlName(true,this)).append("");
    for(Iterator i=h.getElements().values().iterator(); i.hasNext();) {
      src = (ColumnDef)i.next();
      if(!src.isVirtual()) {
        b.append(buildColumnSql(h,src));
        b.append(STRINGS[30]);
      }
      // describeField runs for every column, virtual ones included, and each non-empty result
      // becomes its own element after the declaration.
      String r = describeField(h,src);
      if(r!=null && !r.equals("")) {
        l.add(r.toString());
      }
    }
    // Suppression de la dernière virgule.
    String o = b.toString().trim();
    // The check runs after trim, so whitespace after the last separator does not hide a trailing
    // comma.
    if(o.lastIndexOf(',')==o.length()-1) {
      o = o.substring(0,o.length()-1);
    }
    // The declaration goes in at index 0, ahead of the per-field lines collected during the loop.
    l.add(0,o+"");
    l.trimToSize();
    String[] lines = new String[l.size()];
    // Copies the list into the array in order, with j as the target index.
    for(Iterator<String> i = l.iterator(); i.hasNext();j++) {
      lines[j] = i.next();
    }            
    return lines;
  }

}
