/*
 * Asks the current activity's whole window to redraw by invalidating its decor view. With no
 * current activity it does nothing.
 */
package fr.pcsoft.wdjava.framework.ihm.drawing;

import android.app.Activity;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

/**
 * Gestion de l'affichage : une vue a été ajoutée par-dessus l'activité en cours, qui est redessinée.
 */
public class GestionAffichage
{
	public static void notifierAffichage()
	{
		final Activity activite = ActivityHolder.getActivity();
		if (activite != null)
			activite.getWindow().getDecorView().invalidate();
	}
}
