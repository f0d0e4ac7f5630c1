package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;

import java.io.File;

/**
 * Chemins de fichiers de l'application.
 */
public class FileUtils
{
	/**
	 * @return Le fichier désigné : un nom relatif est pris dans le répertoire des fichiers de l'application.
	 */
	public static File toFile(String chemin)
	{
		final File f = new File(chemin);
		return f.isAbsolute() ? f : new File(WDAppManager.getRepertoireFichiersApplication(), chemin);
	}

	public static String trimTrailingSeparator(String chemin)
	{
		return chemin.length() > 1 && chemin.endsWith(File.separator) ? chemin.substring(0, chemin.length() - 1) : chemin;
	}

	/**
	 * Extrait des parties d'un chemin.
	 * @param parties Combinaison de 2 (répertoire), 4 (nom du fichier) et 8 (extension avec son point).
	 */
	public static String splitPath(String chemin, int parties)
	{
		final int posNom = chemin.lastIndexOf(File.separatorChar) + 1;
		int posExt = chemin.lastIndexOf('.');
		if (posExt < posNom)
			posExt = chemin.length();
		return ((parties & 2) != 0 ? chemin.substring(0, posNom) : "") + ((parties & 4) != 0 ? chemin.substring(posNom, posExt) : "")
				+ ((parties & 8) != 0 ? chemin.substring(posExt) : "");
	}

	/**
	 * @return Le chemin terminé par un séparateur.
	 */
	public static String completeRep(String chemin)
	{
		return chemin.endsWith(File.separator) ? chemin : chemin + File.separator;
	}
}
