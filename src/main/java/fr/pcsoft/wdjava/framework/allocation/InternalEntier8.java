/*
 * Empty WDEntier8 returned by createByType for codes 5, 9 and 14, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier8;

final class InternalEntier8 extends WDEntier8
{
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
	
}
