/*
 * ANSI string that behaves like WDChaine, except that its type code is always 19 whatever the
 * project's string mode.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Chaîne ANSI.
 */
public class WDChaineA extends WDChaine
{
	public WDChaineA()
	{
	}

	public WDChaineA(String valeur)
	{
		super(valeur);
	}

	public WDChaineA(WDObjet valeur)
	{
		super(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 19;
	}
}
