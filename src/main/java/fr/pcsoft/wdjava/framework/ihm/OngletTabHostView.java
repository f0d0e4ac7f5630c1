package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;

class OngletTabHostView extends TabHostView {

	/**
	 * Instancition de l'IHM d'un onglet.
	 *
	 * @param pOnglet
	 *            L'onglet.
	 * @param pContext
	 *            Le contexte de cre,ation de la nouvelle IHM.
	 */
	OngletTabHostView(final WDOnglet_old pOnglet, final Context pContext) {
		super(pOnglet, pContext);
	}
}
