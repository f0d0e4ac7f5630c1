/*
 * Gives each list or combo field its own ListeElements instance, created with the field and never
 * replaced.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Base des champs liste et combo dont les éléments sont des ElementListe : adapter les tient et en fait les vues.
 */
public abstract class WDListeEtCombo extends BaseChampWidget
{
	final ListeElements adapter = new ListeElements();
}
