/*
 * Stores a target size in dp and whether the image keeps its proportions. creerDrawable turns a
 * decoded Bitmap into a BitmapDrawable at that size; with no size set, it wraps the bitmap
 * unchanged.
 */
package fr.pcsoft.wdjava.framework.ihm.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/**
 * Options de chargement d'une image : la taille (en dp) où elle doit tenir.
 */
public class ImageOptions
{
	private int largeur = 0;
	private int hauteur = 0;
	private boolean homothetique = false;

	/**
	 * @param homothetique true : l'image garde ses proportions dans cette taille.
	 */
	public void setSize(int largeur, int hauteur, boolean homothetique)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
		this.homothetique = homothetique;
	}

	/**
	 * @return L'image à la taille des options (telle quelle sans taille), null sans image.
	 */
	Drawable creerDrawable(Bitmap image)
	{
		if (image == null)
			return null;
		// Both dimensions must be positive. A zero width or height alone leaves the image at its
		// own size.
		if (largeur > 0 && hauteur > 0)
		{
			final float densite = WDAppManager.getRessources().getDisplayMetrics().density;
			// Converts dp to pixels: 100 x 50 at density 2 gives 200 x 100.
			float l = largeur * densite, h = hauteur * densite;
			if (homothetique)
			{
				// The smaller ratio keeps the whole image inside the box: a 400 x 400 image fitted
				// into 200 x 100 scales by 0.25 to 100 x 100.
				final float echelle = Math.min(l / image.getWidth(), h / image.getHeight());
				l = image.getWidth() * echelle;
				h = image.getHeight() * echelle;
			}
			// Each side is rounded and kept at least 1, because a scaled bitmap cannot have a zero
			// side.
			image = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(l)), Math.max(1, Math.round(h)), true);
		}
		return new BitmapDrawable(WDAppManager.getRessources(), image);
	}
}
