/*
 * Holds the anti-aliased Paint used to fill shapes in fill mode, with a plain color or a shader
 * such as a hatch or a gradient.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.primitives;

import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Pinceau de remplissage : une couleur, ou un motif (hachures, dégradé), et son opacité.
 */
public class FillStyle
{
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	FillStyle(int couleur, Shader motif)
	{
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(couleur);
		paint.setShader(motif);
	}

	public void setAlpha(int alpha)
	{
		// Changes only the alpha of the paint's color, from 0 transparent to 255 opaque, so it
		// must come after the constructor has set the color.
		paint.setAlpha(alpha);
	}
}
