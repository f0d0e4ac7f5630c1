/*
 * Backs a list or combo view. ajouter appends an element and notifies the view to refresh, the
 * adapter methods read elements by position, and getView shows each element's displayed text.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Les éléments d'une liste ou d'un combo, dans leur ordre, et l'adaptateur de leurs vues (le texte affiché de chacun).
 */
public class ListeElements extends BaseAdapter
{
	private final ArrayList<ElementListe> elements = new ArrayList<ElementListe>();

	public void ajouter(ElementListe element)
	{
		elements.add(element);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return elements.size();
	}

	@Override
	public ElementListe getItem(int position)
	{
		return elements.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids equal positions, which stay stable because this class only appends.
		return position;
	}

	@Override
	public View getView(int position, View vue, ViewGroup parent)
	{
		// Reuses the recycled view when it is a TextView and otherwise creates one, which avoids a
		// new view per row while scrolling.
		final TextView texte = vue instanceof TextView ? (TextView) vue : new TextView(parent.getContext());
		texte.setText(getItem(position)._getValeurAffichee());
		return texte;
	}
}
