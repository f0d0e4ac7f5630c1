/*
 * Wraps the arguments given to a window at opening. With no arguments, the varargs array is empty,
 * and the array is kept as passed, without a copy.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Paramètres de l'ouverture d'une fenêtre : ceux que reçoit sa déclaration globale.
 */
public class ParametresOuverture
{
	private final WDObjet[] parametres;

	public ParametresOuverture(WDObjet... parametres)
	{
		this.parametres = parametres;
	}

	public WDObjet[] getParametres()
	{
		return parametres;
	}
}
