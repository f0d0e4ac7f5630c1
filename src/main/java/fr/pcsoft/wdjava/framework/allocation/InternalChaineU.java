/*
 * Empty WDChaineU returned by createByType for codes 16 and 81, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDChaineU;

final class InternalChaineU extends WDChaineU
{
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
