package fr.pcsoft.wdjava.framework.ihm;

/**
 * Composant de l'interface (champ) : type commun des aspects qu'un champ peut avoir (Actionable, ImageControl...).
 */
public interface ComponentBase
{
}
