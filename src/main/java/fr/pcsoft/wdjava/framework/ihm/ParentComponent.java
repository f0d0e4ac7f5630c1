package fr.pcsoft.wdjava.framework.ihm;

/**
 * Composant parent d'une boîte de dialogue (DialogueFactory).
 */
public interface ParentComponent
{
}
