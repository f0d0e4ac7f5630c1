/*
 * Lets code that fills controls from a file tell a repeated zone apart from other controls and run
 * a control's event by its code, getting the event's result back.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Champ rempli par un fichier (LiaisonFichier) dont les événements s'exécutent (WDNamedControl.appelPCode).
 */
public interface ChampPCode
{
	/**
	 * @return vrai pour une zone répétée (ChampZoneRepetee).
	 */
	boolean isZoneRepetee();

	WDObjet appelPCode(int code);
}
