package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.log.Logger;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Objet stockant les informations d'un jeu d'enregistrements.
 *
 */
public class RecordSet 
implements HFFacade, Cloneable {

   /**
    * Taille maximum de remplissage du cache d'une collection.
    */
   public static final float TAILLE_MAX_CACHE = 0.9F;

   private Object rows[]                  = new Object[0]; // Liste des enregistrements
   private int cursor                     = 0; // Position courant dans le tableau des enregistrements
   private boolean fullyLoaded            = false; // Indique si l'ensemble des enregistrements a été rapatrié
   private ColumnDef descriptor           = null;
   private String filter                  = null;
   private boolean ignoreCase             = false; // Comparaison du filtre sur la valeur entière (sans tenir compte de la casse) plutôt que sur son début
   private boolean available              = true; // Indique si la source est disponible
   private boolean atEnd                  = false; // Indique si l'on est en fin de fichier
   private boolean requireMatch           = false; // Ne retourner que les enregistrements correspondant au filtre
   private HashMap savedPositions         = null; // Info sur les enregistrements (position courante et enregistrement en cours)
   private Object currentRow[]            = null; // Enregistrement en cours
   private int type                       = 0; // Type de lecture
   private int markedRows[]               = null; // Lignes marqués
   private int markCount                  = -1; // Compteur de marqueurs
   private boolean cacheable              = true; // Indique si la source peut être gérée en cache
   private boolean modified               = false; // Indique si les enregistrements ont été modifiés
   private int capacity                   = 50;
   private int firstSavedPosition         = -1;

   /**
    * Constructeur.
    * @param _descriptor descripteur.
    * @param type type de lecture
    */
   public RecordSet(final ColumnDef _descriptor, final int type) {
      descriptor     = _descriptor;
      this.type      = type;
   }

   /**
    * Constructeur.
    * @param descriptor descripteur.
    * @param type type de lecture
    * @param filter filtre
    * @param ignoreCase indique si le filtre doit correspondre à la valeur entière (sans tenir compte de la casse).
    * @param requireMatch indique si l'enregistrement en cours doit etre conforme au filtre.
    */
   public RecordSet(final ColumnDef descriptor, final int type, String filter, final boolean ignoreCase, final boolean requireMatch) {
      this.descriptor   = descriptor;
      this.type         = type;
      this.filter       = filter;
      this.ignoreCase   = ignoreCase;
      this.requireMatch = requireMatch;
   }

   // Décodage des chaînes masquées.
   private static String xorDecode(char[] data) {
	   int sz = data.length;
	   for (int i = 0; sz > i; i++) {
		   int k = 0;
		   switch (i % 5) {
		   case 0:
			   k = 89;
			   break;
		   case 1:
			   k = 58;
			   break;
		   case 2:
			   k = 54;
			   break;
		   case 3:
			   k = 119;
			   break;
		   default:
			   k = 125;
			   break;
		   }
		   data[i] = (char) (data[i] ^ k);
	   }
	   return new String(data).intern();
   }

   private static char[] toKeyChars(String str) {
	   char[] data = str.toCharArray();
	   if (data.length == 1)
		   data[0] = (char) (data[0] ^ 125);
	   return data;
   }

   private static final String[] labels = new String[] {
	   xorDecode(toKeyChars("")),
	   xorDecode(toKeyChars("")),
	   xorDecode(toKeyChars("")),
	   xorDecode(toKeyChars(""))
   };


   /**
    * Cloning d'un jeu d'enregistrements.
    * @param newDescriptor descripteur du jeu d'enregistrement.
    * @return une copie 'propre' du jeu d'enregistrement.
    */
   public RecordSet copyWithDescriptor(final ColumnDef newDescriptor) {
      RecordSet obj = null;
      try {
         obj                           = (RecordSet)super.clone();
         obj.descriptor              = newDescriptor;
         if (rows != null) {
            obj.rows                  = (Object[])rows.clone();
         }
         if (savedPositions != null) {
            obj.savedPositions        = (HashMap)savedPositions.clone();
         }
         if (currentRow != null) {
            obj.currentRow            = (Object[])currentRow.clone();
         }
         if (markedRows != null) {
            obj.markedRows            = (int [])markedRows.clone();
         }
      } catch(CloneNotSupportedException e) {
         Logger.logError(labels[3],e);
         obj = this;
      }
      return obj;
   }

   /**
    * Positionne le curseur sur la position passee en parametre.
    * @param pos Le nouveau curseur.
    */
   public void setCursor(final int pos) {
      cursor = pos;
   }

   /**
    * Sauvegarde l'état courant (curseur + enregistrement)
    * @param id id de la position sauvegardée
    */
   public void saveBookmark(final Integer id) {
      if (savedPositions == null) {
         savedPositions = new HashMap();
      }
      final Object[] row = currentRow != null? currentRow: null;
      final SavedPosition savedRow = new SavedPosition(this, row, cursor);
      if (firstSavedPosition == -1) {
         firstSavedPosition = id.intValue();
      }
      savedPositions.put(id, savedRow);
   }

   /**
    * Restauration d'un jeu d'enregistrements.
    * @param id identifiant de la position à restaurée
    * @param type nouveau type de lecture.
    * @param dontRemoveAtEnd indique si le marqueur doit etre retire a la fin de la restauration.
    */
   public void restoreBookmark(final Integer id, final int type, final boolean dontRemoveAtEnd) {
      if (savedPositions == null) {
         reset(type);
         currentRow     = null;
      }
      else {
         final SavedPosition savedRow = (SavedPosition)savedPositions.get(id);
         if (firstSavedPosition == -1 || id.intValue() < firstSavedPosition || savedRow == null) {
            reset(type);
            setModified(true);
            if (savedRow == null || savedRow.getRow() == null) {
               currentRow  = null;
            }
            else {
               currentRow  = savedRow.getRow(); // Important : ne pas faire de clone ici
            }
            if (!dontRemoveAtEnd) {
               removeBookmark(id);
            }
         }
         else {
            cursor         = savedRow.getCursor();
            currentRow     = savedRow.getRow(); // Important : ne pas faire de clone ici
            if (!dontRemoveAtEnd) {
               removeBookmark(id);
            }
         }
      }
   }

   /**
    * Positionnement du filtre associé à la case en cours.
    * @param filter filtre.
    */
   public void setFilter(final String filter) {
      this.filter = filter;
   }

   /**
    * Positionnement de l'indicateur de chargement complet du jeu d'enregistrements.
    * @param val etat du chargement complet.
    */
   public void setFullyLoaded(final boolean val) {
      fullyLoaded = val;
   }

   /**
    * Positionnée l'enregistrement courant
    * @param row
    */
   public void setCurrentRow(final Object[] row) {
      currentRow = row;
   }

   /**
    * Accès au tableau de rang n spécifié.
    * @param row enregistrement.
    * @param n rang.
    */
   public void setRow(final Object[] row, final int n) {
      if (n == 0) {
         rows  = new Object[capacity];
      }
      if (n >= capacity) {
         capacity *= 2;
         final Object[] tmp   = new Object[capacity];
         System.arraycopy(rows, 0, tmp, 0, rows.length);
         rows     = tmp;
      }
      rows[n]     = row;
   }

   /**
    * Indique si le jeu d'enregistrements est vide.
    * @return vrai si le jeu d'enregistrements est vide, faux sinon.
    */
   public boolean isEmpty() {
      return (rows == null) || (rows.length == 0);
   }

   /**
    * Test si la valeur passée en paramètre répond aux critères du filtre.
    * @param value valeur.
    * @return vrai si la valeur passée en paramètre répond aux critères du filtre, faux sinon.
    */
   public boolean matchesFilter(Object value){
      if (value == null) {
         return filter == null;
      }

      String field   = value.toString();
      switch(descriptor.getType()) {
         case 11:
            if (value instanceof Timestamp) {
               field          = new Time(((Timestamp)value).getTime()).toString();
            }
            break;
         case 14:
            if (value instanceof Timestamp) {
               field          = new Date(((Timestamp)value).getTime()).toString();
            }
            break;
         case 37:
            if (value instanceof Number) {
               field          = ((Number)value).intValue()==0? labels[2]: labels[0];
            }
            break;
      }

      boolean startByOnly  = descriptor.allowsPrefixMatch() || descriptor.allowsCaseInsensitiveMatch() ;

      if (descriptor.isComposite()) {
         final Iterator allKeys = descriptor.getComponentNames();
         while(allKeys.hasNext()) {
            final String key = allKeys.next().toString();
            final ColumnDef colDesc = (ColumnDef)descriptor.getOwner().getRequest(key);
            Logger.check(colDesc != null, labels[1]);
            if (!colDesc.allowsPrefixMatch() && !colDesc.allowsCaseInsensitiveMatch()) {
               startByOnly = false;
               break;
            }
            startByOnly = true;
         }
      }
      if (startByOnly) {
         if (filter == null || (ignoreCase && field.compareToIgnoreCase(filter)==0) || (!ignoreCase && field.toLowerCase().startsWith(filter.toLowerCase()))) {
            return true;
         }
         return false;
      }
      if (filter == null || field.equals(filter)) {
         return true;
      }
      return false;
   }

   /**
    * Passage à l'enregistrement suivant
    * @param n nombres d'enregistrements.
    * @param state etat de la collection.
    * @return tableau de valeurs
    */
   public Object[] skipForward(int n, final HFSource state) {
      int newPos  = cursor + n;
      if (markedRows != null) {
         for(int i=0; i<= markCount; i++) {
            final int j = markedRows[i];
            if (j >= cursor && j <= newPos) {
               newPos++;
            }
         }
      }
      if (newPos < 0 || newPos >= rows.length) {
         state.setOutOfRange(true);
         state.setMatching(false);
         return null;
      }

      final Object[] row  = (Object[])rows[newPos];
      if (row == null) {
         state.setOutOfRange(true);
         state.setMatching(false);
         return null;
      }

      state.setOutOfRange(false);
      state.setMatching(true);
      cursor                     = newPos;
      currentRow                 = row;

      return row;
   }

   /**
    * Passage au dernier enregistrement
    * @param state etat de la collection.
    * @return tableau de valeurs
    */
   public Object[] moveToLast(final HFSource state) {
      int newPos  = rows.length - 1;
      // les cases au-delà des enregistrements chargés sont vides
      while(newPos >= 0 && (rows[newPos] == null || isMarked(newPos))) {
         newPos--;
      }
      if (newPos < 0 || newPos >= rows.length) {
         state.setOutOfRange(true);
         state.setMatching(false);
         return null;
      }

      final Object[] row  = (Object[])rows[newPos];
      if (row == null) {
         state.setOutOfRange(true);
         state.setMatching(false);
         return null;
      }

      state.setOutOfRange(false);
      cursor                           = newPos;
      if (descriptor.isComposite()) {
         final Object value = HFConnexionManager.readField(descriptor.getOwner(), descriptor, descriptor.extractKey(row));
         state.setMatching(matchesFilter(value));
      }
      else {
         state.setMatching(matchesFilter(row[descriptor.getColumnIndex()]));
      }
      if (requireMatch && !state.isFound()) {
         state.setOutOfRange(true);
         return null;
      }
      currentRow                       = row;

      return currentRow;
   }

   /**
    * Suppression d'une position dans le jeu d'enregistrements.
    * @param uPos position.
    */
   public void removeBookmark(final Integer uPos) {
      if (savedPositions != null) {
         savedPositions.remove(uPos);
      }
   }

   /**
    * Mise à jour de l'état.
    * @param val nouvel état de l'indicateur de modification.
    */
   public void setModified(final boolean val) {
      modified = val;
   }

   /**
    * Accesseur indiquant si on est en fin de fichier.
    * @return vrai s'il a été atteint, faux sinon.
    */
   public boolean isAtEnd() {
      return atEnd;
   }

   /**
    * Passage au premier enregistrement
    * @param state etat de la collection.
    * @return tableau de valeurs
    */
   public Object[] moveToFirst(final HFSource state) {
      int newPos  = 0;
      while(isMarked(newPos)) {
         newPos++;
      }
      if (newPos < 0 || newPos >= rows.length) {
         state.setOutOfRange(true);
         state.setMatching(false);
         return null;
      }

      final Object[] row  = (Object[])rows[newPos];
      if (row == null) {
         state.setOutOfRange(true);
         state.setMatching(false);
         return null;
      }

      state.setOutOfRange(false);
      cursor                           = newPos;
      if (descriptor.isComposite()) {
         final Object value = HFConnexionManager.readField(descriptor.getOwner(), descriptor, descriptor.extractKey(row));
         state.setMatching(matchesFilter(value));
      }
      else {
         state.setMatching(matchesFilter(row[descriptor.getColumnIndex()]));
      }
      if (requireMatch && !state.isFound()) {
         state.setOutOfRange(true);
         return null;
      }
      currentRow                       = row;

      return currentRow;
   }

   /**
    * Accesseur de la taille limite du cache.
    * @param capacity nouvelle taille limite du cache.
    */
   public void setCapacity(final int capacity) {
      this.capacity = capacity;
   }

   /**
    * Revient un certain nombre d'enregistrements en arrière.
    * @param n nombre d'enregistrements en moins.
    * @param state état de la collection.
    * @return tableau de valeurs
    */
   public Object[] skipBackward(int n, final HFSource state) {
      int newPos = cursor - n;
      if (markedRows != null) {
         for(int i=markCount; i>=0; i--) {
            final int j = markedRows[i];
            if (j <= cursor && j >= newPos) {
               newPos--;
            }
         }
      }
      if (newPos < 0 || newPos >= rows.length) {
         state.setOutOfRange(true);
         state.setMatching(false);
         return null;
      }
      final Object[] row  = (Object[])rows[newPos];
      if (row == null) {
         state.setOutOfRange(true);
         state.setMatching(false);
         return null;
      }

      state.setOutOfRange(false);
      state.setMatching(true);
      cursor                     = newPos;
      currentRow                 = row;

      return row;
   }

   /**
    * Accesseur de la taille du cache.
    * @return taille du cache
    */
   public int getCapacity() {
      return capacity;
   }

   /**
    * Positionne l'etat de la disponibilité du jeu d'enregistrements.
    * @param available etat de la disponibilité du jeu d'enregistrements.
    */
   public void setAvailable(final boolean available) {
      this.available = available;
   }

   /**
    * Va à l'enregistrement suivant.
    * @param state état de la source de données.
    * @return tableau de valeurs
    */
   public Object[] moveNext(final HFSource state) {
      int newPos  = cursor + 1;
      while(isMarked(newPos)) {
         newPos++;
         cursor++;
      }
      if (newPos < 0 || newPos >= rows.length) {
         state.setOutOfRange(true);
         state.setMatching(false);
         return null;
      }

      final Object[] row  = (Object[])rows[newPos];
      if (row == null) {
         state.setOutOfRange(true);
         state.setMatching(false);
         return null;
      }

      state.setOutOfRange(false);
      cursor++;
      if (descriptor.isComposite()) {
         final Object value = HFConnexionManager.readField(descriptor.getOwner(), descriptor, descriptor.extractKey(row));
         state.setMatching(matchesFilter(value));
      }
      else {
         state.setMatching(matchesFilter(row[descriptor.getColumnIndex()]));
      }
      if (requireMatch && !state.isFound()) {
         state.setOutOfRange(true);
         return null;
      }
      currentRow     = row;

      return row;
   }

   /**
    * Accesseur du filtre associé à la collection.
    * @return filtre associé à la collection.
    */
   public String getFilter() {
      return filter;
   }

   /**
    * Purge du cache.
    * @param type type d'accès de la collection
    */
   public void reset(final int type) {
      if (rows != null) {
         for(int i=0, n=rows.length; i<n; i++) {
            rows[i]     = null;
         }
         rows  = new Object[0]; // On crée de suite un nouveau tableau prêt à l'emploi
      }
      markedRows                 = null;
      firstSavedPosition         = -1;
      cursor                     = 0;
      this.type                  = type;
      atEnd                      = false;
      fullyLoaded                = false;
      modified                   = false;
      available                  = true; // On remet la source dans un état disponible
   }

   /**
    * Positionnement de l'état cachable ou non de la source de données.
    * @param val etat.
    */
   public void setCacheable(final boolean val) {
      cacheable   = val;
   }

   /**
    * Revient en arrière au précédent enregistrement
    * @param state etat de la collection.
    * @return tableau de valeurs
    */
   public Object[] movePrevious(final HFSource state) {
      int newPos  = cursor - 1;
      while(isMarked(newPos)) {
         newPos--;
         cursor--;
      }
      if (newPos < 0 || newPos >= rows.length) {
         state.setOutOfRange(true);
         state.setMatching(false);
         return null;
      }

      final Object[] row  = (Object[])rows[newPos];
      if (row == null) {
         state.setOutOfRange(true);
         state.setMatching(false);
         return null;
      }

      state.setOutOfRange(false);
      cursor--;
      if (descriptor.isComposite()) {
         final Object value = HFConnexionManager.readField(descriptor.getOwner(), descriptor, descriptor.extractKey(row));
         state.setMatching(matchesFilter(value));
      }
      else {
         state.setMatching(matchesFilter(row[descriptor.getColumnIndex()]));
      }
      if (requireMatch && !state.isFound()) {
         state.setOutOfRange(true);
         return null;
      }
      currentRow     = row;

      return row;
   }

   /**
    * Indicateur de modification du jeu d'enregistrements.
    * @return vrai si les enregistrements ont été modifiés, faux sinon.
    */
   public boolean isModified() {
      return modified;
   }

   /**
    * Test si l'enregistrement de rang i a été marqué.
    * @param i position de l'enregistrement dans le tableau.
    * @return vrai si l'enregistrement de rang i a été marqué, faux sinon.
    */
   public boolean isMarked(final int i) {
      return (markedRows != null) && (Arrays.binarySearch(markedRows, i) >= 0);
   }

   /**
    * Accesseur de la liste complete des enregistrements du jeu d'enregistrement.
    * @return liste complete des enregistrements du jeu d'enregistrement.
    */
   public Object[] getRows() {
      return rows;
   }

   /**
    * Lecture du flag indiquant si la source de données est disponible en lecture.
    * @return vrai si la source de données est disponible en lecture, faux sinon.
    */
   public boolean isAvailable() {
      return available;
   }

   /**
    * Accesseur de l'indicateur de cache.
    * @return vrai si cache actif, faux sinon.
    */
   public boolean isCacheable() {
      return cacheable;
   }

   /**
    * Accesseur du mode de comparaison du filtre.
    * @return vrai si le filtre doit correspondre à la valeur entière (sans tenir compte de la casse), faux sinon.
    */
   public boolean isIgnoreCase() {
      return ignoreCase;
   }

   /**
    * Accesseur du type de lecture.
    * @return type de lecture.
    */
   public int getType() {
      return type;
   }

   /**
    * Accesseur permettant de déterminer si le chargement de toutes les valeurs a été effectué.
    * @return vrai si le chargement de toutes les valeurs a été effectué, faux sinon.
    */
   public boolean isFullyLoaded() {
      return fullyLoaded;
   }

   /**
    * Libération des ressources associée au recordset.
    */
   public void release() {
      if (rows != null) {
         for(int i=0, n=rows.length; i<n; i++) {
            rows[i] = null;
         }
         rows     = null;
      }
      descriptor  = null;
      filter      = null;
      if (savedPositions != null) {
         savedPositions.clear();
         savedPositions       = null;
      }
      currentRow  = null;
      markedRows  = null;
   }

   /**
    * Accesseur de la position du pointeur d'enregistrement.
    * @return position du pointeur d'enregistrement.
    */
   public int getCursor() {
      return cursor;
   } 

   /**
    * Marque l'enregistrement en cours.
    */
   public void markCurrent() {
      if (markedRows == null) {
         markedRows  = new int[capacity];
         Arrays.fill(markedRows, 0x7FFFFFFF);
         markCount   = -1;
      }
      if (markCount + 1 == markedRows.length) {
         markedRows = Arrays.copyOf(markedRows, markedRows.length * 2 + 1);
         Arrays.fill(markedRows, markCount + 1, markedRows.length, 0x7FFFFFFF);
      }
      markedRows[++markCount] = cursor;
      Arrays.sort(markedRows);
   }

   /**
    * Accesseur de l'indicateur "ne retourner que les enregistrements correspondant au filtre".
    * @return vrai si le recordset ne doit être composé que d'enregistrements correspondant au filtre, faux sinon.
    */
   public boolean isRequireMatch() {
      return requireMatch;
   }

   /**
    * Accesseur de l'enregistrement en cours.
    * @return enregistrement en cours.
    */
   public Object[] getCurrentRow() {
      return currentRow;
   }

   /**
    * Marque le jeu avec une nouvelle position de lecture : il sera relu à partir de sa dernière clé.
    * @param position position de lecture de la source.
    */
   public void setPosition(final int position) {
      type = position;
   }

   /**
    * @return vrai si le jeu est lu par pages (il ne contient pas forcément tous les enregistrements).
    */
   public boolean isPaged() {
      return !fullyLoaded;
   }

   /**
    * @return vrai s'il peut rester des enregistrements à lire après la page en cours.
    */
   public boolean hasMorePages() {
      return !atEnd;
   }

   /**
    * @return le filtre de la lecture de la page suivante, null si le jeu est complet.
    */
   public String getNextQuery() {
      return isPaged() && hasMorePages() ? (filter != null ? filter : "") : null;
   }
}
