/*
 * Holds the anti-aliased stroke Paint used for lines and outlines, with a width and an optional
 * dash or dot path effect.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.primitives;

import android.graphics.Paint;
import android.graphics.PathEffect;

/**
 * Trait du stylo : épaisseur (au moins 1 pixel), motif (tirets, points) et opacité.
 */
public class LineStyle
{
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	LineStyle(int epaisseur, PathEffect motif)
	{
		paint.setStyle(Paint.Style.STROKE);
		// A width of 0 or less becomes 1, so getWidth never returns less than 1.0; for example, -3
		// gives 1.0.
		paint.setStrokeWidth(Math.max(1, epaisseur));
		paint.setPathEffect(motif);
	}

	public float getWidth()
	{
		return paint.getStrokeWidth();
	}

	public void setAlpha(int alpha)
	{
		paint.setAlpha(alpha);
	}
}
