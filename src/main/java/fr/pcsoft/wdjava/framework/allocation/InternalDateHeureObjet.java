/*
 * WDDateHeure built around a WDObjet for createByTypeWrapping code 26, and it reports itself as an
 * internal variable.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDObjet;

final class InternalDateHeureObjet extends WDDateHeure
{
	InternalDateHeureObjet(WDObjet pDonneeAssociee)
	{
		super(pDonneeAssociee);
	}
	
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}

}
