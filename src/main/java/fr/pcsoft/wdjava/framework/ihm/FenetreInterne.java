package fr.pcsoft.wdjava.framework.ihm;

/**
 * Fenêtre interne, chargée dans un champ qui l'accueille (InternalWindowHost).
 */
public interface FenetreInterne
{
}
