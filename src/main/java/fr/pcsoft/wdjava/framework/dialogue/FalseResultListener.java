/*
 * Click handler that writes false into the shared WDBooleen and then dismisses, so the boolean is
 * set before dismissal starts; it never writes true.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDBooleen;

class FalseResultListener implements DialogInterface.OnClickListener {
	final AndroidDialogManager dialogManager;
	final WDBooleen resultat;

	FalseResultListener(AndroidDialogManager dialogManager, WDBooleen resultat) {
		this.dialogManager=dialogManager;
		this.resultat=resultat;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		resultat.setValeur(false);
		dialog.dismiss();
	}
}
