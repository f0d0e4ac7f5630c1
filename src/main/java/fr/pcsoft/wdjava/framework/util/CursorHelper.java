/*
 * Reads typed column values by column name from the current row of an Android Cursor, and closes
 * cursors. Each getter resolves the name with getColumnIndex; when the column is absent it logs a
 * fixed message and returns a default (0, 0, empty string or false) instead of throwing. A missing
 * column therefore reads the same as a stored zero, empty string or false.
 */
package fr.pcsoft.wdjava.framework.util;

import android.database.Cursor;

import fr.pcsoft.wdjava.framework.log.Logger;

public class CursorHelper
{
	private static final String missingColumn = decode(splitChars(""));

	public static final int getInt(Cursor p_cursor, String p_strColName)
	{
		int idx = p_cursor.getColumnIndex(p_strColName);
		if (idx < 0)
		{
			Logger.log(missingColumn);
			return 0;
		}
		return p_cursor.getInt(idx);
	}

	public static final void close(Cursor p_cursor)
	{
		// Null or already closed cursors are skipped, so this can be called unconditionally during
		// cleanup.
		if (p_cursor != null && !p_cursor.isClosed())
		{
			p_cursor.close();
		}
	}

	public static final String getString(Cursor p_cursor, String p_strColName)
	{
		int idx = p_cursor.getColumnIndex(p_strColName);
		if (idx < 0)
		{
			Logger.log(missingColumn);
			return "";
		}
		return p_cursor.getString(idx);
	}

	public static final long getLong(Cursor p_cursor, String p_strColName)
	{
		int idx = p_cursor.getColumnIndex(p_strColName);
		if (idx < 0)
		{
			Logger.log(missingColumn);
			return 0l;
		}
		return p_cursor.getLong(idx);
	}

	public static final boolean getBoolean(Cursor p_cursor, String p_strColName)
	{
		int idx = p_cursor.getColumnIndex(p_strColName);
		if (idx < 0)
		{
			Logger.log(missingColumn);
			return false;
		}
		// Any nonzero integer counts as true, so 1 and -1 both give true.
		return (p_cursor.getInt(idx) == 0) ? false : true;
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
					c ^= 0x5;
					break;
				case 0:
					c ^= 0x59;
					break;
				case 2:
					c ^= 0x14;
					break;
				case 3:
					c ^= 0x57;
					break;
				default:
					c ^= 0x3d;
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
		int code = 61;
		char p_s[] = s.toCharArray();
		if (p_s.length == 1)
		{
			p_s[0] = (char) (p_s[0] ^ (char) code);
		}
		return p_s;
	}
}
