package fr.pcsoft.wdjava.framework.ihm.laf.color;

/**
 * Couleur d'un style (couleur Android).
 */
public class ColorSpec
{
	private final int couleur;

	public ColorSpec(int couleur)
	{
		this.couleur = couleur;
	}

	public int getColor()
	{
		return couleur;
	}
}
