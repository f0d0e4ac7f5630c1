/*
 * WDEntier built from a string for createByTypeNamed codes 4 and 8, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDEntier;

final class InternalEntierString extends WDEntier
{
	InternalEntierString(String valeurInitiale)
	{
		super(valeurInitiale);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
