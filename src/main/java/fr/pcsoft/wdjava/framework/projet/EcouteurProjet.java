/*
 * Callbacks for title changes, project close and low-memory notifications.
 */
package fr.pcsoft.wdjava.framework.projet;

/**
 * Ecouteur des événements du projet (enregistré par WDProjet.ajouterEcouteurProjet).
 */
public interface EcouteurProjet
{
	void onChangementTitre(String titre);

	void onFermetureProjet();

	void onLowMemory();
}
