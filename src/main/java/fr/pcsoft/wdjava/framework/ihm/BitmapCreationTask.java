/*
 * Keeps only the requested size; call allocates a new ARGB_8888 bitmap, four bytes per pixel, so
 * 100 by 50 pixels takes 20 000 bytes.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.framework.util.OomSafeTask;

/**
 * Création du bitmap d'un BitmapCanvas (une ligne de zone répétée), relancée une fois après un manque de mémoire.
 */
class BitmapCreationTask extends OomSafeTask<Bitmap>
{
	private final int largeur, hauteur;

	BitmapCreationTask(BitmapCanvas canvas, int largeur, int hauteur)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	@Override
	public Bitmap call()
	{
		return Bitmap.createBitmap(largeur, hauteur, Bitmap.Config.ARGB_8888);
	}
}
