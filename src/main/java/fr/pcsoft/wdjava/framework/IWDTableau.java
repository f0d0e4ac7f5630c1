/*
 * Read-only view of an array's shape: its dimension count, its element counts per dimension or in
 * total, its element type, whether it is dynamic or allows duplicates, and its key type.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Tableau : dimensions et éléments.
 */
public interface IWDTableau
{
	int getNbDimension();

	/**
	 * @return le nombre d'éléments de la dimension d (à partir de 1).
	 */
	long getNbElement(int d);

	/**
	 * @return le nombre d'éléments de la première dimension.
	 */
	long getNbElement();

	long getNbElementTotal();

	int getTypeElement();

	boolean estDynamique();

	boolean isAvecDoublons();

	int getTypeCleTableau();
}
