/*
 * Click handler for the positive button: stores 1 in the shared WDEntier, then dismisses, so 1 is
 * in place once the dialog closes.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDEntier;

class PositiveResultListener implements DialogInterface.OnClickListener {
	final AndroidDialogManager dialogManager;
	final WDEntier resultat;

	PositiveResultListener(AndroidDialogManager dialogManager, WDEntier resultat) {
		this.dialogManager=dialogManager;
		this.resultat=resultat;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		resultat.setValeur(1);
		dialog.dismiss();
	}
}
