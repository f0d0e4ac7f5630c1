package fr.pcsoft.wdandroid;

import android.widget.TextView;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Remplace le texte de la vue de titre du lanceur.
 */
class c
		implements Runnable
{
	final WDAbstractLanceur this$0;
	final String val$strNouveauTitre;

	c(WDAbstractLanceur l, String nt)
	{
		this$0 = l;
		val$strNouveauTitre = nt;
	}

	@Override
	public void run()
	{
		TextView txv = (TextView) this$0.findViewById(3);
		if (txv != null)
		{
			txv.setText(this.val$strNouveauTitre);
			WDProjet.getInstance().razTitreSuivant();
		}
	}
}
