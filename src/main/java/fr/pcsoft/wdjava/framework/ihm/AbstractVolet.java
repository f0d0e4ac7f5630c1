package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.view.ImageUtils;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Classe abstraite définissant un volet d'onglet.
 */
public abstract class AbstractVolet extends ConteneurBase implements VoletOnglet {

	private static final String[] chaines = 
	{decoderChaine(convertirEnCaracteres("")),decoderChaine(convertirEnCaracteres("")),
     decoderChaine(convertirEnCaracteres("")),decoderChaine(convertirEnCaracteres("")),
     decoderChaine(convertirEnCaracteres("")),decoderChaine(convertirEnCaracteres(""))};
	private static String decoderChaine(final char[] cs) {
	    final int longueur = cs.length;
		for (int i=0;longueur>i;i++)
		{
			final char c = cs[i];
			final int d;
			switch(i%5)
			{
				case 0:d=46;
				break;
				case 1:d=100;
				break;
				case 2:d=9;
				break;
				case 3:d=70;
				break;
				default:d=5;
			}
			cs[i] = (char) (c^d);
		}
		return new String(cs).intern();
	}
	private static char[] convertirEnCaracteres(final String s) {
	final char[] c = s.toCharArray();
	if(c.length==1)
		c[0]^=5;
	return c;
}

	protected WDOnglet onglet = null;
    /** indice du composant. */
    protected int indiceVolet = -1; 
    /** Texte associé à ce volet. */
    protected String libelle = "";
	/** Etat du volet. */
	protected int etat = 0;
	/** Etat initial du volet. */
	protected int etatInitial = 0;
	/** Affichage du volet. */
	protected boolean visible = true;
	protected boolean visibleInitial = true;
	/** Image associée à ce volet. */
	protected String image = null;

	/**
	 * Définir l'image associée à un volet.
	 * 
	 * @param image
	 *            image du volet.
	 */
	protected abstract void appliquerImageVolet(String image);
	public final String _getLibelle() {
		return libelle;
	}
	public final boolean _isVisible() {
		return visible;
	}
	@Override
	public void ajouterFils(String nom, BaseChampWidget fils) {
		onglet.ajouter(nom,fils);
	}
	@Override
	public WDEntier getEtat() {
		return new WDEntier(etat);
	}
	@Override
	public WDEntier getEtatInitial() {
			return new WDEntier(etatInitial);
	}

	@Override
	public WDChaine getImage() {
		return new WDChaine(ImageUtils.getNomImage(image));
	}
	/**
	 * @return l'indice de composant
	 */
	public final int getIndiceVolet() {
		return indiceVolet;
	}
	public WDChaine getLibelle() {
		return new WDChaine(_getLibelle());
	}
	/**
	 * Retourne le nom de l'onglet suivi du numéro du volet.
	 */
	@Override
	public WDChaine getNom() {
		return onglet != null ? new WDChaine(onglet._getNom()+"" + (indiceVolet + 1) + "") : new WDChaine("");
	}

	@Override
	public WDChaine getNomComplet() {
		return onglet != null ? new WDChaine(onglet.getNomComplet().getString()+"" + (indiceVolet + 1) + "") : new WDChaine("");
	}
	@Override
	public String getNomType() {
		return WDMSG.formatMessage3(chaines[5]);
	}
	/**
	 * @return l'onglet contenant le volet
	 */
	public final WDOnglet getOnglet() {
		return onglet;
	}
	@Override
	public WDObjet getValeur() {
		WDErreurManager
		.throwMessage(WDMSG.formatMessage(chaines[3],getNomType())+"\n"+WDMSG.formatMessage(chaines[4],getNomType()));
		return null;
	}
	@Override
	public WDBooleen getVisible() {
		return new WDBooleen(_isVisible());
	}
	@Override
	public WDBooleen getVisibleInitial() {
		return new WDBooleen(visibleInitial);
	}
	@Override
	protected boolean isEvaluable() {
		return false;
	}
	@Override
	public boolean isVoletOnglet() {
		return true;
	}

	@Override
	public void release() {
		super.release();

		// On libère toutes les ressources
		onglet = null;
		libelle = null;
		image = null;
	}

	@Override
	public abstract void setEtat(int i);
	@Override
	public void setEtatInitial(int etat) {
			setEtat(etat);
			etatInitial = this.etat;
	}
	/**
	 * Définit une image au volet.
	 * 
	 * @param nomImage
	 *            Nom de l'image.
	 */
	@Override
	public void setImage(String nomImage) {
		image = nomImage;
		appliquerImageVolet(image);
	}
	/**
	 * Définir l'indice de composant du volet.
	 * 
	 * @param indice
	 *            l'indice
	 */
	@Override
	public final void setIndice(int indice) {
		indiceVolet = indice;
	}
	@Override
	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}
	/**
	 * Définir l'onglet contenant le volet.
	 * 
	 * @param onglet
	 *            Conteneur du volet.
	 */
	public void setOnglet(WDOnglet onglet) {
		this.onglet = onglet;
	}

	@Override
	public void setValeur(WDObjet valeur) {
		WDErreurManager.throwMessage(WDMSG.formatMessage(chaines[1],getNomType())+"\n"
		+WDMSG.formatMessage2(chaines[0],_getNom(),getNomType())+" "+WDMSG.formatMessage(chaines[2]));
	}
	@Override
	public void setVisibleInitial(boolean visibleInitial) {
			visible=visibleInitial;
		this.visibleInitial = visibleInitial;
	}
}
