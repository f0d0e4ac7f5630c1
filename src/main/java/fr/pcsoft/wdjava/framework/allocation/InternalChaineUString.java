/*
 * WDChaineU built from a string, used by newChaine outside ANSI mode and by createByTypeNamed
 * codes 16 and 81.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDChaineU;

final class InternalChaineUString extends WDChaineU
{
	InternalChaineUString(String valeur)
	{
		super(valeur);
	}
	
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
