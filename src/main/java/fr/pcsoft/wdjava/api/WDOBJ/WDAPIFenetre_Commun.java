/*
 * Window functions: open a child window with parameters, close a window, and read a window's
 * state. Opening and closing run inside a named WL context that finExecFoncWL ends in a finally
 * block. The no-argument ferme finds its target through WDAppelContexte, so it acts on the window
 * whose code is currently running.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.BaseFenetre;
import fr.pcsoft.wdjava.framework.ihm.ParametresOuverture;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;

/**
 * Fonctions des fenêtres : ouvrir une fenêtre fille, fermer une fenêtre (celle du code en cours par défaut), son état.
 */
public class WDAPIFenetre_Commun
{
	/**
	 * Ouvre une fenêtre fille : au retour ses champs existent et ses initialisations ont eu lieu ; son activité s'affiche
	 * par-dessus celle qui l'ouvre, qui revient quand elle se ferme.
	 */
	public static void ouvreFille(WDFenetre fenetre, WDObjet... parametres)
	{
		final WDContexte contexte = ServiceRegistry.openContext("OuvreFille");
		try
		{
			// The varargs parameters are wrapped in ParametresOuverture; a call with no parameters
			// passes an empty array, not null.
			fenetre.ouvre(new ParametresOuverture(parametres));
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Ferme la fenêtre dont le code est en cours d'exécution.
	 */
	public static void ferme()
	{
		// When no window code is running, getFenetreEnCours gives null and the call does nothing,
		// without opening a context.
		final BaseFenetre fenetre = WDAppelContexte.getContexte().getFenetreEnCours();
		if (fenetre != null)
			ferme(fenetre);
	}

	public static void ferme(BaseFenetre fenetre)
	{
		final WDContexte contexte = ServiceRegistry.openContext("Ferme");
		try
		{
			fenetre.ferme(false, false, null);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * @return L'état de la fenêtre : 0 ouverte et active, 1 affichage seulement, 4 grisée ; -1 si elle n'est pas ouverte.
	 */
	public static WDEntier fenEtat(BaseFenetre fenetre)
	{
		// _getEtat is asked only for an open window; a closed window reports -1 directly. No
		// context is opened here, unlike the other functions.
		return new WDEntier(fenetre.estOuverte() ? fenetre._getEtat() : -1);
	}
}
