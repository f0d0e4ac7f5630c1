/*
 * Click handler that only dismisses the dialog and writes no result, so any result holder keeps
 * its previous value.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener {
	final AndroidDialogManager dialogManager;
	
	CloseClickListener(AndroidDialogManager dialogManager) {
		this.dialogManager=dialogManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
