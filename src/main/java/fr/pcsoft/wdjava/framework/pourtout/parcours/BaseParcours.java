/*
 * Drives a POUR TOUT loop over an ElementContainer by counting the elements already visited
 * instead of keeping a position. Each testParcours reads the container's current total and turns
 * the count into a 1-based rank, forward or reverse. It then fetches the element at rank minus 1
 * and assigns it to the loop variable, and the rank to the optional index variable. Subclasses can
 * strengthen the check made before the first element, and finParcours or release end the walk.
 */
package fr.pcsoft.wdjava.framework.pourtout.parcours;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.collection.ElementContainer;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;

/**
 * Parcours (POUR TOUT) des éléments d'un conteneur : à chaque pas, la variable de parcours reçoit l'élément courant
 * et la variable d'indice, s'il y en a une, son rang (à partir de 1).
 */
public abstract class BaseParcours implements IWDParcours
{
	private final ElementContainer conteneur;
	protected WDObjet variableParcours;
	private final WDObjet variableIndice;
	private final boolean inverse;
	/** Nombre d'éléments déjà parcourus. */
	private long nbParcourus = 0;
	private WDObjet elementCourant;

	/**
	 * @param conteneur les éléments à parcourir.
	 * @param variable la variable de parcours.
	 * @param indice la variable qui reçoit le rang de l'élément, ou null.
	 * @param condition non employé par ce parcours.
	 * @param modification non employé par ce parcours.
	 * @param inverse vrai pour parcourir du dernier élément au premier.
	 */
	protected BaseParcours(ElementContainer conteneur, WDObjet variable, WDObjet indice, WDObjet condition, boolean modification, boolean inverse)
	{
		this.conteneur = conteneur;
		this.variableParcours = variable;
		this.variableIndice = indice;
		this.inverse = inverse;
	}

	/**
	 * Vérifie, avant le premier élément, que la variable de parcours peut recevoir les éléments.
	 */
	protected void verifyElementType()
	{
		if (variableParcours == null)
			WDErreurManager.throwMessage("Variable de parcours absente");
	}

	@Override
	public boolean testParcours()
	{
		// Only the first step runs the check, because the count stays 0 until an element has been
		// taken.
		if (nbParcourus == 0)
			verifyElementType();
		// The total is read again at every step, so elements added or removed during the loop
		// change when it stops.
		long nb = conteneur.getNbElementTotal();
		if (nbParcourus >= nb)
			return false;
		// Example with 3 elements in reverse: counts 0, 1, 2 give ranks 3, 2, 1, read at indexes
		// 2, 1, 0. Forward, the same counts give ranks 1, 2, 3.
		long rang = inverse ? nb - nbParcourus : nbParcourus + 1;
		nbParcourus++;
		elementCourant = conteneur.getElementByIndice(rang - 1);
		variableParcours.setValeur(elementCourant);
		if (variableIndice != null)
			variableIndice.setValeur(rang);
		return true;
	}

	@Override
	public WDObjet getSource()
	{
		return (WDObjet) conteneur;
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return variableParcours;
	}

	@Override
	public Object getElementCourant()
	{
		return elementCourant;
	}

	@Override
	public void finParcours()
	{
		// The maximum count makes the next test fail whatever the container's size.
		nbParcourus = Long.MAX_VALUE;
	}

	@Override
	public void release()
	{
		variableParcours = null;
		elementCourant = null;
	}
}
