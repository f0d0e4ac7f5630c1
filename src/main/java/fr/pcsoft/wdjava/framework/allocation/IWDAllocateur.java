package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Crée les éléments d'un tableau d'objets (classes, structures).
 */
public interface IWDAllocateur
{
	/**
	 * @return la classe des éléments.
	 */
	Class<?> getClasseWD();

	/**
	 * @return vrai si les éléments sont des instances dynamiques, créées à la demande.
	 */
	boolean isDynamique();

	/**
	 * @return le type des éléments.
	 */
	int getTypeWL();

	/**
	 * @return un nouvel élément.
	 */
	WDObjet creerInstance();
}
