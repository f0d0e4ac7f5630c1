/*
 * Base style resource: it is not a reference, and applying it to a TextView changes nothing.
 * LafResourceRef overrides isReference to point at the parent style's resource.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.resource;

import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.laf.attribute.IStyle;

/**
 * Ressource d'un style (valeur 4), appliquée au texte d'une vue ; la ressource de base laisse la vue telle quelle.
 */
public class LafResource implements IStyle
{
	/**
	 * @return Vrai si la ressource désigne celle d'un autre style (LafResourceRef).
	 */
	public boolean isReference()
	{
		return false;
	}

	@Override
	public void _applyProperty(TextView vue)
	{
	}
}
