/*
 * Keeps the error mode chosen by the code and a fallback value. When a non-fatal error is handled,
 * the value becomes the error's return value, but only if it is a WDObjet; any other parameter
 * leaves the error unchanged.
 */
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurNonFatale;
import fr.pcsoft.wdjava.framework.exception.WDGestionErreur;

/**
 * Gestion automatique des erreurs non fatales d'un PCode : le mode (canal) choisi par le code et la valeur à
 * rendre à la place du résultat en erreur.
 */
class GestionAutoErreurNonFatale extends WDGestionErreur
{
	private final int mode;
	private final Object parametre;

	GestionAutoErreurNonFatale(WDContexte contexte, int canal, Object parametre, WDContexte.PCode pcode)
	{
		mode = canal;
		this.parametre = parametre;
	}

	@Override
	public int getMode()
	{
		return mode;
	}

	@Override
	public void traiterErreur(WDErreurNonFatale erreur)
	{
		if (parametre instanceof WDObjet)
			erreur.setValeurRetour((WDObjet) parametre);
	}
}
