package fr.pcsoft.wdjava.framework.ihm;

/**
 * Volet d'un champ onglet.
 */
public interface VoletOnglet
{
}
