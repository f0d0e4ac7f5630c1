/*
 * Appends a check digit at two points of single-key entry. An ASCII digit typed after 7 characters
 * gets StringUtils.computeCheckDigit of the 8-character string, and one typed after 12 characters
 * gets that of the 13-character string. MaskController.matchPositions becomes 8 and 9, or 13 and
 * 14.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextField;

class ChecksumSuffixLongFilter implements TextFilter {

	ChecksumSuffixLongFilter(MaskController maskController) {
	}

	@Override
	public String applyFilter(String text, int cursorPos, TextField field) {
		if (text.length() == 1) {
			char key = text.charAt(0);
			if (Character.isDigit(key)) {
				String fieldText = field.getTexteAffiche();
				// Comparing against '/' and ':' keeps only ASCII 0-9, which Character.isDigit
				// alone would widen.
				if (7 == fieldText.length() && key > '/' && key < ':') {
					text += StringUtils.computeCheckDigit(fieldText + text);
					MaskController.matchPositions[0] = 8;
					MaskController.matchPositions[1] = 9;
				} else if (12 == fieldText.length() && key > '/' && key < ':') {
					text += StringUtils.computeCheckDigit(fieldText + text);
					MaskController.matchPositions[0] = 13;
					MaskController.matchPositions[1] = 14;
				}
			}
		}
		return text;
	}
}
