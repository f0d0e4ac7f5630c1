/*
 * Pixel access to an image, with its width and height as bounds; reading a pixel may throw
 * WDFrameworkException.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.exception.WDFrameworkException;

/**
 * Image dont on lit et écrit les pixels (propriété Pixel d'une image : ElementDrawing), couleurs WL.
 */
public interface PixelSurface
{
	int getImageWidth();

	int getImageHeight();

	int getCouleurPixel(int x, int y) throws WDFrameworkException;

	void setCouleurPixel(int couleur, int x, int y);
}
