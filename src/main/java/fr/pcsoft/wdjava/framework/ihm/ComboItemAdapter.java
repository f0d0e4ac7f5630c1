/*
 * Exposes the combo's adapter items as labels, observing that adapter from construction until
 * release.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.ihm.adapter.LabelDataObserver;

class ComboItemAdapter extends LabelDataObserver {

	final WDListeEtCombo combo;

	public ComboItemAdapter(final WDListeEtCombo pCombo) {
		super();
		combo = pCombo;
		pCombo.adapter.registerDataSetObserver(this);
	}

	@Override
	public int getCount() {
		return combo.adapter.getCount();
	}

	@Override
	public String getLabel(int pPosition) {
		// Any position out of range, including a negative one, yields an empty string instead of
		// reaching getItem.
		return (pPosition >= 0 && pPosition < getCount()) ? combo.adapter.getItem(
				pPosition)._getValeurAffichee()
				: "";
	}

	@Override
	public final void release() {
		super.release();
		// The check leaves release working when the combo's adapter is null.
		if (combo.adapter != null) {
			combo.adapter.unregisterDataSetObserver(this);
		}
	}

}
