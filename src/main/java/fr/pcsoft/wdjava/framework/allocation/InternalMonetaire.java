/*
 * Empty WDMonetaire returned by createByType for code 10, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDMonetaire;

final class InternalMonetaire extends WDMonetaire
{
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
