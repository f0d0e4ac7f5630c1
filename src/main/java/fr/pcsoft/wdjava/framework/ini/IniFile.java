package fr.pcsoft.wdjava.framework.ini;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Fichiers de configuration .INI : des sections « [nom] » suivies de lignes « clé=valeur ».
 */
public class IniFile
{
	private static List<String> lire(File fichier) throws IOException
	{
		final ArrayList<String> lignes = new ArrayList<String>();
		if (fichier.exists())
		{
			final BufferedReader lecteur = new BufferedReader(new InputStreamReader(new FileInputStream(fichier), "UTF-8"));
			try
			{
				for (String ligne; (ligne = lecteur.readLine()) != null;)
					lignes.add(ligne);
			}
			finally
			{
				lecteur.close();
			}
		}
		return lignes;
	}

	private static void ecrire(File fichier, List<String> lignes) throws IOException
	{
		final Writer redacteur = new OutputStreamWriter(new FileOutputStream(fichier), "UTF-8");
		try
		{
			for (String ligne : lignes)
				redacteur.write(ligne + "\r\n");
		}
		finally
		{
			redacteur.close();
		}
	}

	private static boolean isSection(String ligne, String section)
	{
		final String l = ligne.trim();
		return l.startsWith("[") && l.endsWith("]") && (section == null || l.substring(1, l.length() - 1).trim().equalsIgnoreCase(section));
	}

	/** @return La position de la ligne de la clé dans la section qui commence à debut, -1 si elle n'y est pas. */
	private static int chercherCle(List<String> lignes, int debut, String cle)
	{
		for (int i = debut; i < lignes.size() && !isSection(lignes.get(i), null); i++)
		{
			final int egal = lignes.get(i).indexOf('=');
			if (egal > 0 && lignes.get(i).substring(0, egal).trim().equalsIgnoreCase(cle))
				return i;
		}
		return -1;
	}

	/**
	 * @return La valeur de la clé dans la section du fichier, la valeur par défaut si elle n'y est pas.
	 */
	public static String readEntry(String section, String cle, String defaut, String fichier)
	{
		try
		{
			final List<String> lignes = lire(FileUtils.toFile(fichier));
			for (int i = 0; i < lignes.size(); i++)
			{
				if (isSection(lignes.get(i), section))
				{
					final int ligne = chercherCle(lignes, i + 1, cle);
					if (ligne >= 0)
						return lignes.get(ligne).substring(lignes.get(ligne).indexOf('=') + 1).trim();
				}
			}
		}
		catch (IOException e)
		{
			WDErreurManager.handleException(e);
		}
		return defaut;
	}

	/**
	 * Écrit la valeur de la clé dans la section du fichier (créés s'il le faut).<br>
	 * WDObjet.NULL comme valeur supprime la clé ; comme clé, il supprime la section.
	 */
	public static boolean writeEntry(String section, WDObjet cle, WDObjet valeur, String fichier)
	{
		final File f = FileUtils.toFile(fichier);
		try
		{
			final List<String> lignes = lire(f);
			int debut = 0;
			while (debut < lignes.size() && !isSection(lignes.get(debut), section))
				debut++;
			if (cle == WDObjet.NULL)
			{
				while (debut < lignes.size() && (isSection(lignes.get(debut), section) || !isSection(lignes.get(debut), null)))
					lignes.remove(debut);
			}
			else
			{
				if (debut == lignes.size())
					lignes.add("[" + section + "]");
				final int ligne = chercherCle(lignes, debut + 1, cle.getString());
				if (valeur == WDObjet.NULL)
				{
					if (ligne >= 0)
						lignes.remove(ligne);
				}
				else if (ligne >= 0)
					lignes.set(ligne, cle.getString() + "=" + valeur.getString());
				else
				{
					int fin = debut + 1;
					while (fin < lignes.size() && !isSection(lignes.get(fin), null))
						fin++;
					lignes.add(fin, cle.getString() + "=" + valeur.getString());
				}
			}
			ecrire(f, lignes);
			return true;
		}
		catch (IOException e)
		{
			WDErreurManager.handleException(e);
			return false;
		}
	}
}
