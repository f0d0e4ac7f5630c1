/*
 * Static helpers behind the string functions: encoding changes, searches, cutting and trimming.
 * Most searches go through chercher, which applies option 4 by lowercasing both texts and option 2
 * by rejecting a match with a letter or digit beside it. Callers turn its 0-based result into
 * 1-based positions, counts or replacements. extraitChaine can also walk a text piece by piece,
 * keeping its place in a per-thread cursor between calls.
 */
package fr.pcsoft.wdjava.framework.error;

import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WdFrameworkConstants;
import fr.pcsoft.wdjava.framework.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Traitements des fonctions de chaînes de WDAPIChaine. Positions et rangs à partir de 1 ; ANSI = windows-1252 ;
 * options de recherche : 4 sans casse, 2 mot complet.
 */
public class StringOperations
{
	/**
	 * ANSI text is read and written as windows-1252.
	 */
	private static final Charset ANSI = Charset.forName("windows-1252");
	/** Rangs d'extraitChaine qui parcourent la chaîne : premier morceau, morceau suivant. */
	private static final int PREMIER_RANG = Integer.MIN_VALUE, RANG_SUIVANT = Integer.MIN_VALUE + 1;
	/** Par thread : début du prochain morceau du parcours d'extraitChaine, -1 quand il est fini. */
	private static final ThreadLocal<Integer> curseur = new ThreadLocal<Integer>()
	{
		@Override
		protected Integer initialValue()
		{
			// -1 means no walk is in progress, so a RANG_SUIVANT call before any PREMIER_RANG call
			// returns EOT.
			return -1;
		}
	};

	private static byte[] octets(WDObjet o)
	{
		o = o.getValeur();
		// Chars up to 0xFF become one byte of the same value, so a text holding raw bytes as chars
		// can be decoded as UTF-8: chars 0xC3 0xA9 give "é". Higher chars become the charset's
		// replacement byte.
		return o instanceof WDBuffer ? o.getDonneeBinaire() : o.getString().getBytes(StandardCharsets.ISO_8859_1);
	}

	/**
	 * @return Le texte gardé tel quel pour ses caractères ANSI, les autres remplacés par le caractère ANSI donné.
	 */
	private static String versAnsi(String s, int caracRemplacement)
	{
		final StringBuilder sb = new StringBuilder(s.length());
		final CharsetEncoder ansi = ANSI.newEncoder();
		// Each char is tested alone, so the two halves of a surrogate pair fail separately and
		// give two replacement characters.
		for (int i = 0; i < s.length(); i++)
			sb.append(ansi.canEncode(s.charAt(i)) ? s.charAt(i) : StringUtils.byteToChar(caracRemplacement));
		return sb.toString();
	}

	public static WDChaine utf8VersAnsi(WDObjet source, int caracRemplacement)
	{
		return new WDChaine(versAnsi(new String(octets(source), StandardCharsets.UTF_8), caracRemplacement));
	}

	public static WDChaine utf8VersUnicode(WDObjet source)
	{
		return new WDChaine(new String(octets(source), StandardCharsets.UTF_8));
	}

	public static WDChaine unicodeVersAnsi(WDObjet source, int caracRemplacement)
	{
		return new WDChaine(versAnsi(source.getString(), caracRemplacement));
	}

	/**
	 * Les octets d'un buffer sont lus en ANSI ; une chaîne est déjà en Unicode.
	 */
	public static WDChaine ansiVersUnicode(WDObjet source, int caracRemplacement)
	{
		final WDObjet v = source.getValeur();
		return new WDChaine(v instanceof WDBuffer ? new String(v.getDonneeBinaire(), ANSI) : v.getString());
	}

	public static WDChaine chaineVersUTF8(WDObjet source, int caracRemplacement)
	{
		// A WDBuffer holding the UTF-8 bytes is returned where a WDChaine is declared.
		return new WDBuffer(source.getString().getBytes(StandardCharsets.UTF_8));
	}

	public static int asc(WDObjet chaine)
	{
		final String s = chaine.getString();
		// An empty text gives 0, and a char that windows-1252 cannot encode becomes the charset's
		// replacement byte. & 0xFF turns the signed byte into 0–255, so "é" gives 233.
		return s.length() == 0 ? 0 : s.substring(0, 1).getBytes(ANSI)[0] & 0xFF;
	}

	public static WDChaine caract(int code) throws WDMessageException
	{
		if (code < 0 || code > 255)
			throw new WDMessageException("Caract : code ANSI invalide (" + code + ")");
		return new WDChaine(String.valueOf(StringUtils.byteToChar(code)));
	}

	public static String caractUnicode(int code)
	{
		// Codes above 0xFFFF give a two-char surrogate pair.
		return new String(Character.toChars(code));
	}

	public static boolean commencePar(WDObjet chaine, WDObjet extrait, int options)
	{
		final String x = extrait.getString();
		// Only a match found at 0 counts. With option 2, a first match at 0 that is not a whole
		// word makes chercher look further and so gives false. An empty extract never matches.
		return chercher(chaine.getString(), x, 0, options) == 0;
	}

	public static boolean finitPar(WDObjet chaine, WDObjet extrait, int options)
	{
		final String s = chaine.getString(), x = extrait.getString();
		// A search that starts at the last possible position can find the extract only there or
		// nowhere.
		return s.length() >= x.length() && chercher(s, x, s.length() - x.length(), options) == s.length() - x.length();
	}

	public static WDObjet chaineInverse(WDObjet source)
	{
		return new WDChaine(new StringBuilder(source.getString()).reverse().toString());
	}

	/**
	 * @return La chaîne dont chaque caractère ANSI a ses bits inversés (une seconde inversion rend la chaîne).
	 */
	public static WDChaine inverse(WDObjet source)
	{
		final char[] c = source.getString().toCharArray();
		// XOR 0xFF turns 'A' (0x41) into 0xBE; chars above 0xFF are kept as they are.
		for (int i = 0; i < c.length; i++)
			c[i] = c[i] <= 0xFF ? (char) (c[i] ^ 0xFF) : c[i];
		return new WDChaine(new String(c));
	}

	public static int compteOccurrences(WDObjet chaine, WDObjet extrait, boolean sansCasse, boolean motComplet)
	{
		final String s = chaine.getString(), x = extrait.getString();
		final int options = (sansCasse ? 4 : 0) | (motComplet ? 2 : 0);
		int n = 0;
		// The next search starts after the match, so matches do not overlap: "aa" occurs 2 times
		// in "aaaa", not 3.
		for (int p = chercher(s, x, 0, options); p >= 0; p = chercher(s, x, p + x.length(), options))
			n++;
		return n;
	}

	public static String completeBinaire(byte[] source, int taille, byte[] remplissage)
	{
		return StringUtils.complete(new String(source, StandardCharsets.ISO_8859_1), taille, new String(remplissage, StandardCharsets.ISO_8859_1));
	}

	public static String droiteChaine(String s)
	{
		// Returns the last character, or an empty text for an empty text.
		return s.substring(Math.max(s.length() - 1, 0));
	}

	public static String gaucheChaine(String s)
	{
		return s.substring(0, Math.min(1, s.length()));
	}

	public static WDChaine droite(WDObjet source, int nb) throws WDMessageException
	{
		final String s = source.getString();
		if (nb < 0)
			throw new WDMessageException("Droite : nombre de caractères négatif (" + nb + ")");
		// An nb beyond the length returns the whole text.
		return new WDChaine(s.substring(Math.max(s.length() - nb, 0)));
	}

	public static WDChaine gauche(WDObjet source, int nb) throws WDMessageException
	{
		final String s = source.getString();
		if (nb < 0)
			throw new WDMessageException("Gauche : nombre de caractères négatif (" + nb + ")");
		return new WDChaine(s.substring(0, Math.min(nb, s.length())));
	}

	/**
	 * @param debut Position (à partir de 1) du premier caractère.
	 * @throws WDMessageException Si la position est avant le début ou la longueur négative.
	 */
	public static WDChaine milieu(WDObjet source, int debut, int longueur) throws WDMessageException
	{
		final String s = source.getString();
		if (debut < 1 || longueur < 0)
			throw new WDMessageException("Milieu : position " + debut + " ou longueur " + longueur + " invalide");
		// A start past the end is clipped, which gives an empty result. The long sum keeps debut +
		// longueur from overflowing when longueur is very large. Example: "abcdef", 3, 2 gives d =
		// 2 and so "cd".
		final int d = Math.min(debut - 1, s.length());
		return new WDChaine(s.substring(d, (int) Math.min((long) d + longueur, s.length())));
	}

	/**
	 * Morceau d'une chaîne découpée par un séparateur ; EOT après le dernier morceau.
	 * @param rang Rang du morceau à partir de 1, ou premier rang (Integer.MIN_VALUE) puis rang suivant (Integer.MIN_VALUE + 1)
	 *           pour parcourir les morceaux (un parcours par thread).
	 * @param sens 1 : rangs comptés depuis la fin.
	 */
	public static WDChaine extraitChaine(WDObjet source, int rang, WDObjet separateur, int sens) throws WDMessageException
	{
		final String s = source.getString(), sep = separateur.getString();
		if (rang == PREMIER_RANG || rang == RANG_SUIVANT)
		{
			// Example with "a;b;" and ";": the first call gives "a" and cursor 2, the next gives
			// "b" and cursor 4, the next starts at the end, finds no separator and gives the empty
			// last piece with cursor -1, and the one after gives EOT. The cursor is shared by
			// every walk on the thread, whatever the source text.
			final int debut = rang == PREMIER_RANG ? 0 : curseur.get();
			if (debut < 0 || debut > s.length())
				return new WDChaine(WdFrameworkConstants.END_OF_FILE);
			// An empty separator makes the whole text one piece.
			final int fin = sep.length() == 0 ? -1 : s.indexOf(sep, debut);
			curseur.set(fin < 0 ? -1 : fin + sep.length());
			return new WDChaine(s.substring(debut, fin < 0 ? s.length() : fin));
		}
		if (rang < 1)
			throw new WDMessageException("ExtraitChaine : rang invalide (" + rang + ")");
		final String[] morceaux = StringUtils.split(s, sep);
		// With sens 1, rank 1 is the last piece.
		return new WDChaine(rang > morceaux.length ? WdFrameworkConstants.END_OF_FILE : morceaux[sens == 1 ? morceaux.length - rang : rang - 1]);
	}

	public static String majuscule(String s)
	{
		// Locale.ROOT keeps case mapping independent of the device locale, such as the Turkish
		// dotted and dotless i.
		return s.toUpperCase(Locale.ROOT);
	}

	public static String minuscule(String s)
	{
		return s.toLowerCase(Locale.ROOT);
	}

	/**
	 * @return La position (à partir de 0) de x dans s à partir de depart, -1 s'il n'y est pas.
	 */
	private static int chercher(String s, String x, int depart, int options)
	{
		if ((options & 4) != 0)
		{
			s = minuscule(s);
			x = minuscule(x);
		}
		// An empty search text never matches. After a candidate is rejected as not a whole word,
		// the search goes on from the next character, so "chaton chat" finds "chat" at 7.
		for (int p = x.length() == 0 ? -1 : s.indexOf(x, Math.max(depart, 0)); p >= 0; p = s.indexOf(x, p + 1))
			if ((options & 2) == 0 || !(lettre(s, p - 1) || lettre(s, p + x.length())))
				return p;
		return -1;
	}

	private static boolean lettre(String s, int i)
	{
		return i >= 0 && i < s.length() && Character.isLetterOrDigit(s.charAt(i));
	}

	/**
	 * @return La position (à partir de 1) de l'extrait à partir de la position donnée, 0 s'il n'y est pas.
	 */
	public static int position(WDObjet source, WDObjet extrait, int depart, int options)
	{
		// depart 1 is index 0, and a missing extract gives -1 + 1 = 0.
		return chercher(source.getString(), extrait.getString(), depart - 1, options) + 1;
	}

	/**
	 * @return La position (à partir de 0) de la n-ième occurrence, -1 s'il n'y en a pas autant.
	 */
	public static int positionOccurrence(WDObjet source, WDObjet extrait, int n, int options) throws WDMessageException
	{
		if (n < 1)
			throw new WDMessageException("PositionOccurrence : numéro d'occurrence invalide (" + n + ")");
		final String s = source.getString(), x = extrait.getString();
		int p = chercher(s, x, 0, options);
		// Each later search starts past the previous match. Example: "abab", "ab", 2 gives 2.
		while (p >= 0 && --n > 0)
			p = chercher(s, x, p + x.length(), options);
		return p;
	}

	public static WDChaine remplace(WDObjet source, WDObjet recherche, WDObjet remplacement, int options)
	{
		final String s = source.getString(), x = recherche.getString(), r = remplacement.getString();
		final StringBuilder sb = new StringBuilder();
		int debut = 0;
		for (int p = chercher(s, x, 0, options); p >= 0; p = chercher(s, x, debut, options))
		{
			sb.append(s, debut, p).append(r);
			// The search resumes in the source, past the match, so inserted text is never searched
			// again; an empty search text leaves the source unchanged.
			debut = p + x.length();
		}
		return new WDChaine(sb.append(s.substring(debut)).toString());
	}

	public static String repete(String s, int nb)
	{
		final StringBuilder sb = new StringBuilder();
		// An nb of zero or less gives an empty text.
		for (int i = 0; i < nb; i++)
			sb.append(s);
		return sb.toString();
	}

	/**
	 * @return La chaîne sans les caractères donnés à sa droite et/ou à sa gauche.
	 */
	public static String sansCaractere(String s, String caracteres, boolean droite, boolean gauche)
	{
		int d = 0, f = s.length();
		while (gauche && d < f && caracteres.indexOf(s.charAt(d)) >= 0)
			d++;
		// f stops at d, so a text made only of removable characters gives an empty text. Example:
		// "--a-" with "-" on both sides gives "a".
		while (droite && f > d && caracteres.indexOf(s.charAt(f - 1)) >= 0)
			f--;
		return s.substring(d, f);
	}

	public static String sansEspace(String s)
	{
		return sansCaractere(s, " \t\r\n", true, true);
	}

	public static int taille(WDObjet source)
	{
		return source.getString().length();
	}

	/**
	 * @return La longueur du début commun aux deux chaînes.
	 */
	public static int tailleCommune(WDObjet chaine1, WDObjet chaine2, int options)
	{
		// Both texts go through StringUtils.formate, with flag 16 when option 4 is set and 0
		// otherwise, before they are compared char by char.
		final String a = StringUtils.formate(chaine1.getString(), (options & 4) != 0 ? 16 : 0), b = StringUtils.formate(chaine2.getString(), (options & 4) != 0 ? 16 : 0);
		int n = 0;
		while (n < a.length() && n < b.length() && a.charAt(n) == b.charAt(n))
			n++;
		return n;
	}

	/**
	 * @param arrondi Vrai : le réel est d'abord arrondi à 15 chiffres significatifs (0.29 * 100 donne 29, pas 28).
	 */
	public static WDObjet tronque(WDObjet nombre, int decimales, boolean arrondi)
	{
		final double d = nombre.getDouble();
		// RoundingMode.DOWN cuts toward zero: -2.567 with 2 decimals gives -2.56. Negative
		// decimales cut before the point: 1234.5 with -1 gives 1230.
		return new WDReel((arrondi ? new BigDecimal(d, WDReel.CHIFFRES_SIGNIFICATIFS) : new BigDecimal(d)).setScale(decimales, RoundingMode.DOWN).doubleValue());
	}

	/**
	 * @return Vrai si toute l'expression suit l'expression régulière.
	 */
	public static boolean verifieExpressionReguliere(String regexp, String expression) throws WDMessageException
	{
		try
		{
			// Pattern.matches compiles the pattern on each call, and the pattern must match the
			// whole expression, not just a part of it.
			return Pattern.matches(regexp, expression);
		}
		catch (PatternSyntaxException e)
		{
			// A syntax error in the pattern is reported with its description and the pattern.
			throw new WDMessageException(e.getDescription(), regexp);
		}
	}
}
