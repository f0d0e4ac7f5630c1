/*
 * Supplies a small table of decoded key and value pairs to ResourceBundle lookups, built like the
 * table in WDResType_fr but with its own key cycle.
 */
package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

public class WDResVar_fr extends ListResourceBundle {
	static final Object[][] entries = new Object[][] {
			{ decode(toChars("")), decode(toChars("")) },
			{ decode(toChars("")), decode(toChars("")) },
			{ decode(toChars("")), decode(toChars("")) },
			{ decode(toChars("")), decode(toChars("")) },
			{ decode(toChars("")), decode(toChars("")) }, };

	/**
	 * Key cycle 95, 9, 103, 50, 22 by position modulo 5; the array is overwritten in place.
	 */
	private static String decode(final char[] chars) {
		final int length = chars.length;
		for (int i = 0; length > i; i++) {
			final char c;
			switch (i % 5) {
			case 0:
				c = 95;
				break;
			case 1:
				c = 9;
				break;
			case 2:
				c = 103;
				break;
			case 3:
				c = 50;
				break;
			default:
				c = 22;
				break;
			}
			chars[i] = (char) (chars[i] ^ c);
		}
		return new String(chars).intern();
	}

	/**
	 * A one-char input is XORed with 22 first, so it ends as c ^ 22 ^ 95.
	 */
	private static char[] toChars(final String s) {
		final char[] c = s.toCharArray();
		if (c.length == 1) {
			c[0] = (char) (c[0] ^ 22);
		}
		return c;
	}

	@Override
	public Object[][] getContents() {
		return entries;
	}
}
