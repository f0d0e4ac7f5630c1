/*
 * Mutable double value. Conversions read the field directly, and getString formats it with
 * CHIFFRES_SIGNIFICATIFS.
 */
package fr.pcsoft.wdjava.framework;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Réel.
 * <br>En texte, un réel s'écrit sans exposant ni zéros inutiles, sur 15 chiffres significatifs au plus :
 * 5.2E-7 donne "0.00000052", 3.0 donne "3" ; le texte se relit en la même valeur.
 */
public class WDReel extends WDOperandBase
{
	public static final MathContext CHIFFRES_SIGNIFICATIFS = new MathContext(15);

	private double valeur;

	public WDReel()
	{
	}

	public WDReel(double valeur)
	{
		this.valeur = valeur;
	}

	public WDReel(String valeur)
	{
		setValeur(valeur);
	}

	public WDReel(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 12;
	}

	@Override
	public boolean isReel()
	{
		return true;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public String getString()
	{
		// BigDecimal cannot hold NaN or infinities (its constructor throws NumberFormatException),
		// so these keep Java's own "NaN" and "Infinity" text.
		if (Double.isNaN(valeur) || Double.isInfinite(valeur))
			return Double.toString(valeur);
		// new BigDecimal(double) holds the exact binary value, and rounding to 15 digits hides its
		// tail. Example: 0.1 is 0.1000000000000000055…, which rounds to 0.100000000000000 and
		// strips to "0.1".
		return new BigDecimal(valeur).round(CHIFFRES_SIGNIFICATIFS).stripTrailingZeros().toPlainString();
	}

	@Override
	public int getInt()
	{
		// A Java cast truncates toward zero, gives 0 for NaN and clamps to the int range.
		return (int) valeur;
	}

	@Override
	public long getLong()
	{
		// The same cast rules hold for long.
		return (long) valeur;
	}

	@Override
	public double getDouble()
	{
		return valeur;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur != 0;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur.getDouble();
	}

	@Override
	public void setValeur(double valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}
}
