/*
 * Window for an app widget, whose whole display is a RemoteViews built when the window opens
 * rather than an Android view tree. ouvre creates that RemoteViews, hides the gauge and shows the
 * main layout, then runs the global declarations, the init, post-init and end-of-init code, value
 * restoring, and PCode 14. Any WDException along the way goes to ferme, which rethrows it.
 * estOuverte only checks whether the RemoteViews exists, so release also makes the window count as
 * closed. Visual hooks are empty or return WidgetHelper.FAKE_VIEW, and position, size, state and
 * image properties are reported unsupported. Subclasses supply the provider class and four layout
 * ids.
 */
package fr.pcsoft.wdjava.framework.widget.ihm;

import android.view.View;
import android.widget.RemoteViews;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.PanelError;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.ParametresOuverture;
import fr.pcsoft.wdjava.framework.ihm.ChampGraphique;
import fr.pcsoft.wdjava.framework.ihm.menu.OptionMenu;
import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.ihm.BaseFenetre;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.widget.WidgetHelper;

public abstract class WDFenetreWidget extends BaseFenetre implements RemoteWidgetView {
	/**
	 * Set at the start of ouvre and cleared by release. Every color write and afficherErreur
	 * dereferences it, so they need ouvre to have run first.
	 */
	private RemoteViews remoteViews = null;

	public WDFenetreWidget() {
		super();
	}

	@Override
	public String getNomGabarit() {
		return ""; //$NON-NLS-1$
	}

	@Override
	protected BaseChampWidget getPremierChamp() {
		// Nothing inside a widget window can take focus, so there is no first field to return.
		return null;
	}

	@Override
	protected void appliquerTransparent() {
	}

	@Override
	protected void appliquerTitreFenetre(String p_titre) {
	}

	@Override
	protected void appliquerCouleurFondTransparent() {
		// Writes 0 through the same named setter and view id that appliquerCouleurFond uses.
		getRemoteViews().setInt(getViewId(), attributeNames[0], 0);
	}

	@Override
	protected void appliquerCouleurFond(int p_iCouleur) {
		// The framework color is converted to an Android color int before it is stored in the
		// RemoteViews.
		getRemoteViews().setInt(getViewId(), attributeNames[0], ColorUtils.toAndroidColor(p_iCouleur));
	}

	@Override
	protected boolean isChampFocusable() {
		return false;
	}

	// On y laisse les déclarations de constantes de décodage
	private final static String[] attributeNames = new String[] { decodeChars(toCharArray("")), decodeChars(toCharArray("") )}; //$NON-NLS-1$ //$NON-NLS-1$ //$NON-NLS-1$

	/**
	 * Changes the array in place by XOR-ing each char with one of five keys chosen by its index
	 * modulo 5, then returns the interned string. For example, index 7 gives 7 % 5 = 2 and uses
	 * the third key, and index 5 wraps back to the first key.
	 */
	private static String decodeChars(final char[] _chars) {
		final int iLimite = _chars.length;
		for (int i = 0; iLimite > i; i++) {
			int iCle;
			switch (i % 5) {
				case 0:
					iCle = 0x03;
					break;
				case 1:
					iCle = 0x39;
					break;
				case 2:
					iCle = 0x7f;
					break;
				case 3:
					iCle = 0x2e;
					break;
				default:
					iCle = 0x23;
					break;
			}
			_chars[i] = (char) (_chars[i] ^ iCle);
		}
		// Interning makes equal results share one String instance.
		return new String(_chars).intern();
	}

	// Une chaîne de moins de deux caractères reçoit un premier passage avec la dernière clé
	private static char[] toCharArray(String _chaine) {
		// Only a length of exactly 1 gets the extra XOR. That char is then XOR-ed again with the
		// first key in decodeChars, since 0 % 5 = 0. Longer arrays pass through unchanged.
		final char _chars[] = _chaine.toCharArray();
		if (_chars.length == 1) {
			_chars[0] = (char) (_chars[0] ^ 0x00000023);
		}
		return _chars;
	}

	/**
	 * Switches the widget to its error display. The main layout is hidden, and the error label
	 * gets the message for attributeNames[1] and becomes visible. A tap on the label fires the
	 * pending intent built from sAction and the provider class.
	 */
	public final void afficherErreur(String sAction) {
		RemoteViews vues = getRemoteViews();
		// On masque la view principale de la fenêtre et on affiche le libellé d'erreur
		vues.setViewVisibility(getFenetreLayoutId(), View.GONE);
		vues.setTextViewText(getLibErreurId(), WDMSG.getMessage(attributeNames[1]));
		vues.setViewVisibility(getLibErreurId(), View.VISIBLE);
		vues.setOnClickPendingIntent(getLibErreurId(), WidgetHelper.getPendingIntent(sAction, getClasseWidgetProvider()));
		// The edits above sit only in the local RemoteViews until the widget is updated, so this
		// call must come after them.
		WidgetHelper.updateWidget(this, false);
	}

	@Override
	protected void appliquerCouleur(int iCouleur) {
	}

	@Override
	public View getCompPrincipal() {
		// A widget window has no Android View, so both the main and the container component return
		// WidgetHelper.FAKE_VIEW.
		return WidgetHelper.FAKE_VIEW;
	}

	@Override
	public View getCompConteneur() {
		return WidgetHelper.FAKE_VIEW;
	}

	@Override
	protected WDObjet executerPCode(int _iNumeroPCode) {
		WDObjet retour = null;
		// PCode 1140 runs the widget update handler and returns null; every other number is
		// handled by BaseFenetre.
		switch (_iNumeroPCode) {
			case 1140 :
				trtMiseAJourWidget();
				break;
			default :
				retour = super.executerPCode(_iNumeroPCode);
				break;
		}

		return retour;
	}

	/**
	 * Reached through PCode 1140. In this class it only calls initialiserAction, which does
	 * nothing here.
	 */
	protected void trtMiseAJourWidget() {
		initialiserAction();
	}

	/**
	 * Préparation de la fenêtre avant le traitement de mise à jour : le widget n'a rien à préparer.
	 */
	protected void initialiserAction() {
	}

	@Override
	public boolean estOuverte() {
		// Being open means the RemoteViews exists, so this turns true at the start of ouvre and
		// false after release.
		return remoteViews != null;
	}

	@Override
	public void activerGFI() {
	}

	@Override
	public void desactiverGFI() {
	}

	@Override
	public void afficherJauge(String p_sTexte, int p_iValeur, int p_iMax) {
	}

	@Override
	public void changerCouleurJauge(int p_iCouleurBarre) {
	}

	@Override
	public void installerChamp(ChampGraphique _champ) {

	}

	@Override
	public void afficherSablier() {

	}

	@Override
	public void afficherPremierPlan() {

	}

	@Override
	public void masquerJauge() {

	}

	@Override
	public void masquerSablier() {

	}

	@Override
	public OptionMenu chercherOptionMenu(String _sParam) {
		// Widget windows have no menu, so every lookup returns null.
		return null;
	}

	@Override
	public void ouvre(ParametresOuverture _dialogue) {

		try {
			// Built first, from the app package name and the subclass's widget layout. This makes
			// estOuverte true and gives the visibility calls and the later init code a RemoteViews
			// to write to.
			remoteViews = new VuesWidget(WDAppManager.getCtxAndroid().getPackageName(), getWidgetLayoutId());

			// On masque la jauge
			remoteViews.setViewVisibility(getJaugeId(), View.GONE);
			// Et on affiche la view principale de la fenêtre
			remoteViews.setViewVisibility(getFenetreLayoutId(), View.VISIBLE);

			// Runs only after the RemoteViews and its visibilities are set up.
			super.ouvre(_dialogue);

			// On exécute les déclarations globales
			executerDeclarationGlobales();
			// Re-checked after each stage, so a stage that closed the window skips the rest.
			if (estOuverte()) {
				// Puis on appelle l'evenement Initialiser
				initialisationLancee = true;
				try {
					// Init, post-init and end-of-init run in that order. A WDException from any of
					// them skips the ones after it and goes to ferme, which rethrows a non-null
					// exception so it leaves ouvre.
					codeFenetre.execPCodeInit();
					// Puis Post-initialiser
					codeFenetre.execPCodePostInit();
					// Puis le PCode de fin d'initialisation de la fenêtre
					codeFenetre.execPCodeFinInit();
				} catch (WDException e) {
					// Lors de l'evenement initialiser, s'il y a une exception
					// on ferme la fenêtre
					ferme(false, false, e);
				}

				/* Court-Circuit si une exception a ferme la fenetre au cours de l'evenement Initialiser */
				if (estOuverte()) {
					// Runs only when initialisation left the window open. PCode 14 follows under
					// the same close-on-exception rule, and affichageTermine is set afterwards.
					restaurerValeur();
					ouvertureFenetre();
					try {
						appelPCode(14);
					} catch (WDException e) {
						ferme(false, false, e);
					}

					affichageTermine = true;
					if (estOuverte()) {
					}
				}
			}
		}
		 catch (WDException exception) {
		throw exception;
		}
	}

	@Override
	public void ferme(boolean _bForced, boolean _bSansAnim, WDException _retourFerme) {
		// Read before super.ferme, so the check below compares against the window that was current
		// when closing began.
		BaseFenetre fenetreEnCours = (BaseFenetre) WDAppelContexte.getContexte().getFenetreEnCours();
		super.ferme(_bForced, _bSansAnim, _retourFerme);
		fenetreActive = false;

		// Receives the closing exception, which may be null.
		WDProjet.getInstance().checkFinApplication(_retourFerme);

		// A closing exception is rethrown after cleanup and takes precedence over PanelError. This
		// is how a failure in ouvre reaches its caller.
		if (_retourFerme != null)
			throw _retourFerme;

		// A forced close of the window that was current ends by throwing PanelError for this
		// window.
		if (_bForced && fenetreEnCours == this) {
			throw new PanelError(this);
		}

	}

	@Override
	public void release() {
		super.release();
		// Nulling this field after super.release makes estOuverte false and getRemoteViews return
		// null.
		remoteViews = null;
	}

	/**
	 * Ids each subclass provides: the main layout (shown on open, hidden on error), the widget
	 * layout the RemoteViews is built from, the gauge (hidden on open) and the error label.
	 */
	protected abstract int getFenetreLayoutId();

	protected abstract int getWidgetLayoutId();

	protected abstract int getJaugeId();

	protected abstract int getLibErreurId();

	@Override
	public void setClicDroit(String clic) {
		// Each setter from here ignores its argument and only reports the property as unsupported
		// through WidgetHelper.proprieteNonSupportee.
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_CLICDROIT, this);
	}

	@Override
	public void setColonne(int colonne) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_COLONNE, this);
	}
	@Override
	public void setEtat(int etat) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_ETAT, this);
	}
	@Override
	public void setEtatInitial(int etat) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_ETATINITIAL, this);
	}
	@Override
	public void setHauteur(int hauteur) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_HAUTEUR, this);
	}

	@Override
	public void setHauteurInitiale(int hauteur) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_HAUTEURINITIALE, this);
	}

	@Override
	public void setHauteurMax(int hauteur) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_HAUTEURMAX, this);
	}

	@Override
	public void setHauteurMin(int hauteur) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_HAUTEURMIN, this);
	}

	@Override
	public void setImage(String nomImage) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_IMAGE, this);
	}
	@Override
	public void setImageFond(String nomImage) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_IMAGEFOND, this);
	}
	@Override
	public void setLargeur(int largeur) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_LARGEUR, this);
	}

	@Override
	public void setLargeurInitiale(int largeur) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_LARGEURINITIALE, this);
	}
	@Override
	public void setLargeurMax(int largeur) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_LARGEURMAX, this);
	}

	@Override
	public void setLargeurMin(int largeur) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_LARGEURMIN, this);
	}
	@Override
	public void setLigne(int ligne) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_LIGNE, this);
	}
	@Override
	public void setMenuContextuel(WDObjet menu) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_MENUCONTEXTUEL, this);
	}

	@Override
	public void setX(int x) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_X, this);
	}

	@Override
	public void setXInitial(int x) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_XINITIAL, this);
	}

	@Override
	public void setY(int y) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_Y, this);
	}

	@Override
	public void setYInitial(int y) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_YINITIAL, this);
	}
	@Override
	public RemoteViews getRemoteViews() {
		// Returns null before ouvre and after release.
		return remoteViews;
	}

	@Override
	public int getViewId() {
		// Returns 0, the view id that both background writes target.
		return 0;
	}

	@Override
	public boolean isMaximisee() { return false;}

	@Override
	public boolean getGFI() { return false;}

	@Override
	public boolean setGFI(boolean _bGFI) {  return false;}

	@Override
	public void setBloqueTouchEvent(boolean _bBloque) {}

	@Override
	public boolean captureEcran() {
		return false;
	}

	@Override
	public boolean isAvecBarreDeTitre() {
		return false;
	}

	@Override
	public void iconise() {}

	@Override
	public void restaure() {}

	@Override
	public void maximise() {}
	
	@Override
	public WDEntier getColonne() {
		// Each unsupported getter reports its property through WidgetHelper.proprieteNonSupportee
		// and then returns null, so callers must handle a null result.
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_COLONNE, this);
		return null;
	}
	@Override
	public WDEntier getEtat() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_ETAT, this);
		return null;
	}
	@Override
	public WDEntier getEtatInitial() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_ETATINITIAL, this);
		return null;
	}
	@Override
	public WDEntier getHauteur() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_HAUTEUR, this);
		return null;
	}

	@Override
	public WDEntier getHauteurInitiale() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_HAUTEURINITIALE, this);
		return null;
	}

	@Override
	public WDEntier getHauteurMax() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_HAUTEURMAX, this);
		return null;
	}

	@Override
	public WDEntier getHauteurMin() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_HAUTEURMIN, this);
		return null;
	}

	@Override
	public WDEntier getLargeur() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_LARGEUR, this);
		return null;
	}

	@Override
	public WDEntier getLargeurInitiale() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_LARGEURINITIALE, this);
		return null;
	}

	@Override
	public WDEntier getLargeurMax() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_LARGEURMAX, this);
		return null;
	}

	@Override
	public WDEntier getLargeurMin() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_LARGEURMIN, this);
		return null;
	}

	@Override
	public WDEntier getLigne() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_LIGNE, this);
		return null;
	}

	@Override
	public WDChaine getMenuContextuel() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_MENUCONTEXTUEL, this);
		return null;
	}

	@Override
	public WDEntier getX() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_X, this);
		return null;
	}

	@Override
	public WDEntier getXInitial() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_XINITIAL, this);
		return null;
	}

	@Override
	public WDEntier getY() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_Y, this);
		return null;
	}

	@Override
	public WDEntier getYInitial() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_YINITIAL, this);
		return null;
	}

	@Override
	public WDChaine getClicDroit() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_CLICDROIT, this);
		return null;
	}

	@Override
	public WDChaine getImage() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_IMAGE, this);
		return null;
	}

	@Override
	public WDChaine getImageFond() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_IMAGEFOND, this);
		return null;
	}
}
