package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;

interface TextFilter
{
	/**
	 * 
	 * @param p_strTexte : le texte que l'on a déjà en entrée, ou le texte 
	 * produit par les filtres précédent.
	 * 
	 * @param p_position : la position à laquelle on veut insérer le texte p_strTexte
	 * 
	 * @return vide : si le filtre n'a pas reconnu le format
	 * sinon, A chaque caractère en entrée, on doit en mettre 1 ou plusieurs ou moins en sortie.
	 * Si on ne le remplace pas, il n'apparaît pas à la sortie du filtre.
	 */
	String applyFilter(String p_strTexte, int p_position, TextField p_ctrl);
}
