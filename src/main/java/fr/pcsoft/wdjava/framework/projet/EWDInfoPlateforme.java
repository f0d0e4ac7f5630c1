/*
 * Names the screen density, screen size and bar-height measurements that a project can declare for
 * its target platform.
 */
package fr.pcsoft.wdjava.framework.projet;

/**
 * Mesures de la plateforme cible que le projet déclare (WDProjet.getInfoPlateforme).
 */
public enum EWDInfoPlateforme
{
	DPI_ECRAN, HAUTEUR_BARRE_SYSTEME, HAUTEUR_BARRE_TITRE, HAUTEUR_ACTION_BAR, HAUTEUR_BARRE_BAS, HAUTEUR_ECRAN, LARGEUR_ECRAN
}
