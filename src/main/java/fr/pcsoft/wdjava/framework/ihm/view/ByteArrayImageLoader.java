/*
 * Decodes image bytes held in memory into a Bitmap, then hands it to ImageOptions for scaling and
 * wrapping.
 */
package fr.pcsoft.wdjava.framework.ihm.view;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

/**
 * Charge une image depuis son contenu (PNG, JPEG...).
 */
public class ByteArrayImageLoader
{
	private final byte[] contenu;
	private final ImageOptions options;

	public ByteArrayImageLoader(byte[] contenu, ImageOptions options)
	{
		this.contenu = contenu;
		this.options = options;
	}

	/**
	 * @return L'image, null si le contenu n'en est pas une.
	 */
	public Drawable getDrawable()
	{
		// decodeByteArray returns null for bytes that do not decode, and creerDrawable then
		// returns null as well.
		return options.creerDrawable(BitmapFactory.decodeByteArray(contenu, 0, contenu.length));
	}
}
