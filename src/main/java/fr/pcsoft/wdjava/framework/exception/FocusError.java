/*
 * Error that carries a control to focus, plus two strings built at class load: getMessage returns
 * the second and printStackTrace to a PrintStream prints the first, while the other overloads
 * print nothing. requestFocus gives focus to the stored control, either directly or by posting the
 * call to the UI thread depending on the current call context. clearPanel drops the control, so
 * later requestFocus calls do nothing.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.ihm.util.UiThread;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

import java.io.PrintStream;
import java.io.PrintWriter;

public class FocusError extends Error
{
	private static final String[] messages = {decode(splitChars("")), decode(splitChars(""))};
	private WDNamedControl panel = null;

	public FocusError(WDNamedControl p_panel)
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
					c ^= 0x49;
					break;
				case 0:
					c ^= 0x49;
					break;
				case 2:
					c ^= 0x27;
					break;
				case 3:
					c ^= 0x4;
					break;
				default:
					c ^= 0x12;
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
		int code = 18;
		char p_s[] = s.toCharArray();
		if (p_s.length == 1)
		{
			p_s[0] = (char) (p_s[0] ^ (char) code);
		}
		return p_s;
	}

	public void requestFocus()
	{
		if (panel != null)
		{
			if (WDAppelContexte.getContexte().isExecPCode(16, panel) || WDAppelContexte.getContexte().isExecPCode(16, panel))
			{
				// The field is copied into a final local so the posted Runnable still holds the
				// control even if clearPanel runs before it executes.
				final WDNamedControl _panel = panel;
				UiThread.postToUiThread(new Runnable()
				{
					public void run()
					{
						_panel.prendreFocus();
					}
				});
			}
			else
			{
				panel.prendreFocus();
			}
		}
	}

	public void clearPanel()
	{
		panel = null;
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
