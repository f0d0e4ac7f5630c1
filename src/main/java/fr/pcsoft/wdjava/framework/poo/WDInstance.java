/*
 * Wraps a referenced object so that property access, conversion and assignment act on that object.
 * Cloning the wrapper also clones the object, so the copy never shares it with the original; a
 * null object stays null in the copy.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Référence sur une instance d'objet : sa valeur est l'objet, qui reçoit donc les propriétés, conversions et affectations.
 */
public class WDInstance extends WDObjet
{
	protected WDObjet objet;

	public WDInstance(TypeDescriptor objet)
	{
		// The argument must also be a WDObjet, or the cast fails.
		this.objet = (WDObjet) objet;
	}

	@Override
	public WDObjet getValeur()
	{
		return objet;
	}

	@Override
	public WDObjet getClone()
	{
		WDInstance copie = (WDInstance) super.getClone();
		if (objet != null)
			copie.objet = objet.getClone();
		return copie;
	}
}
