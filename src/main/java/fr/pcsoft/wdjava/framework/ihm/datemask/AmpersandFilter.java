/*
 * Turns every ampersand in the typed or pasted text into the digit 1, leaves all other characters
 * as they are, and returns a null text as null.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextField;

class AmpersandFilter implements TextFilter {

	AmpersandFilter(MaskController maskController) {
	}

	@Override
	public String applyFilter(String text, int cursorPos, TextField field) {
		return null == text ? text : StringUtils.replace(text, "&", "1");
	}
}
