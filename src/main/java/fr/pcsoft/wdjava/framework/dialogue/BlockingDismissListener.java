/*
 * On dismissal, posts a message whose what-code is idMessage[0] to the handler from
 * HandlerProvider, but only when the dialog was built as blocking.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import android.content.DialogInterface;
import android.os.Message;

import fr.pcsoft.wdandroid.app.HandlerProvider;

class BlockingDismissListener implements DialogInterface.OnDismissListener {
	final AndroidDialogManager dialogManager;
	final boolean bBloquant;
	final int[] idMessage;

	BlockingDismissListener(AndroidDialogManager dialogManager, boolean bBloquant, int[] idMessage) {
		this.dialogManager=dialogManager;
		this.bBloquant=bBloquant;
		this.idMessage=idMessage;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		if(bBloquant) {
			// The id is read from the array at dismiss time, so a value stored in idMessage[0]
			// after construction is the one sent.
			Message.obtain(HandlerProvider.getHandler(), idMessage[0]).sendToTarget();
		}
	}
}
