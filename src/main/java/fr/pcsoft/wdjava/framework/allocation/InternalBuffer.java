/*
 * Empty WDBuffer returned by createByType for codes 28 and 30, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBuffer;

final class InternalBuffer extends WDBuffer
{
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
