/*
 * Keeps one BitmapCanvas per row index of a WDZoneRepetee, created on first request in a list
 * padded with nulls. Row insertions and deletions shift the list so each bitmap stays with its
 * row. A changed row range calls cancelAll on the bitmaps that exist. clear and deletions recycle
 * the bitmaps they drop.
 */
package fr.pcsoft.wdjava.framework.ihm;

import java.util.ArrayList;

/**
 * Cache des lignes d'une zone répétée : le bitmap (BitmapCanvas) de chaque ligne, par indice de vue ; il suit les insertions, suppressions
 * et modifications des lignes (un bitmap modifié est redessiné).
 */
final class ZoneRepeteeCache
{
	private final WDZoneRepetee repetee;
	private final ArrayList<BitmapCanvas> bitmaps = new ArrayList<BitmapCanvas>();

	ZoneRepeteeCache(WDZoneRepetee repetee)
	{
		this.repetee = repetee;
	}

	/**
	 * @return Vrai pendant qu'une ligne est dessinée dans son bitmap (entre BitmapCanvas.setBitmapSize et drawView).
	 */
	boolean isBuilding()
	{
		return repetee.renderer != null && repetee.renderer.canvas != null;
	}

	BitmapCanvas getCacheAt(int indice)
	{
		if (indice < 0)
			return null;
		// Pads with nulls so any non-negative index has a slot: with size 2 and index 4, three
		// nulls are added, then the bitmap for 4 is created.
		while (bitmaps.size() <= indice)
			bitmaps.add(null);
		if (bitmaps.get(indice) == null)
			bitmaps.set(indice, new BitmapCanvas(repetee));
		return bitmaps.get(indice);
	}

	void notifierInsertion(int indice)
	{
		// An index past the end is ignored, since that row has no slot yet and getCacheAt creates
		// one when asked; an index inside the list shifts the following bitmaps up one.
		if (indice <= bitmaps.size())
			bitmaps.add(indice, null);
	}

	void notifierSuppression(int indice)
	{
		// Removing shifts every later bitmap down one index, matching the row numbering, and the
		// removed bitmap is recycled.
		if (indice < bitmaps.size())
			liberer(bitmaps.remove(indice));
	}

	void notifierRemplacement(int indice)
	{
		notifierChangement(indice, indice);
	}

	/**
	 * Les lignes de debut à fin (inclus) ont changé.
	 */
	void notifierChangement(int debut, int fin)
	{
		// Start is clamped to 0 and the loop stops at the list end, so a range wider than the
		// cache touches only existing slots; null slots are skipped.
		for (int i = Math.max(debut, 0); i <= fin && i < bitmaps.size(); i++)
			if (bitmaps.get(i) != null)
				bitmaps.get(i).cancelAll();
	}

	void invalidateCaches()
	{
		// On an empty list the end is -1 and nothing is done.
		notifierChangement(0, bitmaps.size() - 1);
	}

	void clear()
	{
		for (BitmapCanvas bitmap : bitmaps)
			liberer(bitmap);
		bitmaps.clear();
	}

	private static void liberer(BitmapCanvas bitmap)
	{
		if (bitmap != null)
			bitmap.recycleBitmap();
	}
}
