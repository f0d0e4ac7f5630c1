package fr.pcsoft.wdjava.framework.ihm.theme;

/**
 * Définit les identifiants des thèmes Holo d'Android utilisés dans WLangage.
 * 
 */
public class ThemeIds {
	/** l'identifiant du thème HoloDark */
	public static final int ID_THEME_HOLO_DARK = android.R.style.Theme_Holo;
	/** l'identifiant du thème HoloDarkDialog */
	public static final int ID_THEME_HOLO_DARK_DIALOG = android.R.style.Theme_Holo_Dialog;
	/** l'identifiant du thème HoloLight */
	public static final int ID_THEME_HOLO_LIGHT = android.R.style.Theme_Holo_Light;
	/** l'identifiant du thème HoloLightDialog */
	public static final int ID_THEME_HOLO_LIGHT_DIALOG = android.R.style.Theme_Holo_Light_Dialog;
}
