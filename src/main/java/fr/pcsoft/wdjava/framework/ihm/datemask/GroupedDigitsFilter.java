/*
 * Rebuilds the whole text from its digits alone, grouped in pairs from the right with dots between
 * them and an odd leading digit on its own, so "12a345" gives "1.23.45". Text with no digits
 * becomes empty, and empty text is returned as it is.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;

class GroupedDigitsFilter implements TextFilter {

	GroupedDigitsFilter(MaskController maskController) {
	}

	@Override
	public String applyFilter(String text, int cursorPos, TextField field) {
		// A null text throws here, because equals is called on it.
		if (!text.equals("")) {
			char c;
			StringBuffer formatedText = new StringBuffer();
			StringBuffer digits = new StringBuffer();
			int i = 0;
			int strsize = text.length();
			int cpt = 0;
			while (i < strsize) {
				c = text.charAt(i);
				if (Character.isDigit(c)) {
					digits.append(c);
				}
				++i;
			}
			int digitsSize = digits.length();
			if (0 != digitsSize % 2) {
				formatedText.append(digits.charAt(0));
				if (1 < digitsSize) {
					formatedText.append('.');
				}
				cpt = 1;
			}
			while (cpt < digitsSize) {
				formatedText.append(digits.charAt(cpt));
				formatedText.append(digits.charAt(cpt + 1));
				if (cpt + 2 < digitsSize) {
					formatedText.append('.');
				}
				cpt += 2;
			}
			text = formatedText.toString();
		}
		return text;
	}
}
