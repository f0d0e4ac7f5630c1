package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Base des structures : chaque structure convertit ses membres depuis et vers une chaîne.
 */
public abstract class WDStructure extends WDObjet implements ObjectTypeDescriptor
{
}
