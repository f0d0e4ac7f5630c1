/*
 * Runnable that runs the click code, PCODE_CLIC, of the menu option held by the listener.
 */
package fr.pcsoft.wdjava.framework.ihm.menu;

import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;

/**
 * Lance le code de clic d'une option de menu choisie (après le retour de l'écouteur du menu).
 */
class MenuClickRunnable implements Runnable
{
	final OptionMenuItemClickListener ecouteur;

	MenuClickRunnable(OptionMenuItemClickListener ecouteur)
	{
		this.ecouteur = ecouteur;
	}

	@Override
	public void run()
	{
		// The option is read from the listener when the task runs, not when it is built.
		ecouteur.menu.appelPCode(BaseChampWidget.PCODE_CLIC);
	}
}
