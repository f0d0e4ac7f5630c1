/*
 * Wraps a Bitmap that save compresses to a file.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.primitives;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import fr.pcsoft.wdjava.framework.exception.WDFrameworkException;

/**
 * Image en mémoire qu'on enregistre dans un fichier.
 */
public class BitmapImage
{
	private final Bitmap image;

	public BitmapImage(Bitmap image)
	{
		this.image = image;
	}

	/**
	 * Enregistre l'image ; sans format donné, celui de l'extension du fichier (JPEG pour .jpg/.jpeg, sinon PNG).
	 */
	public void save(String chemin, int qualite, int options, String format) throws WDFrameworkException
	{
		// A given format wins; otherwise the text after the last dot is used, so photo.JPEG gives
		// jpeg, and with no dot the whole path is used. Any name starting with jp selects JPEG,
		// everything else PNG.
		final String f = (format.length() > 0 ? format : chemin.substring(chemin.lastIndexOf('.') + 1)).toLowerCase();
		try (FileOutputStream sortie = new FileOutputStream(chemin))
		{
			image.compress(f.startsWith("jp") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, qualite, sortie);
		}
		catch (IOException e)
		{
			// I/O failures become WDFrameworkException with the same message, and
			// try-with-resources closes the stream either way.
			throw new WDFrameworkException(e.getMessage());
		}
	}
}
