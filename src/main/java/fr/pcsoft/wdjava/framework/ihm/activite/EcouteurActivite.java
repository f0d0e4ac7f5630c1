/*
 * One-method callback that receives the Activity whose window is finishing it.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;

/**
 * Écouteur de l'activité d'une fenêtre (WDFenetre.ajouterEcouteurActivite) : la fenêtre le prévient quand elle termine son activité.
 */
public interface EcouteurActivite
{
	void onFinish(Activity activity);
}
