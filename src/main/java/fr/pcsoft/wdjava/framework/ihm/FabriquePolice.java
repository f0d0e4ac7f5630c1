/*
 * Single static entry point that builds a Police from a name, size and style, creating a new
 * instance on every call.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.ihm.laf.police.Police;

/**
 * Création des polices des champs (les options des sélecteurs et interrupteurs l'appellent directement).
 */
public class FabriquePolice
{
	public static Police creerPolice(String nom, double taille, int style)
	{
		return new Police(nom, taille, style);
	}
}
