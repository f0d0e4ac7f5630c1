/*
 * Gathers the framework's string helpers: empty and null checks, %n substitution, exact and
 * case-insensitive replacement, splitting and joining, padding, accent and case folding for
 * comparisons, Base64, windows-1252 byte decoding, size formatting and a Luhn check digit. Several
 * public methods are plain aliases of others (isNullOrEmpty, format, split of one argument,
 * transform, sansAccent), so changing the target changes the alias too.
 */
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
			// Digits are taken greedily while the number still names a parameter. With two
			// parameters, "%12" gives the first parameter followed by "2", and "%0" or "%3" are
			// copied unchanged. A null parameter is written as "".
			while (chaine.charAt(i) == '%' && j < n && Character.isDigit(chaine.charAt(j))
					&& rang * 10 + chaine.charAt(j) - '0' <= parametres.length)
				rang = rang * 10 + chaine.charAt(j++) - '0';
			if (rang > 0)
			{
				sb.append(toNonNull(parametres[rang - 1]));
				// Moves to the last digit read, so the loop's increment resumes right after it.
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
		// Without this guard, String.replace with an empty target would insert the replacement
		// between every character.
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
			// Null elements are joined as empty text, so join({"a", null}, ",") gives "a,".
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
		// An empty separator stops the loop at once, giving the whole string as one piece.
		// Otherwise "a,,b," split on "," gives "a", "", "b", "", because the remainder is always
		// added.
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
	 * Écrit le libellé sans ses marques de lettre d'appel : « & » est retiré, « && » donne « & ».
	 */
	public static void cleanLabel(String libelle, StringBuffer resultat)
	{
		for (int i = 0; i < libelle.length(); i++)
		{
			// On & the index moves to the next character, which is appended whatever it is:
			// "&Fichier" gives "Fichier", "a&&b" gives "a&b", and a final & is dropped.
			if (libelle.charAt(i) == '&' && ++i == libelle.length())
				break;
			resultat.append(libelle.charAt(i));
		}
	}

	/**
	 * @return La chaîne complétée à droite par le complément jusqu'à la longueur donnée.
	 */
	public static String pad(String chaine, int longueur, String complement)
	{
		final StringBuilder resultat = new StringBuilder(chaine);
		// The whole complement is appended each time, so the result can go past longueur:
		// pad("ab", 5, "xy") gives "abxyxy". An empty complement appends nothing.
		while (resultat.length() < longueur && complement.length() > 0)
			resultat.append(complement);
		return resultat.toString();
	}

	/**
	 * Découpe en lignes (séparées par CR LF ou LF).
	 */
	public static String[] split(String chaine)
	{
		return splitList(chaine);
	}

	/**
	 * @return Les octets codés en base 64 (authentification "basic").
	 */
	public static byte[] transform(byte[] octets)
	{
		return encodeBytes(octets);
	}

	/**
	 * Remplace toutes les occurrences de <code>ancien</code>, en ignorant la casse si demandé.
	 */
	public static String replace(String source, String ancien, String nouveau, boolean ignorerCasse)
	{
		// (?iu) makes the match ignore case over Unicode, and quoting makes regex and replacement
		// characters such as $ count literally.
		return !ignorerCasse || isEmpty(ancien) ? replace(source, ancien, nouveau)
				: source.replaceAll("(?iu)" + java.util.regex.Pattern.quote(ancien), java.util.regex.Matcher.quoteReplacement(nouveau));
	}

	/**
	 * Découpe une liste du langage de l'application (un élément par ligne).
	 */
	public static String[] splitList(String liste)
	{
		// \r\n is tried before \r so that CR LF counts as one break. String.split drops trailing
		// empty strings, so "a\n" gives a single element.
		return liste.split("\r\n|\r|\n");
	}

	/**
	 * @return L'expression régulière d'un masque de recherche (* : n'importe quelle suite, ? : un caractère si <code>jokers</code>).
	 */
	public static String toRegex(String masque, boolean jokers)
	{
		final StringBuilder sb = new StringBuilder();
		// Every other character is quoted on its own so it matches literally: "a*.txt" with jokers
		// matches "a", then anything, then ".txt".
		for (char c : masque.toCharArray())
			sb.append(jokers && c == '*' ? ".*" : jokers && c == '?' ? "." : java.util.regex.Pattern.quote(String.valueOf(c)));
		return sb.toString();
	}

	/**
	 * @return La chaîne sans ses accents (noms comparés sans tenir compte des accents).
	 */
	public static String normalize(String chaine)
	{
		// NFD splits an accented letter into its base letter and combining marks, which \p{M} then
		// removes: "é" becomes "e".
		return java.text.Normalizer.normalize(chaine, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	public static byte[] encodeBytes(byte[] octets)
	{
		return android.util.Base64.encode(octets, android.util.Base64.NO_WRAP);
	}

	public static byte[] decodeBytes(byte[] octets)
	{
		return android.util.Base64.decode(octets, android.util.Base64.DEFAULT);
	}

	/**
	 * Compare deux chaînes mises en forme selon les options (voir {@link #formate(String, int)}).
	 * @return -1, 0 ou 1.
	 */
	public static int compare(String a, String b, int options)
	{
		return Integer.signum(formate(a, options).compareTo(formate(b, options)));
	}

	/**
	 * Met une chaîne en forme : option 4 sans accents, 16 sans casse (en minuscules).
	 */
	public static String formate(String s, int options)
	{
		// Accents are removed before lower-casing, and Locale.ROOT keeps the result the same
		// whatever the device language. compare("Été", "ete", 20) returns 0.
		s = (options & 4) != 0 ? sansAccent(s) : s;
		return (options & 16) != 0 ? s.toLowerCase(java.util.Locale.ROOT) : s;
	}

	/**
	 * @return La chaîne complétée par le texte de remplissage jusqu'à la taille donnée, ou tronquée à cette taille.
	 */
	public static String complete(String s, int taille, String remplissage)
	{
		final StringBuilder sb = new StringBuilder(s);
		while (sb.length() < taille && remplissage.length() > 0)
			sb.append(remplissage);
		// Pads as pad does, then cuts to taille, a negative taille counting as 0: complete("ab",
		// 5, "xy") gives "abxyx" and complete("abcdef", 3, "x") gives "abc".
		return sb.substring(0, Math.min(Math.max(taille, 0), sb.length()));
	}

	public static String sansAccent(String s)
	{
		return normalize(s);
	}

	/**
	 * @return Une taille en texte : en octets sous la taille minimale, sinon en Ko, Mo, Go ou To (2 décimales).
	 */
	public static String tailleVersChaine(long taille, int tailleMinimale)
	{
		int unite = 0;
		double t = taille;
		// Sizes below tailleMinimale stay in bytes. Otherwise the value is divided by 1024 up to
		// four times, as far as To. 1536 with minimum 1024 gives "1.50 Ko" and 500 gives "500 o";
		// the ROOT locale writes a dot as the decimal mark.
		for (; taille >= tailleMinimale && t >= 1024 && unite < 4; unite++)
			t /= 1024;
		return (unite == 0 ? taille + " " : String.format(java.util.Locale.ROOT, "%.2f %c", t, "KMGT".charAt(unite - 1))) + "o";
	}

	/**
	 * @return Le texte avec des fins de ligne LF seules (CR LF et CR deviennent LF).
	 */
	public static String normalizeLineBreaks(String texte)
	{
		// CR LF is replaced first so it becomes one LF rather than two.
		return texte.replace("\r\n", "\n").replace('\r', '\n');
	}

	/**
	 * @return Le nom entre guillemets, ses guillemets doublés.
	 */
	public static String quote(String nom)
	{
		return '"' + nom.replace("\"", "\"\"") + '"';
	}

	/**
	 * @return La chaîne avec sa première lettre en majuscule.
	 */
	public static String capitalize(String s)
	{
		return isEmpty(s) ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	/**
	 * @return Le chiffre de contrôle (formule de Luhn) qui complète les chiffres donnés (SIREN, SIRET, NAS) ; les autres caractères sont ignorés.
	 */
	public static String computeCheckDigit(String chiffres)
	{
		int somme = 0;
		// Doubling starts with the rightmost digit because the check digit will take the rightmost
		// place. "7992739871" sums to 67, so the digit is (10 - 7) % 10 = 3. The outer % 10 turns
		// a sum ending in 0, as with an empty input, into "0".
		boolean doubler = true;
		for (int i = chiffres.length() - 1; i >= 0; i--)
			if (Character.isDigit(chiffres.charAt(i)))
			{
				final int c = (chiffres.charAt(i) - '0') * (doubler ? 2 : 1);
				somme += c > 9 ? c - 9 : c;
				doubler = !doubler;
			}
		return String.valueOf((10 - somme % 10) % 10);
	}

	/**
	 * @return Le texte où l'expression régulière est remplacée partout.
	 */
	public static String substitute(String texte, String expression, String remplacement)
	{
		return texte == null ? null : texte.replaceAll(expression, remplacement);
	}

	/**
	 * @return Le texte où chaque caractère de <code>cherches</code> devient celui de même rang de <code>remplacements</code> (supprimé s'il n'y en a pas).
	 */
	public static String replaceChars(String texte, String cherches, String remplacements)
	{
		if (texte == null)
			return null;
		final StringBuilder sb = new StringBuilder(texte.length());
		for (char c : texte.toCharArray())
		{
			// indexOf finds the first occurrence, so a character listed twice in cherches uses its
			// first rank. replaceChars("a-b_c", "-_", " ") gives "a bc", because "_" has no
			// replacement.
			final int i = cherches.indexOf(c);
			if (i < 0)
				sb.append(c);
			else if (i < remplacements.length())
				sb.append(remplacements.charAt(i));
		}
		return sb.toString();
	}
}
