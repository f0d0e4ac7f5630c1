/*
 * Binds a display control to a file or query column set, keeping one column for the value, one for
 * the displayed text, plus optional label and extra columns. The four column names live in names
 * (main, alt, label, extra), and each setter stores its name there and resolves it into a
 * ColumnDef through the current HFSource. openSource or init pick the source, and openHandles
 * resolves any missing or released columns. initRemplissage runs a pending query, reopens columns
 * and starts filling while keeping the record position. getCurrentIndex works out the current
 * record's rank, and release drops every reference.
 */
package fr.pcsoft.wdjava.framework.ihm.binding.fichier;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.hyperfile.HFSource;
import fr.pcsoft.wdjava.framework.hyperfile.HFRequete;
import fr.pcsoft.wdjava.framework.hyperfile.HFConnexionManager;
import fr.pcsoft.wdjava.framework.hyperfile.HFSessionContext;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnDef;
import fr.pcsoft.wdjava.framework.ihm.binding.IBinding;

public abstract class AbstractFichierBinding implements IBinding  {
   
   /**
    * Fichier associé à la vue courante.
    */
   protected HFSource connection = null;
   
   /**
    * Colonne Hyperfile associée à la vue courante
    */
   protected ColumnDef mainHandle = null;
   
   /**
    * Colonne proxy Hyperfile associée à la vue courante
    */
   protected ColumnDef altHandle = null;
   
   /**
    * Colonne pour le libellé.
    */
   protected ColumnDef labelHandle = null;
   
   /**
    * Colonne pour l'extra.
    */
   protected ColumnDef extraHandle = null;
   
   
   /**
    * Slots are read by index: 0 main, 1 alt, 2 label, 3 extra. Because init replaces this array
    * with the caller's, openHandles needs at least four non-null entries.
    */
   protected String[] names = new String[4];

   /**
    * Set by openHandles to the record count from getLength, or directly by setPosition.
    * getCurrentIndex scales by it.
    */
   protected int position = 0;
   
   protected WDChaine valueText = new WDChaine();


   /**
    * Browsing direction passed to every read and seek. setMainName may flip it when the main
    * column changes.
    */
   protected boolean forward = true;
   
   /**
    * Stops any browse first, since the column set changes. Returns false only when a source exists
    * but has no main column, whatever becomes of the alt column.
    */
   public boolean setAltName(String altName) {
      boolean ret = true;
      stopperParcours();
      names[1] = altName;
      altHandle = null;

      if (connection != null) {
         // An empty alt name makes the alt column share the main column.
         altHandle = (!altName.equals(""))?connection.getQuery(altName):mainHandle;
      }
      if (mainHandle == null && connection != null) {
         ret = false;
      }
      return ret;
   }
   
   public boolean setLabelName(String labelName) {
      names[2] = labelName;
      labelHandle = null;

      if (connection != null && !labelName.equals("")) {
         labelHandle = connection.getQuery(labelName);
      }
      // False when there is no source, when the name is empty, or when the lookup yields null.
      return labelHandle!=null;
   }
   
   public boolean setExtraName(String extraName) {
      names[3] = extraName;
      extraHandle = null;

      if (connection != null && !extraName.equals("")) {
         extraHandle = connection.getQuery(extraName);
      }
      return extraHandle != null;
   }         

   /**
    * Prefers the resolved column's own name and falls back to the stored name. After release both
    * are null, so it returns "".
    */
   public String getAltName() {
      String sAltName = "";

      if (altHandle != null) {
         sAltName = altHandle.getName();
      } else if (names != null) {
         sAltName = names[1];
      }

      return sAltName;
   }
   
   public String getLabelName() {
      String ret = "";
      if ( labelHandle != null ) {
         ret = labelHandle.getName();
      }
      else if ( names != null ) {
         ret = names[2];
      }

      return ret;
   }
   
   /**
    * Returns false both when a source exists but no main column resolves and when the same column
    * and direction are already set. Without a source, the main column is cleared.
    */
   public boolean setMainName(String mainName) {
      boolean bError = false;
      names[0] = mainName;

      if (connection != null) {
         boolean bteteRel = mainName.startsWith("");
         if (bteteRel) {
            mainName = mainName.substring(1, mainName.length());
         }
         // Rubrique et sens déjà en place : rien à modifier
         if (mainHandle != null && mainHandle.getName().equalsIgnoreCase(mainName) && forward == !bteteRel) {
            // Leaves early without stopping the browse, because nothing has changed.
            return false;
         }
         if (!mainName.equals("")) {
            forward = !bteteRel;
            mainHandle = connection.getQuery(mainName);
         } else {
            // An empty name selects the source's reference column.
            mainHandle = connection.getReferenceColumn();
         }

      } else {
         mainHandle = null;
      }
      stopperParcours();
      if (mainHandle == null && connection != null) {
         bError = true;
      }

      return !bError;
   }
   
   public void setPosition(int pos) {
      position = pos;
   }
   
   protected final String getAltValue() {
      if (altHandle != null) {
         return altHandle.getString();
      }
      return AbstractFichierBinding.defaultText;
   }
  
   /**
    * Rank of the current record along the browse direction, or -1 when no record can be read. With
    * toEnd set, it first moves to the end of the main column.
    */
   public final int getCurrentIndex(boolean toEnd) {
      int ret = -1;

      if (toEnd == true) {
         connection.moveToEnd(mainHandle, 16384);
      }
      try {
         if (connection.isBrowsing() == false && connection.getValues() == null && 
               connection.readRecord(mainHandle, forward, true, 16384L) == false) {
            return -1;
         }
         int i = 0;
         try {
            i = connection.findRowIndex(mainHandle, 1041);
         } catch (WDException expIndexError) {
            // Only error 70019 during a browse is retried, once, after reading a fresh record. Any
            // other error is rethrown.
            if (connection.isBrowsing() == true && expIndexError.getCode() == 70019) {
               if (connection.readRecord(mainHandle, forward, true, 16384L) == false) {
                  return -1;
               }
               i = connection.findRowIndex(mainHandle, 1041);
            } else {
               throw expIndexError;
            }
         }

         if (forward == false) {
            // When browsing backwards, the index is measured from the opposite end.
            i = 1000 - i;
         }
         if (i > -1) {
            // Charge le fichier avant et arrière de un seul enregistrement
            // pour obtenir aussi les nombres d'enreg depuis et jusqu'à la
            // position courante
            int r = i * getPosition() / 1000;
            if (forward) {
               r--;
            } else {
               r++;
            }
            // Recounts exactly by stepping one record at a time against the direction until out of
            // range. It saves the location first and restores it afterwards, so the caller's
            // current record stays the same.
            if (r < 1000) {
               int currentpos = connection.locateField(mainHandle);
               connection.readRecords(mainHandle, !forward, true, 1L, 0L);
               r = 0;
               while (connection.isOut() == false) {
                  r++;
                  connection.readRecords(mainHandle, !forward, true, 1L, 0L);
               }
               connection.updateItem(currentpos, 0);
            }
            ret = r;
         }
      } catch (WDException exception) {
         throw exception;
      }
      return ret;
   }

   public String getValueText() {
      return (valueText!=null)?valueText.getString():"";
   }

   @Override
   public boolean isForward() {
      return forward;
   }
   /**
    * Always stores the value. Only when modifie is set does it act on the source: an empty value
    * closes the session, and any other value seeks the main column in mode 2. Returns true only in
    * that case, with a source and main column present.
    */
   public boolean applyValue(WDObjet value, boolean modifie) {
      if (valueText != null) {
         valueText.setValeur(value);
      }

      if (modifie == true) {
         if (connection != null && mainHandle != null) {

            if (valueText.opEgal("")) {
               connection.closeSession();
            } else {
               connection.seek(mainHandle, 2, valueText);
            }
            return true;
         } else {
            return false;
         }
      }

      return false;
   }
   
   
   public String getConnectionName() {
      return (connection!=null)?connection.getFileName():"";
   }
   
   /**
    * @throws WDException 
    */
   public boolean openSource(String sourceName) throws WDException {
      boolean ret = true;
      stopperParcours();

      if (!sourceName.equals("")) {
         sourceName = sourceName.toLowerCase();
         connection = HFConnexionManager.getSource(StringUtils.replace(sourceName, " ", ""));

         if (connection.openTable((String) null, 3) == false) {
            // Raises the detailed HF error when the table cannot be opened, so the column lookups
            // below have an open table.
            WDErreurManager.throwWithDetail(WDAPIHF.hErreurInfo(1070).getString(), WDAPIHF.hErreurInfo(1089).getString());
         }

         ColumnDef lastRelatedColumn = (ColumnDef) connection.getQuery(names[2]);
         labelHandle = lastRelatedColumn;
         if (names[0].equals("")) {
            mainHandle = connection.getReferenceColumn();
         } else {
            // setMainName also sets the direction and stops the browse. An empty name goes
            // straight to the reference column.
            setMainName(names[0]);
         }
        
         lastRelatedColumn = (ColumnDef)connection.getQuery(names[1]);
         // Unlike setAltName, no fallback to the main column happens here. A named alt column that
         // fails to resolve makes the result false.
         altHandle = lastRelatedColumn;

         if(mainHandle==null || (altHandle==null && names[1].equals("")==false)){
           ret = false;
         }
         else {
            if (valueText != null && !valueText.opEgal("")) {
              // Repositions on the stored value only when all required columns resolved.
              connection.seek(mainHandle, 2, valueText);
            }
         }
         
      } else {
         connection = null;
         ret = false;
      }
      return ret;
   }

   @Override
   public void init(String connectionName, String[] names, String value, boolean forward) {
      if (!connectionName.equals("")) {
         connection = HFConnexionManager.getSource(connectionName);
      }
      this.names = names;

      valueText.setValeur(value);
      this.forward = forward;
   }

   @Override
   public void openHandles() {
      // (Ré)ouvre les rubriques absentes ou libérées
      if (mainHandle == null || mainHandle.isReleased()) {
         if (names[0].equals("")) {
            mainHandle = connection.getReferenceColumn();
         } else {
            mainHandle = connection.getQuery(names[0]);
         }
      }
      // The alt column is handled after the main column because it may alias it when its name is
      // empty or equals the main name.
      if (altHandle == null || altHandle.isReleased()) {
         if (!names[1].equals("") && !names[1].equals(names[0])) {
            altHandle = connection.getQuery(names[1]);
         } else {
            altHandle = mainHandle;
         }
      }
      if (labelHandle == null || labelHandle.isReleased()) {
         if (!names[2].equals("")) {
            labelHandle = connection.getQuery(names[2]);
         }
      }
      if (extraHandle == null || extraHandle.isReleased()) {
         if (!names[3].equals("")) {
            extraHandle = connection.getQuery(names[3]);
         }
      }
      // Seeks only after all columns are ready, then resets position to the full record count.
      if (!valueText.opEgal("")) {
         connection.seek(mainHandle, 2, valueText);
      }
      position = (int) getLength();
   }
   
   @Override
   public final boolean isBound() {
      // Label and extra columns are optional, so they do not count toward being bound.
      return (connection != null && mainHandle != null && altHandle != null);
   }
   
   public int getRowIndex() {
      return getPosition();
   }

   public int getPosition() {
      return position;
   }

   protected long getLength() {
      // Zero without a source. Otherwise every record is counted through countRecords.
      return (connection == null) ? 0L : connection.countRecords(0, "", null, true);
   }

   /**
    * {@inheritDoc}
    * @throws WDException 
    */
   @Override
   public void initRemplissage() throws WDException {
      if (connection != null) {
         if (connection.isRequete()) {
            // A query source that has not run yet is executed first. A failed run raises the same
            // error as a failed openSource.
            if (!((HFRequete) connection).isExecuted() && !((HFRequete) connection).execute("", 0, null, false)) {
               WDErreurManager.throwWithDetail(WDAPIHF.hErreurInfo(1070).getString(), WDAPIHF.hErreurInfo(1089).getString());
            }
         }
         HFSessionContext.getCurrentOrCreate().setRequest(connection, true);
         // Saves the location before openHandles, whose seek may move it. The location is restored
         // after filling only when it was valid (non-negative).
         int currentpos = connection.locateField(mainHandle);
         openHandles();
         demarrerRemplissageChamp();
         if (currentpos >= 0) {
            connection.updateItem(currentpos, 0);
         }
      }
   }

   /**
    * Remplit de nouveau le champ depuis la source.
    */
   public void actualiser() {
      initRemplissage();
   }
   
   public final HFSource getConnection() {
      return connection;
   }

   public ColumnDef getMainHandle() {
      return mainHandle;
   }

   public ColumnDef getAltHandle() {
      return altHandle;
   }

   public ColumnDef getLabelHandle() {
      return labelHandle;
   }

   public ColumnDef getExtraHandle() {
      return extraHandle;
   }

   public String getMainName() {
      String sMainName = "";

      if (mainHandle != null) {
         sMainName = mainHandle.getName();
      } else if (names != null) {
         sMainName = names[0];
      }
      return forward?sMainName:"" + sMainName;
   }
   
   public void selectRecord(Integer recno) {
      // Negative record numbers are ignored. Listeners on the main column are told of the chosen
      // record after it is assigned.
      if (connection != null && recno >= 0) {
         connection.assignValue(recno, 0);
         if (mainHandle.getSelectionListener() != null) {
            mainHandle.getSelectionListener().onRecordSelected(recno);
         }
      }
   }
   
   @Override
   public void release() { 
      // Every later call that reaches the source, columns or names then sees null, so only a new
      // init or openSource makes the binding usable again.
      names = null;
      connection = null;
      mainHandle = null;
      altHandle = null;
      labelHandle = null;
      extraHandle = null;
      valueText = null;
   }   
   
   public abstract int getNbEnregTotal(boolean enreelencours);
   

   private static final String defaultText  = xorDecode(toKeyedChars(""));

   /**
    * XORs each char in place with a key that cycles through five values by index modulo 5. The
    * result is interned.
    */
   private static String xorDecode(char[] chars) {
      int length = chars.length;
      for (int i = 0; length > i; i++) {
         char c = chars[i];
         int key;
         switch (i % 5) {
            case 0:
               key = 113;
               break;
            case 1:
               key = 116;
               break;
            case 2:
               key = 33;
               break;
            case 3:
               key = 79;
               break;
            default:
               key = 26;
               break;
         }
         chars[i] = (char) (key ^ c);
      }
      return new String(chars).intern();
   }

   /**
    * Only a one-char input has its char XORed with 0x1a. Other lengths pass through unchanged.
    */
   private static char[] toKeyedChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length == 1) {
         chars[0] ^= 0x1a;
      }
      return chars;
   }
}
