package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.exception.WDException;

/**
 * API interface for combo boxes and list boxes controls.
 */
public interface ComboListEditor extends ComponentBase {

	/**
	 * Allow to change the content of the component.
	 *
	 * @param pContent
	 *            The new content of the component.
	 * @return <code>true</code> if the content has been set, <code>false</code> in other cases.
	 */
	boolean ajouterElements(String pContent);

	/**
	 * Allow to add an item at the end of the list.
	 *
	 * @param pItemValue
	 *            The value of the item.
	 * @return "Vrai" if the item has been added correctly, "Faux" in other cases.
	 */
	boolean ajouterElement(String pItemValue);

	/**
	 * Allow to delete the selected item.
	 */
	void supprimerElementSelectionne();

	/**
	 * Allow to delete the item at a specified index.
	 *
	 * @param pItemIndex
	 *            Index of the item to remove.
	 * @throws WDException
	 *             Exception if the index is out of range.
	 */
	void supprimerElementA(int pItemIndex) throws WDException;

	/**
	 * Allow to clear the content of the control.
	 */
	void supprimerTout();

	/**
	 * Return a String Array containing the possible values, which has to be selected from the given links
	 * value.
	 *
	 * @param pGlobalLinkValue
	 *            Le lien courant.
	 * @return Le tableau des valeurs
	 */
	String[] valeurGLien(String pGlobalLinkValue);

	/**
	 * Allow to change the content of the component at the specified index.
	 *
	 * @param pItemValue
	 *            The new value of the item.
	 * @param pItemIndex
	 *            The index of the item to modify.
	 */
	void modifierElement(String pItemValue, int pItemIndex) throws WDException;

	/**
	 * Allow to modify the value of the selected item.
	 *
	 * @param pItemValue
	 *            The new value of the element.
	 */
	void modifierElement(String pItemValue);

	/**
	 * Allow to insert an item at a specified index.
	 *
	 * @param pItemValue
	 *            The value of the item.
	 * @param pIndexPosition
	 *            The index position of the item.
	 * @return "Vrai" if the item has been added correctly, "Faux" in other cases.
	 */
	boolean insererElement(String pItemValue, int pIndexPosition);

	/**
	 * Allow to insert an item at the end of the list.
	 *
	 * @param pItemValue
	 *            The value of the item.
	 * @return "Vrai" if the item has been added correctly, "Faux" in other cases.
	 */
	boolean insererElement(String pItemValue);

	/**
	 * Allow to exchange the values of two items, from their indexes.
	 *
	 * @param pSourceIndex
	 *            Index of the first item.
	 * @param pDestinationIndex
	 *            Index of the second item.
	 * @param pWithColorRefresh
	 *            <code>true</code> if the colors must be refreshed.
	 */
	void echangerLigne(int pSourceIndex, int pDestinationIndex, boolean pWithColorRefresh);

	/**
	 * Allow to move an item to a new index in the list.
	 *
	 * @param pOldIndex
	 *            The old index of the line to move.
	 * @param pNewIndex
	 *            The new index of the line to move.
	 * @param pWithColorRefresh
	 *            <code>true</code> if the colors must be refreshed.
	 */
	void deplacerLigne(int pOldIndex, int pNewIndex, boolean pWithColorRefresh);

	/**
	 * Permet de savoir si la liste est sauvegarde en memoire.
	 *
	 * @return <code>true</code> si c'est le cas, <code>false</code> sinon.
	 */
	boolean isMemoire();

}
