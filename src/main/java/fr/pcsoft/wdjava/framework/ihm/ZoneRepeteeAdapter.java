/*
 * Backs a WDZoneRepetee with the ArrayAdapter of WDRecord rows that comes from
 * parent.creerModeleInterne(). Each change edits the adapter at model indices and converts the
 * index to a view index for the parent. A cell edit is ended when the change touches the edited
 * row. The parent's cache is notified when it exists and isUpdateCacheOnDataSetChanged allows it,
 * and the selection is adjusted afterwards.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.widget.ArrayAdapter;

import fr.pcsoft.wdjava.framework.ihm.zr.ModeleAbstrait;

import java.util.Comparator;

class ZoneRepeteeAdapter extends ModeleAbstrait {

	final WDZoneRepetee parent;
	
	ZoneRepeteeAdapter(WDZoneRepetee parent) {
		super();
		this.parent = parent;
		adaptateur = parent.creerModeleInterne();
	}

	private final ArrayAdapter<WDRecord> adaptateur;

	@Override
	public int getNombre() {
		return adaptateur.getCount();
	}
	@Override
	public Object getElement(int index) {
		return adaptateur.getItem(index);
	}
	@Override
	public void ajouter(Object element) {
		// Appending is an insertion at the current count, so it follows the same edit, cache and
		// selection steps.
		inserer(element, adaptateur.getCount());
	}
	@Override
	public void inserer(Object element, int index) {
		int indice = parent.convertirIndiceModeleVersVue(index);
		// Editing stops when the edited cell sits at or after the insertion point, whose position
		// shifts, and always in horizontal layout.
		if (parent.isEnEdition() && (parent.cellEditor.getIndiceCelluleEnEdition() >= indice || parent.isHorizontale()))
			parent.cellEditor.stopEdition();
		adaptateur.insert((WDRecord) element, index);
	    if(parent.cache!=null && parent.isUpdateCacheOnDataSetChanged())
	       parent.cache.notifierInsertion(indice);
		parent.majSelectionApresInsertion(indice);
	}
	@Override
	public void remplacer(Object element, int index, boolean refresh) {
		// Without refresh, adapter notifications are suspended for the insert/remove pair. They
		// are restored in finally even if the cast fails.
		if (!refresh)
			adaptateur.setNotifyOnChange(false);
		try {
			adaptateur.insert((WDRecord) element, index);
			// Inserting at index pushes the old record to index + 1, which is then removed.
			// Replacing at 2 in [a,b,c] gives [a,b,x,c] and then [a,b,x].
			final WDRecord ligne = adaptateur.getItem(index + 1);
			if (ligne != null)
				adaptateur.remove(ligne);
            if(parent.cache!=null && parent.isUpdateCacheOnDataSetChanged())
                parent.cache.notifierRemplacement(parent.convertirIndiceModeleVersVue(index));
		} finally {
			if (!refresh)
				adaptateur.setNotifyOnChange(true);
		}
	}

	@Override
	public void trier(Comparator comparator) {
		adaptateur.sort(comparator);
		// Sorting moves every row, so the cache is invalidated as a whole rather than notified per
		// index.
		if(parent.cache!=null && parent.isUpdateCacheOnDataSetChanged())
			parent.cache.invalidateCaches();
	}
	@Override
	public void vider() {
		if (parent.isEnEdition())
			parent.cellEditor.stopEdition();
		super.vider();
		adaptateur.clear();
		if(parent.cache!=null && parent.isUpdateCacheOnDataSetChanged())
			parent.cache.clear();
		// After clearing, the selection is reset rather than shifted, because no row remains.
		parent.gestionnaireSelection.reinitialiser();
	}
	@Override
	public void supprimer(int index) {
		int indice = parent.convertirIndiceModeleVersVue(index);
		if (parent.isEnEdition() && (parent.cellEditor.getIndiceCelluleEnEdition() >= indice || parent.isHorizontale()))
			parent.cellEditor.stopEdition();
		// The record is first read at the model index and then removed as an object.
		adaptateur.remove(adaptateur.getItem(index));
		if(parent.cache!=null && parent.isUpdateCacheOnDataSetChanged())
			parent.cache.notifierSuppression(indice);
		parent.majSelectionApresSuppression(indice);
	}
	@Override
	public void rafraichir() {
	}
	@Override
	public void notifierChangement(int debut, int fin) {
		adaptateur.notifyDataSetChanged();
		if(parent.cache!=null && parent.isUpdateCacheOnDataSetChanged())
			parent.cache.notifierChangement(debut, fin);
	}
	@Override
	public Object getModele() {
		return adaptateur;
	}
}
