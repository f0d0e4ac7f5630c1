/*
 * Lets a style attribute apply itself to a TextView, as LafResource does.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.attribute;

import android.widget.TextView;

/**
 * Attribut de style qui s'applique à une vue de texte (la police des onglets).
 */
public interface IStyle
{
	void _applyProperty(TextView vue);
}
