/*
 * Upper-cases the text with the default locale and returns a null text as null.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;

class UpperCaseFilter implements TextFilter {

	UpperCaseFilter(MaskController maskController) {
	}

	@Override
	public String applyFilter(String text, int cursorPos, TextField field) {
		return null == text ? text : text.toUpperCase();
	}
}
