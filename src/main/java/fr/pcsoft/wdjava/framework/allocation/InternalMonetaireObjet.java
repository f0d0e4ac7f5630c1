/*
 * WDMonetaire built around a WDObjet for createByTypeWrapping code 10, and it reports itself as an
 * internal variable.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;

final class InternalMonetaireObjet extends WDMonetaire
{
	
	InternalMonetaireObjet(WDObjet pDonneeAssociee)
	{
		super(pDonneeAssociee);
	}
	
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
