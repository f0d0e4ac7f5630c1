/*
 * Empty WDEntier returned by createByType for codes 4 and 8, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier;

final class InternalEntier extends WDEntier
{
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
