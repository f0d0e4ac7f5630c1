package fr.pcsoft.wdjava.framework.notification;

import fr.pcsoft.wdjava.framework.projet.EcouteurProjet;

/**
 * Écouteur des événements du projet pour les notifications<br>
 * 
 */
final class ProjectListener implements EcouteurProjet {

	/**
	 * @see fr.pcsoft.wdjava.framework.projet.ProjetEventListener#onFermetureProjet()
	 */
	@Override
	public void onFermetureProjet() {
		NotificationHelper.releaseAll();
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.projet.ProjetEventListener#onChangementTitre(java.lang.String)
	 */
	@Override
	public void onChangementTitre(String _p) {
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.projet.ProjetEventListener#onLowMemory()
	 */
	@Override
	public void onLowMemory() {
	}

}
