/*
 * Boolean value. Every numeric and text view is derived from one boolean field, giving 1 or 0, and
 * any WDObjet is converted through its own getBoolean.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Booléen ; vaut 1 (vrai) ou 0 (faux) comme nombre ou texte.
 */
public class WDBooleen extends WDOperandBase
{
	/**
	 * False until set: the no-argument constructor and razVariable both leave it false.
	 */
	private boolean valeur;

	public WDBooleen()
	{
	}

	public WDBooleen(boolean valeur)
	{
		this.valeur = valeur;
	}

	public WDBooleen(String valeur)
	{
		setValeur(valeur);
	}

	public WDBooleen(WDObjet valeur)
	{
		setValeur(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 1;
	}

	@Override
	public boolean isBooleen()
	{
		return true;
	}

	@Override
	public String getString()
	{
		return valeur ? "1" : "0";
	}

	@Override
	public int getInt()
	{
		return valeur ? 1 : 0;
	}

	@Override
	public long getLong()
	{
		return getInt();
	}

	@Override
	public double getDouble()
	{
		return getInt();
	}

	@Override
	public boolean getBoolean()
	{
		return valeur;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Truth follows the source's getBoolean, so a WDChaine "0.5" gives true and "abc" gives
		// false.
		this.valeur = valeur.getBoolean();
	}

	@Override
	public void setValeur(boolean valeur)
	{
		this.valeur = valeur;
	}

	@Override
	public void razVariable()
	{
		valeur = false;
	}
}
