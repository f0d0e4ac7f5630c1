/*
 * Modal dialogs for the WL functions Info, Erreur and OuiNon. Each one opens a context named after
 * the function through ServiceRegistry and passes the text to the shared AbstractDialogManager
 * instance. The context is ended with finExecFoncWL in a finally block, so it is closed even when
 * the dialog throws. Only ouiNon uses the manager's return value.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;
import fr.pcsoft.wdjava.framework.util.StringUtils;

/**
 * Boîtes de dialogue : le code attend la réponse de l'utilisateur.
 */
public class WDAPIDialogue
{
	/**
	 * Affiche un message ; le code reprend quand l'utilisateur l'a fermé.
	 */
	public static void info(String message)
	{
		final WDContexte contexte = ServiceRegistry.openContext("Info");
		try
		{
			// No extra lines and default button 0 are passed; erreur passes its lines in that slot
			// instead.
			AbstractDialogManager.getInstance().showMessage(AbstractDialogManager.DIALOG_INFO, message, null, 0);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Affiche un message d'erreur suivi de ses lignes ; le code reprend quand l'utilisateur l'a fermé.
	 */
	public static void erreur(String message, String[] lignes)
	{
		final WDContexte contexte = ServiceRegistry.openContext("Erreur");
		try
		{
			AbstractDialogManager.getInstance().showMessage(AbstractDialogManager.DIALOG_ERREUR, message, lignes, 0);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Pose une question (les lignes du message) ; le bouton par défaut est Oui (1) ou Non (0).
	 * @return Vrai si l'utilisateur a répondu Oui.
	 */
	public static WDObjet ouiNon(WDObjet boutonParDefaut, String[] lignes)
	{
		final WDContexte contexte = ServiceRegistry.openContext("OuiNon");
		try
		{
			// The lines are joined with "\n" into one message, so {"Save?", "Sure?"} becomes
			// "Save?\nSure?". The default button is the integer value of boutonParDefaut, so a
			// true WDBooleen gives 1 (Oui). The result is True only when the answer equals
			// AbstractDialogManager.OUI.
			return new WDBooleen(AbstractDialogManager.getInstance().showMessage(AbstractDialogManager.DIALOG_OUI_NON, StringUtils.join(lignes, "\n"), null, boutonParDefaut.getInt()) == AbstractDialogManager.OUI);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}
}
