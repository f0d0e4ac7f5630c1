/*
 * Click handler that writes a value fixed at construction into the shared WDEntier, then
 * dismisses; built with 3, a click stores 3 whatever button was pressed.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.WDEntier;

class ReturnValueListener implements DialogInterface.OnClickListener {
	final AndroidDialogManager dialogManager;
	final WDEntier resultat;
	final int nValeurRetour;

	ReturnValueListener(AndroidDialogManager dialogManager, WDEntier resultat, int nValeurRetour) {
		this.dialogManager=dialogManager;
		this.resultat=resultat;
		this.nValeurRetour=nValeurRetour;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		resultat.setValeur(nValeurRetour);
		dialog.dismiss();
	}
}
