/*
 * WDChaineA built from a string, used by newChaine in ANSI mode and by createByTypeNamed codes 17
 * and 19.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDChaineA;

final class InternalChaineAString extends WDChaineA
{
	InternalChaineAString(String valeur)
	{
		super(valeur);
	}
	
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
