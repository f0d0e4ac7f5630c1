/*
 * Contract for binding a field to a data source. init takes the connection, the item names
 * (browsed, displayed, stored, extra), a value and the browse direction. The other methods open
 * the source handles, fill the field by browsing, refresh one element, stop the browse, report the
 * record count and bound state, and release.
 */
package fr.pcsoft.wdjava.framework.ihm.binding;

/**
 * Liaison d'un champ à une source de données : la source et ses rubriques (parcourue, affichée, mémorisée, en plus),
 * le sens du parcours, et le remplissage du champ par le parcours.
 */
public interface IBinding
{
	/**
	 * @param names Les rubriques : parcourue, affichée, mémorisée, en plus.
	 */
	void init(String connectionName, String[] names, String value, boolean forward);

	/**
	 * (Ré)ouvre les rubriques de la source.
	 */
	void openHandles();

	/**
	 * Remplit le champ en parcourant la source.
	 */
	void initRemplissage();

	/**
	 * Le champ se remplit par le parcours de la source.
	 */
	void demarrerRemplissageChamp();

	/**
	 * Remet le contenu du champ à jour depuis son élément d'indice donné.
	 */
	void majContenu(int indice);

	/**
	 * Arrête le parcours en cours de la source.
	 */
	void stopperParcours();

	/**
	 * @return Le nombre d'enregistrements du champ.
	 */
	int getNbEnreg();

	boolean isBound();

	boolean isForward();

	void release();
}
