/*
 * Keeps the radio options in the order they are added and hosts their views in a
 * SelecteurRadioGroup created by getCompPrincipal. List positions are 0-based while values and
 * getIndiceOption are 1-based. In programmed-value mode, values are matched against each option's
 * getValeurRenvoyee instead of its number.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

/**
 * Sélecteur : des boutons radio (WDBoutonRadio) dont un seul est choisi ; sa valeur est le numéro (à partir de 1) de l'option
 * choisie, ou la valeur renvoyée de l'option si le sélecteur renvoie la valeur donnée par programmation.
 */
public abstract class WDSelecteur extends BaseChampWidget
{
	private final ArrayList<WDBoutonRadio> options = new ArrayList<WDBoutonRadio>();
	private SelecteurRadioGroup groupe = null;
	private boolean valeurRenvoyeeParProgrammation = false;

	@Override
	public View getCompPrincipal()
	{
		if (groupe == null)
			groupe = new SelecteurRadioGroup(this, ActivityHolder.getActivity());
		return groupe;
	}

	public void ajouterOption(WDBoutonRadio option)
	{
		// getCompPrincipal must have run before this, since groupe is only created there.
		option.selecteur = this;
		option.initialiserObjet();
		options.add(option);
		groupe.addView(option.getCompPrincipal());
	}

	/**
	 * Place les options l'une sous l'autre sur toute la largeur du champ (le groupe ne les place pas), puis donne au champ sa valeur initiale.
	 */
	public void positionnerOptions()
	{
		final ViewGroup.LayoutParams taille = getCompPrincipal().getLayoutParams();
		// Needs at least one option. Each option gets an equal share of the height: height 90 with
		// 3 options gives rows of 30 at y 0, 30 and 60.
		final int hauteur = taille.height / options.size();
		for (int i = 0; i < options.size(); i++)
		{
			final View vue = options.get(i).getCompPrincipal();
			vue.measure(View.MeasureSpec.makeMeasureSpec(taille.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(hauteur, View.MeasureSpec.EXACTLY));
			vue.layout(0, i * hauteur, taille.width, (i + 1) * hauteur);
		}
		setValeur(valeurInitiale);
	}

	/**
	 * L'option choisie n'est plus visible : l'option suivante est choisie.
	 */
	void selectionnerOptionSuivante()
	{
		// getIndiceOption is 1-based, so used as a 0-based index it points at the next option.
		// With 3 options, option 2 checked gives the third, option 3 wraps to the first, and none
		// checked gives the first.
		options.get(getIndiceOption() % options.size()).getBouton().setChecked(true);
	}

	private int getIndiceOption()
	{
		for (int i = 0; i < options.size(); i++)
			if (options.get(i).getBouton().isChecked())
				return i + 1;
		return 0;
	}

	@Override
	public WDObjet getValeur()
	{
		final int indice = getIndiceOption();
		// With nothing checked the value is 0, even in programmed-value mode.
		return valeurRenvoyeeParProgrammation && indice > 0 ? options.get(indice - 1).getValeurRenvoyee() : new WDEntier(indice);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Every matching option is checked; a value matching none leaves the current choice
		// unchanged.
		for (int i = 0; i < options.size(); i++)
			if (valeurRenvoyeeParProgrammation ? options.get(i).getValeurRenvoyee().opEgal(valeur) : i + 1 == valeur.getInt())
				options.get(i).getBouton().setChecked(true);
	}

	public void setValeurRenvoyeeParProgrammation(boolean parProgrammation)
	{
		valeurRenvoyeeParProgrammation = parProgrammation;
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
