/*
 * Treats the interface as busy exactly while the shared WaitIndicator dialog is shown.
 */
package fr.pcsoft.wdjava.framework.ihm.state;

import fr.pcsoft.wdjava.framework.ihm.drawing.WaitIndicator;

/**
 * État de l'interface : occupée tant que le sablier est affiché.
 */
public class UIState
{
	public static boolean isBusy()
	{
		return WaitIndicator.getInstance().isShown();
	}
}
