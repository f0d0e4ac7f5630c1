/*
 * Keeps a class-wide set of date rules built from short codes and tests dates against them.
 * addRule picks a matcher type from the code's length, and for two-character codes from which of
 * five constants it equals, then adds it to a lazily created HashSet. matchesRules wraps a valid
 * WDDate in a PackedDate and asks each rule until one accepts it. Separately, a per-year table of
 * five month/day pairs derived from DateHelper.computeEasterDate is kept in static fields,
 * recomputed only when the year changes, and read by package code through updateCachedDates and
 * getCachedDates. clearRules, addRule and matchesAnyRule lock on the class.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.Array;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;

public class DateRules {
    /**
     * Kind codes handed to HolidayMatcher; addRule picks one by which two-character constant the
     * rule equals.
     */
    private static final int KIND_THREE = 3;
    private static final int KIND_FOUR = 4;
    private static final int KIND_ZERO = 0;
    private static final int KIND_TWO = 2;
    private static final int KIND_ONE = 1;

    /**
     * Decoded once at class initialisation: index 0 is the message for WDMSG.formatMessage, 3 is
     * the pattern six-character rules must match, and 1, 2, 4, 5 and 6 are the two-character rule
     * codes.
     */
    private static final String[] strings = {prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString("")), prepareChars(decodeString(""))};

    /**
     * Null until the first addRule; clearRules empties the set but keeps it, so only a class that
     * never had a rule added reaches the throwOnNull message.
     */
    private static HashSet rules = null;

    /**
     * Year whose values are in cachedDates, or -1 before any table has been computed.
     */
    private static short cachedDay = -1;

    /**
     * A short[5][2] of month/day pairs, row 0 being the reference date; null before computation or
     * when no reference date was returned.
     */
    private static short[][] cachedDates = null;

    public static synchronized void clearRules() {
        if (rules != null) {
            rules.clear();
        }
    }

    /**
     * Does nothing when the year is already cached. The array is allocated once and then
     * overwritten in place, so a reference taken from getCachedDates sees the new year's values.
     */
    private static final void computeCachedDates(int year) {
        if (year != cachedDay) {
            short[] easterInfo = DateHelper.computeEasterDate(year);
            if (easterInfo != null) {
                if (cachedDates == null) {
                    int[] shape = {5, 2};
                    cachedDates = (short[][]) Array.newInstance(Short.TYPE, shape);
                }
                cachedDates[0][0] = easterInfo[1];
                cachedDates[0][1] = easterInfo[2];
                GregorianCalendar cal = ValueConverter.getCalendar();
                // The cal.add calls on field 6 (DAY_OF_YEAR) are cumulative, so from a reference
                // day D row 4 holds D-2, row 2 D+1, row 1 D+39 and row 3 D+50, month and year
                // rolling over as needed.
                cal.set(year, DateHelper.decrement(easterInfo[1]), easterInfo[2]);
                // each entry holds the month and day at a fixed day offset from the reference date
                cal.add(6, -2);
                cachedDates[4][0] = (short) DateHelper.increment(cal.get(2));
                cachedDates[4][1] = (short) cal.get(5);
                cal.add(6, 3);
                cachedDates[2][0] = (short) DateHelper.increment(cal.get(2));
                cachedDates[2][1] = (short) cal.get(5);
                cal.add(6, 38);
                cachedDates[1][0] = (short) DateHelper.increment(cal.get(2));
                cachedDates[1][1] = (short) cal.get(5);
                cal.add(6, 11);
                cachedDates[3][0] = (short) DateHelper.increment(cal.get(2));
                cachedDates[3][1] = (short) cal.get(5);
                // The year is recorded only after all five rows are written.
                cachedDay = (short) year;
                return;
            }
            // No reference date: the table is dropped and cachedDay keeps its previous year.
            cachedDates = null;
        }
    }

    /**
     * The rule must be non-null, since its length is read first. Lengths 2, 4, 6 and 8 map to
     * HolidayMatcher, ShortPairMatcher, TriplePartMatcher and DateValidator; other lengths,
     * unknown two-character codes and six-character rules failing the pattern are ignored without
     * error.
     */
    public static final synchronized void addRule(String rule) {
        int kind;
        if (rules == null) {
            rules = new HashSet();
        }
        switch (rule.length()) {
            case 2:
                if (rule.equals(strings[4])) {
                    kind = KIND_ZERO;
                } else if (rule.equals(strings[6])) {
                    kind = KIND_TWO;
                } else if (rule.equals(strings[2])) {
                    kind = KIND_ONE;
                } else if (rule.equals(strings[1])) {
                    kind = KIND_THREE;
                } else if (rule.equals(strings[5])) {
                    kind = KIND_FOUR;
                } else {
                    kind = -1;
                }
                if (kind >= 0) {
                    rules.add(new HolidayMatcher(rule, kind));
                    return;
                }
                return;
            case 4:
                rules.add(new ShortPairMatcher(rule));
                return;
            case 6:
                if (rule.matches(strings[3])) {
                    rules.add(new TriplePartMatcher(rule));
                    return;
                }
                return;
            case 8:
                rules.add(new DateValidator(rule));
                return;
            default:
                return;
        }
    }

    /**
     * Not locked itself; the scan is locked in matchesAnyRule. An invalid date gives false, and so
     * does an empty rule set.
     */
    public static boolean matchesRules(WDDate date, boolean throwOnNull) {
        if (rules == null) {
            if (throwOnNull) {
                WDErreurManager.throwMessage(WDMSG.formatMessage(strings[0]));
            }
        } else if (date.estValide()) {
            return matchesAnyRule(new PackedDate(date));
        }
        return false;
    }

    /**
     * Holds the class lock for the whole scan, so addRule and clearRules wait until it ends; the
     * first accepting rule ends the scan.
     */
    public static synchronized boolean matchesAnyRule(PackedDate date) {
        if (rules != null) {
            Iterator ruleIter = rules.iterator();
            while (ruleIter.hasNext()) {
                if (((PatternMatcher) ruleIter.next()).matches(date)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Package entry point to refresh the per-year table before reading it.
     */
    static void updateCachedDates(int year) {
        computeCachedDates(year);
    }

    /**
     * Returns the live array itself, or null when no table is available.
     */
    static short[][] getCachedDates() {
        return cachedDates;
    }

    // XOR-decodes the characters with a five-value rotating key
    private static String prepareChars(char[] wChars) {
        int iLenChr = wChars.length;
        for (int n = 0; iLenChr > n; ++n) {
            char ch = wChars[n];
            int key;
            switch (n % 5) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 91;
                    break;
            }
            wChars[n] = (char) (key ^ ch);
        }
        return new String(wChars).intern();
    }

    /**
     * Only a one-character input is XORed here; longer inputs are returned as is and decoded by
     * prepareChars alone.
     */
    private static char[] decodeString(String encodedStr) {
        char[] wChars = encodedStr.toCharArray();
        if (wChars.length == 1) {
            int i = 0;
            wChars[i] = (char) (wChars[i] ^ 0x5b);
        }
        return wChars;
    }

}
