/*
 * Time picker dialog whose title stays fixed to strTitre: the constructor applies it after the
 * field is assigned, and the setTitle override replaces any later title with it.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.app.TimePickerDialog;
import android.content.Context;

class TimePickerTitleDialog extends TimePickerDialog {
	final AndroidDialogManager dialogManager;
	final String strTitre;

	TimePickerTitleDialog(AndroidDialogManager dialogManager, Context context, OnTimeSetListener listener, int nInitH, int nInitMin,
						  boolean b24Hours, String strTitre) {
		super(context, listener, nInitH, nInitMin, b24Hours);
		this.dialogManager=dialogManager;
		this.strTitre=strTitre;
		// le constructeur parent a pu fixer un titre avant l'affectation de strTitre
		if(strTitre!=null) {
			super.setTitle(strTitre);
		}
	}
	@Override
	public void setTitle(CharSequence title) {
		// Titles set while the parent constructor runs see a null strTitre and pass through, as
		// every title does when strTitre is null.
		super.setTitle(strTitre!=null?strTitre: title);
	}
}
