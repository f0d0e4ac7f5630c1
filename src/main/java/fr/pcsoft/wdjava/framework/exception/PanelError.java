/*
 * Error that carries the control it concerns, readable through getPanel, along with two strings
 * built once at class load. getMessage returns the second string, printStackTrace to a PrintStream
 * prints the first, and the no-argument and PrintWriter overloads print nothing, so no trace is
 * ever written.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;

import java.io.PrintStream;
import java.io.PrintWriter;

public class PanelError extends Error
{
	private static final String[] messages = {decode(splitChars("")), decode(splitChars(""))};
	private WDNamedControl panel = null;

	public PanelError(WDNamedControl p_panel)
	{
		super();
		panel = p_panel;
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
					c ^= 0x3a;
					break;
				case 0:
					c ^= 0x4e;
					break;
				case 2:
					c ^= 0x7a;
					break;
				case 3:
					c ^= 0x4b;
					break;
				default:
					c ^= 0x3a;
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
		// A one-character input is XORed with this value before decode applies its position-0 key;
		// longer inputs pass through unchanged.
		int code = 58;
		char p_s[] = s.toCharArray();
		if (p_s.length == 1)
		{
			p_s[0] = (char) (p_s[0] ^ (char) code);
		}
		return p_s;
	}

	public final WDNamedControl getPanel()
	{
		return panel;
	}

	@Override
	public String getMessage()
	{
		return messages[1];
	}

	@Override
	public void printStackTrace()
	{
	}

	@Override
	public void printStackTrace(PrintStream p_s)
	{
		p_s.println(messages[0]);
	}

	@Override
	public void printStackTrace(PrintWriter p_s)
	{
	}
}
