/*
 * Date picker dialog whose title is pinned to strTitre: the constructor applies it once the field
 * is set, and setTitle swaps any later title for it.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.app.DatePickerDialog;
import android.content.Context;

class DateTitleDialog extends DatePickerDialog {
	final AndroidDialogManager dialogManager;
	final String strTitre;

	/**
	 * initM goes unchanged to DatePickerDialog, which expects a zero-based month.
	 */
	DateTitleDialog(AndroidDialogManager dialogManager, Context context, OnDateSetListener listener, int initY, int initM, int initD, String strTitre) {
		super(context, listener, initY, initM, initD);
		this.dialogManager=dialogManager;
		this.strTitre=strTitre;
		// le constructeur parent a pu fixer un titre avant l'affectation de strTitre
		if(strTitre!=null) {
			super.setTitle(strTitre);
		}
	}
	@Override
	public void setTitle(CharSequence title) {
		// While the parent constructor runs, strTitre is still null, so those titles pass through,
		// as every title does when strTitre is null.
		super.setTitle(strTitre!=null? strTitre: title);
	}
}
