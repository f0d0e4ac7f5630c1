/*
 * Describes the splash screen that the launcher builds by reflection: resource ids, which the
 * launcher skips or leaves blank when 0, BGR colours that it converts with ColorUtils, and whether
 * a ProgressBar is shown.
 */
package fr.pcsoft.wdandroid;

import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;

/**
 * Écran de lancement de l'application (la classe WDSplashScreenGen du projet) : ressources et couleurs (BGR).
 */
public interface IWDSplashScreen
{
	int getIdNomApplication();

	int getIdImageFond();

	int getCouleurFond();

	IWDDegrade getFondDegrade();

	int getCouleurLibelle();

	int getIdMessageChargement();

	boolean isAvecAnimationChargement();

	int getIdLogo();

	int getIdInfoVersion();
}
