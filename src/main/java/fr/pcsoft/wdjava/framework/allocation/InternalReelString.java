/*
 * WDReel built from a string for createByTypeNamed code 12, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDReel;

final class InternalReelString extends WDReel
{
	InternalReelString(String valeur)
	{
		super(valeur);
	}
	
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
