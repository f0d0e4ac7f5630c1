/*
 * Error whose message and stack-trace output come from two strings built once at class load, not
 * from a recorded trace. getMessage returns the first string, printStackTrace to a PrintStream
 * prints the second, and the other two printStackTrace overloads print nothing.
 */
package fr.pcsoft.wdjava.framework.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public class DefaultError extends Error
{
	private static final String[] messages = {decode(splitChars("")), decode(splitChars(""))};

	/**
	 * Décode une chaîne obfusquée.
	 */
	private static String decode(char[] p_s)
	{
		for (int i = 0, l = p_s.length; l > i; i++)
		{
			char c = p_s[i];
			// The key cycles every five characters, so positions 0, 5 and 10 are XORed with the
			// same value; the array is changed in place.
			switch (i % 5)
			{
				case 1:
					c ^= 0x43;
					break;
				case 0:
					c ^= 0x7b;
					break;
				case 2:
					c ^= 0x15;
					break;
				case 3:
					c ^= 0x75;
					break;
				default:
					c ^= 0x1e;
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
		int code = 30;
		char p_s[] = s.toCharArray();
		if (p_s.length == 1)
		{
			p_s[0] = (char) (p_s[0] ^ (char) code);
		}
		return p_s;
	}

	@Override
	public String getMessage()
	{
		return messages[0];
	}

	@Override
	public void printStackTrace()
	{
	}

	@Override
	public void printStackTrace(PrintStream p_s)
	{
		p_s.println(messages[1]);
	}

	@Override
	public void printStackTrace(PrintWriter p_s)
	{
	}
}
