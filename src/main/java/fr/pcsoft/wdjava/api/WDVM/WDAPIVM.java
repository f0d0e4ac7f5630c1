/*
 * Virtual machine functions; nation switches the project's current language.
 */
package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Fonctions natives de la machine virtuelle.
 */
public class WDAPIVM
{
	/**
	 * Change la langue en cours : les textes multilingues lus ensuite sont ceux de cette nation.
	 * @param nation Nation de la langue (1 allemand, 3 anglais, 5 français, 16 russe...).
	 */
	public static void nation(int nation)
	{
		// This is stored on the same WDProjet instance whose getIndiceLangueCourante
		// WDChaineMultilangue reads to pick a text.
		WDProjet.getInstance().setLangueCourante(nation);
	}
}
