/*
 * Calendar date held as separate year, month and day fields. As text the fields read and write as
 * "AAAAMMJJ". Numeric views go through ValueConverter's day number, and a numeric source is turned
 * back into a date with dayNumberToDate. Weekday, day-of-year and arithmetic use a
 * GregorianCalendar rebuilt from the fields on each call, shifting between the 1-based month field
 * and Calendar's 0-based month. The plain setters clamp the day to its month, while the SansVerif
 * setters and setValeur(String) store values unchecked for estValide or verifDate to test later.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Date, de texte "AAAAMMJJ" ; vue comme un nombre, c'est son numéro de jour.
 * <br>Une date créée sans valeur vaut la date du jour.
 */
public class WDDate extends WDOperandBase
{
	/**
	 * The month is 1–12 and the day 1–31 when the date is valid, but the fields may hold any value
	 * until checked.
	 */
	protected int annee, mois, jour;

	public WDDate()
	{
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the +1.
		setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	public WDDate(int annee, int mois, int jour)
	{
		setDate(annee, mois, jour);
	}

	public WDDate(String valeur)
	{
		setValeur(valeur);
	}

	public WDDate(WDObjet valeur)
	{
		setValeur(valeur);
	}

	static String chiffres(int valeur, int nb)
	{
		// Called with 4 and 2 digits to build the fixed AAAAMMJJ layout.
		return ValueConverter.padWithZeros(valeur, nb);
	}

	/**
	 * @return la valeur numérique des chiffres de s entre debut et fin (0 au-delà de s).
	 */
	static int lire(String s, int debut, int fin)
	{
		// A field that starts past the end of s reads 0, and a shortened last field reads what
		// remains, so a 6-character string leaves the day at 0.
		return debut < s.length() ? ValueConverter.parseInt(s.substring(debut, Math.min(fin, s.length()))) : 0;
	}

	private void setDate(int annee, int mois, int jour)
	{
		this.annee = annee;
		this.mois = mois;
		this.jour = jour;
	}

	private GregorianCalendar getCalendrier()
	{
		// GregorianCalendar is lenient by default, so out-of-range fields roll over into the next
		// month or year instead of failing.
		return new GregorianCalendar(annee, mois - 1, jour);
	}

	private void setCalendrier(Calendar c)
	{
		setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public int getTypeVar()
	{
		return 24;
	}

	@Override
	public boolean isDate()
	{
		return true;
	}

	@Override
	public String getString()
	{
		return getChaineAnnee() + getChaineMois() + getChaineJour();
	}

	@Override
	public int getInt()
	{
		// getLong, getDouble and getBoolean are all derived from this day number.
		return ValueConverter.dateToDayNumber(annee, mois, jour);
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
		return getInt() != 0;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		// A numeric source is taken as a day number; anything else is parsed as AAAAMMJJ text.
		if (v.isNumerique())
		{
			Calendar c = Calendar.getInstance();
			c.setTime(ValueConverter.dayNumberToDate(v.getInt()));
			setCalendrier(c);
		}
		else
			setValeur(v.getString());
	}

	@Override
	public void setValeur(String valeur)
	{
		// Fields are stored as read, without checking, so a month of 13 is kept until estValide or
		// verifDate tests it.
		setDate(lire(valeur, 0, 4), lire(valeur, 4, 6), lire(valeur, 6, 8));
	}

	public int _getAnnee()
	{
		return annee;
	}

	public int _getMois()
	{
		return mois;
	}

	public int _getJour()
	{
		return jour;
	}

	public String getChaineAnnee()
	{
		return chiffres(annee, 4);
	}

	public String getChaineMois()
	{
		return chiffres(mois, 2);
	}

	public String getChaineJour()
	{
		return chiffres(jour, 2);
	}

	public void setAnneeSansVerif(int annee)
	{
		this.annee = annee;
	}

	public void setMoisSansVerif(int mois)
	{
		this.mois = mois;
	}

	public void setJourSansVerif(int jour)
	{
		this.jour = jour;
	}

	/**
	 * Change l'année ; le jour est ramené au dernier jour du mois s'il le dépasse (de même pour setMois et setJour).
	 */
	public void setAnnee(int annee)
	{
		this.annee = annee;
		ajusterJour();
	}

	public void setMois(int mois)
	{
		this.mois = mois;
		ajusterJour();
	}

	public void setJour(int jour)
	{
		this.jour = jour;
		ajusterJour();
	}

	private void ajusterJour()
	{
		// When the month is out of range the day is left alone, because there is no month length
		// to compare with. Otherwise the day is clamped to 1 through the month's length: day 31 in
		// month 4 becomes 30, and day 0 becomes 1.
		if (mois >= 1 && mois <= 12)
			jour = Math.max(1, Math.min(jour, new GregorianCalendar(annee, mois - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)));
	}

	public boolean isBissextile()
	{
		// Only annee matters here; the calendar instance just supplies the Gregorian leap-year
		// rule.
		return getCalendrier().isLeapYear(annee);
	}

	public boolean estValide()
	{
		return mois >= 1 && mois <= 12 && jour >= 1 && jour <= new GregorianCalendar(annee, mois - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * @param considerer19xy une année sur deux chiffres est une année 19xy.
	 * @throws NumberFormatException si la date n'est pas valide.
	 */
	public void verifDate(boolean considerer19xy)
	{
		// Year 5 becomes 1905; years of 100 and above are kept as they are.
		if (considerer19xy && annee < 100)
			annee += 1900;
		// The check runs after the year adjustment, so the corrected year decides February's
		// length.
		if (!estValide())
			throw new NumberFormatException(getString());
	}

	/**
	 * @return le rang du jour dans l'année (1 pour le 1er janvier).
	 */
	public int nbJourAnneeCourante()
	{
		return getCalendrier().get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * @return le jour de la semaine, de 1 (lundi) à 7 (dimanche).
	 */
	public int getNumeroJour()
	{
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); (d + 5) % 7 + 1 maps Monday, 2, to 1
		// and Sunday, 1, to 7.
		return (getCalendrier().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
	}

	public String getJourEnLettre()
	{
		// Names come from the default locale, and the weekday arrays are indexed by DAY_OF_WEEK
		// directly.
		return DateFormatSymbols.getInstance().getWeekdays()[getCalendrier().get(Calendar.DAY_OF_WEEK)];
	}

	public String getJourEnLettreSur3()
	{
		return DateFormatSymbols.getInstance().getShortWeekdays()[getCalendrier().get(Calendar.DAY_OF_WEEK)];
	}

	public String getMoisEnLettre()
	{
		// The month must be 1–12 here, because the months array is indexed from 0.
		return DateFormatSymbols.getInstance().getMonths()[mois - 1];
	}

	public String getMoisEnLettreSur3()
	{
		return DateFormatSymbols.getInstance().getShortMonths()[mois - 1];
	}

	/**
	 * Ajoute à la date des jours, des mois ou des années.
	 */
	public void opIncProp(EWDPropriete propriete, WDEntier nombre)
	{
		GregorianCalendar c = getCalendrier();
		// Any property other than year or month adds days. add carries over into the higher fields
		// and, for months or years, clamps the day to the end of the new month: day 31 plus one
		// month into a 30-day month gives 30.
		c.add(propriete == EWDPropriete.PROP_ANNEE ? Calendar.YEAR : propriete == EWDPropriete.PROP_MOIS ? Calendar.MONTH : Calendar.DAY_OF_MONTH, nombre.getInt());
		setCalendrier(c);
	}

	public void opDecProp(EWDPropriete propriete, WDEntier nombre)
	{
		// Subtraction is done as addition of the negated count.
		opIncProp(propriete, new WDEntier(-nombre.getInt()));
	}
}
