/*
 * WDHeure built around a WDObjet for createByTypeWrapping code 25, and it reports itself as
 * internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;

final class InternalHeureObjet extends WDHeure
{

	InternalHeureObjet(WDObjet pDonneeAssociee)
	{
		super(pDonneeAssociee);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
