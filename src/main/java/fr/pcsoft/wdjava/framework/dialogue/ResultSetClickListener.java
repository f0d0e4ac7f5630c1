/*
 * Sets the shared WDBooleen to true when its button is pressed, then dismisses the dialog, which
 * fires that dialog's dismiss listener.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDBooleen;

class ResultSetClickListener implements DialogInterface.OnClickListener
{
	final AndroidDialogManager owner;
	final WDBooleen result;

	ResultSetClickListener(AndroidDialogManager owner, WDBooleen result)
	{
		super();
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
		// Return True
		result.setValeur(true);
		arg0.dismiss();
	}
}
