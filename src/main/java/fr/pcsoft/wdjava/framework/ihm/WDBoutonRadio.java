/*
 * A radio-button option of a selector field. The Android RadioButton is built on first access and
 * then reused, the label is copied onto it, and the option keeps the value the selector returns
 * when this option is chosen.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.widget.RadioButton;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.laf.police.Police;

/**
 * Option d'un sélecteur : un bouton radio.
 */
public abstract class WDBoutonRadio extends BaseChampWidget
{
	/** Le sélecteur de l'option. */
	WDSelecteur selecteur = null;
	private BoutonRadioItem bouton = null;
	private WDObjet valeurRenvoyee = null;

	@Override
	public RadioButton getCompPrincipal()
	{
		// Built once, in the current activity; every later call, including getBouton, returns the
		// same button.
		if (bouton == null)
			bouton = new BoutonRadioItem(this, ActivityHolder.getActivity());
		return bouton;
	}

	RadioButton getBouton()
	{
		return getCompPrincipal();
	}

	@Override
	public void setLibelle(String libelle)
	{
		super.setLibelle(libelle);
		getBouton().setText(libelle);
	}

	/**
	 * La valeur du sélecteur quand cette option est choisie et qu'il renvoie la valeur donnée par programmation.
	 */
	public void setValeurRenvoyee(WDObjet valeur)
	{
		valeurRenvoyee = valeur;
	}

	WDObjet getValeurRenvoyee()
	{
		return valeurRenvoyee;
	}

	public void setHauteurOption(int hauteur)
	{
	}

	public void setStyleLibelleOption(int couleur, Police police)
	{
		setCouleur(couleur);
		// The font is stored in police before appliquerPolice runs, because appliquerPolice
		// applies whatever police holds at that moment.
		this.police = police;
		appliquerPolice();
	}
}
