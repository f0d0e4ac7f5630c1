/*
 * Empty WDReel returned by createByType for code 12, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDReel;

final class InternalReel extends WDReel
{
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
