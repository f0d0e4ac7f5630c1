/*
 * Keeps one lazily created broadcast receiver. On a click, it reads the WDNotification stored in
 * the intent under its class name and runs the notification's click-action procedure, passing the
 * notification as the argument. Creating the receiver also registers a project listener, so this
 * happens once per receiver. releaseAll unregisters the receiver from the application context and
 * clears the field, so the next getReceiver builds a fresh receiver and registers a new listener.
 */
package fr.pcsoft.wdjava.framework.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Récepteur des clics sur les notifications qui ne lancent pas l'application : il exécute leur action (procédure de ActionClic).
 */
final class NotificationHelper
{
	private static BroadcastReceiver recepteur = null;

	/**
	 * @return le récepteur des clics, créé au premier appel et retiré à la fermeture du projet.
	 */
	static BroadcastReceiver getReceiver()
	{
		if (recepteur == null)
		{
			recepteur = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context context, Intent intent)
				{
					WDNotification notification = intent.getParcelableExtra(WDNotification.class.getName());
					// Intents without that extra, and notifications with an empty click action,
					// are ignored.
					if (notification != null && !notification.getClickAction().equals(""))
						WDCallback.executerProcWL(notification.getClickAction(), notification);
				}
			};
			WDProjet.getInstance().ajouterEcouteurProjet(new ProjectListener());
		}
		return recepteur;
	}

	static void releaseAll()
	{
		if (recepteur != null)
			WDAppManager.getCtxAndroid().unregisterReceiver(recepteur);
		recepteur = null;
	}
}
