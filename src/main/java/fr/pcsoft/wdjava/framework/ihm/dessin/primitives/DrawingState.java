package fr.pcsoft.wdjava.framework.ihm.dessin.primitives;

import android.graphics.Bitmap;

/**
 * État d'une surface de dessin : l'image où l'on dessine.
 */
public class DrawingState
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
}
