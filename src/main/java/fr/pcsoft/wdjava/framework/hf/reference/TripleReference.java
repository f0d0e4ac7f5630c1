/*
 * Follows two links to reach a value. The owner column's value is searched as a key in the middle
 * group, and that record's link column is then searched as a key in the root group, whose value
 * column is returned. findBaseGroup resolves the root, so setItemName, getName and
 * getAuxiliaryField act on the root's value column. The middle group is reached through the
 * private resolveGroup. Both groups' saved contexts are restored after the lookup, the root first
 * and the middle group second.
 */
package fr.pcsoft.wdjava.framework.hf.reference;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnDef;
import fr.pcsoft.wdjava.framework.hyperfile.HFConnexionManager;
import fr.pcsoft.wdjava.framework.hyperfile.HFResourceLookup;
import fr.pcsoft.wdjava.framework.hyperfile.HFSessionContext;
import fr.pcsoft.wdjava.framework.hyperfile.HFSource;

public class TripleReference extends PairReference {
   /**
    * This class's own separator; it is used for all three strings parsed by the constructor.
    */
   private static final String SEPARATOR = decode(toCodeUnits(""));
   /**
    * The root group's name, its search-key column and the column whose value is finally returned;
    * clear resets all three.
    */
   protected String rootName = null;
   protected String rootKeyName = null;
   protected String rootValueName = null;

   private static String decode(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 116;
            break;
         case 1:
            key = 7;
            break;
         case 2:
            key = 116;
            break;
         case 3:
            key = 90;
            break;
         default:
            key = 113;
         }

         chars[i] = (char)(key ^ c);
      }

      return (new String(chars)).intern();
   }

   private static char[] toCodeUnits(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 113);
      }

      return chars;
   }

   /**
    * The implicit parent no-arg constructors parse nothing, so all parsing happens here with this
    * class's separator. The link is read only after the reference has parsed into at least two
    * parts, and the root link only after the link has; every name is lowercased then normalized.
    */
   public TripleReference(String reference, String link, String rootLink) {
      if (reference != null) {
         String[] parts = reference.split(SEPARATOR);
         if (parts.length > 1) {
            this.ownerName = StringUtils.normalize(parts[0].toLowerCase());
            this.name = StringUtils.normalize(parts[1].toLowerCase());
            if (link != null) {
               String[] linkParts = link.split(SEPARATOR);
               if (linkParts.length > 1) {
                  this.groupName = StringUtils.normalize(linkParts[0].toLowerCase());
                  this.keyName = StringUtils.normalize(linkParts[1].toLowerCase());
                  this.valueName = StringUtils.normalize(linkParts[2].toLowerCase());
                  if (rootLink != null) {
                     String[] rootParts = rootLink.split(SEPARATOR);
                     if (rootParts.length > 1) {
                        this.rootName = StringUtils.normalize(rootParts[0].toLowerCase());
                        this.rootKeyName = StringUtils.normalize(rootParts[1].toLowerCase());
                        this.rootValueName = StringUtils.normalize(rootParts[2].toLowerCase());
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Stores all eight names as given, without lowercasing or normalizing.
    */
   public TripleReference(String ownerName, String name, String groupName, String keyName, String valueName, String rootName, String rootKeyName, String rootValueName) {
      this.ownerName = ownerName;
      this.name = name;
      this.groupName = groupName;
      this.keyName = keyName;
      this.valueName = valueName;
      this.rootName = rootName;
      this.rootKeyName = rootKeyName;
      this.rootValueName = rootValueName;
   }

   /**
    * Resolves the middle group by request key and then as a query. It is needed because
    * findBaseGroup is overridden here to return the root group.
    */
   private HFSource resolveGroup() {
      HFSource group = HFSessionContext.getCurrentOrCreate().getRequestByKey(this.groupName);
      if (group == null) {
         group = HFSessionContext.getCurrentOrCreate().getQuery(this.groupName);
         if (group == null) {
            group = null;
         }
      }

      return group;
   }

   @Override
   public void clear() {
      // The parent chain resets the owner, link and label fields first.
      super.clear();
      this.rootName = null;
      this.rootKeyName = null;
      this.rootValueName = null;
   }

   @Override
   public void setItemName(String itemName) {
      // Renames only the root's value column; the middle group's valueName stays, since it is the
      // link column read during getValue.
      this.rootValueName = StringUtils.normalize(itemName.toLowerCase());
      HFSource group = (HFSource)this.findBaseGroup();
      this.setEnabled(group != null && (ColumnDef)group.getRequest(itemName) != null);
      this.label = null;
   }

   @Override
   public String getName() {
      return this.rootValueName;
   }

   /**
    * Example trace: the owner column holds 7, so the middle group is searched for 7 on keyName. If
    * the matched record's valueName column holds 42, the root is searched for 42 on rootKeyName
    * and rootValueName is read. Any missing group or column, or a failed search at either level,
    * gives EMPTY_VALUE.
    */
   @Override
   public WDObjet getValue() {
      HFSource owner = (HFSource)this.findGroup();
      if (owner != null) {
         ColumnDef source = (ColumnDef)owner.getRequest(this.name);
         if (source != null) {
            HFSource group = this.resolveGroup();
            if (group != null) {
               ColumnDef key = (ColumnDef)group.getRequest(this.keyName);
               if (key != null) {
                  ColumnDef link = (ColumnDef)group.getRequest(this.valueName);
                  if (link != null) {
                     HFSource root = (HFSource)this.findBaseGroup();
                     if (root != null) {
                        ColumnDef rootKey = (ColumnDef)root.getRequest(this.rootKeyName);
                        if (rootKey != null) {
                           ColumnDef target = (ColumnDef)root.getRequest(this.rootValueName);
                           if (target != null) {
                              // follow both links, restoring each saved context afterwards
                              int savedContext = group.locateField(key);
                              WDObjet value;
                              if (group.saveField(key, source.getValeur(), true, true, 0L) && group.isFound()) {
                                 // The root is searched only when the middle search found a
                                 // record, so its context is saved and restored only inside this
                                 // branch.
                                 int savedRootContext = root.locateField(rootKey);
                                 if (root.saveField(rootKey, link.getValeur(), true, true, 0L) && root.isFound()) {
                                    value = target.getValeur();
                                 } else {
                                    value = null;
                                 }

                                 if (savedRootContext >= 0) {
                                    HFConnexionManager.applyFieldOption(savedRootContext, 0);
                                 }
                              } else {
                                 value = null;
                              }

                              // The middle group's context is restored on every path after the
                              // root's, undoing the searches in reverse order.
                              if (savedContext >= 0) {
                                 HFConnexionManager.applyFieldOption(savedContext, 0);
                              }

                              // A failed search at either level leaves value null and falls
                              // through to EMPTY_VALUE.
                              if (value != null) {
                                 return value;
                              }
                           }
                        }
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

   @Override
   public ColumnDef getAuxiliaryField() {
      HFSource root = (HFSource)this.findBaseGroup();
      return (ColumnDef)(root != null ? root.getRequest(this.rootValueName) : null);
   }

   @Override
   protected String toKey() {
      StringBuffer buffer = (new StringBuffer()).append(this.ownerName);
      buffer.append("").append(this.name).append("\t");
      buffer.append(this.groupName).append("").append(this.keyName).append("").append(this.valueName).append("\t");
      buffer.append(this.rootName).append("").append(this.rootKeyName).append("").append(this.rootValueName);
      return buffer.toString();
   }

   @Override
   public HFResourceLookup findBaseGroup() {
      HFSource root = HFSessionContext.getCurrentOrCreate().getRequestByKey(this.rootName);
      if (root == null) {
         root = HFSessionContext.getCurrentOrCreate().getQuery(this.rootName);
         if (root == null) {
            root = null;
         }
      }

      return (HFResourceLookup)root;
   }
}
