/*
 * Packs a date into one long: day in bits 0–7, month 8–15, year 16–31, a day number 32–39 and the
 * week of the month 40–47, built from a WDDate or a Calendar. Getters unpack each field.
 * Comparison, equality, hashing and toKey use only day, month and year, so dates differing only in
 * the upper fields compare equal.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.WDDate;

import java.util.Calendar;

public class PackedDate implements Comparable {
    private long packed = 0L;

    private PackedDate(byte day, byte month, short year) {
        // All terms are int; with day 1–31 and year below 32768 they fill only the low 32 bits,
        // e.g. 15/3/2024 packs to 0x07E8030F.
        this.packed = ((month & 255) << 8) | day | ((year & 65535) << 16);
    }

    public PackedDate(WDDate date) {
        this((byte) date._getJour(), (byte) date._getMois(), (short) date._getAnnee());
        // Week of month is ceil(day / 7): days 1–7 give 1, day 15 gives 3, days 29–31 give 5.
        byte weekOfMonth = (byte) ((int) Math.ceil(((double) date._getJour()) / 7.0d));
        // Values are widened to long before shifting, because an int shifted by 32 or 40 would
        // wrap its shift count and land in the low bits.
        this.packed |= ((((long) (date.getNumeroJour() & 255)) << 32)
                | (((long) (weekOfMonth & 255)) << 40));
    }

    public PackedDate(Calendar calDate) {
        // Calendar fields 5, 2, 1 and 7 are day of month, month, year and day of week; month goes
        // through DateHelper.increment and weekday through DateHelper.toIsoDayOfWeek before
        // packing.
        int day = calDate.get(5);
        this.packed = ((day
                | ((DateHelper.increment(calDate.get(2)) & 255) << 8)
                | ((calDate.get(1) & 65535) << 16))
                | (((long) (DateHelper.toIsoDayOfWeek(calDate.get(7)) & 255)) << 32))
                | (((long) (((byte) ((int) Math.ceil(((double) day) / 7.0d))) & 255)) << 40);
    }

    public final byte getDay() {
        return (byte) ((int) (this.packed & 255));
    }

    public boolean sameDateAs(PackedDate pDate) {
        if (pDate == null || getDay() != pDate.getDay() || getMonth() != pDate.getMonth() || getYear() != pDate.getYear()) {
            return false;
        }
        return true;
    }

    public final byte getWeekOfMonth() {
        return (byte) ((int) ((this.packed >> 40) & 255));
    }

    /**
     * Compares year, then month, then day, and is strict, so an equal date gives false; pDate must
     * be non-null.
     */
    public boolean isAfter(PackedDate pDate) {
        short nYear = getYear();
        byte nMonth = getMonth();
        if (nYear > pDate.getYear()
                || (nYear == pDate.getYear() && (nMonth > pDate.getMonth() || (nMonth == pDate.getMonth() && getDay() > pDate.getDay())))) {
            return true;
        }
        return false;
    }

    public int compareDates(PackedDate otherDate) {
        if (isAfter(otherDate)) {
            return 1;
        }
        return sameDateAs(otherDate) ? 0 : -1;
    }

    /**
     * Year, month and day are appended in that order through ValueConverter.padWithZeros with
     * widths 4, 2 and 2.
     */
    public String toKey() {
        return new StringBuffer(8)
                .append(ValueConverter.padWithZeros(getYear(), 4))
                .append(ValueConverter.padWithZeros(getMonth(), 2))
                .append(ValueConverter.padWithZeros(getDay(), 2))
                .toString();
    }

    @Override
    public int compareTo(Object otherDate) {
        return compareDates((PackedDate) otherDate);
    }

    public final byte getMonth() {
        return (byte) ((int) ((this.packed >> 8) & 255));
    }

    public final short getYear() {
        return (short) ((int) ((this.packed >> 16) & 65535));
    }

    @Override
    public boolean equals(Object otherDate) {
        if (otherDate instanceof PackedDate) {
            return sameDateAs((PackedDate) otherDate);
        }
        // Any other type, including null, falls to Object.equals and so compares unequal.
        return super.equals(otherDate);
    }

    public final byte getDayNumber() {
        return (byte) ((int) ((this.packed >> 32) & 255));
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as sameDateAs, which keeps it consistent with equals.
        return ((((getYear() & 65535) << 16) | ((getMonth() & 255) << 8)) | (getDay() & 255));
    }

    @Override
    public String toString() {
        // Fields are not padded, so 5 March 2024 gives "5/3/2024".
        return new StringBuffer()
                .append(getDay()).append("/").append(getMonth()).append("/").append(getYear()).toString();
    }
}
