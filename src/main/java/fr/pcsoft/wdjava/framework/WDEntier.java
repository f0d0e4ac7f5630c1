/*
 * Mutable 32-bit integer value. Constructors and setValeur convert other values to int, and
 * arithmetic and comparisons come from WDOperandBase.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Entier sur 4 octets.
 */
public class WDEntier extends WDOperandBase
{
	private int valeur;

	public WDEntier()
	{
	}

	public WDEntier(int valeur)
	{
		this.valeur = valeur;
	}

	public WDEntier(long valeur)
	{
		// A long keeps only its low 32 bits.
		this.valeur = (int) valeur;
	}

	public WDEntier(double valeur)
	{
		// A double truncates toward zero (2.9 gives 2, -2.9 gives -2), and NaN gives 0.
		this.valeur = (int) valeur;
	}

	public WDEntier(boolean valeur)
	{
		this.valeur = valeur ? 1 : 0;
	}

	public WDEntier(String valeur)
	{
		// Goes through WDObjet.setValeur(String), which wraps the text in a WDChaine and calls
		// setValeur(WDObjet) below, so the text is read by that WDChaine's getInt().
		setValeur(valeur);
	}

	public WDEntier(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 8;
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
		return Integer.toString(valeur);
	}

	@Override
	public int getInt()
	{
		return valeur;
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
		// A wider source such as WDEntier8 or WDReel is narrowed by its own getInt().
		this.valeur = valeur.getInt();
	}

	@Override
	public void setValeur(int valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}
}
