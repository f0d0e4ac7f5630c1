/*
 * Date-set callback that stores the picked date as a WDDate in slot 0 of the shared array.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import fr.pcsoft.wdjava.framework.WDDate;

class DateResultListener implements DatePickerDialog.OnDateSetListener {
	final AndroidDialogManager dialogManager;
	final WDDate[] resultat;

	DateResultListener(AndroidDialogManager dialogManager, WDDate[] resultat) {
		this.dialogManager=dialogManager;
		this.resultat=resultat;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Android months are zero-based, so March arrives as 2 and is stored as 3; a cancelled
		// picker never calls this, so slot 0 keeps its old value.
		resultat[0] = new WDDate(year, monthOfYear + 1, dayOfMonth);
	}
}
