/*
 * Applies a single StringUtils.substitute to the text, with PATTERNS[0] given before PATTERNS[1];
 * both strings are built once at class load, and the caret and field play no part.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextField;

class ReplaceCodeFifthFilter implements TextFilter {
	// Encoded strings passed to StringUtils.substitute
	private static final String[] PATTERNS = {
			decode(toChars("")),
			decode(toChars(""))
	};

	ReplaceCodeFifthFilter(MaskController maskController) {
	}

	// XORs each character with a five-value repeating key
	private static String decode(char[] chars) {
		int i = 0;
		int length = chars.length;
		while (length > i) {
			int key;
			char c = chars[i];
			// Works on the array in place with keys 100, 46, 95, 43, 107 chosen by index modulo 5;
			// index 8 therefore uses 43.
			switch (i % 5) {
			case 0: {
				key = 100;
				break;
			}
			case 1: {
				key = 46;
				break;
			}
			case 2: {
				key = 95;
				break;
			}
			case 3: {
				key = 43;
				break;
			}
			default: {
				key = 107;
			}
			}
			chars[i] = (char)(key ^ c);
			++i;
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String string) {
		char[] chars = string.toCharArray();
		// Only a single-character string is pre-XORed, with 107, and decode then XORs it with 100
		// at index 0.
		if (1 == chars.length) {
			chars[0] = (char)(107 ^ chars[0]);
		}
		return chars;
	}

	@Override
	public String applyFilter(String text, int cursorPos, TextField field) {
		return StringUtils.substitute(text, PATTERNS[0], PATTERNS[1]);
	}
}
