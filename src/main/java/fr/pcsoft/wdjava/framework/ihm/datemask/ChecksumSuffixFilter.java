/*
 * When the eighth character is typed as an ASCII digit after seven existing ones, appends
 * StringUtils.computeCheckDigit of all eight characters and sets MaskController.matchPositions to
 * 8 and 9; any other input passes unchanged.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextField;

class ChecksumSuffixFilter implements TextFilter {

	ChecksumSuffixFilter(MaskController maskController) {
	}

	@Override
	public String applyFilter(String text, int cursorPos, TextField field) {
		if (text.length() == 1) {
			char key = text.charAt(0);
			if (Character.isDigit(key)) {
				String fieldText = field.getTexteAffiche();
				// The bounds '/' and ':' limit the key to ASCII 0-9, narrower than what
				// Character.isDigit accepts.
				if (7 == fieldText.length() && key > '/' && key < ':') {
					text += StringUtils.computeCheckDigit(fieldText + text);
					MaskController.matchPositions[0] = 8;
					MaskController.matchPositions[1] = 9;
				}
			}
		}
		return text;
	}
}
