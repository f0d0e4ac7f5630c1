/*
 * Stores the clicked list position, or Android's negative button constant, in slot 0 of the shared
 * array, then dismisses; tapping the third list entry stores 2.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

class ButtonIndexListener implements DialogInterface.OnClickListener {
	final AndroidDialogManager dialogManager;
	final int[] nResultat;

	ButtonIndexListener(AndroidDialogManager dialogManager, int[] nResultat) {
		this.dialogManager=dialogManager;
		this.nResultat=nResultat;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		nResultat[0] = which;
		dialog.dismiss();
	}
}
