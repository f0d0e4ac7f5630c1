/*
 * Wraps an Android Bitmap as a drawing surface. It reports the bitmap's size and pixel depth, and
 * reads and writes single pixels. Every pixel access converts between WL colors and Android colors
 * through ColorUtils. The PixelSurface size methods simply forward to the bitmap's own width and
 * height.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.primitives;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.framework.exception.WDFrameworkException;
import fr.pcsoft.wdjava.framework.ihm.dessin.PixelSurface;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;

/**
 * État d'une surface de dessin : l'image où l'on dessine.
 */
public class DrawingState implements PixelSurface
{
	private final Bitmap bitmap;

	public DrawingState(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	public int getWidth()
	{
		return bitmap.getWidth();
	}

	public int getHeight()
	{
		return bitmap.getHeight();
	}

	/**
	 * @return Le nombre de bits d'un pixel de l'image.
	 */
	public int getDepth()
	{
		// Depth depends only on the bitmap config: ALPHA_8 gives 8, RGB_565 gives 16, and every
		// other config, a null one included, gives 32.
		return bitmap.getConfig() == Bitmap.Config.ALPHA_8 ? 8 : bitmap.getConfig() == Bitmap.Config.RGB_565 ? 16 : 32;
	}

	/**
	 * @return Vrai si l'image a un contenu (elle n'est pas libérée).
	 */
	public boolean isFilled()
	{
		return !bitmap.isRecycled();
	}

	@Override
	public int getImageWidth()
	{
		return getWidth();
	}

	@Override
	public int getImageHeight()
	{
		return getHeight();
	}

	@Override
	public int getCouleurPixel(int x, int y) throws WDFrameworkException
	{
		try
		{
			// The returned color has no alpha byte, because fromAndroidColor keeps only red, green
			// and blue.
			return ColorUtils.fromAndroidColor(bitmap.getPixel(x, y));
		}
		catch (IllegalArgumentException | IllegalStateException e)
		{
			// Bitmap throws for out-of-range coordinates and for a recycled bitmap; both cases
			// become a WDFrameworkException carrying the same message.
			throw new WDFrameworkException(e.getMessage());
		}
	}

	@Override
	public void setCouleurPixel(int couleur, int x, int y)
	{
		bitmap.setPixel(x, y, ColorUtils.toAndroidColor(couleur));
	}
}
