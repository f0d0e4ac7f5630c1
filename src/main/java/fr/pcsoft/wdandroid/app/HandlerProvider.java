/*
 * Creates on the first call, then always returns, a single Handler bound to the main looper; every
 * message it handles ends the ModalLoop whose id equals message.what. The method is synchronized
 * so two first calls cannot create two handlers.
 */
package fr.pcsoft.wdandroid.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdandroid.modal.ModalLoop;

/**
 * Gestionnaire de messages du thread principal : un message de numéro n termine la boucle modale n (ModalLoop).
 */
public class HandlerProvider
{
	private static Handler handler = null;

	public static synchronized Handler getHandler()
	{
		if (handler == null)
			handler = new Handler(Looper.getMainLooper())
			{
				@Override
				public void handleMessage(Message message)
				{
					ModalLoop.terminer(message.what);
				}
			};
		return handler;
	}
}
