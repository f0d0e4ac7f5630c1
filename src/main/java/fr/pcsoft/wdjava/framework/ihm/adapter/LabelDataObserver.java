/*
 * Section index for fast scrolling, built from item labels: consecutive items whose uppercased
 * first character is the same form one section. The index is built on the first query and dropped
 * whenever the observed data changes or is invalidated. getCount and getLabel are therefore only
 * read when the sections are next requested.
 */
package fr.pcsoft.wdjava.framework.ihm.adapter;

import android.database.DataSetObserver;
import android.widget.SectionIndexer;

import java.util.ArrayList;

/**
 * Index des libellés des éléments d'une liste pour son défilement rapide : une section par initiale (dans l'ordre des éléments),
 * recalculée quand les données de la liste observée changent.
 */
public abstract class LabelDataObserver extends DataSetObserver implements SectionIndexer
{
	private String[] sections = null;
	private final ArrayList<Integer> debuts = new ArrayList<Integer>();

	public abstract int getCount();

	public abstract String getLabel(int position);

	@Override
	public void onChanged()
	{
		// Clearing sections makes the next query rebuild both sections and debuts.
		sections = null;
	}

	@Override
	public void onInvalidated()
	{
		sections = null;
	}

	private void indexer()
	{
		final ArrayList<String> initiales = new ArrayList<String>();
		debuts.clear();
		for (int i = 0, n = getCount(); i < n; i++)
		{
			final String libelle = getLabel(i);
			// An empty label falls into the section " ", and a null label throws
			// NullPointerException.
			final String initiale = libelle.isEmpty() ? " " : libelle.substring(0, 1).toUpperCase();
			// A section opens only when the initial differs from the previous item's, so labels
			// Anne, Bob, Alice give three sections A, B, A starting at 0, 1 and 2.
			if (initiales.isEmpty() || !initiales.get(initiales.size() - 1).equals(initiale))
			{
				initiales.add(initiale);
				debuts.add(i);
			}
		}
		sections = initiales.toArray(new String[0]);
	}

	@Override
	public Object[] getSections()
	{
		if (sections == null)
			indexer();
		return sections;
	}

	@Override
	public int getPositionForSection(int section)
	{
		getSections();
		// Out-of-range sections are clamped: with debuts [0, 3, 7], section 9 gives 7 and section
		// -1 gives 0; with no items the answer is 0.
		return debuts.isEmpty() ? 0 : debuts.get(Math.max(0, Math.min(section, debuts.size() - 1)));
	}

	@Override
	public int getSectionForPosition(int position)
	{
		getSections();
		int section = 0;
		// Walks to the last section starting at or before the position: with debuts [0, 3, 7],
		// position 5 gives 1 and any negative position gives 0.
		while (section + 1 < debuts.size() && debuts.get(section + 1) <= position)
			section++;
		return section;
	}

	public void release()
	{
		sections = null;
		debuts.clear();
	}
}
