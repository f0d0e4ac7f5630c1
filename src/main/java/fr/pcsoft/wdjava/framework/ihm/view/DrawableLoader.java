/*
 * Resolves an image name to a Drawable. It tries the project's resources first and the device file
 * system second, and an empty name short-circuits to null.
 */
package fr.pcsoft.wdjava.framework.ihm.view;

import android.graphics.drawable.Drawable;

import java.io.File;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.ressource.RessourceHelper;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.StringUtils;

/**
 * Chargement des images nommées par le code : un fichier associé au projet (sa ressource, le nom sans tenir compte de la casse),
 * sinon un fichier de l'appareil.
 */
public class DrawableLoader
{
	/**
	 * @return L'image, null si le nom est vide ou ne désigne aucune image.
	 */
	public static Drawable loadDrawable(String nom)
	{
		if (StringUtils.isEmpty(nom))
			return null;
		// Only an id above 0 counts as found; any other value sends the name to the file lookup.
		final int id = RessourceHelper.getResourceId(nom);
		if (id > 0)
			return WDAppManager.getRessources().getDrawable(id, null);
		final File fichier = FileUtils.toFile(nom);
		// A missing file gives null without any decode attempt. createFromPath can still return
		// null for a file that is not an image.
		return fichier.exists() ? Drawable.createFromPath(fichier.getPath()) : null;
	}
}
