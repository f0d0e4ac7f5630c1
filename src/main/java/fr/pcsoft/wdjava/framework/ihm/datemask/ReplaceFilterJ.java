/*
 * Rewrites characters of the input through StringUtils.replaceChars, using two strings that the
 * static initializer builds once via toDecodeChars and decode. applyFilter passes the first string
 * before the second.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;
import fr.pcsoft.wdjava.framework.util.StringUtils;

class ReplaceFilterJ implements TextFilter
{
	final MaskController maskController;

	private static final String[] decodedStrings;
	static
	{
		String[] ctTmp = new String[2];
		ctTmp[0] = decode( toDecodeChars( "" ) );
		ctTmp[1] = decode( toDecodeChars( "" ) );

		decodedStrings = ctTmp;
	}

	ReplaceFilterJ(MaskController maskController)
	{
		this.maskController = maskController;
	}

	/**
	 * Only a one-character input is altered here, its character XORed with 92. Any other length
	 * returns the fresh toCharArray copy unchanged.
	 */
	private static char[] toDecodeChars(String p_strACoder)
	{
		char[] aCoder = p_strACoder.toCharArray();
		if( aCoder.length == 1 )
		{
			aCoder[0] ^= 92;
		}
		return aCoder;
	}

	/**
	 * XORs each char in place with a constant cycled by index mod 5, so index 7 uses 28, then
	 * returns the interned result.
	 */
	private static String decode(char[] p_tabCharACoder)
	{
		char[] out = p_tabCharACoder;
		int nLongueurTableau = out.length;
		for( int i = 0; nLongueurTableau>i; i++)
		{
			char c = out[i];
			int pos = i % 5;
			switch( pos )
			{
				case 0 :
					c = (char) (40 ^ c);
					break;
				case 1 :
					c = (char) (116 ^ c);
					break;
				case 2 :
					c = (char) (28 ^ c);
					break;
				case 3 :
					c = (char) (89 ^ c);
					break;
				default :
					c = (char) (92 ^ c);
					break;
			}
			out[i] = c;
		}
		return new String(out).intern();
	}

	@Override
	public String applyFilter(String p_strTexte, int p_position, TextField p_ctrl)
	{
		return StringUtils.replaceChars( p_strTexte, decodedStrings[0], decodedStrings[1]);
	}
}
