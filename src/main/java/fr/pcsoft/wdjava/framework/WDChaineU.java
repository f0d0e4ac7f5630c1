/*
 * Unicode string that behaves like WDChaine, except that its type code is always 16 whatever the
 * project's string mode.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Chaîne Unicode.
 */
public class WDChaineU extends WDChaine implements Marqueur
{
	public WDChaineU()
	{
	}

	public WDChaineU(String valeur)
	{
		super(valeur);
	}

	public WDChaineU(WDObjet valeur)
	{
		super(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 16;
	}
}
