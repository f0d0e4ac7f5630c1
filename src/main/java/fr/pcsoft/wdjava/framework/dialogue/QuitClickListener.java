/*
 * Click handler that closes the dialog and then ends the whole application through the WDProjet
 * singleton; dismissal comes first so the dialog is closed before termination begins.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

class QuitClickListener implements DialogInterface.OnClickListener {
	final AndroidDialogManager dialogManager;
	QuitClickListener(AndroidDialogManager dialogManager) {
		this.dialogManager=dialogManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		WDProjet.getInstance().terminerApplication();
	}
}
