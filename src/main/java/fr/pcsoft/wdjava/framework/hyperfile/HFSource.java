package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemote;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDSerie;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class HFSource extends WDDataAccess implements HFResourceLookup, HFFacade {

   private static final String separator;

   private static final String[] messages;

   private static final char[] emptyChars;

   private static final String[] keyNames;

   private static WDHF_Connexion defaultConnexion;

   protected String defaultConnexion2;

   protected String defaultName = "";

   private String defaultPath = "";

   private String lastError = null;

   protected String connectionName = "";

   private String abbreviation = null;

   protected LinkedHashMap fields = new LinkedHashMap();

   protected ColumnDef currentField = null;

   protected int cursorPosition = 0;

   protected boolean closed = false;

   protected boolean changed = false;

   protected boolean active = true;

   protected Object[] cachedRecords = null;

   protected Object[] values = null;

   protected Object[] backupValues = null;

   protected QualifiedName cachedValue = null;

   protected boolean connected = false;

   protected ColumnDef currentItem = null;

   protected ColumnDef auxColumn = null;

   protected HashMap attributes = null;

   protected Boolean cachedResult = null;

   protected boolean alreadyConnected = false;

   protected boolean forceConnect = false;

   protected HFRemote connexionConfig = null;

   protected byte state = 0;


   long handle = -1L;

   protected boolean keepOpen;

   private ArrayList childList = null;

   protected HFSource parent = null;

   protected boolean countEnabled = true;

   private boolean dirty = true;

   private int bufferSize = 16;

   private int count = -1;

   static {

      messages = new String[88];
      separator = charsToString(stringToChars(""));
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
      keyNames = new String[] { messages[38], messages[33], messages[29], messages[32] };
      defaultConnexion = new WDHF_Connexion(charsToString(stringToChars("")), 16);
   }

   public HFSource(String theDefaultName) {
      state = 3;
      defaultName = theDefaultName;
   }

   // Restores the saved cursor position on the linked query's cursor.
   private void releaseSession() {
      if (cachedValue != null) {
         ColumnDef col = (ColumnDef)getQuery(cachedValue.getName());
         if (col != null && col.execute() && col.getCursor() != null) {
            col.getCursor().setPosition(cursorPosition);
            col.getCursor().setEnabled(true);
         }
      }
   }

   // Releases the handle of this source and those still held by its items.
   private void flushPending() {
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
            handles = new long[fields.size()];
            i = 0;

            for (ColumnDef col : (Collection<ColumnDef>)fields.values()) {
               if (col.getPosition() != -1L) {
                  handles[i] = col.getIndex();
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
               handle = -1L;
            }

         }
      }
   }

   private WDObjet convertSeries(ColumnDef col, WDObjet valeur) {
      if (col.isEnabled() && valeur != null && valeur.isSerie()) {
         valeur = HFConnexionManager.convertValue(this, col, ValueConverter.objectsToStrings(((WDSerie)valeur).getTabValeurs()));
      }

      return (WDObjet)valeur;
   }

}
