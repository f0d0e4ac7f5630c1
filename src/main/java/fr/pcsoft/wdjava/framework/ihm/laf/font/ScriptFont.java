/*
 * Font for superscript or subscript text, built at two thirds of the given size. The sum is done
 * in double, so 12 gives 8.0 and 10 gives about 6.67.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.font;

/**
 * Police d'un texte en exposant ou en indice : réduite aux deux tiers de la taille donnée.
 */
public class ScriptFont extends FontDescriptor
{
	public ScriptFont(String nom, double taille, boolean gras, boolean italique, boolean soulignee, boolean barree, int exposant)
	{
		super(nom, taille * 2 / 3, gras, italique, soulignee, barree);
	}
}
