/*
 * Adapts arguments before a procedure runs. An argument that already has the declared type is
 * passed as is. Anything else becomes a new object of that type, created by AllocationFactory and
 * filled through setValeur.
 */
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;

/**
 * Passage des paramètres aux procédures.
 */
public class WDParametre
{
	/**
	 * @param rang Rang du paramètre (à partir de 1).
	 * @param type Type déclaré du paramètre.
	 * @return Le paramètre lui-même s'il a le type déclaré (passage par référence), sinon sa copie convertie.
	 */
	public static WDObjet traiterParametre(WDObjet parametre, int rang, boolean local, int type)
	{
		// A converted argument is a separate object, so changes made inside the procedure do not
		// reach the caller's variable.
		return parametre.getTypeVar() == type ? parametre : copie(parametre, type);
	}

	/**
	 * Remplace les paramètres d'un traitement qui s'exécute à part (thread) par leurs copies : l'appelant peut
	 * modifier ses variables pendant le traitement.
	 */
	public static void traiterParametreTraitementNonBloquant(WDObjet[] parametres)
	{
		for (int i = 0; i < parametres.length; i++)
			parametres[i] = copie(parametres[i], parametres[i].getTypeVar());
	}

	private static WDObjet copie(WDObjet valeur, int type)
	{
		final WDObjet copie = AllocationFactory.createByType(type);
		copie.setValeur(valeur);
		return copie;
	}
}
