/*
 * Strips the display options from an image name by cutting it at the first '?'.
 */
package fr.pcsoft.wdjava.framework.ihm.view;

/**
 * Noms des images du code généré : "C:\...\Image.png?E5_3NP..." = le nom de l'image suivi de ses options d'affichage.
 */
public class ImageUtils
{
	/**
	 * @return Le nom de l'image sans ses options d'affichage ("" pour aucune image).
	 */
	public static String getNomImage(String image)
	{
		if (image == null)
			return "";
		final int options = image.indexOf('?');
		// 'Image.png?E5' gives 'Image.png'; a name without '?' is returned whole.
		return options < 0 ? image : image.substring(0, options);
	}
}
