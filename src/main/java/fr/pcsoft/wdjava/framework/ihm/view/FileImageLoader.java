/*
 * Loads an image by name into a Bitmap, from an app resource when the name maps to one and from a
 * file otherwise. It then lets ImageOptions scale and wrap the Bitmap.
 */
package fr.pcsoft.wdjava.framework.ihm.view;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.ressource.RessourceHelper;
import fr.pcsoft.wdjava.framework.util.FileUtils;

/**
 * Charge une image par son nom : fichier associé au projet (ressource de l'application) ou fichier.
 */
public class FileImageLoader
{
	private final String nom;
	private final ImageOptions options;

	public FileImageLoader(String nom, ImageOptions options)
	{
		this.nom = nom;
		this.options = options;
	}

	/**
	 * @return L'image, null si elle ne se lit pas.
	 */
	public Drawable getDrawable()
	{
		final int id = RessourceHelper.getResourceId(nom);
		// There is no existence check here: a missing or unreadable file makes decodeFile return
		// null, and creerDrawable then returns null.
		return options.creerDrawable(id > 0 ? BitmapFactory.decodeResource(WDAppManager.getRessources(), id)
			: BitmapFactory.decodeFile(FileUtils.toFile(nom).getPath()));
	}
}
