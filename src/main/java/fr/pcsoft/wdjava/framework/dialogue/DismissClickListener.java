/*
 * Click handler that just dismisses the dialog and records no result, behaving the same as
 * CloseClickListener.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final AndroidDialogManager dialogManager;
	DismissClickListener(AndroidDialogManager dialogManager) {
		this.dialogManager=dialogManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
