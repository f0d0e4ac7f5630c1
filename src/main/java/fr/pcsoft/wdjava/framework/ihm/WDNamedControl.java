package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDChaine;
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
		return new WDChaine(pere != null ? pere.getNomComplet().getString() + "." + nom : nom);
	}

	/**
	 * @return La fenêtre qui contient l'objet, null s'il n'est dans aucune.
	 */
	@SuppressWarnings("unchecked")
	public <T extends WDFenetreBase> T getFenetreMere()
	{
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
		contexte.initPCode(code, this);
		try
		{
			return executerPCode(code);
		}
		catch (Throwable t)
		{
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
		pere = null;
		released = true;
	}
}
