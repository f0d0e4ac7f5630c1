/*
 * Looks up localized text in six resource bundles, each loaded by ResourceBundle.getBundle on
 * first use and kept in its own static field. The static initializer decodes the six base names
 * and picks the locale, so both are ready before any lookup runs. Direct lookups either run the
 * stored pattern through MessageFormat or return it unformatted, and turn a missing bundle or key
 * into an empty string. getMessage and the wrappers that call it fall back to the parameters
 * instead.
 */
package fr.pcsoft.wdjava.framework.ressource.message;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDPropManager;
import fr.pcsoft.wdjava.framework.util.StringUtils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class WDMSG {
	/**
	 * Bundle caches, null until first use; a failed getBundle leaves the field null, so the next
	 * call tries again. mainBundle uses bundleNames[0], altBundle [1], extraBundle [2],
	 * fallbackBundle [3], fourthBundle [4] and thirdBundle [5].
	 */
	private static ResourceBundle mainBundle;
	private static ResourceBundle altBundle;
	private static ResourceBundle thirdBundle;
	private static ResourceBundle fourthBundle;
	private static ResourceBundle fallbackBundle;
	private static ResourceBundle extraBundle;
	private static final String[] bundleNames;
	/**
	 * Passed to every getBundle call; set once in the static initializer.
	 */
	private static Locale locale;

	/**
	 * With a null argument array MessageFormat still applies its quoting, so a doubled single
	 * quote comes out as one, while placeholders such as {0} stay as written.
	 */
	public static String formatMessage(String key) {
		String result = "";

		try {
			// A missing bundle makes getBundle throw MissingResourceException, caught below like a
			// missing key, so the result stays "".
			if (mainBundle == null) {
				mainBundle = ResourceBundle.getBundle(bundleNames[0], locale);
			}
			result = MessageFormat.format(mainBundle.getString(key),
					(Object[]) null);
		} catch (MissingResourceException e) {
			// ignored
		}

		return result;
	}

	public static String formatMessage(String key, String param1) {
		String[] params = new String[] { param1 };
		String result = "";

		try {
			if (mainBundle == null) {
				mainBundle = ResourceBundle.getBundle(bundleNames[0], locale);
			}
			// Only {0} is filled: for the pattern "{0} and {1}" with param1 "a" the result is "a
			// and {1}", since indexes past the array are left as written.
			result = MessageFormat.format(mainBundle.getString(key), params);
		} catch (MissingResourceException e) {
			// ignored
		}

		return result;
	}

	public static String formatMessage(String key, String param1, String param2) {
		String[] params = new String[] { param1, param2 };
		String result = "";

		try {
			// Reads altBundle (bundleNames[1]), unlike the one-, three- and four-argument
			// overloads.
			if (altBundle == null) {
				altBundle = ResourceBundle.getBundle(bundleNames[1], locale);
			}
			result = MessageFormat.format(altBundle.getString(key), params);
		} catch (MissingResourceException e) {
			// ignored
		}

		return result;
	}

	public static String formatMessage(String key, String param1, String param2,
			String param3) {
		String[] params = new String[] { param1, param2, param3 };
		String result = "";

		try {
			if (mainBundle == null) {
				mainBundle = ResourceBundle.getBundle(bundleNames[0], locale);
			}
			result = MessageFormat.format(mainBundle.getString(key), params);
		} catch (MissingResourceException e) {
			// ignored
		}

		return result;
	}

	public static String formatMessage(String key, String param1, String param2,
			String param3, String param4) {
		String[] params = new String[] { param1, param2, param3, param4 };
		String result = "";

		try {
			if (mainBundle == null) {
				mainBundle = ResourceBundle.getBundle(bundleNames[0], locale);
			}
			result = MessageFormat.format(mainBundle.getString(key), params);
		} catch (MissingResourceException e) {
			// ignored
		}

		return result;
	}

	public static String getString(String key) {
		String result = "";

		try {
			if (fallbackBundle == null) {
				fallbackBundle = ResourceBundle.getBundle(bundleNames[3], locale);
			}
			// No MessageFormat here, so quotes and braces come back exactly as stored.
			result = fallbackBundle.getString(key);
		} catch (MissingResourceException e) {
			// ignored
		}

		return result;
	}

	public static String formatMessage2(String key, String param1) {
		String[] params = new String[] { param1 };
		String result = "";

		try {
			if (altBundle == null) {
				altBundle = ResourceBundle.getBundle(bundleNames[1], locale);
			}
			result = MessageFormat.format(altBundle.getString(key), params);
		} catch (MissingResourceException e) {
			// ignored
		}

		return result;
	}

	public static String formatMessage2(String key, String param1, String param2) {
		String[] params = new String[] { param1, param2 };
		String result = "";

		try {
			if (mainBundle == null) {
				mainBundle = ResourceBundle.getBundle(bundleNames[0], locale);
			}
			result = MessageFormat.format(mainBundle.getString(key), params);
		} catch (MissingResourceException e) {
			// ignored
		}

		return result;
	}

	public static String getRawString(String key) {
		String result = "";

		try {
			if (thirdBundle == null) {
				// thirdBundle is loaded from index 5, not 2.
				thirdBundle = ResourceBundle.getBundle(bundleNames[5], locale);
			}
			result = thirdBundle.getString(key);
		} catch (MissingResourceException e) {
			// ignored
		}

		return result;
	}

	public static String formatMessage2(String key) {
		String result = "";

		try {
			if (altBundle == null) {
				altBundle = ResourceBundle.getBundle(bundleNames[1], locale);
			}
			result = MessageFormat.format(altBundle.getString(key),
					(Object[]) null);
		} catch (MissingResourceException e) {
			// ignored
		}

		return result;
	}

	public static String formatMessage3(String key) {
		String result = "";

		try {
			if (fourthBundle == null) {
				fourthBundle = ResourceBundle.getBundle(bundleNames[4], locale);
			}
			result = MessageFormat.format(fourthBundle.getString(key),
					(Object[]) null);
		} catch (MissingResourceException e) {
			// ignored
		}

		return result;
	}

	public static String getString2(String key) {
		String result = "";

		try {
			if (extraBundle == null) {
				extraBundle = ResourceBundle.getBundle(bundleNames[2], locale);
			}
			result = extraBundle.getString(key);
		} catch (MissingResourceException e) {
			// ignored
		}

		return result;
	}

	/**
	 * Message formaté avec ses paramètres ; sans texte pour la clé, les paramètres seuls, pour que l'appelant ait
	 * au moins le détail (nom de fichier, de fonction...) à afficher.
	 */
	public static String getMessage(String key, String... params) {
		// Starts as null so the return can tell a failed lookup from found text; a key whose text
		// is empty still gives "" with no fallback.
		String result = null;

		try {
			if (mainBundle == null) {
				mainBundle = ResourceBundle.getBundle(bundleNames[0], locale);
			}
			result = MessageFormat.format(mainBundle.getString(key), (Object[]) params);
		} catch (MissingResourceException e) {
			// ignored
		}

		return result != null ? result : StringUtils.join(params, " ");
	}

	/**
	 * This and the wrappers down to formatMessageWithTwoArgs only forward to getMessage, so they
	 * share its fallback to the joined parameters.
	 */
	public static String format(String key, String... params) {
		return getMessage(key, params);
	}

	public static String formatWithParam(String key, String param) {
		return getMessage(key, param);
	}

	public static String formatWithParams(String key, String... params) {
		return getMessage(key, params);
	}

	public static String formatParam(String key, String param) {
		return getMessage(key, param);
	}

	public static String formatParams(String key, String... params) {
		return getMessage(key, params);
	}

	public static String formatMessageArgs(String key, String... params) {
		return getMessage(key, params);
	}

	public static String formatMessageWithParam(String key, String param) {
		return getMessage(key, param);
	}

	public static String formatMessageWithTwoArgs(String key, String param1, String param2) {
		return getMessage(key, param1, param2);
	}

	/**
	 * This and the next three forward to getString, reading fallbackBundle and returning "" on a
	 * miss.
	 */
	public static String getText(String key) {
		return getString(key);
	}

	public static String getLabel(String key) {
		return getString(key);
	}

	public static String getLibelle(String key) {
		return getString(key);
	}

	public static String getChaine(String key) {
		return getString(key);
	}

	/**
	 * XORs each char with a key picked by position modulo 5, cycling 11, 76, 80, 122, 88; the char
	 * at index 7 uses 80 because 7 % 5 is 2. Overwrites the given array and interns the result.
	 */
	private static String decode(final char[] chars) {
		final int length = chars.length;

		for (int i = 0; length > i; i++) {
			final char c = chars[i];
			final int xorKey;

			switch (i % 5) {
			case 0:
				xorKey = 11;
				break;
			case 1:
				xorKey = 76;
				break;
			case 2:
				xorKey = 80;
				break;
			case 3:
				xorKey = 122;
				break;
			default:
				xorKey = 88;
				break;
			}

			chars[i] = (char) (c ^ xorKey);
		}

		return new String(chars).intern();
	}

	/**
	 * A one-char input is XORed with 88 here before decode applies 11 at index 0, so it ends as c
	 * ^ 88 ^ 11. toCharArray gives a fresh array, so decode never alters the argument.
	 */
	private static char[] toChars(final String value) {
		final char[] chars = value.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 88;
		}
		return chars;
	}

	static {
		bundleNames = new String[] {
				decode(toChars("")), decode(toChars("")),
				decode(toChars("")), decode(toChars("")),
				decode(toChars("")), decode(toChars("")) };

		locale = new Locale(decode(toChars("")));

		// The local variable shadows the field, hence the explicit WDMSG.locale below; the value
		// comes from a BUILD property.
		String locale = WDPropManager.getValeurString(WDPropManager.PropType.BUILD, decode(toChars("")));
		// When the property is absent, a message is logged and a decoded default language is used.
		if (locale == null) {
			Logger.log(decode(toChars("")));
			locale = decode(toChars(""));
		}

		WDMSG.locale = new Locale(locale);
	}
}
