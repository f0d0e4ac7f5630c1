/*
 * Runnable that the launcher's project listener hands to runOnUiThread to put a new title into the
 * splash view's first text line.
 */
package fr.pcsoft.wdandroid;

import android.widget.TextView;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Remplace le texte de la vue de titre du lanceur.
 */
class ChangementTitre
		implements Runnable
{
	final WDAbstractLanceur lanceur;
	final String nouveauTitre;

	ChangementTitre(WDAbstractLanceur lanceur, String nouveauTitre)
	{
		this.lanceur = lanceur;
		this.nouveauTitre = nouveauTitre;
	}

	@Override
	public void run()
	{
		TextView txv = (TextView) lanceur.findViewById(WDAbstractLanceur.ID_TITRE);
		// The view exists only when the splash class was found and the view built; otherwise no
		// text is set and razTitreSuivant is not called.
		if (txv != null)
		{
			txv.setText(this.nouveauTitre);
			WDProjet.getInstance().razTitreSuivant();
		}
	}
}
