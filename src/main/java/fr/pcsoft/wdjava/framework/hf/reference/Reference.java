/*
 * Contract shared by single-column and linked references: naming of owner and item, an enabled
 * flag, reading the value, resolving the field, display text and locating the owner group.
 */
package fr.pcsoft.wdjava.framework.hf.reference;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnDef;
import fr.pcsoft.wdjava.framework.hyperfile.HFResourceLookup;

public interface Reference {
   void clear();

   void setItemName(String itemName);

   void setEnabled(boolean enabled);

   boolean matches(String requestName);

   String getName();

   void setOwnerName(String ownerName);

   boolean isEnabled();

   String getOwnerName();

   WDObjet getValue();

   boolean isMultiPart();

   ColumnDef resolveField();

   ColumnDef getAuxiliaryField();

   String toDisplayString();

   HFResourceLookup findGroup();
}
