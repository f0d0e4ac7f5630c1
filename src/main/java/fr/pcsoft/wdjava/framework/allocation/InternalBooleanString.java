/*
 * WDBooleen built from a string for createByTypeNamed code 1, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBooleen;

final class InternalBooleanString extends WDBooleen
{
	InternalBooleanString(String valeur)
	{
		super(valeur);
	}
	
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
