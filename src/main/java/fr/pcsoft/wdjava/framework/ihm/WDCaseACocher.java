/*
 * A check-box option of a switch field. The CheckBoxView is built lazily and reused, the label
 * text is copied onto it, and it takes a colour and a font; elementEtat links it to the switch
 * that owns it once the option is added.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.widget.CheckBox;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.laf.police.Police;

/**
 * Option d'un interrupteur : une case à cocher.
 */
public abstract class WDCaseACocher extends BaseChampWidget
{
	/** L'interrupteur de l'option : son état bloque la saisie (CheckBoxView). */
	BaseChampWidget elementEtat = null;
	private CheckBoxView caseACocher = null;

	@Override
	public CheckBox getCompPrincipal()
	{
		// Built on first access in the current activity, so getCase and getCompPrincipal always
		// return the same view.
		if (caseACocher == null)
			caseACocher = new CheckBoxView(this, ActivityHolder.getActivity());
		return caseACocher;
	}

	CheckBox getCase()
	{
		return getCompPrincipal();
	}

	@Override
	public void setLibelle(String libelle)
	{
		super.setLibelle(libelle);
		getCase().setText(libelle);
	}

	public void setHauteurOption(int hauteur)
	{
	}

	public void setStyleLibelleOption(int couleur, Police police)
	{
		setCouleur(couleur);
		this.police = police;
		appliquerPolice();
	}
}
