/*
 * Immutable flag that tells whether a menu option shows in the action bar (true) or in the menu
 * (false).
 */
package fr.pcsoft.wdjava.framework.ihm.menu;

/**
 * Mode d'affichage d'une option de menu : dans la barre d'action ou dans le menu.
 */
public class ActionBarMode
{
	private final boolean barreAction;

	public ActionBarMode(boolean barreAction)
	{
		this.barreAction = barreAction;
	}

	public boolean isModeActionBar()
	{
		return barreAction;
	}
}
