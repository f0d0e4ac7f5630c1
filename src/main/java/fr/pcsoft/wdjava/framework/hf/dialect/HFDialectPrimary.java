/*
 * Adapts the shared HFDialectBase behaviour to one SQL driver. It answers capability queries with
 * fixed values, and it builds query text by joining STRINGS entries with names quoted through this
 * dialect. Schema declarations, value conversion and name quoting are handed to
 * SchemaDeclarations. The methods that run SQL on the inherited connection catch SQLException,
 * store the driver's code and message in the inherited errorCode and errorMessage fields and
 * return a fallback value, so callers read those fields after a false or -1 result.
 */
package fr.pcsoft.wdjava.framework.hf.dialect;

import fr.pcsoft.wdjava.framework.hyperfile.HFFacade;
import fr.pcsoft.wdjava.framework.hyperfile.HFSource;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnDef;
import fr.pcsoft.wdjava.framework.hf.schema.SchemaDeclarations;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.sql.SQLException;
import java.sql.Statement;

public class HFDialectPrimary extends HFDialectBase implements HFFacade {
  /**
   * Holds the text fragments for SQL, the driver name, a type name, error matching and alias
   * building; the static block fills it once, and each method reads it at fixed indexes.
   */
  private static final String[] STRINGS;
  static {
    // Slots are filled out of index order; what a slot means comes only from where it is read, not
    // from its place in this block.
    String[] t = new String[12];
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
    STRINGS = t;
  }

  /**
   * Rewrites the array in place, XORing each char with one of five keys picked by its position
   * modulo 5, then interns the result so equal fragments share one String instance.
   */
  private static String decode(char[] t) {
    for (int tln=t.length, i=0; tln > i;) {
      switch (i % 5) {
        case 0:
          t[i] ^= '\b';
          break;
        case 1:
          t[i] ^= '\020';
          break;
        case 2:
          t[i] ^= '5';
          break;
        case 3:
          t[i] ^= '\f';
          break;
        default:
          t[i] ^= '7';
          break;
      }
      i++;
    }
    return (new String(t)).intern();
  }

  /**
   * Only a one-character input is XORed here; input of any other length comes back as a plain char
   * copy for decode to process.
   */
  private static char[] toChars(String s) {
    char[] r = s.toCharArray();
    if (r.length == 1) {
      r[0] ^= '7';
    }
    return r;
  }

  @Override
  public boolean isAutoIncrement(HFSource pTable,ColumnDef pField) {
    boolean isAI = false;
    Statement stat = null;
    try {
      StringBuffer sql = new StringBuffer();
      // The query is STRINGS[9], the quoted column name, STRINGS[11], the quoted table name and
      // then STRINGS[10]; only the result's metadata is read, never its rows.
      sql.append(STRINGS[9]).append(pField.getSqlName(true,this)).append(STRINGS[11]).append(pTable.getSqlName(true,this)).append(STRINGS[10]);
      
      stat = connection.createStatement();
      stat.executeQuery(sql.toString());

      // The requested field is column 1 of the result, so its metadata flag gives the answer; any
      // SQLException leaves the false default in place.
      isAI = stat.getResultSet().getMetaData().isAutoIncrement(1);
    } catch(SQLException e) {
      errorCode = e.getErrorCode();
      errorMessage = e.getLocalizedMessage();
    } finally {
      // A failure to close is recorded too and overwrites any error stored by the query.
      if(stat!=null) {
        try {
          stat.close();
        } catch(SQLException e) {
          errorCode = e.getErrorCode();
          errorMessage = e.getLocalizedMessage();
        }
      }
    }
    return isAI;
  }
  
  @Override
  public boolean isTransactional() {
    return false;
  }

  @Override
  public boolean isSupported() {
    return true;
  }
  
  @Override
  public boolean hasSchema() {
    return false;
  }

  @Override
  public String getDriverName() {
    return STRINGS[5];
  }

  @Override
  public int getErrorCode() {
    return errorCode;
  }

  @Override
  public String getTypeName(int pFieldType) {
    String result = null;
    switch(pFieldType) {
      // Type codes 42 and 44 share one type name; every other code falls back to the base mapping.
      case 42:
      case 44:
        result = STRINGS[8];
        break;
      default:
        result = super.getTypeName(pFieldType);
        break;
    }
    return result;
  }
  
  @Override
  public Object convertValue(Object pValue,final int pType) {
    return SchemaDeclarations.convertValue(pValue,pType);
  }
  
  @Override
  public String quoteName(String pName) {
    return SchemaDeclarations.withPrefix(pName);
  }

  @Override
  public long count(final HFSource pTable,final ColumnDef pProperty) {
    Statement stat = null;
    long res = -1;
    try {
      StringBuffer sql = new StringBuffer();
      // The query is STRINGS[7], the quoted column name, STRINGS[6] and then the quoted table
      // name.
      sql.append(STRINGS[7]).append(pProperty.getSqlName(true,this)).append(STRINGS[6]).append(pTable.getSqlName(true,this));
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

  @Override
  protected int mapError(SQLException pSqle) {
    // Lecture du message d'erreur pour détecter les cas d'erreur.
    String msg = pSqle.getMessage().toLowerCase();
    // Matching runs on the lower-cased message. A prefix match on STRINGS[4] is checked before a
    // substring match on STRINGS[3], and any other message maps to 99.
    if(msg.startsWith(STRINGS[4])) {
      return 70018;
    } else if(msg.indexOf(STRINGS[3])>=0) {
      return 1;
    } else {
      return 99;
    }
  }
  
  @Override
  public boolean openSource(String pCodeAlias,String pUtilisateur,String pMotPasse,String pFichier,String pNomRessource) {
    // Complète le code alias lorsqu'il est vide ou sans préfixe.
    String alias = pCodeAlias;
    String fileName = pFichier;
    // An empty alias is built from the file name. An empty file name becomes the application name
    // plus STRINGS[0], a name without a dot gets STRINGS[0] appended, and the result is prefixed
    // with STRINGS[2]; for example, a file name that contains '.' is only prefixed.
    if(alias.equals("")) {
      if(fileName.equals("")) {
        fileName = WDProjet.getInstance().getNomApplication()+STRINGS[0];
      }
      if(fileName.indexOf('.')==-1) {
        fileName+=STRINGS[0];
      }
      alias = STRINGS[2]+fileName;
    } else {
      // The prefix test ignores case. For a non-empty alias the caller's file name is passed on
      // unchanged.
      if(!alias.toLowerCase().startsWith(STRINGS[1])) {
        alias = STRINGS[2]+pCodeAlias;
      }
    }
    return super.openSource(alias,pUtilisateur,pMotPasse,fileName,pNomRessource);
  }
  
  @Override
  public String buildColumnSql(HFSource pTable,ColumnDef pField) {
    return SchemaDeclarations.describeField(pTable,pField);
  }

  @Override
  public String buildDeclaration(String table, String schema, String columns, String indexes, int defIndex) {
    return SchemaDeclarations.buildDeclaration(table, schema, columns, indexes, defIndex);
  }
  
  @Override
  public String buildRangeDeclaration(String alias, String table, String schema, String columns, long blocSize, long nbreRows, String uniqueKeys, boolean isTrunc) {
    return SchemaDeclarations.buildRangeDeclaration(alias, table, schema, columns, blocSize, nbreRows, uniqueKeys, isTrunc);
  }
  
  @Override
  public String[] buildDescriptionLines(HFSource h) {
    return SchemaDeclarations.buildDescriptionLines(h);
  }

}
