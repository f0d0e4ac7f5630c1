/*
 * Keeps a window's lifecycle state and its controls. ouvre stores the opening parameters, lets the
 * subclass build controls and settings, and then marks the window open. ferme runs the closing
 * event, resets every flag, saves and releases each registered control, and then empties all three
 * collections. Controls are held two ways: top-level ones by upper-cased name in champs, for
 * getFils, and every registered control of any level in champsInscrits, in registration order.
 * That order drives init events, first focus, tab navigation and value restore. Window globals are
 * also keyed by upper-cased name, so lookups ignore case.
 */
package fr.pcsoft.wdjava.framework.ihm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ihm.focus.TabOrderComparator;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.registry.GlobalVariableStore;

/**
 * Base des fenêtres d'application (WDFenetre) et de widget (WDFenetreWidget) : construction, champs, événements.
 * <br>L'objet fenêtre est créé avec le projet ; ses champs ne sont construits qu'à son ouverture (ouvre).
 */
public abstract class BaseFenetre extends WDFenetreBase implements GlobalVariableStore, FenetreNavigable
{
	/** Codes des événements des fenêtres. */
	public static final int PCODE_INIT = 3, PCODE_FERMETURE = 4;

	protected final CodeFenetre codeFenetre = new CodeFenetre();
	protected boolean initialisationLancee = false, affichageTermine = false, fenetreActive = false;
	protected ParametresOuverture parametres = new ParametresOuverture();
	/**
	 * Top-level controls keyed by upper-cased name, in insertion order; adding a second control
	 * whose name differs only in case replaces the first entry.
	 */
	private final LinkedHashMap<String, BaseChampWidget> champs = new LinkedHashMap<String, BaseChampWidget>();
	/**
	 * Every control passed to inscrireChamp, each at most once, in registration order; filled
	 * independently of champs, so it can hold nested controls that getFils cannot reach.
	 */
	private final ArrayList<BaseChampWidget> champsInscrits = new ArrayList<BaseChampWidget>();
	/**
	 * Emptied by ferme, so globals declared during one opening are gone when the window is opened
	 * again.
	 */
	private final HashMap<String, WDObjet> variablesGlobales = new HashMap<String, WDObjet>();
	/**
	 * champsCrees is set as soon as creerChamps returns, but ouverte only after initialiserObjet,
	 * so an exception in either leaves estOuverte false and makes ferme a no-op.
	 */
	private boolean champsCrees = false, ouverte = false, gfi = false;
	private String titre = "";
	private int animationFenetre = 0;

	/**
	 * Les traitements d'initialisation de la fenêtre, dans leur ordre : les champs, la fenêtre, puis le focus.
	 */
	protected class CodeFenetre
	{
		public void execPCodeInit()
		{
			// Iterates over a snapshot, so an init event that registers more controls causes no
			// ConcurrentModificationException; controls added during this loop do not get their
			// init event from this pass.
			for (BaseChampWidget champ : champsInscrits.toArray(new BaseChampWidget[champsInscrits.size()]))
				champ.appelPCode(BaseChampWidget.PCODE_INIT);
		}

		public void execPCodePostInit()
		{
			appelPCode(PCODE_INIT);
		}

		public void execPCodeFinInit()
		{
			prendreFocus();
		}
	}

	/**
	 * Construit la fenêtre : ses champs (creerChamps), puis ses réglages et ceux de ses champs (initialiserObjet).
	 */
	public void ouvre(ParametresOuverture parametres)
	{
		// Stored first so that a later executerDeclarationGlobales passes these parameters to
		// declarerGlobale.
		this.parametres = parametres;
		creerChamps();
		champsCrees = true;
		initialiserObjet();
		ouverte = true;
	}

	/**
	 * Ferme la fenêtre : son événement de fermeture, puis ses champs sont libérés.
	 */
	public void ferme(boolean force, boolean sansAnimation, WDException retour)
	{
		// Closing a window that was never opened, or is already closed, does nothing, so the
		// closing event runs at most once per opening.
		if (!ouverte)
			return;
		// Runs before the flags are reset and the controls released, so the closing event's code
		// still sees every control and global.
		appelPCode(PCODE_FERMETURE);
		ouverte = fenetreActive = affichageTermine = initialisationLancee = champsCrees = false;
		for (BaseChampWidget champ : champsInscrits)
		{
			// Each control saves its value before being released, which is what restaurerValeur
			// reads back on a later opening.
			champ.sauverValeur();
			champ.release();
		}
		// From here on, getFils and getPremierChamp return null until the next ouvre rebuilds the
		// controls.
		champs.clear();
		champsInscrits.clear();
		variablesGlobales.clear();
	}

	@Override
	public boolean estOuverte()
	{
		return ouverte;
	}

	public boolean isFenetreCree()
	{
		return champsCrees;
	}

	@Override
	public void ouvrirFenetreLancement()
	{
		ouvre(new ParametresOuverture());
	}

	@Override
	public Object getUIComp()
	{
		return null;
	}

	@SuppressWarnings("unchecked")
	public <T extends BaseFenetre> T getWDFenetreThis()
	{
		return (T) this;
	}

	@Override
	public void prendreFocus()
	{
		// Takes the first candidate in registration order, not in tab order; when no control
		// qualifies, focus is left unchanged.
		BaseChampWidget champ = getPremierChamp();
		if (champ != null)
			champ.prendreFocus();
	}

	// Traitements redéfinis par le code généré.

	protected void creerChamps()
	{
	}

	public void initialiserObjet()
	{
	}

	public void activerEcoute()
	{
	}

	public void declarerGlobale(WDObjet[] parametres)
	{
	}

	public void init()
	{
	}

	public void fermetureFenetre()
	{
	}

	public void terminerInitialisation()
	{
	}

	@Override
	protected WDObjet executerPCode(int code)
	{
		// Codes other than these two run nothing, and the result is always null.
		switch (code)
		{
			case PCODE_INIT:
				init();
				break;
			case PCODE_FERMETURE:
				fermetureFenetre();
				break;
		}
		return null;
	}

	/**
	 * Exécute la déclaration globale de la fenêtre avec ses paramètres d'ouverture.
	 */
	public void executerDeclarationGlobales()
	{
		// Before any ouvre, parametres is the default ParametresOuverture, whose varargs array is
		// empty rather than null.
		declarerGlobale(parametres.getParametres());
	}

	/**
	 * La fenêtre est ouverte et active.
	 */
	public void ouvertureFenetre()
	{
		fenetreActive = true;
	}

	// Champs.

	/**
	 * Ajoute un champ de premier niveau à la fenêtre sous son nom.
	 */
	public void ajouter(String nom, BaseChampWidget champ)
	{
		// Names are upper-cased, so "Nom" and "NOM" share one entry; registration in
		// champsInscrits happens separately, through inscrireChamp.
		champs.put(nom.toUpperCase(), champ);
		champ.setPere(this);
		installerChamp(champ);
	}

	/**
	 * Place le champ dans la vue de la fenêtre (les fenêtres affichées redéfinissent).
	 */
	public void installerChamp(ChampGraphique champ)
	{
	}

	/**
	 * Un champ de la fenêtre (de tout niveau) a fini son initialisation : il recevra les événements d'ouverture.
	 */
	void inscrireChamp(BaseChampWidget champ)
	{
		// A linear scan; a control registered again keeps its first position.
		if (!champsInscrits.contains(champ))
			champsInscrits.add(champ);
	}

	/**
	 * @return Les champs de la fenêtre, de tout niveau, dans l'ordre de leur initialisation.
	 */
	protected Iterable<BaseChampWidget> getChamps()
	{
		return champsInscrits;
	}

	@Override
	public WDNamedControl getFils(String nom)
	{
		// Case-insensitive, top-level controls only; unknown names give null.
		return champs.get(nom.toUpperCase());
	}

	/**
	 * @return Le premier champ qui peut prendre le focus, null s'il n'y en a pas.
	 */
	protected BaseChampWidget getPremierChamp()
	{
		for (BaseChampWidget champ : champsInscrits)
			if (champ.isChampFocusable() && champ._isVisible() && champ._getEtat() == 0)
				return champ;
		return null;
	}

	@Override
	public void ajouterVariableGlobale(String nom, WDObjet valeur)
	{
		// A name that differs only in case overwrites the earlier value.
		variablesGlobales.put(nom.toUpperCase(), valeur);
	}

	@Override
	public WDObjet chercherVariableGlobale(String nom)
	{
		return variablesGlobales.get(nom.toUpperCase());
	}

	public void initExecProcLocale(String nom)
	{
		// Must be paired with finExecProcLocale once the local procedure has finished.
		WDAppelContexte.getContexte().initPCodeExecProcLocale(nom, this);
	}

	public void finExecProcLocale()
	{
		WDAppelContexte.getContexte().finPCode();
	}

	// Réglages donnés par le code généré.

	public void setQuid(long quid)
	{
	}

	public void setType(int type)
	{
	}

	public void setPersistant(boolean persistant)
	{
	}

	/**
	 * Animation de l'ouverture et de la fermeture de la fenêtre (WindowAnimation : 0 automatique).
	 */
	public void setAnimationFenetre(int animation)
	{
		animationFenetre = animation;
	}

	public int getAnimationFenetre()
	{
		return animationFenetre;
	}

	public void setImageFond(String image, int mode, int x, int y)
	{
		// Only the image name is passed on; mode and position do not change anything in this
		// class.
		setImageFond(image);
	}

	public void setTitre(String titre)
	{
		this.titre = titre;
		// The title is stored before it is applied, so getTitreFenetre returns it even where
		// appliquerTitreFenetre does nothing.
		appliquerTitreFenetre(titre);
	}

	public String getTitreFenetre()
	{
		return titre;
	}

	protected void appliquerTitreFenetre(String titre)
	{
	}

	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	/**
	 * GFI : la fenêtre est grisée tant qu'une fenêtre fille est ouverte.
	 * @return L'ancienne valeur.
	 */
	public boolean setGFI(boolean gfi)
	{
		// Returning the previous value lets a caller restore it: setGFI(true) on a window that is
		// not greyed returns false, and setGFI(false) then puts it back.
		boolean ancien = this.gfi;
		this.gfi = gfi;
		return ancien;
	}

	public boolean getGFI()
	{
		return gfi;
	}

	// Une fenêtre d'application n'a ni jauge, ni sablier, ni icône : ces traitements sont sans effet ici (les fenêtres de widget redéfinissent).

	public void activerGFI()
	{
	}

	public void desactiverGFI()
	{
	}

	public void afficherJauge(String texte, int valeur, int max)
	{
	}

	public void changerCouleurJauge(int couleur)
	{
	}

	public void masquerJauge()
	{
	}

	public void afficherSablier()
	{
	}

	public void masquerSablier()
	{
	}

	public void afficherPremierPlan()
	{
	}

	public void iconise()
	{
	}

	public void maximise()
	{
	}

	public void restaure()
	{
	}

	public void setBloqueTouchEvent(boolean bloque)
	{
	}

	public boolean captureEcran()
	{
		return false;
	}

	@Override
	public void release()
	{
		// Only empties the two control collections; unlike ferme, it neither saves nor releases
		// the controls and keeps the globals.
		super.release();
		champs.clear();
		champsInscrits.clear();
	}

	@Override
	public BaseChampWidget getChampNavigableSuivant()
	{
		return getChampNavigable(1);
	}

	@Override
	public BaseChampWidget getChampNavigablePrecedent()
	{
		return getChampNavigable(-1);
	}

	/**
	 * @return Le champ navigable (visible, actif, qui prend le focus) à <code>sens</code> de celui qui a le focus dans l'ordre de tabulation.
	 */
	@SuppressWarnings("unchecked")
	private BaseChampWidget getChampNavigable(int sens)
	{
		// Same filter as getPremierChamp: focusable, visible and state 0.
		final ArrayList<BaseChampWidget> navigables = new ArrayList<BaseChampWidget>();
		for (BaseChampWidget champ : champsInscrits)
			if (champ.isChampFocusable() && champ._isVisible() && champ._getEtat() == 0)
				navigables.add(champ);
		Collections.sort(navigables, new TabOrderComparator());
		// If several views report focus, the last index wins; -1 means none is focused.
		int courant = -1;
		for (int i = 0; i < navigables.size(); i++)
			if (navigables.get(i).getCompPrincipal() != null && navigables.get(i).getCompPrincipal().isFocused())
				courant = i;
		final int n = navigables.size();
		// With no focused control, forward gives the first and backward the last. Otherwise
		// floorMod wraps in both directions: with 3 controls, index 2 forward gives (2+1) mod 3 =
		// 0, and index 0 backward gives floorMod(-1, 3) = 2, where % would have given -1.
		return n == 0 ? null : navigables.get(courant < 0 ? (sens > 0 ? 0 : n - 1) : Math.floorMod(courant + sens, n));
	}

	/**
	 * Les champs persistants de la fenêtre reprennent leur valeur mémorisée.
	 */
	@Override
	public void restaurerValeur()
	{
		for (BaseChampWidget champ : champsInscrits)
			champ.restaurerValeur();
	}
}
