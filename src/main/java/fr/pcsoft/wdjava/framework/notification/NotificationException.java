package fr.pcsoft.wdjava.framework.notification;

import fr.pcsoft.wdjava.framework.exception.DetailedException;

/**
 * Exception du notification Manager<br>
 * 
 */
public class NotificationException extends DetailedException {
	/**
	 * Construction de l'exception
	 * @param _msgKey
	 *            , la clé du message localisé
	 */
	public NotificationException(String _msgKey) {
		super(_msgKey);
	}

	/**
	 * Construction de l'exception
	 * @param _msgKey
	 *            , la clé du message localisé
	 * @param _data
	 *            , les données associées au message
	 */
	public NotificationException(String _msgKey, String _data) {
		super(_msgKey, _data);
	}

}
