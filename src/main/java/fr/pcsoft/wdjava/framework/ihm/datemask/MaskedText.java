package fr.pcsoft.wdjava.framework.ihm.datemask;

import java.util.Arrays;

public class MaskedText {
	private String rawText;
	private String displayText;
	private int cursor;
	private final char[] masks;
	private final char escapeChar;

	public MaskedText() {
		super();
		masks = new char[]{
				'#', 'U'};
		escapeChar = '\'';
		rawText = "";
		displayText = "";
		cursor = 0;
	}

	private char matchChar(char src, char mask) {
		switch (mask) {
		case '#': {
			if (Character.isDigit(src)) {
				return src;
			}
			break;
		}
		case 'U': {
			return Character.isLetter(src) ? Character.toUpperCase(src) : (char)4;
		}
		}
		return (char)4;
	}

	public void clear() {
		rawText = null;
		displayText = null;
	}

	public void writeAt(int pos, int limit, String text) {
		int posInMask = 0;
		int maskSize = rawText.length();
		int j = 0;
		StringBuffer result = new StringBuffer(displayText);
		for (int i = 0; i < maskSize; ++i) {
			char mask = rawText.charAt(i);
			if (Arrays.binarySearch(masks, mask) >  - 1) {
				if (i - posInMask < pos) continue;
				if (j < text.length()) {
					char c = matchChar(text.charAt(j), mask);
					if (c == '\u0004') {
						return;
					}
					result.setCharAt(i - posInMask, c);
					++j;
					continue;
				}
				if (j < limit) {
					result.setCharAt(i - posInMask, '_');
					++j;
					continue;
				}
				break;
			}
			if (mask != this.escapeChar) continue;
			++posInMask;
			++i;
		}
		this.cursor = Math.min(maskSize, pos + text.length());
		this.displayText = result.toString();
	}

	public void setText(String str) {
		rawText = str;
		int strSize = str.length();
		StringBuffer result = new StringBuffer(str.length());
		for (int i = 0; i < strSize; ++i) {
			char mask = str.charAt(i);
			if (Arrays.binarySearch(masks, mask) > -1) {
				result.append('_');
				continue;
			}
			if (mask != this.escapeChar) {
				result.append(mask);
				continue;
			}
			if (++i >= strSize) continue;
			result.append(str.charAt(i));
		}
		this.displayText = result.toString();
	}

	public int getCursorPosition() {
		return this.cursor;
	}

	/**
	 * Remplace la sélection (debut, fin) du texte affiché par le texte donné.
	 */
	public void replace(int debut, int fin, String text) {
		this.writeAt(debut, fin - debut, text);
	}

	public void overwrite(String text) {
		this.writeAt(0, this.displayText.length(), text);
	}

	public String getText() {
		return this.displayText;
	}
}
