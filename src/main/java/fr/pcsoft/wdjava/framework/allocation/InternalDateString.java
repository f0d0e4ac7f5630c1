/*
 * WDDate built from a string for createByTypeNamed code 24, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDDate;

final class InternalDateString extends WDDate
{

	InternalDateString(String valeur)
	{
		super(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
