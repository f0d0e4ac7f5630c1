package fr.pcsoft.wdjava.framework.collection;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Base des valeurs qui contiennent des éléments (collections, tableaux...).
 */
public abstract class BaseCollection extends WDObjet implements ElementContainer
{
}
