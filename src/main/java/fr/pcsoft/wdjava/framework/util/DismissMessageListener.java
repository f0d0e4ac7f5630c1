/*
 * On dismissal, sends the application handler a message whose id is read from slot 0 of the shared
 * array at that moment, so the id can be set after construction.
 */
package fr.pcsoft.wdjava.framework.util;

import android.content.DialogInterface;
import android.os.Message;

import fr.pcsoft.wdandroid.app.HandlerProvider;

final class DismissMessageListener implements DialogInterface.OnDismissListener
{
	final int[] __idMessage;

	DismissMessageListener(int[] p_idMessage)
	{
		super();
		__idMessage = p_idMessage;
	}

	public void onDismiss(DialogInterface dialog)
	{
		Message.obtain(HandlerProvider.getHandler(), __idMessage[0]).sendToTarget();
	}
}
