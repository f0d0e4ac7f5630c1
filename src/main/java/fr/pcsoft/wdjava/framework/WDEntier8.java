/*
 * Mutable 64-bit integer value; every conversion reads or writes the long field, and calcul in
 * WDOperandBase returns a WDEntier8 whenever one operand is of this type.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Entier sur 8 octets.
 */
public class WDEntier8 extends WDOperandBase
{
	private long valeur;

	public WDEntier8()
	{
	}

	public WDEntier8(long valeur)
	{
		this.valeur = valeur;
	}

	public WDEntier8(String valeur)
	{
		// The text is wrapped in a WDChaine by WDObjet.setValeur(String) and read through that
		// WDChaine's getLong().
		setValeur(valeur);
	}

	public WDEntier8(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 9;
	}

	@Override
	public boolean isEntier()
	{
		return true;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public String getString()
	{
		return Long.toString(valeur);
	}

	@Override
	public int getInt()
	{
		// Keeps only the low 32 bits.
		return (int) valeur;
	}

	@Override
	public long getLong()
	{
		return valeur;
	}

	@Override
	public double getDouble()
	{
		return valeur;
	}

	@Override
	public boolean getBoolean()
	{
		return valeur != 0;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// From a WDHeure this is its count of hundredths, not of milliseconds.
		this.valeur = valeur.getLong();
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}
}
