/*
 * Builds a four-part dotted version number from BUILD properties read through WDPropManager, and
 * adds a suffix when a boolean BUILD property is set. The property keys and the suffix sit in a
 * private string table, which decode and toChars fill once when the class loads.
 */
package fr.pcsoft.wdjava.framework.version;

import fr.pcsoft.wdjava.framework.projet.WDPropManager;
import fr.pcsoft.wdjava.framework.projet.WDPropManager.PropType;

public final class WDInfoVersion {
	private static final String[] strings = {
		// Les chaines de la classe.
		decode(toChars(""))
		,	decode(toChars(""))
		,	decode(toChars(""))
		,	decode(toChars(""))
		,	decode(toChars(""))
		,	decode(toChars(""))
	};
	
	
	public static String getNumeroVersion() {
		StringBuilder id = new StringBuilder(8);
		// Table entries 0, 2, 3 and 5 are the keys of the four parts, in that order. Entry 1 is
		// the key of the flag and entry 4 is the suffix appended after the last part.
		id.append(WDPropManager.getValeurString(PropType.BUILD,strings[0])).append('.');
		id.append(WDPropManager.getValeurString(PropType.BUILD,strings[2])).append('.');
		id.append(WDPropManager.getValeurString(PropType.BUILD,strings[3])).append('.');
		id.append(WDPropManager.getValeurString(PropType.BUILD,strings[5]));
		final String version;
		if( WDPropManager.getValeurBooleen(PropType.BUILD,strings[1]) )
			version = id.append(strings[4]).toString();
		else
			version = id.toString();
		return version;
	}

	private static String decode(char[] pChars) {
		int i = 0;
		for( int n : pChars )
			switch(i++%5) {
				case 0:	pChars[i-1] ^=	(char)	97;
					break;
				case 1:	pChars[i-1] ^=	(char)	115;
					break;
				case 2:	pChars[i-1] ^=	(char)	64;
					break;
				case 3:	pChars[i-1] ^=	(char)	4;
					break;
				default:	pChars[i-1] ^=	(char)	85;
			}
		return new String(pChars).intern();
	}
	
	private static char[] toChars(String pString) {
		char[] chars = pString.toCharArray();
		if( chars.length == 1 )
			chars[0] ^= 0x55;
		return chars;
	}
}
