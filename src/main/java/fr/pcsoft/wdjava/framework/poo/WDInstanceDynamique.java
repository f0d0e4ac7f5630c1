/*
 * Holds a reference that starts empty and is filled by assignment, optionally limited to one
 * class. setValeur unwraps another instance and shares its object instead of copying it, so both
 * references then point to the same object.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;

/**
 * Référence sur une instance allouée à la demande : Null tant qu'aucune instance ne lui est affectée ;
 * l'affectation prend une référence sur l'instance.
 */
public class WDInstanceDynamique extends WDInstance
{
	/** Classe des instances acceptées, null pour toutes. */
	private final Class<?> classe;

	public WDInstanceDynamique()
	{
		this(null);
	}

	public WDInstanceDynamique(Class<?> classe)
	{
		super(null);
		this.classe = classe;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet instance = valeur instanceof WDInstance ? ((WDInstance) valeur).objet : valeur;
		// Assigning the NULL constant empties the reference, and isValeurNull then reports true.
		if (instance == NULL)
			instance = null;
		// A null classe accepts any object, and an emptied value is never type-checked.
		if (instance != null && classe != null && !classe.isInstance(instance))
			WDErreurManager.throwMessage("Instance de type " + instance.getNomType() + " incompatible");
		objet = instance;
	}

	@Override
	public boolean isValeurNull()
	{
		return objet == null;
	}
}
