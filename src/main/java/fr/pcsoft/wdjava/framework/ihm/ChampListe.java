package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ liste rempli par un fichier (LiaisonFichier) : son élément courant.
 */
public interface ChampListe
{
	/**
	 * @return L'indice (à partir de 1) de l'élément courant, 0 ou moins sans élément courant.
	 */
	int getIndiceElementCourant();

	/**
	 * @return vrai pendant que le champ ajuste sa valeur : elle est alors l'indice de l'élément courant.
	 */
	boolean isValeurEnAjustement();
}
