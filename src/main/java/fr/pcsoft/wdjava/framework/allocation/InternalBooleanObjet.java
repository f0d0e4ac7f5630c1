/*
 * WDBooleen built around a WDObjet for createByTypeWrapping code 1, and it reports itself as
 * internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;

final class InternalBooleanObjet extends WDBooleen
{

	InternalBooleanObjet(WDObjet pDonneeAssociee)
	{
		super(pDonneeAssociee);
	}
	
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
