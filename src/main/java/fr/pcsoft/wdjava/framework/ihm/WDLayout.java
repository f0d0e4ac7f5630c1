/*
 * Absolute-position container: each child is placed by LayoutParams giving its width, height, x
 * and y in pixels.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.widget.AbsoluteLayout;

/**
 * Conteneur des champs d'une fenêtre ou d'un volet : chaque champ est placé à sa position (x, y) et à sa taille.
 */
@SuppressWarnings("deprecation")
public class WDLayout extends AbsoluteLayout
{
	public WDLayout(Context context)
	{
		super(context);
	}

	public static class LayoutParams extends AbsoluteLayout.LayoutParams
	{
		/**
		 * Same argument order as AbsoluteLayout: size first, then position.
		 */
		public LayoutParams(int largeur, int hauteur, int x, int y)
		{
			super(largeur, hauteur, x, y);
		}
	}
}
