package fr.pcsoft.wdjava.framework.ihm;

/**
 * Traitements d'ensemble des champs d'une fenêtre (FichierVersEcran, EcranVersFichier, RAZ, reprise des valeurs persistantes) : chaque champ
 * de la fenêtre, de tout niveau, passe par le visiteur du traitement.
 */
public class WDConteneurManager
{
	private final BaseFenetre fenetre;

	public WDConteneurManager(BaseFenetre fenetre)
	{
		this.fenetre = fenetre;
	}

	void parcourir(ElementVisitor visiteur)
	{
		for (BaseChampWidget champ : fenetre.getChamps())
		{
			visiteur.visit((ComponentBase) champ);
			visiteur.visit((WDNamedControl) champ);
		}
	}

	public void fichierVersEcran(String fichier)
	{
		parcourir(new FichierLoadVisitor(this, fichier));
	}

	public void ecranVersFichier(String fichier)
	{
		parcourir(new ScreenToFileCallback(this, fichier));
	}

	public void raz(boolean viderListes)
	{
		parcourir(new ViderListeVisitor(this, viderListes));
	}

	public void restaurerValeurs()
	{
		parcourir(new RestoreValueVisitor(this));
	}
}
