package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Zone répétée remplie par un fichier (LiaisonFichier).
 */
public interface ChampZoneRepetee
{
	/**
	 * @return Les valeurs de ses cellules pour l'enregistrement courant du fichier.
	 */
	WDObjet[] getValeurCelluleLiaisonFichier();
}
