/*
 * Base window type: it reports itself as a window, takes its window name from _getNom, and by
 * default has no template and no menu options.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.menu.OptionMenu;

/**
 * Fenêtre (type le plus général) : WDWindow &lt; WDFenetreBase &lt; BaseFenetre &lt; WDFenetre, WDFenetreWidget.
 */
public abstract class WDWindow extends WDNamedControl
{
	@Override
	public boolean isFenetre()
	{
		return true;
	}

	/**
	 * Same as _getNom; verifierOuverte passes this name to the error it raises.
	 */
	public String getNomFenetre()
	{
		return _getNom();
	}

	/**
	 * @return Le composant Android de la fenêtre ouverte (son Activity), null si elle n'est pas ouverte.
	 */
	public abstract Object getUIComp();

	/**
	 * Ouvre la fenêtre comme première fenêtre du projet (WDProjet.lancerProjet).
	 */
	public abstract void ouvrirFenetreLancement();

	public abstract boolean estOuverte();

	/**
	 * @return Le nom du gabarit de la fenêtre, vide sans gabarit.
	 */
	public String getNomGabarit()
	{
		return "";
	}

	/**
	 * Erreur si la fenêtre n'est pas ouverte (on ne peut pas accéder à ses champs).
	 */
	public void verifierOuverte()
	{
		// Reports through WDErreurManager.throwMessage, passing the window name.
		if (!estOuverte())
			WDErreurManager.throwMessage(getNomFenetre());
	}

	/**
	 * @return L'option de menu de ce nom, null si la fenêtre n'en a pas.
	 */
	public OptionMenu chercherOptionMenu(String nom)
	{
		return null;
	}

	/**
	 * @return L'option de menu de cet identifiant, null si la fenêtre n'en a pas.
	 */
	public OptionMenu chercherOptionMenu(int id)
	{
		return null;
	}
}
