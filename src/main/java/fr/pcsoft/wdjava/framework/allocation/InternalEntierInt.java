/*
 * WDEntier holding the int passed to newEntier, and it reports itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier;

final class InternalEntierInt extends WDEntier
{
	InternalEntierInt(int pValeurInitial)
	{
		super(pValeurInitial);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}

}
