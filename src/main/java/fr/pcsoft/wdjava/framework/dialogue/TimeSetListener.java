/*
 * Stores the chosen hour and minute, with seconds 0, in the one-element array that pickTime reads
 * after its dialog closes.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import fr.pcsoft.wdjava.framework.WDHeure;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	final AndroidDialogManager owner;
	final WDHeure[] result;

	TimeSetListener(AndroidDialogManager owner, WDHeure[] result)
	{
		super();
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onTimeSet(TimePicker arg0, int hour, int min)
	{
		result[0] = new WDHeure(hour, min, 0);
	}
}
