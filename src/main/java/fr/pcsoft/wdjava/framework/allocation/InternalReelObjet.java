/*
 * WDReel built around a WDObjet for createByTypeWrapping code 12, and it reports itself as
 * internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;

final class InternalReelObjet extends WDReel
{
	InternalReelObjet(WDObjet pDonneeAssociee)
	{
		super(pDonneeAssociee);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}

}
