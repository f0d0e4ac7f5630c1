/*
 * Lets persistence code tell windows, fields and columns apart, walk up through getPere and
 * getFenetreMere, and record where each object's state is stored.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Objet à PCode dont la persistance garde l'état : fenêtre, champ ou colonne (noeud nommé d'après ses pères).
 */
public interface WDObjetAPCodeExtended
{
	String _getNom();

	boolean isFenetre();

	boolean isColonne();

	boolean isChamp();

	<T extends WDFenetreBase> T getFenetreMere();

	WDNamedControl getPere();

	/**
	 * Mémorise le noeud où l'objet est persisté et le type du support qui l'a calculé.
	 */
	void setNomNoeudPersistance(String nom, int typeSupport);
}
