/*
 * Resolves and takes apart file paths for the application. A relative name is always taken under
 * the application's files directory through toFile, and createFile, normalizePath and
 * findMatchingFiles all go through toFile. The rest splits paths, adjusts trailing separators,
 * reads streams into memory, creates temporary files in the cache directory and maps extensions to
 * MIME types.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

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
		// A lone separator is the root and is kept: "/data/" gives "/data", while "/" stays "/".
		return chemin.length() > 1 && chemin.endsWith(File.separator) ? chemin.substring(0, chemin.length() - 1) : chemin;
	}

	/**
	 * Extrait des parties d'un chemin.
	 * @param parties Combinaison de 2 (répertoire), 4 (nom du fichier) et 8 (extension avec son point).
	 */
	public static String splitPath(String chemin, int parties)
	{
		// With no separator, lastIndexOf gives -1, so the name starts at 0. A dot before the name
		// start belongs to a directory, so there is no extension: "/a.b/fic" with parties 8 gives
		// "". A dot at the very start of the name does count: ".profile" gives the name "" and the
		// extension ".profile".
		final int posNom = chemin.lastIndexOf(File.separatorChar) + 1;
		int posExt = chemin.lastIndexOf('.');
		if (posExt < posNom)
			posExt = chemin.length();
		return ((parties & 2) != 0 ? chemin.substring(0, posNom) : "") + ((parties & 4) != 0 ? chemin.substring(posNom, posExt) : "")
				+ ((parties & 8) != 0 ? chemin.substring(posExt) : "");
	}

	/**
	 * Crée le fichier désigné (vide s'il n'existe pas) ; crée aussi ses répertoires si demandé.
	 */
	public static File createFile(String chemin, boolean creerRepertoires) throws fr.pcsoft.wdjava.framework.exception.WDFileException
	{
		final File f = toFile(chemin);
		try
		{
			if (creerRepertoires)
				f.getParentFile().mkdirs();
			// createNewFile leaves an existing file untouched and returns false, which is ignored.
			// An I/O failure becomes a WDFileException carrying the path.
			f.createNewFile();
			return f;
		}
		catch (IOException e)
		{
			throw new fr.pcsoft.wdjava.framework.exception.WDFileException(e.getMessage(), f.getPath());
		}
	}

	/**
	 * @return Le chemin terminé par un séparateur.
	 */
	public static String ensureTrailingSeparator(String chemin)
	{
		return chemin.endsWith(File.separator) ? chemin : chemin + File.separator;
	}

	/**
	 * @return Le chemin absolu et sans "." ni ".." du fichier désigné (nom relatif : dans le répertoire des fichiers de l'application).
	 */
	public static String normalizePath(String chemin)
	{
		// File.toURI adds a trailing slash for an existing directory, and URI.getPath decodes
		// escaped characters, so the result follows both rules.
		return toFile(chemin).toURI().normalize().getPath();
	}

	/**
	 * @return Le texte encodé au format URL (UTF-8).
	 */
	public static String urlEncode(String texte)
	{
		return android.net.Uri.encode(texte);
	}

	public static String urlDecode(String texte)
	{
		return android.net.Uri.decode(texte);
	}

	/**
	 * @return Le type MIME du fichier d'après son extension, "" s'il est inconnu.
	 */
	public static String getFileMimeType(File fichier)
	{
		// MimeTypeMap is given the extension without its dot and in lower case: "Photo.JPG" is
		// looked up as "jpg".
		final String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(splitPath(fichier.getName(), 8).replace(".", "").toLowerCase());
		return type != null ? type : "";
	}

	/**
	 * @return Le chemin terminé par un séparateur.
	 */
	public static String completeRep(String chemin)
	{
		return ensureTrailingSeparator(chemin);
	}

	/**
	 * @return Un flux de lecture bufferisé du fichier.
	 */
	public static BufferedInputStream openBufferedInput(File fichier) throws FileNotFoundException
	{
		return new BufferedInputStream(new FileInputStream(fichier));
	}

	/**
	 * Lit le flux jusqu'à sa fin (ou jusqu'à taille octets) puis le ferme.
	 * @param taille Nombre maximal d'octets lus, -1 pour tout le flux.
	 */
	public static byte[] readStreamBytes(InputStream flux, long taille) throws IOException
	{
		final ByteArrayOutputStream contenu = new ByteArrayOutputStream();
		final byte[] tampon = new byte[4096];
		try
		{
			// Each read asks only for what remains below taille, so the result never goes past it:
			// taille 5000 reads at most 4096 bytes, then at most 904. taille 0 reads nothing, and
			// the stream is closed in every case.
			for (int lus; (taille < 0 || contenu.size() < taille)
					&& (lus = flux.read(tampon, 0, taille < 0 ? tampon.length : (int) Math.min(tampon.length, taille - contenu.size()))) != -1;)
				contenu.write(tampon, 0, lus);
		}
		finally
		{
			flux.close();
		}
		return contenu.toByteArray();
	}

	/**
	 * @return Un nouveau fichier vide dans le répertoire temporaire de l'application.
	 */
	public static File createTempFile(String prefixe, String suffixe) throws IOException
	{
		// The prefix always has at least the three characters that File.createTempFile requires.
		return File.createTempFile("wd" + prefixe + "_", suffixe, WDAppManager.getCtxAndroid().getCacheDir());
	}

	/**
	 * @return Les fichiers du répertoire du masque dont le nom correspond à son dernier élément (* et ?), null si le répertoire n'existe pas.
	 */
	public static File[] findMatchingFiles(String masque)
	{
		final File f = toFile(masque);
		return f.getParentFile().listFiles(new RegexFilenameFilter(f.getName()));
	}
}
