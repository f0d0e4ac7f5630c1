/*
 * Shared comparison and arithmetic for simple values. The six comparisons all reduce to compare().
 * The operators +, -, *, modulo, unary minus, ++ and -- all reduce to calcul(), which picks
 * integer or real arithmetic from the operand types. Only + checks for text first, and division
 * always works in reals.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;

import java.math.BigDecimal;

/**
 * Base des valeurs simples : comparaisons et calculs entre types.
 * <br>Deux chaînes se comparent comme textes (casse comprise) ; dès qu'un opérande est numérique ou booléen (vrai = 1),
 * la comparaison est numérique, une chaîne valant le nombre qui la commence. + concatène dès qu'un opérande est une chaîne.
 */
public abstract class WDOperandBase extends WDObjet
{
	/**
	 * @return vrai pour une valeur entière (entier, booléen).
	 */
	private static boolean isEntierOuBooleen(WDObjet v)
	{
		return v.isEntier() || v.isBooleen();
	}

	@Override
	public String toString()
	{
		return getString();
	}

	/**
	 * @return négatif, nul ou positif selon que la valeur est inférieure, égale ou supérieure à l'autre.
	 */
	protected double compare(WDObjet objet)
	{
		WDObjet b = objet.getValeur();
		boolean numA = isNumerique() || isBooleen(), numB = b.isNumerique() || b.isBooleen();
		// When neither side is numeric, String.compareTo decides, so "10" comes before "9".
		if (!numA && !numB)
			return getString().compareTo(b.getString());
		// When both sides are integral, the long comparison is exact, with no tolerance.
		if (isEntierOuBooleen(this) && isEntierOuBooleen(b))
			return Long.compare(getLong(), b.getLong());
		// Example: 0.1 + 0.2 and 0.3 differ by about 5.6e-17, which is below 1e-14 × 0.3 = 3e-15,
		// so they are equal. Against 0, the tolerance is 1e-14 × the other value, so only an exact
		// 0 equals 0.
		double x = getDouble(), y = b.getDouble();
		// Deux réels qui s'affichent de même (15 chiffres significatifs) sont égaux.
		return Math.abs(x - y) <= 1e-14 * Math.max(Math.abs(x), Math.abs(y)) ? 0 : Double.compare(x, y);
	}

	@Override
	public boolean opEgal(WDObjet valeur)
	{
		return compare(valeur) == 0;
	}

	@Override
	public boolean opDiff(WDObjet valeur)
	{
		return compare(valeur) != 0;
	}

	@Override
	public boolean opSup(WDObjet valeur)
	{
		return compare(valeur) > 0;
	}

	@Override
	public boolean opSupEgal(WDObjet valeur)
	{
		return compare(valeur) >= 0;
	}

	@Override
	public boolean opInf(WDObjet valeur)
	{
		return compare(valeur) < 0;
	}

	@Override
	public boolean opInfEgal(WDObjet valeur)
	{
		return compare(valeur) <= 0;
	}

	/**
	 * Calcul numérique : entier si les deux opérandes sont entiers (entier sur 8 octets si l'un l'est), réel sinon.
	 */
	private WDOperandBase calcul(char operation, WDObjet valeur)
	{
		WDObjet b = valeur.getValeur();
		if (isEntierOuBooleen(this) && isEntierOuBooleen(b))
		{
			long x = getLong(), y = b.getLong(), r;
			switch (operation)
			{
				case '+': r = x + y; break;
				case '-': r = x - y; break;
				case '*': r = x * y; break;
				// The default branch is the modulo; an integer zero divisor is reported before %
				// would throw ArithmeticException.
				default:
					if (y == 0)
						WDErreurManager.throwMessage("Division par 0");
					r = x % y;
			}
			// The long result is narrowed to int when neither operand is a WDEntier8, so a result
			// beyond the int range wraps there.
			return this instanceof WDEntier8 || b instanceof WDEntier8 ? new WDEntier8(r) : new WDEntier((int) r);
		}
		double x = getDouble(), y = b.getDouble();
		// In reals only the modulo is checked for zero; the other results follow IEEE rules.
		if (operation == '%' && y == 0)
			WDErreurManager.throwMessage("Division par 0");
		return new WDReel(operation == '+' ? x + y : operation == '-' ? x - y : operation == '*' ? x * y : x % y);
	}

	@Override
	public WDOperandBase opPlus(WDObjet valeur)
	{
		WDObjet b = valeur.getValeur();
		// Text wins over numbers: "1" + 2 gives "12".
		if (isChaine() || b.isChaine())
			return new WDChaine(getString() + b.getString());
		return calcul('+', b);
	}

	@Override
	public WDOperandBase opMoins(WDObjet valeur)
	{
		return calcul('-', valeur);
	}

	@Override
	public WDOperandBase opMult(WDObjet valeur)
	{
		return calcul('*', valeur);
	}

	public WDOperandBase opMod(WDObjet valeur)
	{
		return calcul('%', valeur);
	}

	/**
	 * La division donne toujours un réel.
	 */
	@Override
	public WDOperandBase opDiv(WDObjet valeur)
	{
		// Example: 7 / 2 gives the real 3.5, even between two integers.
		double y = valeur.getDouble();
		if (y == 0)
			WDErreurManager.throwMessage("Division par 0");
		return new WDReel(getDouble() / y);
	}

	public WDOperandBase opMoinsUnaire()
	{
		// Computed as 0 - this, so the result is a WDEntier8 only if this is one, a WDEntier for
		// other integers, and a WDReel otherwise.
		return ((WDOperandBase) new WDEntier(0)).calcul('-', this);
	}

	@Override
	public WDOperandBase opInc()
	{
		// The result is written back through setValeur, so the variable keeps its own type: a
		// WDEntier stays a WDEntier.
		setValeur(calcul('+', new WDEntier(1)));
		return this;
	}

	@Override
	public WDOperandBase opDec()
	{
		setValeur(calcul('-', new WDEntier(1)));
		return this;
	}

	@Override
	public BigDecimal getMonetaire()
	{
		// BigDecimal.valueOf goes through Double.toString, so 0.1 gives 0.1 rather than its exact
		// binary expansion.
		return BigDecimal.valueOf(getDouble());
	}

	public String getDate()
	{
		return getString();
	}

	public String getHeure()
	{
		return getString();
	}

	public String getDateHeure()
	{
		return getString();
	}

	public long getDuree()
	{
		return getLong();
	}

	public String getTypeXMLPourSerialisation()
	{
		return getNomType();
	}
}
