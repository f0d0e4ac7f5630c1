/*
 * WDMonetaire built from a string for createByTypeNamed code 10, and it reports itself as
 * internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDMonetaire;

final class InternalMonetaireString extends WDMonetaire
{
	InternalMonetaireString(String valeurInitiale)
	{
		super(valeurInitiale);
	}

	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
