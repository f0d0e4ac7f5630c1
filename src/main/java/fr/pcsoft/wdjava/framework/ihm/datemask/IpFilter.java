/*
 * Filters one typed character before it enters a masked text field, and only a lone digit or dot
 * is examined; anything else passes through unchanged. A dot typed after text that already ends in
 * a dot, with no selection, is dropped. Two exact pairs of displayed text and digit replace the
 * input with an entry from the static table and record match positions on MaskController.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;

class IpFilter implements TextFilter
{
	/**
	 * Built once at class load by passing each literal through prepareChars and then xorDecode;
	 * applyFilter reads entries 0 to 3.
	 */
	private final static String[] strings;
	static {
		strings = new String[] {
			// constantes 
			xorDecode(prepareChars( "" )), //$NON-NLS-1$
			xorDecode(prepareChars( "" )), //$NON-NLS-1$
			xorDecode(prepareChars( "" )), //$NON-NLS-1$
			xorDecode(prepareChars( "" )), //$NON-NLS-1$
		};
	}
	private final MaskController controller;
		
	IpFilter(final MaskController mc)
	{
		controller = mc;
	}
	
	/**
	 * Permet d'appliquer un filtre sur une chaine de caractères.
	 * @param src la chaine de caractère a filtrer.
	 * @param posCurseur la position du curseur dans la chaine a filtrer
	 * @return la chaine filtrée
	 */
	@Override
	public String applyFilter(String src, int posCurseur, TextField txt)
	{
		if (src.length() == 1)
		{
			char charTmp = src.charAt(0);
			if (Character.isDigit(charTmp) || charTmp == '.')
			{
				String textAffiche = txt.getTexteAffiche();
				final int longText = textAffiche.length();
				// The caret must be collapsed and sit at the very end of the displayed text, so a
				// second dot in a row becomes an empty insertion.
				if (charTmp == '.' && longText > 0 && textAffiche.charAt(longText - 1)=='.' &&
						txt.getDebutSelection() == txt.getFinSelection() && txt.getFinSelection() == textAffiche.length())
				{
					src = "";//$NON-NLS-1$
				}
				else if (textAffiche.equals(strings[1]) && charTmp == '7')
				{
					src = strings[3];
					MaskController.matchPositions[0] = 3;
					MaskController.matchPositions[1] = 9;
				}
				else if (textAffiche.equals(strings[2]) && charTmp == '2')
				{
					src = strings[0];
					MaskController.matchPositions[0] = 3;
					MaskController.matchPositions[1] = 8;
				}
			}
		}
		return src;
	}

	/**
	 * XORs each char in place with one of five keys chosen by its index mod 5, then interns the
	 * resulting string.
	 */
	private static String xorDecode(char[] tab) {
		final int len = tab.length;
		for(int i = 0;len>i;i++) {
			char c = tab[i];
			int k = 0;
			switch(i%5) {
				case 0: k = 0x4C;break;
				case 1: k = 0x48;break;
				case 2: k = 0x01;break;
				case 3: k = 0x79;break;
				default: k = 0x1A;break;
			}
			tab[i] = (char)(c^k);
		}
		return new String(tab).intern();
	}

	/**
	 * A one-char input is first XORed with the same value as the index-4 key, before xorDecode
	 * runs.
	 */
	private static char[] prepareChars(String value) {
		char[] t = value.toCharArray();
		if (t.length==1)
			t[0] ^= 0x1A;
		return t;
	}
}
