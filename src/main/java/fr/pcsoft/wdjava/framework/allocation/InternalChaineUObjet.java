/*
 * WDChaineU built around a WDObjet for createByTypeWrapping codes 16 and 81, and it reports itself
 * as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;

final class InternalChaineUObjet extends WDChaineU
{
	InternalChaineUObjet(WDObjet pDonneeAssociee)
	{
		super(pDonneeAssociee);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}

}
