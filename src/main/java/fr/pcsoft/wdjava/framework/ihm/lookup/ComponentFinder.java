/*
 * Looks up a named child control in the calling context's current window and returns it as the
 * requested type.
 */
package fr.pcsoft.wdjava.framework.ihm.lookup;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreBase;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

/**
 * Recherche d'un champ par son nom.
 */
public class ComponentFinder
{
	/**
	 * @return Le champ de ce nom dans la fenêtre en cours s'il est du type donné, null sinon.
	 */
	public static <T> T find(WDChaine nom, Class<T> type)
	{
		final WDFenetreBase fenetre = WDAppelContexte.getContexte().getFenetreEnCours();
		final WDNamedControl champ = fenetre != null ? fenetre.getFils(nom.getString()) : null;
		// A null at any step ends the lookup: no current window, no child with that name, or a
		// null from checkType.
		return champ != null ? champ.<T>checkType(type) : null;
	}
}
