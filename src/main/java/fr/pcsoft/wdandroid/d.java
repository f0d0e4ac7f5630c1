package fr.pcsoft.wdandroid;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Tâche de démarrage de l'application.
 */
class d
		implements
		Runnable
{
	final WDAbstractLanceur this$0;

	d(WDAbstractLanceur l)
	{
		this$0 = l;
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
			this$0.run();
		}
		// Fermeture du lanceur.
		this$0.finish();

	}
}
