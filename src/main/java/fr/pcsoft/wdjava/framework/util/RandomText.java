/*
 * Generates random strings of a requested length. With a caller-given character set it draws
 * characters uniformly from it; otherwise it assembles letter-digit pairs, patterns formatted with
 * one digit, and a short run of characters from a small fixed range. Two character sets and twelve
 * patterns are built once at class load.
 */
package fr.pcsoft.wdjava.framework.util;

import java.util.Random;

public class RandomText
{
	private static final String[] CHARSETS = {decode(splitChars("")),
			decode(splitChars(""))};
	private static final String[] PATTERNS = {
			decode(splitChars("")), decode(splitChars("")),
			decode(splitChars("")), decode(splitChars("")),
			decode(splitChars("")), decode(splitChars("")),
			decode(splitChars("")), decode(splitChars("")),
			decode(splitChars("")), decode(splitChars("")),
			decode(splitChars("")), decode(splitChars(""))};

	private static final char pickDigit(Random p_rand)
	{
		// The modulus 11 limits picks to the first 11 characters of the set; pickLetter likewise
		// uses only the first 39.
		return CHARSETS[0].charAt(Math.abs(p_rand.nextInt()) % 11);
	}

	private static final char pickLetter(Random p_rand)
	{
		return CHARSETS[1].charAt(Math.abs(p_rand.nextInt()) % 39);
	}

	public static final String generate(int p_len, String p_strCharSet)
	{
		if (p_len <= 0)
		{
			return "";
		}
		Random rand = new Random();
		if (!StringUtils.isNullOrEmpty(p_strCharSet))
		{
			int len = p_strCharSet.length();
			// A one-character set yields an empty string rather than repeating that character.
			if (len == 1)
			{
				return "";
			}
			StringBuilder sb = new StringBuilder(p_len);
			for (int i = 0; i < p_len; i++)
			{
				sb.append(p_strCharSet.charAt(Math.abs(rand.nextInt()) % len));
			}
			return sb.toString();
		}
		// With no character set and length 1, a fair coin chooses one letter or one digit.
		if (p_len == 1)
		{
			return Math.abs(rand.nextInt()) % 2 == 0 ? String.valueOf(pickLetter(rand)) : String.valueOf(pickDigit(rand));
		}
		StringBuilder sb = new StringBuilder(p_len);
		int startUnicode = Math.abs(rand.nextInt()) % p_len;
		// p_len is at least 2 here, so p_len / 2 is at least 1 and never divides by zero; the
		// result is then reduced to the range 0 to 4.
		int maxUni = Math.abs(rand.nextInt()) % (p_len / 2) % 5;
		int i = 0;
		while (i < p_len)
		{
			String part;
			// Positions up to startUnicode and from startUnicode + maxUni on get pattern or pair
			// parts; only positions strictly between get single range characters, so a maxUni of 0
			// or 1 gives none.
			if (i <= startUnicode || i >= startUnicode + maxUni)
			{
				int lenRem = p_len - i;
				if (lenRem == 3 || lenRem >= 5)
				{
					if (Math.abs(rand.nextInt()) % 2 == 0)
					{
						part = StringUtils.format(PATTERNS[Math.abs(rand.nextInt()) % PATTERNS.length], new String[] { String.valueOf(pickDigit(rand)) });
					}
					else
					{
						part = String.valueOf(pickLetter(rand)) + String.valueOf(pickDigit(rand));
					}
				}
				else
				{
					part = String.valueOf(pickLetter(rand)) + String.valueOf(pickDigit(rand));
				}
				// un seul caractère restant (après un caractère unicode) : la partie est coupée à la longueur voulue
				part = part.substring(0, Math.min(part.length(), lenRem));
				sb.append(part);
				i += part.length();
			}
			else
			{
				// Adds 0x32 to a value from 0 to 7, giving one of eight consecutive characters
				// starting at 0x32.
				sb.append((char) ((Math.abs(rand.nextInt()) % 8) + 0x32));
				++i;
			}
		}
		return sb.toString();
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
					c ^= 0x31;
					break;
				case 0:
					c ^= 0x8;
					break;
				case 2:
					c ^= 0x2b;
					break;
				case 3:
					c ^= 0x12;
					break;
				default:
					c ^= 0x65;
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
		int code = 101;
		char p_s[] = s.toCharArray();
		if (p_s.length == 1)
		{
			p_s[0] = (char) (p_s[0] ^ (char) code);
		}
		return p_s;
	}
}
