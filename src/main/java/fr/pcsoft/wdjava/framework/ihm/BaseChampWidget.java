/*
 * Common runtime of a screen control. Generated code calls its setters and lifecycle methods, then
 * terminerInitialisation applies geometry and state to the Android views and registers the control
 * with its window. Events arrive as PCode numbers that executerPCode maps to overridable handlers,
 * and the click and focus listeners feed it. The value defaults to the caption, and the font is
 * rebuilt whole on each change and reapplied to a text view. Persistent controls save and restore
 * their value through StorageManager, keyed by QUID and persistence node.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.cadre.FrameBase;
import fr.pcsoft.wdjava.framework.ihm.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.drawing.DisplayUtils;
import fr.pcsoft.wdjava.framework.ihm.laf.police.Police;
import fr.pcsoft.wdjava.framework.ihm.view.DrawableLoader;
import fr.pcsoft.wdjava.framework.persistence.StorageManager;

/**
 * Base des champs : réglages donnés par le code généré, événements (PCodes) et vues Android.
 * <br>La vue principale est créée par le champ concret à la demande (getCompPrincipal) ; la base n'y accède que par cette méthode et ne crée
 * elle-même que le conteneur d'un champ à libellé à part, avec la vue de ce libellé (getVueLibelle).
 */
public abstract class BaseChampWidget extends WDNamedControl implements ComponentBase, ChampGraphique, PersistableChamp
{
	/** Codes des événements des champs. */
	public static final int PCODE_INIT = 3, PCODE_ENTREE = 15, PCODE_SORTIE = 16, PCODE_MODIFICATION = 17, PCODE_CLIC = 18, PCODE_SELECTION = 19;

	/**
	 * Set by setFenetre and cleared by release; while it is null, getFenetreMere falls back to the
	 * inherited lookup.
	 */
	protected BaseFenetre fenetreMere = null;
	protected boolean convertirLibelle = false;
	protected String libelle = "";
	/**
	 * Default font: empty name, size 8, style 0, so none of the bold, italic, underline or strike
	 * bits are set.
	 */
	protected Police police = new Police("", 8, 0);
	/**
	 * Kept apart from the current value so that raz can return to it.
	 */
	protected WDObjet valeurInitiale = new WDChaine("");
	/**
	 * numTab is the tab order read by _getNumTab; lettreAppel 0 means no call letter.
	 */
	private int type = 0, numTab = 0, lettreAppel = 0;
	private boolean pcodeMultitouch = false;
	/** Le champ a un traitement de déplacement du doigt (1111). */
	protected boolean avecPCodeDeplacement = false;

	public void setFenetre(BaseFenetre fenetre)
	{
		fenetreMere = fenetre;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends WDFenetreBase> T getFenetreMere()
	{
		// The cast to T is not checked here, so a wrong expected type fails where the caller uses
		// the result.
		return fenetreMere != null ? (T) fenetreMere : super.<T>getFenetreMere();
	}

	/**
	 * @return Le nom complet du champ (FEN_X.BTN_Y) tel que l'indirection le résout.
	 */
	public String construireNomComplet()
	{
		// Only a top-level control with a known window gets the window-name prefix; window FEN_A
		// and control BTN_B give "FEN_A.BTN_B". A control with a parent uses getNomComplet.
		return getPere() == null && fenetreMere != null ? fenetreMere.getNomFenetre() + "." + _getNom() : getNomComplet().getString();
	}

	public void setQuid(long quid)
	{
		this.quid = quid;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int _getType()
	{
		return type;
	}

	public void setNavigable(boolean navigable)
	{
		// The setting goes straight to the view and is not stored, so with no main view yet it has
		// no effect.
		View v = getCompPrincipal();
		if (v != null)
			v.setFocusable(navigable && isChampFocusable());
	}

	public void setPlan(int plan)
	{
	}

	public void setAncrage(int ancrage)
	{
	}

	public void setAltitude(int altitude)
	{
	}

	public void setTauxAncrage(int x, int y, int largeur, int hauteur)
	{
	}

	public void setNumTab(int numTab)
	{
		this.numTab = numTab;
	}

	@Override
	public int _getNumTab()
	{
		return numTab;
	}

	public void setLettreAppel(char lettre)
	{
		setLettreAppel((int) lettre);
	}

	/**
	 * Lettre d'appel du champ (65535 : aucune) : la touche de cette lettre clique le champ.
	 */
	public void setLettreAppel(int lettre)
	{
		// 65535 is stored as 0, and other letters are upper-cased, so 'a' (97) is stored as 'A'
		// (65).
		lettreAppel = lettre == 65535 ? 0 : Character.toUpperCase(lettre);
	}

	public int getLettreAppel()
	{
		return lettreAppel;
	}

	public void setPersistant(boolean persistant)
	{
		this.persistant = persistant;
	}

	protected void setPresenceLibelle(boolean presence)
	{
		// Does nothing before getVueLibelle has built the caption view; GONE also frees the
		// caption's space, unlike INVISIBLE.
		if (vueLibelle != null)
			vueLibelle.setVisibility(presence ? View.VISIBLE : View.GONE);
	}

	/**
	 * Cadre du champ : type, couleur de fond (-1 : aucune), couleurs des bords, rayons ; le cadre (WDCadreFactory) est le fond du champ.
	 */
	public void setCadreExterieur(int type, int couleurFond, int couleurHaut, int couleurBas, int rayonH, int rayonV)
	{
		// The colour set here on the container is then replaced on the view by the frame drawable,
		// which receives the same colour.
		setCouleurFond(couleurFond);
		View v = getCompConteneur();
		if (v != null)
			v.setBackground(dessinCadre(cadre = WDCadreFactory.creerCadre_GEN(type, couleurHaut, couleurBas, couleurFond, px(rayonH), px(rayonV))));
	}

	/**
	 * @return Le fond d'une vue qui dessine le cadre sur toute la vue.
	 */
	static Drawable dessinCadre(final FrameBase cadre)
	{
		return new ShapeDrawable(new Shape()
		{
			@Override
			public void draw(Canvas canvas, Paint paint)
			{
				// The shape is sized to the drawable's bounds, so each draw covers the whole
				// current view.
				cadre.drawFrame(canvas, 0, 0, (int) getWidth(), (int) getHeight(), null);
			}
		});
	}

	/**
	 * Les événements de toucher (appui, relâchement : ActionDispatchRunnable) sont aussi envoyés pour les doigts suivants.
	 */
	public void setPCodeMultitouch(boolean multitouch)
	{
		pcodeMultitouch = multitouch;
	}

	public boolean isPCodeMultitouch()
	{
		return pcodeMultitouch;
	}

	public Police creerPolice(String nom, double taille, int style)
	{
		return FabriquePolice.creerPolice(nom, taille, style);
	}

	public boolean isBouton()
	{
		return false;
	}

	public boolean isChampImage()
	{
		return false;
	}

	// Cycle de vie : le code généré redéfinit ces méthodes et appelle celles de la base.

	public void initialiserObjet()
	{
	}

	public void initialiserSousObjets()
	{
	}

	public void activerEcoute()
	{
	}

	/**
	 * Fin de l'initialisation : la valeur, l'état et la géométrie sont appliqués et le champ s'inscrit dans sa fenêtre pour ses événements.
	 */
	public void terminerInitialisation()
	{
		// Geometry and state are applied before registration, so the window receives a control
		// whose views are already set up.
		appliquerGeometrie();
		appliquerEtat();
		if (fenetreMere != null)
			fenetreMere.inscrireChamp(this);
	}

	// Événements.

	public void init()
	{
	}

	public void entreeChamp()
	{
	}

	public void sortieChamp()
	{
	}

	public void modification()
	{
	}

	public void clicSurBoutonGauche()
	{
	}

	public void selectionLigne()
	{
	}

	@Override
	protected WDObjet executerPCode(int code)
	{
		// Codes other than these six do nothing here, and every code returns null.
		switch (code)
		{
			case PCODE_INIT:
				init();
				break;
			case PCODE_ENTREE:
				entreeChamp();
				break;
			case PCODE_SORTIE:
				sortieChamp();
				break;
			case PCODE_MODIFICATION:
				modification();
				break;
			case PCODE_CLIC:
				clicSurBoutonGauche();
				break;
			case PCODE_SELECTION:
				selectionLigne();
				break;
		}
		return null;
	}

	public void activerEcouteurClic()
	{
		getCompPrincipal().setOnClickListener(v -> {
			// Clicks are ignored unless etat is 0.
			if (etat == 0)
				appelPCode(PCODE_CLIC);
		});
	}

	/**
	 * Entrée et sortie du champ (15, 16) ; la fermeture de sa fenêtre, qui retire ses vues, n'en exécute pas.
	 */
	public void activerEcouteurFocus()
	{
		getCompPrincipal().setOnFocusChangeListener((v, focus) -> {
			// A released control, or one whose window is no longer open, gets no event; gaining
			// focus sends PCODE_ENTREE and losing it sends PCODE_SORTIE.
			if (!isReleased() && (fenetreMere == null || fenetreMere.estOuverte()))
				appelPCode(focus ? PCODE_ENTREE : PCODE_SORTIE);
		});
	}

	@Override
	public void prendreFocus()
	{
		View v = getCompPrincipal();
		if (v != null)
			v.requestFocus();
	}

	// Valeur et libellé : par défaut, la valeur d'un champ est son libellé.

	@Override
	public WDObjet getValeur()
	{
		// The value is the caption text; setValeur goes through setLibelle, so it updates the
		// caption view too.
		return getLibelle();
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		setLibelle(valeur.getString());
	}

	public WDObjet getValeurInitiale()
	{
		return valeurInitiale;
	}

	public void setValeurInitiale(WDObjet valeur)
	{
		// Stored for raz and also shown at once as the current value.
		valeurInitiale = valeur;
		setValeur(valeur);
	}

	public void setValeurInitiale(String valeur)
	{
		setValeurInitiale(new WDChaine(valeur));
	}

	public WDChaine getLibelle()
	{
		return new WDChaine(libelle);
	}

	public void setLibelle(String libelle)
	{
		this.libelle = libelle;
		if (vueLibelle != null)
			vueLibelle.setText(libelle);
	}

	// Police.

	/**
	 * Applique la police courante à la vue principale quand elle affiche du texte.
	 */
	protected void appliquerPolice()
	{
		View v = getCompPrincipal();
		// A view that is not a TextView keeps its look, but police still holds the new font.
		if (v instanceof TextView)
			police.appliquer((TextView) v);
	}

	private void setPolice(String nom, double taille, int style)
	{
		// A new Police is built on every change rather than modifying the current one.
		police = new Police(nom, taille, style);
		appliquerPolice();
	}

	private void setStylePolice(int bit, boolean actif)
	{
		// Sets or clears one bit and keeps the others; style 3 (bold and italic) with bit 2
		// cleared gives 1.
		setPolice(police.getNom(), police.getTaille(), actif ? police.getStyle() | bit : police.getStyle() & ~bit);
	}

	public WDChaine getPoliceNom()
	{
		return new WDChaine(police.getNom());
	}

	public void setPoliceNom(String nom)
	{
		setPolice(nom, police.getTaille(), police.getStyle());
	}

	public WDEntier getPoliceTaille()
	{
		return new WDEntier(police.getTaille());
	}

	public void setPoliceTaille(int taille)
	{
		setPolice(police.getNom(), taille, police.getStyle());
	}

	public WDBooleen getPoliceGras()
	{
		return new WDBooleen((police.getStyle() & 1) != 0);
	}

	public void setPoliceGras(boolean gras)
	{
		setStylePolice(1, gras);
	}

	public WDBooleen getPoliceItalique()
	{
		return new WDBooleen((police.getStyle() & 2) != 0);
	}

	public void setPoliceItalique(boolean italique)
	{
		setStylePolice(2, italique);
	}

	public WDBooleen getPoliceSoulignee()
	{
		return new WDBooleen((police.getStyle() & 4) != 0);
	}

	public void setPoliceSoulignee(boolean soulignee)
	{
		setStylePolice(4, soulignee);
	}

	public WDBooleen getPoliceBarree()
	{
		return new WDBooleen((police.getStyle() & 8) != 0);
	}

	public void setPoliceBarree(boolean barree)
	{
		setStylePolice(8, barree);
	}

	// Vues. Un champ avec un libellé à part (saisie, combo...) est dans un conteneur qui place le libellé et la vue principale.

	private WDLayout conteneur = null;
	private TextView vueLibelle = null;

	@Override
	public View getCompConteneur()
	{
		// Until getVueLibelle builds a container, the main view serves as its own container.
		return conteneur != null ? conteneur : getCompPrincipal();
	}

	/**
	 * @return La vue du libellé à part du champ (créée avec le conteneur du champ).
	 */
	protected TextView getVueLibelle()
	{
		// Built once, on the first request; later calls return the same caption view.
		if (conteneur == null)
		{
			conteneur = new WDLayout(ActivityHolder.getActivity());
			vueLibelle = new TextView(conteneur.getContext());
			conteneur.addView(vueLibelle);
			// Android refuses a child that already has a parent, so this must run before the main
			// view is placed anywhere else.
			conteneur.addView(getCompPrincipal());
			// Copies the caption because setLibelle only updated the field while the view was
			// missing.
			vueLibelle.setText(libelle);
		}
		return vueLibelle;
	}

	public void setRectLibelle(int x, int y, int largeur, int hauteur)
	{
		// Builds the container if needed; every coordinate goes from dp to pixels.
		getVueLibelle().setLayoutParams(new WDLayout.LayoutParams(px(largeur), px(hauteur), px(x), px(y)));
	}

	public void setRectCompPrincipal(int x, int y, int largeur, int hauteur)
	{
		// Makes sure the container exists, so the main view is laid out inside the WDLayout next
		// to its caption.
		getVueLibelle();
		getCompPrincipal().setLayoutParams(new WDLayout.LayoutParams(px(largeur), px(hauteur), px(x), px(y)));
	}

	/**
	 * Style du libellé à part : couleur et police.
	 */
	public void setStyleLibelle(int couleur, Police police, int cadrage)
	{
		if (vueLibelle != null)
		{
			// Only colours whose top 8 bits are zero are applied; any other value leaves the text
			// colour unchanged.
			if (couleur >>> 24 == 0)
				vueLibelle.setTextColor(ColorUtils.toAndroidColor(couleur));
			police.appliquer(vueLibelle);
		}
	}

	/**
	 * Cadre intérieur en image 9 parties : le fond de la vue principale.
	 */
	public void setCadreInterne9Images(String image, int[] parties, int[] marges, int x, int y)
	{
		getCompPrincipal().setBackground(DrawableLoader.loadDrawable(image));
	}

	/**
	 * @return La dimension en pixels de l'écran d'une dimension du code généré (dp).
	 */
	public static int px(int dp)
	{
		// Every size from generated code goes through here, for example the four values given to
		// setRectLibelle.
		return DisplayUtils.scaleToDpi(dp);
	}

	@Override
	protected void appliquerGeometrie()
	{
		View v = getCompConteneur();
		// The container is positioned rather than the main view, so a caption and its main view
		// move together.
		if (v != null)
			v.setLayoutParams(new WDLayout.LayoutParams(px(largeur), px(hauteur), px(abscisse), px(ordonnee)));
	}

	@Override
	protected void appliquerEtat()
	{
		View v = getCompConteneur();
		// INVISIBLE rather than GONE, so a hidden control keeps its place in the layout.
		if (v != null)
			v.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		v = getCompPrincipal();
		if (v != null)
			v.setEnabled(etat != 4);
	}

	@Override
	protected void appliquerCouleur(int couleur)
	{
		View v = getCompPrincipal();
		if (v instanceof TextView)
			((TextView) v).setTextColor(ColorUtils.toAndroidColor(couleur));
	}

	@Override
	protected void appliquerTransparent()
	{
		View v = getCompPrincipal();
		if (v instanceof TextView)
			((TextView) v).setTextColor(Color.TRANSPARENT);
	}

	@Override
	protected void appliquerCouleurFond(int couleur)
	{
		View v = getCompConteneur();
		// The background goes on the container, like the frame. The transparent variant below sets
		// a null background and so removes any frame as well.
		if (v != null)
			v.setBackgroundColor(ColorUtils.toAndroidColor(couleur));
	}

	@Override
	protected void appliquerCouleurFondTransparent()
	{
		View v = getCompConteneur();
		if (v != null)
			v.setBackground(null);
	}

	@Override
	public void release()
	{
		super.release();
		// The window link is dropped after super.release, and getFenetreMere then falls back to
		// the inherited lookup.
		fenetreMere = null;
	}

	/**
	 * @return Le premier champ parent (hors fenêtre) du type donné, null s'il n'y en a pas.
	 */
	public <T> T getChampParent(Class<T> classe)
	{
		// Walks up the parents and stops at the first window; checkType returns non-null for a
		// matching parent and is called again to return it.
		for (WDNamedControl parent = getPere(); parent != null && !(parent instanceof WDFenetreBase); parent = parent.getPere())
			if (parent.checkType(classe) != null)
				return parent.<T>checkType(classe);
		return null;
	}

	/**
	 * Fin de saisie automatique : le focus passe au champ suivant de la fenêtre.
	 */
	public void transfererFocus()
	{
		// Nothing happens when there is no window or no next navigable control.
		final BaseChampWidget suivant = fenetreMere != null ? fenetreMere.getChampNavigableSuivant() : null;
		if (suivant != null)
			suivant.prendreFocus();
	}

	// Persistance : un champ persistant garde sa valeur d'une exécution à l'autre (mémorisée à la fermeture de sa fenêtre, reprise à son ouverture).
	private long quid = 0;
	private String nomNoeudPersistance = "";
	private boolean persistant = false;
	private int typeSupportPersistance = 0;

	/**
	 * Reprend la valeur mémorisée du champ persistant, si le champ n'a pas changé depuis (même QUID et même checksum).
	 */
	@Override
	public void restaurerValeur()
	{
		// Only persistent controls read from storage; a null result leaves the current value as it
		// is.
		final String valeur = persistant ? StorageManager.getCurrent().readChecked(this) : null;
		if (valeur != null)
			setValeur(new WDChaine(valeur));
	}

	/**
	 * Mémorise la valeur du champ persistant.
	 */
	public void sauverValeur()
	{
		if (persistant)
			StorageManager.getCurrent().writeValue(this, getValeur().getString());
	}

	@Override
	public long getQUID()
	{
		return quid;
	}

	@Override
	public BaseChampWidget getSuperChamp()
	{
		WDNamedControl p = getPere();
		// Climbs the parents until one reports isSuperChamp, giving null when none does; the
		// parent found is cast to BaseChampWidget.
		while (p != null && !p.isSuperChamp())
			p = p.getPere();
		return (BaseChampWidget) p;
	}

	@Override
	public String getNomNoeudPersistance()
	{
		return nomNoeudPersistance;
	}

	@Override
	public int getTypeSupportPersistance()
	{
		return typeSupportPersistance;
	}

	@Override
	public void setNomNoeudPersistance(String nom, int typeSupport)
	{
		nomNoeudPersistance = nom;
		typeSupportPersistance = typeSupport;
	}

	@Override
	public boolean isChamp()
	{
		return true;
	}

	@Override
	public boolean isColonne()
	{
		return false;
	}

	/** Le cadre extérieur du champ (setCadreExterieur), null sans cadre. */
	FrameBase cadre = null;

	/**
	 * Montre ou cache la vue du champ sans changer sa visibilité (un champ invisible reste caché).
	 */
	public void appliquerVisibilite(boolean visible)
	{
		View v = getCompConteneur();
		if (v != null)
			v.setVisibility(visible && this.visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * RAZ : le champ reprend sa valeur initiale (viderListe : les champs liste sont vidés).
	 */
	public void raz(boolean viderListe)
	{
		// Goes through setValeur, so the caption and any override follow the initial value.
		setValeur(valeurInitiale);
	}

	/**
	 * FichierVersEcran : un champ lié à une rubrique du fichier en prend la valeur ; le code généré ne lie aucun champ de ce runtime à une
	 * rubrique.
	 */
	public void fichierVersEcran(String fichier)
	{
	}

	/**
	 * EcranVersFichier : un champ lié à une rubrique du fichier y écrit sa valeur ; le code généré ne lie aucun champ de ce runtime à une
	 * rubrique.
	 */
	public void ecranVersFichier(String fichier)
	{
	}
}
