package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.ihm.zr.WDRuptureZR;

public class AttributeRupture extends RuptureAffichage {

	final WDZoneRepetee container;

	/** L'attribut associe à la rupture. */
	private WDAttributZR attribut = null;

	/**
	 * Instanciation d'une rupture sur attribut.
	 *
	 * @param pContainer
	 *            Le conteneur de la rupture
	 * @param pHaut
	 *            Le haut de la rupture.
	 * @param pBas
	 *            Le bas de la rupture.
	 * @param pAttribut
	 *            L'attribut associe à la rupture
	 */
	public AttributeRupture(final WDZoneRepetee pContainer,
			final WDRuptureZR pHaut, final WDRuptureZR pBas,
			final WDAttributZR pAttribut) {
		super(pHaut, pBas);
		container=pContainer;
		attribut = pAttribut;
	}

	@Override
	public boolean checkAffichageBasRupture(WDRecord pRecord, int pIndice,
			boolean pWithCascadeRepetee) {
		boolean res = false;
		if (pIndice >= container.contenu.getNbElements() - 1) {
			res = true;
		} else {
			int id = attribut.getIndiceAttribut();
			if (pRecord.getValeurAttribut(id).opDiff(
					((WDRecord) container.contenu.getElement(pIndice + 1)).getValeurAttribut(
							id))) {
				res = true;
			} else {
				if (pWithCascadeRepetee) {
					// on regarde au niveau des autres attributs
					int index = container.ruptures.indexOf(this);
					if (index > 0) {
						res = container.ruptures.get(index - 1).checkAffichageBasRupture(
								pRecord, pIndice, pWithCascadeRepetee);
					}
				}
			}
		}
		return res;
	}

	@Override
	public boolean checkAffichageHautRupture(WDRecord pRecord, int pIndice,
			boolean pWithCascadeRepetee) {
		boolean res = false;
		if (pIndice == 0) {
			res = true;
		} else {
			int id = attribut.getIndiceAttribut();
			if (pRecord.getValeurAttribut(id).opDiff(
					((WDRecord) container.contenu.getElement(pIndice - 1)).getValeurAttribut(
							id))) {
				res = true;
			} else {
				if (pWithCascadeRepetee) {
					int index = container.ruptures.indexOf(this);
					if (index > 0) {
						res = container.ruptures.get(index - 1).checkAffichageHautRupture(
								pRecord, pIndice, pWithCascadeRepetee);
					}
				}
			}
		}

		return res;
	}

	@Override
	public void release() {
		super.release();
		attribut = null;
	}

}
