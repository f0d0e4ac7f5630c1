/*
 * Empty WDDate returned by createByType for code 24, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDDate;

final class InternalDate extends WDDate
{
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
