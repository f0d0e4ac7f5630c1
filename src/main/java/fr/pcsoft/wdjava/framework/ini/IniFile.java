/*
 * Reads and writes INI entries by loading the whole file as a list of lines and editing that list
 * in memory. A write then rewrites the whole file in UTF-8 with CRLF line endings. chercher finds
 * a section header or a key line, and finSection gives the index just past a section's last line.
 * Both public methods are synchronized on the class, so one write's read-modify-write never
 * interleaves with another call in this process.
 */
package fr.pcsoft.wdjava.framework.ini;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Entrées d'un fichier INI : lignes "[section]" puis "clé=valeur" (sections et clés comparées sans tenir compte de la casse).
 */
public class IniFile
{
	/**
	 * @return La valeur de la clé, <code>defaut</code> si le fichier, la section ou la clé n'existe pas.
	 */
	public static synchronized String readEntry(String section, String cle, String defaut, String fichier)
	{
		final List<String> lignes = lire(fichier);
		final int i = chercher(lignes, section, cle);
		// The value is everything after the first '=', untrimmed, so the line 'a = b=c' gives '
		// b=c'.
		return i < 0 ? defaut : lignes.get(i).substring(lignes.get(i).indexOf('=') + 1);
	}

	/**
	 * Écrit la valeur de la clé (section et fichier créés si besoin) ; une valeur NULL supprime la clé, une clé NULL la section.
	 * @return false si le fichier n'a pas pu être écrit ou si la clé ou la section à supprimer n'existait pas.
	 */
	public static synchronized boolean writeEntry(String section, WDObjet cle, WDObjet valeur, String fichier)
	{
		final List<String> lignes = lire(fichier);
		final int debut = chercher(lignes, section, null);
		if (cle == WDObjet.NULL)
		{
			if (debut < 0)
				return false;
			// A null key removes the section header and every line up to the next header.
			lignes.subList(debut, finSection(lignes, debut)).clear();
		}
		else
		{
			final int i = chercher(lignes, section, cle.getString());
			if (valeur == WDObjet.NULL)
			{
				if (i < 0)
					return false;
				lignes.remove(i);
			}
			else
			{
				// An existing key is replaced in place. A new key goes just before the next
				// header, after any trailing blank lines of its section. A new section is appended
				// at the end of the file.
				final String ligne = cle.getString() + "=" + valeur.getString();
				if (i >= 0)
					lignes.set(i, ligne);
				else if (debut >= 0)
					lignes.add(finSection(lignes, debut), ligne);
				else
					lignes.addAll(Arrays.asList("[" + section + "]", ligne));
			}
		}
		final StringBuilder sb = new StringBuilder();
		for (String l : lignes)
			sb.append(l).append("\r\n");
		// Any write failure returns false, and the in-memory edit is lost.
		try (OutputStream out = new FileOutputStream(fichier))
		{
			out.write(sb.toString().getBytes("UTF-8"));
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	private static List<String> lire(String fichier)
	{
		try
		{
			// Any read failure, a missing file included, gives an empty list, so a later write
			// creates the file. split drops trailing empty strings, so rewriting the file does not
			// keep adding blank lines.
			return new ArrayList<String>(Arrays.asList(new String(FileUtils.readStreamBytes(new FileInputStream(fichier), -1L), "UTF-8").split("\r?\n")));
		}
		catch (IOException e)
		{
			return new ArrayList<String>();
		}
	}

	/**
	 * @return La ligne de la clé dans la section (de l'en-tête de la section si <code>cle</code> est null), -1 si elle n'y est pas.
	 */
	private static int chercher(List<String> lignes, String section, String cle)
	{
		for (int i = 0; i < lignes.size(); i++)
		{
			// Headers match after trimming, with case ignored. Only the first matching section is
			// searched for the key.
			if (!lignes.get(i).trim().equalsIgnoreCase("[" + section + "]"))
				continue;
			if (cle == null)
				return i;
			for (int j = i + 1; j < finSection(lignes, i); j++)
			{
				final int egal = lignes.get(j).indexOf('=');
				// egal > 0 skips lines with no '=' and lines that start with '='. Key names are
				// compared trimmed, with case ignored.
				if (egal > 0 && lignes.get(j).substring(0, egal).trim().equalsIgnoreCase(cle))
					return j;
			}
			return -1;
		}
		return -1;
	}

	private static int finSection(List<String> lignes, int debut)
	{
		// For the lines '[a]', 'x=1', '[b]', finSection(0) is 2; with no later header, it is the
		// list size.
		int fin = debut + 1;
		while (fin < lignes.size() && !lignes.get(fin).trim().startsWith("["))
			fin++;
		return fin;
	}
}
