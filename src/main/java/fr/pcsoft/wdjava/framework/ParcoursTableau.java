/*
 * For-each traversal over an array's elements. The condition, modification and reverse options are
 * all handled by BaseParcours, which receives the source array.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.pourtout.parcours.BaseParcours;

/**
 * Parcours des éléments d'un tableau, toutes dimensions confondues.
 */
class ParcoursTableau extends BaseParcours
{
	ParcoursTableau(AbstractWDTableau tableau, AbstractWDTableau source, WDObjet variable, WDObjet indice, WDObjet condition, boolean modification, boolean inverse)
	{
		super(source, variable, indice, condition, modification, inverse);
	}
}
