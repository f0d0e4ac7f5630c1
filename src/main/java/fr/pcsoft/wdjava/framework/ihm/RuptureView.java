/*
 * Draws a break band by measuring and laying out the break's container view to the band's size and
 * painting it onto this view's canvas. The optional icon is then drawn on top, at the right edge.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import fr.pcsoft.wdjava.framework.ihm.zr.WDRuptureZR;

/**
 * Bande d'une rupture dans une ligne de zone répétée : les champs de la rupture et, à droite, l'icône enroulé / déroulé.
 */
class RuptureView extends View
{
	final WDRuptureZR rupture;
	private Drawable icone = null;

	RuptureView(ZoneRepeteeRuptureLayout ligne, Context contexte, WDRuptureZR rupture)
	{
		super(contexte);
		this.rupture = rupture;
	}

	void setShown(boolean affichee)
	{
		// GONE rather than INVISIBLE, so a hidden band takes no space in the row.
		setVisibility(affichee ? VISIBLE : GONE);
	}

	void setIcon(Drawable icone)
	{
		this.icone = icone;
		// Forces a redraw so the new icon appears at once.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		final View champs = rupture.getCompConteneur();
		if (champs != null)
		{
			// The container is measured and laid out at exactly the band's size before every draw,
			// so it follows any resize of the band.
			champs.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
			champs.layout(0, 0, getWidth(), getHeight());
			champs.draw(canvas);
		}
		if (icone != null)
		{
			final int largeur = icone.getIntrinsicWidth(), hauteur = icone.getIntrinsicHeight();
			// Right-aligned and vertically centred: in a band 100 pixels high, a 24-pixel icon
			// spans 38 to 62.
			icone.setBounds(getWidth() - largeur, (getHeight() - hauteur) / 2, getWidth(), (getHeight() + hauteur) / 2);
			icone.draw(canvas);
		}
	}
}
