/*
 * Array functions that accept any WDObjet. getTableau turns the argument into its
 * ElementContainer, reporting a typed error if it is not an array, and each function then
 * delegates to a single container method. Positions counted from 1 are passed through unchanged.
 */
package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.collection.ElementContainer;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;

/**
 * Fonctions sur les tableaux (positions à partir de 1).
 */
public class WDAPITableau
{
	/**
	 * checkType gives null when the object does not hold an ElementContainer; the error message
	 * names the type actually received.
	 */
	private static ElementContainer getTableau(WDObjet tableau)
	{
		ElementContainer conteneur = tableau.checkType(ElementContainer.class);
		if (conteneur == null)
			WDErreurManager.throwMessage("Tableau attendu à la place de " + tableau.getNomType());
		return conteneur;
	}

	/**
	 * Ajoute en fin de tableau un nouvel élément qui reçoit une copie de la valeur, convertie dans le type des éléments.
	 */
	public static void tableauAjoute(WDObjet tableau, WDObjet valeur)
	{
		getTableau(tableau).ajouterElement(valeur);
	}

	public static void tableauSupprimeTout(WDObjet tableau)
	{
		getTableau(tableau).supprimerTout();
	}

	/**
	 * Supprime l'élément de la position donnée.
	 */
	public static void tableauSupprime(WDObjet tableau, WDObjet position)
	{
		getTableau(tableau).supprimerElement(position);
	}

	/**
	 * @param mode 1 : recherche dichotomique ; 2 : recherche depuis le premier élément d'une valeur égale.
	 * @return la position de l'élément trouvé, -1 sinon.
	 */
	public static WDEntier tableauCherche(WDObjet tableau, int mode, WDObjet[] valeurs)
	{
		// The container's search result, a position or -1, is wrapped as a WL integer.
		return new WDEntier(getTableau(tableau).chercher(mode, valeurs));
	}
}
