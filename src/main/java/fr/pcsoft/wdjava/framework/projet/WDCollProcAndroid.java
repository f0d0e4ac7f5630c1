/*
 * Gives global procedure collections access to the current activity, as returned by
 * ActivityHolder.getActivity called with true.
 */
package fr.pcsoft.wdjava.framework.projet;

import android.app.Activity;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

/**
 * Collection de procédures d'une application Android.
 */
public abstract class WDCollProcAndroid extends WDCollProc
{
	/**
	 * @return L'activité de la fenêtre en cours.
	 */
	public static Activity getActiviteEnCours()
	{
		return ActivityHolder.getActivity(true);
	}
}
