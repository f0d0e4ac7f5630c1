/*
 * Drop-down list backed by a Spinner and an ArrayAdapter over the elements list, both built on
 * first access. positionSignalee remembers the last position reported, so only a change made by
 * the user runs the selection event, and only once listening is enabled. The value is the chosen
 * text or its 1-based number, depending on retourneValeurProgrammation.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.laf.police.Police;

/**
 * Combo : une liste déroulante ; sa valeur est le numéro (à partir de 1) de l'élément choisi, ou son texte si le combo renvoie
 * la valeur donnée par programmation. Choisir un élément (l'utilisateur, pas le code) exécute l'événement de sélection.
 */
public abstract class WDCombo extends BaseChampWidget
{
	private final ArrayList<String> elements = new ArrayList<String>();
	Spinner listeDeroulante = null;
	private ArrayAdapter<String> adaptateur = null;
	private int positionSignalee = 0;
	private boolean ecouteSelection = false, retourneValeurProgrammation = true;

	@Override
	public View getCompPrincipal()
	{
		if (listeDeroulante == null)
		{
			listeDeroulante = new Spinner(ActivityHolder.getActivity());
			adaptateur = new ArrayAdapter<String>(listeDeroulante.getContext(), android.R.layout.simple_spinner_item, elements);
			adaptateur.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			listeDeroulante.setAdapter(adaptateur);
			listeDeroulante.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> parent, View vue, int position, long id)
				{
					// The Spinner also reports its first layout and selections made by code.
					// Comparing with positionSignalee, which starts at 0 and is updated by
					// setValeur, filters those reports out.
					if (position != positionSignalee)
					{
						positionSignalee = position;
						if (ecouteSelection)
							appelPCode(PCODE_SELECTION);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
		}
		return listeDeroulante;
	}

	/**
	 * Les éléments du combo, séparés par CR LF.
	 */
	public void setContenuInitial(String contenu)
	{
		// Makes sure the adapter exists before it is notified.
		getCompPrincipal();
		elements.clear();
		// split drops trailing empty strings: "A\r\nB\r\n" gives two elements.
		elements.addAll(Arrays.asList(contenu.split("\r\n")));
		adaptateur.notifyDataSetChanged();
	}

	public void activerEcouteurSelection()
	{
		ecouteSelection = true;
	}

	@Override
	public WDObjet getValeur()
	{
		// The Spinner must already be built; with nothing selected the position is -1, which gives
		// "" or 0.
		final int position = listeDeroulante.getSelectedItemPosition();
		return retourneValeurProgrammation ? new WDChaine(position >= 0 ? elements.get(position) : "") : new WDEntier(position + 1);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// By text, the first equal element wins; by number, 1 maps to position 0. Values outside
		// the list are ignored.
		final int position = retourneValeurProgrammation ? elements.indexOf(valeur.getString()) : valeur.getInt() - 1;
		if (position >= 0 && position < elements.size())
		{
			// Set before setSelection, so the listener sees no change and the selection event does
			// not run.
			positionSignalee = position;
			listeDeroulante.setSelection(position);
		}
	}

	public void setRetourneValeurProgrammation(boolean valeurProgrammation)
	{
		retourneValeurProgrammation = valeurProgrammation;
	}

	public void setTriee(boolean triee)
	{
	}

	public void setCadrageHorizontal(int cadrage)
	{
	}

	public void setStyleElement(int couleur, int couleurFond, Police police, int hauteur)
	{
	}

	public void setStyleSelection(int couleur, int couleurFond, Police police)
	{
	}
}
