/*
 * Static helpers for WDDate, WDHeure, WDDuree and WDDateHeure values. They compute year/month/day
 * gaps, render dates, times and durations through character masks, shift milliseconds by time-zone
 * offsets, and convert weekday numbering between Calendar and a Monday=1 scheme. They also build
 * month, week and Easter dates. Mask tokens, message keys and prefixes are read by index from
 * decodedStrings, which is filled once at class load by passing each literal through
 * prepareEncodedChars and then decodeChars. Month and day names come from the WDProjet singleton's
 * lists, with WDMSG messages as the fallback; WDDate arguments are cloned unless they are internal
 * variables.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateHelper {
    /**
     * Month numbers run from 1 to 12, unlike Calendar.MONTH, which starts at 0.
     */
    public static final byte JANVIER = 1;
    public static final byte FEVRIER = 2;
    public static final byte MARS = 3;
    public static final byte AVRIL = 4;
    public static final byte MAI = 5;
    public static final byte JUIN = 6;
    public static final byte JUILLET = 7;
    public static final byte AOUT = 8;
    public static final byte SEPTEMBRE = 9;
    public static final byte OCTOBRE = 10;
    public static final byte NOVEMBRE = 11;
    public static final byte DECEMBRE = 12;
    /**
     * Weekdays use a Monday=1 … Sunday=7 numbering; toIsoDayOfWeek and toCalendarDayOfWeek convert
     * between it and Calendar's Sunday=1 numbering.
     */
    public static final byte DIMANCHE = 7;
    public static final byte LUNDI = 1;
    public static final byte MARDI = 2;
    public static final byte MERCREDI = 3;
    public static final byte JEUDI = 4;
    public static final byte VENDREDI = 5;
    public static final byte SAMEDI = 6;
    public static final int NB_JOUR_SEMAINE = 7;
    /**
     * Lookup table read by position in every method that needs a token, a message key or a prefix.
     * Each call site hard-codes its index, so reordering or inserting entries silently changes
     * what those methods match or print. The table is built during static initialisation, before
     * daysInMonth.
     */
    private static final String[] decodedStrings = {
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars("")),
    decodeChars(prepareEncodedChars(""))};

    /**
     * Returns the elapsed years, months and days between the two dates as an eight-character
     * YYYYMMDD string. The result is empty when either date is invalid, when pDateApres is before
     * pDateAvant, or when a part falls outside the checked ranges. Missing days are borrowed from
     * the month that precedes pDateApres's month.
     */
    public static final String getDateDifference(final WDDate pDateAvant,final WDDate pDateApres) {
    	final String difference;
    	if (!pDateAvant.estValide() || !pDateApres.estValide()) {
    		difference = "";
    	} else {
    		if (pDateApres.opInf(pDateAvant)) {
    			difference = "";
    		} else {
    			int annee = pDateApres._getAnnee() - pDateAvant._getAnnee();
    			int mois;
    			// If the later date's month comes earlier in the year, one year is borrowed. For
    			// example, from 2020-11 to 2021-02 gives annee 1-1=0 and mois 12-11+2=3.
    			if (pDateApres._getMois() >= pDateAvant._getMois()) {
    				mois = pDateApres._getMois() - pDateAvant._getMois();
    			} else {
    				annee--;
    				mois = 12 - pDateAvant._getMois() + pDateApres._getMois();
    			}
    			
    			int jour;
    			int temp;
    			if (pDateApres._getJour() >= pDateAvant._getJour()) {
    				jour = pDateApres._getJour() - pDateAvant._getJour();
    			} else {
    				// The borrow uses the length of the month before pDateApres; a January date
    				// wraps to December via temp=12. For 15 Jan to 10 Mar of a leap year: temp=2,
    				// so 29-15+10=24 days, and mois drops from 2 to 1.
    				temp = pDateApres._getMois() - 1;
    				if (temp == 0) {
    					temp = 12;
    				}
    				// Copy so the leap-year adjustment does not alter the shared table
    				final int[] nbJourParMois = daysInMonth.clone();
    				if (pDateApres.isBissextile()) {
    					nbJourParMois[1] = 29;
    				}
    				temp = nbJourParMois[temp - 1] - pDateAvant._getJour() + pDateApres._getJour();
    				// If no month is left to borrow, a year is borrowed instead. From 25 Mar 2020
    				// to 5 Mar 2021: annee 1, mois 0, and days 28-25+5=8 become 0 years, 11
    				// months, 8 days.
    				if (mois != 0) {
    					mois--;
    				} else {
    					annee--;
    					mois = 11;
    				}
    				jour = temp;
    			}
				// Only results that fit the four-digit year and two-digit month and day layout are
				// formatted; anything else yields an empty string.
				if (annee <= 9999 && (mois < 12 && jour < 31)) {
    				final StringBuffer tampon = new StringBuffer(8);
    				tampon.append(ValueConverter.padWithZeros(annee, 4));
    				tampon.append(ValueConverter.padWithZeros(mois, 2));
    				tampon.append(ValueConverter.padWithZeros(jour, 2));
    				difference = tampon.toString();
    			} else {
    				difference = "";
    			}
    		}
    	}
    	return (difference);
    }
    /**
     * Expands a date mask one position at a time. Runs of A/Y, D/J and M are matched on the
     * upper-cased copy and replaced by year, day or month text, while every other character is
     * copied from the original-case mask. A mask equal to decodedStrings[37] is replaced by the
     * project's date mask.
     */
    public static final String formatDate(final WDDate pDate,final String pMasque) {
    	pDate.verifDate(true);
    	final StringBuffer tampon = new StringBuffer("");
    	String masque = pMasque;
    	if (masque.equals(decodedStrings[37])) {
    		masque = WDProjet.getInstance().getFormatMasqueDate();
    	}
    	final String masqueMaj = masque.toUpperCase();
    	int i = 0;
    	// Scratch buffer filled with the current token letter; its first 4, 3, 2 or 1 characters
    	// give the repeated-letter run to test at position i.
    	final char[] optiNumFormat = new char[4];
    	char c;    	
    	for (int l = masque.length(); i < l;) {
            switch (c = masqueMaj.charAt(i)) {
            case 65: // 'A'
            case 89: // 'Y'
                Arrays.fill(optiNumFormat, c);
                // The longest run wins. YYYY emits the whole year string, YY emits its characters
                // 2 and 3 (2024 gives 24), and a single A or Y is copied literally.
                if (masqueMaj.indexOf(new String(optiNumFormat, 0, 4), i) == i) {
                    tampon.append(pDate.getChaineAnnee());
                    i += 4;
                } else if (masqueMaj.indexOf(new String(optiNumFormat, 0, 2), i) == i) {
                    tampon.append(pDate.getChaineAnnee().substring(2, 4));
                    i += 2;
                } else {
                    tampon.append(masque.charAt(i));
                    i++;
                }
                break;

            case 68: // 'D'
            case 74: // 'J'
                Arrays.fill(optiNumFormat, c);
                // Four letters give the full day name, three give the three-letter name, and two
                // give the padded day number.
                if (masqueMaj.indexOf(new String(optiNumFormat, 0, 4), i) == i) {
                    tampon.append(pDate.getJourEnLettre());
                    i += 4;
                } else if (masqueMaj.indexOf(new String(optiNumFormat, 0, 3), i) == i) {
                    tampon.append(pDate.getJourEnLettreSur3());
                    i += 3;
                } else if (masqueMaj.indexOf(new String(optiNumFormat, 0, 2), i) == i) {
                    tampon.append(pDate.getChaineJour());
                    i += 2;
                } else if (masque.indexOf(new String(optiNumFormat, 0, 1), i) == i) {
                    tampon.append(pDate._getJour());
                    i++;
                } else {
                    tampon.append(masque.charAt(i));
                    i++;
                }
                break;

            case 77: // 'M'
            	// Month tokens are tried in the order of decodedStrings entries 40, 39 and 25, and
            	// each match advances i by the width it consumed.
            	if (masqueMaj.indexOf(decodedStrings[40], i) == i) {
                    tampon.append(pDate.getMoisEnLettre());
                    i += 4;
                } else if (masqueMaj.indexOf(decodedStrings[39], i) == i) {
                    tampon.append(pDate.getMoisEnLettreSur3());
                    i += 3;
                } else if (masqueMaj.indexOf(decodedStrings[25], i) == i) {
                    tampon.append(pDate.getChaineMois());
                    i += 2;
                } else if (masque.indexOf("", i) == i) {
                    tampon.append(pDate._getMois());
                    i++;
                } else {
                    tampon.append(masque.charAt(i));
                    i++;
                }
                break;

            // Any character that is not a token letter, such as separators, is copied unchanged
            // from the original-case mask.
            default:
                tampon.append(masque.charAt(i));
                i++;
                break;
            }
        }

        return tampon.toString();
    }


    /**
     * Renders pDate2 minus pDate1 as a sign, days on 7 digits, and hours, minutes, seconds and
     * hundredths on 2 digits each. For a negative gap, each component is multiplied by -1 so the
     * padded parts print as magnitudes. For example, 1 day, 2 h, 3 min, 4 s and 5 hundredths gives
     * +000000102030405.
     */
    public static String formatDateTimeDifference(final WDDateHeure pDate1,final WDDateHeure pDate2) {
    	final long nbMillisecondes = pDate2.getNbMillisecondesDepuisOrigine() - pDate1.getNbMillisecondesDepuisOrigine();
    	final WDDuree duree = new WDDuree(nbMillisecondes);
    	final StringBuffer tampon = new StringBuffer(16);
    	int signe = 1;
    	if (duree.isDureeNegative()) {
    		signe = -1;
    		tampon.append('-');
    	} else {
    		tampon.append('+');
    	}
    	tampon.append(ValueConverter.padWithZeros(duree._getJour() * signe, 7));
    	tampon.append(ValueConverter.padWithZeros(duree._getHeure() * signe, 2));
    	tampon.append(ValueConverter.padWithZeros(duree._getMinute() * signe, 2));
    	tampon.append(ValueConverter.padWithZeros(duree._getSeconde() * signe, 2));
    	tampon.append(ValueConverter.padWithZeros(duree._getCentiemeSeconde() * signe, 2));
        return tampon.toString();
    }

    /**
     * Walks pMasque with a character iterator. '+' emits '-' only for negative durations, and J
     * prints the day count unpadded. H, M, S and L runs print padded fields, and all other
     * characters are copied. Every component is multiplied by mult so a negative duration prints
     * magnitudes.
     */
    public static final String formatDuration(final WDDuree duration,final String pMasque) {
        final StringBuffer s = new StringBuffer("");
        int mult = 1;
        if (duration.isDureeNegative()) {
        	mult = -1;
        }
        final StringCharacterIterator sit = new StringCharacterIterator(pMasque);
        // The loop stops when the iterator index reaches the end, so every branch must advance it
        // through next() or setIndex, or it would repeat forever.
        for (char c = sit.first(); sit.getIndex() < sit.getEndIndex();) {
            char currentChar;
            switch (currentChar = c) {
            case 43: // '+'
                if (mult < 0) {
                	s.append('-');
                }
                c = sit.next();
                break;

            case 74: // 'J'
                s.append(duration._getJour() * mult);
                c = sit.next();
                break;

            case 72: // 'H'
            	// Only a match of entry 33 at the current index counts as the hour token; a lone H
            	// is copied literally and the iterator moves one character.
            	if (pMasque.indexOf(decodedStrings[33], sit.getIndex()) == sit.getIndex()) {
                    s.append(ValueConverter.padWithZeros(duration._getHeure() * mult, 2));
                    c = sit.setIndex(sit.getIndex() + 2);
                } else {
                    s.append(currentChar);
                    c = sit.next();
                }
                break;

            case 76: // 'L'
                // Entry 31 (three-digit milliseconds) is tried before entry 30 (two-digit
                // hundredths); a single L prints tenths of a second without padding.
                if (pMasque.indexOf(decodedStrings[31], sit.getIndex()) == sit.getIndex()) {
                    s.append(ValueConverter.padWithZeros(duration._getMilliSeconde() * mult, 3));
                    c = sit.setIndex(sit.getIndex() + 3);
                } else if (pMasque.indexOf(decodedStrings[30], sit.getIndex()) == sit.getIndex()) {
                    s.append(ValueConverter.padWithZeros(duration._getCentiemeSeconde() * mult, 2));
                    c = sit.setIndex(sit.getIndex() + 2);
                } else {
                    s.append(String.valueOf(duration._getDixiemeSeconde() * mult));
                    c = sit.next();
                }
                break;

            case 77: // 'M'
                if (pMasque.indexOf(decodedStrings[25], sit.getIndex()) == sit.getIndex()) {
                    s.append(ValueConverter.padWithZeros(duration._getMinute() * mult, 2));
                    c = sit.setIndex(sit.getIndex() + 2);
                } else {
                    s.append(currentChar);
                    c = sit.next();
                }
                break;

            case 83: // 'S'
                if (pMasque.indexOf(decodedStrings[32], sit.getIndex()) == sit.getIndex()) {
                    s.append(ValueConverter.padWithZeros(duration._getSeconde() * mult, 2));
                    c = sit.setIndex(sit.getIndex() + 2);
                } else {
                    s.append(currentChar);
                    c = sit.next();
                }
                break;

            default:
                s.append(currentChar);
                c = sit.next();
                break;
            }
        } 

        return s.toString();
    }


    /**
     * Fills a time mask through successive StringUtils.replace calls: the 12-hour marker first,
     * then hours, minutes, seconds, and at most two millisecond digits. A null or empty mask
     * returns an empty string. A mask equal to decodedStrings[37] is replaced by the project's
     * time mask.
     */
    public static final String formatTime(final WDHeure heure,String s) {
        // Limits the sub-second part to two characters, so a three-character millisecond string
        // contributes only its first two.
        final int imin = Math.min(heure.getChaineMilliseconde().length(), 2);
        String s2;
        if (s == null || s.equals("")) {
        	s2 = "";
        } else {
        	if (s.equals(decodedStrings[37])) {
        		s = WDProjet.getInstance().getFormatMasqueHeure();
        	}
        	int h = heure._getHeure();
        	String s3 = decodedStrings[34];
        	// When the mask holds entry 38, hours switch to 12-hour form. 13 becomes 1 with entry
        	// 36, 12 stays 12 with entry 36, and 0 becomes 12 with entry 34 left in place.
        	if (s.toUpperCase().indexOf(decodedStrings[38]) >= 0) {
        		if (h >= 12) {
        			s3 = decodedStrings[36];
        			h = h <= 12 ? h : h - 12;
        		} else if (h == 0) {
        			h = 12;
        		}
        		s = StringUtils.replace(s, decodedStrings[38], s3, true);
        	}
        	// By this point h is already in 12-hour form if the marker was present, and it is
        	// padded to two digits.
        	s = StringUtils.replace(s, decodedStrings[33], ValueConverter.padWithZeros(h, 2), true);
        	s = StringUtils.replace(s, decodedStrings[25], heure.getChaineMinute(), true);
        	s = StringUtils.replace(s, decodedStrings[32], heure.getChaineSeconde(), true);
        	s = StringUtils.replace(s, decodedStrings[35], heure.getChaineMilliseconde().substring(0, imin), true);
        	s2 = s;
        }
        return s2;
    }

    public static int differenceHeures(final WDHeure pHeure1,final WDHeure pHeure2) {
    	// The result is pHeure2's integer value minus pHeure1's, in whatever unit
    	// WDHeure.getValeur uses.
    	return pHeure2.getValeur().getInt() - pHeure1.getValeur().getInt();
    }

    /**
     * Finds the last occurrence of pStringToFound in the pattern pChaineDate and cuts the same
     * span out of pDateOriginale, clipped to its length. For example, pattern DD/MM/YY with
     * original 12/05/24 gives 24. The result is empty if the token is absent or starts past the
     * original's end.
     */
    public static final String extractLastMatch(final String pDateOriginale,final String pChaineDate,final String pStringToFound) {
        String temp = "";
        final int nIndexPattern = pChaineDate.lastIndexOf(pStringToFound);
        if (nIndexPattern != -1) {
            temp = "";
            if (nIndexPattern < pDateOriginale.length()) {
                if (nIndexPattern + pStringToFound.length() < pDateOriginale.length()) {
                    temp = pDateOriginale.substring(nIndexPattern, nIndexPattern + pStringToFound.length());
                } else {
                    temp = pDateOriginale.substring(nIndexPattern, pDateOriginale.length());
                }
            }
            // For tokens equal to entry 3 or entry 1, a value of 50 or less gets entry 2 as a
            // prefix and a larger value gets entry 0.
            if (pStringToFound.compareTo(decodedStrings[3]) == 0 || pStringToFound.compareTo(decodedStrings[1]) == 0) {
                if (ValueConverter.parseInt(temp) <= 50) {
                    temp = decodedStrings[2] + temp;
                } else {
                    temp = decodedStrings[0] + temp;
                }
            }
        }
        return temp;
    }
    public static final boolean isDateFormatMask(final String masque) {
    	// The double negation reduces to three conditions that must all hold. First, entry 23 or
    	// 26 occurs, or the mask fully matches the regex in entry 28 or 27. Second, entry 25
    	// occurs. Third, entry 29 or entry 24 occurs.
    	return !(!((masque.lastIndexOf(decodedStrings[23]) != -1) || masque.matches(decodedStrings[28]) || (masque.lastIndexOf(decodedStrings[26]) != -1) || masque.matches(decodedStrings[27])) || (masque.indexOf(decodedStrings[25]) == -1) || ((masque.indexOf(decodedStrings[29]) == -1) && (masque.indexOf(decodedStrings[24]) == -1)));
    }
    /**
     * Adds the zone offset and the DST offset in force at the given instant, using the default
     * zone when pTZ is null. In a zone at UTC+1 with DST active, 0 becomes
     * 0+3600000+3600000=7200000.
     */
    public static final long toLocalMillis(final long pNumTimeZone,final TimeZone pTZ) {
    	final Calendar calendar;
    	if (pTZ != null) {
    		calendar = Calendar.getInstance(pTZ);
    	} else {
    		calendar = Calendar.getInstance();
    	}
    	calendar.setTimeInMillis(pNumTimeZone);
    	final int DSTOffset = calendar.get(Calendar.DST_OFFSET);
    	return pNumTimeZone + DSTOffset + calendar.get(Calendar.ZONE_OFFSET);
    }

    /**
     * Subtracts the zone and DST offsets looked up at pNumTimeZone itself. Near a DST change, this
     * lookup can differ from the one made for the instant that toLocalMillis started from.
     */
    public static final long fromLocalMillis(final long pNumTimeZone,final TimeZone pTZ) {
    	final Calendar calendar;
    	if (pTZ != null) {
    		calendar = Calendar.getInstance(pTZ);
    	} else {
    		calendar = Calendar.getInstance();
    	}
    	calendar.setTimeInMillis(pNumTimeZone);
    	final int DSTOffset = calendar.get(Calendar.DST_OFFSET);
    	return pNumTimeZone - (DSTOffset + calendar.get(Calendar.ZONE_OFFSET));
    }

    public static final int getCurrentMonth() {
    	// Takes the month of a WDDate built with the no-argument constructor.
    	final WDDate d = new WDDate();
    	return d._getMois();
    }

    public static final int getCurrentYear() {
    	final WDDate d = new WDDate();
    	return d._getAnnee();
    }

    public static final int increment(final int i) {
    	return i + 1;
    }
    public static final int decrement(final int i) {
    	return i - 1;
    }
    public static final int differenceDates(final WDDate d1,final WDDate d2) {
    	// Returns d2 minus d1 in WDDate's integer form, so swapping the arguments flips the sign.
    	return d2.getInt() - d1.getInt();
    }
    public static final String getCurrentDate() {
    	return ValueConverter.formatDateDefault(new Date());
    }

    public static final String getCurrentDateCompact() {
    	// Keeps only the first eight characters of the compact format.
    	return ValueConverter.formatDateCompact(new Date()).substring(0, 8);
    }
    public static final String getCurrentDateFormatted() {
    	return ValueConverter.formatDate(new Date());
    }

    /**
     * Rejects months outside 1..12 through WDErreurManager. It then sets day 31 whatever the
     * month, leaving shorter months to however WDDate.setJour handles 31.
     */
    public static final WDDate createLastDayOfMonth(final int pAnnee,final int pMois) {
    	if (pMois < 1 || pMois > 12) {
    		WDErreurManager.throwMessages(new String[] {WDMSG.formatMessage(decodedStrings[41])});
    	}
    	final WDDate result = (WDDate) AllocationFactory.createByType(24);
    	result.setAnnee(pAnnee);
    	result.setMois(pMois);
    	result.setJour(31);
    	return result;
    }
    /**
     * Uses the same month check as createLastDayOfMonth, but fixes the day at 1.
     */
    public static final WDDate createFirstDayOfMonth(final int pAnnee,final int pMois) {
    	if (pMois < 1 || pMois > 12) {
    		WDErreurManager.throwMessages(new String[] {WDMSG.formatMessage(decodedStrings[41])});
    	}
    	final WDDate result = (WDDate) AllocationFactory.createByType(24);
    	result.setAnnee(pAnnee);
    	result.setMois(pMois);
    	result.setJour(1);
    	return result;
    }
    /**
     * Finds the first day of week pNumSem by offsetting from 1 January of pAnnee. Without pLundi,
     * week 1 starts on the first Monday on or after 1 January. With pLundi, a year starting
     * Tuesday to Thursday reaches back into late December. For example, if 1 January is a
     * Wednesday and pLundi is set, week 1 gives -2 (30 December) and week 3 gives 12 (13 January).
     */
    public static final WDDate getWeekStartDate(final int pNumSem,final int pAnnee,final boolean pLundi) {
    	final Calendar calendar = Calendar.getInstance();
    	calendar.set(Calendar.YEAR, pAnnee);
    	calendar.set(Calendar.DAY_OF_YEAR, 1);
    	int jour = 0;
    	switch (calendar.get(Calendar.DAY_OF_WEEK)) {
        case Calendar.SUNDAY:
        	jour = 1;
        	break;
        // The numeric labels 2, 3 and 5 are Calendar.MONDAY, TUESDAY and THURSDAY.
        case 2:
            jour = 0;
            break;
        case 3:
        	jour = 6;
        	if (pLundi) {
        		jour = -1;
        	}
        	break;
        case Calendar.WEDNESDAY:
        	jour = 5;
        	if (pLundi) {
        		jour = -2;
        	}
        	break;
        case 5:
        	jour = 4;
        	if (pLundi) {
        		jour = -3;
        	}
        	break;
        case Calendar.FRIDAY:
        	jour = 3;
        	break;
        case Calendar.SATURDAY:
        	jour = 2;
    	}
    	// Each later week adds seven days; Calendar.add rolls across year boundaries in either
    	// direction.
    	jour += (pNumSem - 1) * 7;
    	calendar.add(Calendar.DAY_OF_YEAR, jour);
    	return (WDDate) AllocationFactory.createByTypeNamed(24, ValueConverter.formatDate(calendar.getTime()));
    }
    /**
     * Maps Calendar's Sunday=1 … Saturday=7 numbering to Monday=1 … Sunday=7. Any value other than
     * Monday to Saturday, out-of-range input included, yields DIMANCHE.
     */
    public static final byte toIsoDayOfWeek(final int pJSemJava) {
    	byte result = 0; 
    	switch (pJSemJava) {
    	case Calendar.MONDAY:
    		result = LUNDI;
    		break;
    	case Calendar.TUESDAY:
    		result = MARDI;
    		break;
    	case Calendar.WEDNESDAY:
    		result = MERCREDI;
    		break;
    	case Calendar.THURSDAY:
    		result = JEUDI;
    		break;
    	case Calendar.FRIDAY:
    		result = VENDREDI;
    		break;
    	case Calendar.SATURDAY:
    		result = SAMEDI;
    		break;
    	default:
    		result = DIMANCHE;
    	}
    	return result;
    }
    /**
     * The inverse mapping of toIsoDayOfWeek; any value other than 1 to 6 yields Calendar.SUNDAY.
     */
    public static final int toCalendarDayOfWeek(final int pJSemIso) {
    	int result = 0; 
    	switch (pJSemIso) {
    	case LUNDI:
    		result = Calendar.MONDAY;
    		break;
    	case MARDI:
    		result = Calendar.TUESDAY;
    		break;
    	case MERCREDI:
    		result = Calendar.WEDNESDAY;
    		break;
    	case JEUDI:
    		result = Calendar.THURSDAY;
    		break;
    	case VENDREDI:
    		result = Calendar.FRIDAY;
    		break;
    	case SAMEDI:
    		result = Calendar.SATURDAY;
    		break;
    	default:
    		result = Calendar.SUNDAY;
    	}
    	return result;
    }
    /**
     * Returns element pNumMois-1 of the project's month list when that list exists and is long
     * enough; otherwise it returns a WDMSG message keyed by a table entry. Any pNumMois outside
     * 1..11, such as 0 or 13, takes the twelfth-month branch.
     */
    public static final String getMonthName(final int pNumMois) {
    	final String moisAnnee = WDProjet.getInstance().getMoisAnnee();
    	String[] tableau;
    	if (moisAnnee != null) {
    		tableau = StringUtils.splitList(moisAnnee);
    	} else {
    		tableau = null;
    	}
        String chaine;
        switch (pNumMois) {
        case 1: // '\001'
            chaine = (tableau != null) && (tableau.length >= 1) ? tableau[0] : WDMSG.formatMessage2(decodedStrings[14]);
            break;

        case 2: // '\002'
            chaine = (tableau != null) && (tableau.length >= 2) ? tableau[1] : WDMSG.formatMessage2(decodedStrings[19]);
            break;

        case 3: // '\003'
            chaine = (tableau != null) && (tableau.length >= 3) ? tableau[2] : WDMSG.formatMessage2(decodedStrings[18]);
            break;

        case 4: // '\004'
            chaine = (tableau != null) && (tableau.length >= 4) ? tableau[3] : WDMSG.formatMessage2(decodedStrings[21]);
            break;

        case 5: // '\005'
            chaine = (tableau != null) && (tableau.length >= 5) ? tableau[4] : WDMSG.formatMessage2(decodedStrings[16]);
            break;

        case 6: // '\006'
            chaine = (tableau != null) && (tableau.length >= 6) ? tableau[5] : WDMSG.formatMessage2(decodedStrings[13]);
            break;

        case 7: // '\007'
            chaine = (tableau != null) && (tableau.length >= 7) ? tableau[6] : WDMSG.formatMessage2(decodedStrings[20]);
            break;

        case 8: // '\b'
            chaine = (tableau != null) && (tableau.length >= 8) ? tableau[7] : WDMSG.formatMessage2(decodedStrings[15]);
            break;

        case 9: // '\t'
            chaine = (tableau != null) && (tableau.length >= 9) ? tableau[8] : WDMSG.formatMessage2(decodedStrings[22]);
            break;

        case 10: // '\n'
            chaine = (tableau != null) && (tableau.length >= 10) ? tableau[9] : WDMSG.formatMessage2(decodedStrings[12]);
            break;

        case 11: // '\013'
            chaine = (tableau != null) && (tableau.length >= 11) ? tableau[10] : WDMSG.formatMessage2(decodedStrings[17]);
            break;

        default:
            chaine = (tableau != null) && (tableau.length >= 12) ? tableau[11] : WDMSG.formatMessage2(decodedStrings[11]);
            break;
        }
        return chaine;
    }

    /**
     * Works like getMonthName, but a number outside 1..7 returns an empty string instead of a
     * default name.
     */
    public static final String getDayName(final int pNumJour) {
    	final String jourSemaine = WDProjet.getInstance().getJourSemaine();
    	String[] tableau;
    	if (jourSemaine != null) {
    		tableau = StringUtils.splitList(jourSemaine);
    	} else {
    		tableau = null;
    	}
        String chaine;
        switch (pNumJour) {
        case 1: // '\001'
        	chaine = (tableau != null) && (tableau.length >= 1) ? tableau[0] : WDMSG.formatMessage2(decodedStrings[9]);
            break;

        case 2: // '\002'
        	chaine = (tableau != null) && (tableau.length >= 2) ? tableau[1] : WDMSG.formatMessage2(decodedStrings[10]);
            break;

        case 3: // '\003'
        	chaine = (tableau != null) && (tableau.length >= 3) ? tableau[2] : WDMSG.formatMessage2(decodedStrings[6]);
            break;

        case 4: // '\004'
        	chaine = (tableau != null) && (tableau.length >= 4) ? tableau[3] : WDMSG.formatMessage2(decodedStrings[5]);
            break;

        case 5: // '\005'
        	chaine = (tableau != null) && (tableau.length >= 5) ? tableau[4] : WDMSG.formatMessage2(decodedStrings[4]);
            break;

        case 6: // '\006'
        	chaine = (tableau != null) && (tableau.length >= 6) ? tableau[5] : WDMSG.formatMessage2(decodedStrings[8]);
            break;

        case 7: // '\007'
        	chaine = (tableau != null) && (tableau.length >= 7) ? tableau[6] : WDMSG.formatMessage2(decodedStrings[7]);
            break;

        default:
        	chaine = "";
            break;
        }
        return chaine;
    }
    public static final String getAbbreviatedDayName(final int pNumJour) {
        String jourSemaine = getDayName(pNumJour);
        // Cuts the day name to its first three characters; shorter names are returned whole.
        if (jourSemaine.length() > 3) {
        	jourSemaine = jourSemaine.substring(0, 3) + "";
        }
        return jourSemaine;
    }
    public static final String getAbbreviatedMonthName(final int pNumMois) {
        String moisAnnee = getMonthName(pNumMois);
        // When the current language is 5, months 6 and 7 keep four characters; in all other cases
        // names are cut to three.
        if ((WDProjet.getInstance().getLangueCourante() == 5) && ((pNumMois == 6) || (pNumMois == 7))) {
            if (moisAnnee.length() > 4) {
            	moisAnnee = moisAnnee.substring(0, 4) + "";
            }
        } else if (moisAnnee.length() > 3) {
        	moisAnnee = moisAnnee.substring(0, 3) + "";
        }
        return moisAnnee;
    }

    public static final String getDayInitial(final int pNumJour) {
        String jourSemaine = getDayName(pNumJour);
        // Keeps only the first character; an empty name stays empty.
        if (jourSemaine.length() > 1) {
        	jourSemaine = jourSemaine.substring(0, 1);
        }
        return jourSemaine;
    }
    public static final WDDate startOfMonth(final WDDate pDate) {
        final WDDate p;
        // A date that is not an internal variable is cloned, so the caller's object is untouched;
        // an internal variable is modified in place and returned.
        if (!pDate.isVariableInterne()) {
            p = (WDDate) pDate.getClone();
        } else {
            p = pDate;
        }
        p.setJour(1);
        return p;
    }
    public static final WDDate endOfMonth(final fr.pcsoft.wdjava.framework.WDDate pDate) {
        final WDDate p;
        if (!pDate.isVariableInterne()) {
            p = (WDDate) pDate.getClone();
        } else {
            p = pDate;
        }
        // Day 31 is set whatever the month, leaving WDDate.setJour to settle shorter months.
        p.setJour(31);
        return p;
    }

    public static final WDDate startOfWeek(final WDDate pDate) {
        final WDDate p;
        if (!pDate.isVariableInterne()) {
            p = (WDDate) pDate.getClone();
        } else {
            p = pDate;
        }
        // Moving back by weekday number minus one lands on weekday 1. For example, number 3 steps
        // back 2 days.
        final int iJSem = p.getNumeroJour();
        p.opDecProp(fr.pcsoft.wdjava.framework.EWDPropriete.PROP_JOUR,new fr.pcsoft.wdjava.framework.WDEntier(iJSem - 1));
        return p;
    }

    public static final WDDate endOfWeek(final fr.pcsoft.wdjava.framework.WDDate pDate) {
        final WDDate p;
        if (!pDate.isVariableInterne()) {
            p = (WDDate) pDate.getClone();
        } else {
            p = pDate;
        }
        final int iJSem = p.getNumeroJour();
        // Moving forward by 7 minus the weekday number lands on weekday 7. For example, number 3
        // steps forward 4 days.
        p.opIncProp(fr.pcsoft.wdjava.framework.EWDPropriete.PROP_JOUR,new fr.pcsoft.wdjava.framework.WDEntier(7 - iJSem));
        return p;
    }

    public static final boolean isValidDateString(final WDDate pDate) {
        // The string form must be exactly eight characters before estValide is consulted at all.
        return pDate.getString().length() != 8 ? false : pDate.estValide();
    }
    /**
     * Computes Easter Sunday for years 1584 to 9999 and returns {year, month, day} with month 3 or
     * 4; other years give null. Worked through for 2024: i=11, j=21, i2=3, k=1, l=2517, i3=19,
     * m=25, and n=7-2542%7+25=31, giving 31 March.
     */
    static short[] computeEasterDate(final int annee) {
        final short[] result;
        if (annee > 1583 && annee <= 9999) {
            final int i = annee % 19 + 1;
            final int j = annee / 100 + 1;
            final int i2 = (j * 3) / 4 - 12;
            final int k = (j * 8 + 5) / 25 - 5;
            final int l = (annee * 5) / 4 - i2 - 10;
            final int i3 = ((20 + 11 * i + k) - i2) % 30;
            int iF = i3 != 25 || i <= 11 ? i3 : i3 + 1;
            final int j2 = (iF != 24 ? iF : iF + 1);
            final int m = 44 - j2;
            final int k2 = m >= 21 ? m : m + 30;
            final int n = 7 - (k2 + l) % 7 + k2;
            final short[] tampon = new short[3];
            // An n above 31 spills into April, so n=33 becomes 2 April.
            if (n > 31) {
            	tampon[1] = 4;
            	tampon[2] = (short) (n - 31);
            } else {
            	tampon[1] = 3;
            	tampon[2] = (short) n;
            }
            tampon[0] = (short) annee;
            result = tampon;
        } else {
        	result = null;
        }
        return result;
    }

    /**
     * Formats computeEasterDate's result as an eight-character year, month, day string, such as
     * 20240331 for 2024; years outside the supported range give an empty string.
     */
    public static String getEasterDateString(final int annee) {
        final String temp;
        final int intForPaque=2;
        final short[] fixedDate = computeEasterDate(annee);
        if (fixedDate == null) {
        	temp = "";
        } else {
            final StringBuffer tampon = new StringBuffer(8);
            tampon.append(fixedDate[0]);
            tampon.append(ValueConverter.padWithZeros(fixedDate[1],intForPaque));
            tampon.append(ValueConverter.padWithZeros(fixedDate[2],2));
            temp = tampon.toString();
        }
        return temp;
    }

    /**
     * Only a one-character input has its character XORed with 0x66 here; longer input passes
     * through unchanged to decodeChars.
     */
    private static char[] prepareEncodedChars(String pString) {
        char[] chars = pString.toCharArray();
        if (chars.length == 1) chars[0] = (char) (chars[0]^0x66);
        return chars;
    }

    // XORs each character with a five-character repeating key
    private static String decodeChars(char[] pString) {
        int l = pString.length;
        for(int i=0;l>i;i++) {
            char c = pString[i];
            switch(i%5) {
                case 0:pString[i] = (char) (0x46^c);
                    break;
                case 1:pString[i] = (char) (0x6a^c);
                    break;
                case 2:pString[i] = (char) (0x6a^c);
                    break;
                case 3:pString[i] = (char) (0x17^c);
                    break;
                default:pString[i] = (char) (0x66^c);
            }
        }
        // Interning makes decoded strings with equal contents share one instance.
        return (new String(pString)).intern();
    }
	
	/**
	 * Non-leap month lengths from January to December, indexed from 0; only getDateDifference
	 * reads them, through a clone.
	 */
	private static final int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    public static String ms_strDateDefaut = null;
    public static String ms_strHeureDefaut = null;

}
