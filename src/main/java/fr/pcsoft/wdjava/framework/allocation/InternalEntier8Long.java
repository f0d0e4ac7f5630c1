/*
 * WDEntier8 holding the long passed to newEntier8, and it reports itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier8;

final class InternalEntier8Long extends WDEntier8
{
	InternalEntier8Long(long pValeurInitial)
	{
		super(pValeurInitial);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}

}
