/*
 * WDBuffer holding the bytes given to newBuffer, and it reports itself as internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBuffer;

final class InternalBufferBytes extends WDBuffer
{
	InternalBufferBytes(byte[] buffer)
	{
		super(buffer);
	}
	
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
