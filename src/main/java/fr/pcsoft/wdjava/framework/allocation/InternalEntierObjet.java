/*
 * WDEntier built around a WDObjet for createByTypeWrapping codes 4 and 8, and it reports itself as
 * internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;

final class InternalEntierObjet extends WDEntier
{
	InternalEntierObjet(WDObjet pDonneeAssociee)
	{
		super(pDonneeAssociee);
	}
	

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
