/*
 * Stores rows as WDRecord objects in lignes and shows them in a ListView whose Adaptateur hands
 * out VueLigne views. There is only one set of row fields, held by the single ZoneRepeteeRenderer.
 * When a VueLigne is drawn, it loads its row's values into those fields through afficherLigne,
 * then lays out the renderer and draws it onto its own canvas. Every change to the rows ends in
 * rafraichir. The selection is a 0-based row index, -1 for none, kept in step with insertions and
 * deletions by the majSelection methods.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.laf.color.ColorSpec;
import fr.pcsoft.wdjava.framework.ihm.view.DrawableLoader;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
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
	ZoneRepeteeRenderer renderer = null;
	/**
	 * largeurLigne and hauteurLigne are stored as given and converted by px only when measured;
	 * selection is 0-based, with -1 for none.
	 */
	private int largeurLigne = 0, hauteurLigne = 0, selection = -1;
	/**
	 * Indices: 0 even-row background, 1 odd-row background, 2 selected text, 3 selected
	 * background; -1 means no colour.
	 */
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
			// A recycled view is reused only if it is a VueLigne. invalidate is needed because
			// only position changes, and the drawing depends on it.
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
			// Width is the line width resolved against the parent's spec; height is always the
			// line height, whatever the spec asks.
			setMeasuredDimension(resolveSize(px(largeurLigne), largeur), px(hauteurLigne));
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			// Row 0 counts as even: an unselected row 3 uses index 1, the odd colour, and the
			// selected row always uses index 3. The colour is drawn only when it is set and its
			// top byte is 0.
			final int fond = couleursCellules[position == selection ? 3 : position % 2];
			if (fond != -1 && fond >>> 24 == 0)
				canvas.drawColor(ColorUtils.toAndroidColor(fond));
			// The shared fields are loaded with this row's values right before the renderer draws,
			// so these steps must keep this order.
			afficherLigne(position);
			// The renderer is measured and laid out exactly to this row's size before it draws
			// onto the row's canvas.
			renderer.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
			renderer.layout(0, 0, getWidth(), getHeight());
			renderer.draw(canvas);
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
				// A tap selects the row and redraws all rows so the old and new selection colours
				// update. The selection code runs only when activerEcouteurSelection was called
				// and etat is 0.
				selection = position;
				adaptateur.notifyDataSetChanged();
				if (ecouteSelection && etat == 0)
					appelPCode(PCODE_SELECTION);
			});
			// The renderer is created together with the list, which is why ajouterChamp calls
			// getCompPrincipal before adding views to it.
			renderer = new ZoneRepeteeRenderer(this, liste.getContext());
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
		// The index is taken before the add and matches the attribute's slot in every WDRecord.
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
		renderer.addView(champ.getCompConteneur());
	}

	/**
	 * Les champs de la ligne qu'aucun attribut n'affiche reçoivent un attribut de leur nom, pour leur valeur.
	 */
	public void creerAttributAuto()
	{
		// Must run after all row fields and declared attributes are added, and before the first
		// row. WDRecord sizes its values by the attribute count at creation, and afficherLigne
		// reads the slot of every attribute.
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
		// Names compare case-insensitively. With no match, an IllegalArgumentException carrying
		// the name is thrown; null is never returned.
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
		// Same case-insensitive lookup and exception as chercher.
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
		// ligne is 1-based and is turned into the 0-based index here. Example: with selection 4
		// and ligne 3, index 2 is removed and the selection moves to 3; removing the selected row
		// clears the selection.
		lignes.remove(ligne - 1);
		majSelectionApresSuppression(ligne - 1);
		rafraichir();
	}

	public void supprimerTout()
	{
		lignes.clear();
		// The selection is reset directly, since no row is left.
		selection = -1;
		rafraichir();
	}

	/**
	 * Trie les lignes selon la valeur d'un attribut.
	 */
	public void trier(String attribut, final boolean croissant)
	{
		final int indice = getAttribut(attribut).getIndiceAttribut();
		// Equal values give 0, and Collections.sort is stable, so ties keep their order;
		// descending order simply negates. The selection keeps its index, not its row.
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
		// Returns the WDRecord itself, so reads and writes through it reach the stored row.
		return lignes.get(ligne - 1);
	}

	/**
	 * Affiche une ligne (à partir de 0) dans les champs de la ligne.
	 */
	void afficherLigne(int ligne)
	{
		affecterAttributVersPropChamp(lignes.get(ligne), null);
	}

	void rafraichir()
	{
		// Posted to the main thread, because the adapter notification redraws the list.
		UiDispatcher.runOnMain(adaptateur::notifyDataSetChanged);
	}

	@Override
	public WDObjet getValeur()
	{
		// Selection -1 gives 0, and row index 0 gives 1.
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
		// The row size is kept in the given units for VueLigne, while largeurElement holds the
		// width already converted to pixels. Any sens other than 0 makes isHorizontale true.
		largeurLigne = largeur;
		hauteurLigne = hauteur;
		this.sens = sens;
		largeurElement = px(largeur);
	}

	/**
	 * Couleurs de fond des lignes paires, impaires, du texte et du fond de la ligne sélectionnée.
	 */
	public void setCouleurCellule(int fondPair, int fondImpair, int texteSelection, int fondSelection)
	{
		// The raw values feed VueLigne's background choice; the converted ColorSpec copies are
		// what the other row views read.
		couleursCellules = new int[] {fondPair, fondImpair, texteSelection, fondSelection};
		evenRowColor = new ColorSpec(ColorUtils.convertColor(fondPair));
		oddRowColor = new ColorSpec(ColorUtils.convertColor(fondImpair));
	}

	public void setModeAscenseur(int horizontal, int vertical)
	{
	}

	public void setModeSelection(int mode)
	{
		modeSelection = mode;
	}

	public void setSaisieEnCascade(boolean cascade)
	{
	}

	public void setEnregistrementSortieLigne(boolean enregistrement)
	{
	}

	public void setBtnEnrouleDeroule(boolean bouton)
	{
		btnEnrouleDeroule = bouton;
		if (bouton)
		{
			// Icons are loaded only when the button is enabled; disabling it keeps any icons
			// already loaded.
			expandedIcon = WDAppManager.getRessources().getDrawable(android.R.drawable.arrow_up_float, null);
			collapsedIcon = WDAppManager.getRessources().getDrawable(android.R.drawable.arrow_down_float, null);
		}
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
		selectionDrawable = DrawableLoader.loadDrawable(image);
	}

	public void setStyleSeparateurVerticaux(boolean separateurs, int couleur)
	{
		// -1 marks no separator; dessinerSeparateurs draws from these values.
		couleurSeparateurV = separateurs ? couleur : -1;
	}

	public void setStyleSeparateurHorizontaux(int type, int couleur)
	{
		couleurSeparateurH = type != 0 ? couleur : -1;
	}

	public void setDessinerLigneVide(boolean dessiner)
	{
	}

	// Ce que lisent les vues de remplacement de la zone répétée (ZoneRepeteeRowLayout et ses ruptures, ZoneRepeteeRenderer, le cache
	// de bitmaps des lignes BitmapCanvas, RepeatedGridView, ZoneRepeteeAdapter, RepeatedZoneAdapter) ; la liste de la zone ne s'en sert pas.

	/**
	 * Le contenu : les lignes telles que l'adaptateur de la liste les présente.
	 */
	final class Contenu
	{
		BaseAdapter getAdapter()
		{
			return adaptateur;
		}

		int getNbElements()
		{
			return lignes.size();
		}

		Object getElement(int indice)
		{
			return lignes.get(indice);
		}
	}

	/**
	 * La sélection : son mode (setModeSelection ; 99 : la ligne pressée s'affiche sélectionnée) et la ligne sélectionnée.
	 */
	final class Selection
	{
		int getMode()
		{
			return modeSelection;
		}

		boolean isSelected(int ligne)
		{
			return ligne == selection;
		}

		void reinitialiser()
		{
			selection = -1;
		}
	}

	/**
	 * Vue qui dessine les champs d'une ligne ; canvas est le bitmap de ligne dimensionné (BitmapCanvas.setBitmapSize) qu'elle n'a pas encore rempli.
	 */
	abstract static class AbstractRenderer extends WDLayout
	{
		BitmapCanvas canvas = null;

		AbstractRenderer(Context contexte)
		{
			super(contexte);
		}

		/**
		 * Dessine la ligne dans le bitmap en attente.
		 */
		void update()
		{
			// Does nothing until a bitmap is waiting to be filled.
			if (canvas != null)
				canvas.drawView(this);
		}
	}

	final Contenu contenu = new Contenu();
	final Selection gestionnaireSelection = new Selection();
	final ArrayList<RuptureAffichage> ruptures = new ArrayList<RuptureAffichage>();
	ZoneRepeteeCache cache = null;
	ZoneRepeteeCellEditor cellEditor = null;
	RowDecorator rowDecorator = null;
	ColorSpec evenRowColor = null, oddRowColor = null, currentRowColor = null;
	Drawable selectionDrawable = null, expandedIcon = null, collapsedIcon = null;
	/** Largeur d'une ligne (d'une colonne en affichage horizontal), en pixels. */
	int largeurElement = 0;
	private int sens = 0, modeSelection = 0, couleurSeparateurH = -1, couleurSeparateurV = -1;
	private boolean btnEnrouleDeroule = false;

	/**
	 * @return Le modèle interne des lignes : un ArrayAdapter sur les lignes de la zone, dont les changements rafraîchissent la liste.
	 */
	ArrayAdapter<WDRecord> creerModeleInterne()
	{
		// The adapter is built on the zone's own lignes list, so adds and removes through it
		// change the zone's rows. Each notification is also forwarded to the zone's list through
		// rafraichir.
		return new ArrayAdapter<WDRecord>(getCompPrincipal().getContext(), 0, lignes)
		{
			@Override
			public void notifyDataSetChanged()
			{
				super.notifyDataSetChanged();
				rafraichir();
			}
		};
	}

	/**
	 * Les ruptures se dessinent dans la vue de leur ligne : une ligne a la même position dans le modèle et dans la vue.
	 */
	int convertirIndiceModeleVersVue(int indice)
	{
		return indice;
	}

	int convertirIndiceVueVersModele(int indice)
	{
		return indice;
	}

	boolean isEnEdition()
	{
		// Editing means that an editor exists and currently holds a field.
		return cellEditor != null && cellEditor.getChampEdition() != null;
	}

	boolean isHorizontale()
	{
		return sens != 0;
	}

	/**
	 * @return Faux pendant qu'une ligne est dessinée dans son bitmap : le cache ne bouge pas sous elle.
	 */
	boolean isUpdateCacheOnDataSetChanged()
	{
		// cache must be set before this is called.
		return !cache.isBuilding();
	}

	void majSelectionApresInsertion(int indice)
	{
		// Example: selection 2 with an insertion at index 1 becomes 3, while an insertion at index
		// 3 leaves it at 2.
		if (selection >= indice)
			selection++;
	}

	void majSelectionApresSuppression(int indice)
	{
		// A selection above the removed index shifts down by one; removing the selected row itself
		// clears it to -1.
		if (selection >= indice)
			selection = selection == indice ? -1 : selection - 1;
	}

	/**
	 * Affiche les valeurs d'une ligne dans les champs de la ligne (champ : ceux de ses attributs seulement ; null : tous).
	 */
	void affecterAttributVersPropChamp(WDRecord ligne, BaseChampWidget champ)
	{
		for (WDAttributZR attribut : attributs)
			if (champ == null || attribut.getChampAssocie() == champ)
				attribut.afficher(ligne.getValeurAttribut(attribut.getIndiceAttribut()));
	}

	int _getHauteurLigne()
	{
		return px(hauteurLigne);
	}

	/**
	 * Séparateurs d'une ligne de cette taille : horizontal en bas, vertical à droite (setStyleSeparateurHorizontaux, setStyleSeparateurVerticaux).
	 */
	void dessinerSeparateurs(Canvas canvas, int largeur, int hauteur)
	{
		final Paint trait = new Paint();
		// A line is drawn only when the converted colour is not 0, the ARGB value of fully
		// transparent black. The horizontal line sits on the last pixel row, and the vertical one
		// on the last pixel column.
		trait.setColor(ColorUtils.convertColor(couleurSeparateurH));
		if (trait.getColor() != 0)
			canvas.drawLine(0, hauteur - 1, largeur, hauteur - 1, trait);
		trait.setColor(ColorUtils.convertColor(couleurSeparateurV));
		if (trait.getColor() != 0)
			canvas.drawLine(largeur - 1, 0, largeur - 1, hauteur, trait);
	}

	/**
	 * La zone ne déplace pas ses lignes au doigt (glisser-déplacer, balayage : setDeplacementParDnd et setSwipe ne sont pas appliqués).
	 */
	boolean traiterTouchEvent(MotionEvent evenement)
	{
		return false;
	}

	boolean isAvecBtnEnrouleDeroule()
	{
		return btnEnrouleDeroule;
	}

	/**
	 * RAZ : les lignes sont supprimées si les listes sont vidées.
	 */
	@Override
	public void raz(boolean viderListe)
	{
		// With viderListe false, the rows and the selection are left as they are.
		if (viderListe)
			supprimerTout();
	}
}
