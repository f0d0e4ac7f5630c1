/*
 * One shared instance moves a service into the foreground under a notification's id and content,
 * and takes it back out again.
 */
package fr.pcsoft.wdjava.framework.foreground;

import android.app.Service;

import fr.pcsoft.wdjava.framework.notification.INotification;

/**
 * Passage d'un service au premier plan (avec sa notification) et retour en arrière-plan.
 */
public class ForegroundManager
{
	private static final ForegroundManager instance = new ForegroundManager();

	public static ForegroundManager getInstance()
	{
		return instance;
	}

	public void startForeground(Service service, INotification notification)
	{
		service.startForeground(notification.getId(), notification.getNotification());
	}

	/**
	 * @param idNotification Notification du premier plan, retirée avec lui.
	 */
	public void stopForeground(Service service, int idNotification)
	{
		// Passing true also removes the notification that was shown while the service was in the
		// foreground.
		service.stopForeground(true);
	}
}
