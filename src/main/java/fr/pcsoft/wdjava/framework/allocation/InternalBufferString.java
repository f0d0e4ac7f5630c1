/*
 * WDBuffer built from a string for createByTypeNamed codes 28 and 30, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBuffer;

final class InternalBufferString extends WDBuffer
{
	InternalBufferString(String valeurInitiale)
	{
		super(valeurInitiale);
	}
	
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
