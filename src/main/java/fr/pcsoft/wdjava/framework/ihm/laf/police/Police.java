/*
 * Describes a control's font by name, size and style bits. It builds the real Font from FontCache
 * on each use, then applies it to a TextView or to a RemoteViews text.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.police;

import android.util.TypedValue;
import android.widget.RemoteViews;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.drawing.FontCache;
import fr.pcsoft.wdjava.framework.ihm.laf.font.Font;

/**
 * Police d'un champ : nom, taille en points (le code généré la donne négative) et style (1 gras, 2 italique, 4 souligné, 8 barré).
 */
public class Police
{
	private final String nom;
	private final double taille;
	private final int style;

	public Police(String nom, double taille, int style)
	{
		this.nom = nom;
		// Stored as an absolute value, so -10 and 10 both become 10.
		this.taille = Math.abs(taille);
		this.style = style;
	}

	public String getNom()
	{
		return nom;
	}

	public double getTaille()
	{
		return taille;
	}

	public int getStyle()
	{
		return style;
	}

	/**
	 * @return La police réelle, du cache des polices (la taille est en points).
	 */
	public Font getFont()
	{
		// The stored size is negated again, so FontCache always receives zero or less. Style bits
		// 1, 2, 4 and 8 map, in order, to bold, italic, underline and strike-through.
		return FontCache.getFontDefault(nom, -taille, (style & 1) != 0, (style & 2) != 0, (style & 4) != 0, (style & 8) != 0);
	}

	public void appliquer(TextView vue)
	{
		getFont().appliquer(vue);
	}

	/**
	 * Applique la taille de la police au texte d'une vue distante (widget) : le style vient de sa mise en page.
	 */
	public void appliquer(RemoteViews vues, int idVue)
	{
		// Only the size can be set on a remote view, and it is the same pixel size that a TextView
		// would get.
		vues.setTextViewTextSize(idVue, TypedValue.COMPLEX_UNIT_PX, getFont().getPixelSize());
	}
}
