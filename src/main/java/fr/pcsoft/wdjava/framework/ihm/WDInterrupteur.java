/*
 * Switch field made of check-box options stacked in a WDLayout. ajouterOption links each option to
 * the switch and hooks a change listener onto it, and positionnerOptions lays the options out and
 * applies the initial value. setValeur raises modificationParCode while it checks the boxes, so
 * only changes made by the user run the modification event.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;

import java.util.ArrayList;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

/**
 * Interrupteur : des cases à cocher (WDCaseACocher) ; la valeur d'un interrupteur à une option est vrai quand elle est cochée.
 * <br>L'utilisateur qui coche ou décoche une option exécute l'événement de modification, pas le code qui change la valeur.
 */
public abstract class WDInterrupteur extends BaseChampWidget
{
	private final ArrayList<WDCaseACocher> options = new ArrayList<WDCaseACocher>();
	private WDLayout groupe = null;
	private boolean ecouteModification = false, modificationParCode = false;

	@Override
	public View getCompPrincipal()
	{
		if (groupe == null)
			groupe = new WDLayout(ActivityHolder.getActivity());
		return groupe;
	}

	public void ajouterOption(WDCaseACocher option)
	{
		// The switch is set as the option's state holder before the option is initialised.
		option.elementEtat = this;
		option.initialiserObjet();
		options.add(option);
		option.getCase().setOnCheckedChangeListener((vue, coche) -> {
			if (ecouteModification && !modificationParCode)
				appelPCode(PCODE_MODIFICATION);
		});
		// groupe is read directly, so getCompPrincipal must have run before the first option is
		// added.
		groupe.addView(option.getCompPrincipal());
	}

	/**
	 * Place les options l'une sous l'autre sur toute la largeur du champ, puis donne au champ sa valeur initiale.
	 */
	public void positionnerOptions()
	{
		// The field's layout params must be set and at least one option must exist. The height is
		// split evenly: 90 over 3 options gives 30 each, at y 0, 30 and 60.
		final int largeur = getCompPrincipal().getLayoutParams().width, hauteur = getCompPrincipal().getLayoutParams().height / options.size();
		for (int i = 0; i < options.size(); i++)
			options.get(i).getCompPrincipal().setLayoutParams(new WDLayout.LayoutParams(largeur, hauteur, 0, i * hauteur));
		setValeur(valeurInitiale);
	}

	public void activerEcouteurModification()
	{
		ecouteModification = true;
	}

	@Override
	public WDObjet getValeur()
	{
		// Only the first option counts; with no option the value is false.
		return new WDBooleen(!options.isEmpty() && options.get(0).getCase().isChecked());
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		modificationParCode = true;
		try
		{
			for (WDCaseACocher option : options)
				option.getCase().setChecked(valeur.getBoolean());
		}
		finally
		{
			// The finally block clears the flag even if a setter throws, so events are not left
			// muted.
			modificationParCode = false;
		}
	}

	public void setNombreColonne(int colonnes)
	{
	}

	public void setColonneProportionnelle(boolean proportionnelle)
	{
	}

	public void setLibelleMultiligne(boolean multiligne)
	{
	}

	public void setHauteurOptionAuto(boolean auto)
	{
	}

	public void setImageCoche(String image, int etats)
	{
	}
}
