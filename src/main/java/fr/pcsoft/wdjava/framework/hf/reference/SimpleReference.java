/*
 * Names one column of a group (a request or query in the current session) and reads its value.
 * Owner and column names come from one separated string or are given directly. findGroup resolves
 * the owner by key and then as a query, and resolveField fetches the column from it. An enabled
 * flag records whether the last rename found its target, and an optional label overrides the
 * generated display key. Subclasses redirect findBaseGroup to a linked group and reuse the rest.
 */
package fr.pcsoft.wdjava.framework.hf.reference;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnDef;
import fr.pcsoft.wdjava.framework.hyperfile.HFResourceLookup;
import fr.pcsoft.wdjava.framework.hyperfile.HFSessionContext;
import fr.pcsoft.wdjava.framework.hyperfile.HFSource;

public class SimpleReference implements Reference {
   private static final String SEPARATOR = decode(toCodeUnits(""));
   /**
    * Shared value returned by getValue here and in subclasses whenever the group, the column or
    * the linked record cannot be resolved.
    */
   protected static final WDChaine EMPTY_VALUE = new WDChaine(decode(toCodeUnits("")));
   /**
    * Display override. clear, setItemName and setOwnerName reset it, so toDisplayString falls back
    * to toKey.
    */
   protected String label;
   protected String ownerName = null;
   protected String name = null;
   /**
    * True until setEnabled changes it; setItemName and setOwnerName set it from whether their
    * lookup succeeded.
    */
   private boolean enabled = true;

   private static String decode(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 61;
            break;
         case 1:
            key = 74;
            break;
         case 2:
            key = 72;
            break;
         case 3:
            key = 52;
            break;
         default:
            key = 118;
         }

         chars[i] = (char)(key ^ c);
      }

      return (new String(chars)).intern();
   }

   private static char[] toCodeUnits(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 118);
      }

      return chars;
   }

   public SimpleReference() {
   }

   /**
    * Needs at least two parts (owner, column); otherwise both stay null. Parts beyond the second
    * are ignored, and names are lowercased then normalized.
    */
   public SimpleReference(String reference) {
      if (reference != null) {
         String[] parts = reference.split(SEPARATOR);
         if (parts.length > 1) {
            this.ownerName = StringUtils.normalize(parts[0].toLowerCase());
            this.name = StringUtils.normalize(parts[1].toLowerCase());
         }
      }

   }

   /**
    * Stores both names as given, without lowercasing or normalizing.
    */
   public SimpleReference(String ownerName, String name) {
      this.ownerName = ownerName;
      this.name = name;
   }

   @Override
   public void clear() {
      this.ownerName = null;
      this.name = null;
      this.label = null;
   }

   @Override
   public void setItemName(String itemName) {
      // The stored name is lowercased and normalized; the reference is enabled only when the base
      // group resolves and has the column.
      this.name = StringUtils.normalize(itemName.toLowerCase());
      HFSource group = (HFSource)this.findBaseGroup();
      this.setEnabled(group != null && (ColumnDef)group.getRequest(itemName) != null);
      this.label = null;
   }

   @Override
   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final HFResourceLookup findGroup() {
      HFSource group = HFSessionContext.getCurrentOrCreate().getRequestByKey(this.ownerName);
      if (group == null) {
         group = HFSessionContext.getCurrentOrCreate().getQuery(this.ownerName);
         if (group == null) {
            group = null;
         }
      }

      return (HFResourceLookup)group;
   }

   @Override
   public boolean matches(String requestName) {
      boolean matched = false;
      if (requestName != null && !requestName.equals("")) {
         HFSource request = HFSessionContext.getCurrentOrCreate().getRequest(requestName, false);
         if (request != null && StringUtils.compare(request.getFileName(), this.getOwnerName(), 20) == 0) {
            matched = true;
         }
      }

      return matched;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public void setOwnerName(String ownerName) {
      // ownerName must not be null, since toLowerCase is called on it. The reference is enabled
      // exactly when the new owner group resolves.
      this.ownerName = StringUtils.normalize(ownerName.toLowerCase());
      this.setEnabled(this.findGroup() != null);
      this.label = null;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public final String getOwnerName() {
      return this.ownerName;
   }

   @Override
   public WDObjet getValue() {
      // Falls back to EMPTY_VALUE when either the owner group or the column is missing.
      ColumnDef field = this.resolveField();
      return (WDObjet)(field == null ? EMPTY_VALUE : ((WDObjet)field).getValeur());
   }

   @Override
   public boolean isMultiPart() {
      return false;
   }

   @Override
   public ColumnDef resolveField() {
      HFSource group = (HFSource)this.findGroup();
      return (ColumnDef)(group != null ? group.getRequest(this.name) : null);
   }

   @Override
   public ColumnDef getAuxiliaryField() {
      return this.resolveField();
   }

   @Override
   public String toDisplayString() {
      return this.label != null ? this.label : this.toKey();
   }

   /**
    * Owner name followed by column name; a null name appears as "null".
    */
   protected String toKey() {
      return (new StringBuffer()).append(this.ownerName).append("").append(this.name).toString();
   }

   /**
    * Here this is the owner group itself. Pair and triple references override it to reach the
    * group that holds their returned column, and setItemName checks against it.
    */
   public HFResourceLookup findBaseGroup() {
      return this.findGroup();
   }
}
