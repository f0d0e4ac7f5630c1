package fr.pcsoft.wdjava.framework;

/**
 * Marque les types simples.
 */
public interface IWDTypeSimple
{
}
