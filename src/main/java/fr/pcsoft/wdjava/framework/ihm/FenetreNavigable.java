/*
 * Lets navigation code ask a window which control comes next or before in focus order.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Fenêtre où le focus passe d'un champ à l'autre dans l'ordre de navigation (numéros d'ordre de tabulation).
 */
public interface FenetreNavigable
{
	/**
	 * @return Le champ navigable qui suit celui qui a le focus (le premier si aucun ne l'a), null s'il n'y en a pas.
	 */
	BaseChampWidget getChampNavigableSuivant();

	/**
	 * Counterpart of getChampNavigableSuivant going backwards; null when no control qualifies.
	 */
	BaseChampWidget getChampNavigablePrecedent();
}
