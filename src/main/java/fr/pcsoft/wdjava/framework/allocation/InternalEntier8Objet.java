/*
 * WDEntier8 built around a WDObjet for createByTypeWrapping codes 5, 9 and 14, and it reports
 * itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;

final class InternalEntier8Objet extends WDEntier8
{
	InternalEntier8Objet(WDObjet pDonneeAssociee)
	{
		super(pDonneeAssociee);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
