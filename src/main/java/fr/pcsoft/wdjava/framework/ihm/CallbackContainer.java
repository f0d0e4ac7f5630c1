package fr.pcsoft.wdjava.framework.ihm;

/**
 * Objet dont les procédures locales peuvent être appelées par leur nom (WDCallback).
 */
public interface CallbackContainer
{
}
