/*
 * Reads a value through one link. A source column in the owner group supplies a key, that key is
 * searched in a second group, and a value column of the matched record is returned. Group, key and
 * value names are added to the single-level reference. findBaseGroup points at the linked group,
 * so setItemName, getName and getAuxiliaryField all act on the value column there. The linked
 * group's saved context is restored after every lookup.
 */
package fr.pcsoft.wdjava.framework.hf.reference;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnDef;
import fr.pcsoft.wdjava.framework.hyperfile.HFConnexionManager;
import fr.pcsoft.wdjava.framework.hyperfile.HFResourceLookup;
import fr.pcsoft.wdjava.framework.hyperfile.HFSessionContext;
import fr.pcsoft.wdjava.framework.hyperfile.HFSource;

public class PairReference extends SimpleReference {
   /**
    * Each class keeps its own private separator, so strings parsed by this class's constructor are
    * split with this one and not the parent's.
    */
   private static final String SEPARATOR = decode(toCodeUnits(""));
   /**
    * The linked group's name, its search-key column and the column whose value is returned; all
    * three stay null until a constructor sets them, and clear resets them.
    */
   protected String groupName = null;
   protected String keyName = null;
   protected String valueName = null;

   /**
    * XORs each character in place with a key chosen by its position modulo 5, then interns the
    * result so that equal strings share one instance.
    */
   private static String decode(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 36;
            break;
         case 1:
            key = 124;
            break;
         case 2:
            key = 59;
            break;
         case 3:
            key = 51;
            break;
         default:
            key = 2;
         }

         chars[i] = (char)(key ^ c);
      }

      return (new String(chars)).intern();
   }

   /**
    * Only a one-character input gets an extra XOR before decode; longer inputs pass through
    * unchanged.
    */
   private static char[] toCodeUnits(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 2);
      }

      return chars;
   }

   public PairReference() {
   }

   /**
    * The reference must split into at least two parts (owner, column), or every field stays null.
    * The link is read only after that, and only when it has at least three parts (group, key,
    * value); further parts are ignored. Names are lowercased and then normalized. String.split
    * treats the separator as a regular expression.
    */
   public PairReference(String reference, String link) {
      if (reference != null) {
         String[] parts = reference.split(SEPARATOR);
         if (parts.length > 1) {
            this.ownerName = StringUtils.normalize(parts[0].toLowerCase());
            this.name = StringUtils.normalize(parts[1].toLowerCase());
            if (link != null) {
               String[] linkParts = link.split(SEPARATOR);
               if (linkParts.length > 2) {
                  this.groupName = StringUtils.normalize(linkParts[0].toLowerCase());
                  this.keyName = StringUtils.normalize(linkParts[1].toLowerCase());
                  this.valueName = StringUtils.normalize(linkParts[2].toLowerCase());
               }
            }
         }
      }

   }

   /**
    * Stores the names exactly as given, with no lowercasing or normalizing, unlike the parsing
    * constructor.
    */
   public PairReference(String ownerName, String name, String groupName, String keyName, String valueName) {
      this.ownerName = ownerName;
      this.name = name;
      this.groupName = groupName;
      this.keyName = keyName;
      this.valueName = valueName;
   }

   @Override
   public void clear() {
      // The parent resets owner, column and label before the link names are dropped here.
      super.clear();
      this.groupName = null;
      this.keyName = null;
      this.valueName = null;
   }

   /**
    * Renames the value column in the linked group and leaves name, the source column, alone. The
    * reference is enabled only when the linked group resolves and has that column, and the label
    * is cleared so the display text is rebuilt.
    */
   @Override
   public void setItemName(String itemName) {
      this.valueName = StringUtils.normalize(itemName.toLowerCase());
      HFSource group = (HFSource)this.findBaseGroup();
      this.setEnabled(group != null && (ColumnDef)group.getRequest(itemName) != null);
      this.label = null;
   }

   @Override
   public String getName() {
      return this.valueName;
   }

   /**
    * Reads the source column in the owner group, then searches the linked group on keyName with
    * that value. For example, if the owner column holds 7, the key column is searched for 7 and
    * valueName is read from the matched record. Any missing group or column, or a failed search,
    * yields EMPTY_VALUE.
    */
   @Override
   public WDObjet getValue() {
      HFSource owner = (HFSource)this.findGroup();
      if (owner != null) {
         ColumnDef source = (ColumnDef)owner.getRequest(this.name);
         if (source != null) {
            HFSource group = (HFSource)this.findBaseGroup();
            if (group != null) {
               ColumnDef key = (ColumnDef)group.getRequest(this.keyName);
               if (key != null) {
                  ColumnDef target = (ColumnDef)group.getRequest(this.valueName);
                  if (target != null) {
                     // look up the linked record, then restore the saved context
                     int savedContext = group.locateField(key);
                     WDObjet value;
                     if (group.saveField(key, source.getValeur(), true, true, 0L) && group.isFound()) {
                        value = target.getValeur();
                     } else {
                        value = null;
                     }

                     // A negative saved context means there is nothing to restore. Restoring runs
                     // on both the found and the not-found paths, so this read does not leave the
                     // linked group moved.
                     if (savedContext >= 0) {
                        HFConnexionManager.applyFieldOption(savedContext, 0);
                     }

                     // A null read and a failed search both fall through to EMPTY_VALUE, so this
                     // method never returns null.
                     if (value != null) {
                        return value;
                     }
                  }
               }
            }
         }
      }

      return EMPTY_VALUE;
   }

   @Override
   public boolean isMultiPart() {
      return true;
   }

   /**
    * Returns the value column of the linked group rather than the source column that resolveField
    * yields.
    */
   @Override
   public ColumnDef getAuxiliaryField() {
      HFSource group = (HFSource)this.findBaseGroup();
      return (ColumnDef)(group != null ? group.getRequest(this.valueName) : null);
   }

   /**
    * Owner and column, then a tab, then the three link names; StringBuffer.append writes a null
    * name as the text "null".
    */
   @Override
   protected String toKey() {
      StringBuffer buffer = (new StringBuffer()).append(this.ownerName);
      buffer.append("").append(this.name).append("\t");
      buffer.append(this.groupName).append("").append(this.keyName).append("").append(this.valueName);
      return buffer.toString();
   }

   /**
    * Resolves groupName by request key first and then as a query; returns null when neither
    * exists, which makes setItemName disable the reference.
    */
   @Override
   public HFResourceLookup findBaseGroup() {
      HFSource group = HFSessionContext.getCurrentOrCreate().getRequestByKey(this.groupName);
      if (group == null) {
         group = HFSessionContext.getCurrentOrCreate().getQuery(this.groupName);
         if (group == null) {
            group = null;
         }
      }

      return (HFResourceLookup)group;
   }
}
