/*
 * Immutable LafPaint that holds one Android color, fixed at construction and returned unchanged by
 * getColor.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.color;

import fr.pcsoft.wdjava.framework.ihm.laf.paint.LafPaint;

/**
 * Couleur d'un style (couleur Android).
 */
public class ColorSpec implements LafPaint
{
	private final int couleur;

	public ColorSpec(int couleur)
	{
		this.couleur = couleur;
	}

	@Override
	public int getColor()
	{
		return couleur;
	}
}
