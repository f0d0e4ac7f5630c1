/*
 * Helpers for web content: openUrl hands a URL to IntentHelper to be opened, and stripHtml turns
 * HTML into plain text. Text constants come from strings, which is built once when the class
 * loads.
 */
package fr.pcsoft.wdjava.framework.http;

import android.text.Html;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.exception.WDException2;
import fr.pcsoft.wdjava.framework.util.IntentHelper;
import fr.pcsoft.wdjava.framework.util.StringUtils;

/**
 * 
 * Classe utilitaire pour le http.
 *
 */
public class HtmlUtils {

	/**
	 * Ouvre une URL
	 * 
	 * @param p_chaineURL URL a ouvrir
	 */
	public static final void openUrl(String p_chaineURL) {
		// A string that URLUtil does not accept as a valid URL gets strings[1] put in front of it;
		// the result is not checked again before opening.
		if (!URLUtil.isValidUrl(p_chaineURL)) {
			p_chaineURL = strings[1] + p_chaineURL;
		}

		try {
			IntentHelper.openUri(p_chaineURL);
		} catch (WDException2 e) {
			Logger.logException(strings[0], e);
		}
	}
	public static final String stripHtml(final String p_code ){
		// Html.fromHtml turns tags and entities into plain text.
		String code = Html.fromHtml(p_code).toString();
		// suppression du caractère de remplacement d'objet (U+FFFC)
		return StringUtils.replace(code, String.valueOf('\uFFFC'), "");
	}

	//=================================================
    private static char[] toKeyChars(String s)
    {
    	// Only a one-character input is XORed before decoding.
    	char[] ac = s.toCharArray();
    	if(ac.length == 1)ac[0] ^= '~';
        return ac;
    }

    private static String decodeChars(char[] ac)
    {
        // XORs each character in place with a key chosen by its index modulo 5, then interns the
        // result.
        for(int i = 0, l = ac.length; l > i; i++)
        {
        	int key;
        	switch (i % 5) {
        		case 0: key = 76; break;
        		case 1: key = 119; break;
        		case 2: key = 23; break;
        		case 3: key = 107; break;
        		default: key = 126; break;
        	}
        	ac[i] ^= key;
        }
        return (new String(ac)).intern();
    }
    
    private static final String strings[] = {
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars(""))
    };

}
