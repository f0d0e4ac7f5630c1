package fr.pcsoft.wdjava.framework.util;

import java.nio.charset.Charset;
import java.text.Normalizer;
import java.util.ArrayList;

/**
 * Opérations sur les chaînes utilisées par le framework.
 */
public class StringUtils
{
	/** Jeu de caractères ANSI des fichiers texte. */
	private static final Charset ANSI = Charset.forName("windows-1252");

	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	public static boolean isNullOrEmpty(String s)
	{
		return isEmpty(s);
	}

	public static String toNonNull(String s)
	{
		return s != null ? s : "";
	}

	/**
	 * Remplace chaque %1..%n par le paramètre de même rang ; un % non suivi d'un rang existant reste tel quel.
	 */
	public static String construit(String chaine, String[] parametres)
	{
		final StringBuilder sb = new StringBuilder(chaine.length());
		for (int i = 0, n = chaine.length(); i < n; i++)
		{
			// rang le plus long qui désigne un paramètre (%12 avec 2 paramètres : %1 suivi de "2")
			int rang = 0, j = i + 1;
			while (chaine.charAt(i) == '%' && j < n && Character.isDigit(chaine.charAt(j))
					&& rang * 10 + chaine.charAt(j) - '0' <= parametres.length)
				rang = rang * 10 + chaine.charAt(j++) - '0';
			if (rang > 0)
			{
				sb.append(toNonNull(parametres[rang - 1]));
				i = j - 1;
			}
			else
				sb.append(chaine.charAt(i));
		}
		return sb.toString();
	}

	public static String format(String chaine, String[] parametres)
	{
		return construit(chaine, parametres);
	}

	/**
	 * Remplace toutes les occurrences de <code>ancien</code> ; une chaîne recherchée vide ne remplace rien.
	 */
	public static String replace(String source, String ancien, String nouveau)
	{
		return isEmpty(ancien) ? source : source.replace(ancien, nouveau);
	}

	public static String insert(String source, int position, String texte)
	{
		return source.substring(0, position) + texte + source.substring(position);
	}

	public static String join(String[] lignes)
	{
		return join(lignes, "\n");
	}

	public static String join(String[] elements, String separateur)
	{
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < elements.length; i++)
		{
			if (i > 0)
				sb.append(separateur);
			sb.append(toNonNull(elements[i]));
		}
		return sb.toString();
	}

	/**
	 * Découpe selon le séparateur (texte exact) en gardant les morceaux vides, y compris le dernier.
	 */
	public static String[] split(String chaine, String separateur)
	{
		final ArrayList<String> morceaux = new ArrayList<String>();
		int debut = 0;
		for (int pos; !isEmpty(separateur) && (pos = chaine.indexOf(separateur, debut)) >= 0; debut = pos + separateur.length())
			morceaux.add(chaine.substring(debut, pos));
		morceaux.add(chaine.substring(debut));
		return morceaux.toArray(new String[morceaux.size()]);
	}

	/**
	 * @return Le caractère ANSI correspondant à l'octet lu dans un fichier texte.
	 */
	public static char byteToChar(int octet)
	{
		return new String(new byte[] { (byte) octet }, ANSI).charAt(0);
	}

	/**
	 * @return La chaîne sans ses accents (forme de comparaison des noms).
	 */
	public static String normalize(String chaine)
	{
		return Normalizer.normalize(chaine, Normalizer.Form.NFD).replaceAll("\\p{Mn}", "");
	}

	/**
	 * @return Le nom entre guillemets, ses guillemets doublés.
	 */
	public static String quote(String nom)
	{
		return '"' + nom.replace("\"", "\"\"") + '"';
	}

	/**
	 * Compare deux chaînes.
	 * @param options 4 : sans tenir compte des accents, 16 : sans tenir compte de la casse.
	 * @return Négatif, 0 ou positif comme String.compareTo.
	 */
	public static int compare(String chaine1, String chaine2, int options)
	{
		if ((options & 4) != 0)
		{
			chaine1 = normalize(chaine1);
			chaine2 = normalize(chaine2);
		}
		return (options & 16) != 0 ? chaine1.compareToIgnoreCase(chaine2) : chaine1.compareTo(chaine2);
	}
}
