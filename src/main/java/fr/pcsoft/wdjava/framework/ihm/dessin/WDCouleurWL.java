/*
 * Color value held as an int that every numeric and string reading returns unchanged. Assigning
 * any WDObjet goes through setColorIndex with that object's int value, so a subclass overriding it
 * can forward the new color.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDOperandBase;

/**
 * Valeur de type Couleur (un entier RVB de WL) ; les sous-classes reportent une nouvelle couleur ailleurs (setColorIndex).
 */
public abstract class WDCouleurWL extends WDOperandBase
{
	protected int colorValue = 0;

	protected void setColorIndex(int couleur)
	{
		colorValue = couleur;
	}

	@Override
	public int getTypeVar()
	{
		return 8;
	}

	/**
	 * @return Le type Couleur.
	 */
	@Override
	public int getTypeVarExt()
	{
		return 2025;
	}

	@Override
	public String getString()
	{
		return Integer.toString(colorValue);
	}

	@Override
	public int getInt()
	{
		return colorValue;
	}

	@Override
	public long getLong()
	{
		return colorValue;
	}

	@Override
	public double getDouble()
	{
		return colorValue;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		setColorIndex(valeur.getInt());
	}
}
