/*
 * Date and time functions: today's date, the current time, and formatting a time by substituting
 * its digit pairs into a mask.
 */
package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Fonctions natives de la catégorie Date et heure.
 */
public class WDAPIDate
{
	/**
	 * @return La date du jour ("AAAAMMJJ").
	 */
	public static WDDate dateSys()
	{
		return new WDDate();
	}

	/**
	 * @return L'heure courante ("HHMMSSCC", CC : centièmes).
	 */
	public static WDHeure heureSys()
	{
		return new WDHeure();
	}

	/**
	 * @param format Masque où HH, MM, SS et CC sont remplacés par les heures, minutes, secondes et centièmes ("HH:MM:SS").
	 */
	public static WDChaine heureVersChaine(WDObjet heure, String format)
	{
		final String h = new WDHeure(heure).getString();
		// h holds "HHMMSSCC", so "14302507" with the mask "HH:MM:SS" gives "14:30:25". The
		// replacements run one after another and insert only digits, so a later marker never
		// matches inserted text. Markers missing from the mask are simply skipped.
		return new WDChaine(format.replace("HH", h.substring(0, 2)).replace("MM", h.substring(2, 4)).replace("SS", h.substring(4, 6)).replace("CC", h.substring(6, 8)));
	}
}
