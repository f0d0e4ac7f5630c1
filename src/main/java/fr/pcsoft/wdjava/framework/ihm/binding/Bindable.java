package fr.pcsoft.wdjava.framework.ihm.binding;

/**
 * Objet qui peut être lié à une source de données.
 */
public interface Bindable
{
}
