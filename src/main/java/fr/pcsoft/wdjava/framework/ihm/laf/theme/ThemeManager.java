/*
 * Reads color attributes from the theme of the activity that is current when getCurrentTheme is
 * called. Each call makes a new manager bound to that activity.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.theme;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

/**
 * Thème de l'activité en cours.
 */
public class ThemeManager
{
	private final Activity activite;

	private ThemeManager(Activity activite)
	{
		this.activite = activite;
	}

	public static ThemeManager getCurrentTheme()
	{
		return new ThemeManager(ActivityHolder.getActivity());
	}

	/**
	 * @return La couleur (Android) du texte du thème, noire sans activité.
	 */
	public int getDefaultColor()
	{
		if (activite == null)
			return Color.BLACK;
		// Only textColorPrimary is requested, so index 0 below is that attribute.
		final TypedArray valeurs = activite.getTheme().obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
		try
		{
			return valeurs.getColor(0, Color.BLACK);
		}
		finally
		{
			// Recycled in finally, so the TypedArray is released even if getColor throws.
			valeurs.recycle();
		}
	}
}
