/*
 * Text filter that capitalizes input only when it is inserted at position 0; text typed anywhere
 * else comes back unchanged, and the mask controller passed in is not kept.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;
import fr.pcsoft.wdjava.framework.util.StringUtils;

/**
 * Masque « début en majuscule » : le texte saisi au début du champ commence par une majuscule.
 */
class FirstLetterUpperFilter implements TextFilter
{
	FirstLetterUpperFilter(MaskController maskController)
	{
	}

	@Override
	public String applyFilter(String texte, int position, TextField champ)
	{
		return position == 0 ? StringUtils.capitalize(texte) : texte;
	}
}
