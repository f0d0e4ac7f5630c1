/*
 * Abstract container control. Subclasses take child controls by name, report their name, index and
 * content position, and say whether they are a tab pane and whether they carry a value.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDChaine;

/**
 * Champ qui contient d'autres champs (volet d'onglet) : il les reçoit par ajouterFils.
 */
public abstract class ConteneurBase extends BaseChampWidget
{
	public abstract void ajouterFils(String nom, BaseChampWidget fils);

	public abstract WDChaine getNom();

	public abstract void setIndice(int indice);

	/**
	 * @return La position (x, y) du contenu du conteneur dans son champ.
	 */
	public abstract int[] getPositionVolet();

	public abstract boolean isVoletOnglet();

	/**
	 * @return Faux si le conteneur n'a pas de valeur.
	 */
	protected abstract boolean isEvaluable();
}
