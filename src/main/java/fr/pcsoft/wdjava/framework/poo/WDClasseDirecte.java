package fr.pcsoft.wdjava.framework.poo;

/**
 * Marque les classes dont les instances s'emploient directement, sans référence {@link WDInstance}.
 */
public interface WDClasseDirecte
{
}
