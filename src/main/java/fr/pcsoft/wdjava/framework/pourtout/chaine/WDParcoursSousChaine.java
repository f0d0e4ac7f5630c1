/*
 * Walks the pieces of a string on demand. Each testParcours call cuts the next piece starting at
 * debut, stores it in the loop variable and moves debut past the separator. finParcours stops the
 * walk early, and release drops the variable.
 */
package fr.pcsoft.wdjava.framework.pourtout.chaine;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;

/**
 * Parcours (POUR TOUT CHAINE) des morceaux d'une chaîne séparés par un séparateur, du premier au dernier,
 * y compris le morceau qui suit le dernier séparateur. Une chaîne vide n'a aucun morceau.
 */
public class WDParcoursSousChaine implements IWDParcours
{
	private final String source;
	private final String separateur;
	private WDObjet variable;
	/** Début du prochain morceau, -1 quand il n'y en a plus. */
	private int debut;
	private String morceau;

	private WDParcoursSousChaine(WDObjet variable, String source, String separateur)
	{
		this.variable = variable;
		this.source = source;
		this.separateur = separateur;
		debut = source.isEmpty() ? -1 : 0;
	}

	/**
	 * @param variable la variable qui reçoit chaque morceau.
	 * @param option options de parcours ; seul le parcours du premier au dernier morceau est fait.
	 */
	public static IWDParcours pourTout(WDObjet variable, String source, String separateur, int option)
	{
		return new WDParcoursSousChaine(variable, source, separateur);
	}

	@Override
	public boolean testParcours()
	{
		if (debut < 0)
			return false;
		// An empty separator never finds a boundary, so the whole rest of the source becomes one
		// piece.
		int fin = separateur.isEmpty() ? -1 : source.indexOf(separateur, debut);
		morceau = fin < 0 ? source.substring(debut) : source.substring(debut, fin);
		// Example with source "a;b;" and separator ";": the pieces are "a", then "b", then an
		// empty last piece. After that, debut is -1 and the next call returns false.
		debut = fin < 0 ? -1 : fin + separateur.length();
		variable.setValeur(morceau);
		return true;
	}

	@Override
	public WDObjet getSource()
	{
		// A new WDChaine is built on every call.
		return new WDChaine(source);
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return variable;
	}

	@Override
	public Object getElementCourant()
	{
		return morceau;
	}

	@Override
	public void finParcours()
	{
		debut = -1;
	}

	@Override
	public void release()
	{
		variable = null;
	}
}
