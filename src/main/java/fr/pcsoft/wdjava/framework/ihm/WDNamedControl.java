/*
 * Base for named UI objects, fields and windows alike. It keeps the name and the parent link, from
 * which the full dotted name and the enclosing window are found. appelPCode runs events inside the
 * thread's execution context. The class also stores the shared geometry, state, colour and image
 * properties; setters store the value and then call an appliquer hook, which displayed subclasses
 * override to update their view and which does nothing here.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Objet nommé de l'interface (champ ou fenêtre) : son nom, son parent et ses événements (PCodes).
 */
public abstract class WDNamedControl extends WDObjet
{
	private String nom = "";
	private WDNamedControl pere = null;
	/**
	 * Set once by release and never reset.
	 */
	private boolean released = false;

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public String _getNom()
	{
		return nom;
	}

	/**
	 * Le conteneur (fenêtre, volet...) donne son parent au champ qu'il reçoit.
	 */
	public void setPere(WDNamedControl pere)
	{
		this.pere = pere;
	}

	public WDNamedControl getPere()
	{
		return pere;
	}

	public WDNamedControl getMonParent()
	{
		return pere;
	}

	/**
	 * @return Le nom complet : noms des parents et de l'objet séparés par des points (FEN_Widget.BTN_NEXT).
	 */
	public WDObjet getNomComplet()
	{
		// Recurses up through the parents: a field B under a window A that has no parent gives
		// "A.B".
		return new WDChaine(pere != null ? pere.getNomComplet().getString() + "." + nom : nom);
	}

	/**
	 * @return La fenêtre qui contient l'objet, null s'il n'est dans aucune.
	 */
	@SuppressWarnings("unchecked")
	public <T extends WDFenetreBase> T getFenetreMere()
	{
		// Starts from the parent, so a window returns its enclosing window, not itself. The cast
		// is unchecked and relies on the type the caller expects.
		WDNamedControl p = pere;
		while (p != null && !p.isFenetre())
			p = p.pere;
		return (T) p;
	}

	/**
	 * @return Le fils de ce nom (les conteneurs redéfinissent), null sinon.
	 */
	public WDNamedControl getFils(String nom)
	{
		return null;
	}

	/**
	 * @return La source de données liée à l'objet, null s'il n'en a pas.
	 */
	public WDObjet getMaSource()
	{
		return null;
	}

	public boolean isSuperChamp()
	{
		return false;
	}

	public int _getNumTab()
	{
		return 0;
	}

	public abstract void prendreFocus();

	/**
	 * Restaure la valeur mémorisée de l'objet (persistance) ; rien sans valeur mémorisée.
	 */
	public void restaurerValeur()
	{
	}

	/**
	 * Exécute l'événement (PCode) de l'objet dans le contexte du thread.
	 * @return La valeur rendue par le traitement de l'événement.
	 */
	public WDObjet appelPCode(int code)
	{
		final WDContexte contexte = WDAppelContexte.getContexte();
		// initPCode runs before the try and finPCode runs in finally, so every started event is
		// ended, even one that fails.
		contexte.initPCode(code, this);
		try
		{
			return executerPCode(code);
		}
		catch (Throwable t)
		{
			// Any throwable, errors included, goes to the error manager, and the call returns null
			// instead of propagating it.
			WDErreurManager.handleThrowable(t);
			return null;
		}
		finally
		{
			contexte.finPCode();
		}
	}

	/**
	 * Traitement de l'événement : les champs et fenêtres redéfinissent pour les codes qu'ils ont.
	 */
	protected WDObjet executerPCode(int code)
	{
		return null;
	}

	public boolean isReleased()
	{
		return released;
	}

	@Override
	public void release()
	{
		super.release();
		// Drops the parent link so the object no longer refers to its container.
		pere = null;
		released = true;
	}

	// Propriétés communes aux champs et aux fenêtres : géométrie (en unités de la fenêtre), état, couleurs (BGR, -1 : aucune), images.
	protected int abscisse = 0, ordonnee = 0, largeur = 0, hauteur = 0, xInitial = 0, yInitial = 0, largeurInitiale = 0, hauteurInitiale = 0;
	/**
	 * The maximums start at Integer.MAX_VALUE, so by default only a minimum limits a size.
	 */
	protected int largeurMin = 0, hauteurMin = 0, largeurMax = Integer.MAX_VALUE, hauteurMax = Integer.MAX_VALUE;
	/**
	 * -1 means no colour; both image states start at 1.
	 */
	protected int etat = 0, etatInitial = 0, couleur = -1, couleurFond = -1, ligne = 0, colonne = 0, imageEtat = 1, imageFondEtat = 1;
	protected boolean visible = true, visibleInitial = true;
	protected String image = "", imageFond = "", clicDroit = "", menuContextuel = "";
	private String checksum = "";

	public void setChecksum(String checksum)
	{
		this.checksum = checksum;
	}

	public String getChecksum()
	{
		return checksum;
	}

	public void setNote(String note)
	{
	}

	public void setMenuContextuelSysteme()
	{
	}

	/**
	 * Applique la position et la taille courantes à la vue (les champs et fenêtres affichés redéfinissent).
	 */
	protected void appliquerGeometrie()
	{
	}

	/**
	 * Applique l'état et la visibilité courants à la vue (les champs affichés redéfinissent).
	 */
	protected void appliquerEtat()
	{
	}

	protected void appliquerCouleur(int couleur)
	{
	}

	protected void appliquerCouleurFond(int couleur)
	{
	}

	protected void appliquerTransparent()
	{
	}

	protected void appliquerCouleurFondTransparent()
	{
	}

	protected boolean isChampFocusable()
	{
		return false;
	}

	/**
	 * @return La vue principale de l'objet (celle qui reçoit la saisie ou l'affichage), null s'il n'en a pas.
	 */
	public View getCompPrincipal()
	{
		return null;
	}

	/**
	 * @return La vue qui contient l'objet entier (celle que son conteneur place), null s'il n'en a pas.
	 */
	public View getCompConteneur()
	{
		// Defaults to the main view; subclasses that wrap it in another view return that wrapper.
		return getCompPrincipal();
	}

	public void setPositionInitiale(int x, int y)
	{
		// Sets the current and initial position together, then applies them.
		abscisse = xInitial = x;
		ordonnee = yInitial = y;
		appliquerGeometrie();
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
		this.largeur = largeurInitiale = largeur;
		this.hauteur = hauteurInitiale = hauteur;
		appliquerGeometrie();
	}

	public void setTailleMin(int largeur, int hauteur)
	{
		largeurMin = largeur;
		// New limits are only stored; the current size is not clamped until the next setLargeur or
		// setHauteur.
		hauteurMin = hauteur;
	}

	public void setTailleMax(int largeur, int hauteur)
	{
		largeurMax = largeur;
		hauteurMax = hauteur;
	}

	public WDEntier getX()
	{
		return new WDEntier(abscisse);
	}

	public void setX(int x)
	{
		abscisse = x;
		appliquerGeometrie();
	}

	public WDEntier getY()
	{
		return new WDEntier(ordonnee);
	}

	public void setY(int y)
	{
		ordonnee = y;
		appliquerGeometrie();
	}

	public WDEntier getLargeur()
	{
		return new WDEntier(largeur);
	}

	public void setLargeur(int largeur)
	{
		// Clamps between the minimum and the maximum: with 10 and 100, 150 gives 100 and 5 gives
		// 10. If the minimum exceeds the maximum, the minimum wins.
		this.largeur = Math.max(largeurMin, Math.min(largeurMax, largeur));
		appliquerGeometrie();
	}

	public WDEntier getHauteur()
	{
		return new WDEntier(hauteur);
	}

	public void setHauteur(int hauteur)
	{
		this.hauteur = Math.max(hauteurMin, Math.min(hauteurMax, hauteur));
		appliquerGeometrie();
	}

	public WDEntier getXInitial()
	{
		return new WDEntier(xInitial);
	}

	public void setXInitial(int x)
	{
		// Initial values are stored without changing the current value or the view.
		xInitial = x;
	}

	public WDEntier getYInitial()
	{
		return new WDEntier(yInitial);
	}

	public void setYInitial(int y)
	{
		yInitial = y;
	}

	public WDEntier getLargeurInitiale()
	{
		return new WDEntier(largeurInitiale);
	}

	public void setLargeurInitiale(int largeur)
	{
		largeurInitiale = largeur;
	}

	public WDEntier getHauteurInitiale()
	{
		return new WDEntier(hauteurInitiale);
	}

	public void setHauteurInitiale(int hauteur)
	{
		hauteurInitiale = hauteur;
	}

	public WDEntier getLargeurMin()
	{
		return new WDEntier(largeurMin);
	}

	public void setLargeurMin(int largeur)
	{
		largeurMin = largeur;
	}

	public WDEntier getHauteurMin()
	{
		return new WDEntier(hauteurMin);
	}

	public void setHauteurMin(int hauteur)
	{
		hauteurMin = hauteur;
	}

	public WDEntier getLargeurMax()
	{
		return new WDEntier(largeurMax);
	}

	public void setLargeurMax(int largeur)
	{
		largeurMax = largeur;
	}

	public WDEntier getHauteurMax()
	{
		return new WDEntier(hauteurMax);
	}

	public void setHauteurMax(int hauteur)
	{
		hauteurMax = hauteur;
	}

	public WDEntier getLigne()
	{
		return new WDEntier(ligne);
	}

	public void setLigne(int ligne)
	{
		this.ligne = ligne;
	}

	public WDEntier getColonne()
	{
		return new WDEntier(colonne);
	}

	public void setColonne(int colonne)
	{
		this.colonne = colonne;
	}

	/**
	 * @return L'état : 0 actif, 1 affichage seulement, 2 inactif, 4 grisé.
	 */
	public int _getEtat()
	{
		return etat;
	}

	public WDEntier getEtat()
	{
		return new WDEntier(etat);
	}

	public void setEtat(int etat)
	{
		// Stored before it is applied, so getEtat returns the new value even when there is no
		// view.
		this.etat = etat;
		appliquerEtat();
	}

	public WDEntier getEtatInitial()
	{
		return new WDEntier(etatInitial);
	}

	public void setEtatInitial(int etat)
	{
		etatInitial = etat;
		// Also sets the current state and applies it.
		setEtat(etat);
	}

	public boolean _isVisible()
	{
		return visible;
	}

	public WDBooleen getVisible()
	{
		return new WDBooleen(visible);
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
		appliquerEtat();
	}

	public WDBooleen getVisibleInitial()
	{
		return new WDBooleen(visibleInitial);
	}

	public void setVisibleInitial(boolean visible)
	{
		visibleInitial = visible;
		// Also sets the current visibility and applies it.
		setVisible(visible);
	}

	/**
	 * Couleur du texte : -1 transparente ; une couleur du gabarit (octet haut non nul) laisse celle de la vue.
	 */
	public void setCouleur(int couleur)
	{
		this.couleur = couleur;
		// -1 is tested first. Its high byte is 0xFF, so any other value with a non-zero high byte
		// is stored but not applied.
		if (couleur == -1)
			appliquerTransparent();
		else if (couleur >>> 24 == 0)
			appliquerCouleur(couleur);
	}

	/**
	 * Couleur de fond : -1 aucune ; une couleur du gabarit (octet haut non nul) laisse celle de la vue.
	 */
	public void setCouleurFond(int couleur)
	{
		couleurFond = couleur;
		if (couleur == -1)
			appliquerCouleurFondTransparent();
		else if (couleur >>> 24 == 0)
			appliquerCouleurFond(couleur);
	}

	public WDChaine getImage()
	{
		return new WDChaine(image);
	}

	public void setImage(String image)
	{
		this.image = image;
	}

	public WDEntier getImageEtat()
	{
		return new WDEntier(imageEtat);
	}

	public void setImageEtat(int etat)
	{
		imageEtat = etat;
	}

	public WDChaine getImageFond()
	{
		return new WDChaine(imageFond);
	}

	public void setImageFond(String image)
	{
		imageFond = image;
	}

	public WDEntier getImageFondEtat()
	{
		return new WDEntier(imageFondEtat);
	}

	public void setImageFondEtat(int etat)
	{
		imageFondEtat = etat;
	}

	public WDChaine getClicDroit()
	{
		return new WDChaine(clicDroit);
	}

	public void setClicDroit(String clic)
	{
		clicDroit = clic;
	}

	public WDChaine getMenuContextuel()
	{
		return new WDChaine(menuContextuel);
	}

	public void setMenuContextuel(WDObjet menu)
	{
		// null clears the menu name instead of storing null.
		menuContextuel = menu != null ? menu.getString() : "";
	}
}
