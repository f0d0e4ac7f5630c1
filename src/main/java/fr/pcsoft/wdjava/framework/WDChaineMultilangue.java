/*
 * Picks one text from a per-language list, using the project's current language index.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Texte multilingue.
 */
public class WDChaineMultilangue
{
	/**
	 * @param textes le texte dans chacune des langues du projet, dans l'ordre des langues du projet.
	 * @return le texte de la langue courante du projet (le premier s'il n'y a pas de projet).
	 */
	public static String getString(String... textes)
	{
		WDProjet projet = WDProjet.getInstance();
		int indice = projet != null ? projet.getIndiceLangueCourante() : 0;
		// An index outside the array falls back to the first text, so index 3 with two texts gives
		// textes[0].
		return textes[indice >= 0 && indice < textes.length ? indice : 0];
	}
}
