/*
 * Holds a date through the WDDate part plus a time of day in ms, milliseconds since midnight, and
 * writes them as the date text followed by the time text from WDHeure.chaineHeure. Each text
 * setter passes the whole text to the date part and reads whatever follows the eighth character
 * with WDHeure.lireHeure. The SansVerif setters rebuild ms from its four parts without range
 * checks, so verifDateHeure must be called afterwards to reject a time outside one day.
 */
package fr.pcsoft.wdjava.framework;

import java.util.Calendar;

/**
 * Date et heure, de texte "AAAAMMJJHHMMSSCC". Créée sans valeur, elle vaut le moment présent.
 */
public class WDDateHeure extends WDDate
{
	/** Millisecondes depuis minuit. */
	private int ms;

	/**
	 * The time of day comes from the default Calendar; the date part comes from the implicit
	 * WDDate constructor.
	 */
	public WDDateHeure()
	{
		Calendar c = Calendar.getInstance();
		setParties(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), c.get(Calendar.MILLISECOND));
	}

	public WDDateHeure(String valeur)
	{
		super(valeur);
	}

	public WDDateHeure(WDObjet valeur)
	{
		super(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 26;
	}

	@Override
	public boolean isDate()
	{
		return false;
	}

	@Override
	public boolean isDateHeure()
	{
		return true;
	}

	@Override
	public String getString()
	{
		// Thousandths below the hundredth are dropped from the text: 12:34:56.789 gives the time
		// part "12345678".
		return super.getString() + WDHeure.chaineHeure(ms);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		if (v.isNumerique())
		{
			// A number sets only the date, and ms is reset after the super call, so the time ends
			// at midnight whatever the date part did.
			super.setValeur(v);
			ms = 0;
		}
		else
			setValeur(v.isHeure() ? new WDDate().getString() + v.getString() : v.getString());
	}

	@Override
	public void setValeur(String valeur)
	{
		super.setValeur(valeur);
		// For "2024013112345678", the part "12345678" is read as 45,296,780 ms; text of 8
		// characters or fewer means midnight.
		ms = valeur.length() > 8 ? WDHeure.lireHeure(valeur.substring(8)) : 0;
	}

	public long getNbMillisecondesDepuisOrigine()
	{
		// The cast to long comes before the multiplication: 45000 × 86,400,000 would overflow an
		// int.
		return (long) getInt() * WDHeure.MS_JOUR + ms;
	}

	public String getChaineHeure()
	{
		return chiffres(ms / 3600000, 2);
	}

	public String getChaineMinute()
	{
		return chiffres(ms / 60000 % 60, 2);
	}

	public String getChaineSeconde()
	{
		return chiffres(ms / 1000 % 60, 2);
	}

	public String getChaineMilliseconde()
	{
		return chiffres(ms % 1000, 3);
	}

	private void setParties(int heure, int minute, int seconde, int milli)
	{
		// Out-of-range parts carry into the next unit: at 10:00, setMinuteSansVerif(75) gives
		// 11:15.
		ms = ((heure * 60 + minute) * 60 + seconde) * 1000 + milli;
	}

	public void setHeureSansVerif(int heure)
	{
		setParties(heure, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
	}

	public void setMinuteSansVerif(int minute)
	{
		setParties(ms / 3600000, minute, ms / 1000 % 60, ms % 1000);
	}

	public void setSecondeSansVerif(int seconde)
	{
		setParties(ms / 3600000, ms / 60000 % 60, seconde, ms % 1000);
	}

	public void setMillisecondeSansVerif(int milli)
	{
		setParties(ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, milli);
	}

	/**
	 * @throws NumberFormatException si la date ou l'heure n'est pas valide.
	 */
	public void verifDateHeure(boolean considerer19xy)
	{
		// An invalid date throws first; the exception message is the full date-heure text.
		verifDate(considerer19xy);
		if (ms < 0 || ms >= WDHeure.MS_JOUR)
			throw new NumberFormatException(getString());
	}
}
