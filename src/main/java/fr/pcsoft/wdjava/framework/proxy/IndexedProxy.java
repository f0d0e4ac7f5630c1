package fr.pcsoft.wdjava.framework.proxy;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Vue indexée sur une partie d'un autre objet : ses éléments se lisent par get(position).
 */
public abstract class IndexedProxy extends WDObjet
{
	/**
	 * @return l'objet que la vue représente.
	 */
	public abstract WDObjet getRefProxy();
}
