/*
 * Checks a single typed digit or dash against the dash-separated code in the field's shown text.
 * The number of dashes picks the group being typed. A character past that group's limit is dropped
 * by returning "". A digit that fills a group gets a dash appended, and both entries of the static
 * MaskController.matchPositions are moved past it. Filling the third group also appends a computed
 * mod-11 check digit. Longer input, such as a paste, passes through unchanged.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;
import fr.pcsoft.wdjava.framework.util.StringUtils;

class CheckDigitFilter implements TextFilter
{
	final MaskController maskController;

	CheckDigitFilter(MaskController maskController)
	{
		this.maskController = maskController;
	}

	@Override
	public String applyFilter(String p_strTexte, int p_position, TextField p_ctrl)
	{
		String strOut = p_strTexte;
		if( strOut.length() == 1 )
		{
			char c = strOut.charAt( 0 );
			if( Character.isDigit(c) || c == '-' )
			{
				String strTexteChampSaisie = p_ctrl.getTexteAffiche();
				// Limit -1 keeps a trailing empty group, so after "1234-" the level is 1 and the
				// current group length is 0.
				String[] l = strTexteChampSaisie.split( "-", -1 );
				int nNiveauSaisie = l.length - 1;
				int nTailleNiveau = l[nNiveauSaisie].length();
				switch( nNiveauSaisie )
				{
					case 0 :
						if( nTailleNiveau == 5 && c != '-' )
						{
							strOut = "";
						}
						else if( Character.isDigit(c) && nTailleNiveau == 4 )
						{
							strOut += "-";
							MaskController.matchPositions[0] = MaskController.matchPositions[1] = strTexteChampSaisie.length() + 2;
						}
						break;
					case 1 :
						// The first two groups share a budget of 8 digits: with "123-4567" a typed
						// digit is the 8th and gets a dash, while with "123-45678" it is dropped.
						if( nTailleNiveau == 8 - l[0].length() && c != '-' )
						{
							strOut = "";
						}
						else if( Character.isDigit(c) && nTailleNiveau == 7 - l[0].length() )
						{
							strOut += "-";
							MaskController.matchPositions[0] = MaskController.matchPositions[1] = strTexteChampSaisie.length() + 2;
						}
						break;
					case 2 :
						if( nTailleNiveau == 9 - (l[0].length() + l[1].length()) && c != '-' )
						{
							strOut = "";
						}
						else if( Character.isDigit(c) && nTailleNiveau == 8 - (l[0].length() + l[1].length()) )
						{
							strOut += "-";

							String strChiffres = StringUtils.replace(strTexteChampSaisie.substring( 0, p_position ) + strOut + strTexteChampSaisie.substring( p_position ), "-", "");

							int nLength = strChiffres.length();
							int nCleControleCalculee = 0;
							for( int i = 0; i < nLength; i++ )
							{
								// Weights run down from 10, so for "000000001" the sum is 2×1 = 2
								// and 11-2 gives 9. A remainder of 0 yields 11, which becomes 0,
								// and a result of 10 appends no digit.
								nCleControleCalculee += (10 - i) * Character.digit( strChiffres.charAt( i ), 10 );
							}
							nCleControleCalculee = 11 - (nCleControleCalculee % 11);
							if( nCleControleCalculee == 11 )
							{
								nCleControleCalculee = 0;
							}

							if( nCleControleCalculee != 10 )
							{
								strOut += nCleControleCalculee;
							}
							else
							{
								strOut += "";
							}
							MaskController.matchPositions[0] = MaskController.matchPositions[1] = strTexteChampSaisie.length() + strOut.length();
						}
						break;
					case 3 :
						if( !(Character.isDigit(c) || c == 'X') )
						{
							strOut = "";
						}
						break;
					default :
						break;
				}
			}
		}
		return strOut;
	}
}
