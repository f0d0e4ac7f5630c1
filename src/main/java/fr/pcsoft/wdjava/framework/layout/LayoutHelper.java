/*
 * Sizes and centers an activity's window through one shared instance. apply picks a single size
 * constant for both width and height, so the window either fills the screen or shrinks to its
 * content.
 */
package fr.pcsoft.wdjava.framework.layout;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Disposition de la fenêtre Android d'une activité : tout l'écran, ou ajustée à son contenu et centrée (fenêtre non maximisée).
 */
public class LayoutHelper
{
	private static final LayoutHelper instance = new LayoutHelper();

	public static LayoutHelper getInstance()
	{
		return instance;
	}

	public void apply(Activity activite, boolean pleinEcran)
	{
		final int taille = pleinEcran ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
		activite.getWindow().setLayout(taille, taille);
		// Gravity is set to centered in both modes, but it only has a visible effect when the
		// window is smaller than the screen.
		activite.getWindow().setGravity(Gravity.CENTER);
	}
}
