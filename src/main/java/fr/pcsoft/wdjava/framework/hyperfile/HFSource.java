/*
 * Implements a data source over one HF data file that works in three modes: the local engine
 * (state 1), a remote session (state 2), or no engine handle (state 3), where reads, seeks, writes
 * and counts are built as SQL text for a WDHF_Connexion. getConnection opens the engine side
 * lazily and sets state, so most methods call it before they test state. Columns sit in fields,
 * keyed by normalized lower-case name and indexed 0 to n-1 in insertion order; values,
 * cachedRecords and backupValues are row arrays that use those indices. Offline pages are cached
 * in RecordSet objects on the columns, the filter in cachedValue, and saved positions in
 * attributes.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemote;
import fr.pcsoft.wdjava.api.WDHF.WDHF;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDSerie;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.rmi.RemoteRecord;
import fr.pcsoft.wdjava.framework.hf.rmi.SessionState;
import fr.pcsoft.wdjava.framework.hf.sql.SqlExpressions;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.hf.dialect.BaseDialect;
import fr.pcsoft.wdjava.framework.hf.dialect.HFDialectBase;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Set;

/**
 * Source de données HyperFile.
 */
public class HFSource extends WDDataAccess implements HFResourceLookup, HFFacade {

	// separateur utilise pour construire le chemin d'acces
   private static final String separator;

   /**
    * Table of 88 text entries filled by the static block and read only by index; many are appended
    * as fragments to built SQL and others serve as message keys or patterns, so an index here must
    * match the order of the assignments below.
    */
   private static final String[] messages;

   /**
    * Characters that end a bare word in translateCondition, looked up with Arrays.binarySearch for
    * each character of the word.
    */
   private static final char[] emptyChars;

   /**
    * Words that translateCondition treats as logical operators; entries 33 and 38 both emit
    * messages[38], and entries 29 and 32 both emit messages[29].
    */
   private static final String[] keyNames;

   /**
    * Shared fallback returned by getConnexion2 when connectionName is empty or names no known
    * connection; it is built once in the static block with type 16, the same value typeBase starts
    * at.
    */
   private static WDHF_Connexion defaultConnexion;

   /**
    * Connection name that applyConnexion falls back to when given an empty name;
    * setDefaultConnexion stores it only while no explicit connectionName is set, and createCopy
    * passes it on to child sources.
    */
   protected String defaultConnexion2;

   /**
    * File name returned by getFileName; it is the key in the session registry, appears in error
    * messages and, when no path is known, serves as the database name.
    */
   protected String defaultName = "";

   /**
    * Physical name set by setPhysicalNameDesc; getDatabaseName uses it when lastError is null, and
    * hasField records it through addPath when asked with an empty name.
    */
   private String defaultPath = "";

   /**
    * Access string built by addPath from the file name and paths joined with separator;
    * getDatabaseName keeps the part before the first separator and closeCursor drops that part.
    */
   private String lastError = null;

   /**
    * Name looked up in the session context; empty means the shared defaultConnexion is used.
    */
   protected String connectionName = "";

    /**
     * Libelle de la source de donnees.
     */
   private String abbreviation = null;

    /**
     * Cette Hashmap contient la liste des colonnes définie dans cette source, associée à leur nom (en minuscule).
     */
   protected LinkedHashMap fields = new LinkedHashMap();

   /**
    * Key column set by addField for each column whose isKey is true, so the last one added wins;
    * it shortens getFilesInOrder to at most two columns and gives checkHandle and isAccessible
    * their key.
    */
   protected ColumnDef currentField = null;

   /**
    * Position stamp handed to each RecordSet and restored on the linked query cursor by
    * releaseSession; readRecords restarts a record set whose getType is below it. reset and
    * closeCursor set it back to 0, and getFieldCount returns it.
    */
   protected int cursorPosition = 0;

   /**
    * When set, readRecords seeds a restarted record set with backupValues, or with cachedRecords
    * if there is none.
    */
   protected boolean closed = false;

   /**
    * Outcome of the last read or move: the engine paths copy it from isChanged or isModified,
    * restoreState takes it from isFinished, and the read methods return their own result ANDed
    * with it.
    */
   protected boolean changed = false;

   /**
    * Engine activity flag refreshed after each local move and by restoreState; it is separate from
    * isActive, which tests state.
    */
   protected boolean active = true;

   /**
    * Row last accepted by setParameters, stored without copying; saveRecord, insertRow and the
    * paging queries use it as the original key values in their conditions.
    */
   protected Object[] cachedRecords = null;

   /**
    * Working row, indexed by ColumnDef.getIndex; null until a read, setValues or a first write
    * fills it, often through getRowValues.
    */
   protected Object[] values = null;

   /**
    * Optional saved row that readRecords prefers over cachedRecords when reseeding a record set;
    * reset and closeCursor drop it.
    */
   protected Object[] backupValues = null;

   /**
    * Current filter, set by evaluateCall and evaluateCondition; it counts as applied only while
    * connected is also true, which hasRequest checks.
    */
   protected QualifiedName cachedValue = null;

   /**
    * Whether the filter in cachedValue is applied; setFiltered changes it only while a filter
    * exists, and closeSession and closeCursor clear it.
    */
   protected boolean connected = false;

   /**
    * Browse item set by setCurrentItem or setLinkedTo; getItemOrDefault and evaluateCondition fall
    * back to it.
    */
   protected ColumnDef currentItem = null;

   /**
    * Cache for getReferenceColumn, cleared by reset.
    */
   protected ColumnDef auxColumn = null;

   /**
    * Saved positions keyed by Integer cursor id, created lazily by registerRecord and read by
    * GetHFResultat; openFile removes an entry after one use unless the buffered flag is set.
    */
   protected HashMap attributes = null;

   /**
    * Memo of isAccessible: the first connection asked decides the answer for every later call
    * until reset clears it; createCopy passes it to child sources.
    */
   protected Boolean cachedResult = null;

   /**
    * Set once openTable's probe query succeeds without an engine handle; getConnexion2 then stops
    * calling openTable, and addPath switches from replacing the access string to appending to it.
    */
   protected boolean alreadyConnected = false;

   /**
    * Set by openTable when opened with mode 1; writeRecord, addRecord and findRecord report
    * messages[18] while it is set.
    */
   protected boolean forceConnect = false;

    /**
     * Connexion courante a utiliser pour cette source
     */
   protected HFRemote connexionConfig = null;

	// 2 : accès distant (RMI)
   protected byte state = 0;

	/**
	 * Handle du fichier.
	 */
   long handle = -1L;

   /**
    * Returned by isNullSupported: when false, assignFrom replaces null source values with an empty
    * number or string.
    */
   protected boolean keepOpen;

   /**
    * hasPendingChanges reports whether it holds any entry; duplicate clones it and release empties
    * it.
    */
   private ArrayList childList = null;

   /**
    * Source this one was created from by addFile; isFieldDefined asks it to release a dependent,
    * and getNomDecrit reports its name.
    */
   protected HFSource parent = null;

   /**
    * When false, offline selects run without a row limit (-1) and the resulting record set is
    * marked fully loaded. getFilesInOrder recomputes it, so it must run before the limit is
    * chosen.
    */
   protected boolean countEnabled = true;

   /**
    * New-record marker that getNouvelEnregistrement reports for inactive sources: setParameters
    * clears it, setItemValue and reset set it.
    */
   private boolean dirty = true;

   /**
    * 16 by default; applyConnexion copies the connection's base type for HF connections and sets
    * 17 for accepted non-HF ones, which isTypeBase17 tests.
    */
   private int typeBase = 16;

   /**
    * Memo of getCount; -1 means not yet obtained, so a failed call is retried on the next one.
    */
   private int count = -1;

	/**
	 * Column whose generated value applyFlag reads back after a successful write that is not a
	 * refresh.
	 */
	protected ColumnDef autoIdColumn = null;

	/**
	 * Match flag from the last local matchHandle read; matchHandle also requires it for its own
	 * result, and setMatching overrides it.
	 */
	protected boolean found = false;

	/**
	 * Out-of-file flag from the last local matchHandle read; isOut returns it unless state is 1.
	 */
	protected boolean outside = true;

	/**
	 * applyFlag and matchHandle take the session path when this is 2, and the local engine path
	 * otherwise.
	 */
	protected byte mode = 0;

	/**
	 * Quoted lower-case names of the child sources added by registerChild.
	 */
	private ArrayList childNames;

	/**
	 * pushState increments this counter on each successful offline addRecord or findRecord.
	 */
	protected int saveCount = 0;

	protected boolean savedFlag = false;

	/**
	 * pushState points savedValues at this array without copying it.
	 */
	protected Object[] currentValues = null;

	protected Object[] savedValues = null;

	/**
	 * Names of dependent sources walked by releaseDependents, which removes each entry it
	 * releases.
	 */
	private ArrayList dependentNames;

    /**
     * Returned by getParameterValues; findRowIndex needs it when the source is inactive and passes
     * it to executeUpdate as the comparison row.
     */
    protected Object[] records = null;

    /**
     * Set by readMemo on a successful remote memo read; its catalog is appended to executeUpdate
     * and countRecords conditions, and validate checks it.
     */
    protected QualifiedName qualifiedName = null;

    /**
     * Set by readMemo and by validate when a filter description exists without an applied filter.
     */
    protected boolean aborted = false;

    /**
     * Index handed to each column's bind call in openFile.
     */
    protected int indexCurrentField = 0;

    /**
     * Copied from FetchResult.isFound by openFile; closeTable clears it when a statement fails.
     */
    protected boolean interception = false;

    /**
     * Copied from FetchResult.hasMore by openFile; closeTable sets it back to true when a
     * statement fails.
     */
    protected boolean cloture = true;

    /**
     * Cleared by modifyTable once the offline table creation succeeds.
     */
    protected Object[] pendingFiles = null;

    /**
     * Restored from FetchResult.getSource when openFile gets flag 8; the column with the same name
     * is then marked selected.
     */
    protected QualifiedName dbAccess = null;

    /**
     * Restored from FetchResult.isCached together with dbAccess.
     */
    protected boolean updated = false;

   static {

      // The size must equal the number of assignments below, eight groups of eleven for 88 entries
      // at indices 0 to 87; one more entry needs a larger array, or the block throws
      // ArrayIndexOutOfBoundsException.
      messages = new String[88];
      // separator is built first because getDatabaseName, closeCursor and addPath split and join
      // the access string on it.
      separator = charsToString(stringToChars(""));
      // Each assignment post-increments this counter, so an entry's index is its position in the
      // list; inserting a line shifts every later index used in the class.
      int _cpt = 0;

      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));

      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));

      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));

      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));

      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));

      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));

      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));

      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));
      messages[_cpt++] = charsToString(stringToChars(""));

      emptyChars = new char[] {};
      // Built only after the table is full, since it copies entries 38, 33, 29 and 32 by index.
      keyNames = new String[] { messages[38], messages[33], messages[29], messages[32] };
      // Constructed last because it needs charsToString ready; getConnexion2 returns it whenever
      // no named connection applies.
      defaultConnexion = new WDHF_Connexion(charsToString(stringToChars("")), 16);
   }

   /**
    * A new source starts in state 3, meaning no engine handle; getConnection later moves it to 1
    * or 2.
    */
   public HFSource(String theDefaultName) {
      state = 3;
      defaultName = theDefaultName;
   }

   // Restores the saved cursor position on the linked query's cursor.
   private void releaseSession() {
      // Only acts when a filter is recorded and the column it names executes and has a cursor; the
      // cursor is then made cacheable again.
      if (cachedValue != null) {
         ColumnDef col = (ColumnDef)getQuery(cachedValue.getName());
         if (col != null && col.execute() && col.getCursor() != null) {
            col.getCursor().setPosition(cursorPosition);
            col.getCursor().setCacheable(true);
         }
      }
   }

   // Releases the handle of this source and those still held by its items.
   private void flushPending() {
      // Nothing is released unless the connection was opened and a file handle is held.
      if (connexionConfig != null && handle != -1L) {
         long[] handles;
         int i;
         if (state == 2) {
            try {
               getConnection().start(handle);
            } catch (IoFailure var6) {
               WDErreurManager.handleThrowable(var6);
            } catch (HFRuntimeException var7) {
               WDErreurManager.showError(var7);
            }

         } else {
            // Sized for every column, then trimmed to the i handles actually taken; for 5 columns
            // of which 2 have position -1, three handles are collected and copied into a length-3
            // array.
            handles = new long[fields.size()];
            i = 0;

            for (ColumnDef col : (Collection<ColumnDef>)fields.values()) {
               if (col.getPosition() != -1L) {
                  handles[i] = col.getHandle();
                  // Each collected column handle is cleared so that the column obtains a fresh one
                  // later.
                  col.setHandle(-1L);
                  i++;
               }
            }

            if (i < handles.length) {
               long[] tmphandle = new long[i];
               System.arraycopy(handles, 0, tmphandle, 0, i);
               handles = tmphandle;
            }

            try {
               getHFHandle().releaseHandles(handles);
               getHFHandle().setHandle(handle);
            } catch (WDException var10) {
               WDErreurManager.throwMessage(var10.getMessage());
            } finally {
               // The file handle is cleared even when releasing throws, so a second local flush
               // does nothing.
               handle = -1L;
            }

         }
      }
   }

   /**
    * Converts a series value into the row string that buildRowString builds for the column; any
    * other value, including null, comes back unchanged.
    */
   private WDObjet convertSeries(ColumnDef col, WDObjet valeur) {
      if (col.isEnabled() && valeur != null && valeur.isSerie()) {
         valeur = buildRowString(col, ValueConverter.objectsToStrings(((WDSerie)valeur).getTabValeurs()));
      }

      return (WDObjet)valeur;
   }

// Traduit une condition de filtre ; les noms de colonnes rencontrés sont ajoutés à pColumnsName
private String translateCondition(String pQCString, LinkedList pColumnsName)
{
	// Builds the translated condition while scanning one character at a time; pColumnsName
	// collects column names in the order met, so a later quoted value can be formatted for the
	// last one.
	java.lang.StringBuffer tempSB=new java.lang.StringBuffer("");

	int nbParenthesesOuvrantes=0;
	int nbParenthesesFermantes=0;
	String operateurCompar="";
	String operateurlogique="";
	String lastToken="";
	// finFct flips on each operand: true after the left side of a comparison, false after the
	// right side; still true at the end means a comparison without its second operand.
	boolean finFct=false;
	// dernPartieOp is true after a left operand until a comparison operator consumes it; each
	// comparison operator reports an error when it is not set.
	boolean dernPartieOp=false;
	// finChaine is true after a complete comparison, which a logical operator needs before it; a
	// new operand while it is set is reported as a lacking operator.
	boolean finChaine=false;
	// attenteOperande is true after a logical operator until the next operand appears.
	boolean attenteOperande=false;

	int longeurQC=pQCString.length();	
	// The formatter renders values for numeric columns; getConnexion2 with both flags false always
	// yields a connection here.
	SqlFormatter spk=openDBAccess();
				
	for(int i=0 ; i<longeurQC ; i++)
	{
		char car=pQCString.charAt(i);
		switch(car)
		{
		case ' ':
			tempSB.append(' ');
			break;
		case '(':
			tempSB.append(car);
			nbParenthesesOuvrantes++;
			break;
		case ')':
			tempSB.append(car);
			nbParenthesesFermantes++;
			break;
		case '=':
			// '=' and '==' both emit messages[31]; when the next non-blank character is '=', i
			// skips the blanks and that character, so 'A = = 3' is read as one operator.
			operateurCompar=String.valueOf(car);
			int indexp1=countWhitespaceAfter(pQCString,i);
			char c2=pQCString.charAt(i+1+indexp1);
			if(c2=='=')
			{
			    indexp1++;
			    i+=indexp1;
			    operateurCompar+=c2;//"=="
			}
			tempSB.append(messages[31]);
			if(!dernPartieOp) reportError(WDMSG.formatMessage(messages[35],operateurCompar));
			dernPartieOp=false;
			break;
		case '>':
			// '>' and '>=' are copied through, the second character appended after any blanks
			// between them are skipped, so '> =' becomes '>='.
			tempSB.append(car);
			operateurCompar=String.valueOf(car);
			indexp1=countWhitespaceAfter(pQCString,i);
			c2=pQCString.charAt(i+1+indexp1);
			if(c2=='=')
			{
			    tempSB.append(c2);
			    indexp1++;
			    i+=indexp1;
			    operateurCompar+=c2;//">="
			}	
			if(!dernPartieOp) reportError(WDMSG.formatMessage(messages[35],operateurCompar));
			dernPartieOp=false;			
			break;
		case '<':
			// '<' may pair with '=' or '>', giving '<=' or '<>' in the output.
			tempSB.append(car);
			operateurCompar=String.valueOf(car);
			indexp1=countWhitespaceAfter(pQCString,i);
			c2=pQCString.charAt(i+1+indexp1);
			if(c2=='='||c2=='>')
			{
				tempSB.append(c2);
				indexp1++;
				i+=indexp1;
				operateurCompar+=c2;//"<=" ou bien "<>"
			}
			if(!dernPartieOp) reportError(WDMSG.formatMessage(messages[35],operateurCompar));
			dernPartieOp=false;
			break;
		case '~':
			// '~' must be followed, after blanks, by '=', '~' or ']'; the first two forms are
			// reported through messages[41], and '~]' emits messages[40], the fragment
			// formatOperand uses for its case 2 and 64 comparisons.
			operateurCompar=String.valueOf(car);
			indexp1=countWhitespaceAfter(pQCString,i);
			c2=pQCString.charAt(i+1+indexp1);
			if(c2!='='&&c2!='~'&&c2!=']')
			{
				reportError(WDMSG.formatMessage(messages[35],operateurCompar));
			}
			else
			{
				indexp1++;
				i+=indexp1;
				operateurCompar+=c2;
			}
			switch(c2)
			{
			 case '=':
			 case '~':
			  reportError(WDMSG.formatMessage(messages[41],operateurCompar));
			  break;
			 case ']':
			  tempSB.append(messages[40]);
			  break;
			default:
			  break;
			}
			if(!dernPartieOp) reportError(WDMSG.formatMessage(messages[35],operateurCompar));
			dernPartieOp=false;
			break;
		case ']':
			// ']' and ']=' both emit messages[40].
			operateurCompar=String.valueOf(car);
			indexp1=countWhitespaceAfter(pQCString,i);
			c2=pQCString.charAt(i+1+indexp1);
			if(c2=='=')
			{
				indexp1++;
				i+=indexp1;
				operateurCompar+=c2;
			}
			tempSB.append(messages[40]);
			if(!dernPartieOp) reportError(WDMSG.formatMessage(messages[35],operateurCompar));
			dernPartieOp=false;
			break;
		case '\'':
			// A quoted literal runs to the next quote with no escape, so a value cannot contain a
			// quote; the quote characters themselves are not kept in nouvChaine.
			java.lang.StringBuffer nouvChaine=new java.lang.StringBuffer("");
			car = pQCString.charAt(i+1);
			i++;
			while(i<longeurQC)//seul peut le faire sortir car=''' or i=longeurQC
			{
			  car=pQCString.charAt(i);
			  if(car=='\'') break;
			  nouvChaine.append(car);
			  i++;
			}
			if(i>=longeurQC)
			{
				reportError(WDMSG.formatMessage(messages[37]));//il manque une quote fermante
				break;
			}
			if(dernPartieOp||(finChaine)) //si avant cette chaîne il manque un opérateur logique ou de comparaison...
			{
				reportError(WDMSG.formatMessage(messages[35],nouvChaine.toString()));
			}
			// A literal on the right side is rendered according to the operator just read; on the
			// left side it is kept quoted and waits for a comparison operator.
			finFct=!finFct;
			if(!finFct)
			{
				String valNumCristallin=null;
				// For ']' or messages[34] the literal is wrapped in messages[28] and messages[36].
				if(operateurCompar.equals("]")||operateurCompar.equals(messages[34]))
				{
				  tempSB.append(messages[28]+nouvChaine.toString()+ messages[36]);
				  finChaine=true;
				}
				else
				{
				  // For messages[30] the literal is quoted and followed by messages[36]; the break
				  // here leaves the quote case early, so lastToken is not updated for this
				  // operand.
				  if(operateurCompar.equals(messages[30]))
				  {
					tempSB.append("'"+nouvChaine.toString()+messages[36]);
					finChaine=true;
					break;
				  }
				  else
				  {
					String val=nouvChaine.toString();
					// Otherwise the value is formatted for the last column named before it:
					// numeric columns get spk.formatValue of the converted value, other or unknown
					// columns a quoted string. For AGE='30' with a numeric AGE, the 30 goes
					// through formatValue.
					String nomChamp=(String)(pColumnsName.size()>0?pColumnsName.getLast():"");
					ColumnDef fr = (ColumnDef)getQuery(nomChamp);
					if(fr!=null && fr.isNumeric())//que pour les numériques ou assimilés
					{
						valNumCristallin = spk.formatValue(fr,fr.toValue(new WDChaine(val)),0);
					    tempSB.append(valNumCristallin);
					}else tempSB.append("'"+nouvChaine.toString()+"'");
					finChaine=true;
				  }
				}
			}
			else
			{
				tempSB.append("'"+nouvChaine.toString()+"'");
				dernPartieOp=true;
				attenteOperande=false;
			}
			lastToken=nouvChaine.toString();
			break;
		default:
			// A bare word runs until a character in emptyChars or the end of the text; afterwards
			// i sits on the stop character.
			java.lang.StringBuffer nouvMot=new java.lang.StringBuffer("");
			while(i<longeurQC)
			{
			  car=pQCString.charAt(i);
			  // emptyChars must stay sorted ascending, since binarySearch on an unsorted array can
			  // miss a separator and run the word into the next token.
			  if(Arrays.binarySearch(emptyChars,car)>=0) break;
			  nouvMot.append(car);
			  i++;
			}
			String sNouvMot=nouvMot.toString();//le mot
			// keyNames must be sorted ascending and held in upper case, because the word is
			// upper-cased before the binary search.
			int ret = Arrays.binarySearch(keyNames,sNouvMot.toUpperCase());//Determiner si c'est un opérateur logique ou une colonne
			if (ret >= 0)//operateur logique ?
			{
				if(!finChaine) reportError(WDMSG.formatMessage(messages[35],sNouvMot));
				// Both synonym pairs collapse to one output fragment each; the word itself is
				// still kept in operateurlogique for the final error check.
				if((sNouvMot.equalsIgnoreCase(messages[33])) || sNouvMot.equalsIgnoreCase(messages[38]))
				{
					tempSB.append(messages[38]);
				}
				else
				{
					if((sNouvMot.equalsIgnoreCase(messages[29])) || (sNouvMot.equalsIgnoreCase(messages[32])))
					{
						tempSB.append(messages[29]);
					}
				}
				operateurlogique=sNouvMot;
				finChaine=false;
				attenteOperande=true;
				// The for loop's i++ would skip the character that stopped the word, so i steps
				// back one.
				i--;
				break;
			}
			//endof Determiner si c'est un opérateur logique ou une colonne
			if(dernPartieOp||finChaine)
			{
				reportError(WDMSG.formatMessage(messages[35],sNouvMot));//il manque un opérateur logique par exemple
			}
			// A word is an operand just like a literal: on the left side it waits for an operator,
			// on the right side it completes a comparison.
			finFct=!finFct;
			if(finFct)
			{
				dernPartieOp=true;
				attenteOperande=false;
			}
			else finChaine=true;
			// A word counts as numeric when Double.parseDouble accepts it, such as 3, -2.5 or 1e3;
			// numbers are copied as written and never added to pColumnsName.
			boolean bNumerique=true;
			try
			{
				Double.parseDouble(sNouvMot);
			}
			catch(NumberFormatException e)
			{
			    bNumerique=false;
			}
			if(bNumerique==false)//Déterminer si c'est un champ
			{
				// While the session reports isLocked the name is copied as written; otherwise it
				// goes through StringUtils.quote.
				if(!isLocked())
				{
					String nouvMotAP = StringUtils.quote(nouvMot.toString());
					tempSB.append(nouvMotAP);
				}
				else tempSB.append(nouvMot.toString());
				
				String s = nouvMot.toString();
				// A 'File.Column' prefix must match getFileName, compared through
				// StringUtils.compare with flag 20, and is stripped before the name is recorded,
				// so 'Client.Nom' records 'Nom'.
				int point=nouvMot.toString().indexOf('.');
				if(point>=0)
				{
					String s1 = s.substring(0,point);
					if(StringUtils.compare(getFileName(),s1,20)!=0)
					{
						reportError(WDMSG.formatMessage(messages[39],s1));//préfixe différent du fichier
					}
					point++;
					s=s.substring(point,s.length());
				}
				pColumnsName.add(s);
				lastToken=nouvMot.toString();
			}
			else//==> valeur numérique
			{
				tempSB.append(nouvMot.toString());
				lastToken=nouvMot.toString();
			}
			// Same step back as for logical operators, so the stop character is processed next.
			i--;
		}//fin switch
	}//fin for
	// Parentheses are compared by total count only, not by nesting.
	if(nbParenthesesOuvrantes<nbParenthesesFermantes)reportError(WDMSG.formatMessage(messages[35],")"));//il manque une parenthèse ouvrante
	if(nbParenthesesOuvrantes>nbParenthesesFermantes)reportError(WDMSG.formatMessage(messages[35],"("));//il manque une parenthèse fermante
	if(dernPartieOp) reportError(WDMSG.formatMessage(messages[35],lastToken));//il n'y a rien après ce token
	if(finFct) reportError(WDMSG.formatMessage(messages[35],operateurCompar));//comparaison sans second opérande
	if(attenteOperande) reportError(WDMSG.formatMessage(messages[35],operateurlogique));//opérateur logique sans opérande qui suit
		
	return tempSB.toString();
}

	/**
	 * Each child is registered once in childNames and once in the session, queries through
	 * addQuery and plain files through addRequest; addFile checks lookupRequest beforehand for a
	 * duplicate name.
	 */
	private void registerChild(HFSource source)
	{
		if(childNames==null)
		{
			childNames=new ArrayList();
		}
		childNames.add(StringUtils.quote(source.getFileName().toLowerCase()));
		if(source.isRequete())
		{
			HFSessionContext.getCurrentOrCreate().addQuery((HFRequete)source);
		}
		else
		{
			HFSessionContext.getCurrentOrCreate().addRequest(source);
		}
	}

	/**
	 * A later call with the same id replaces the earlier FetchResult.
	 */
	private final void registerRecord(Integer n,FetchResult a)
	{
		if(attributes==null)
		{
			attributes=new HashMap();
		}
		attributes.put(n,a);
	}

	/**
	 * Driver and connection string come from getConnexion2 with both flags false, so reporting an
	 * error never opens the table; they stay empty when no connection is found.
	 */
	private final void addClause(String pConnexion, String pBase, int pTypeErreur, String pContexte)
	{
		String driverJDBC="";
		String chaineConnexion="";
		WDHF_Connexion cnx=getConnexion2("",false, false);
		if(cnx!=null)
		{
			driverJDBC=cnx.getDriverJDBC();
			chaineConnexion=cnx._getSourceConnexion();
		}
		HFConnexionManager.raiseErrorWithDetails(pConnexion,pTypeErreur,pContexte,getFileName(),pBase,driverJDBC,chaineConnexion);
	}

	/**
	 * Writes values as the current record. bRefresh true skips reading a generated value back;
	 * addRecord passes its write-mode flag here.
	 */
	private boolean applyFlag(int pTypePrise, boolean bRefresh)
	{
		HFRemote cx=getConnection();
		boolean bResultat=false;
		try
		{
			// The session write with a column index returns a SessionState whose first value is
			// the generated id; a null state counts as failure.
			if(mode==2)
			{
				SessionState ss=new SessionState();
				ss.setValues(values);
				if(autoIdColumn!=null&&bRefresh==false)
				{
					ss=cx.write(ss,autoIdColumn.getIndex(),handle,pTypePrise);
					if(ss!=null)
					{
						bResultat=ss.isLocked();
						if(bResultat)
						{
							values[autoIdColumn.getIndex()]=ss.getValues()[0];
						}
					}
					else
					{
						bResultat=false;
					}
				}
				else {
					bResultat=cx.write(ss,handle,pTypePrise);
				}
			}
			else{
				// The whole row is pushed into the engine before the write.
				getHFHandle().setRecord(handle,fields.values().toArray(),values);
				bResultat=getHFHandle().write(handle, pTypePrise);
				if(bResultat && bRefresh==false )
				{
					if(autoIdColumn!=null)
					{
						try
						{
							// Type 24 columns are read back as Long, others as Integer; an
							// IllegalArgumentException refreshes the column and reads once more,
							// and a second one propagates.
							if(autoIdColumn.getType()==24){
								values[autoIdColumn.getIndex()]=new Long(getHFHandle().getLong(autoIdColumn.getName()));
							}
							else    {
								values[autoIdColumn.getIndex()]=new Integer(getHFHandle().getInt(autoIdColumn.getName()));
							}
						}
						catch(IllegalArgumentException wdCaughtException)
						{
							// la colonne est relue avant de redemander la valeur
							autoIdColumn.refresh(getConnection(),handle);
							if(autoIdColumn.getType()==24){
								values[autoIdColumn.getIndex()]=new Long(getHFHandle().getLong(autoIdColumn.getName()));
							}
							else    {
								values[autoIdColumn.getIndex()]=new Integer(getHFHandle().getInt(autoIdColumn.getName()));
							}
						}
					}
				}
			}
		}
		catch(HFRuntimeException wdCaughtException)
		{
			// Exceptions are reported and return at once, so checkError runs only for a plain
			// false result.
			WDErreurManager.showError(wdCaughtException);
			return bResultat;
		}
		catch(IoFailure wdCaughtException)
		{
			WDErreurManager.showException(wdCaughtException);
			return bResultat;
		}	
		if(!bResultat)
		{
			try
			{
				HFConnexionManager.checkError(getConnection());
			}
			catch(HFRuntimeException wdCaughtException)
			{
				WDErreurManager.showError(wdCaughtException);
			}
		}
		return bResultat;
	}

	/**
	 * Reads the record at mut with lock mode pTypePrise. The local path refreshes values and the
	 * found and outside flags; the result needs both a successful read and found, and the session
	 * path leaves found as it was.
	 */
	private boolean matchHandle(long mut, int pTypePrise)
	{
		HFRemote cx=getConnection();
		boolean bResultatTotal=false;
		try
		{
			if(mode==2)
			{	
				SessionState ss=cx.find(handle,mut,pTypePrise);
				bResultatTotal=restoreState(ss,ss.isLocked());
			}
			else{
				bResultatTotal=getHFHandle().read(handle,mut,pTypePrise);
				if(bResultatTotal) refreshValues();
				found=getHFHandle().isFound(handle);
				outside=getHFHandle().isOutside(handle);
			}
			if(!bResultatTotal) HFConnexionManager.checkError(getConnection());
		}
		catch(HFRuntimeException wdCaughtException)
		{
			WDErreurManager.showError(wdCaughtException);
		}
		catch(IoFailure wdCaughtException)
		{
			WDErreurManager.showException(wdCaughtException);
		}
		return bResultatTotal && this.found;
	}

	/**
	 * Méthode de positionnement sur une valeur de rubrique.<br>
	 *
	 * @param pChaineNom WDObjet
	 * @return boolean
	 */
	private boolean formatField(ColumnDef pColumnDef, WDObjet pChaineNom, boolean pVerrou, boolean pEcriture, int pNbCar)
	{
		// getConnection runs first because it may open the file and set state, which the branch
		// below tests. pEcriture picks a forward or backward seek, binary memo values use the
		// binary variant, and pNbCar is passed through unchanged.
		HFRemote hf = getConnection();
		boolean bResult = false;
		try
		{

			if (state == 2)
			{
				SessionState lTemp;
				if (pEcriture)
				{
					if (pChaineNom.isMemoBinaire())
					{
						lTemp = hf.seekForwardBinary(pVerrou, handle, pColumnDef.getRemoteIndex(), pChaineNom.getDonneeBinaire(), pNbCar);

					}
					else
					{
						lTemp = hf.seekForwardText(pVerrou, handle, pColumnDef.getRemoteIndex(), pChaineNom.getString(), pNbCar);
					}
				}
				else
				{
					if (pChaineNom.isMemoBinaire())
					{
						lTemp = hf.seekBackwardBinary(pVerrou, handle, pColumnDef.getRemoteIndex(), pChaineNom.getDonneeBinaire(), pNbCar);

					}
					else
					{
						lTemp = hf.seekBackwardText(pVerrou, handle, pColumnDef.getRemoteIndex(), pChaineNom.getString(), pNbCar);
					}
				}

				bResult = restoreState(lTemp, lTemp.isLocked());

			}
			else
			{
				// position mémorisée dans la colonne, recalculée si elle n'est plus valide

				long position = pColumnDef.getCursorPosition();
				if (pEcriture)
				{
					try
					{
						// A stale stored position makes the engine throw IllegalArgumentException;
						// the position is found again by item name, stored in the column and used
						// for one retry, and a second exception propagates.
						bResult = getHFHandle().seekForward(pVerrou, handle, position, pChaineNom,
								pNbCar);
					}
					catch (IllegalArgumentException e)
					{
						// eventuelle anomalie sur le n° de colonne
						long posCursor = getHFHandle().findItemPosition(handle, pColumnDef.getItemName());
						pColumnDef.setCursorPosition(posCursor);
						bResult = getHFHandle().seekForward(pVerrou, handle, posCursor, pChaineNom,
								pNbCar);
					}
				}
				else
				{
					try
					{
						bResult = getHFHandle().seekBackward(pVerrou, handle, position, pChaineNom,
								pNbCar);
					}
					catch (IllegalArgumentException e)
					{
						// eventuelle anomalie sur le n° de colonne
						long posCursor = getHFHandle().findItemPosition(handle, pColumnDef.getItemName());
						pColumnDef.setCursorPosition(posCursor);
						bResult = getHFHandle().seekBackward(pVerrou, handle, posCursor, pChaineNom,
								pNbCar);
					}
				}
				// values is refreshed only when the seek succeeded, while changed and active are
				// read back either way.
				if (bResult)
				{
					refreshValues();
				}

				// Mise à jour de l'état
				changed = getHFHandle().isChanged(handle);
				active = getHFHandle().isActive(handle);
			}

			if (!bResult)
			{
				// échec : vérification de l'erreur
				HFConnexionManager.checkError(getConnection());
			}
		}
		catch (HFRuntimeException excp)
		{
			WDErreurManager.showError(excp);
		}
		catch (HFAccessException e)
		{
			WDErreurManager.handleWDException(e);
		}

		// The caller sees success only when the engine also reports the record as changed.
		return bResult && changed;
	}

	/**
	 * Lecture du premier ou du dernier enregistrement selon la rubrique.<br>
	 *
	 * @return boolean
	 */
	private boolean readBoundary(ColumnDef pColumnDef, boolean pVerrou, boolean pPremier, int pOptions)
	{
		// Same structure and same stale-position recovery as formatField; pPremier selects
		// readFirst or readLast, and pOptions goes through untouched.
		HFRemote hf = getConnection();
		boolean bResult = false;
		try
		{
			if (state == 2)
			{
				SessionState lTemp;
				if (pPremier)
				{
					lTemp = hf.readFirst(pVerrou, handle, pColumnDef.getRemoteIndex(), pOptions);
				}
				else
				{
					lTemp = hf.readLast(pVerrou, handle, pColumnDef.getRemoteIndex(), pOptions);
				}
				bResult = restoreState(lTemp, lTemp.isLocked());
			}
			else
			{
				long position = pColumnDef.getCursorPosition();
				if (pPremier)
				{
					try
					{
						bResult = getHFHandle().readFirst(pVerrou, handle, position, pOptions);
					}
					catch (IllegalArgumentException e)
					{
						// eventuelle anomalie sur le n° de colonne
						long posCursor = getHFHandle().findItemPosition(handle, pColumnDef.getItemName());
						pColumnDef.setCursorPosition(posCursor);
						bResult = getHFHandle().readFirst(pVerrou, handle, posCursor, pOptions);
					}
				}
				else
				{
					try
					{
						bResult = getHFHandle().readLast(pVerrou, handle, position, pOptions);
					}
					catch (IllegalArgumentException e)
					{
						// eventuelle anomalie sur le n° de colonne
						long posCursor = getHFHandle().findItemPosition(handle, pColumnDef.getItemName());
						pColumnDef.setCursorPosition(posCursor);
						bResult = getHFHandle().readLast(pVerrou, handle, posCursor, pOptions);
					}
				}
				if (bResult)
				{
					refreshValues();
				}

				// Mise à jour de l'état
				changed = getHFHandle().isChanged(handle);
				active = getHFHandle().isActive(handle);
			}

			if (!bResult)
			{
				// échec : vérification de l'erreur
				HFConnexionManager.checkError(getConnection());
			}
		}
		catch (HFRuntimeException excp)
		{
			WDErreurManager.showError(excp);
		}
		catch (HFAccessException e)
		{
			WDErreurManager.handleWDException(e);
		}

		return bResult && changed;
	}

	/**
	 * Déplacement relatif de pNombre enregistrements selon la rubrique.<br>
	 *
	 * @return boolean
	 */
	boolean readRelative(ColumnDef pColumnDef, boolean pVerrou, boolean pAvant, long pNombre, int pOptions)
	{
		// A move of exactly one record uses readNext or readPrevious, any other pNombre uses move
		// with that count. The session path always restores values, whereas formatField and
		// readBoundary pass the state's isLocked.
		HFRemote hf = getConnection();
		boolean bResult = false;
		try
		{
			if (state == 2)
			{
				SessionState lTemp;
				if (pNombre == 1L)
				{
					lTemp = pAvant ? hf.readNext(pVerrou, handle, pColumnDef.getRemoteIndex(), pOptions)
							: hf.readPrevious(pVerrou, handle, pColumnDef.getRemoteIndex(), pOptions);
				}
				else
				{
					lTemp = hf.move(pVerrou, handle, pColumnDef.getRemoteIndex(), pNombre, pOptions);
				}
				bResult = restoreState(lTemp, true);
			}
			else
			{
				long position = pColumnDef.getCursorPosition();
				if (pNombre == 1L)
				{
					if (pAvant)
					{
						try
						{
							bResult = getHFHandle().readNext(pVerrou, handle, position, pOptions);
						}
						catch (IllegalArgumentException e)
						{
							// eventuelle anomalie sur le n° de colonne
							long posCursor = getHFHandle().findItemPosition(handle, pColumnDef.getItemName());
							pColumnDef.setCursorPosition(posCursor);
							bResult = getHFHandle().readNext(pVerrou, handle, posCursor, pOptions);
						}
					}
					else
					{
						try
						{
							bResult = getHFHandle().readPrevious(pVerrou, handle, position, pOptions);
						}
						catch (IllegalArgumentException e)
						{
							// eventuelle anomalie sur le n° de colonne
							long posCursor = getHFHandle().findItemPosition(handle, pColumnDef.getItemName());
							pColumnDef.setCursorPosition(posCursor);
							bResult = getHFHandle().readPrevious(pVerrou, handle, posCursor, pOptions);
						}
					}
				}
				else
				{
					try
					{
						bResult = getHFHandle().move(pVerrou, handle, position, pNombre, pOptions);
					}
					catch (IllegalArgumentException e)
					{
						// eventuelle anomalie sur le n° de colonne
						long posCursor = getHFHandle().findItemPosition(handle, pColumnDef.getItemName());
						pColumnDef.setCursorPosition(posCursor);
						bResult = getHFHandle().move(pVerrou, handle, posCursor, pNombre, pOptions);
					}
				}
				if (bResult)
				{
					refreshValues();
				}

				// Mise à jour de l'état
				changed = getHFHandle().isChanged(handle);
				active = getHFHandle().isActive(handle);
			}

			if (!bResult)
			{
				// échec : vérification de l'erreur
				HFConnexionManager.checkError(getConnection());
			}
		}
		catch (HFRuntimeException excp)
		{
			WDErreurManager.showError(excp);
		}
		catch (HFAccessException e)
		{
			WDErreurManager.handleWDException(e);
		}

		return bResult && changed;
	}

	/**
	 * Libération des sources dépendantes : toutes, ou seulement celle nommée pNom.<br>
	 *
	 * @return boolean
	 */
	private boolean releaseDependents(boolean pTous, String pNom)
	{
		// Returns false when there is nothing to release.
		if (dependentNames == null || dependentNames.size() <= 0)
		{
			return false;
		}
		if (!pNom.equals(""))
		{
			// The target name is normalized and lower-cased; stored names are compared to it
			// ignoring case.
			pNom = StringUtils.normalize(pNom).toLowerCase();
		}
		HFSessionContext registry = HFSessionContext.getCurrentOrCreate();
		if (!dependentNames.isEmpty())
		{
			Iterator iterator = dependentNames.iterator();
			boolean bReleased = false;
			while (iterator.hasNext())
			{
				String nom = iterator.next().toString();
				// Names no longer in the session registry are skipped and stay in the list.
				HFSource source = registry.lookupRequest(nom);
				if (source != null)
				{
					if (!pTous && !nom.equalsIgnoreCase(pNom))
					{
						continue;
					}
					// While HF access is loaded, a dependent that is still active stops the whole
					// walk with false, leaving the remaining entries in place.
					if (WDProjet.getInstance().isAccesHFCharge() && !canRelease(nom))
					{
						return false;
					}
					// The dependent's own dependents go first; then it leaves the registry and,
					// through the iterator, this list.
					source.releaseDependents(true, "");
					if (source.isRequete())
					{
						registry.removeQuery(nom);
					}
					else
					{
						registry.removeRequest(nom);
					}
					iterator.remove();
					// In single mode the first match ends the walk with true; in full mode the
					// result tells whether anything was released.
					if (!pTous)
					{
						return true;
					}
					bReleased = true;
				}
			}
			return bReleased;
		}
		return true;
	}

	/**
	 * Shallow copy: the new array holds the same element objects, and null gives null.
	 */
	private Object[] copyArray(Object[] pTableau)
	{
		Object[] copie;
		if (pTableau == null)
		{
			copie = null;
		}
		else
		{
			copie = new Object[pTableau.length];
			System.arraycopy(pTableau, 0, copie, 0, pTableau.length);
		}
		return copie;
	}

	/**
	 * Nombre de blancs qui suivent la position pIndice.<br>
	 */
	private int countWhitespaceAfter(String pChaine, int pIndice)
	{
		// Counts the whitespace right after pIndice; for "A =  3" with pIndice on '=' it returns
		// 2, so pIndice + 1 + result is the next non-blank character.
		int nb = 0;
		int i = pIndice + 1;
		int length = pChaine.length();
		while (i >= 0 && i < length && Character.isWhitespace(pChaine.charAt(i)))
		{
			i++;
			nb++;
		}
		return nb;
	}

	/**
	 * Chooses one of four buildFilter calls by whether each bound is a binary memo; an
	 * IllegalArgumentException is left to evaluateCondition, which attaches the column and calls
	 * again.
	 */
	private String buildRangeFilter(ColumnDef pColumnDef, WDObjet pMin, WDObjet pMax, String pOptions) throws HFAccessException
	{
		if (pMin.isMemoBinaire())
		{
			if (pMax.isMemoBinaire())
			{
				return getConnection().buildFilter(handle, pColumnDef.getCursorPosition(), pMin.getDonneeBinaire(), pMax.getDonneeBinaire(), pOptions);
			}
			return getConnection().buildFilter(handle, pColumnDef.getCursorPosition(), pMin.getDonneeBinaire(), pMax.getString(), pOptions);
		}
		else
		{
			if (pMax.isMemoBinaire())
			{
				return getConnection().buildFilter(handle, pColumnDef.getCursorPosition(), pMin.getString(), pMax.getDonneeBinaire(), pOptions);
			}
			return getConnection().buildFilter(handle, pColumnDef.getCursorPosition(), pMin.getString(), pMax.getString(), pOptions);
		}
	}

	/**
	 * Like addClause but with an explicit error code, as findRecord uses for a negative handle.
	 */
	private final void reportError(int pCode, String pMessage, String pDetail)
	{
		String driver = "";
		String source = "";
		WDHF_Connexion connexion = getConnexion2("", false, false);
		if (connexion != null)
		{
			driver = connexion.getDriverJDBC();
			source = connexion._getSourceConnexion();
		}
		HFConnexionManager.raiseError(pCode, pMessage, getFileName(), pDetail, driver, source);
	}

	private void setParent(HFSource pParent)
	{
		this.parent = pParent;
	}

	/**
	 * Counts one more saved state; savedValues shares the currentValues array rather than copying
	 * it.
	 */
	private void pushState(boolean pFlag)
	{
		saveCount++;
		savedFlag = pFlag;
		savedValues = currentValues;
	}

	public final boolean hasKeyColumn() {
		return (currentField != null);
	}

	// 1 = opened locally, 2 = opened through the remote connection
	public final boolean isActive() {
		return (state == 1) || (state == 2);
	}

	/**
	 * Reads record i with mode, then obtains the key value. The session path gets it as the first
	 * value of findColumn when a key column exists, and uses apply otherwise. Locally the row is
	 * pushed first and the key read as Long for data type 24, Integer otherwise, with one retry
	 * after the column handle is resolved again.
	 */
	private boolean checkHandle(long i, int mode) {
		HFRemote connection = getConnection();
		boolean isExists = false;
		try {
			if (state == 2) {
				SessionState sessionState = new SessionState();
				sessionState.setValues(values);
				if (currentField != null) {
					SessionState result = connection.findColumn(sessionState, currentField.getIndex(), handle, i, mode);
					if (result != null) {
						isExists = result.isFinished();
						if (isExists) {
							values[currentField.getIndex()] = result.getValues()[0];
						}
					}
				} else {
					isExists = connection.apply(sessionState, handle, i, mode);
				}
			} else {
				getHFHandle().setRecord(handle, fields.values().toArray(), values);
				isExists = getHFHandle().read(handle, i, mode);
				if (isExists && currentField != null) {
					// type 24 columns hold a long, the others an int
					try {
						if (currentField.getDataType() == 24) {
							values[currentField.getIndex()] = new Long(getHFHandle().readLong(currentField.getHandle()));
						} else {
							values[currentField.getIndex()] = new Integer(getHFHandle().readInt(currentField.getHandle()));
						}
					} catch (IllegalArgumentException e) {
						// the column handle is stale: resolve it again and retry
						currentField.resolveHandle(getConnection(), handle);
						if (currentField.getDataType() == 24) {
							values[currentField.getIndex()] = new Long(getHFHandle().readLong(currentField.getHandle()));
						} else {
							values[currentField.getIndex()] = new Integer(getHFHandle().readInt(currentField.getHandle()));
						}
					}
				}
			}
			if (isExists) {
				return true;
			}
			// Reached only on failure, so checkError can describe the engine's last error.
			HFConnexionManager.checkError(getConnection());
		} catch (HFRuntimeException e) {
			WDErreurManager.handleRuntimeException(e);
		} catch (IoFailure e) {
			WDErreurManager.handleException(e);
		}
		return isExists;
	}

	private final void reportError(String message) {
		addClause(message, "", 0, "");
	}

	/**
	 * Reads one column, or the whole record when column is null. A whole remote record replaces
	 * values with the returned array, while a single column writes only its slot, so values must
	 * already exist.
	 */
	private boolean loadColumn(ColumnDef column) {
		boolean result = false;
		HFRemote connection = getConnection();
		try {
			if (state == 2) {
				SessionState sessionState;
				if (column == null) {
					sessionState = connection.readRecord(handle);
				} else {
					sessionState = connection.readColumn(handle, column.getIndex());
				}
				if (sessionState != null) {
					result = sessionState.isFinished();
					if (result) {
						if (column == null) {
							values = sessionState.getValues();
						} else {
							values[column.getIndex()] = sessionState.getValues()[0];
						}
					}
				}
				if (!result) {
					HFConnexionManager.checkError(connection);
				}
			} else if (column == null) {
				result = getHFHandle().readRecord(handle).isFinished();
				if (result) {
					refreshValues();
				}
			} else {
				// A stale column handle is looked up again by name, stored in the column and used
				// for one retry.
				long i = column.getHandle();
				try {
					result = getHFHandle().readColumn(handle, i);
				} catch (IllegalArgumentException e) {
					// the column handle is stale: look it up again by name
					i = getHFHandle().getColumnHandle(handle, column.getName());
					column.setHandle(i);
					result = getHFHandle().readColumn(handle, i);
				}
				if (result) {
					values[column.getIndex()] = getHFHandle().getValue(handle, column);
				}
			}
			if (result) {
				return true;
			}
			HFConnexionManager.checkError(getConnection());
		} catch (HFRuntimeException e) {
			WDErreurManager.handleRuntimeException(e);
		} catch (IoFailure e) {
			WDErreurManager.handleException(e);
		}
		return result;
	}

	/**
	 * Runs a statement on the engine connection. If execute throws, the exception is reported and
	 * result keeps its initial true, so checkError is skipped.
	 */
	protected boolean runQuery(String query) {
		boolean result = true;
		try {
			result = getConnection().execute(query);
		} catch (IoFailure e) {
			WDErreurManager.handleException(e);
		} catch (HFRuntimeException e) {
			WDErreurManager.handleRuntimeException(e);
		}
		if (!result) {
			HFConnexionManager.checkError(getConnection());
		}
		return result;
	}

	private final HFSource getParent() {
		return parent;
	}

	private String[] splitNames(String str) {
		String names = "";
		if (!str.equals("") && str.charAt(0) == HFFacade.LIST_PREFIX) {
			String[] arrayName = StringUtils.split(str.substring(1, str.length()),
					String.valueOf(HFFacade.LIST_SEPARATOR));
			for (int i = 0; i < arrayName.length; i++) {
				String[] names2 = StringUtils.split(arrayName[i], String.valueOf(HFFacade.ITEM_SEPARATOR));
				if (names2.length > 1) {
					if (names.equals("")) {
						names = names2[1];
					} else {
						names = names + HFFacade.ITEM_SEPARATOR + names2[1];
					}
				}
			}
		}
		return StringUtils.split(names, String.valueOf(HFFacade.ITEM_SEPARATOR));
	}

	// Decodes an encoded string constant with a five-value XOR key
	private static String charsToString(char[] array) {
		// The array passed in is changed in place, and the result is interned so equal constants
		// share one String instance.
		int len = array.length;
		for (int i = 0; len > i; i++) {
			int salt = 0;
			switch ((i % 5)) {
				case 0 :
					salt = 93;
					break;
				case 1 :
					salt = 31;
					break;
				case 2 :
					salt = 61;
					break;
				case 3 :
					salt = 121;
					break;
				default :
					salt = 14;
					break;
			}
			array[i] = (char) (array[i] ^ salt);
		}
		return new String(array).intern();
	}

	/**
	 * Only a one-character key is changed here, XORed with 14 before charsToString runs; longer
	 * keys pass through as they are.
	 */
	private static char[] stringToChars(String key) {
		char[] array = key.toCharArray();
		if (array.length == 1) {
			array[0] ^= 14;
		}
		return array;
	}

	public final boolean hasParent() {
		return (parent != null);
	}

	/**
	 * values becomes a new array read from the engine in the fields map's order; on a runtime
	 * error the previous array stays.
	 */
	public void refreshValues() {
		try {
			values = getHFHandle().getValues(handle, fields.values().iterator(), fields.size());
		} catch (HFRuntimeException e) {
			WDErreurManager.handleRuntimeException(e);
		}
	}

	/**
	 * Alias set by setAlias, or an empty string when none was set.
	 */
	public final String getLabel() {
		if (abbreviation == null) {
			return "";
		}
		return abbreviation;
	}

	public WDEntier getType() {
		return new WDEntier(72);
	}

	public boolean hasPendingChanges() {
		return (childList != null) && (!childList.isEmpty());
	}

	/**
	 * Opens the engine side on first use. Columns flagged unsupported are reported, then the
	 * session's default analyzer becomes connexionConfig. A remote analyzer receives one
	 * RemoteRecord per column, placed by column index, which relies on addField's 0 to n-1
	 * numbering, and state becomes 2; otherwise the local engine opens the file and state becomes
	 * 1.
	 */
	public HFRemote getConnection() {
		if (connexionConfig == null) {
			for (ColumnDef col1 : (Collection<ColumnDef>) fields.values()) {
				if (col1.isUnsupported()) {
					WDErreurManager.handleMessage(WDMSG.formatMessage(messages[8], col1.getName(), getFileName()));
				}
			}
			// connexionConfig is assigned before the file is opened, so after an IoFailure later
			// calls return it without opening again and state keeps its previous value.
			connexionConfig = HFSessionContext.getCurrentOrCreate().getDefaultAnalyzer();
			try {
				if (connexionConfig.isRemote()) {
					RemoteRecord[] recInfo = new RemoteRecord[fields.size()];
					for (ColumnDef col1 : (Collection<ColumnDef>) fields.values()) {
						RemoteRecord rec = new RemoteRecord();
						rec.setKey(col1.getName());
						rec.setPosition(col1.getDataType());
						rec.setIndex(col1.getIndex());
						recInfo[col1.getIndex()] = rec;
					}
					handle = connexionConfig.apply(getFileName(), recInfo);
					state = 2;
				} else {
					handle = getHFHandle().openFileHandle(getFileName());
					state = 1;
				}
			} catch (IoFailure ex) {
				WDErreurManager.handleMessage(messages[73]);
			}
		}
		return connexionConfig;
	}

	/**
	 * Reports changed, the outcome of the last read.
	 */
	public final boolean isLoaded() {
		return changed;
	}

	/**
	 * Returns the named connection, or null after reporting messages[71] when the session does not
	 * know it.
	 */
	protected WDHF_Connexion findConnexion() {
		WDHF_Connexion connexion = HFSessionContext.getCurrentOrCreate().getConnection(connectionName);
		if (connexion == null) {
			reportError(WDMSG.getMessage(messages[71], connectionName));
			connexion = null;
		}
		return connexion;
	}

	/**
	 * Builds a statement from messages[43], the full table name and a condition on cachedRecords,
	 * the original row. Non-key columns are joined with messages[9]; the first unique or key
	 * column met replaces the condition with its own comparison and ends the loop, so for A
	 * (plain) then B (key) only B's comparison remains.
	 */
	public boolean saveRecord() {
		boolean result = false;
		StringBuffer query = new StringBuffer(messages[43]).append(getFullName());
		StringBuffer keys = new StringBuffer(messages[12]);
		boolean found = false;
		for (ColumnDef field : (Collection<ColumnDef>) fields.values()) {
			if (!field.isExcluded() && !field.isIgnored()) {
				if (!field.isUniqueKey() && !field.isKey()) {
					if (found) {
						keys.append(messages[9]);
					}
					found = true;
					keys.append(formatComparison(field, cachedRecords[field.getIndex()], 1, true, true, true));
				} else {
					// a key column alone identifies the record
					keys = new StringBuffer(messages[12]);
					keys.append(formatComparison(field, cachedRecords[field.getIndex()], 1, true, true, true));
					break;
				}
			}
		}
		query.append(keys.toString()).append(")");
		// getConnexion2 with both flags true may open the table first and returns null when that
		// fails; nothing runs then and the result is false.
		WDHF_Connexion conn = getConnexion2("", true, true);
		if (conn != null) {
			if (!conn.getDBAccess().execute(query.toString(), true)) {
				reportConnectionError(conn, "");
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Object.clone shares every field, so the column map is rebuilt with copies bound to the
	 * duplicate, and the key, browse and reference columns are found again by name among them. Row
	 * arrays, attributes and childList are cloned one level deep; other references such as
	 * cachedValue, parent and childNames stay shared.
	 */
	public WDObjet duplicate() {
		HFSource result = null;
		try {
			result = (HFSource) clone();
		} catch (CloneNotSupportedException e) {
			Logger.logError(messages[54], e);
			return null;
		}
		if (fields != null) {
			// Capacity size / 0.75 with load factor 0.75 lets every column fit without rehashing.
			result.fields = new LinkedHashMap<>((int) (fields.size() / 0.75), 0.75F);
			for (String name : (Set<String>) fields.keySet()) {
				result.fields.put(name, ((ColumnDef) fields.get(name)).copyFor(result));
			}
			if (currentField != null) {
				result.currentField = (ColumnDef) result.getQuery(currentField.getName());
			}
			if (currentItem != null) {
				result.currentItem = (ColumnDef) result.getQuery(currentItem.getName());
			}
			if (auxColumn != null) {
				result.auxColumn = (ColumnDef) result.getQuery(auxColumn.getName());
			}
			if (cachedRecords != null) {
				result.cachedRecords = (Object[]) cachedRecords.clone();
			}
			if (values != null) {
				result.values = (Object[]) values.clone();
			}
			if (backupValues != null) {
				result.backupValues = (Object[]) backupValues.clone();
			}
			if (attributes != null) {
				result.attributes = (HashMap) attributes.clone();
			}
			if (childList != null) {
				result.childList = (ArrayList) childList.clone();
			}
			// The duplicate opens its own connection and file handle on first use.
			result.connexionConfig = null;
			result.handle = -1L;
		}
		return result;
	}

    /**
     * Inactive sources, and active ones whose call throws, end with a 73001 error record and
     * false.
     */
    public final boolean isRecordAvailable() {
        if (isActive()) {
            try {
                return getConnection().isRecordAvailable(handle);
            } catch (IoFailure ioFailure) {
                WDErreurManager.handleIoFailure(ioFailure);
            } catch (HFRuntimeException hfRuntimeException) {
                WDErreurManager.handleRuntimeError(hfRuntimeException);
            }
        }
        HFSessionContext.getCurrentOrCreate().setErrorInfo(new HFErrorInfo(73001, WDMSG.formatMessage(messages[56], WDMSG.getLabel(messages[69])), getFileName()));
        return false;
    }

    public ColumnDef getCurrentRubrique() {
        return currentItem;
    }

    public final boolean isNullSupported() {
        return keepOpen;
    }

    public Object[] getRowValues() {
        // Tableau des valeurs des colonnes non virtuelles, rangées selon leur indice.
        int nbColonnes = fields.size();
        Object[] contenu = new Object[nbColonnes];

        for (ColumnDef colonne : (Collection<ColumnDef>) fields.values()) {
            // Virtual columns keep null in their slot.
            if (!colonne.isVirtual()) {
                contenu[colonne.getIndex()] = colonne.getValue();
            }
        }
        return contenu;
    }

    public Object[] getParameterValues() {
        return records;
    }

    /**
     * getConnexion2 with both flags false neither opens the table nor checks the connection, and
     * always yields defaultConnexion or a named connection.
     */
    public SqlFormatter openDBAccess() {
        return getConnexion2("", false, false).getDBAccess();
    }

    public boolean validate() {
        try {
            boolean valid = true;
            if (!isActive()) {
                // An inactive source with a filter description but no applied filter marks aborted
                // and puts the linked cursor back; it reports success either way.
                if (qualifiedName != null && !hasRequest()) {
                    aborted = true;
                    releaseSession();
                }
                return valid;
            }
            valid = false;
            try {
                valid = getConnection().validateRecord(handle);
                if (valid) {
                    return valid;
                }
                HFConnexionManager.checkError(getConnection());
            } catch (IoFailure ioFailure) {
                WDErreurManager.handleIoFailure(ioFailure);
            } catch (HFRuntimeException hfRuntimeException) {
                WDErreurManager.handleRuntimeError(hfRuntimeException);
            }
            return valid;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions raised by checkError leave unchanged without
            // being declared.
            throw sneakyThrow(thrown);
        }
    }

    public final boolean isTypeBase17() {
        return typeBase == 17;
    }

    public int countRows(int orientation) {
        try {
            // Si on est pas connecté à une source, on renvoie un nombre d'enregistrements par
            // défaut.
            if (!isActive()) {
                return 524288;
            }
            int nb;
            try {
                nb = getConnection().getRowCount(handle, orientation);
            } catch (IoFailure ioFailure) {
                WDErreurManager.handleIoFailure(ioFailure);
                nb = -1;
            } catch (HFRuntimeException hfRuntimeException) {
                WDErreurManager.handleRuntimeError(hfRuntimeException);
                nb = -1;
            }
            // A negative count is followed by checkError; the count itself is returned, -1 after
            // an exception.
            if (nb < 0) {
                HFConnexionManager.checkError(getConnection());
            }
            // retourne le nombre d'enregistrements
            return nb;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Position of the current record according to colonne. Active sources ask the engine,
     * attaching the column on an IllegalArgumentException and asking again. Inactive sources need
     * records: they count all rows, count the rows before the current one with executeUpdate, and
     * return the ratio in thousandths, so 3 of 7 gives round(3000 / 7) = 429.
     */
    public int findRowIndex(ColumnDef colonne, int orientation) {
        if (colonne == null) {
            return -1;
        }
        if (isActive()) {
            int index = -1;
            try {
                long handleColonne = colonne.getRecordHandle();
                try {
                    // Demande l'index de l'enregistrement par rapport à sa valeur.
                    index = getConnection().getRecordPosition(handle,
                            handleColonne, orientation);
                } catch (IllegalArgumentException iae) {
                    colonne.attachTo(getConnection(), handle);
                    index = getConnection().getRecordPosition(handle,
                            handleColonne, orientation);
                }
                if (index != -1) {
                    return index;
                }
                HFConnexionManager.checkError(getConnection());
            } catch (IoFailure ioFailure) {
                WDErreurManager.handleIoFailure(ioFailure);
                index = -1;
            } catch (HFRuntimeException hfRuntimeException) {
                WDErreurManager.handleRuntimeError(hfRuntimeException);
            }
            return index;
        } else {
            if (records == null) {
                reportError(WDMSG.formatMessage(messages[17], getFileName()));
                return -1;
            }
            if (colonne.getDefaultValue() == null) {
                reportError(WDMSG
                        .formatMessageWithTwoArgs(messages[68], colonne.getName(), getFileName()));
            }
            // Zero rows gives -1 before any division.
            long nbElements = countRecords(0, "", colonne, true);
            if (nbElements == 0) {
                return -1;
            }
            int resultat = executeUpdate(colonne, records, true, null);
            if (resultat == -1) {
                return -1;
            }
            // Position relative, en millièmes
            return (int) Math.round((double) (resultat * 1000) / nbElements);
        }
    }

    /**
     * Runs a select made of messages[62], the column's SQL, messages[61] and the table, followed
     * by a buildCallString condition comparing against tableau, with toutRemplacer inverting the
     * direction passed on. An equality on valeur and, for a key column under an applied filter,
     * the filter catalog may follow. It returns the first integer of the result, or -1.
     */
    public int executeUpdate(ColumnDef colonne, Object[] tableau,
                             boolean toutRemplacer, Object valeur) {
        int RetourSourceHF;

        WDHF_Connexion connexion = getConnexion2("", true, true);
        if (connexion == null) {
            return -1;
        }
        StringBuffer requete = new StringBuffer(messages[62]);

        requete.append(colonne.toSql(true, connexion.getDBAccess()));
        requete.append(messages[61]).append(formatExpression(
                (ColumnDef) null, toutRemplacer));

        // The order columns come from getFilesInOrder, which also resets countEnabled.
        Object[] valeursColonne = getFilesInOrder(colonne);
        if (valeursColonne != null && valeursColonne.length > 0) {
            requete.append(buildCallString(valeursColonne, !toutRemplacer, tableau));
            if (valeur != null) {
                requete.append(messages[9]);
                requete.append(formatComparison(colonne, valeur,
                        2, true, true, false));
            }
            if (hasRequest() && colonne.isKey()) {
                requete.append(messages[9]).append(qualifiedName.getCatalog());
            }
        }
        // Exécution de la requete.
        if (!connexion.getDBAccess().execute(requete.toString(), true)) {
            reportConnectionError(connexion, "");
            return -1;
        }
        // Lecture du résultat de la requête.
        Integer nbMAJ = connexion.getDBAccess().getCode(1, true);
        if (nbMAJ == null) {
            reportConnectionError(connexion, "");
            RetourSourceHF = -1;
        } else {
            RetourSourceHF = nbMAJ;
        }
        return RetourSourceHF;
    }

    /**
     * Active sources ask the engine for countRecordsOf(index). Inactive ones run a select on
     * messages[70] with no row limit: the condition compares colonne with valeur in mode 2 when
     * both are given, else uses the filter catalog when utiliserTrucsCache is set and a non-empty
     * filter is applied, else none.
     */
    public long countRecords(int index, String valeur, ColumnDef colonne,
                             boolean utiliserTrucsCache) {
        try {
            long nbElements = -1;
            // Si on est connecté à une source connectée
            if (isActive()) {
                try {
                    nbElements = getConnection().countRecordsOf(handle, index);
                    if (nbElements != -1) {
                        return nbElements;
                    }
                    // En cas d'échec, on analyse l'erreur.
                    HFConnexionManager.checkError(getConnection());
                } catch (IoFailure ioFailure) {
                    WDErreurManager.handleIoFailure(ioFailure);
                    return -1;
                } catch (HFRuntimeException hfRuntimeException) {
                    WDErreurManager.handleRuntimeError(hfRuntimeException);
                    return -1;
                }
            } else {
                WDHF_Connexion connexion = getConnexion2("", true, true);
                if (connexion == null) {
                    return -1;
                }
                // Construction de la condition de la requête
                String s = "";
                if (!valeur.equals("") && colonne != null) {
                    s = messages[65] + formatComparison(colonne, valeur, 2, true, true, false);
                } else if (utiliserTrucsCache && hasRequest() && !qualifiedName.getCatalog().equals("")) {
                    s = messages[65] + qualifiedName.getCatalog();
                }
                String requete = connexion.getDBAccess().buildSelect(messages[70],
                        formatExpression(colonne, true), s, "", -1);

                // Exécution de la requête
                if (!connexion.getDBAccess().execute(requete, true)) {
                    reportConnectionError(connexion, "");
                    return -1;
                }
                // Analyse du résultat
                Integer resultat = connexion.getDBAccess().getCode(1, true);
                // En cas d'échec
                if (resultat == null) {
                    // A null result is reported, and -1 is returned.
                    reportConnectionError(connexion, "");
                    // Sinon
                } else {
                    // Récupération du résultat
                    nbElements = resultat.intValue();
                }
            }
            // On retourne le nombre d'enregistrements
            return nbElements;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Active sources get the text from the engine. Otherwise it is LIST_MARKER followed by
     * name-value pairs for min(tableauNoms.length, colonne.size()) components, split by
     * FIELD_SEPARATOR; for components A and B with x and y it reads marker, A, VALUE_SEPARATOR, x,
     * FIELD_SEPARATOR, B, VALUE_SEPARATOR, y.
     */
    public WDChaine buildRowString(ColumnDef colonne, String[] tableauNoms) {
        long handleColonne;
        WDChaine wdChaine;
        if (isActive()) {
            try {
                handleColonne = colonne.getRecordHandle();
                try {
                    wdChaine = getConnection()
                            .getRowText(handle, handleColonne,
                                    tableauNoms);
                } catch (IllegalArgumentException iae) {
                    colonne.attachTo(getConnection(), handle);
                    wdChaine = getConnection().getRowText(
                            handle, handleColonne, tableauNoms);
                }
            } catch (IoFailure ioFailure) {
                WDErreurManager.handleIoFailure(ioFailure);
                wdChaine = null;
            } catch (HFRuntimeException hfRuntimeException) {
                WDErreurManager.handleRuntimeError(hfRuntimeException);
                wdChaine = null;
            }
            // S'il s'agit d'un échec, on tente de récupérer l'erreur
            if (wdChaine == null) {
                // A failed engine call yields an empty WDChaine after checkError, never null.
                HFConnexionManager.checkError(getConnection());
                wdChaine = new WDChaine();
            }
            // Sinon
        } else {
            // Chaine qui contient toutes les paires colonne=valeur
            StringBuffer colAvecVal = new StringBuffer(String.valueOf(HFFacade.LIST_MARKER));

            // Nombre de colonnes à traiter
            int NbColAtraiter = Math.min(tableauNoms.length, colonne.size());

            int i = 0;

            // Pour chacune des colonnes à traiter
            for (Iterator iterator = colonne.iterator(); i < NbColAtraiter; i++) {
                // La premiere colonne=valeur ne necessite pas de separateur
                if (i > 0) {
                    colAvecVal.append(FIELD_SEPARATOR);
                }
                ColumnDef colCourante = (ColumnDef) getQuery((String) iterator
                        .next());

                tableauNoms[i] = tableauNoms[i]
                        .replaceAll(String.valueOf('\0'), colCourante
                                .getNullMarker().toString());
                tableauNoms[i] = tableauNoms[i].replaceAll(String.valueOf('\uffff'),
                        colCourante.getPlaceholder().toString());

                // Insertion des paires nom_colonne=valeurs
                colAvecVal.append(colCourante.toSql(false, null)).append(
                        VALUE_SEPARATOR);
                colAvecVal.append(tableauNoms[i]);
            }
            wdChaine = new WDChaine(colAvecVal.toString());
        }

        // On retourne la chaine finale
        return wdChaine;
    }

    /**
     * interne true opens the table through openTable(null, 3) unless alreadyConnected, returning
     * null when that fails. empecherconnexion true makes a found named connection connect, to
     * libelle when given or to its defaults when inactive, returning null if that fails. An
     * unknown name raises an error and falls back to defaultConnexion; no name uses it directly.
     */
    public WDHF_Connexion getConnexion2(String libelle,
                                        boolean empecherconnexion, boolean interne) {
        WDHF_Connexion conn = null;
        // Si l'ouverture automatique est autorisée, on tente de l'ouvrir.
        if (interne && !alreadyConnected) {
            if (!openTable(null, 3)) {
                // En cas d'échec de l'ouverture du fichier, on retourne null.
                return null;
            }
        }
        // En cas d'interrogation sur serveur
        if (!connectionName.equals("")) {
            // On récupère la connexion correspondante
            conn = HFSessionContext.getCurrentOrCreate().getConnection(connectionName);

            if (conn != null) {
                // Si on souhaite s'assurer que cette connexion ouvre le fichier
                // correspondant.
                if (empecherconnexion) {
                    // Si le fichier est spécifié, on essaie de se connecter au
                    // fichier.
                    if (!libelle.equals("")) {
                        if (!conn.connecte(true, libelle))
                            conn = null;
                        // Si le fichier n'est pas spécifié, on essaye de se
                        // connecter avec les fichiers par défaut de la connexion.
                    } else {
                        // Il faut cependant que la connexion soit active.
                        if (!conn.isConnexionActive()) {
                            if (!conn.connecte(true, null)) {
                                conn = null;
                            }
                        }
                    }
                }
            } else {
                // On signale l'erreur et on se rabat sur la connexion par défaut.
                WDErreurManager.raiseError(WDMSG.formatMessage(messages[71], connectionName));
                conn = defaultConnexion;
            }
        } else {
            conn = defaultConnexion;
        }
        return conn;
    }

    public final FetchResult GetHFResultat(Integer key) {
        // null until attributes has been created, and for unknown keys.
        return attributes == null ? null : (FetchResult) attributes.get(key);
    }

    /**
     * Looks the key up exactly as given, unlike getQuery, which lower-cases and normalizes first,
     * so callers must pass the stored form.
     */
    @Override
    public final <T extends ColumnSpec> T getRequest(String key) {
        return (T) fields.get(key);
    }

    /**
     * Builds a filter from a memo value. Virtual columns first turn a series into a row string. A
     * binary memo on an active source asks the engine for a text (typeChmp 1) or hex (2) filter
     * and keeps the returned name in qualifiedName; other types go to evaluateCall. Otherwise a
     * LIST_MARKER value is split into names, and any other value becomes a single parameter.
     */
    public String readMemo(ColumnDef colonne, int typeChmp, WDObjet valueObjet) {
        String resultat;
        if (colonne != null && colonne.isVirtual()) {
            valueObjet = convertSeries(colonne, valueObjet);
        }
        // Mémo binaire d'une colonne virtuelle sur une source connectée : lecture par la connexion.
        if (colonne.isVirtual() && valueObjet.isMemoBinaire() && isActive()) {
            try {
                long handleColonne = colonne.getRecordHandle();
                try {
                    if (typeChmp == 1) {
                        resultat = getConnection().readMemoText(
                                handle, handleColonne,
                                valueObjet.getDonneeBinaire());
                    } else if (typeChmp == 2) {
                        resultat = getConnection().readMemoHex(
                                handle, handleColonne,
                                valueObjet.getDonneeBinaire());
                    } else {
                        return evaluateCall(colonne, typeChmp,
                                new String[]{valueObjet.getString()});
                    }
                } catch (IllegalArgumentException iae) {

                    colonne.attachTo(getConnection(), handle);
                    if (typeChmp == 1) {
                        resultat = getConnection().readMemoText(
                                handle, handleColonne,
                                valueObjet.getDonneeBinaire());
                    } else if (typeChmp == 2) {
                        resultat = getConnection().readMemoHex(
                                handle, handleColonne,
                                valueObjet.getDonneeBinaire());
                    } else {
                        resultat = null;
                    }
                }
            } catch (IoFailure ioFailure) {
                WDErreurManager.handleIoFailure(ioFailure);
                resultat = null;
            } catch (HFRuntimeException hfRuntimeException) {
                WDErreurManager.handleRuntimeError(hfRuntimeException);
                resultat = null;
            }
            if (resultat == null || resultat.equals("")) {
                HFConnexionManager.checkError(getConnection());
                return resultat;
            }
            qualifiedName = new QualifiedName("", "",
                    resultat, null, null);
            aborted = true;
            return resultat;
        }
        String contenuMemo = valueObjet.getString();
        if (contenuMemo.startsWith(String.valueOf(HFFacade.LIST_MARKER))) {
            return evaluateCall(colonne, typeChmp, splitNames(contenuMemo));
        }
        resultat = evaluateCall(colonne, typeChmp, new String[]{valueObjet
                .getString()});
        return resultat;
    }

	/**
	 * Builds a parenthesised condition: one formatOperand per component of a composite column, up
	 * to the number of params, joined with messages[9], or a single one. Active sources let the
	 * engine filter with filterEqual (index 1), filterStartingWith (2) or the condition text, and
	 * record the returned name. Inactive sources record the condition text and return the column
	 * name. Either way the filter is marked applied.
	 */
	public String evaluateCall(ColumnDef resourceQuery, int index, String[] params) 
	{
		StringBuffer query = new StringBuffer("(");
		
		if (resourceQuery.isComposite())
		{
			int paramSize = Math.min(params.length, resourceQuery.getComponentCount());
			Iterator queryIt = resourceQuery.componentIterator();
			
			for (int i=0; i<paramSize; i++)
			{
				if (i > 0)
					query.append(messages[9]);
				ColumnDef querySub = (ColumnDef) getQuery((String) queryIt.next());
				query.append(formatOperand(querySub, params[i], index, true, false));
			}
		} else
		{
			query.append(formatOperand(resourceQuery, params[0], index, true, false));
		}
			
		String res = null;
			
		if (isActive())
		{
			try
			{
				long resourceHandle = resourceQuery.getHandle();
				try
				{
					if (index == 1)
					{
						res = getConnection().filterEqual(handle, resourceHandle, params);
					} else if (index == 2)
					{
						res = getConnection().filterStartingWith(handle, resourceHandle, params);
					} else
					{
						res = getConnection().filter(handle, 
												query.append(")").toString());
					}
				}
				catch(java.lang.IllegalArgumentException exception)
				{
					// attach the key to the connection and try again
					resourceQuery.attach(getConnection(), handle);
					
					if (index == 1)
					{
						res = getConnection().filterEqual(handle, resourceHandle, params);
					} else if (index == 2)
					{
						res = getConnection().filterStartingWith(handle, resourceHandle, params);
					} else
					{
						res = getConnection().filter(handle, 
												query.append(")").toString());
					}
				}
			}
			catch(IoFailure e)
			{
				WDErreurManager.handleThrowable(e);
				res = null;
			}			
			catch(HFRuntimeException e)
			{
				WDErreurManager.showError(e);
				res = null;
			}

			// A null or empty engine result means no filter: checkError runs and cachedValue keeps
			// its earlier content.
			if ((res == null) || (res.equals("")))
			{	
				HFConnexionManager.checkError(getConnection());
				return res;
			}
			
			cachedValue = new QualifiedName("", "", res, null, null);
			connected = true;
		} else
		{
			cachedValue = new QualifiedName(query.append(")").toString(), "", resourceQuery.getName(), null, null);
			connected = true;
			res = resourceQuery.getName();
		}
			
		return res;			
	}	

	/**
	 * Sets a range filter from start to end on localQueryRef, optionally combined with the
	 * otherFiles condition. On active sources the engine builds it, and an absent upper bound
	 * reuses the lower one. Inactive sources build SQL: the lower bound with code 16 and the upper
	 * with 32, or equality (1) when only the lower bound exists, then run it as a one-row select.
	 */
	public String evaluateCondition(ColumnDef localQueryRef, WDObjet start, 
									WDObjet end, String otherFiles) 
	{	
		WDObjet bmin = start;
		WDObjet bmax = end;
		
		if (localQueryRef != null)
		{
			// Composite columns take series bounds as row strings.
			if (localQueryRef.isComposite())
			{
				bmin = convertSeries(localQueryRef, start);
				bmax = convertSeries(localQueryRef, end);
			}		
		}
		
		String value = null;
		
		if (isActive())
		{
			// without an upper bound the lower bound is used for both
			if ((bmax == null) || (bmax.isValeurNull()))
				bmax = bmin;
	
			try
			{
				if (localQueryRef != null)
				{
					try
					{
						value = buildRangeFilter(localQueryRef, bmin, bmax, otherFiles);
					}
					catch(java.lang.IllegalArgumentException exception)
					{
						localQueryRef.attach(getConnection(), handle);
						value = buildRangeFilter(localQueryRef, bmin, bmax, otherFiles);
					}
				} else
					value = getConnection().filter(handle, otherFiles);
				
				// The engine returns the filtered column's name; that column is marked current,
				// and cachedValue keeps the name, the otherFiles text and both bounds as strings.
				if ((value != null) && (!value.equals("")))
				{
					((ColumnDef) getQuery(value)).setCurrent(true);						

					String strCon = "";
					
					if ((bmin != null) &&
						(!bmin.isValeurNull()))
						strCon = bmin.getString();
					
					String strBorneMax = "";
					if ((bmax != null) && 
						(!bmax.isValeurNull()))
						strBorneMax = bmax.getString();
					
					cachedValue = new QualifiedName("", 
													otherFiles, 
													value, 
													strCon, 
													strBorneMax);
					
					connected = true;
				} 
			}
			catch(IoFailure e)
			{
				WDErreurManager.handleThrowable(e);
			}			
			catch(HFRuntimeException e)
			{
				WDErreurManager.showError(e);
			}
			
			if ((value == null) || (value.equals("")))
				HFConnexionManager.checkError(getConnection());
		} 
		else
		{
			StringBuffer sbConnexion = new StringBuffer("");
			
			if (localQueryRef != null)
			{
				// Without a lower bound no range is built and localQueryRef is dropped, so the
				// column is chosen from the condition below.
				if ((bmin != null ) && (!bmin.isValeurNull()))
				{
					String str = bmin.getString();
					
					sbConnexion.append("(");
				
					if (!localQueryRef.isComposite())
					{
						// replace the minimum and maximum value markers
						str = StringUtils.replace(str, 
											String.valueOf('\000'), 
											localQueryRef.getMinValue().toString());
						str = StringUtils.replace(str, 
											String.valueOf('\uffff'), 
											localQueryRef.getMaxValue().toString());
						
						if (localQueryRef.needsConversion())
							str = localQueryRef.convert(new WDChaine(str)).toString();
					}
					
					if ((bmax != null) && (!bmax.isValeurNull()))
					{								
						String strBmax = bmax.getString();
						
						// A bound starting with LIST_MARKER holds component values and goes
						// through parseAndFormatList.
						if (str.startsWith(String.valueOf(LIST_MARKER)))
							sbConnexion.append(parseAndFormatList(str, 16, true, null));
						else
							sbConnexion.append(formatOperand(localQueryRef, str, 16, true, false));
							
						sbConnexion.append(messages[9]);
						
						if (!localQueryRef.isComposite())
						{
							strBmax = StringUtils.replace(strBmax, 
													String.valueOf('\000'), 
													localQueryRef.getMinValue().toString());
							strBmax = StringUtils.replace(strBmax, 
													String.valueOf('\uffff'), 
													localQueryRef.getMaxValue().toString());
							if (localQueryRef.needsConversion())
								strBmax = localQueryRef.convert(new WDChaine(strBmax)).toString();
						}
							
						if (strBmax.startsWith(String.valueOf(LIST_MARKER)))
							sbConnexion.append(parseAndFormatList(strBmax, 32, true, null));
						else
							sbConnexion.append(formatOperand(localQueryRef, strBmax, 32, true, false));
					} else
					{
						if (str.startsWith(String.valueOf(LIST_MARKER)))
							sbConnexion.append(parseAndFormatList(str, 1, true, null));
						else
							sbConnexion.append(formatOperand(localQueryRef, str, 1, true, false));
					}
					sbConnexion.append(")");	
				} else
					localQueryRef = null;
			}
				
			if (!otherFiles.equals(""))
			{					
				LinkedList list = new LinkedList();
				// The otherFiles text is translated to SQL and its column names collected; an
				// empty translation ends with an empty result.
				String strComp = translateCondition(otherFiles, list);
				
				if (strComp.equals(""))
					return "";
				
				// Range and translated condition are joined with messages[66], or the condition
				// alone is wrapped in parentheses.
				if (!sbConnexion.toString().equals(""))
					sbConnexion.append(messages[66]).append(strComp).append(")");
				else
					sbConnexion.append("(").append(strComp).append(")");
				
				Iterator listIt = list.iterator();
				while(listIt.hasNext())
				{
					String currentQueryRef = (String) listIt.next();
					// Each column named in the condition must exist; unknown names are reported
					// with messages[1].
					if (null == getQuery(currentQueryRef))
						reportError(WDMSG.formatMessage(messages[1], currentQueryRef, getFileName()));
				}
				
				WDHF_Connexion con = getConnexion2("", true, true);
				
				if (con == null) return "";
				
				String oRequest = con.getDBAccess().buildSelect(messages[27],
						formatExpression(null, true),
						messages[65] + sbConnexion.toString(),
						"",
					    1);
				
				if (!con.getDBAccess().execute(oRequest, 
						false))
				{
					reportError(WDMSG.getMessage(messages[67]));	
				}
				
				// When no range column is left, the filtered column is picked from the collected
				// names; an internal pick, or an empty list, falls back to getCurrentRubrique.
				if (localQueryRef == null)
				{
					if (!list.isEmpty())
					{
						// take the first unique key, else the one with the highest priority
						ColumnDef nextQueryRef = (ColumnDef) getQuery((String) list.get(0));
						Iterator keyIt = list.iterator();
						while(keyIt.hasNext())
						{
							ColumnDef current = (ColumnDef) getQuery((String) keyIt.next());
							if (current.isUnique())
							{
								nextQueryRef = current;
								break;
							}
							if (current.getPriority() > nextQueryRef.getPriority())
								nextQueryRef = current;
						}
						
						if (nextQueryRef.isInternal()) 
							localQueryRef = getCurrentRubrique();
						else
							localQueryRef = nextQueryRef;
					} else
					{
						localQueryRef = getCurrentRubrique();
					}
				}
			} 
			
			value = "";
			
			// With no column, value stays empty and no filter is recorded.
			if (localQueryRef != null)
			{
				value = localQueryRef.getName();
				
				localQueryRef.setCurrent(true);					
				String strCon = "";
				if ((bmin != null) &&
					(!bmin.isValeurNull()))
					strCon = bmin.getString();
				
				String strBorneMax = "";
				if ((bmax != null) && 
					(!bmax.isValeurNull()))
					strBorneMax = bmax.getString();
				
				cachedValue = new QualifiedName(sbConnexion.toString(), 
										otherFiles, 
										value, 
										strCon, 
										strBorneMax);
				connected = true;
			}
		}
			
		return value;	
	}	

	/**
	 * Builds column, operator, value. Code 1 emits messages[31]; 2 and 64 emit messages[40] with
	 * the value formatted as text, or messages[31] for exact-only columns; 4, 8, 16 and 32 emit
	 * messages[53], [51], [52] and [50]; other codes add no operator. A null value with testNull
	 * gives messages[47] for code 1 and messages[48] otherwise.
	 */
	public String formatOperand(ColumnDef field, Object value, int comparisonOperator, boolean testNull, boolean useQualifiedName)
	{
		StringBuffer condition = new StringBuffer();
		
		String champQual = useQualifiedName?field.getQualifiedName(true, null):field.getName();
		condition.append(champQual);
		
		if ((value == null) && (testNull))
		{
			if (comparisonOperator == 1)
				condition.append(messages[ 47 ]);
			else
				condition.append(messages[ 48 ]);
		} 
		else
		{
			switch(comparisonOperator)
			{
				case 1:
					condition.append(messages[31]);
					break;
					
				case 2:
				case 64:
					if (field.isExactOnly())
					{
						condition.append(messages[31]);
						break;
					}
					
					// A null value reaches this point only when testNull is false, and then yields
					// messages[47].
					if (value != null)
					{
						// For columns that need conversion on an inactive source whose connection
						// has base type 3, the column text is rebuilt with
						// SqlExpressions.convertColumn and the column's collation.
						if (field.needsConversion() && !isActive()
								&& findConnexion()._getTypeBase() == 3)
						{
							condition = new StringBuffer(SqlExpressions.convertColumn(champQual, field.getCollation()));
						}
						
						condition.append(messages[ 40 ]);
						condition
							.append(openDBAccess().formatValue(field, value.toString(), comparisonOperator));
					
						return condition.toString();
					} else
						return condition.append(messages[ 47 ]).toString();
				
				case 4:
					condition.append(messages[ 53 ]);
					break;
				case 8:
					condition.append(messages[ 51 ]);
					break;
				case 16:
					condition.append(messages[ 52 ]);
					break;
				case 32:
					condition.append(messages[ 50 ]);
					break;
				default:
					break;
			}
		
			condition.append(openDBAccess().formatValue(field, value, comparisonOperator));
		}
		
		return condition.toString();
	}

	/**
	 * Same output shape as formatOperand with three differences: codes 2 and 64 test allowsLike
	 * instead of isExactOnly, conversion also applies on active sources, and every code other than
	 * 1, 2 and 64 is a directional comparison.
	 */
	public String formatComparison(ColumnDef field, Object value, int comparisonOperator, 
			boolean stdConnector, boolean testNull, boolean useQualifiedName)
	{
		StringBuffer condition = new StringBuffer();
		
		String champQual = useQualifiedName?field.getQualifiedName(true, null):field.getName();
		condition.append(champQual);
		
		if ((value == null) && (testNull))
		{
			if (comparisonOperator == 1)
				condition.append(messages[ 47 ]);
			else
				condition.append(messages[ 48 ]);
		} else
		{
			if (comparisonOperator == 1)
			{
				condition.append(messages[ 31 ]);
			}
			else if ((comparisonOperator == 2) || (comparisonOperator == 64))
			{
				if (!field.allowsLike())
				{
					condition.append(messages[31]);
				}
				else if (value != null)
				{
					if (field.needsConversion() && (findConnexion()._getTypeBase() == 3))
					{
						condition = new StringBuffer(SqlExpressions.convertColumn(champQual, field.getCollation()));
					}
					
					condition.append(messages[ 40 ]);
					condition
						.append(openDBAccess().formatValue(field, value.toString(), comparisonOperator));
				
					return condition.toString();
				} else
					return condition.append(messages[ 47 ]).toString();
			}
			else
			{
				// messages[46] is used when stdConnector matches the column's ascending flag,
				// messages[45] otherwise; codes 16 and 32 then add messages[44], other codes a
				// space. buildCallString passes code 0 here for its key steps.
				if (stdConnector == field.isAscending())
					condition.append(messages[46]);
				else
					condition.append(messages[45]);
				
				if ((comparisonOperator != 32) && (comparisonOperator != 16))
					condition.append(" ");
				else
					condition.append(messages[44]);
			}
			
			condition
				.append(openDBAccess().formatValue(field, value, comparisonOperator));
		}
		
		return condition.toString();
	}

	/**
	 * Both arguments are ignored; the result is the formatted table name, the same as getFullName
	 * and getLabel2.
	 */
	public String formatExpression(ColumnDef fieldRef, boolean fullQualifiedName)
	{	
		return getDatabaseName(true, (SqlFormatter) null);
	}

	public String parseAndFormat(String fieldsAndValues, int comparisonOperator, boolean stdConnector, boolean testNull, String[] ignored)
	{
		StringBuffer result = new StringBuffer("");
		String formatSuffix = "";
		String query = fieldsAndValues.substring(1, fieldsAndValues.length());
		
		// a trailing minimum or maximum marker applies to every value
		if ((query.endsWith(String.valueOf('\000'))) || 
			(query.endsWith(String.valueOf('\uffff'))))
		{
			formatSuffix = query.substring(query.length() - 1);
			query = query.substring(0, query.length() - 1);
		}
		
		String[] binds = StringUtils.split(query, String.valueOf(ITEM_SEPARATOR));
		for (int i=0;i<binds.length;i++)
		{
			String[] fieldAndValue = StringUtils.split(binds[i], 
												String.valueOf(VALUE_SEPARATOR));
			if (i > 0)
				result.append(messages[9]);
			
			ColumnDef queryRef = (ColumnDef) getQuery(fieldAndValue[0]);
			Object value = queryRef.convert(new WDChaine(fieldAndValue[1]));
			
			if (!formatSuffix.equals(""))
				value = value.toString() + formatSuffix;
				
			result.append(formatComparison(queryRef, 
											value, 
											comparisonOperator, 
											stdConnector, 
											testNull, 
											false));
		}
		return result.toString();
	}	

	/**
	 * Same parsing as parseAndFormat, but values stay strings and go through formatOperand; the
	 * local array named values hides the field.
	 */
	public String parseAndFormatList(String listBuffer, int index, boolean testNull, String[] ignored)
	{
		StringBuffer condition = new StringBuffer("");
		String formatSuffix = "";
		
		String query = listBuffer.substring(1, listBuffer.length());
		
		if ((query.endsWith(String.valueOf('\000'))) || 
			(query.endsWith(String.valueOf('\uffff'))))
		{
			formatSuffix = query.substring(query.length() - 1);
			query = query.substring(0, query.length() - 1);
		}		
		
		String[] binds = StringUtils.split(query, String.valueOf(ITEM_SEPARATOR));
		for (int i=0;i<binds.length;i++)
		{
			String[] values = StringUtils.split(binds[i], 
			                                String.valueOf(VALUE_SEPARATOR));
			if (i > 0)
				condition.append(messages[ 9 ]);

			condition.append(formatOperand((ColumnDef) getQuery(values[0]), 
					values[1] + formatSuffix, 
					index, 
					testNull,
					false));
		}
		return condition.toString();
	}

   /**
    * Cette méthode permet de retourner la description des champs.<br>
    * 
    * @return la description des champs.
    */
   public String describeFields(String child, String headerName, int options)
   {
      String fieldName = "";
      if(!isActive())
      {
         boolean bCle, bInfos, bOutput, bInput, bNotNull, bUnique, bValue, bSorted, bAll;
         
         bCle = (options & 0x80) == 0x80;
         bInfos = (options & 0x8) == 0x8;
         bOutput = (options & 0x4) == 0x4;
         bInput = (options & 0x2) == 0x2;
         bNotNull = (options & 0x2000) == 0x2000;
         bUnique = (options & 0x10) == 0x10;
         bValue = (options & 0x20) == 0x20;
         bSorted = (options & 0x40) == 0x40;
         bAll = (options & 0x100) == 0x100;
         
         if(!bAll && !bUnique && !bOutput && !bInfos && !bInput && !bValue)
         {
            //On veut tout les champs sans distinction
            bAll = true;
         }
         
         ArrayList tabLignes = new ArrayList();
         ColumnDef liste;
         Iterator itrFields = fields.values().iterator();
         while(itrFields.hasNext())
         {
            liste = (ColumnDef)itrFields.next();
            // Each column falls in exactly one class, tested in this order: composite key, unique
            // key, key, plain.
            if(liste.isCompositeKey())
            {
               if(bInfos || bValue)
               {
                  tabLignes.add(liste.describe(bCle, bNotNull));
               }
               continue;
            }
            if(liste.isUniqueKey())
            {
               if(bUnique || bValue || bAll)
               {
                  tabLignes.add(liste.describe(bCle, bNotNull));
               }
               continue;
            }
            if(liste.isKey())
            {
               if(bOutput || bValue || bAll)
               {
                  tabLignes.add(liste.describe(bCle, bNotNull));
               }
               continue;
            }
            if(bInput || bValue || bAll)
            {
               tabLignes.add(liste.describe(bCle, bNotNull));
            }
         }
         if(bSorted)
         {
            Collections.sort(tabLignes);
         }
         Iterator itrLignes = tabLignes.iterator();
         int i = 0;
         StringBuffer _champs = new StringBuffer();
         while(itrLignes.hasNext())
         {
            if(i > 0)
            {
               _champs.append(messages[42]);
            }
            _champs.append(itrLignes.next());
            i++;
         }
         fieldName = _champs.toString();
      }
      else
      {
         try
         {
            fieldName = getConnection().getFieldDescription(handle,child,headerName,options);
         }
         catch(IoFailure cneve)
         {
            WDErreurManager.showException(cneve);
         }
         catch(HFRuntimeException jre)
         {
            WDErreurManager.showError(jre);
         }
      }
      return fieldName;
   }

   /**
    * Cette fonction permet de retourner le nom de la base associée à la source de données.<br>
    * Le nom est demandé au serveur si la source est active, sinon il est déduit
    * de la chaîne d'accès, du chemin ou du nom de la source.<br>
    * 
    * @param bHideConn <b>true</b> si le nom doit être mis en forme par le formateur.
    * @param sqlFormatter formateur utilisé pour la mise en forme du nom ; s'il est null,
    *           celui de la connexion est utilisé.
    * @return le nom de la base.
    */
   public String getDatabaseName(boolean bHideConn, SqlFormatter sqlFormatter)
   {
      // On active sources the server's answer is kept unless null; an exception leaves the initial
      // empty string, which is then returned.
      String databaseName = "";
      if(isActive())
      {
         try
         {
            //On interroge le serveur
            databaseName = getConnection().getDatabaseName(handle);
         }
         catch(IoFailure cneve)
         {
            WDErreurManager.showException(cneve);
         }
         catch(HFRuntimeException jre)
         {
            WDErreurManager.showError(jre);
         }
         //Si on a trouve quelque chose on s'arrete la !
         if(databaseName != null)
         {
            return databaseName;
         }
      }
      
      //Cas ou la connexion n'est pas utilisee !
      databaseName = lastError;
      //Sans chaîne d'accès, on prend le chemin ou à défaut le nom
      if(lastError == null && defaultPath.equals(""))
         databaseName = defaultName;
      else if(lastError == null)
         databaseName = defaultPath;
      //Sinon on garde la partie qui précède le séparateur
      else
      {
         // With an access string only the part before the first separator is kept; without a
         // separator the whole string is the name.
         int indexOfSeparator = lastError.indexOf(separator);
         if(indexOfSeparator != -1)
            databaseName = lastError.substring(0,indexOfSeparator);
      }
      //Mise en forme du nom par le formateur
      if(bHideConn)
      {
         if(sqlFormatter==null)
         {
            // Only checks the connection, never opens the table.
            WDHF_Connexion hfConn = getConnexion2("",true,false);
            if(hfConn!=null)
               sqlFormatter = hfConn.getDBAccess();
         }
         if(sqlFormatter!=null)
            databaseName = sqlFormatter.quoteName(databaseName);
         else
            Logger.warn(messages[2]);
      }
      return databaseName;
   }

   /**
    * Construit la condition qui enchaîne les comparaisons des colonnes avec leurs paramètres.<br>
    * 
    * @return la phrase SQL.
    */
   public String buildCallString(Object[] fields, boolean jdbcMode, Object[] parameters)
   {
      // Builds the condition for the rows after the key values in parameters, in the given column
      // order. The first column contributes its code 0 comparison; each later one adds
      // messages[78], an equality on the previous column, messages[66] and its own code 0
      // comparison. For A then B: messages[12], A cmp a, messages[78], A = a, messages[66], B cmp
      // b, then three ')'.
      StringBuffer _szPhrase = new StringBuffer(messages[12]);
      //Cette reference nous permet d'avoir la reference sur la colonne precedente
      ColumnDef columnRef = null;
      int nNbTrou=0;
      ColumnDef temp1;
      HashMap aSens;
      ColumnDef temp2;
      Object oObjet;
      for(int i=0; i<fields.length;i++)
      {
         temp1 = (ColumnDef)fields[i];
         //Traitement de priorite
         if(temp1.isCompositeKey())
         {
            // A composite key's components come from the key directions map, a HashMap whose
            // iteration order Java does not define; each component's ascending flag is set from
            // the map for its comparison and put back afterwards.
            aSens = temp1.getKeyDirections();
            Iterator itSens = aSens.keySet().iterator();
            while(itSens.hasNext())
               
            {
               String sKey = itSens.next().toString();
               //Recherche de la colonne concernee
               temp2 = (ColumnDef)getQuery(sKey);
               boolean bPrec = temp2.isAscending();
               try
               {
                  //On lui fixe la valeur prioritaire !
                  temp2.setAscending(((Boolean)aSens.get(sKey)).booleanValue());
                  //Est ce le premier champ avec priorite ?//
                  if(columnRef==null)
                     columnRef = temp2;
                  else
                  {//On enchaine avec la colonne precedente.
                     _szPhrase.append(messages[78]);
                     oObjet=parameters[columnRef.getIndex()];
                     _szPhrase.append(formatComparison(columnRef,oObjet,1,jdbcMode,true,false));
                     _szPhrase.append(messages[66]);
                     nNbTrou+=2;
                  }
                  _szPhrase.append(formatComparison(temp2,parameters[temp2.getIndex()],0,jdbcMode,true,false));
                  //On remet ce que l'on a pris.
                  temp2.setAscending(bPrec);
                  columnRef = temp2;
               }
               catch(HFRuntimeException jre)
               {
                  throw jre;
               }
            }
         }
         else
         {
            int nNumNoeud;
            try
            {
               nNumNoeud=temp1.getType();
            }
            catch(HFRuntimeException jre)
            {
               throw jre;
            }
            //S'agit il d'un Field
            if(nNumNoeud!=((byte)100))
            {
               if(i>0)
               {
                  int nPrec;
                  try
                  {
                     nPrec = temp1.getType();
                  }
                  catch(HFRuntimeException jre)
                  {
                     throw jre;
                  }
                  //Hors du premier champ, les colonnes de type 6 sont ignorees.
                  if(nPrec==6)
                     continue;
               }
               if(columnRef==null)
                  columnRef = temp1;
               else
               {    
                  _szPhrase.append(messages[78]);
                  oObjet=parameters[columnRef.getIndex()];
                  _szPhrase.append(formatComparison(columnRef,oObjet,1,jdbcMode,true,false));
                  _szPhrase.append(messages[66]);
                  nNbTrou+=2;
               }
               _szPhrase.append(formatComparison(temp1,parameters[temp1.getIndex()],0,jdbcMode,true,false));
               columnRef = temp1;
            }
         }
      }
      // Two ')' per chained column, plus one final ')'.
      for(int i=0;i<nNbTrou;i++)
         _szPhrase.append(")");
      _szPhrase.append(")");
      return _szPhrase.toString();
   }

   /**
    * Records an error in the session from the formatter's state. Flags 1, 3 and 70018 use
    * messages[24], [21] and [22] with the file name, flag 1 also marking the session active; any
    * other flag becomes code 73001 with a cause from the cause argument or messages[25] plus the
    * formatter's name text. openTable tests flag 70018 right after calling this.
    */
   public void reportConnectionError(WDHF_Connexion connexion, String cause)
   {
      SqlFormatter impl = connexion.getDBAccess();
      //Saisie du message d'erreur
      switch(impl.getFlags())
      {
         case 1:
         {
            HFSessionContext.getCurrentOrCreate().setActive(true);
            HFErrorInfo hfi = new HFErrorInfo(impl.getFlags(), WDMSG
                  .format(messages[24],getFileName()),impl.getCount(),
                  WDMSG.format(messages[26],impl.getAlias(),String.valueOf(impl.getCount()),
                        impl.getName()),getFileName(),"",connexion.getDriverJDBC(),connexion._getSourceConnexion());
            HFSessionContext.getCurrentOrCreate().setErrorInfo(hfi);
            break;
         }
         case 3:
         {
            HFErrorInfo hfi = new HFErrorInfo(impl.getFlags(),WDMSG
                  .format(messages[21],getFileName()),impl.getCount(),
                  WDMSG.format(messages[26],impl.getAlias(),String.valueOf(impl.getCount()),
                        impl.getName()),getFileName(),"",connexion.getDriverJDBC(),connexion._getSourceConnexion());
            HFSessionContext.getCurrentOrCreate().setErrorInfo(hfi);
            break;
         }
         case 70018:
         {
            HFErrorInfo hfi = new HFErrorInfo(impl.getFlags(),WDMSG
                  .format(messages[22],getFileName()),impl.getCount(),
                  WDMSG.format(messages[26],impl.getAlias(),String.valueOf(impl.getCount()),
                        impl.getName()),getFileName(),"",connexion.getDriverJDBC(),connexion._getSourceConnexion());
            HFSessionContext.getCurrentOrCreate().setErrorInfo(hfi);
            break;
         }
         default:
         {
            String sLibelle=impl.getName();
            String sCause;
            if(!cause.equals(""))
               sCause=WDMSG.format(messages[23],cause);
            else
               sCause=WDMSG.format(messages[25]);
            if(sLibelle!=null && !sLibelle.equals(""))
               sCause=StringUtils.join(new String[]{sCause,sLibelle});
            
            HFErrorInfo hfi = new HFErrorInfo(73001, sCause,impl.getCount(),
                  WDMSG.format(messages[26],impl.getAlias(),String.valueOf(impl.getCount()),
                        sLibelle),getFileName(),"",connexion.getDriverJDBC(),connexion._getSourceConnexion());
            HFSessionContext.getCurrentOrCreate().setErrorInfo(hfi);
            break;
         }
      }
   }

   public void setActive(boolean b)
   {
      active=b;
   }

   /**
    * @param array
    * @param copy <b>true</b> pour copier aussi le tableau dans les valeurs courantes.
    */
   public void setParameters(Object[] array, boolean copy)
   {
      // array becomes cachedRecords itself, not a copy; with copy true, values gets a separate
      // shallow copy, so edits to values leave cachedRecords as the original row. With copy false,
      // values is not touched.
      try
      {
         cachedRecords=array;
         dirty = false;
         if (copy) {
            values = copyArray(array);
         }
      }
      catch(HFRuntimeException jre)
      {
         throw jre;
      }
   }

   /**
    * Indique si la source des données est "active"<br>
    * 
    * @return true si « active ».
    */
   public final boolean isActive2()
   {
      // Engine activity flag, not the open test that isActive makes on state.
      return active;
   }

   /**
    * Permet d'exécuter une action sur la source.<br>
    * 
    * @return true en cas de succés.
    */
   public boolean performOperation(int action, int parm)
   {
      // Runs engine action with parm: through a session on the remote path, or directly on the
      // local engine, refreshing values on success and reading changed from isModified.
      HFRemote cnx = getConnection();
      boolean bRet = false;
      try
      {
         // En mode 2, l'opération passe par une session
         if (state == 2)
         {
            SessionState out = cnx.createSession(handle, action, parm);

            bRet = restoreState(out, true);
         }
         else
         {
            bRet = getHFHandle().execute(handle, action, parm);
            if(bRet)
            {
               refreshValues();
            }
            changed = getHFHandle().isModified(handle);
            active = getHFHandle().isActive(handle);
         }
         if(!bRet)
            HFConnexionManager.checkError(getConnection());
      }
      catch(IoFailure cneve)
      {
         WDErreurManager.showException(cneve);
      }
      catch(HFRuntimeException jre)
      {
         WDErreurManager.showError(jre);
      }

      return bRet;
   }

   /**
    * Modifie la valeur d'un des champs d'un enregistrement coté serveur.<br>
    * 
    * @return true si modifié.
    */
   public boolean updateField(int recordIndex, String code, String value)
   {
      // Only active sources can change a field; otherwise, and after an exception, a 73001 error
      // with messages[60] is recorded and false returned.
      boolean modified = false;
      //On renvoi la valeur
      if(isActive())
      {
         try
         {
            HFRemote connection = getConnection();
            modified = connection.setFieldText(handle, recordIndex, code, value);
            if(!modified)
               HFConnexionManager.checkError(connection);
            return modified;
         }
         catch(IoFailure cneve)
         {
            WDErreurManager.showException(cneve);
         }
         catch(HFRuntimeException jre)
         {
            WDErreurManager.showError(jre);
         }
      }
      HFSessionContext.getCurrentOrCreate().setErrorInfo(new HFErrorInfo(73001,WDMSG.format(messages[56],
                  WDMSG.getMessage(messages[60])),getFileName()));
      return modified;
   }

   /**
    * Vérifie auprès du serveur la position demandée.<br>
    * 
    * @param index numéro de la position souhaitée.
    * @return true si la position a été trouvée.
    */
   public boolean selectRecord(long index)
   {
      // Only active sources can check a position; otherwise, and after an exception, a 73001 error
      // with messages[87] is recorded and false returned.
      if(isActive())
      {
         try
         {
            HFRemote connection = getConnection();
            return connection.isRecordValid(handle,index);
         }
         catch(IoFailure cneve)
         {
            WDErreurManager.showException(cneve);
         }
         catch(HFRuntimeException jre)
         {
            WDErreurManager.showError(jre);
         }
      }
      HFSessionContext.getCurrentOrCreate().setErrorInfo(new HFErrorInfo(73001,WDMSG.format(messages[56],
                  WDMSG.getMessage(messages[87])),getFileName()));
      return false;
   }

   /**
    * Recherche un enregistrement depuis son handle.<br>
    * Hors connexion, un handle à 0 remet les paramètres en cache dans les valeurs.<br>
    * 
    * @return true si trouvé.
    */
   public boolean assignValue(long handle, long type)
   {
      // The parameter handle hides the file handle field. Active sources read that record through
      // matchHandle. Inactive sources accept only 0, which puts a copy of cachedRecords back into
      // values; any other value is reported with messages[19].
      boolean bSuccess=false;
      try
      {
         if(isActive())
            return matchHandle(handle,(int)type);
      }
      catch(HFRuntimeException jre)
      {
         throw jre;
      }
      if(handle!=0L)
      {
         try
         {
            reportError(WDMSG.format(messages[19],String.valueOf(handle)));
         }
         catch(HFRuntimeException jre)
         {
            throw jre;
         }
      }
      else
      {
         try
         {
            if(cachedRecords==null)
            {
               reportError(WDMSG.format(messages[17],getFileName()));
               return bSuccess;
            }
         }
         catch(HFRuntimeException jre)
         {
            throw jre;
         }
         //On remet les valeurs
         values = copyArray(cachedRecords);
         bSuccess=true;
      }
      return bSuccess;
   }

   /**
    * Permet d'associer un fichier de donnée a une source de données.<br>
    * 
    * @param src
    * @return true en cas de succés.
    */
   public boolean bindSource(WDObjet src)
   {
      // Links a data file named by src to this source. A non-empty name is first checked through
      // matchKey with automatic file creation switched off; an open failure is rethrown only when
      // the source was already active, otherwise it counts as found. An empty name instead
      // releases every dependent. A found name becomes a registered copy via addFile, handed to
      // src when it is a WDSourceDonnees.
      String value = "";
      if(src!=null)
         value = src.getString();
      boolean bFound;
      if(!value.equals(""))
      {
         byte cOldState = state;
         boolean bPrevValue = WDProjet.getInstance().isCreationAutoFichierDonnees();
         WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(false);
         bFound = false;
         try
         {
            boolean bWasActive = isActive();
            HFRemote connection;
            try
            {
               connection = getConnection();
               bFound = false;
            }
            catch(WDException e)
            {
               if(bWasActive)
                  throw e;
               //Sans connexion on passe directement a l'ajout du fichier
               connection = null;
               bFound = true;
            }
            if(connection != null)
               bFound = connection.matchKey(getHandle(),value);
         }
         catch(IoFailure cneve)
         {
            WDErreurManager.showException(cneve);
         }
         catch(HFRuntimeException jre)
         {
            WDErreurManager.showError(jre);
         }
         finally
         {
            // state is put back to its earlier value even when getConnection changed it, and the
            // creation setting is restored.
            state = cOldState;
            WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(bPrevValue);
         }
         if(!bFound)
         {
            try
            {
               HFConnexionManager.checkError(getConnection());
               return bFound;
            }
            catch(WDException e)
            {
               throw e;
            }
         }
      }
      else
         bFound = false;
      HFSource source;
      try{
         if(value.equals(""))
            return releaseDependents(true,"");
         source = addFile(value);
         if(source == null)
            return bFound;
      }
      catch(WDException e)
      {
         WDErreurManager.
         throwWithDetailAndSource(e.getMessage(),e.getMessageDetail(),
               WDMSG.getMessage(messages[0]));
         return bFound;
      }
      try
      {
         //On lui a associe un source donnees ?
         if(src instanceof WDSourceDonnees)
         {
            ((WDSourceDonnees)src).setValeur(source);
         }
      }
      catch(WDException e)
      {
         WDErreurManager.
         throwWithDetailAndSource(e.getMessage(),e.getMessageDetail(),
               WDMSG.getMessage(messages[0]));
      }
      return true; 
   }

    /**
     * Cette méthode retourne la réponse à la question - L'enregistrement courant est-il un enregistrement accessible (enregistrement existant dans la base de données) ?
     * @return True si enregistrement cible accessible, False sinon.
     */
    public final boolean isAccessible(WDHF_Connexion connexion) {
       // The first call decides: without a key column the answer is false, otherwise the
       // formatter's accepts result; later calls ignore their argument.
       if (cachedResult == null){
           cachedResult = hasKeyColumn() ? new Boolean(connexion.getDBAccess().accepts(this, currentField)) : Boolean.FALSE;
       }//de if (cachedResult == null)
       return cachedResult.booleanValue();
    }//de public final boolean isAccessible()

    /**
     * Copies column values from source. Bit 0x800 allows writing auto-increment columns and bit
     * 0x20 resets unmatched columns to their default. With destination null, columns match by name
     * and calculated ones are skipped. Otherwise destination lists target names split by
     * messages[80], empty meaning all; a non-null origin lists source names in the same order, and
     * both lists must be equal in size. Copying nothing throws.
     */
    public boolean assignFrom(HFSource source, String destination, String origin, int nbColSource) {
        boolean bReturnTrue = false;
        boolean bForce = (nbColSource & 0x800) == 0x800;
        boolean bForget = (nbColSource & 0x20) == 0x20;
        if (destination == null) {
            ColumnDef source2;
            ArrayList<ColumnDef> marked = new ArrayList<ColumnDef>();
            for (ColumnDef champ : (Collection<ColumnDef>) this.fields.values()) {
                source2 = (ColumnDef) source.getQuery(champ.getName());
                if (source2 == null) {
                    if (bForget)
                        marked.add(champ);
                    continue;
                }
                if (!bForce && champ.isAutoIncrement())
                    continue;
                if (champ.isCalculated())
                    continue;
                WDObjet val = source2.getValeur();
                // When nulls are not supported, a null value becomes an empty number or string by
                // column kind.
                if (val.isValeurNull() && !this.isNullSupported())
                    if (champ.isNumeric())
                        val = new WDEntier();
                    else
                        val = new WDChaine();
                champ.setValeur(val);
                bReturnTrue = true;
            }
            if (!bReturnTrue)
                WDErreurManager.throwMessage(WDMSG.formatWithParam(messages[79], WDMSG.getMessage(messages[85])) + '\n' + WDMSG.formatWithParams(messages[82], getFileName(), source.getFileName()));
            if (bForget)
                for (ColumnDef champ : marked)
                    champ.setValeur(champ.getDefaultValue().toString());
        }
        else {
            ArrayList<ColumnDef> listeToChamp = null;
            ArrayList<ColumnDef> listeFromField;
            if (destination.equals("")) // tous les champs seront assignés
                listeFromField = new ArrayList(this.fields.values());
            else {
                String[] ss = StringUtils.split(destination, messages[80]);
                listeFromField = new ArrayList(ss.length);
                for (int i = 0; i < ss.length; i++) {
                    listeFromField.add(this
                                       .getElement2(StringUtils.normalize(ss[i].
                            trim().toLowerCase())));
                }
            }
            if (origin != null) {
                if (origin.equals("")) {
                    listeFromField = new ArrayList(source.getElements().values());
                    listeToChamp = null;
                }
                else {
                    String[] ss = StringUtils.split(origin, messages[80]);
                    listeToChamp = new ArrayList(ss.length);
                    for (int i = 0; i < ss.length; i++) {
                        listeToChamp.add(source.getElement2(StringUtils.
                            normalize(ss[i].
                              trim().
                              toLowerCase())));
                    }
                }
                if (listeToChamp == null || listeFromField.size() != listeToChamp.size())
                    WDErreurManager.throwMessage(WDMSG.formatWithParam(messages[79], WDMSG.getMessage(messages[85])) + '\n' + WDMSG.formatWithParams(messages[81], String.valueOf(listeFromField.size()), String.valueOf(listeToChamp == null ? 0 : listeToChamp.size())));
            }
            ColumnDef cible;
            ColumnDef valSource;

            for (int i = 0; i < listeFromField.size(); i++) {
                cible = listeFromField.get(i);
                if (!bForce && cible.isAutoIncrement())
                    WDErreurManager.throwMessage(WDMSG.formatWithParam(messages[79], WDMSG.getMessage(messages[85])) + '\n' + WDMSG.formatWithParams(messages[84], getFileName(), cible.getName()));
                if (cible.isCalculated())
                    WDErreurManager.throwMessage(WDMSG.formatWithParam(messages[79], WDMSG.getMessage(messages[85])) + '\n' + WDMSG.formatWithParam(messages[83], cible.getName()));
                if (listeToChamp == null) //Meme nom de champ pour la source et la destination, on va chercher le champ dans la source correspondant
                {
                    valSource = (ColumnDef) source.getQuery(cible.getName());
                } else //sinon on prend le champ associé du tableau listeToChamp
                {
                    valSource = (ColumnDef) listeToChamp.get(i);
                }
                if (valSource != null) {
                    WDObjet val = valSource.getValeur();
                    if (val.isValeurNull() && !this.isNullSupported())
                        if (cible.isNumeric())
                            val = new WDEntier();
                        else
                            val = new WDChaine();

                    cible.setValeur(val);
                    bReturnTrue = true;
                } else if (bForget)
                    cible.setValeur(cible.getDefaultValue().toString());
            }//de for(int i = 0; i < listeFromField.size() ; i++)
            if (!bReturnTrue)
                WDErreurManager.throwMessage(WDMSG.formatWithParam(messages[79], WDMSG.getMessage(messages[85])) + '\n' + WDMSG.formatWithParams(messages[82], getFileName(), source.getFileName()));
            if (bForget)
                for (ColumnDef champ : (Collection<ColumnDef>) this.fields.values()) {
                    // After an explicit mapping, bit 0x20 resets every column outside the target
                    // list.
                    if (listeFromField == null || !listeFromField.contains(champ))
                        champ.setValeur(champ.getDefaultValue().toString());
                }// de if (bForget)
        }

        return bReturnTrue;
    }//de public boolean assignFrom(HFSource source, String destination, String origin, int nbColSource)

    /**
     * Lit l'enregistrement correspondant à la valeur donnée pour la rubrique.
     */
    public boolean saveField(ColumnDef champDest, WDObjet valueField, boolean read, boolean bVerifIntegrite, long nbColSource) {
        // Seeks the first record where champDest matches valueField. Bit 0x1000 clear means
        // equality, set means the mode 2 comparison, and with it set an empty value becomes a
        // plain first or last read. Active sources go to formatField. Inactive ones build a
        // select, keep its page in a RecordSet on the column, and load the first row into
        // cachedRecords and, with bVerifIntegrite, values.
        boolean keepNull_ImplicietSetNull = (nbColSource & 0x1000L) != 0x1000L;
        boolean doNOTrespectDefaut_ImplicietSetToDefault = (nbColSource & 0x200000L) == 0x200000L;

        if(champDest != null) {
            if (champDest.isCalculated()) {
                valueField = convertSeries(champDest, valueField);
            }
        }//de  if(champDest != null)

        if (!keepNull_ImplicietSetNull && valueField.opEgal("")){
            // Both flag bits are removed before the plain read: 0x201000 - 0x200000 - 0x1000 = 0.
            return readRecord(champDest, read, bVerifIntegrite,
                              (doNOTrespectDefaut_ImplicietSetToDefault ? nbColSource - 0x200000L : nbColSource) - 0x1000L);
        }
        if (champDest == null)
            return false;
        if (isActive())
            return formatField(champDest, valueField, read, bVerifIntegrite, (int)nbColSource);
        Object valueChamp = champDest.convertValue(valueField);
        boolean keepNull = (0x2000L & nbColSource) == 0x2000L;
        boolean doNOTrespectDefaut = (0x4000L & nbColSource) == 0x4000L;

        RecordSet previousCache = champDest.getRecordSet();
        // With bit 0x2000 a record set loaded for the same value, cacheable, with the same
        // comparison kind and either the same direction or full loading, is reused without a
        // query; without the bit any earlier record set is reset and detached.
        if (previousCache != null) { // rs a déja été fait sur le champ

            if (keepNull) {
                if (previousCache.getFilter().equalsIgnoreCase(valueChamp.toString()) && previousCache.isCacheable()) {
                    if ( (previousCache.isIgnoreCase() == keepNull_ImplicietSetNull) &&
                        (read == previousCache.isAvailable() ||
                         previousCache.isFullyLoaded())) {
                        final Object[] dataChamps3 = (read ==
                                                      previousCache.isAvailable()) ?
                                previousCache.moveToFirst(this) :
                                previousCache.moveToLast(this);
                        if (dataChamps3 != null) {
                            setParameters(dataChamps3, bVerifIntegrite);
                            return true;
                        } else {
                            return false;
                        }
                    }
                }

            } else {
                previousCache.reset(this.cursorPosition);
                champDest.setRecordSet((RecordSet) null);
            }

        }

        // Recherche de l'identifiant du fichier courant dans la table des identifiants
        WDHF_Connexion connexion = getConnexion2("", true, true);
        if (connexion != null) {
            final String idFic = connexion.getDBAccess().getTableExpression(this);

            /**
             * Construction de l'expression registre 1
             */
            final String registre1 = formatExpression(champDest, read);

            /**
             * Construction de l'expression registre 2
             */
            final StringBuffer registre2 = new StringBuffer(messages[12]);
            // Calculated columns compare through their synonym column, or through parseAndFormat
            // when the value is a series.
            if (champDest.isCalculated()) {
                if (valueChamp.toString().startsWith(String
                    .valueOf(SERIES_MARKER))) {
                    if (keepNull_ImplicietSetNull)
                        registre2.append("(").append(parseAndFormat(valueChamp.toString(), 1, read, true, null))
                            .append(")");
                    else
                        registre2.append("(").append(parseAndFormat(valueChamp.toString(),
                            2, read, true, null)).append(")");

                    Object[] seriesFilter = null;
                    if (seriesFilter != null) {
                        ColumnDef synonymCol2 = (ColumnDef) getQuery((String) seriesFilter[0]);
                        registre2.append(messages[63]).append(formatComparison(synonymCol2, seriesFilter[1], 4,
                            read, true, false));
                    }
                } else {
                    ColumnDef synonymCol = (ColumnDef)this.getQuery(champDest.getSynonymName());
                    if (keepNull_ImplicietSetNull)
                        registre2.append(formatComparison(synonymCol,
                            valueChamp, 1,
                            read, true, false));
                    else
                        registre2.append(formatComparison(synonymCol,
                            valueChamp, 2,
                            read, true, false));

                    // Each single comparison is followed by messages[63] and a code 4 comparison
                    // on the same value.
                    registre2.append(messages[63]).append(formatComparison(synonymCol, valueChamp, 4, read, true, false));
                }
            } else {
                if (keepNull_ImplicietSetNull)
                    registre2.append(formatComparison(champDest,
                        valueChamp, 1,
                        read, true, false));
                else
                    registre2.append(formatComparison(champDest,
                        valueChamp, 2,
                        read, true, false));

                registre2.append(messages[63]).append(formatComparison(champDest, valueChamp, 4, read, true, false));
            }
            registre2.append(")");
            final boolean	filtre_applique;
            // The filter catalog is appended when the cached filter is on this column or bit
            // 0x4000 is set while a filter is defined. A filter on a different column clears this column's filtered flag.
            if(hasRequest() && champDest.getName().equals(cachedValue.getName()))
                filtre_applique = true;
            else if(doNOTrespectDefaut && cachedValue != null)
                filtre_applique = true;
            else if(cachedValue != null)
            {    // champ filtre différent du champ d'enreg courant
                if(!champDest.getName().equals(cachedValue.getName()))
                    champDest.setFiltered(false);
                filtre_applique = false;
            }
            else
                filtre_applique = false;

            if (filtre_applique){
                champDest.setFiltered(true);
                registre2.append(messages[9]).append(cachedValue.getCatalog());
            }//de if (filtre_applique)


            // getFilesInOrder runs before the row limit is chosen because it resets countEnabled.
            final Object[] fichiersEnOrdre = this.getFilesInOrder(champDest);
            final String formattedFiles = fichiersEnOrdre != null ? buildQuery(fichiersEnOrdre, read) : "";

            /**
             * Recuperation du record et assignation des valeurs obtenus.
             */
            RecordSet rs = new RecordSet(champDest, this.cursorPosition, valueChamp.toString(), keepNull_ImplicietSetNull, doNOTrespectDefaut_ImplicietSetToDefault);
            final int limitNbEnregs = rs.getCapacity();
            final int nbEnregDesires = countEnabled ? limitNbEnregs : -1;
            champDest.setRecordSet(rs);
            rs.setAvailable(read);
            final String chvResult = connexion.getDBAccess().buildSelect(idFic, registre1, registre2.toString(), formattedFiles, nbEnregDesires);
            if (!closeTable(chvResult, connexion, true)) {
                return false;
            }
            final int nbEnregRecus = rs.getCapacity();
            // getIndex loads the rows into rs and returns how many; a short result of zero means
            // no match, and -1 means an error.
            final int index = connexion.getDBAccess().getIndex(this, rs);
            if ( (index < nbEnregRecus) && (index <= 0)) {
                if (index == -1) {
                    reportConnectionError(connexion, "");
                }

                this.changed = false;
                this.active = true;
                return false;
            }

            rs.setFullyLoaded( (countEnabled ? false : true));
            final Object[] dataChamps2 = rs.moveToFirst(this);
            if (dataChamps2 != null) {
                setParameters(dataChamps2, bVerifIntegrite);
            } else {
                return false;
            }

            return this.changed;
        }

        return false;
    }

    /**
     * Cette méthode permet de lire le contenu d'un fichier se trouvant sur le disque et d'affecter son contenu à la rubrique courante.
     *
     * @param champ      La rubrique qui contiendra le contenu.
     * @param pathToFile Le chemin d'accès au fichier à charger.
     * @return true si le chargement s'est bien passé, sinon false.
     */
    public boolean loadFieldFromFile(ColumnDef  champ, File pathToFile) {
        boolean fileLoaded = true;
        if (values == null)
            values = getRowValues();

        if (champ.getType() != 30)
            WDErreurManager.throwMessage(WDMSG.formatWithParams(messages[75], champ.getName(), getFileName()));

        if (pathToFile == null)
            values[champ.getIndex()] = champ.getDefaultValue();
        else
        try {

                BufferedInputStream fis = FileUtils.openBufferedInput(pathToFile);
                WDBuffer ch = new WDBuffer(FileUtils.readStreamBytes(fis, -1L));
                values[champ.getIndex()] = ch;

        }
        catch (IOException fe) {
            fileLoaded = false;
            WDErreurManager.throwMessage(WDMSG.formatWithParam(messages[76], pathToFile.getPath()));
        }

        return fileLoaded;
    }

    /**
     * Reads the first (ascending) or last record by column. Active sources use readBoundary.
     * Inactive ones may reuse the column's record set under bit 0x2000; otherwise they select a
     * page ordered by getFilesInOrder, with the filter catalog when this column is filtered or bit
     * 0x4000 is set, and load its first row.
     */
    public boolean readRecord(ColumnDef column, boolean ascending, boolean refresh, long options) {
        if (column == null) {
            return false;
        }
        else {
            if (this.isActive()) {
                return this.readBoundary(column, ascending, refresh, (int) options);
            }
            // 0x2000: try to reuse the record set already loaded for this column
            boolean reuseRecordSet = (8192L & options) == 8192L;
            // 0x4000: apply the filter even when it was set on another column
            boolean forceFilter = (16384L & options) == 16384L;
            RecordSet recordSet = column.getRecordSet();
            if (recordSet != null) {
                if (reuseRecordSet) {
                    // Reuse needs no pending next query, the same direction, and a record set
                    // already at its end.
                    if (recordSet.getNextQuery() == null && ascending == recordSet.isAvailable() && recordSet.isAtEnd()) {
                        Object[] record = ascending == recordSet.isAvailable() ? recordSet.moveToFirst(this) : recordSet.moveToLast(this);
                        if (record != null) {
                            this.setParameters(record, refresh);
                            return true;
                        }
                        return false;
                    }
                } else {
                    recordSet.setPosition(this.cursorPosition);
                    column.setRecordSet(null);
                }
            }
            WDHF_Connexion connexion = this.getConnexion2("", true, true);
            if (connexion == null) {
                return false;
            } else {
                String from = connexion.getDBAccess().getTableExpression(this);
                String expression = this.formatExpression(column, ascending);
                String condition = "";
                String orderBy = "";
                Object[] files = this.getFilesInOrder(column);
                if (files != null && files.length > 0) {
                    // The filter condition is added only when there are order columns; a filter on
                    // another column clears this column's applied flag.
                    if (this.hasRequest() && (this.cachedValue.getName().equals(column.getName()) || forceFilter)) {
                        column.setFilterApplied(true);
                        condition = messages[65] + this.cachedValue.getCatalog();
                    }
                    else if (this.cachedValue != null && !column.getName().equals(this.cachedValue.getName())) {
                        column.setFilterApplied(false);
                    }

                    orderBy = this.buildQuery(files, ascending);
                }

                RecordSet newRecordSet = new RecordSet(column, this.cursorPosition);
                int limit = newRecordSet.getCapacity();
                if (!this.countEnabled) {
                    limit = -1;
                }

                String query = connexion.getDBAccess().buildSelect(from, expression, condition, orderBy, limit);
                if (this.closeTable(query, connexion, true)) {
                    column.setRecordSet(newRecordSet);
                    newRecordSet.setAvailable(ascending);
                    int expected = newRecordSet.getCapacity();
                    int fetched = connexion.getDBAccess().getIndex(this, newRecordSet);
                    if (fetched < expected && fetched <= 0) {
                        if (fetched == -1) {
                            this.reportConnectionError(connexion, "");
                        }

                        this.changed = false;
                        this.active = true;
                        return false;
                    }

                    newRecordSet.setFullyLoaded(!this.countEnabled);
                    Object[] record = newRecordSet.moveToFirst(this);
                    if (record == null) {
                        return false;
                    }
                    this.setParameters(record, refresh);
                    return this.changed;
                }
            }

            return false;
        }
    }

    /**
     * Moves count records from the current one. Active sources use readRelative. Inactive ones
     * step inside the column's record set and, when it runs out, select the next page starting
     * after the last key values.
     */
    public boolean readRecords(ColumnDef column, boolean ascending, boolean refresh, long count, long options) {
        if (column == null) {
            return false;
        } else {
            if (this.isActive()) {
                return this.readRelative(column, ascending, refresh, count, (int) options);
            }

            RecordSet recordSet = column.getRecordSet();
            if (recordSet == null) {
                this.reportError(WDMSG.getMessage(messages[68], column.getName(), this.getFileName()));
            }

            // direction of the move relative to the record set's own order
            boolean forward;
            if (!recordSet.isAvailable()) {
                forward = !ascending;
            } else {
                forward = ascending;
            }

            // A record set stamped before the current cursorPosition is out of date and restarts
            // from the current row.
            if (recordSet.getType() < this.cursorPosition) {
                recordSet.setPosition(this.cursorPosition);
                recordSet.setCursor(-1);
                recordSet.setAvailable(ascending);
                if (this.closed) {
                    if (this.backupValues != null) {
                        recordSet.setCurrentRow(this.backupValues);
                    } else {
                        recordSet.setCurrentRow(this.cachedRecords);
                    }
                }
            } else {
                Object[] record;
                if (count == 1L) {
                    if (forward) {
                        record = recordSet.moveNext(this);
                    } else {
                        record = recordSet.movePrevious(this);
                    }
                } else if (forward) {
                    record = recordSet.skipForward((int) count, this);
                } else {
                    record = recordSet.skipBackward((int) count, this);
                }

                if (record != null) {
                    this.setParameters(record, refresh);
                    return true;
                }

                if (recordSet.isFullyLoaded() && recordSet.isAtEnd()) {
                    return false;
                }

                // Reaching an end with no next query, or a paged set with no more pages, leaves
                // nothing further to load.
                if (forward && recordSet.isAtEnd() || !forward && recordSet.getCursor() == 0
                        || recordSet.isPaged() && !recordSet.hasMorePages()) {
                    if (recordSet.getNextQuery() == null) {
                        if (!recordSet.isPaged() || !recordSet.hasMorePages()) {
                            return false;
                        }
                    }
                }

                recordSet.setPosition(this.cursorPosition);
                recordSet.setCursor(-1);
                recordSet.setAvailable(ascending);
            }

            recordSet.setCacheable(false);
            WDHF_Connexion connexion = this.getConnexion2("", true, true);
            if (connexion == null) {
                return false;
            }

            String from = connexion.getDBAccess().getTableExpression(this);
            String expression = this.formatExpression(column, recordSet.isAvailable());
            String condition = "";
            String orderBy = "";
            Object[] files = this.getFilesInOrder(column);
            if (files != null && files.length > 0) {
                Object[] lastKey;
                // The next page starts after the set's current row, or after cachedRecords when
                // the set has none.
                if (recordSet.getCurrentRow() == null) {
                    lastKey = this.cachedRecords;
                } else {
                    lastKey = recordSet.getCurrentRow();
                }

                if (lastKey == null) {
                    return false;
                }

                condition = this.buildCallString(files, recordSet.isAvailable(), lastKey);
                if (this.hasRequest() && column.isFilterApplied()) {
                    condition += messages[9] + this.cachedValue.getCatalog();
                }

                orderBy = this.buildQuery(files, recordSet.isAvailable());
            }

            // records skipped inside the fetched page, at most 100
            long skipped = 0L;
            if (count > 1L) {
                recordSet.setCacheable(false);
                if (count <= 100L) {
                    skipped = count - 1L;
                } else {
                    skipped = 100L;
                }
            }

            String query;
            // The remaining distance is covered by the query: count 5 gives skipped 4 and offset
            // 0, count 250 gives skipped 100 and offset 149.
            if (count > 1L) {
                long offset = count - skipped - 1L;
                long pageSize = recordSet.getCapacity();
                SqlFormatter dbAccess = connexion.getDBAccess();
                // With offset support the formatter builds one paged select; otherwise the keys of
                // the row reached after offset rows are read first, and the page starts from them.
                if (dbAccess.supportsOffset()) {
                    query = dbAccess.buildPagedSelect(from, expression, condition, orderBy, offset, pageSize, this.getCurrentRubrique().getSqlName(true, dbAccess), ascending);
                } else if (offset != 0L) {
                    // first read the keys of the record reached after the offset, then start the page from it
                    StringBuffer keyColumns = new StringBuffer(" ");

                    for (int i = 0; i < files.length; ++i) {
                        if (i > 0) {
                            keyColumns.append(messages[4]);
                        }

                        keyColumns.append(((ColumnDef) files[i]).getSqlName(true, dbAccess));
                    }

                    String keyQuery = dbAccess.buildSelect(keyColumns.toString(), expression, condition, orderBy, (int) offset);
                    if (!this.closeTable(keyQuery, connexion, true)) {
                        return false;
                    }

                    Object[] keys = dbAccess.copyRange(files, this.fields.size(), (int) offset);
                    if (keys == null) {
                        this.changed = false;
                        this.active = true;
                        if (dbAccess.getFlags() != 0) {
                            this.reportConnectionError(connexion, "");
                        }

                        return false;
                    }

                    query = dbAccess.buildSelect(from, expression, this.buildCallString(files, ascending, keys), orderBy, (int) pageSize);
                } else {
                    query = dbAccess.buildSelect(from, expression, condition, orderBy, (int) pageSize);
                }
            } else {
                query = connexion.getDBAccess().buildSelect(from, expression, condition, orderBy, recordSet.getCapacity());
            }

            if (this.closeTable(query, connexion, true)) {
                int expected = recordSet.getCapacity();
                int fetched = connexion.getDBAccess().getIndex(this, recordSet);
                if (fetched < expected) {
                    if (fetched <= 0) {
                        if (fetched == -1) {
                            this.reportConnectionError(connexion, "");
                        }

                        this.changed = false;
                        this.active = true;
                        return false;
                    }

                    // With skipping, the page must hold at least 1 + skipped rows to reach the
                    // target.
                    if (skipped == 0L) {
                        if (fetched <= 0) {
                            this.active = true;
                            return false;
                        }
                    } else if (fetched < 1L + skipped) {
                        this.active = true;
                        return false;
                    }
                }

                // The cursor is placed at skipped - 1 so that the following moveNext lands on the
                // target row.
                if (skipped > 0L) {
                    recordSet.setCursor((int) (skipped - 1L));
                }

                Object[] record = recordSet.moveNext(this);
                if (record == null) {
                    return false;
                }
                this.setParameters(record, refresh);
                return this.changed;
            }

            return false;
        }
    }

    /**
     * A null state changes nothing and returns false; otherwise changed and active follow the
     * state, and values takes its array when asked.
     */
    public boolean restoreState(SessionState state, boolean restoreValues) {
        boolean result = false;
        if (state != null) {
            result = state.isFinished();
            this.changed = state.isFinished();
            this.active = state.isActive();

            if (restoreValues && state.getValues() != null) {
                this.values = state.getValues();
            }
        }

        return result;
    }

    /**
     * Restores a position saved by locateField. An empty FetchResult, stored by an active source,
     * replays it as an engine operation; otherwise the saved row, flags and, with flag 8, the
     * selected column are restored, and each column is bound to the cursor id. Without flag 2 the
     * entry is removed so it restores only once.
     */
    public boolean openFile(Integer cursorId, FetchResult fetchResult, int flags) {
        boolean result = true;
        boolean hasEOF = (flags & 8) == 8;
        boolean isBuffered = (flags & 2) == 2;

        if (fetchResult.isEmpty()) {
            result = performOperation(cursorId.intValue(), flags);
        } else {
            cloture = fetchResult.hasMore();
            interception = fetchResult.isFound();

            setParameters(fetchResult.getValues(), true);

            if (hasEOF) {
                dbAccess = fetchResult.getSource();
                updated = fetchResult.isCached();
            }

            for (Iterator iterator = fields.values().iterator(); iterator.hasNext();) {
                ColumnDef column = (ColumnDef)iterator.next();

                column.bind(cursorId, indexCurrentField, isBuffered);

                if (hasEOF && dbAccess != null) {
                    column.setSelected(column.getName().equals(dbAccess.getName()));
                }
            }
        }

        // attributes is non-null here when reached from updateItem, which found the entry in it.
        if (!isBuffered) {
            attributes.remove(cursorId);
        }

        return result;
    }

    /**
     * Frees a saved position: flagOpen releases the cursor on the connection, and flagResource
     * adds checkError on failure; the entry leaves attributes either way.
     */
    public final boolean deleteRecord(Integer cursorId, boolean flagOpen, boolean flagResource) {
        if (cursorId == -1) {
            return false;
        }

        boolean result = true;
        if (flagOpen) {
            try {
                result = getConnection().releaseCursor(cursorId.intValue());
                if (!result && flagResource) {
                    HFConnexionManager.checkError(getConnection());
                }
            } catch (HFRuntimeException e) {
                WDErreurManager.showError(e);
            } catch (IoFailure e) {
                WDErreurManager.handleThrowable(e);
            }
        }

        if (attributes != null) {
            attributes.remove(cursorId);
        }

        return result;
    }

    /**
     * Opens the file. Active sources ask the engine. An inactive source not yet connected checks
     * for unsupported columns, then probes the table with a one-row select of its column list; on
     * flag 70018 with automatic creation on, it creates the table and tries again.
     */
    public boolean openTable(String tableName, int mode) {
        boolean result = true;

        if (isActive()) {
            result = false;

            try {
                result = getConnection().openTable(getHandle(), tableName, mode);
                if (!result) {
                    HFConnexionManager.checkError(getConnection());
                }
            } catch (HFRuntimeException e) {
                WDErreurManager.showError(e);
            } catch (IoFailure e) {
                WDErreurManager.handleThrowable(e);
            }
        } else if (!alreadyConnected) {
            for (Iterator iterator = fields.values().iterator(); iterator.hasNext();) {
                ColumnDef column = (ColumnDef)iterator.next();

                if (column.isUnsupported()) {
                    WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[8], column.getName(), getFileName()));
                }
            }

            forceConnect = mode == 1;
            WDHF_Connexion connexion = getConnexion2("", true, false);
            if (connexion != null) {
                SqlFormatter accessor = connexion.getDBAccess();
                String sourceRef = getDatabaseName(true, accessor);
                String sql = accessor.buildSelect(connexion.getDBAccess().getColumnList(this), sourceRef, "", "", 1);

                if (!connexion.getDBAccess().execute(sql, false)) {
                    reportConnectionError(connexion, "");

                    if (connexion.getDBAccess().getFlags() == 70018 && WDProjet.getInstance().isCreationAutoFichierDonnees()
                            && modifyTable(tableName, "", "", 1, false)) {
                        return openTable(tableName, mode);
                    }

                    return false;
                }

                // Set only after the probe succeeds, so getConnexion2 stops reopening.
                alreadyConnected = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * tableName is the statement text to run; a failure is reported, clears interception and sets
     * cloture.
     */
    public boolean closeTable(String tableName, WDHF_Connexion connexion, boolean flagCloture) {
        boolean result = false;

        if (!connexion.getDBAccess().execute(tableName, flagCloture)) {
            reportConnectionError(connexion, "");
            interception = false;
            cloture = true;
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Creates or rebuilds the table after closing the cursor. Active sources call the engine with
     * automatic creation switched off and restored in finally: flag true creates only when absent,
     * false recreates. Inactive ones run statements through the formatter, where flag true first
     * probes with a zero-row select and returns true if the table answers.
     */
    public boolean modifyTable(String tableName, String prefixId, String prefixPos, int mode, boolean flag) {
        if (!closeCursor()) {
            return false;
        }

        boolean result;
        if (isActive()) {
            boolean autoCreate = WDProjet.getInstance().isCreationAutoFichierDonnees();
            WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(false);

            result = false;
            try {
                if (flag)
                    result = getConnection().createTableIfAbsent(getHandle(), tableName, prefixId, prefixPos, mode);
                else {
                    result = getConnection().recreateTable(getHandle(), tableName, prefixId, prefixPos, mode);
                }
                if (!result)
                    HFConnexionManager.checkError(getConnection());
            }
            catch (HFRuntimeException e) {
                WDErreurManager.showError(e);
            } catch (IoFailure e) {
                WDErreurManager.handleThrowable(e);
            } finally {
                WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(autoCreate);
            }
        } else {
            WDHF_Connexion connexion = getConnexion2("", true, false);
            if (connexion == null) {
                return false;
            }
            SqlFormatter dbAccess = connexion.getDBAccess();
            if (!flag) {
                if (!dbAccess.execute(dbAccess.quoteName(getDatabaseName(true, dbAccess)), false)) {
                    reportConnectionError(connexion, "");
                    return false;
                }

            } else {
                String sql = dbAccess.buildSelect(messages[27], getDatabaseName(true, dbAccess), "", "", 0);
                if (dbAccess.execute(sql, false)) {
                    return true;
                }
            }
            if (!dbAccess.addAll(dbAccess.getTableNames(this))) {
                reportConnectionError(connexion, "");
                result = false;
            } else {
                pendingFiles = null;

                result = true;
            }
        }
        return result;
    }

    /**
     * Lists the columns that order a query on idColumn, idColumn first. A key column reduces it to
     * idColumn and the key; a direct-link column to idColumn and that column. Otherwise type 1
     * columns go right after idColumn, each new one in front, type 2 columns before the first type
     * 0 column, and type 0 columns at the end. Composites join only when none of their components
     * is listed yet.
     */
    public Object[] getFilesInOrder(ColumnDef idColumn) {
        if (idColumn == null) {
            return new ColumnDef[0];
        }

        if (currentField != null) {
            if (currentField.getName().equals(idColumn.getName())) {
                return new ColumnDef[] { idColumn };
            }

            return new ColumnDef[] { idColumn, currentField };
        }

        ArrayList list = new ArrayList();
        ArrayList snapshot = new ArrayList();
        list.add(idColumn);
        snapshot.add(idColumn.getName());

        // Set before the loop, so a direct-link return leaves it true; otherwise it ends true only
        // when a type 1 column was met.
        countEnabled = true;

        boolean compteurFichiersActive = false;
        int autreFichiers = -1;

        // The given file comes first; the other files are placed after it according to their link type.
        for (Iterator iterator = fields.values().iterator(); iterator.hasNext();) {
            ColumnDef column = (ColumnDef)iterator.next();
            if (column.getName().equals(idColumn.getName())) {
                continue;
            }
            if (column.isDirectLink()) {
                return column.getName().equals(idColumn.getName()) ? new ColumnDef[] { idColumn } : new ColumnDef[] { idColumn, column };
            }

            // For idColumn X and columns A (type 0), B (type 2), C (type 1) in that order, the
            // list grows X A, then X B A, then X C B A.
            if (column.getLinkType() == 1) {
                if (column.isComposite()) {
                    boolean missing = true;
                    for (Iterator names = column.getComponentNames(); names.hasNext();) {
                        if (snapshot.contains(names.next().toString())) {
                            missing = false;
                            break;
                        }
                    }

                    if (missing) {
                        list.add(1, column);
                        for (Iterator names = column.getComponentNames(); names.hasNext();) {
                            snapshot.add(names.next().toString());
                        }
                    }

                    compteurFichiersActive = true;

                } else if (!snapshot.contains(column.getName())) {
                    list.add(1, column);
                    snapshot.add(column.getName());

                    compteurFichiersActive = true;
                } else {
                    compteurFichiersActive = true;
                }
            } else if (column.getLinkType() == 2) {
                if (column.isComposite()) {
                    boolean missing = true;
                    for (Iterator names = column.getComponentNames(); names.hasNext();) {
                        if (snapshot.contains(names.next().toString())) {
                            missing = false;
                            break;
                        }
                    }
                    if (missing) {
                        if (autreFichiers == -1)
                            list.add(column);
                        else {
                            list.add(autreFichiers, column);
                        }

                        for (Iterator names = column.getComponentNames(); names.hasNext();) {
                            snapshot.add(names.next().toString());
                        }

                    }

                } else if (!snapshot.contains(column.getName())) {
                    if (autreFichiers == -1) {
                        list.add(column);
                    } else {
                        list.add(autreFichiers, column);
                    }
                    snapshot.add(column.getName());
                }
            } else if ((column.getLinkType() == 0) && (!column.isIgnored()) && (!snapshot.contains(column.getName()))) {
                if (autreFichiers == -1) {
                    autreFichiers = list.size();
                }
                list.add(column);
                snapshot.add(column.getName());
            }
        }

        countEnabled = compteurFichiersActive;

        return list.toArray();
    }

    /**
     * Inactive sources report 0, so isEmpty is true for them.
     */
    public long getRecordCount() {
        long value = -1L;

        if (isActive()) {
            try {
                value = getConnection().getRecordCount(handle);
                if (value == -1L) {
                    HFConnexionManager.checkError(getConnection());
                }
            } catch (HFRuntimeException e) {
                WDErreurManager.showError(e);
                value = -1L;
            } catch (IoFailure e) {
                WDErreurManager.handleThrowable(e);
                value = -1L;
            }
        } else {
            value = 0L;
        }

        return value;
    }

    /**
     * Lookup ignores case because the name is lower-cased and normalized the same way addField
     * builds its keys.
     */
    @Override
    public <T extends ColumnSpec> T getQuery(String name) {
        String key = StringUtils.normalize(name.toLowerCase());
        return (T)fields.get(key);
    }

	/**
	 * Construit une chaîne à partir des colonnes spécifiées.
	 */
	public String buildQuery(Object[] columnNames,boolean ignoreGrouping) {	
		// Builds messages[59] followed by each column's SQL text joined with messages[4]; a column
		// giving empty text adds no separator after it. For A and B the result is messages[59], a,
		// messages[4], b.
		if (columnNames==null || columnNames.length==0) return ""; 
		
		final StringBuffer sb=new StringBuffer();

		sb.append(messages[59]); 
		for(int i=0,len=columnNames.length,lastIndex=len-1;i<len;i++) {				
			String item=((ColumnDef)columnNames[i]).toSqlString(ignoreGrouping);
			
			sb.append(item);
											
			if (i<lastIndex && !item.equals("")) sb.append(messages[4]);				
		}
		
		return sb.toString();
	}

	/**
	 * Permet d'initialiser la valeur de tous les champs avec le tableau spécifié.
	 * @param values tableau contenant les valeurs associées à la source
	 */
	public void setValues(Object[] values) {
		this.values=values;
	}

	/**
	 * Restores the FetchResult that locateField stored under fieldname; unknown ids give false.
	 */
	public boolean updateItem(int fieldname,int fetchMode) {
		final Integer i=new Integer(fieldname);
		final FetchResult result=GetHFResultat(i);
		return (result!=null)?openFile(i,result,fetchMode):false;	    
	}

	/**
	 * idx -1 deletes every record; an inactive source reports success without doing anything.
	 */
	public final boolean deleteRecord(long idx) { 
		if (isActive()) {
			boolean rc=true;
			try {
				if (idx!=-1) {
					rc=getConnection().deleteRow(getHandle(),idx);
				} else // On supprime tout les enregistrements du fichier
					rc=getConnection().deleteAll(getHandle());				
			 	      				
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			} catch(HFRuntimeException ione) {
				WDErreurManager.showError(ione);
			}	
			if (!rc) HFConnexionManager.checkError(getConnection()); 
			
			return rc;
			
		}
		return true;
	}

	/**
	 * @param handle handle de la ligne.
	 * @param options options transmises à la connexion
	 * @return true en cas de succès faux autrement
	 */
	public boolean lockRecord(long handle,int options) { 
		// The parameter handle is the row and this.handle the file. Inactive sources and
		// exceptions end with a 73001 error using messages[74].
		if (isActive()) {				
			try {
				return getConnection().updateRow(this.handle,handle,options);
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			} catch(HFRuntimeException ione) {
				WDErreurManager.showError(ione);
			}
		}
		HFSessionContext.getCurrentOrCreate().setErrorInfo(new HFErrorInfo(73001,WDMSG.formatMessage(messages[56],WDMSG.getRawString(messages[74])),getFileName()));
		return false;
	}

	public boolean writeRecord(long handle,long flags) {
		// Active sources call lockRow on the row. Inactive ones accept only row 0, need
		// cachedRecords, write through saveRecord, and then mark the current row of the browse
		// item's record set.
		if (isActive()) { // Le fichier est déjà ouvert c'est donc qu'il y a des items de liés à la source
			boolean rc=false;
			
			try {
				rc=getConnection().lockRow(this.handle,handle,(int)flags);
				if (!rc) HFConnexionManager.checkError(getConnection());
			} catch(HFRuntimeException ione) {
				WDErreurManager.showError(ione);
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			}
			
			return rc;
		
		} else {
			if (handle!=0) {
				// Un handle non nul est une erreur
				// car la source n'est pas active. 
				reportError(WDMSG.formatMessage(messages[19],String.valueOf(handle)));
				return false;
			}
			// Ici handle=0 car on ne possède aucun handle valide
			
			if (forceConnect) reportError(WDMSG.formatMessage(messages[18],getFileName()));
	           
			if (cachedRecords==null) { // L'active source est vide et n'est donc pas ouverte
	            	reportError(WDMSG.formatMessage(messages[17],getFileName()));
	            	return false;
	           
	        } 
	        final boolean result=saveRecord();
	        // Il faut marquer la ligne courante
	        if (result && (currentItem!=null) && 
	        	currentItem.getRecordSet()!=null)
	            currentItem.getRecordSet().markCurrent();
	        return result;
		}
	}

	/**
	 * Active sources reload the column, or the whole row for null, from the engine. Otherwise a
	 * null column rebuilds values from the columns and a given column copies its current value
	 * into its slot; dirty is set afterwards.
	 */
	public boolean setItemValue(ColumnDef column) {
		if (values==null) values=getRowValues();		
		if (isActive()) return loadColumn(column);
		else {			
			if (column==null) 
				values=getRowValues(); // On doit réinitialiser tous les champs
			 else
				values[column.getColumnIndex()]=column.getCurrentValue();
		
		}
		this.dirty=true;
		return true;
		
	}

	/**
	 * Active sources call writeRow with the column's row id, binding the column once if the
	 * connection rejects it. Inactive ones reset any existing record set and attach a fresh one
	 * marked modified; flag 16384 with a filter present also sets the column's update flag.
	 */
	public boolean attachItem(ColumnDef column, int attachFlag) {
		boolean rc=true;
		if (isActive()) { 
		    // Si le fichier de la source est déjà ouvert =>
		    // connexion avec BD
		    try {
		    	final long rowId=column.getRowId();
		    	
		    	try {
		    		rc=getConnection().writeRow(handle,rowId,attachFlag);
		    	} catch(IllegalArgumentException iae) {
		    		// Le champ n'est pas encore lié à la connexion
		    		column.bind(getConnection(),handle);
		    		rc=getConnection().writeRow(handle,rowId,attachFlag);
		    	}
		    } catch (IoFailure e) {
		    	rc=false;
				WDErreurManager.handleThrowable(e);
			} catch(HFRuntimeException ione) {
				rc=false;
				WDErreurManager.showError(ione);
			}
			if (!rc) HFConnexionManager.checkError(getConnection());
			
		} else {			
 		   
			if (column.getRecordSet()!=null) {
				// Si le champ a déjà un objet associé, on le reset
				column.getRecordSet().reset(cursorPosition);
			}
           
			final RecordSet recordSet=new RecordSet(column,cursorPosition);
			column.setRecordSet(recordSet);
            // On positionne le flag "modification"
            recordSet.setModified(true);
           if ((attachFlag==16384)&& (cachedValue!=null))
        	   column.setUpdateFlag(true);
         

		}
		return rc;
	}

	/**
	 * @return le résultat de la comparaison par la connexion, 1031 si la source
	 * n'est pas active ou en cas d'erreur.
	 */
	public int compare(int handle1,int handle2) {
 		
		if (!isActive()) return 1031;
		
		try {
			return getConnection().compareRecords(handle,handle1,handle2);
			
		} catch (IoFailure e) {			
			WDErreurManager.handleThrowable(e);
		} catch(HFRuntimeException ione) {
			WDErreurManager.showError(ione);
		} 
		return 1031;		
	}

	public void setEditable(boolean flag) {
		this.changed=flag;
	}

	/**
	 * Bits 0x100 or 0x400 set write mode and 0x40 asks for pushState, so 0x140 gives both. Active
	 * sources write through applyFlag, where write mode skips reading a generated id back.
	 * Inactive ones insert values, then keep a copy as cachedRecords and push the state.
	 */
	public boolean addRecord(long flags) {
		boolean pushState=true;
		boolean writeMode=(flags&0x100L)==256L || (flags&0x400L)==1024L;
		if ((flags&0x40L)!=64L) pushState=false;
		
		if (values==null) values=getRowValues();
		
		if (isActive()) return applyFlag((int)flags,writeMode);
		
		if (forceConnect) reportError(WDMSG.formatMessage(messages[18],getFileName()));
		
		boolean rc=insertRecord(values,writeMode);
		if (rc) setParameters(copyArray(values),false);
		if (rc) pushState(pushState);
		return rc;
	}

	/**
	 * Same flag bits as addRecord. Active sources read record hfHandle through checkHandle.
	 * Inactive ones need cachedRecords, report a negative handle as error 70500 and a positive one
	 * with messages[19], then run insertRow with the current values.
	 */
	public boolean findRecord(long hfHandle, long locationFlag) { 
		
		boolean writeMode=(locationFlag&0x100L)==256L || (locationFlag&0x400L)==1024L;
		boolean pushState=true;
		if ((locationFlag&0x40L)!=64L) pushState=false;
		
		// On a pas de valeur à transférer donc il faut initialiser les valeurs
		if (values==null) values=getRowValues();
	           
		if (isActive()) return checkHandle(hfHandle,(int)locationFlag);		
		
		if (cachedRecords==null) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(messages[17],getFileName()));	        
			return false;
		}
     
        if (hfHandle!=0) { 
        	if (hfHandle<0) 
        		reportError(70500
        							,WDMSG.formatMessage(messages[20]
        							,String.valueOf(hfHandle)),"");
        	else
        		reportError(WDMSG.formatMessage(messages[19],String.valueOf(hfHandle)));
        }     
		        
        if (forceConnect) reportError(WDMSG.formatMessage(messages[18],getFileName()));
        
		boolean rc=insertRow(writeMode);
		if (rc) { 
			setParameters(copyArray(values),false);
			pushState(pushState);
		}       
		
		return rc;
	}

	/**
	 * Active sources ask findRow for the column's row id, binding once on rejection. Inactive ones
	 * clear the column's record set filter and reset it marked modified, returning true; a null
	 * column gives false.
	 */
	public boolean containsField(ColumnDef column) {
		boolean rc=false;
		if (column!=null) {
			if (isActive()) {
				try {
					
					try {
						rc=getConnection().findRow(handle,column.getRowId());
					} catch(IllegalArgumentException iae) {
						// Le champ n'est pas encore lié à la connexion
						column.bind(getConnection(),handle);
						rc=getConnection().findRow(handle,column.getRowId());
					}
					
		    	
					if (!rc) HFConnexionManager.checkError(getConnection());
		    	
				} catch (IoFailure e) {
					WDErreurManager.handleThrowable(e);
				} catch(HFRuntimeException ione) {
					WDErreurManager.showError(ione);
				}
			} else {				
				
				final RecordSet recordSet=column.getRecordSet();
				if (recordSet!=null) {
					recordSet.setFilter((String)null);
					recordSet.reset(cursorPosition);					
					// Il faut positioner le drapeau modifié.
					recordSet.setModified(true);					
				}
				rc=true;
			}
		}
		return rc;
	}

	/**
	 * Asks the parent to release the dependent named key; a source without parent gives false.
	 */
	public boolean isFieldDefined(String key) {
		boolean b=false;
		try {
			final HFSource source=getParent();
			if (source!=null) b=source.releaseDependents(false,key);
		} catch(WDException ione) {
			WDErreurManager.throwWithDetailAndSource(ione.getMessage(),ione.getMessageDetail(),WDMSG.getRawString(messages[0]));
		}	
		return b;
	}

	/**
	 * @param vars valeurs des champs à insérer
	 * @param update true si la clé fournie doit être utilisée
	 * @return true en cas de succès
	 */
	public boolean insertRecord(Object[] vars,boolean update) {		
		// Builds messages[6], the table name, a column list and messages[7] with the values.
		// Skipped columns are left out. A key column is listed only when update is set and its
		// value is non-zero, a negative value then failing with messages[5]; otherwise the key is
		// left to the database and read back after the insert.
		final WDHF_Connexion cnx=getConnexion2("",true,true);
		
		if (cnx==null) return false;		
			
		// On va maintenant construire la requète pour effectuer l'opération.
		final SqlFormatter dbAccess=cnx.getDBAccess();
		final StringBuffer query=new StringBuffer(messages[6]);
		query.append(getLabel2());
 		
		final StringBuffer fieldNames=new StringBuffer();
		// This local StringBuffer hides the values field, which is reached as this.values below.
		final StringBuffer values=new StringBuffer(messages[7]);
		ColumnDef keyField=null;		
		int fieldCount=0;			
		// Liste de paramètres si la source contient des champs binaire
		final LinkedList binaryFields=new LinkedList();

		for(final Iterator it=fields.values().iterator();it.hasNext();) {
			final ColumnDef fld=(ColumnDef)it.next();
			
			if (fld.isSkipped()) 
				continue;

			if (fld.isKey()) {
				long handle=0;
				// A key held as a Number is used directly; any other value is parsed from its
				// text.
				if (vars[fld.getColumnIndex()] instanceof Number)
					handle=((Number)vars[fld.getColumnIndex()]).longValue();
				else 
					handle=ValueConverter.parseLong(vars[fld.getColumnIndex()].toString());
				
				if (update && handle!=0) {
					if (handle<0) {
						reportError(WDMSG.formatMessage2(messages[5],String.valueOf(handle),getFileName()));
						return false;
					}
					keyField = fld;
				} else {					
					// When the key is the only column, messages[3] is added to the value list.
					if (fields.size()==1) {
						// c'est l'unique champ de la source
						values.append(messages[3]);
						keyField = fld;
						
					} else 
						keyField = fld;					
					continue;
				}							
			}
			if (fieldCount>0) {
				fieldNames.append(messages[4]);
				values.append(messages[4]);				
			}						
			// On continue donc l'enregistrement
			fieldCount++;				
			fieldNames.append(fld.toSqlExpression(true,dbAccess));

			// Si le champ est de type binaire, il faut mettre un parametre
			if (fld.getType()==30) {
				final Object value=this.values[fld.getColumnIndex()];
				if (value!=null) {
					if (value instanceof WDChaine) {
						// Il faut ajouter un paramètre
						binaryFields.add(value);
						values.append("?");
						continue;
					}
				}
				values.append(messages[3]);						
			} else 
				values.append(dbAccess.formatValue(fld,vars[fld.getColumnIndex()],0)); 
		
		} // for		
		if (fieldNames.length()>0)
			query.append('(').append(fieldNames).append(')');
		
		query.append(values.toString()).append(")");
		// On va maintenant exécuter la requète
		String requestFinal=query.toString();
		// With update, the statement is combined with the formatted table name before it runs.
		if (!dbAccess.executeStatement(update?dbAccess.combine(requestFinal,getDatabaseName(true,dbAccess)):requestFinal
				,binaryFields.toArray())) {
        	reportConnectionError(cnx,"");
        	return false;
        }
		
		// Récupération de la clé générée si la connexion le permet
		String autoGenereKeyID=null;
		Object oKey=null;
		if (isAccessible(cnx)) oKey=dbAccess.getValue();
		   
		// The generated key comes from the formatter when isAccessible allows it and it is
		// non-null, otherwise from getSize stored as a Long.
		if (!update && keyField!=null) {
			if ((autoGenereKeyID==null) && (oKey!=null)) 
				this.values[keyField.getColumnIndex()]=oKey;
			else 
				this.values[keyField.getColumnIndex()]=new Long((autoGenereKeyID==null)?dbAccess.getSize(this,keyField):0);
		}
		return true;   
	}

	/**
	 * @return this.values
	 */
	public Object[] getValues() {
		return values;
	}

	@Override
	public WDObjet chercherSousElement(String name) {
		return (WDObjet)getRequest(name);
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public final int getState() {
		return state;
	}

	/**
	 * @param open true pour obtenir le handle auprès de la connexion s'il n'est pas encore connu
	 * @return le handle du fichier, -1 s'il n'est pas connu
	 */
	public long resolveHandle(boolean open) {
		// Opens the file handle on request. The field is tested again after getConnection because
		// that call may already have opened the file and set it.
		if (handle==-1L && open) {
			try {
				final HFRemote connection=getConnection();
				if (this.handle==-1L) this.handle=connection.openFileHandle(getFileName());
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			} catch(HFRuntimeException ione) {
				WDErreurManager.showError(ione);
			}
		}
		return this.handle;
	}

	public void setCurrentItem(ColumnDef column) {
		currentItem=column;
	}

	/**
	 * @param name nom de l'item, ou chaîne vide pour l'item courant
	 */
	public ColumnDef getItemOrDefault(String name) {
		// An explicit name is looked up exactly through getRequest; an empty one falls back to the
		// browse item, then getReferenceColumn.
		if (!name.equals("")) return (ColumnDef)getRequest(name);
		if (currentItem!=null) return currentItem;
		return getReferenceColumn();
	}

	public void reset(boolean resetName)
	{
		// Handles are released first, while the connection and columns are still in place.
		flushPending();

		if (resetName) {
			defaultConnexion2 = null;
			connectionName = "";
		}

		cursorPosition = 0;
		closed = false;
		changed = false;
		active = true;
		connected = false;
		state = 3;
		typeBase = 16;

		keepOpen = false;

		alreadyConnected = false;
		forceConnect = false;
		// countEnabled ends false here, whereas a new source starts with it true.
		countEnabled = false;

		dirty = true;
		if (fields != null) {
			for (Iterator iter = fields.values().iterator(); iter.hasNext();) {
				ColumnDef col = (ColumnDef) iter.next();
				if (col != null) {
					col.disconnect();
				}
			}
		}
		currentField = null;

		// Elements are cleared before the arrays are dropped; since setParameters keeps the
		// caller's array, this also empties an array still held elsewhere.
		if (cachedRecords != null)
		{
			for (int i = 0, length = cachedRecords.length; i < length; i++) {
				cachedRecords[i] = null;
			}

			cachedRecords = null;
		}

		if (values != null)
		{
			for (int i = 0, length = values.length; i < length; i++) {
				values[i] = null;
			}
			values = null;
		}

		if (backupValues != null)
		{
			for (int i = 0, length = backupValues.length; i < length; i++) {
				backupValues[i] = null;
			}
			backupValues = null;
		}
		cachedValue = null;
		currentItem = null;
		auxColumn = null;

		if (attributes != null)
		{
			attributes.clear();
			attributes = null;
		}

		cachedResult = null;
	}

	/**
	 * This is lighter than reset. Columns are disconnected and reset, but values, cachedRecords
	 * and the name stay. attributes is emptied but kept non-null. It always returns true.
	 * An active source first closes its cursor on the connection; a failure there is reported.
	 */
	public boolean closeCursor()
	{
		if(isActive()){
	    	try {
	    		getConnection().closeCursor(handle);
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
			}
	    }

		Iterator iter = fields.values().iterator();
		ColumnDef col = null;

		while (iter.hasNext()) {
			col = (ColumnDef) iter.next();
			col.disconnect();
			col.reset(false);
		}

		forceConnect = false;

		cursorPosition = 0;
		closed = false;
		backupValues = null;
		cachedValue = null;
		connected = false;
		
		if (attributes != null) {
			attributes.clear();
		}
		
		// keep only what follows the separator
		if (lastError != null) {
			// With lastError F, separator, P1, separator, P2, the result is P1, separator, P2.
			final int position = lastError.indexOf(separator);
			if (position != -1) {
				lastError = lastError
						.substring(
								position + separator.length(),
								lastError.length());
			}
		}

		alreadyConnected = false;

		return true;
	}

	/**
	 * A name already registered in the session throws; otherwise the copy gets this source as
	 * parent and is registered.
	 */
	public HFSource addFile(String filename) throws WDException
	{
		if (HFSessionContext.getCurrentOrCreate().lookupRequest(filename) != null)
		{
			final String szError = WDMSG.formatMessage(messages[58], filename);
			WDErreurManager.throwMessage(szError);
		}
		

		final HFSource source = createCopy(filename);

		source.setParent(this);


		registerChild(source);

		return source;
	}

	/**
	 * Indices follow insertion order, 0 to n-1, which row arrays and RemoteRecord placement rely
	 * on; names are expected to differ after normalization because the map is keyed by them.
	 */
	public void addField(ColumnDef column)
	{
		final String name = StringUtils.normalize(column.getName().toLowerCase());
		column.setIndex(fields.size());
		
		fields.put(name, column);


		if (column.isKey()) {
			currentField = column;
		}
		column.setOwner(this);
	}

	/**
	 * Runs the file on the engine; an IoFailure is kept and reported after the try, a runtime
	 * error is shown, and both give false.
	 */
	protected final boolean tryExecute()
	{
		boolean returnValue = false;
		IoFailure failure;
		try {
			try {
				returnValue = getConnection().execute(getHandle());
				if (returnValue == false)
				{
					HFConnexionManager.checkError(getConnection());
				}

				return returnValue;
			} catch (IoFailure e1) {
				failure = e1;
			}
		} catch (HFRuntimeException e) {
			WDErreurManager.showError(e);
			return returnValue;
		}
		
		WDErreurManager.handleThrowable(failure);
		return returnValue;
	}

	/**
	 * Inactive sources report true without writing anything.
	 */
	public final boolean saveRecord(boolean sendValues)
	{
		boolean returnValue = true;
		

		if (isActive())
		{
			try {
				returnValue = getConnection().write(handle, sendValues);
				
				if (returnValue == false)
				{
					HFConnexionManager.checkError(getConnection());
				}
			} catch (IoFailure e1) {
				WDErreurManager.handleThrowable(e1);
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
			}			
		}

		return returnValue;
	}

	/**
	 * Saves the current position and returns its id. Active sources get it from the engine, the
	 * row count for a null column or findField otherwise, and store an empty FetchResult under it.
	 * Inactive ones snapshot changed, active, cachedRecords and the filter into a FetchResult
	 * under the next session counter and mark the columns with that id.
	 */
	public int locateField(ColumnDef column)
	{
		int returnValue;

		if (isActive())
		{
			returnValue = -1;
			IoFailure failure;
			try {
				try {
					if (column == null) {
						returnValue = getConnection().getRowCount(handle);
					} else {
						final long fieldHandle = column.getHandle();
						try {
							returnValue = getConnection().findField(handle, fieldHandle);
						} catch (IllegalArgumentException e) {
							// retry once the column is bound to the connection
							column.bindTo(getConnection(), handle);
							returnValue = getConnection().findField(handle, fieldHandle);
						}
					}

					if (returnValue != -1) {
						registerRecord(new Integer(returnValue), FetchResult.getEmpty());
						return returnValue;
					}

					HFConnexionManager.checkError(getConnection());
					return returnValue;
				} catch (IoFailure e) {
					failure = e;
				}
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
				return returnValue;
			}
			// Reached only after an IoFailure, with returnValue still -1.
			WDErreurManager.handleThrowable(failure);
		} else {
			final FetchResult state = new FetchResult(this, changed, active, cachedRecords, cachedValue, connected);

			returnValue = HFSessionContext.getCurrentOrCreate().nextCounter();
			
			final Integer position = new Integer(returnValue);
			
			registerRecord(position, state);

			if (column != null) {
				column.refresh(position);
			} else {
				for (Iterator iter = fields.values().iterator(); iter.hasNext();) {
					final ColumnDef col = (ColumnDef) iter.next();
					col.refresh(position);
				}
			}
		}

		return returnValue;
	}

	/**
	 * The local engine is the connection itself; a connection of another type reports messages[49]
	 * instead.
	 */
	WDHF getHFHandle()
	{
		WDHF hf = null;
		try
		{
			hf = (WDHF) getConnection();
		}
		catch(ClassCastException ex)
		{
			WDErreurManager.throwMessage(WDMSG.formatMessage(messages[49]));
		}
		return hf;
	}

	/**
	 * Ignored while no filter exists.
	 */
	public void setFiltered(boolean isFiltred)
	{
		if (cachedValue != null) {
			connected = isFiltred;
		}
	}

	/**
	 * Active sources ask checkValue for the name; inactive ones, and exceptions, record a 73001
	 * error with messages[57].
	 */
	public boolean removeField(String name)
	{
		if (isActive())
		{
			try {
				final HFRemote remote = getConnection();
				final boolean result = remote.checkValue(handle, name);

				if (!result) {
					HFConnexionManager.checkError(remote);
				}

				return result;
			} catch (IoFailure e1) {
				WDErreurManager.handleThrowable(e1);
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
			}			
		}
		final String message = WDMSG.formatMessage(messages[56], WDMSG.getRawString(messages[57]));
		
		HFSessionContext.getCurrentOrCreate().setErrorInfo(new HFErrorInfo(73001, message, getFileName()));
		
		return false;

	}

	public int getRemoteStatus()
	{
		// the checked failure raised by checkError is passed on unchecked
		try {
			int result;
			if (isActive())
			{
				try {
					result = getConnection().getStatus(handle);
				} catch (IoFailure e1) {
					WDErreurManager.handleThrowable(e1);
					result = -1;
				} catch (HFRuntimeException e) {
					WDErreurManager.showError(e);
					result = -1;
				}
				if (result < 0) {
					HFConnexionManager.checkError(getConnection());
				}
			} else {
				result = 0;
			}
			return result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public void setKeepOpen(boolean keepOpen)
	{
		this.keepOpen = keepOpen;
	}

	public void setPhysicalNameDesc(String name)
	{
		defaultPath = name;
	}

	/**
	 * Builds messages[15], the table name, messages[10], column assignments joined with
	 * messages[4], and a condition starting with messages[12] on the cachedRecords values. With
	 * checkKey false a key column is not assigned and identifies the row. For A, B (key), C and
	 * checkKey false, A and C are assigned and the condition is B's original value.
	 */
	public boolean insertRow(boolean checkKey)
	{
		StringBuffer szQueryMembers = new StringBuffer(messages[12]);
		final StringBuffer szQuery = new StringBuffer(messages[15]).append(getFullName()).append(messages[10]);
		final LinkedList lstValues = new LinkedList();
	
		boolean bWrote = false;
		
		int nNbField = 0;
		ColumnDef column = null;
		for (Iterator iter = fields.values().iterator(); iter.hasNext();)
		{
			column = (ColumnDef) iter.next();
			
			
			if (column.isExcluded()) {
				continue;
			}
			
			if (column.isKey())
			{
				final long nKeyValue;
				
				if (values[column.getIndex()] instanceof Number) {
					nKeyValue = ((Number) values[column.getIndex()]).longValue();
				} else {
					nKeyValue = new WDEntier(values[column.getIndex()].toString()).getInt();
				}
				
				if (checkKey)
				{
					if (nKeyValue < 0)
					{
						final String szError = WDMSG.formatMessage2(messages[5], String.valueOf(nKeyValue), getFileName());
						reportError(szError);
						return false;
					}
				} else {
					szQueryMembers = new StringBuffer(messages[12]).append(formatComparison(column, cachedRecords[column.getIndex()], 1, true, true, true));
					bWrote = true;
					continue;
				}
			}
		
			
			if (nNbField > 0) {
				szQuery.append(messages[4]);
			}

			// string values of this item type are passed as query parameters
			if (column.getType() == 30)
			{
				final Object value = values[column.getIndex()];
				if (value != null && value instanceof WDChaine)
				{
					lstValues.add(value);
					szQuery.append(column.formatSql(true, null)).append(messages[11]);
				}
				else
				{
					szQuery.append(column.formatSql(true, null)).append(messages[13]);
				}
			}
			else
			{
				szQuery.append(formatComparison(column, values[column.getIndex()], 1, true, false, true));
			}
			
	
			// A key or required column replaces the condition with its own comparison; before one
			// appears, plain non-binary columns accumulate in it joined with messages[9].
			if (column.isKey() || column.isRequired())
			{
				szQueryMembers = new StringBuffer(messages[12]).append(formatComparison(column, cachedRecords[column.getIndex()], 1, true, true, true));
				bWrote = true;
			}
			else if (!bWrote)
			{
				if (column.getType() != 30)
				{
					if (nNbField > 0) {
						szQueryMembers.append(messages[9]);
					}

					szQueryMembers.append(formatComparison(column, cachedRecords[column.getIndex()], 1, true, true, true));
				}
			}
			
			nNbField++;
		}
		
		szQuery.append(szQueryMembers.toString()).append(")");
	

		final WDHF_Connexion connexion = getConnexion2("", true, true);
	
		if (connexion == null)
			return false;
	
		// Checking the key is refused on connections of base type 3.
		if (checkKey && connexion._getTypeBase() == 3)
		{
			reportError(WDMSG.formatMessage(messages[14]));
			return false;
		}
		
		final Object[] keys = lstValues.toArray();
		
		final boolean result = connexion.getDBAccess().executeQuery(szQuery.toString(), 1, keys);
		
		if (!result)
		{
			reportConnectionError(connexion, "");
			return false;
		}
		
		return true;
	}

	@Override
	public boolean isFichier()
	{
		return true;
	}

	@Override
	public boolean isSourceDonnees(){
		return true;
	}

	// cached; defaults to the key item, else the item with the highest weight
	public ColumnDef getReferenceColumn()
	{
		if (auxColumn != null) {
			return auxColumn;
		}

		if (currentField != null) {
			auxColumn = currentField;
			return auxColumn;
		}

		// Ties keep the earlier column.
		for (Iterator iter = fields.values().iterator(); iter.hasNext();)
		{
			final ColumnDef col = (ColumnDef) iter.next();
			if (auxColumn == null) {
				auxColumn = col;
				continue;
			}
			if (col.getWeight() > auxColumn.getWeight()) {
				auxColumn = col;
			}
		}

		return auxColumn;
	}

	@Override
	public WDChaine getAbreviation()
	{
		final String result = abbreviation != null ? abbreviation : "";
		return new WDChaine(result);
	}

	@Override
	public WDChaine getBaseDeDonnees()
	{
		// With both flags false the name argument is not used, and nothing is opened.
		final WDHF_Connexion connexion = getConnexion2(connectionName, false, false);
		final String s = connexion != null ? connexion._getBaseDeDonneesConnexion() : "";
		return new WDChaine(s);
	}

	@Override
	public WDObjet getBorneMax()
	{
		final String szResult = cachedValue != null ? cachedValue.getFallback() : "";
		return new WDChaine(szResult);
	}

	@Override
	public WDObjet getBorneMin()
	{
		final String szResult = cachedValue != null ? cachedValue.getOwner() : "";
		return new WDChaine(szResult);
	}

	@Override
	public WDChaine getConditionFiltre()
	{
		String result = "";
		// The condition is given only while the filter is applied.
		if (hasRequest()) {
			result = cachedValue.getLabel();
		}
		return new WDChaine(result);
	}

	@Override
	public WDChaine getConnexion()
	{
		return new WDChaine(getConnectionString());
	}

	@Override
	public WDObjet getElement(String szName)
	{
		WDObjet result = chercherSousElement(szName);
		
		if (result == null)
		{
			WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[1], szName, getFileName()));
			result = null;			
		}
		
		return result;
	}

	@Override
	public WDBooleen getFiltreAvecBornes()
	{
		final boolean result = cachedValue != null && cachedValue.hasOwnerOrFallback();
		return new WDBooleen(result);
	}	

	@Override
	public String getMessageAccesPropieteInterdite(String name)
	{
		return WDMSG.formatMessage2(messages[16], name, getFileName());
	}

	@Override
	public String getMessageLecturePropieteInterdite(String name)
	{
		return WDMSG.formatMessage2(messages[72], name, getFileName());
	}

	@Override
	public WDEntier getNbRubrique()
	{
		return new WDEntier(fields.size());
	}

	@Override
	public WDEntier getNbRubriqueCle()
	{
		int result = 0;
		ColumnDef colonne = null;
		for (Iterator iter = fields.values().iterator(); iter.hasNext();)
		{
			colonne = (ColumnDef) iter.next();
			if (colonne.isPrimaryKey())
			{
				result++;
			}
		}		
		return new WDEntier(result);
	}

	@Override
	public WDEntier getNbRubriqueMemo()
	{
		int result = 0;

		ColumnDef colonne = null;
		for (Iterator iter = fields.values().iterator(); iter.hasNext();)
		{
			colonne = (ColumnDef) iter.next();
			if (colonne.isMemo())
			{
				result++;
			}
		}
		
		return new WDEntier(result);
	}

	@Override
	public WDChaine getNom()
	{
		return new WDChaine(getFileName());
	}

	@Override
	public WDChaine getNomDecrit()
	{		
		String s;
		// A child source reports its parent's name.
		if (hasParent() && parent != null)
		{
			s = parent.getFileName();
		}
		else
		{
			s = getFileName();
		}
		
		return new WDChaine(s);
	}

	@Override
	public WDChaine getNomPhysique()
	{
		return new WDChaine(getDatabaseName(false, null));
	}

	@Override
	public WDChaine getNomPhysiqueDecrit()
	{
		return new WDChaine(defaultPath);
	}

	@Override
	public String getNomSourceDonnees()
	{
		return getFileName();
	}

	@Override
	public WDBooleen getNouvelEnregistrement()
	{
		// Inactive sources report the dirty flag; active ones ask the engine and keep dirty if the
		// call throws.
		boolean reponse = dirty;
		if (isActive())
		{
			try {
				reponse = getConnection().isNew(handle);
			} catch (IoFailure e1) {
				WDErreurManager.handleThrowable(e1);
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
			}
		}

		return new WDBooleen(reponse);
	}

	@Override
	public WDBooleen getNullSupporte()
	{
		return new WDBooleen(isNullSupported());
	}	

	@Override
	public WDChaine getRubriqueFiltree()
	{
		final String s = cachedValue != null ? cachedValue.getName() : "";
		return new WDChaine(s);
	}

	public WDDataAccess getRubriqueSansCasseNiAccent(String name)
	{
		final ColumnDef result = (ColumnDef) getRequest(name);
		

		if (result == null) {
			WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[1], name, getFileName()));
		}


		return result;
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaine(getFileName());
	}

	@Override
	public void release() {
		// reset runs before invalidate so handles are released while columns still exist; fields
		// is null afterwards, so the source cannot be used again.
		super.release();
		reset(true);
	
		defaultName = null;
		defaultPath = null;
		lastError = null;
		abbreviation = null;
		connexionConfig = null;
		parent = null;
		if(childList != null) {
			childList.clear();
			childList = null;
		}
		
		invalidate();
		fields = null;
	}

    /**
     * Before the source is connected each path replaces the access string; afterwards paths are
     * appended, the first one prefixed with the file name. For file F, addPath(p) gives F,
     * separator, p, and addPath(q) then adds separator, q.
     */
    public void addPath(String elPath)  {
    	if(alreadyConnected){
    		if(lastError == null){
    			lastError = getFileName() + separator + elPath;
    		} else {
    			lastError += separator + elPath;
    		}
    	} else {
    		this.lastError = elPath;
    	}
    }

	public final LinkedHashMap getElements() {
		return fields;
	}

	public void setAlias(String libelle) {
		this.abbreviation = libelle;
	}

	/**
	 * Active sources ask the engine and then also record the name through addPath; an inactive
	 * connected source returns true unchanged; an unconnected one records defaultPath for an empty
	 * name or the name itself, and returns true.
	 */
	public boolean hasField(String nomChamp) {
		boolean res = true;
		
    	if(isActive()) {
    		try {
            	res = getConnection().hasItem(handle , nomChamp);
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
			}
        	if(!res) {
            	HFConnexionManager.checkError(getConnection());
        	}
        } else if(alreadyConnected){
        	return res;
        }
        
    	if(nomChamp.equals("")) {
    		addPath(defaultPath);
    	} else {
    		addPath(nomChamp);
    	}
        return res;
	}

	public final boolean isSynchronous() {
		return alreadyConnected;
	}

	public final int getFieldCount() {
		return cursorPosition;
	}

	public void applyConnexion(String connexion) {
		
		// An empty argument falls back to defaultConnexion2, and an empty result means no named
		// connection (state 1, typeBase 16).
		connectionName = connexion.equals("")?defaultConnexion2:connexion;
		
		if(connectionName.equals("")){
			state = 1;
			typeBase = 16;
		} else {
			WDHF_Connexion c = HFSessionContext.getCurrentOrCreate().getConnection(connectionName);
			// An unknown connection name leaves state and typeBase unchanged.
			if(c != null) {
				// HF connections use the local engine (state 1), or the remote one (2) when an
				// existing engine connection reports ready, and take the connection's base type.
				if(c.isConnexionHyperFile()){
					this.state = 1;
					
					if(connexionConfig != null) {
						try {
							if(connexionConfig.isReady()){
								this.state = 2;
							}
						} catch (IoFailure e) {
							WDErreurManager.handleThrowable(e);
						}
					}
					
					typeBase = c._getTypeBase();
				} else {
					// Other connections drop the engine handle and connection; only base type 17
					// is accepted, as state 3, and any other throws messages[64].
					flushPending();
					connexionConfig = null;
					handle = -1;
					if(c._getTypeBase() == 17){
						state = 3;
						typeBase = 17;
					} else {
						WDErreurManager.throwMessage(WDMSG.formatMessage(messages[64], getFileName()));
					}
				}
			}
		}
	}

	/**
	 * The default is remembered only while no explicit connection name exists, then applied at
	 * once.
	 */
	public void setDefaultConnexion(String defaultConnexion) {
		if(connectionName.equals("")) {
			this.defaultConnexion2 = defaultConnexion;
		}
		applyConnexion(defaultConnexion);
	}

	/**
	 * Fetched once through getInfo and cached; inactive sources cache 0, while a failed call
	 * leaves -1 for a retry.
	 */
	public int getCount() {
		if(count == -1) {
			if(isActive()) {
				try {
					count = (int) getConnection().getInfo(getHandle(), 97);
				} catch (IoFailure e) {
					WDErreurManager.handleThrowable(e);
				} catch (HFRuntimeException e) {
					WDErreurManager.showError(e);
				}
			} else {
				count = 0;
			}
		}
		return count;
	}

	/**
	 * The copy gets the default connection, the accessibility memo, keepOpen and copies of every
	 * column, numbered again in the same order by addField.
	 */
	protected HFSource createCopy(String name) {
		HFSource copy = new HFSource(name);
		copy.setDefaultConnexion(defaultConnexion2);
		if(cachedResult != null) {
			copy.cachedResult = cachedResult;
		}
		copy.setKeepOpen(keepOpen);
		for (ColumnDef column : (Collection<ColumnDef>) fields.values()) {
			copy.addField(column.copy());
		}
		return copy;
	}

	/**
	 * Methode appelee pour vider les champs de la source de donnees
	 */
	final void invalidate(){
		// Releases each column and empties the map; release then drops the map itself.
		if(fields != null){
			for (ColumnDef currentElement : (Collection<ColumnDef>) fields.values()) {
				if(currentElement != null){
					currentElement.release();
				}
			}
			fields.clear();
		}
	}

	/**
	 * Methode permettant de recuperer les informations d'un champ à partir de son nom
	 */
	public ColumnDef getElement2(String columnName) {
		// Exact-key lookup that throws messages[1] for unknown names; assignFrom passes normalized
		// lower-case names.
		ColumnDef elementResult = (ColumnDef) getRequest(columnName);
		if(elementResult == null){
			WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[1], columnName , getFileName()));
		}		
		return elementResult;
	}

	@Override
	public HFSource getSourceDonnees() {
		return this;
	}

	public final String getFileName() {
		return defaultName;
	}

	public String getFullName() {
		return getDatabaseName(true, (SqlFormatter) null);
	}

	protected final boolean hasRequest() {
        // A filter counts only when it exists and is marked applied.
        return (cachedValue != null && connected);
    }

	public boolean hasHandle() {
		return (connexionConfig != null);
	}

	public boolean exists(String nomRequete) {
		if(isActive()){
	    	try {
	    		HFRemote cnx = getConnection();
				boolean result = cnx.exists(handle , nomRequete);
				if(result == false){
					HFConnexionManager.checkError(cnx);
					return result;
				}
				
				return result;
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
			}
	    }
		
		HFSessionContext.getCurrentOrCreate().setErrorInfo(
				 new HFErrorInfo(73001 , 
						 		 WDMSG.formatMessage(messages[56], WDMSG.getRawString(messages[86])) , 
						 		 getFileName()
			));
		return false;
	}

	@Override
	public void setConnexion(String nomConnexion) {
		// An unknown name throws; a known one closes the cursor before the connection is applied
		// under its own name.
		WDHF_Connexion connexion = HFSessionContext.getCurrentOrCreate().getConnection(nomConnexion);
		if(connexion == null) {
			WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage(messages[71], nomConnexion)});
		} else {
			closeCursor();
			applyConnexion(connexion._getNomConnexion());
		}
	}

	@Override
	public void setValeur(WDObjet valeur) {
		WDMSG.formatMessage(messages[55], getFileName());
	}

	/**
	 * Active sources check the engine session; inactive ones record error 70405 with messages[77]
	 * and return false.
	 */
	public boolean checkSession() {
		boolean result = false;
		if(isActive()) {
			return isSessionValid();
		}
		WDHF_Connexion connexion = findConnexion();
		HFErrorInfo errorInfo = new HFErrorInfo(70405, WDMSG.formatMessage(messages[77], getFileName()), 0, "", getFileName(), "",
				connexion.getDriverJDBC(), connexion._getSourceConnexion());
		HFSessionContext.getCurrentOrCreate().setErrorInfo(errorInfo);
		return result;
	}

	/**
	 * Inactive sources with an applied filter drop it and restore the linked cursor; they report
	 * true.
	 */
	public boolean closeSession() {
		boolean result = true;
		if(isActive()){
	    	try {
	    		result = false;
				result = getConnection().closeSession(handle);
				if(result == false){
					HFConnexionManager.checkError(getConnection());
				}
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
			}
	    } else {
	    	if(this.cachedValue != null){
	    		if(hasRequest()){
	    			connected = false;
	    			this.releaseSession();
	    		}
	    	}
	    }
		return result;
	}

	public final long getHandle() {
		// Opens the file handle when it is not known yet.
		return resolveHandle(true);
	}

	protected final String getConnectionString() {
		return connectionName;
	}

	public String getLabel2() {
		return getDatabaseName(true, (SqlFormatter) null);
	}

	/**
	 * @return true pour une requête (HFRequete), false pour un fichier.
	 */
	public boolean isRequete() {
		return false;
	}

	/**
	 * @return true si la source est ouverte par un serveur distant (accès RMI).
	 */
	public boolean isRemote() {
		return state == 2;
	}

	/**
	 * @return true si la dernière lecture a trouvé un enregistrement.
	 */
	public boolean isFound() {
		return found;
	}

	public void setMatching(boolean matching) {
		found = matching;
	}

	public void setOutOfRange(boolean outOfRange) {
		outside = outOfRange;
	}

	public boolean isEmpty() {
		return getRecordCount() == 0L;
	}

	/**
	 * @return true si l'analyse est en cours de chargement : les noms sont alors repris tels quels.
	 */
	public boolean isLocked() {
		return HFSessionContext.getCurrentOrCreate().isLocked();
	}

	/**
	 * Une source dépendante encore ouverte ne peut pas être libérée.
	 */
	public boolean canRelease(String name) {
		final HFSource source = HFSessionContext.getCurrentOrCreate().lookupRequest(name);
		return source == null || !source.isActive();
	}

	/**
	 * La rubrique devient la rubrique de parcours de la source ; null revient à la rubrique par défaut.
	 */
	public boolean setLinkedTo(ColumnDef column) {
		setCurrentItem(column);
		return true;
	}

	public void resetCurrentRecord() {
		values = getRowValues();
	}

	public boolean setReadOnly(boolean readOnly) {
		if (!isActive()) {
			return false;
		}
		try {
			final boolean result = getConnection().setReadOnly(handle, readOnly);
			if (!result) {
				HFConnexionManager.checkError(getConnection());
			}
			return result;
		} catch (IoFailure e) {
			WDErreurManager.handleThrowable(e);
		}
		return false;
	}

	public boolean hasLock(long position) {
		if (!isActive()) {
			return false;
		}
		try {
			return getConnection().isLocked(handle, position);
		} catch (IoFailure e) {
			WDErreurManager.handleThrowable(e);
		}
		return false;
	}

	/**
	 * @return Le numéro de l'enregistrement en cours, -1 si la source n'est pas ouverte.
	 */
	public long getRecordId() {
		if (!isActive()) {
			return -1L;
		}
		try {
			return getConnection().getRecordId(handle);
		} catch (IoFailure e) {
			WDErreurManager.handleThrowable(e);
		}
		return -1L;
	}

	public boolean isSessionValid() {
		try {
			final boolean result = getConnection().validateConnexion(handle);
			if (!result) {
				HFConnexionManager.checkError(getConnection());
			}
			return result;
		} catch (IoFailure e) {
			WDErreurManager.handleThrowable(e);
		}
		return false;
	}

	public String getSqlName(boolean qualified, HFDialectBase dialect) {
		// This variant quotes the name through the dialect; the BaseDialect variant below returns
		// it unquoted.
		return dialect.quoteName(getDatabaseName(qualified, (SqlFormatter) null));
	}

	public String getSqlName(boolean qualified, BaseDialect dialect) {
		return getDatabaseName(qualified, (SqlFormatter) null);
	}

	// Relance une exception quelconque sans la déclarer.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked after erasure, so any Throwable leaves as is; the RuntimeException
		// return type lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}

	/**
	 * @return true si la dernière lecture est sortie du fichier (avant le premier ou après le dernier enregistrement) :
	 *         le moteur local le dit, sinon la dernière lecture l'a noté.
	 */
	public boolean isOut()
	{
		// On the local engine the flag is read live from the handle; otherwise it is the one
		// matchHandle or setOutOfRange last stored.
		return state == 1 ? getHFHandle().isOutside(handle) : outside;
	}

	/**
	 * @return true tant qu'un parcours est placé sur un enregistrement (il n'est pas sorti du fichier).
	 */
	public boolean isBrowsing()
	{
		return !isOut();
	}

	/**
	 * Se place sur le dernier enregistrement selon la rubrique (comme une lecture du dernier).
	 */
	public boolean moveToEnd(ColumnDef column, int options)
	{
		// ascending false reads the last record, and refresh true also copies it into values.
		return readRecord(column, false, true, options);
	}

	/**
	 * Ne garde que les enregistrements dont la rubrique vaut (mode 1) ou commence par (mode 2) la valeur ; closeSession
	 * l'annule.
	 */
	public String seek(ColumnDef column, int mode, WDChaine value)
	{
		return evaluateCall(column, mode, new String[] {value.getString()});
	}
}
