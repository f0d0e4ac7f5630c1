/*
 * Abstract item model: subclasses supply counting, removing, refreshing and change notices, and
 * vider clears every item through supprimer.
 */
package fr.pcsoft.wdjava.framework.ihm.zr;

import fr.pcsoft.wdjava.framework.ihm.ModeleElements;

/**
 * Modèle des éléments d'un champ (lignes d'une zone répétée) au-dessus de son modèle Android (getModele).
 */
public abstract class ModeleAbstrait implements ModeleElements
{
	public abstract void rafraichir();

	/**
	 * Les éléments de debut à fin (inclus) ont changé.
	 */
	public abstract void notifierChangement(int debut, int fin);

	public abstract Object getModele();

	/**
	 * Supprime les éléments un à un, du dernier au premier.
	 */
	@Override
	public void vider()
	{
		// Working from the end keeps each index valid. Removing from the front would shift the
		// remaining items and skip every other one.
		for (int i = getNombre() - 1; i >= 0; i--)
			supprimer(i);
	}
}
