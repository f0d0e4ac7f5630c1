/*
 * Applies a single StringUtils.substitute call to the text, giving PATTERNS[0] before PATTERNS[1],
 * with both strings decoded once at class load; the caret and field do not affect the result.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextField;

class ReplaceCodeThirdFilter implements TextFilter {

	// Encoded strings passed to StringUtils.substitute
	private static final String[] PATTERNS = {
			decode(toChars("")),
			decode(toChars(""))
	};

	ReplaceCodeThirdFilter(MaskController maskController) {
	}

	// XORs each character with a five-value repeating key
	private static String decode(char[] chars) {
		int i = 0;
		int length = chars.length;
		while (length > i) {
			int key;
			char c = chars[i];
			// Rewrites the array in place with keys 79, 93, 69, 89, 88 chosen by index modulo 5,
			// so index 4 uses 88.
			switch (i % 5) {
			case 0: {
				key = 79;
				break;
			}
			case 1: {
				key = 93;
				break;
			}
			case 2: {
				key = 69;
				break;
			}
			case 3: {
				key = 89;
				break;
			}
			default: {
				key = 88;
			}
			}
			chars[i] = (char)(key ^ c);
			++i;
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String string) {
		char[] chars = string.toCharArray();
		// Only a one-character string is pre-XORed with 88, after which decode applies 79 at index
		// 0.
		if (1 == chars.length) {
			chars[0] = (char)(88 ^ chars[0]);
		}
		return chars;
	}

	@Override
	public String applyFilter(String text, int cursorPos, TextField field) {
		return StringUtils.substitute(text, PATTERNS[0], PATTERNS[1]);
	}
}
