package fr.pcsoft.wdjava.framework.poo;

/**
 * Marque les interfaces de classes.
 */
public interface WDClassInterface
{
}
