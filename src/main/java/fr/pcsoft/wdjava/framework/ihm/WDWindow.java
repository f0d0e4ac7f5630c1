package fr.pcsoft.wdjava.framework.ihm;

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
}
