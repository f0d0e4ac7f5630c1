/*
 * Named control for one option of a window menu. It keeps a display mode and ignores focus
 * requests.
 */
package fr.pcsoft.wdjava.framework.ihm.menu;

import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;

/**
 * Option du menu d'une fenêtre (WDWindow.chercherOptionMenu) : choisie, elle lance son code de clic (OptionMenuItemClickListener).
 */
public abstract class OptionMenu extends WDNamedControl
{
	/** Mode d'affichage de l'option (ActionBarMode), null : dans le menu. */
	Object mode = null;

	/**
	 * Left empty, so a menu option never takes focus.
	 */
	@Override
	public void prendreFocus()
	{
	}
}
