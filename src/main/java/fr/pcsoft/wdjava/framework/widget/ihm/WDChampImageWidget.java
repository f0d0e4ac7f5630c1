/*
 * Shows an image in a widget whose display exists only as the parent window's RemoteViews. An
 * incoming value can be a binary memo, a drawing provider, a file path, a byte array or a drawing
 * state. Each is turned into a Bitmap and pushed with setImageViewBitmap onto the view id from
 * getViewId. Only a path string is kept as the text value that getValeur returns. Colors go out
 * through RemoteViews.setInt. Position, size, font, image-state and menu properties report
 * themselves as unsupported, and a click intent is attached only after the clickable flag is set.
 */
package fr.pcsoft.wdjava.framework.widget.ihm;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RemoteViews;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDFrameworkException;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;
import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.ImagePainter;
import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.DrawingState;
import fr.pcsoft.wdjava.framework.ihm.dessin.DrawingOperations;
import fr.pcsoft.wdjava.framework.ihm.dessin.DrawingProvider;
import fr.pcsoft.wdjava.framework.ihm.view.ByteArrayImageLoader;
import fr.pcsoft.wdjava.framework.ihm.view.FileImageLoader;
import fr.pcsoft.wdjava.framework.ihm.view.ImageOptions;
import fr.pcsoft.wdjava.framework.ihm.ImageControl;
import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.widget.WidgetHelper;

import java.io.OutputStream;

public class WDChampImageWidget extends BaseChampWidget implements RemoteWidgetView, ImageControl {
    // [0]: message key of the type name, [1]: remote method used for the background color
    private static final String[] remoteNames = new String[]{decodeChars(stringToChars("")), decodeChars(stringToChars(""))};
    /**
     * Gates activerEcouteurClic, so setZoneClicage(true) must come before that call for a click
     * intent to be attached.
     */
    private boolean zoneClicable = false;
    /**
     * Text value reported by getValeur: the path last given to setValeur(String), or "" once an
     * image arrives from bytes, a drawable, a painter or a drawing state; release sets it to null.
     */
    private String valeurTexte = "";
    /**
     * Value stored by setValeurInitiale; getValeurInitiale wraps it in a WDChaine, and release
     * sets it to null.
     */
    private String valeurInitiale = "";

    // XOR-decodes an obfuscated string constant
    private static String decodeChars(char[] chars) {
        // Rewrites the array in place, XOR-ing each char with a key picked by its index modulo 5;
        // for example index 7 gives 7 % 5 = 2, so it uses the case-2 key, and index 9 falls to the
        // default key. The result is interned, so equal results share one String instance.
        int i = 0;
        int length = chars.length;
        while (length > i) {
            int i2;
            char c = chars[i];
            switch (i % 5) {
                case 0:
                    i2 = 88;
                    break;
                case 1:
                    i2 = 67;
                    break;
                case 2:
                    i2 = 2;
                    break;
                case 3:
                    i2 = 52;
                    break;
                default:
                    i2 = 8;
                    break;
            }
            chars[i] = (char) (i2 ^ c);
            i++;
        }
        return new String(chars).intern();
    }

    /**
     * A one-char input is XOR-ed with 8 once here before decodeChars runs; any other length passes
     * through unchanged.
     */
    private static char[] stringToChars(String str) {
        char[] toCharArray = str.toCharArray();
        if (toCharArray.length == 1) {
            toCharArray[0] = (char) (toCharArray[0] ^ 8);
        }
        return toCharArray;
    }

    /**
     * Only records the flag; nothing is attached to the remote view until activerEcouteurClic
     * runs.
     */
    public void setZoneClicage(boolean b) {
        this.zoneClicable = b;
    }

    @Override
    public boolean isClicable() {
        return this.zoneClicable;
    }

    /**
     * Order matters: a binary memo is checked first and goes to the byte[] overload, then a
     * DrawingProvider goes to setMemoImage, and anything else is read as a path string; an object
     * that is both a binary memo and a provider takes the binary branch.
     */
    @Override
    public void setValeur(WDObjet wdObjet) {
        if (wdObjet.isMemoBinaire()) {
            setValeur(wdObjet.getDonneeBinaire());
            return;
        }
        DrawingProvider drawingProvider = wdObjet.checkType(DrawingProvider.class);
        if (drawingProvider != null) {
            setMemoImage(drawingProvider);
        } else {
            setValeur(wdObjet.getString());
        }
    }

    /**
     * Hands the provider's drawable to setImagePeintre, so a null painter leaves the shown image
     * as it was.
     */
    public void setMemoImage(DrawingProvider memo) {
        setImagePeintre(memo.getDrawable());
    }

    @Override
    public void setImagePeintre(ImagePainter imagePainter) {
        // A null painter is ignored and valeurTexte keeps its old value; otherwise getImage is
        // cast to Bitmap, which throws ClassCastException if the painter holds another type.
        if (imagePainter != null) {
            setDrawable(new BitmapDrawable((Bitmap) imagePainter.getImage()));
        }
    }

    @Override
    public void setDrawable(Drawable drawable) {
        // The text value is cleared before the type check, so a drawable that is not a
        // BitmapDrawable still empties getValeur while the shown image stays unchanged.
        this.valeurTexte = "";
        if (drawable != null && (drawable instanceof BitmapDrawable)) {
            getRemoteViews().setImageViewBitmap(getViewId(), ((BitmapDrawable) drawable).getBitmap());
        }
    }

    /**
     * Builds a fresh options object on every call, sized from the current largeur and hauteur
     * fields with the third setSize argument true, so each load follows the control's current
     * size.
     */
    public final ImageOptions getOptions() {
        ImageOptions imageOptions = new ImageOptions();
        imageOptions.setSize(this.largeur, this.hauteur, true);
        return imageOptions;
    }

    @Override
    public void setValeur(String str) {
        // The path is stored before loading, so getValeur returns it even when the file yields no
        // bitmap and the old image stays on screen.
        this.valeurTexte = str;
        // An empty string updates the text value but pushes nothing, so the previous bitmap
        // remains visible.
        if (!StringUtils.isEmpty(str)) {
            Drawable d = new FileImageLoader(str, getOptions()).getDrawable();
            if (d != null && (d instanceof BitmapDrawable)) {
                getRemoteViews().setImageViewBitmap(getViewId(), ((BitmapDrawable) d).getBitmap());
            }
        }
    }

    @Override
    public RemoteViews getRemoteViews() {
        // Every image and color update goes through the parent window's RemoteViews; the cast
        // throws ClassCastException if the parent is not a WDFenetreWidget.
        return ((WDFenetreWidget) this.fenetreMere).getRemoteViews();
    }

    @Override
    public void setValeur(byte[] bArr) {
        // Bytes carry no path, so the text value is reset to "" before decoding, even if decoding
        // then gives no bitmap.
        this.valeurTexte = "";
        // Decoding uses the same size options as the file path branch, so bytes and paths give
        // bitmaps scaled to the same width and height.
        Drawable d = new ByteArrayImageLoader(bArr, getOptions()).getDrawable();
        if (d != null && (d instanceof BitmapDrawable)) {
            getRemoteViews().setImageViewBitmap(getViewId(), ((BitmapDrawable) d).getBitmap());
        }
    }

    /**
     * Wraps the state's bitmap and goes through setDrawable, which clears the text value.
     */
    public void setValeur(DrawingState drawingState) {
        setDrawable(new BitmapDrawable(drawingState.getBitmap()));
    }

    @Override
    public void setValeurInitiale(WDObjet wdObjet) {
        // The initial value is taken as a string, so a binary or drawing object given here is read
        // through getString and never through the byte or drawable branches.
        setValeurInitiale(wdObjet.getString());
    }

    @Override
    public void setValeurInitiale(String str) {
        // Storing and then applying through setValeur(String) means valeurTexte also takes the
        // initial path, and an empty one leaves the image untouched.
        this.valeurInitiale = str;
        setValeur(this.valeurInitiale);
    }

    /**
     * Pixel queries answer 0 for any coordinates.
     */
    @Override
    public int getOpacitePixel(int i, int i2) throws WDFrameworkException {
        return 0;
    }

    @Override
    public int getCouleurPixel(int i, int i2) throws WDFrameworkException {
        return 0;
    }

    /**
     * Saving and each image transform below return false without writing to the stream or changing
     * the bitmap.
     */
    @Override
    public boolean sauverImage(OutputStream outputStream) {
        return false;
    }

    @Override
    public boolean appliquerRedimensionnement(int i, int i2, int i3) {
        return false;
    }

    @Override
    public boolean appliquerSymetrieHorizontale() {
        return false;
    }

    @Override
    public boolean appliquerSymetrieVerticale() {
        return false;
    }

    @Override
    public boolean appliquerRotation(double d, int i, int i2, int i3) {
        return false;
    }

    @Override
    public void convertirPositionDansImage(int[] iArr) {
    }

    /**
     * No memory image is kept: getImageMemoire and getImagePeintre return null, and
     * isAvecImageMemoire returns false, so callers must handle null.
     */
    @Override
    public DrawingOperations getImageMemoire(int i) {
        return null;
    }

    @Override
    public void libererImageMemoire() {
    }

    @Override
    public boolean isAvecImageMemoire() {
        return false;
    }

    @Override
    public ImagePainter getImagePeintre(int i, boolean z) {
        return null;
    }

    /**
     * Returns null and not valeurTexte, so a caller wanting the last path must read it through
     * getValeur.
     */
    @Override
    public String getCheminImage() {
        return null;
    }

    @Override
    public void majAffichage() {
    }

    @Override
    public void majAffichage(int i, int i2, int i3, int i4) {
    }

    /**
     * Each property accessor from here to getMenuContextuel calls reportUnsupportedProperty with
     * its own property id, and every getter then returns null, so callers must not unbox the
     * result.
     */
    @Override
    public WDEntier getX() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_X, this);
        return null;
    }

    @Override
    public void setX(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_X, this);
    }

    @Override
    public WDEntier getXInitial() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_XINITIAL, this);
        return null;
    }

    @Override
    public void setXInitial(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_XINITIAL, this);
    }

    @Override
    public WDEntier getY() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_Y, this);
        return null;
    }

    @Override
    public void setY(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_Y, this);
    }

    @Override
    public WDEntier getYInitial() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_YINITIAL, this);
        return null;
    }

    @Override
    public void setYInitial(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_YINITIAL, this);
    }

    @Override
    public WDEntier getLargeur() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_LARGEUR, this);
        return null;
    }

    @Override
    public void setLargeur(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_LARGEUR, this);
    }

    @Override
    public WDEntier getHauteur() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_HAUTEUR, this);
        return null;
    }

    @Override
    public void setHauteur(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_HAUTEUR, this);
    }

    @Override
    public WDEntier getLargeurInitiale() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_LARGEURINITIALE, this);
        return null;
    }

    @Override
    public void setLargeurInitiale(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_LARGEURINITIALE, this);
    }

    @Override
    public WDEntier getHauteurInitiale() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_HAUTEURINITIALE, this);
        return null;
    }

    @Override
    public void setHauteurInitiale(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_HAUTEURINITIALE, this);
    }

    @Override
    public WDEntier getLargeurMin() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_LARGEURMIN, this);
        return null;
    }

    @Override
    public void setLargeurMin(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_LARGEURMIN, this);
    }

    @Override
    public WDEntier getHauteurMin() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_HAUTEURMIN, this);
        return null;
    }

    @Override
    public void setHauteurMin(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_HAUTEURMIN, this);
    }

    @Override
    public WDEntier getLargeurMax() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_LARGEURMAX, this);
        return null;
    }

    @Override
    public void setLargeurMax(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_LARGEURMAX, this);
    }

    @Override
    public WDEntier getHauteurMax() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_HAUTEURMAX, this);
        return null;
    }

    @Override
    public void setHauteurMax(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_HAUTEURMAX, this);
    }

    @Override
    public WDChaine getImageFond() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_IMAGEFOND, this);
        return null;
    }

    @Override
    public void setImageFond(String str) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_IMAGEFOND, this);
    }

    @Override
    public WDChaine getImage() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_IMAGE, this);
        return null;
    }

    @Override
    public void setImage(String str) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_IMAGE, this);
    }

    @Override
    public WDEntier getXImage() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_XIMAGE, this);
        return null;
    }

    @Override
    public void setXImage(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_XIMAGE, this);
    }

    @Override
    public WDEntier getYImage() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_YIMAGE, this);
        return null;
    }

    @Override
    public void setYImage(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_YIMAGE, this);
    }

    @Override
    public WDEntier getLargeurImage() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_LARGEURIMAGE, this);
        return null;
    }

    @Override
    public void setLargeurImage(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_LARGEURIMAGE, this);
    }

    @Override
    public WDEntier getHauteurImage() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_HAUTEURIMAGE, this);
        return null;
    }

    @Override
    public void setHauteurImage(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_HAUTEURIMAGE, this);
    }

    @Override
    public WDEntier getImageEtat() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_IMAGEETAT, this);
        return null;
    }

    @Override
    public void setImageEtat(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_IMAGEETAT, this);
    }

    @Override
    public WDEntier getImageFondEtat() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_IMAGEFONDETAT, this);
        return null;
    }

    @Override
    public void setImageFondEtat(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_IMAGEFONDETAT, this);
    }

    @Override
    public WDEntier getEtat() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_ETAT, this);
        return null;
    }

    @Override
    public void setEtat(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_ETAT, this);
    }

    @Override
    public WDEntier getEtatInitial() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_ETATINITIAL, this);
        return null;
    }

    @Override
    public void setEtatInitial(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_ETATINITIAL, this);
    }

    @Override
    public WDEntier getColonne() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_COLONNE, this);
        return null;
    }

    @Override
    public void setColonne(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_COLONNE, this);
    }

    @Override
    public WDEntier getLigne() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_LIGNE, this);
        return null;
    }

    @Override
    public void setLigne(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_LIGNE, this);
    }

    @Override
    public WDBooleen getPoliceGras() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_POLICEGRAS, this);
        return null;
    }

    @Override
    public void setPoliceGras(boolean z) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_POLICEGRAS, this);
    }

    @Override
    public WDBooleen getPoliceItalique() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_POLICEITALIQUE, this);
        return null;
    }

    @Override
    public void setPoliceItalique(boolean z) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_POLICEITALIQUE, this);
    }

    @Override
    public WDBooleen getPoliceSoulignee() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_POLICESOULIGNEE, this);
        return null;
    }

    @Override
    public void setPoliceSoulignee(boolean z) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_POLICESOULIGNEE, this);
    }

    @Override
    public WDBooleen getPoliceBarree() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_POLICEBARREE, this);
        return null;
    }

    @Override
    public void setPoliceBarree(boolean z) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_POLICEBARREE, this);
    }

    @Override
    public WDEntier getPoliceTaille() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_POLICETAILLE, this);
        return null;
    }

    @Override
    public void setPoliceTaille(int i) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_POLICETAILLE, this);
    }

    @Override
    public WDChaine getPoliceNom() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_POLICENOM, this);
        return null;
    }

    @Override
    public void setPoliceNom(String str) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_POLICENOM, this);
    }

    @Override
    public WDChaine getClicDroit() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_CLICDROIT, this);
        return null;
    }

    @Override
    public void setClicDroit(String str) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_CLICDROIT, this);
    }

    @Override
    public WDChaine getMenuContextuel() {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_MENUCONTEXTUEL, this);
        return null;
    }

    @Override
    public void setMenuContextuel(WDObjet wDObjet) {
        WidgetHelper.reportUnsupportedProperty(EWDPropriete.PROP_MENUCONTEXTUEL, this);
    }

    /**
     * The subclass field is written after the super call, so couleur holds i however the base
     * class handles it.
     */
    @Override
    public void setCouleur(int i) {
        super.setCouleur(i);
        this.couleur = i;
    }

    /**
     * Same order as setCouleur: super runs first, then couleurFond keeps the raw value i.
     */
    @Override
    public void setCouleurFond(int i) {
        super.setCouleurFond(i);
        this.couleurFond = i;
    }

    /**
     * A new WDChaine is built on each call; after an image set from bytes or a drawable this wraps
     * "".
     */
    @Override
    public WDObjet getValeur() {
        return new WDChaine(this.valeurTexte);
    }

    @Override
    public WDObjet getValeurInitiale() {
        return new WDChaine(this.valeurInitiale);
    }

    @Override
    protected boolean isChampFocusable() {
        return false;
    }

    @Override
    public boolean isChampImage() {
        return true;
    }

    /**
     * The foreground color is sent to the background path, so setting either color changes the
     * same remote background.
     */
    @Override
    protected void appliquerCouleur(int i) {
        appliquerCouleurFond(i);
    }

    @Override
    protected void appliquerCouleurFond(int i) {
        // Calls the remote method named in remoteNames[1] on view id 0 with the color converted to
        // Android format by ColorUtils.toAndroidColor.
        getRemoteViews().setInt(getViewId(), remoteNames[1], ColorUtils.toAndroidColor(i));
    }

    @Override
    protected void appliquerCouleurFondTransparent() {
        // Passes 0, which as an Android ARGB int has zero alpha, so the background becomes fully
        // transparent.
        getRemoteViews().setInt(getViewId(), remoteNames[1], 0);
    }

    @Override
    protected void appliquerTransparent() {
        // General transparency is handled as background transparency only.
        appliquerCouleurFondTransparent();
    }

    @Override
    public void release() {
        // Base cleanup runs first, then both strings are set to null, so getValeur and
        // getValeurInitiale wrap null after release.
        super.release();
        this.valeurTexte = null;
        this.valeurInitiale = null;
    }

    @Override
    public Class getClasseWidgetProvider() {
        // Asks the parent window for the provider class; activerEcouteurClic needs it to build the
        // click intent.
        return ((WDFenetreWidget) this.fenetreMere).getClasseWidgetProvider();
    }

    @Override
    public String getNomType() {
        // Looks up the display name of the type through WDMSG using the key in remoteNames[0].
        return WDMSG.getMessage(remoteNames[0]);
    }

    @Override
    public int getTypeVar() {
        return 30;
    }

    @Override
    public int getViewId() {
        // Every RemoteViews call in this class, including bitmap, color and click updates, targets
        // this id, 0.
        return 0;
    }

    @Override
    public View getCompPrincipal() {
        // Both component getters return the shared WidgetHelper.FAKE_VIEW and not an inflated
        // view, so code that needs a real View gets that placeholder here.
        return WidgetHelper.FAKE_VIEW;
    }

    @Override
    public View getCompConteneur() {
        return WidgetHelper.FAKE_VIEW;
    }

    @Override
    public void activerEcouteurClic() {
        // With the flag false this does nothing; when true the pending intent is built from
        // construireNomComplet and the provider class, so it identifies this control when the
        // widget is clicked.
        if (this.zoneClicable) {
            getRemoteViews().setOnClickPendingIntent(getViewId(), WidgetHelper.getPendingIntentWithPrefix(construireNomComplet(), getClasseWidgetProvider()));
        }
    }
}
