/*
 * Exposes a style's paint as a single Android color through getColor.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.paint;

/**
 * Peinture d'un style (valeurs 2 et 3 : couleur du texte, couleur du fond) : une couleur Android.
 */
public interface LafPaint
{
	int getColor();
}
