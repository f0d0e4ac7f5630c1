/*
 * WDDuree built around a WDObjet, created by createByTypeWrapping for code 27, and it reports
 * itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDObjet;

final class InternalDureeObjet extends WDDuree
{

	InternalDureeObjet(WDObjet pDonneeAssociee)
	{
		super(pDonneeAssociee);
	}
	
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
