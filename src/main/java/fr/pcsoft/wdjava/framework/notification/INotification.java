/*
 * Describes a notification that wraps an Android Notification, is published under an identifier it
 * keeps, and reports that identifier once it has been shown.
 */
package fr.pcsoft.wdjava.framework.notification;

import android.app.Notification;

/**
 * Notification affichable dans la barre des notifications.
 */
public interface INotification
{
	public Notification getNotification();

	/**
	 * Publie la notification.
	 * @param id identifiant à lui donner à sa première publication (négatif : identifiant automatique).
	 */
	public void show(int id);

	/**
	 * @return l'identifiant de la notification, -1 avant sa première publication.
	 */
	public int getId();
}
