/*
 * Click listener for a choice dialog that sets the given intent's data to the given file's URI,
 * with a MIME type string chosen by the clicked item. The four type strings are built once at
 * class load.
 */
package fr.pcsoft.wdjava.framework.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class FileOpenListener implements DialogInterface.OnClickListener
{
	private static final String[] labels = {decode(splitChars("")),
			decode(splitChars("")), decode(splitChars("")),
			decode(splitChars(""))};
	final Intent __intent;
	final File __file;

	FileOpenListener(Intent p_intent, File p_file)
	{
		super();
		__intent = p_intent;
		__file = p_file;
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
					c ^= 0x58;
					break;
				case 0:
					c ^= 0x74;
					break;
				case 2:
					c ^= 0x1a;
					break;
				case 3:
					c ^= 0x3;
					break;
				default:
					c ^= 0x3f;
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
		int code = 63;
		char p_s[] = s.toCharArray();
		if (p_s.length == 1)
		{
			p_s[0] = (char) (p_s[0] ^ (char) code);
		}
		return p_s;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		String strType = "";
		// Items 0 to 2 map to labels 1 to 3 and item 3 wraps to label 0; any other index leaves
		// the type empty.
		switch (which)
		{
			case 0:
				strType = labels[1];
				break;
			case 1:
				strType = labels[2];
				break;
			case 2:
				strType = labels[3];
				break;
			case 3:
				strType = labels[0];
		}
		// The intent is only modified here, not started.
		__intent.setDataAndType(Uri.fromFile(__file), strType);
	}
}
