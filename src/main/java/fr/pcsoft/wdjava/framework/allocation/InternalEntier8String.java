/*
 * WDEntier8 built from a string for createByTypeNamed codes 5, 9 and 14, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier8;

final class InternalEntier8String extends WDEntier8
{
	InternalEntier8String(String pValeurInitiale)
	{
		super(pValeurInitiale);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}

}
