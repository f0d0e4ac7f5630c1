/*
 * Signed duration held as one long count of milliseconds. Comparisons and conversions read that
 * count directly, and the _get methods split it into days, hours, minutes, seconds and fractions.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Durée, en millisecondes (négative possible) ; ses parties (jours, heures...) ont le signe de la durée.
 */
public class WDDuree extends WDOperandBase
{
	private long ms;

	public WDDuree()
	{
	}

	public WDDuree(long ms)
	{
		this.ms = ms;
	}

	public WDDuree(int jours, int heures, int minutes, int secondes, int millisecondes, int signe)
	{
		// 24L makes the whole sum long before signe is applied. Example: 1 day 2 h with signe -1
		// gives -(26 × 3 600 000) = -93 600 000.
		ms = signe * ((((jours * 24L + heures) * 60 + minutes) * 60 + secondes) * 1000 + millisecondes);
	}

	public WDDuree(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 27;
	}

	@Override
	public boolean isDuree()
	{
		return true;
	}

	@Override
	protected double compare(WDObjet objet)
	{
		// The other operand is compared through its getLong(), whatever its type.
		return Long.compare(ms, objet.getValeur().getLong());
	}

	@Override
	public String getString()
	{
		return Long.toString(ms);
	}

	@Override
	public int getInt()
	{
		// Narrowing cast: a count outside the int range keeps only its low 32 bits.
		return (int) ms;
	}

	@Override
	public long getLong()
	{
		return ms;
	}

	@Override
	public double getDouble()
	{
		return ms;
	}

	@Override
	public boolean getBoolean()
	{
		return ms != 0;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		ms = valeur.getLong();
	}

	public boolean isDureeNegative()
	{
		return ms < 0;
	}

	public int _getJour()
	{
		// Java division truncates toward zero, so every part keeps the sign: -90 061 001 ms gives
		// -1 day, -1 h, -1 min, -1 s and -1 ms.
		return (int) (ms / WDHeure.MS_JOUR);
	}

	public int _getHeure()
	{
		return (int) (ms / 3600000 % 24);
	}

	public int _getMinute()
	{
		return (int) (ms / 60000 % 60);
	}

	public int _getSeconde()
	{
		return (int) (ms / 1000 % 60);
	}

	public int _getMilliSeconde()
	{
		return (int) (ms % 1000);
	}

	public int _getCentiemeSeconde()
	{
		// Example: 987 ms gives 98 hundredths and 9 tenths.
		return _getMilliSeconde() / 10;
	}

	public int _getDixiemeSeconde()
	{
		return _getMilliSeconde() / 100;
	}
}
