/*
 * Label field backed by a TextView built lazily in the current activity; setStyleLibelle applies
 * the text colour, the background colour and the font through the base field methods.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.laf.police.Police;

/**
 * Libellé d'une fenêtre : un TextView.
 */
public abstract class WDLibelle extends ChampLibelle
{
	private TextView texte = null;

	@Override
	public TextView getCompLibelle()
	{
		if (texte == null)
			texte = new TextView(ActivityHolder.getActivity());
		return texte;
	}

	/**
	 * Style du texte : couleur, couleur de fond (-1 : aucune), police.
	 */
	public void setStyleLibelle(int couleur, int couleurFond, Police police, int cadre)
	{
		setCouleur(couleur);
		setCouleurFond(couleurFond);
		// The font is stored before appliquerPolice runs, because appliquerPolice applies the
		// stored font.
		this.police = police;
		appliquerPolice();
	}

	@Override
	public void release()
	{
		super.release();
		// Cleared so that the next access builds a new TextView.
		texte = null;
	}
}
