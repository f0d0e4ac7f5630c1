/*
 * Byte buffer stored as a byte array and exposed as text through ISO-8859-1. That charset maps
 * each byte 0–255 to the character with the same code, so bytes and characters up to U+00FF
 * convert both ways without loss.
 */
package fr.pcsoft.wdjava.framework;

import java.nio.charset.StandardCharsets;

/**
 * Buffer : suite d'octets, vue comme une chaîne d'un caractère par octet.
 */
public class WDBuffer extends WDChaine
{
	private byte[] octets;

	public WDBuffer()
	{
		this(new byte[0]);
	}

	public WDBuffer(byte[] octets)
	{
		this.octets = octets;
	}

	public WDBuffer(WDObjet valeur)
	{
		setValeur(valeur);
	}

	public WDBuffer(String valeur)
	{
		setValeur(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 28;
	}

	@Override
	public String getString()
	{
		// For example, bytes {0x41, 0xE9} give "Aé".
		return new String(octets, StandardCharsets.ISO_8859_1);
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		// Returns the stored array itself, not a copy, so writing into it changes this buffer.
		return octets;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = valeur.getValeur();
		// Another buffer's bytes are cloned so the two never share an array; any other value goes
		// through its text.
		if (v instanceof WDBuffer)
			setValeur(v.getDonneeBinaire().clone());
		else
			setValeur(v.getString());
	}

	@Override
	public void setValeur(String valeur)
	{
		// Characters above U+00FF do not fit in one byte and are replaced during encoding; null
		// gives an empty buffer.
		octets = valeur != null ? valeur.getBytes(StandardCharsets.ISO_8859_1) : new byte[0];
	}

	public void setValeur(byte[] valeur)
	{
		octets = valeur != null ? valeur : new byte[0];
	}
}
