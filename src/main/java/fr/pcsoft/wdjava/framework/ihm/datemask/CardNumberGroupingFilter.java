/*
 * Re-spaces the whole text by inserting a space before the 4th, 7th and 10th characters, counting
 * every character and not only digits; position and field are ignored.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;

class CardNumberGroupingFilter implements TextFilter
{
	final MaskController maskController;

	CardNumberGroupingFilter(MaskController maskController)
	{
		this.maskController = maskController;
	}

	@Override
	public String applyFilter(String p_strTexte, int p_position, TextField p_ctrl)
	{
		String strOut = p_strTexte;
		int nNombreElements = strOut.length();
		StringBuffer out = new StringBuffer( nNombreElements + 3 );

		char c;
		int nIndexChiffre = 0;
		for( int i = 0; i<nNombreElements; i++ )
		{
			c = strOut.charAt( i );
			// Since nIndexChiffre always equals i, "1234567890123" gives "123 456 789 0123": index
			// 12 fails the <= 9 bound, so no further groups are made.
			if( nIndexChiffre>0 && nIndexChiffre%3 == 0 && nIndexChiffre <= 9 )
			{
				out.append( ' ' );
			}
			out.append( c );
			nIndexChiffre++;
		}
		return out.toString();
	}
}
