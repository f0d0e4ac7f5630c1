/*
 * Text value held as a String that is never null. All numeric views come from the NOMBRE match at
 * the start of the text. Binary data is the UTF-8 encoding, and the type code follows the
 * project's ANSI or Unicode mode.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chaîne de caractères.
 * <br>Vue comme un nombre, une chaîne vaut le nombre qui la commence (0 s'il n'y en a pas) : "0.0251" vaut 0.0251, "12 €" vaut 12.
 */
public class WDChaine extends WDOperandBase
{
	/**
	 * Matches optional spaces and sign, then digits with an optional fraction or a bare fraction,
	 * then an optional exponent; group 2 is the fraction and group 3 the exponent.
	 */
	private static final Pattern NOMBRE = Pattern.compile("^\\s*[+-]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?");

	private String valeur;

	public WDChaine()
	{
		this("");
	}

	public WDChaine(String valeur)
	{
		this.valeur = valeur != null ? valeur : "";
	}

	public WDChaine(WDObjet valeur)
	{
		this(valeur.getString());
	}

	public WDChaine(int valeur)
	{
		this(new WDEntier(valeur));
	}

	public WDChaine(double valeur)
	{
		this(new WDReel(valeur));
	}

	public WDChaine(boolean valeur)
	{
		this(new WDBooleen(valeur));
	}

	/**
	 * @return le type des chaînes du projet : 19 (ANSI) en mode ANSI, 16 (Unicode) sinon.
	 */
	public static int getTypeChaineAnsiOuUnicode()
	{
		WDProjet projet = WDProjet.getInstance();
		return projet != null && projet.isModeAnsi() ? 19 : 16;
	}

	/**
	 * @return le nombre qui commence la chaîne, 0 s'il n'y en a pas.
	 */
	public double atof()
	{
		Matcher m = NOMBRE.matcher(getString());
		// trim removes the leading spaces the pattern allows, so "  -1.5e2kg" gives -150.0.
		return m.find() ? Double.parseDouble(m.group().trim()) : 0;
	}

	@Override
	public int getTypeVar()
	{
		return getTypeChaineAnsiOuUnicode();
	}

	@Override
	public boolean isChaine()
	{
		return true;
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	@Override
	public int getInt()
	{
		// Narrowing the long keeps only its low 32 bits, so values beyond the int range wrap.
		return (int) getLong();
	}

	@Override
	public long getLong()
	{
		Matcher m = NOMBRE.matcher(getString());
		if (!m.find())
			return 0;
		// Plain integers are parsed exactly as longs instead of through a double, which would lose
		// digits past 2^53: "9007199254740993" stays exact.
		if (m.group(2) == null && m.group(3) == null)
		{
			try
			{
				return Long.parseLong(m.group().trim().replace("+", ""));
			}
			catch (NumberFormatException e)
			{
				// au-delà d'un entier sur 8 octets : valeur réelle
			}
		}
		// Text with a fraction or exponent is truncated toward zero, so "-3.7" gives -3. An
		// integer too long for a long also ends up here as a double, and the cast pins it to
		// Long.MAX_VALUE or Long.MIN_VALUE.
		return (long) atof();
	}

	@Override
	public double getDouble()
	{
		return atof();
	}

	@Override
	public boolean getBoolean()
	{
		// Any non-zero leading number is true: "0.0251" is true, while "abc" and "0" are false.
		return atof() != 0;
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		// Uses UTF-8, whereas WDBuffer uses one byte per character.
		return getString().getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		setValeur(valeur.getString());
	}

	@Override
	public void setValeur(String valeur)
	{
		this.valeur = valeur != null ? valeur : "";
	}

	@Override
	public void razVariable()
	{
		setValeur("");
	}
}
