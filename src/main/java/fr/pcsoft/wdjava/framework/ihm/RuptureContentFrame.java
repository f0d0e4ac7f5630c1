/*
 * Same drawing as RowContentLayout, typed to accept a ZoneRepeteeRuptureLayout as its row.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;

/**
 * Contenu d'une ligne entre ses ruptures haut et bas.
 */
class RuptureContentFrame extends RowContentLayout
{
	RuptureContentFrame(ZoneRepeteeRuptureLayout ligne, Context contexte)
	{
		super(ligne, contexte);
	}
}
