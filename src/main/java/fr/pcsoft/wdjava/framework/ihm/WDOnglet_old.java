/*
 * Older tab field whose whole display is an OngletTabHostView built on the first getCompPrincipal;
 * styleLibelle takes the inherited police value as it is when this object's fields are
 * initialised.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.laf.police.Police;

/**
 * Ancien champ onglet : un TabHost (OngletTabHostView) dont chaque onglet a son titre et le contenu de son volet (WDOnglet le remplace).
 */
public abstract class WDOnglet_old extends BaseChampWidget
{
	/** La police des titres des onglets. */
	Police styleLibelle = police;
	private OngletTabHostView onglets = null;

	@Override
	public View getCompPrincipal()
	{
		if (onglets == null)
			onglets = new OngletTabHostView(this, ActivityHolder.getActivity());
		return onglets;
	}
}
