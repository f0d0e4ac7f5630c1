/*
 * Click handler for the negative button: stores 0 in the shared WDEntier, then dismisses; with the
 * positive (1) and neutral (2) handlers it gives three distinct codes.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDEntier;

class NegativeResultListener implements DialogInterface.OnClickListener {
	final AndroidDialogManager dialogManager;
	final WDEntier resultat;
	
	NegativeResultListener(AndroidDialogManager dialogManager, WDEntier resultat) {
		this.dialogManager=dialogManager;
		this.resultat=resultat;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		resultat.setValeur(0);
		dialog.dismiss();
	}
}
