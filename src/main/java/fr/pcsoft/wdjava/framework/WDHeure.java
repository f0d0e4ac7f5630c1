/*
 * Stores a time of day as ms, milliseconds since midnight, read from and written to the text
 * "HHMMSSCC". Seen as a number, the value is in hundredths, but durations are read in
 * milliseconds. setValeur picks the conversion from the kind of the given value, and opPlus adds a
 * time or a duration modulo one day. The static MS_JOUR, lireHeure and chaineHeure are shared with
 * WDDateHeure.
 */
package fr.pcsoft.wdjava.framework;

import java.util.Calendar;

/**
 * Heure, de texte "HHMMSSCC" (CC : centièmes) ; vue comme un nombre, c'est son nombre de centièmes depuis minuit.
 * <br>Une heure créée sans valeur vaut l'heure courante. Heure + heure (ou durée) : somme modulo 24 heures.
 */
public class WDHeure extends WDOperandBase
{
	/**
	 * 86,400,000, which fits in an int.
	 */
	static final int MS_JOUR = 24 * 3600 * 1000;

	/** Millisecondes depuis minuit. */
	private int ms;

	public WDHeure()
	{
		Calendar c = Calendar.getInstance();
		setParties(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), c.get(Calendar.MILLISECOND));
	}

	public WDHeure(int heure, int minute, int seconde)
	{
		// Milliseconds start at 0; no range check is made.
		ms = ((heure * 60 + minute) * 60 + seconde) * 1000;
	}

	public WDHeure(String valeur)
	{
		setValeur(valeur);
	}

	public WDHeure(WDObjet valeur)
	{
		setValeur(valeur);
	}

	/**
	 * @return les millisecondes depuis minuit d'un texte "HHMMSS" suivi des centièmes (2 chiffres) ou millièmes (3 chiffres).
	 */
	static int lireHeure(String s)
	{
		int fraction = WDDate.lire(s, 6, 9);
		// A fraction of 2 digits counts hundredths (×10), otherwise thousandths: "12000050" gives
		// 12 h plus 500 ms, so 43,200,500 ms.
		return ((WDDate.lire(s, 0, 2) * 60 + WDDate.lire(s, 2, 4)) * 60 + WDDate.lire(s, 4, 6)) * 1000 + (s.length() == 8 ? fraction * 10 : fraction);
	}

	static String chaineHeure(int ms)
	{
		// The last two digits are hundredths: ms % 1000 / 10 truncates the remaining millisecond.
		return WDDate.chiffres(ms / 3600000, 2) + WDDate.chiffres(ms / 60000 % 60, 2) + WDDate.chiffres(ms / 1000 % 60, 2) + WDDate.chiffres(ms % 1000 / 10, 2);
	}

	@Override
	public int getTypeVar()
	{
		return 25;
	}

	@Override
	public boolean isHeure()
	{
		return true;
	}

	@Override
	public String getString()
	{
		return chaineHeure(ms);
	}

	@Override
	public int getInt()
	{
		// Hundredths since midnight: 3,600,500 ms gives 360050, the inverse of setValeur with a
		// number.
		return ms / 10;
	}

	@Override
	public long getLong()
	{
		return getInt();
	}

	@Override
	public double getDouble()
	{
		return getInt();
	}

	@Override
	public boolean getBoolean()
	{
		// False only at exactly midnight.
		return ms != 0;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		// A duration gives milliseconds as is (90000 is 00:01:30), a number gives hundredths
		// (×10), and a date-heure keeps its text after the eighth character.
		if (v.isDuree())
			ms = v.getInt();
		else if (v.isNumerique())
			ms = v.getInt() * 10;
		else
			setValeur(v.isDateHeure() ? v.getString().substring(8) : v.getString());
	}

	@Override
	public void setValeur(String valeur)
	{
		ms = lireHeure(valeur);
	}

	@Override
	public WDOperandBase opPlus(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		// Any operand other than a time or a duration goes to the base class operator.
		if (!v.isHeure() && !v.isDuree())
			return super.opPlus(v);
		WDHeure somme = new WDHeure(0, 0, 0);
		// The double modulo brings a negative sum back into the day. For 23:59:55 + 10 s:
		// (86,395,000 + 10,000) % 86,400,000 = 5,000, which gives "00000500". A time operand is
		// read back from its text, so it loses its sub-hundredth milliseconds.
		somme.ms = (int) (((ms + (v.isHeure() ? lireHeure(v.getString()) : v.getLong())) % MS_JOUR + MS_JOUR) % MS_JOUR);
		return somme;
	}

	public int _getHeure()
	{
		return ms / 3600000;
	}

	public int _getMinute()
	{
		return ms / 60000 % 60;
	}

	public String getChaineHeure()
	{
		return WDDate.chiffres(_getHeure(), 2);
	}

	public String getChaineMinute()
	{
		return WDDate.chiffres(_getMinute(), 2);
	}

	public String getChaineSeconde()
	{
		return WDDate.chiffres(ms / 1000 % 60, 2);
	}

	public String getChaineMilliseconde()
	{
		return WDDate.chiffres(ms % 1000, 3);
	}

	private void setParties(int heure, int minute, int seconde, int milli)
	{
		ms = ((heure * 60 + minute) * 60 + seconde) * 1000 + milli;
	}

	public void setHeureSansVerif(int heure)
	{
		setParties(heure, _getMinute(), ms / 1000 % 60, ms % 1000);
	}

	public void setMinuteSansVerif(int minute)
	{
		setParties(_getHeure(), minute, ms / 1000 % 60, ms % 1000);
	}

	public void setSecondeSansVerif(int seconde)
	{
		setParties(_getHeure(), _getMinute(), seconde, ms % 1000);
	}

	public void setMillisecondeSansVerif(int milli)
	{
		setParties(_getHeure(), _getMinute(), ms / 1000 % 60, milli);
	}

	public String getAMPM()
	{
		return _getHeure() < 12 ? "AM" : "PM";
	}

	/**
	 * Place l'heure le matin ("AM") ou l'après-midi ("PM").
	 */
	public void setAMPM(String ampm)
	{
		// The hour is reduced to 0–11, then 12 is added for "PM" in any case; any other text gives
		// the morning: 15 h with "AM" becomes 3 h.
		int h = _getHeure() % 12;
		setHeureSansVerif("PM".equalsIgnoreCase(ampm) ? h + 12 : h);
	}

	/**
	 * @throws NumberFormatException si l'heure n'est pas valide.
	 */
	public void verifHeure()
	{
		// Needed after the SansVerif setters, which can push ms beyond one day.
		if (ms < 0 || ms >= MS_JOUR)
			throw new NumberFormatException(getString());
	}
}
