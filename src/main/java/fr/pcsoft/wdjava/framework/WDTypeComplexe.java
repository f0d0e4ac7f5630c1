/*
 * Container base over BaseCollection. The size queries and positional access are built from
 * getNbElementTotal and getElementByIndice. Assignment by copy and assignment by reference both go
 * through setValeur unless a subclass overrides them.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.collection.BaseCollection;

/**
 * Base des types complexes (tableaux, séries) : un conteneur d'éléments.
 */
public abstract class WDTypeComplexe extends BaseCollection
{
	/**
	 * @return l'élément de ce nom.
	 */
	public abstract WDObjet getElement(String nom);

	public int getNbColonne()
	{
		return 0;
	}

	public String getNomClasse()
	{
		return "";
	}

	public WDEntier getOccurrence()
	{
		return new WDEntier(getNbElementTotal());
	}

	public WDBooleen getVide()
	{
		return new WDBooleen(getNbElementTotal() == 0);
	}

	/**
	 * @return l'élément à la position donnée (à partir de 1), tous éléments confondus.
	 */
	public WDObjet getXiemeElement(long position)
	{
		// Position 1 is index 0.
		return getElementByIndice(position - 1);
	}

	public boolean isInstanceLocale()
	{
		return false;
	}

	public boolean isTableauClasse()
	{
		return false;
	}

	/**
	 * Affectation par copie.
	 */
	public void opCopie(WDObjet source)
	{
		// Takes the same path as opPriseReference here; a subclass must override one of them for
		// copy and reference to differ.
		setValeur(source);
	}

	/**
	 * Affectation par référence.
	 */
	public void opPriseReference(WDObjet source)
	{
		setValeur(source);
	}
}
