/*
 * Fixed size estimates: per-kind constants, a size lookup by type code, and formulas for strings
 * and byte arrays.
 */
package fr.pcsoft.wdjava.framework.util;

public class SizeTable
{
	public static final int TAILLE_REFERENCE = 4;
	public static final int TAILLE_OBJECT = 8;
	public static final int TAILLE_BOOLEAN = 16;
	public static final int TAILLE_BYTE = 12;
	public static final int TAILLE_SHORT = 16;
	public static final int TAILLE_INTEGER = 16;
	public static final int TAILLE_LONG = 16;
	public static final int TAILLE_FLOAT = 16;
	public static final int TAILLE_DOUBLE = 16;
	public static final int TAILLE_DATE = 24;
	public static final int TAILLE_TIMESTAMP = 24;
	public static final int TAILLE_TIME = 24;
	public static final int TAILLE_BIGDECIMAL = 72;
	public static final int TAILLE_BIGINTEGER = 56;

	/**
	 * Retourne la taille associée à un code de type (0 si le type est inconnu)
	 */
	public static int sizeOfType(int nType)
	{
		// Codes in the first group keep this starting value of 4.
		int size = 4;
		// Codes 5, 9, 12, 14, 26 and 27 give 8, codes 10 and 25 give 10, code 24 gives 9, and
		// codes 17 and 81 give 1.
		switch (nType)
		{
			case 1:
			case 4:
			case 8:
			case 16:
			case 19:
			case 28:
			case 30:
			case 37:
			case 111:
				break;
			case 5:
			case 9:
			case 14:
				size = 8;
				break;
			case 10:
				size = 10;
				break;
			case 12:
				size = 8;
				break;
			case 17:
			case 81:
				size = 1;
				break;
			case 24:
				size = 9;
				break;
			case 25:
				size = 10;
				break;
			case 26:
				size = 8;
				break;
			case 27:
				size = 8;
				break;
			default:
				size = 0;
				break;
		}

		return size;
	}

	public static long sizeOfString(String p_str)
	{
		if (p_str == null)
		{
			return 0;
		}
		// Two per character plus 38, so "abc" estimates 44.
		return p_str.length() * 2 + 38;
	}

	public static long sizeOfBytes(byte[] p_bytes)
	{
		// One per element plus 14, so an 8-byte array gives 22.
		return p_bytes.length + 14;
	}
}
