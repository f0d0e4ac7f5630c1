/*
 * Reports stub mode whenever WDAppManager has no Android context, so callers can avoid Android UI
 * calls.
 */
package fr.pcsoft.wdjava.framework.ihm.mode;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/**
 * Mode d'affichage : sans contexte Android (exécution hors appareil), les dialogues passent par la console.
 */
public class DisplayMode
{
	public static boolean isStubMode()
	{
		return WDAppManager.getCtxAndroid() == null;
	}
}
