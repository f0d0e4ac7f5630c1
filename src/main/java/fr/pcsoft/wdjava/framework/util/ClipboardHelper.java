/*
 * Reads and writes plain text on the Android clipboard through the ClipboardManager system
 * service, looked up from the application context on every call under a name built at class load.
 * All three public methods are synchronized on the class, so clipboard access through this helper
 * happens one call at a time.
 */
package fr.pcsoft.wdjava.framework.util;

import android.text.ClipboardManager;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;

public class ClipboardHelper
{
	private static final String serviceName = decode(splitChars(""));

	public static final synchronized String getClipboardText()
	{
		ClipboardManager cbm = getManager();
		// With no text on the clipboard an empty string is returned, never null.
		if (cbm.hasText())
		{
			return cbm.getText().toString();
		}
		return "";
	}

	public static final synchronized boolean setClipboardText(WDObjet p_text)
	{
		getManager().setText(p_text.getValeur().getString());
		return true;
	}

	public synchronized static int getClipboardState()
	{
		// 1 means text is present and -1 means none.
		return getManager().hasText() ? 1 : -1;
	}

	private static final ClipboardManager getManager()
	{
		return (ClipboardManager) WDAppManager.getCtxAndroid().getSystemService(serviceName);
	}

	/**
	 * Décode une chaîne obfusquée.
	 */
	private static String decode(char[] p_s)
	{
		for (int i = 0, l = p_s.length; l > i; i++)
		{
			char c = p_s[i];
			switch (i % 5)
			{
				case 1:
					c ^= 0x33;
					break;
				case 0:
					c ^= 0xa;
					break;
				case 2:
					c ^= 0x31;
					break;
				case 3:
					c ^= 0x1b;
					break;
				default:
					c ^= 0x50;
					break;
			}
			p_s[i] = c;
		}
		return (new String(p_s)).intern();
	}

	/**
	 * Prépare le tableau de caractères à décoder.
	 */
	private static char[] splitChars(String s)
	{
		int code = 80;
		char p_s[] = s.toCharArray();
		if (p_s.length == 1)
		{
			p_s[0] = (char) (p_s[0] ^ (char) code);
		}
		return p_s;
	}
}
