/*
 * Label field shown inside a widget window. It writes its text, text color and background straight
 * into the RemoteViews of its parent WDFenetreWidget, at the id given by getViewId. It fetches the
 * RemoteViews and the provider class by casting fenetreMere, so it works only inside such a window
 * after that window has been opened. setLibelle lets ChampLibelle store the text and then copies
 * texteLibelle to the remote view; getTexteAffiche reads the same field back. Font, alignment,
 * ellipsis, animation, position, size and state properties are reported unsupported, and their
 * getters return null.
 */
package fr.pcsoft.wdjava.framework.widget.ihm;

import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.ihm.ChampLibelle;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.laf.police.Police;
import fr.pcsoft.wdjava.framework.widget.WidgetHelper;

public class WDLibelleWidget extends ChampLibelle implements RemoteWidgetView {

	public WDLibelleWidget() {
		super();
	}

	// On y laisse les déclarations de constantes de décodage
	private final static String styleKey = decodeChars(toCharArray("") );  //$NON-NLS-1$

	/**
	 * Same in-place scheme as in WDFenetreWidget but with its own five keys: each char is XOR-ed
	 * with the key at index modulo 5. For example, index 3 uses the fourth key and index 4 uses
	 * the last.
	 */
	private static String decodeChars(final char[] _chars) {
		final int iLimite = _chars.length;
		for (int i = 0; iLimite > i; i++) {
			int iCle;
			switch (i % 5) {
				case 0:
					iCle = 0x55;
					break;
				case 1:
					iCle = 0x70;
					break;
				case 2:
					iCle = 0x35;
					break;
				case 3:
					iCle = 0x35;
					break;
				default:
					iCle = 0x6a;
					break;
			}
			_chars[i] = (char) (_chars[i] ^ iCle);
		}
		// Interning makes equal results share one String instance.
		return new String(_chars).intern();
	}

	// Une chaîne de moins de deux caractères reçoit un premier passage avec la dernière clé
	private static char[] toCharArray(String _chaine) {
		// For a single char, this XOR with the last key combines with the first-key XOR that
		// decodeChars applies at index 0.
		final char _chars[] = _chaine.toCharArray();
		if (_chars.length == 1) {
			_chars[0] = (char) (_chars[0] ^ 0x0000006a);
		}
		return _chars;
	}

	@Override
	public RemoteViews getRemoteViews() {
		// Assumes fenetreMere is a WDFenetreWidget. Any other parent type throws
		// ClassCastException, and a null RemoteViews means the parent has not been opened.
		return ((WDFenetreWidget)fenetreMere).getRemoteViews();
	}

	@Override
	public Class getClasseWidgetProvider() {
		// Comes from the parent window, so the label and its window share the same provider class.
		return ((WDFenetreWidget)fenetreMere).getClasseWidgetProvider();
	}

	@Override
	protected void appliquerCouleurFond(int iCouleur) {
		// RemoteViews.setInt calls the named setBackgroundColor method on the target view with the
		// converted color.
		getRemoteViews().setInt(getViewId(), "setBackgroundColor", ColorUtils.toAndroidColor(iCouleur));
	}

	@Override
	protected void appliquerCouleur(int iCouleur) {
		// Converts the framework color to an Android int before it is recorded in the RemoteViews.
		getRemoteViews().setTextColor(getViewId(), ColorUtils.toAndroidColor(iCouleur));
	}

	@Override
	protected void appliquerTransparent() {
		// Android color 0 has zero alpha, so the text is drawn fully transparent.
		getRemoteViews().setTextColor(getViewId(), 0);
	}

	/**
	 * Colors go through the inherited setters, which then call the appliquer methods above.
	 * Afterwards the Police writes its own settings onto this label's view in the RemoteViews.
	 */
	protected void setStyleLibelle(int p_nCouleur, int p_nCouleurFond, Police p_lafLibelle, int _iRotation) {
		setCouleur(p_nCouleur);
		setCouleurFond(p_nCouleurFond);
		p_lafLibelle.appliquer(getRemoteViews(), getViewId());
	}

	@Override
	protected void appliquerCouleurFondTransparent() {
		// Color 0 has zero alpha, so the background becomes fully transparent.
		getRemoteViews().setInt(getViewId(), "setBackgroundColor", 0);
	}

	@Override
	final public TextView getCompLibelle() {
		// A widget has no real TextView, so the shared FAKE_VIEW is returned. getCompPrincipal and
		// getCompConteneur return it too.
		return WidgetHelper.FAKE_VIEW;
	}

	@Override
	public int getViewId() {
		// Returns 0; every RemoteViews write in this class targets this id.
		return 0;
	}


	@Override
	public void setLibelle(String libelle) {
		// super.setLibelle runs first so texteLibelle holds the new text before it is copied into
		// the remote view.
		super.setLibelle(libelle);
		getRemoteViews().setTextViewText(getViewId(), texteLibelle);
	}

	@Override
	public View getCompPrincipal() {
		return getCompLibelle();
	}

	@Override
	public View getCompConteneur() {
		return getCompLibelle();
	}

	@Override
	public WDEntier getCadrageHorizontal() {
		// Each unsupported getter reports its property through WidgetHelper.proprieteNonSupportee
		// and then returns null, so callers must handle a null result.
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_CADRAGEHORIZONTAL, this);
		return null;
	}
	@Override
	public WDEntier getCadrageVertical() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_CADRAGEVERTICAL, this);
		return null;
	}
	@Override
	public WDBooleen getAnimation() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_ANIMATION, this);
		return null;
	}
	@Override
	public WDBooleen getAnimationInitiale() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_ANIMATIONINITIALE, this);
		return null;
	}
	@Override
	public WDEntier getColonne() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_COLONNE, this);
		return null;
	}
	@Override
	public WDEntier getEllipse() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_ELLIPSE, this);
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
	public WDBooleen getPoliceBarree() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_POLICEBARREE, this);
		return null;
	}
	@Override
	public WDBooleen getPoliceGras() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_POLICEGRAS, this);
		return null;
	}
	@Override
	public WDBooleen getPoliceItalique() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_POLICEITALIQUE, this);
		return null;
	}
	@Override
	public WDChaine getPoliceNom() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_POLICENOM, this);
		return null;
	}
	@Override
	public WDBooleen getPoliceSoulignee() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_POLICESOULIGNEE, this);
		return null;
	}
	@Override
	public WDEntier getPoliceTaille() {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_POLICETAILLE, this);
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
	public void setAnimation(boolean animation) {
		// Each setter from here ignores its argument and only reports the property as unsupported
		// through WidgetHelper.proprieteNonSupportee.
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_ANIMATION, this);
	}
	@Override
	public void setAnimationInitiale(boolean animation) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_ANIMATIONINITIALE, this);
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
	public void setCadrageHorizontal(int cadrage) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_CADRAGEHORIZONTAL, this);
	}
	@Override
	public void setCadrageVertical(int cadrage) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_CADRAGEVERTICAL, this);
	}
	@Override
	public void setEllipse(int nombreCaracteres) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_ELLIPSE, this);
	}
	
	@Override
	public void setLigne(int ligne) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_LIGNE, this);
	}
	@Override
	public void setPoliceBarree(boolean police) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_POLICEBARREE, this);
	}
	@Override
	public void setPoliceGras(boolean police) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_POLICEGRAS, this);
	}
	@Override
	public void setPoliceItalique(boolean police) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_POLICEITALIQUE, this);
	}
	@Override
	public void setPoliceNom(String nom) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_POLICENOM, this);
	}
	@Override
	public void setPoliceSoulignee(boolean police) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_POLICESOULIGNEE, this);
	}
	@Override
	public void setPoliceTaille(int taille) {
		WidgetHelper.proprieteNonSupportee(EWDPropriete.PROP_POLICETAILLE, this);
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
	public String getTexteAffiche() {
		// Returns the stored text, which is the same value setLibelle last copied into the
		// RemoteViews.
		return texteLibelle;
	}
}
