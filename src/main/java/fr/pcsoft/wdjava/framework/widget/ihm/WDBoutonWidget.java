/*
 * Represents a push button placed on a native Android App Widget, where the control has no live
 * View and each visual change is written into the RemoteViews object held by the parent widget
 * window. The label and the initial value are kept as plain strings in this object. Writing either
 * one pushes the text, optionally cleaned by StringUtils.cleanLabel, into the RemoteViews at view
 * id 0. Colour, transparency, font style and the click PendingIntent go through that same
 * RemoteViews. Geometry, state, image and font properties are routed to
 * WidgetHelper.handleProperty, and their getters return null.
 */
package fr.pcsoft.wdjava.framework.widget.ihm;

import android.view.View;
import android.widget.RemoteViews;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.ChampBouton;
import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.ihm.laf.police.Police;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.widget.WidgetHelper;

/**
 * Implémentation du Bouton pour les widgets (App Widget) natif Android.
 */
public class WDBoutonWidget extends BaseChampWidget implements ChampBouton,RemoteWidgetView {

   /**
    * Raw label as last passed to setLibelle, before any cleaning; getLibelle and getValeur return
    * it, so the stored text can differ from what is displayed when convertirLibelle is set.
    */
   private String libelle = "";

   /**
    * Initial value; setting it also overwrites the current label, so both fields hold the same
    * string right after setValeurInitiale.
    */
   private String valeurInitiale = "";

    /**
     * {@inheritDoc}
     */
   @Override
   public Class getClasseWidgetProvider() {
      // Casts the parent window to WDFenetreWidget, so this throws ClassCastException if
      // fenetreMere is any other window type or null is not involved.
      return ((WDFenetreWidget)fenetreMere).getClasseWidgetProvider();
   }

   @Override
   public WDEntier getColonne() {
      // Column and right-click properties are not applied to the RemoteViews layout; the property
      // id is handed to WidgetHelper, and the getter returns null rather than a value.
      WidgetHelper.handleProperty(EWDPropriete.PROP_COLONNE, this);
      return null;
   }

   @Override
   public void setColonne(int p_nColonne) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_COLONNE, this);
   }

   @Override
   public WDChaine getClicDroit() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_CLICDROIT, this);
      return null;
   }

   @Override
   public void setClicDroit(String p_sClicDroit) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_CLICDROIT, this);
   }

   @Override
   public WDObjet getValeur() {
      // Value and label are the same thing for this button: the raw, uncleaned libelle wrapped in
      // a new WDChaine on each call.
      return getLibelle();
   }

   @Override
   public WDChaine getLibelle() {
      return new WDChaine(libelle);
   }

   @Override
   public void setValeur(WDObjet p_objValeur) {
      // Converts the WDObjet to its string form and reuses the string overload, so every value
      // path ends in setLibelle; a null argument throws before any state changes.
      setValeur(p_objValeur.getString());
   }

   @Override
   public void setValeur(String p_sValeur) {
      setLibelle(p_sValeur);
   }

   @Override
   public void setLibelle(String p_sLibelle) {
      // The raw text is stored first, so getLibelle keeps returning the caller's string even when
      // the displayed text is cleaned below.
      libelle = p_sLibelle;
      
      // convertirLibelle is inherited state; when true, cleanLabel writes a cleaned copy into the
      // buffer and only that copy reaches the widget.
      if(convertirLibelle) {
         StringBuffer sb = new StringBuffer();
         StringUtils.cleanLabel(p_sLibelle, sb);
         p_sLibelle = sb.toString();
      }
      
      // Only updates the RemoteViews description; as with any RemoteViews, the home screen shows
      // the change once that object is sent through AppWidgetManager.
      getRemoteViews().setTextViewText(getViewId(), p_sLibelle);
   }
   

   @Override
   protected void setPresenceLibelle(boolean p_bPresenceLibelle) {
      // Lets the base class record the flag before the displayed text is touched.
      super.setPresenceLibelle(p_bPresenceLibelle);

      // Hiding the label only blanks the displayed text; libelle is left as it was, so getLibelle
      // still returns the old string, and showing it again does not rewrite the text here.
      if (!p_bPresenceLibelle) {
         getRemoteViews().setTextViewText(getViewId(), "");
      }
   }

   @Override
   public WDObjet getValeurInitiale() {
      return new WDChaine(valeurInitiale);
   }

   @Override
   public void setValeurInitiale(WDObjet p_objValeurInitiale) {
      setValeurInitiale(p_objValeurInitiale.getString());
   }

   @Override
   public void setValeurInitiale(String p_sValeurInitial) {
      valeurInitiale = p_sValeurInitial;
      // Routes through setLibelle so the initial value is both shown and becomes the current
      // label, e.g. setValeurInitiale("OK") makes getLibelle() and getValeurInitiale() both return
      // "OK".
      setLibelle(valeurInitiale);
   }

   @Override
   protected void appliquerCouleur(int p_nCouleurFond) {
      // Despite the parameter name, the colour becomes the text colour of the button, converted
      // from the framework's colour format by ColorUtils.toAndroidColor.
      getRemoteViews().setTextColor(getViewId(),ColorUtils.toAndroidColor(p_nCouleurFond));
   }

   protected void setStyleLibelleRepos(int p_nCouleur, Police p_style) {
      // Sets the text colour through setCouleur first, then lets the Police object apply its own
      // settings to the same view id in the shared RemoteViews.
      setCouleur(p_nCouleur);
      p_style.appliquer(getRemoteViews(), getViewId());
   }

   @Override
   protected boolean isChampFocusable() {
      // Always true: the button counts as focusable.
      return true;
   }

   @Override
   public boolean isBouton() {
      return true;
   }

   @Override
   protected void appliquerTransparent() {
      // ARGB 0x00000000 has alpha 0, so the text stays in place but is drawn fully transparent.
      getRemoteViews().setTextColor(getViewId(),0x00000000);
   }

   /**
    * Retourne le nom du type du composant.
    */
   @Override
   public String getNomType() {
      // Builds the type name by passing the second entry of encodedNames to WDMSG.formatMessage3;
      // that array is filled in the static initializer at the end of the class.
      return WDMSG.formatMessage3(encodedNames[1]);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public RemoteViews getRemoteViews() {
      // Each write in this class lands in the RemoteViews owned by the parent window, not in one
      // held by the button, and it relies on the same cast as getClasseWidgetProvider.
      return ((WDFenetreWidget)fenetreMere).getRemoteViews();
   }

   @Override
   public View getCompConteneur() {
      // A control in an App Widget has no real Android View, so both container and main component
      // return the placeholder WidgetHelper.FAKE_VIEW.
      return WidgetHelper.FAKE_VIEW;
   }

   @Override
   public View getCompPrincipal() {
      return WidgetHelper.FAKE_VIEW;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getViewId() {
      // Every RemoteViews call in this class targets id 0, so label text, colour, font and click
      // intent all address the same view.
      return 0;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void activerEcouteurClic() {
      // The PendingIntent is built by WidgetHelper from the control's full name and the window's
      // provider class; the parent window must already be set, since both getRemoteViews and
      // getClasseWidgetProvider cast fenetreMere.
      getRemoteViews().setOnClickPendingIntent(getViewId(), WidgetHelper.getPendingIntentWithPrefix(construireNomComplet(), getClasseWidgetProvider()));
   }

   @Override
   public void release() {
      // Base release runs first, then both strings are cleared; any later getLibelle or
      // getValeurInitiale wraps null.
      super.release();
      libelle = null;
      valeurInitiale = null;
   }

   // ///////////////////////////////////////////////////////////////////////////////////////////////
   // Méthodes non gérées
   // ///////////////////////////////////////////////////////////////////////////////////////////////

   @Override
   public WDEntier getLigne() {
      // Row and the following geometry, state, image and font properties are each routed to
      // WidgetHelper.handleProperty with their own property id; getters return null and setters do
      // not read their argument.
      WidgetHelper.handleProperty(EWDPropriete.PROP_LIGNE, this);
      return null;
   }

   @Override
   public void setLigne(int p_nLigne) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_LIGNE, this);
   }

   @Override
   public WDEntier getHauteur() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_HAUTEUR, this);
      return null;
   }

   @Override
   public void setHauteur(int p_nHauteur) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_HAUTEUR, this);
   }

   @Override
   public WDEntier getLargeur() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_LARGEUR, this);
      return null;
   }

   @Override
   public void setLargeur(int p_nLargeur) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_LARGEUR, this);
   }

   @Override
   public WDEntier getX() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_X, this);
      return null;
   }

   @Override
   public void setX(int p_nX) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_X, this);
   }

   @Override
   public WDEntier getY() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_Y, this);
      return null;
   }

   @Override
   public void setY(int p_nY) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_Y, this);
   }

   @Override
   public WDEntier getLargeurInitiale() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_LARGEURINITIALE, this);
      return null;
   }

   @Override
   public void setLargeurInitiale(int p_nLargeurInitiale) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_LARGEURINITIALE, this);
   }

   @Override
   public WDEntier getHauteurInitiale() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_HAUTEURINITIALE, this);
      return null;
   }

   @Override
   public void setHauteurInitiale(int p_nHauteurInitiale) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_HAUTEURINITIALE, this);
   }

   @Override
   public WDEntier getXInitial() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_XINITIAL, this);
      return null;
   }

   @Override
   public void setXInitial(int p_nXInitial) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_XINITIAL, this);
   }

   @Override
   public WDEntier getYInitial() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_YINITIAL, this);
      return null;
   }

   @Override
   public void setYInitial(int p_nYInitial) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_YINITIAL, this);
   }

   @Override
   public WDEntier getHauteurMin() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_HAUTEURMIN, this);
      return null;
   }

   @Override
   public void setHauteurMin(int p_nHauteurMin) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_HAUTEURMIN, this);
   }

   @Override
   public WDEntier getHauteurMax() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_HAUTEURMAX, this);
      return null;
   }

   @Override
   public void setHauteurMax(int p_nHauteurMax) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_HAUTEURMAX, this);
   }

   @Override
   public WDEntier getLargeurMin() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_LARGEURMIN, this);
      return null;
   }

   @Override
   public void setLargeurMin(int p_nLargeurMin) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_LARGEURMIN, this);
   }

   @Override
   public WDEntier getLargeurMax() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_LARGEURMAX, this);
      return null;
   }

   @Override
   public void setLargeurMax(int p_nLargeurMax) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_LARGEURMAX, this);
   }

   @Override
   public void setDelai(int p_nDelai) {
   }

   @Override
   public WDEntier getEtat() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_ETAT, this);
      return null;
   }

   @Override
   public void setEtat(int p_nEtat) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_ETAT, this);
   }

   @Override
   public WDEntier getEtatInitial() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_ETATINITIAL, this);
      return null;
   }

   @Override
   public void setEtatInitial(int p_nEtatInitial) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_ETATINITIAL, this);
   }

   @Override
   public WDEntier getImageEtat() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_IMAGEETAT, this);
      return null;
   }

   @Override
   public void setImageEtat(int p_nImageEtat) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_IMAGEETAT, this);
   }

   @Override
   public WDChaine getImage() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_IMAGE, this);
      return null;
   }

   @Override
   public void setImage(String p_sImage) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_IMAGE, this);
   }

   @Override
   public WDBooleen getPoliceBarree() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_POLICEBARREE, this);
      return null;
   }

   @Override
   public void setPoliceBarree(boolean p_bPoliceBarree) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_POLICEBARREE, this);
   }

   @Override
   public WDChaine getPoliceNom() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_POLICENOM, this);
      return null;
   }

   @Override
   public void setPoliceNom(String p_sPoliceNom) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_POLICENOM, this);
   }

   @Override
   public WDEntier getPoliceTaille() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_POLICETAILLE, this);
      return null;
   }

   @Override
   public void setPoliceTaille(int p_nPoliceTaille) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_POLICETAILLE, this);
   }

   @Override
   public WDBooleen getPoliceSoulignee() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_POLICESOULIGNEE, this);
      return null;
   }

   @Override
   public void setPoliceSoulignee(boolean p_bPoliceSoulignee) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_POLICESOULIGNEE, this);
   }

   @Override
   public WDBooleen getPoliceItalique() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_POLICEITALIQUE, this);
      return null;
   }

   @Override
   public void setPoliceItalique(boolean p_bPoliceItalique) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_POLICEITALIQUE, this);
   }

   @Override
   public WDBooleen getPoliceGras() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_POLICEGRAS, this);
      return null;
   }

   @Override
   public void setPoliceGras(boolean p_bPoliceGras) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_POLICEGRAS, this);
   }

   @Override
   public WDEntier getImageFondEtat() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_IMAGEFONDETAT, this);
      return null;
   }

   @Override
   public void setImageFondEtat(int p_nImageFondEtat) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_IMAGEFONDETAT, this);
   }

   @Override
   public WDChaine getImageFond() {
      WidgetHelper.handleProperty(EWDPropriete.PROP_IMAGEFOND, this);
      return null;
   }

   @Override
   public void setImageFond(String p_sImageFond) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_IMAGEFOND, this);
   }

   @Override
   public WDChaine getMenuContextuel() {
      // The context menu follows the same pattern; the setter's WDObjet argument is never read.
      WidgetHelper.handleProperty(EWDPropriete.PROP_MENUCONTEXTUEL, this);
      return null;
   }

   @Override
   public void setMenuContextuel(WDObjet p_objNomMenuContextuel) {
      WidgetHelper.handleProperty(EWDPropriete.PROP_MENUCONTEXTUEL, this);
   }
   
   
   
   
   /**
    * Filled once when the class loads; only index 1 is read, by getNomType.
    */
   private static final String[] encodedNames;

   static {
      // Each entry is built by passing an input string through toCharArray and then decodeString.
      encodedNames = new String[] {
            decodeString(toCharArray("")),
            decodeString(toCharArray(""))
      };
   }
   private static char[] toCharArray(String p_sValeur) {
      char[] tcValeur = p_sValeur.toCharArray();
      // Only a one-character input gets this extra XOR with 0x4d; empty or longer inputs come back
      // unchanged as a new char array.
      if(tcValeur.length==1)
         tcValeur[0]^=0x4d;
      return tcValeur;
   }
   // Déchiffrement par XOR avec une clé cyclique de 5 octets
   private static String decodeString(char[] p_tcValeur) {
      int nLen = p_tcValeur.length;
      // The array is modified in place: index i is XORed with the key byte chosen by i % 5, e.g.
      // index 7 gives 7 % 5 = 2 and uses 0x03, while indexes 4, 9, 14 fall to the default 0x4d.
      for(int  i=0; nLen>i; i++) {
         char c = p_tcValeur[i];
         switch(i%5) {
            case 0:
               c^=0x7a;
               break;
            case 1:
               c^=0x18;
               break;
            case 2:
               c^=0x03;
               break;
            case 3:
               c^=0x74;
               break;
            default:
               c^=0x4d;
         }
         p_tcValeur[i] = c;
      }
      // intern() returns the pooled copy, so equal results share one String instance.
      String sObf = new String(p_tcValeur).intern();
      return sObf;
   }
}
