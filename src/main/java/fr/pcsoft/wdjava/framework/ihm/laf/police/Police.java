package fr.pcsoft.wdjava.framework.ihm.laf.police;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.RemoteViews;
import android.widget.TextView;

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

	public void appliquer(TextView vue)
	{
		vue.setTypeface(Typeface.create(nom, style & 3));
		vue.setTextSize(TypedValue.COMPLEX_UNIT_PT, (float) taille);
		vue.setPaintFlags((vue.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG))
			| ((style & 4) != 0 ? Paint.UNDERLINE_TEXT_FLAG : 0) | ((style & 8) != 0 ? Paint.STRIKE_THRU_TEXT_FLAG : 0));
	}

	/**
	 * Applique la taille de la police au texte d'une vue distante (widget) : le style vient de sa mise en page.
	 */
	public void appliquer(RemoteViews vues, int idVue)
	{
		vues.setTextViewTextSize(idVue, TypedValue.COMPLEX_UNIT_PT, (float) taille);
	}
}
