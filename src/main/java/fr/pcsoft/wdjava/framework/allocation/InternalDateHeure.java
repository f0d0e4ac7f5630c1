/*
 * Empty WDDateHeure returned by createByType for code 26, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDDateHeure;

final class InternalDateHeure extends WDDateHeure
{
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
