/*
 * Finds an object from a dotted name, starting at a project window and descending through its
 * named children.
 */
package fr.pcsoft.wdjava.framework.indirection;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Accès aux objets par leur nom.
 */
public class WDIndirection
{
	/**
	 * @param nom Nom complet de l'objet : fenêtre du projet puis noms de ses fils séparés par des points
	 *            (FEN_Widget.BTN_NEXT).
	 * @param options 4 : l'objet peut ne pas exister (l'appelant teste null).
	 * @return L'objet de ce nom, null s'il n'existe pas.
	 */
	public static WDObjet get2(String nom, int options)
	{
		// The dot is escaped because split takes a regex: 'FEN_Widget.BTN_NEXT' gives the window
		// name, then BTN_NEXT.
		final String[] noms = nom.split("\\.");
		WDNamedControl objet = WDProjet.getInstance().getFenetre(noms[0]);
		// Stops as soon as a level is missing, so any absent part of the name yields null.
		for (int i = 1; objet != null && i < noms.length; i++)
			objet = objet.getFils(noms[i]);
		return objet;
	}
}
