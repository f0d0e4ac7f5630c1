/*
 * Re-spaces the whole text by inserting a space before every third character after the first, with
 * no upper bound, so "1234567" becomes "123 456 7"; position and field are ignored.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;

class ThreeDigitGroupingFilter implements TextFilter
{
	final MaskController maskController;

	ThreeDigitGroupingFilter(MaskController maskController)
	{
		this.maskController = maskController;
	}

	@Override
	public String applyFilter(String p_strTexte, int p_position, TextField p_ctrl)
	{
		int nNombreElements = p_strTexte.length();
		StringBuffer out = new StringBuffer( nNombreElements + 2 );

		int nIndexChiffre = 0;
		for( int i = 0; i<nNombreElements; i++ )
		{
			char c = p_strTexte.charAt( i );
			if( nIndexChiffre > 0 && nIndexChiffre % 3 == 0 )
			{
				out.append( ' ' );
			}
			out.append( c );
			nIndexChiffre++;
		}
		return out.toString();
	}
}
