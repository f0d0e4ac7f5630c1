/*
 * A single shared object, ref, stands for every unallocated global. Its getValeur reports an
 * error, so every WDObjet method that forwards through it fails.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;

/**
 * Ce que vaut une variable globale tant qu'elle n'est pas allouée : toute lecture ou écriture est une erreur.
 */
public final class WDVarNonAllouee extends WDObjet
{
	public static final WDObjet ref = new WDVarNonAllouee();

	private WDVarNonAllouee()
	{
	}

	@Override
	public WDObjet getValeur()
	{
		WDErreurManager.throwMessage("Variable non allouée");
		return null;
	}

	@Override
	public String getNomType()
	{
		// Returns without calling getValeur, so asking for the type name does not raise the error.
		return "";
	}
}
