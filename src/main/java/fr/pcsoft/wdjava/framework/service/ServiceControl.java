package fr.pcsoft.wdjava.framework.service;

import fr.pcsoft.wdjava.framework.thread.ManagedThread;
import fr.pcsoft.wdjava.framework.notification.INotification;

public interface ServiceControl {
	/**
	 * Indique si le service local tourne ou non.
	 * @return <code>true</code> si le service tourne, <code>false</code> dans le cas contraire
	 */
	public boolean isRunning();
	
	/**
	 * Met en place le service à l'état foreground à l'aide d'une notification donné.
	 * @param pBanner {@link INotification} à afficher pour initialiser le mode foreground
	 */
	public void startForeground(INotification pBanner);
	
	/**
	 * Supprime l'état foreground du service.
	 */
	public void stopForeground();
	
	/**
	 * Traite l'événement passé en paramètre.
	 * @param pEvent {@link ManagedThread Evénement éxécutable} à traiter
	 */
	public void handleEvent(ManagedThread pEvent);
}
