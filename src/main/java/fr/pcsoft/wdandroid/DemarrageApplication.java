/*
 * Start task that the launcher's onCreate posts to the main looper, so it runs after onCreate
 * returns; it starts the project, then opens the first window.
 */
package fr.pcsoft.wdandroid;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Tâche de démarrage de l'application.
 */
class DemarrageApplication
		implements
		Runnable
{
	final WDAbstractLanceur lanceur;

	DemarrageApplication(WDAbstractLanceur lanceur)
	{
		this.lanceur = lanceur;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		// Réalise le démarrage de l'application
		if (WDProjet.getInstance().demarrer())
		{
			// run is reached only when demarrer returns true; the finish below runs either way, so
			// a failed start closes the launcher without opening any window.
			lanceur.run();
		}
		// Fermeture du lanceur.
		lanceur.finish();

	}
}
