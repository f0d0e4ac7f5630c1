/*
 * Font subclass that adds no behavior of its own beyond one shared default instance: sans-serif,
 * size 14, with no bold, italic, underline or strike-through.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.font;

/**
 * Police d'un texte (FontCache les crée et les garde).
 */
public class Font extends FontDescriptor
{
	/** La police par défaut des textes d'Android (14). */
	private static final Font DEFAUT = new Font("sans-serif", 14, false, false, false, false);

	public Font(String nom, double taille, boolean gras, boolean italique, boolean soulignee, boolean barree)
	{
		super(nom, taille, gras, italique, soulignee, barree);
	}

	public static Font getDefault()
	{
		return DEFAUT;
	}
}
