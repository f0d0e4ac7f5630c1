/*
 * Adds the objet and nomWL fields to a PCode; package code sets them directly. release drops objet
 * after the base release but keeps nomWL.
 */
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;

/**
 * PCode d'une méthode, d'un constructeur ou d'un destructeur de classe : l'instance et la classe en cours.
 */
class PCodeClasse extends WDContexte.PCode
{
	WDObjet objet = null;
	String nomWL = null;

	PCodeClasse(int type, WDNamedControl controle)
	{
		super(type, controle);
	}

	@Override
	public void release()
	{
		super.release();
		objet = null;
	}
}
