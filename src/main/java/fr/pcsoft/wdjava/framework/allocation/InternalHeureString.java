/*
 * WDHeure built from a string for createByTypeNamed code 25, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDHeure;

final class InternalHeureString extends WDHeure
{
	InternalHeureString(String valeur)
	{
		super(valeur);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
