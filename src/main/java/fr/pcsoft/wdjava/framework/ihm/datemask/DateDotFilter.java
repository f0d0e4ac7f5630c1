/*
 * Adds a dot after every second digit typed at the end of the field, so typing 1, 2, 3, 4 gives
 * "12.34.", because the dot only follows a digit whose preceding character is also a digit.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;

class DateDotFilter implements TextFilter {

	DateDotFilter(MaskController obj) {
	}

	@Override
	public String applyFilter(String text, int cursorPos, TextField field) {
		if (1 == text.length()) {
			String oldText = field.getTexteAffiche();
			// Nothing is added with a selection, with the caret before the end, or once the field
			// already holds 13 characters.
			if (field.getDebutSelection() == field.getFinSelection()
					&& 1 <= cursorPos
					&& cursorPos == oldText.length()
					&& Character.isDigit(oldText.charAt(cursorPos - 1))
					&& Character.isDigit(text.charAt(0))
					&& oldText.length() + 1 < 14) {
				text = text + ".";
				MaskController.matchPositions[0] = field.getDebutSelection() + 2;
				MaskController.matchPositions[1] = field.getDebutSelection() + 2;
			}
		}
		return text;
	}
}
