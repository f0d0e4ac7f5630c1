package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.ihm.zr.WDRuptureZR;

/**
 * The Class RuptureAffichage. Cette classe correspond aux informations de la
 * rupture.
 */
public abstract class RuptureAffichage {

	/** Le haut de la rupture. */
	private WDRuptureZR hautRupture = null;

	/** Le bas de la rupture. */
	private WDRuptureZR basRupture = null;

	/**
	 * Instanciation d'une nouvelle rupture.
	 *
	 * @param pHautRupture
	 *            Le haut de la rupture.
	 * @param pBasRupture
	 *            Le bas de la rupture.
	 */
	RuptureAffichage(WDRuptureZR pHautRupture, WDRuptureZR pBasRupture) {
		hautRupture = pHautRupture;
		basRupture = pBasRupture;
	}

	/**
	 * Cette methode permet de venir déterminer si la ruptrue haute doit être affichée.
	 * 
	 * @param pRecord
	 *            Le record courant.
	 * @param pIndice
	 *            L'indice du record dans le contenu de la zone repetee.
	 * @param pWithCascadeRepetee
	 *            Si vrai, alors la verification se portera sur plusieurs niveaux de zone repetees.
	 * @return Si vrai, alors la rupture haute doit etre affichée.
	 */
	public abstract boolean checkAffichageHautRupture(WDRecord pRecord,
			int pIndice, boolean pWithCascadeRepetee);

	/**
	 * Cette methode permet de venir déterminer si la ruptrue basse doit être affichée.
	 * 
	 * @param pRecord
	 *            Le record courant.
	 * @param pIndice
	 *            L'indice du record dans le contenu de la zone repetee.
	 * @param pWithCascadeRepetee
	 *            Si vrai, alors la verification se portera sur plusieurs niveaux de zone repetees.
	 * @return Si vrai, alors la rupture basse doit etre affichée.
	 */
	public abstract boolean checkAffichageBasRupture(WDRecord pRecord,
			int pIndice, boolean pWithCascadeRepetee);

	/**
	 * Permet d'obtenir la ruptire basse.
	 * 
	 * @return Le bas de la rupture.
	 */
	public final WDRuptureZR getBasRupture() {
		return basRupture;
	}

	/**
	 * Permet d'obtenir la ruptire haute.
	 * 
	 * @return Le haut de la rupture
	 */
	public final WDRuptureZR getHautRupture() {
		return hautRupture;
	}

	/**
	 * Libération des ressources associées à la rupture.
	 */
	public void release() {
		hautRupture = null;
		basRupture = null;
	}
}
