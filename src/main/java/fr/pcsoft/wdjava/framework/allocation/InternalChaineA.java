/*
 * Empty WDChaineA returned by createByType for codes 17 and 19, marked internal.
 */
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDChaineA;

final class InternalChaineA extends WDChaineA
{
	@Override
	public boolean isVariableInterne()
	{
		return true;
	}
}
