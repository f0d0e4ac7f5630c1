/*
 * Checks each single keystroke against the field's displayed text to build a code of up to five
 * dash-separated digit groups. Keys beyond a full group are dropped, and a dash follows the digit
 * that fills a group. Filling the fourth group also appends a computed check digit. Whenever
 * characters are added, both slots of MaskController.matchPositions are set just past them.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextField;

class CheckDigitDashFilter implements TextFilter {

	CheckDigitDashFilter(MaskController maskController) {
	}

	@Override
	public String applyFilter(String text, int cursorPos, TextField field) {
		if (text.length() == 1) {
			char key = text.charAt(0);
			if (Character.isDigit(key) || key == '-') {
				String fieldText = field.getTexteAffiche();
				// A limit of -1 keeps a trailing empty segment, so "123-" counts as one dash with
				// an empty current group.
				String[] segments = fieldText.split("-", -1);
				int groupCount = segments.length - 1;
				int lastDigitCount = segments[groupCount].length();
				// Groups hold 3 digits, then 5 digits; groups two and three together total 8, and
				// groups two to four total 9, as in "123-45678-901-2-8".
				switch (groupCount) {
				case 0: {
					if (3 == lastDigitCount && key != '-') {
						text = "";
					} else if (Character.isDigit(key) && 2 == lastDigitCount) {
						text = text + "-";
						MaskController.matchPositions[0] = fieldText.length() + 2;
						MaskController.matchPositions[1] = fieldText.length() + 2;
					}
					break;
				}
				case 1: {
					if (5 == lastDigitCount && key != '-') {
						text = "";
					} else if (Character.isDigit(key) && 4 == lastDigitCount) {
						text = text + "-";
						MaskController.matchPositions[0] = fieldText.length() + 2;
						MaskController.matchPositions[1] = fieldText.length() + 2;
					}
					break;
				}
				case 2: {
					if (8 - segments[1].length() == lastDigitCount && key != '-') {
						text = "";
					} else if (Character.isDigit(key) && 7 - segments[1].length() == lastDigitCount) {
						text = text + "-";
						MaskController.matchPositions[0] = fieldText.length() + 2;
						MaskController.matchPositions[1] = fieldText.length() + 2;
					}
					break;
				}
				case 3: {
					if (9 - (segments[1].length() + segments[2].length()) == lastDigitCount && key != '-') {
						text = "";
					} else if (Character.isDigit(key) && 8 - (segments[1].length() + segments[2].length()) == lastDigitCount) {
						text = text + "-";
						String ean13 = fieldText.substring(0, cursorPos) + text + fieldText.substring(cursorPos);
						ean13 = StringUtils.replace(ean13, "-", "");
						int sum = 0;
						// Even indexes weigh 1 and odd ones weigh 3: 123456789012 sums to 26 + 66
						// = 92, so the check digit is 10 - 2 = 8, and a sum ending in 0 gives 0.
						for (int i = 0; i < ean13.length(); ++i) {
							char c = ean13.charAt(i);
							if (i % 2 == 0) {
								sum += Character.digit(c, 10);
							} else {
								sum += Character.digit(c, 10) * 3;
							}
						}
						int checksum = 10 - sum % 10;
						if (10 == checksum) {
							checksum = 0;
						}
						text = (10 != checksum) ? (text + checksum) : (text + "");
						MaskController.matchPositions[0] = fieldText.length() + text.length();
						MaskController.matchPositions[1] = fieldText.length() + text.length();
					}
					break;
				}
				case 4: {
					if (!Character.isDigit(key)) {
						text = "";
					}
					break;
				}
				}
			}
		}
		return text;
	}
}
