/*
 * Empty WDHeure returned by createByType for code 25, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDHeure;

final class InternalHeure extends WDHeure
{
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
