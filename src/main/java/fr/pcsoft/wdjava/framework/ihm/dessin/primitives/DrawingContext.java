/*
 * Pen state shared by drawing calls: color, line style, fill style, font and text rotation, plus a
 * flag mask that the current drawing sets and clears to say which parts apply. DrawingFactory asks
 * it for ready Paints. getStrokePaint only gives one with flag 2 and applies the pen color only
 * with flag 1. getFillPaint only gives one with flag 4.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.primitives;

import android.graphics.Paint;

import fr.pcsoft.wdjava.framework.ihm.laf.font.Font;

/**
 * Stylo du dessin : couleur, trait, pinceau, police et rotation du texte. Le dessin en cours dit ce qu'il en emploie
 * (indicateurs : 1 la couleur, 2 le trait, 4 le pinceau).
 */
public class DrawingContext
{
	private int flags = 0;
	private Integer couleur = null;
	/**
	 * The default pen draws a 1-pixel solid line.
	 */
	private LineStyle trait = new LineStyle(1, null);
	private FillStyle pinceau = null;
	private Font police = Font.getDefault();
	private double rotation = 0;

	public void addFlags(int f)
	{
		flags |= f;
	}

	public void removeFlags(int f)
	{
		flags &= ~f;
	}

	public LineStyle getLineStyle()
	{
		return trait;
	}

	public void setLineStyle(LineStyle trait)
	{
		this.trait = trait;
	}

	public void setFillStyle(FillStyle pinceau)
	{
		this.pinceau = pinceau;
	}

	/**
	 * @return La couleur (Android) du stylo, null tant qu'aucune n'est donnée.
	 */
	public Integer getColor()
	{
		return couleur;
	}

	public void setColor(int couleur)
	{
		this.couleur = couleur;
	}

	public double getRotation()
	{
		return rotation;
	}

	public void setRotation(double rotation)
	{
		this.rotation = rotation;
	}

	public void setFont(Font police)
	{
		this.police = police;
	}

	Font getFont()
	{
		return police;
	}

	/**
	 * @return La peinture du trait à la couleur du stylo, null si le dessin n'a pas de trait.
	 */
	Paint getStrokePaint(int couleurDefaut)
	{
		if ((flags & 2) == 0 || trait == null)
			return null;
		// The style's Paint is copied so that setting the color here never changes the shared
		// LineStyle.
		final Paint p = new Paint(trait.paint);
		// Without flag 1 the copy keeps the style's own color; with it and no pen color, the
		// caller's default is used.
		if ((flags & 1) != 0)
			p.setColor(couleur != null ? couleur : couleurDefaut);
		// Paint.setColor also replaces the alpha, so the style's alpha is put back: an opaque
		// color over a half-transparent style stays half-transparent.
		p.setAlpha(trait.paint.getAlpha());
		return p;
	}

	/**
	 * @return La peinture du pinceau, null si le dessin n'est pas rempli.
	 */
	Paint getFillPaint()
	{
		// The style's own Paint is returned uncopied, so users must not change it.
		return (flags & 4) != 0 && pinceau != null ? pinceau.paint : null;
	}

	/**
	 * After release, getStrokePaint and getFillPaint return null and getFont returns null.
	 */
	public void release()
	{
		trait = null;
		pinceau = null;
		police = null;
	}
}
