/*
 * WDChaineA built around a WDObjet for createByTypeWrapping codes 17 and 19, and it reports itself
 * as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;

final class InternalChaineAObjet extends WDChaineA
{

	InternalChaineAObjet(WDObjet pDonneeAssociee)
	{
		super(pDonneeAssociee);
	}
	
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}

}
