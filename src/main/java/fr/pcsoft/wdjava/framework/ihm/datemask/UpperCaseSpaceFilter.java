/*
 * Upper-cases the input. When a single digit or space is typed and the shown text, with spaces
 * removed, holds 4, 9 or 20 characters, it appends a space. Both matchPositions entries are then
 * set to the shown length plus 2.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;
import fr.pcsoft.wdjava.framework.util.StringUtils;

class UpperCaseSpaceFilter implements TextFilter
{
	final MaskController maskController;

	UpperCaseSpaceFilter(MaskController maskController)
	{
		this.maskController = maskController;
	}


	@Override
	public String applyFilter(String p_strTexte, int p_position, TextField p_ctrl)
	{
		String strMaj = p_strTexte.toUpperCase();
		if( strMaj.length() == 1 )
		{
			char c = strMaj.charAt( 0 );
			// si le caractère est un espace ou un chiffre
			if( Character.isDigit(c) || c == ' ' )
			{
				String strTexteChampSaisie = p_ctrl.getTexteAffiche();

				String strChiffres = StringUtils.replace(strTexteChampSaisie, " ", "");
				int nLongueur = strChiffres.length();
				// The count excludes the new character, so the space follows the 5th, 10th or 21st
				// character: shown "ABCD" plus a typed '5' gives "5 ".
				if( nLongueur == 4 || nLongueur == 9 || nLongueur == 20 )
				{
					strMaj += " ";
					MaskController.matchPositions[0] = MaskController.matchPositions[1] = strTexteChampSaisie.length() + 2;
				}
			}
		}
		return strMaj;
	}
}
