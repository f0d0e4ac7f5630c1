/*
 * Checked exception tied to an AndroidVersion source, exposed by getSource. When the supplied
 * message is empty, it falls back to a formatted message built from a string computed once at
 * class load by splitChars then decrypt.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.android.AndroidVersion;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDSourceException extends DetailedException
{

	/* =========================================================================================================
	 * INSTANCE VARIABLES
	 ========================================================================================================== */

	private AndroidVersion source 				= null;
	private static final String strings = decrypt(splitChars(""));

	/**
	 * A one-character input has that character XORed with 99; any other length passes through
	 * unchanged before decrypt.
	 */
	private static char[] splitChars(String s) {
		char[] tabChars = s.toCharArray();
		if (tabChars.length == 1) {
			tabChars[0] ^= 99;
		}

		return tabChars;
	}

	/**
	 * Each character is XORed in place with a key picked by its position modulo 5, then the result
	 * is interned.
	 */
	private static String decrypt(char[] tabChar) {
		int a = tabChar.length;

		for(int i = 0; a > i; i++) {
			char c = tabChar[i];
			char b;
			switch(i % 5) {
				case 0:
					b = '4';
					break;
				case 1:
					b = 'd';
					break;
				case 2:
					b = '\u0011';
					break;
				case 3:
					b = '\u0019';
					break;
				default:
					b = 'c';
			}

			c ^= b;
			tabChar[i] = c;
		}

		return new String(tabChar).intern();
	}

	/**
	 * Constructeur
	 * @param _source Source de l'exception.
	 */
	public WDSourceException(AndroidVersion _source)
	{
		// Delegates with an empty message, so the source-only form always receives the default
		// formatted text.
		this("",_source);
	}

	/**
	 * Constructeur.
	 * @param _message Message de l'erreur.
	 * @param _source Source de l'exception.
	 */
	public WDSourceException(String _message, AndroidVersion _source)
	{
		// The fallback applies whenever StringUtils.isEmpty reports the message empty; otherwise
		// the given message is kept as is.
		super(StringUtils.isEmpty(_message) ? WDMSG.formatMessage(strings) : _message);
		source 		= _source;
	}

	/**
	 * Source de l'exception.
	 * @return Source de l'exception.
	 */
	public final AndroidVersion getSource()
	{
		return source;
	}
}
