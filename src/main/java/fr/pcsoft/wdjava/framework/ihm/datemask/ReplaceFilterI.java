/*
 * Rewrites characters of the input through StringUtils.replaceChars, using two strings that the
 * static initializer builds once via toDecodeChars and decode. applyFilter passes the second
 * string before the first.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;
import fr.pcsoft.wdjava.framework.util.StringUtils;

class ReplaceFilterI implements TextFilter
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

	ReplaceFilterI(MaskController maskController)
	{
		this.maskController = maskController;
	}

	/**
	 * Only a one-character input is altered here, its character XORed with 98. Any other length
	 * returns the fresh toCharArray copy unchanged.
	 */
	private static char[] toDecodeChars(String p_strACoder)
	{
		char[] aCoder = p_strACoder.toCharArray();
		if( aCoder.length == 1 )
		{
			aCoder[0] ^= 98;
		}
		return aCoder;
	}

	/**
	 * XORs each char in place with a constant cycled by index mod 5, so index 5 uses 64, then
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
					c = (char) (64 ^ c);
					break;
				case 1 :
					c = (char) (19 ^ c);
					break;
				case 2 :
					c = (char) (59 ^ c);
					break;
				case 3 :
					c = (char) (104 ^ c);
					break;
				default :
					c = (char) (98 ^ c);
					break;
			}
			out[i] = c;
		}
		return new String(out).intern();
	}

	@Override
	public String applyFilter(String p_strTexte, int p_position, TextField p_ctrl)
	{
		return StringUtils.replaceChars( p_strTexte, decodedStrings[1], decodedStrings[0]);
	}
}
