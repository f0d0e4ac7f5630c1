/*
 * Empty WDBooleen returned by createByType for code 1, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBooleen;

final class InternalBoolean extends WDBooleen
{
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
