/*
 * FrameLayout that holds the field being edited and the view index of its row, with -1 meaning no
 * edit is in progress.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Éditeur d'une cellule de zone répétée : le champ de la ligne en saisie, posé sur la vue de sa ligne (indice de vue).
 */
class ZoneRepeteeCellEditor extends FrameLayout
{
	private BaseChampWidget champ = null;
	private int indice = -1;

	ZoneRepeteeCellEditor(Context contexte)
	{
		super(contexte);
	}

	int getIndiceCelluleEnEdition()
	{
		return indice;
	}

	BaseChampWidget getChampEdition()
	{
		return champ;
	}

	/**
	 * Fin de la saisie : l'éditeur quitte sa ligne.
	 */
	void stopEdition()
	{
		// Detaching first, then resetting champ and indice, returns the editor to the idle state
		// that getIndiceCelluleEnEdition reports as -1.
		if (getParent() != null)
			((ViewGroup) getParent()).removeView(this);
		champ = null;
		indice = -1;
	}
}
