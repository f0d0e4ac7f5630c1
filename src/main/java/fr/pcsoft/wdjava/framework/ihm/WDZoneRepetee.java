package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.thread.UiDispatcher;

/**
 * Zone répétée : des lignes, dans l'ordre où elles sont ajoutées (sauf tri), chacune avec une valeur par attribut.
 * <br>Les champs de la ligne sont dessinés pour chaque ligne avec les valeurs de ses attributs ; sa valeur est le numéro (à partir de 1)
 * de la ligne sélectionnée (0 : aucune).
 */
public abstract class WDZoneRepetee extends BaseChampWidget
{
	private final ArrayList<WDAttributZR> attributs = new ArrayList<WDAttributZR>();
	private final ArrayList<BaseChampWidget> champsLigne = new ArrayList<BaseChampWidget>();
	private final ArrayList<WDRecord> lignes = new ArrayList<WDRecord>();
	private final Adaptateur adaptateur = new Adaptateur();
	private ListView liste = null;
	private WDLayout ligneModele = null;
	private int largeurLigne = 0, hauteurLigne = 0, selection = -1;
	private int[] couleursCellules = {-1, -1, -1, -1};
	private boolean ecouteSelection = false;

	/**
	 * Les lignes de la liste : chacune dessine les champs de la ligne avec ses valeurs.
	 */
	private class Adaptateur extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return lignes.size();
		}

		@Override
		public Object getItem(int position)
		{
			return lignes.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View vue, ViewGroup parent)
		{
			final VueLigne ligne = vue instanceof VueLigne ? (VueLigne) vue : new VueLigne(parent.getContext());
			ligne.position = position;
			ligne.invalidate();
			return ligne;
		}
	}

	private class VueLigne extends View
	{
		int position = 0;

		VueLigne(Context contexte)
		{
			super(contexte);
		}

		@Override
		protected void onMeasure(int largeur, int hauteur)
		{
			setMeasuredDimension(resolveSize(px(largeurLigne), largeur), px(hauteurLigne));
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			final int fond = couleursCellules[position == selection ? 3 : position % 2];
			if (fond != -1 && fond >>> 24 == 0)
				canvas.drawColor(ColorUtils.toAndroidColor(fond));
			afficherLigne(position);
			ligneModele.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
			ligneModele.layout(0, 0, getWidth(), getHeight());
			ligneModele.draw(canvas);
		}
	}

	@Override
	public View getCompPrincipal()
	{
		if (liste == null)
		{
			liste = new ListView(ActivityHolder.getActivity());
			liste.setAdapter(adaptateur);
			liste.setOnItemClickListener((parent, vue, position, id) -> {
				selection = position;
				adaptateur.notifyDataSetChanged();
				if (ecouteSelection && etat == 0)
					appelPCode(PCODE_SELECTION);
			});
			ligneModele = new WDLayout(liste.getContext());
		}
		return liste;
	}

	public void activerEcouteurSelection()
	{
		ecouteSelection = true;
	}

	// Attributs et champs de la ligne.

	public void ajouterAttributZR(WDAttributZR attribut)
	{
		attribut.setIndiceAttribut(attributs.size());
		attributs.add(attribut);
	}

	/**
	 * Un champ de la ligne : il est dessiné dans chaque ligne.
	 */
	public void ajouterChamp(String nom, BaseChampWidget champ)
	{
		getCompPrincipal();
		champ.setPere(this);
		champsLigne.add(champ);
		ligneModele.addView(champ.getCompConteneur());
	}

	/**
	 * Les champs de la ligne qu'aucun attribut n'affiche reçoivent un attribut de leur nom, pour leur valeur.
	 */
	public void creerAttributAuto()
	{
		for (BaseChampWidget champ : champsLigne)
		{
			boolean lie = false;
			for (WDAttributZR attribut : attributs)
				lie |= attribut.getChampAssocie() == champ;
			if (!lie)
			{
				final WDAttributZR attribut = new WDAttributZR()
				{
				};
				attribut.setNom(champ._getNom());
				attribut.setChampAssocie(champ);
				ajouterAttributZR(attribut);
			}
		}
	}

	/**
	 * @return La zone répétée de ce nom parmi les champs de la fenêtre.
	 */
	public static WDZoneRepetee chercher(BaseFenetre fenetre, String nom)
	{
		for (BaseChampWidget champ : fenetre.getChamps())
			if (champ instanceof WDZoneRepetee && champ._getNom().equalsIgnoreCase(nom))
				return (WDZoneRepetee) champ;
		throw new IllegalArgumentException(nom);
	}

	int getNbAttributs()
	{
		return attributs.size();
	}

	WDAttributZR getAttribut(String nom)
	{
		for (WDAttributZR attribut : attributs)
			if (attribut._getNom().equalsIgnoreCase(nom))
				return attribut;
		throw new IllegalArgumentException(nom);
	}

	// Lignes.

	public int getNbElement()
	{
		return lignes.size();
	}

	/**
	 * Ajoute une ligne à la fin : les valeurs (copiées) des attributs dans leur ordre.
	 */
	public void ajouterLigne(WDObjet[] valeurs)
	{
		lignes.add(new WDRecord(this, valeurs));
		rafraichir();
	}

	/**
	 * Supprime une ligne (à partir de 1) ; les suivantes remontent.
	 */
	public void supprimerLigne(int ligne)
	{
		lignes.remove(ligne - 1);
		if (selection >= ligne - 1)
			selection = selection == ligne - 1 ? -1 : selection - 1;
		rafraichir();
	}

	public void supprimerTout()
	{
		lignes.clear();
		selection = -1;
		rafraichir();
	}

	/**
	 * Trie les lignes selon la valeur d'un attribut.
	 */
	public void trier(String attribut, final boolean croissant)
	{
		final int indice = getAttribut(attribut).getIndiceAttribut();
		Collections.sort(lignes, (a, b) -> {
			final WDObjet va = a.getValeurAttribut(indice), vb = b.getValeurAttribut(indice);
			final int ordre = va.opInf(vb) ? -1 : va.opSup(vb) ? 1 : 0;
			return croissant ? ordre : -ordre;
		});
		rafraichir();
	}

	/**
	 * @return La ligne (à partir de 1), ses attributs sont lus et écrits par leur nom.
	 */
	@Override
	public WDObjet get(int ligne)
	{
		return lignes.get(ligne - 1);
	}

	/**
	 * Affiche une ligne (à partir de 0) dans les champs de la ligne.
	 */
	void afficherLigne(int ligne)
	{
		for (WDAttributZR attribut : attributs)
			attribut.afficher(lignes.get(ligne).getValeurAttribut(attribut.getIndiceAttribut()));
	}

	void rafraichir()
	{
		UiDispatcher.runOnMain(adaptateur::notifyDataSetChanged);
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDEntier(selection + 1);
	}

	// Réglages.

	/**
	 * Le rectangle d'une ligne : la liste occupe tout le champ, la taille des lignes vient de setParamAffichage.
	 */
	@Override
	public void setRectCompPrincipal(int x, int y, int largeur, int hauteur)
	{
	}

	/**
	 * @param largeur Largeur d'une ligne.
	 * @param hauteur Hauteur d'une ligne.
	 */
	public void setParamAffichage(int sens, int nbColonnes, int largeur, int hauteur)
	{
		largeurLigne = largeur;
		hauteurLigne = hauteur;
	}

	/**
	 * Couleurs de fond des lignes paires, impaires, du texte et du fond de la ligne sélectionnée.
	 */
	public void setCouleurCellule(int fondPair, int fondImpair, int texteSelection, int fondSelection)
	{
		couleursCellules = new int[] {fondPair, fondImpair, texteSelection, fondSelection};
	}

	public void setModeAscenseur(int horizontal, int vertical)
	{
	}

	public void setModeSelection(int mode)
	{
	}

	public void setSaisieEnCascade(boolean cascade)
	{
	}

	public void setEnregistrementSortieLigne(boolean enregistrement)
	{
	}

	public void setBtnEnrouleDeroule(boolean bouton)
	{
	}

	public void setScrollRapide(boolean rapide, String image)
	{
	}

	public void setDeplacementParDnd(int mode)
	{
	}

	public void setSwipe(int mode)
	{
	}

	public void setCadreCelluleSelection9Images(String image, int[] parties, int[] marges, int x, int y)
	{
	}

	public void setStyleSeparateurVerticaux(boolean separateurs, int couleur)
	{
	}

	public void setStyleSeparateurHorizontaux(int type, int couleur)
	{
	}

	public void setDessinerLigneVide(boolean dessiner)
	{
	}
}
