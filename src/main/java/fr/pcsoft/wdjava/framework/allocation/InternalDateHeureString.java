/*
 * WDDateHeure built from a string for createByTypeNamed code 26, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDDateHeure;

final class InternalDateHeureString extends WDDateHeure
{
	InternalDateHeureString(String valeur)
	{
		super(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
