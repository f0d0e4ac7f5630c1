/*
 * When a digit is typed while the shown text holds exactly seven characters, appends
 * StringUtils.computeCheckDigit of those eight characters and sets matchPositions to 8 and 9; all
 * other input passes unchanged.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;
import fr.pcsoft.wdjava.framework.util.StringUtils;

class DigitSuffixFilter implements TextFilter
{
	final MaskController maskController;

	DigitSuffixFilter(MaskController maskController)
	{
		this.maskController = maskController;
	}

	@Override
	public String applyFilter(String p_strTexte, int p_position, TextField p_ctrl)
	{
		if( p_strTexte.length() == 1 )
		{
			char c = p_strTexte.charAt( 0 );
			if( Character.isDigit(c) )
			{
				String strTexteChampSaisie = p_ctrl.getTexteAffiche();
				int nLength = strTexteChampSaisie.length();
				// The range test keeps only ASCII '0' to '9', since Character.isDigit also accepts
				// digits of other scripts.
				if( nLength == 7 && c > '/' && c < ':' )
				{
					p_strTexte += StringUtils.computeCheckDigit(strTexteChampSaisie + p_strTexte);
					MaskController.matchPositions[0] = 8;
					MaskController.matchPositions[1] = 9;
				}
			}
		}
		return p_strTexte;
	}
}
