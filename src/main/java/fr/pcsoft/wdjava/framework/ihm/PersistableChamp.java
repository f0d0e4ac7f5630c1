/*
 * Identifies a persistent control so its saved value can be matched by both QUID and checksum. It
 * also exposes the control's super-control, and the persistence node and support type recorded for
 * it.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ persistant : sa valeur est relue au démarrage si le champ n'a pas changé (même QUID et même checksum).
 */
public interface PersistableChamp extends WDObjetAPCodeExtended
{
	String getChecksum();

	long getQUID();

	/**
	 * @return Le super-champ qui contient le champ, null s'il n'en a pas.
	 */
	BaseChampWidget getSuperChamp();

	/**
	 * @return Le noeud mémorisé par setNomNoeudPersistance, "" s'il n'est pas encore calculé.
	 */
	String getNomNoeudPersistance();

	/**
	 * @return Le type du support qui a calculé ce noeud.
	 */
	int getTypeSupportPersistance();
}
