/*
 * Keeps a list of Chronometer objects keyed by int and finds them by linear scan. touch creates a
 * chronometer on first use and starts it. activate resumes a chronometer, deactivate stops it,
 * getValue reads its elapsed time and fetch stops it and then reads. Each of those four methods
 * raises error 1125 when the key is unknown. release empties the list and drops it.
 */
package fr.pcsoft.wdjava.framework.registry;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.Chronometer;

import java.util.ArrayList;

public class ItemList implements Releasable
{
	/**
	 * Built once at class load by the two helpers below and used as the format text of the
	 * unknown-key error.
	 */
	private static final String messagePrefix = decodeString(toCharArray(""));
	
	private ArrayList items = null;

	/**
	 * Returns the position of the first Chronometer with the key, or -1 when none matches or the
	 * list was never created.
	 */
	private final int indexOf(final int p_key)
	{
		int i = 0;
		if (items != null)
			for (Chronometer p : ( ArrayList<Chronometer> )items)
			{
				if (p.getKey() == p_key)
					return i;
				i++;
			}
		return -1;
	}

	// Decode une chaine chiffree par XOR avec une cle cyclique
	private static String decodeString(final char[] str) {
		// Each character is changed in place with a key chosen by its position modulo 5, so the
		// five keys repeat along the string.
		final int len = str.length;
		for (int i = 0; len > i; i++) {
			int key = 23;
			switch (i % 5) {
			case 0:
				key = 9;
				break;
			case 1:
				key = 90;
				break;
			case 2:
				key = 23;
				break;
			case 3:
				key = 123;
				break;
			case 4:
				key = 50;
				break;
			default:
				break;
			}
			str[i] ^= key;
		}
		// The result is interned, so equal texts share one instance.
		return new String(str).intern();
	}

	private static char[] toCharArray(final String str) {
		final char[] charArray = str.toCharArray();
		// Only a one-character input gets this extra XOR before decoding; longer inputs pass
		// through unchanged.
		if (charArray.length == 1) {
			charArray[0] ^= 0x32;
		}
		return charArray;
	}
	

	public long getValue(final int p_key)
	{
		final int i = indexOf(p_key);
		if (i < 0)
			WDErreurManager.throwWithDetailAndCode(WDMSG.formatMessage(messagePrefix, String.valueOf(p_key)), "",
					1125);
		Chronometer p = ( ( Chronometer )items.get(i) );
		return p.getElapsed();
	}

	public void activate(final int p_key)
	{
		final int i = indexOf(p_key);
		if (i < 0)
			WDErreurManager.throwWithDetailAndCode(WDMSG.formatMessage(messagePrefix, String.valueOf(p_key)), "",
					1125);
		( ( Chronometer )items.get(i) ).resume();
	}

	public void deactivate(final int p_key)
	{
		final int i = indexOf(p_key);
		if (i < 0)
			WDErreurManager.throwWithDetailAndCode(WDMSG.formatMessage(messagePrefix, String.valueOf(p_key)), "",
					1125);
		( ( Chronometer )items.get(i) ).stop();
	}

	public long fetch(final int p_key)
	{
		final int i = indexOf(p_key);
		if (i < 0)
			WDErreurManager.throwWithDetailAndCode(WDMSG.formatMessage(messagePrefix, String.valueOf(p_key)), "",
					1125);

		Chronometer p = ( ( Chronometer )items.get(i) );
		// Stopping before reading makes the returned value the time measured up to this call.
		p.stop();
		return p.getElapsed();
	}
	
	public void touch(final int p_key)
	{
		final int i = indexOf(p_key);
		Chronometer p;
		if (i >= 0)
		{
			p = ( ( Chronometer )items.get(i) );
		}
		else
		{
			// An unknown key gets a new Chronometer appended, so touch never raises the
			// unknown-key error; for a known key start is simply called again.
			p = new Chronometer(p_key);
			if (items == null)
				items = new ArrayList();
			items.add(p);
		}
		if (p != null)
			p.start();
	}
	
	@Override
	public void release()
	{
		if (items != null)
		{
			items.clear();
			items = null;
		}
	}
}
