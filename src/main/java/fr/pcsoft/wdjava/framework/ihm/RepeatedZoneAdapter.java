/*
 * Exposes one attribute of each record in the repeated zone's contenu as a label, observing the
 * contenu's adapter from construction until release.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.widget.BaseAdapter;

import fr.pcsoft.wdjava.framework.ihm.adapter.LabelDataObserver;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;

class RepeatedZoneAdapter extends LabelDataObserver {

	final WDZoneRepetee repetee;

	/**
	 * Attribute whose index selects the value read from each record; it is cleared on release.
	 */
	private WDAttributZR attribut;

	/**
	 * Instanciation d'un calque de zone repetee recurente.
	 *
	 * @param pRepetee
	 *            La zone repetee.
	 * @param pAttribut
	 *            L'attribut recurent
	 */
	public RepeatedZoneAdapter(final WDZoneRepetee pRepetee, final WDAttributZR pAttribut) {
		super();

		repetee = pRepetee;
		attribut = pAttribut;

		((BaseAdapter) pRepetee.contenu.getAdapter()).registerDataSetObserver(this);

	}

	@Override
	public int getCount() {
		return repetee.contenu.getNbElements();
	}

	@Override
	public String getLabel(final int pPosition) {
		// Positions outside 0..getCount()-1 give an empty string; otherwise the record's value at
		// the attribute index is returned through getString.
		return pPosition >=0 && pPosition < getCount() ? ((WDRecord) repetee.contenu.getElement(
				pPosition)).getValeurAttribut(attribut.getIndiceAttribut()).getString()
				: "";
	}

	@Override
	public final void release() {
		super.release();
		// Unregistering is skipped once contenu is null.
		if (repetee.contenu != null) {
			((BaseAdapter) repetee.contenu.getAdapter()).unregisterDataSetObserver(this);
		}
		attribut = null;
	}

}
