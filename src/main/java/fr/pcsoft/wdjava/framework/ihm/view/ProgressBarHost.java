package fr.pcsoft.wdjava.framework.ihm.view;

/**
 * Propriétaire d'une barre de progression (RoundedProgressBar) qu'il affiche pendant un chargement.
 */
public interface ProgressBarHost
{
}
