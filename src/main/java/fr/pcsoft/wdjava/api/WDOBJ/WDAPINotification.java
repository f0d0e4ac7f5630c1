/*
 * Publishes a notification object. The argument must hold an INotification, otherwise
 * WDErreurManager reports an error naming the type actually received.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.notification.INotification;

/**
 * Fonctions sur les notifications.
 */
public class WDAPINotification
{
	/**
	 * Affiche la notification dans la barre des notifications (identifiant automatique à sa première publication).
	 */
	public static void notifAjoute(WDObjet notification)
	{
		INotification n = notification.checkType(INotification.class);
		if (n == null)
			WDErreurManager.throwMessage("Notification attendue à la place de " + notification.getNomType());
		n.show(-1);
	}
}
