/*
 * Marks a style resource that stands for its parent's resource, and resolves it on demand.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.resource;

import fr.pcsoft.wdjava.framework.ihm.laf.style.AbstractStyle;
import fr.pcsoft.wdjava.framework.ihm.laf.style.LafStyle;

/**
 * Référence à la ressource du style parent.
 */
public class LafResourceRef extends LafResource
{
	@Override
	public boolean isReference()
	{
		return true;
	}

	/**
	 * @return La ressource du parent du style, celle par défaut s'il n'en a pas.
	 */
	public LafResource resolve(AbstractStyle style)
	{
		final LafStyle parent = style.getParent();
		// Asks the parent for its value 4 with the flag true and casts the result. A style with no
		// parent gets the shared default, which leaves views unchanged.
		return parent != null ? (LafResource) parent.getValue(4, true) : LafResources.getDefault();
	}
}
