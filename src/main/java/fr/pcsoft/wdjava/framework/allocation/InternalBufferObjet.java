/*
 * WDBuffer built around a WDObjet for createByTypeWrapping codes 28 and 30, and it reports itself
 * as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDObjet;

final class InternalBufferObjet extends WDBuffer
{
	InternalBufferObjet(WDObjet pDonneeAssociee)
	{
		super(pDonneeAssociee);
	}
	
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
