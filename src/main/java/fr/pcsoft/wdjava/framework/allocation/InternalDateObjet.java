/*
 * WDDate built around a WDObjet for createByTypeWrapping code 24, and it reports itself as
 * internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDObjet;

final class InternalDateObjet extends WDDate
{
	InternalDateObjet(WDObjet pDonneeAssociee)
	{
		super(pDonneeAssociee);
	}
	

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
