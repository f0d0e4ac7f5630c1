/*
 * Picks an Android theme for an activity from a window's template name, and decides whether a
 * system image tag may be used for a given window. The string constants are built once, at class
 * load, by passing each literal through toCharBuffer and then decodeString. applyTheme and
 * isHoloGabarit compare the window's template name to the two Holo constants, ignoring case.
 * applyTheme reads resourceNames for its resource lookups.
 */
package fr.pcsoft.wdjava.framework.ihm.theme;

import android.app.Activity;

import fr.pcsoft.android.AndroidVersion;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDWindow;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 *Classe gérant les thèmes utilisés dans WLangage
 */
public class ThemeHelper {

	public static final String GABARIT_SYST_HOLO_LIGHT = decodeString(toCharBuffer(""));

	public static final String GABARIT_SYST_ACTIV_ANDROID = decodeString(toCharBuffer(""));
	/**
	 * <p>Préfixe identifiant une image système.</p>
	 * 
	 */
	public static final String TAG_IMG_SYSTEM = decodeString(toCharBuffer(""));

	public static final String GABARIT_SYST_HOLO_DARK = decodeString(toCharBuffer(""));
	
	/**
	 * Indexes 0 and 1 are the style names that applyTheme looks up for the dark and light
	 * templates, and index 2 is the resource type passed with them to getIdentifier.
	 */
	private static final String[] resourceNames = {
		decodeString(toCharBuffer("")),
		decodeString(toCharBuffer("")),
		decodeString(toCharBuffer("")),
	};

	/**
	 * id stays 0 unless the project is Honeycomb-compatible and the template is one of the two
	 * Holo names. A maximised window without an action bar first tries a style packaged with the
	 * app. getIdentifier returns 0 when that style is missing, which falls back to the stock Holo
	 * theme. A non-maximised window gets the dialog variant.
	 */
	public static final void applyTheme(final Activity activity, final WDFenetre winDev) {
		int id = 0;
		if (WDProjet.getInstance().isVersionCompatible(AndroidVersion.HONEYCOMB.getNumero())) {
			String name = winDev.getNomGabarit();
			if (name.equalsIgnoreCase(GABARIT_SYST_HOLO_LIGHT)) {
				if (winDev.isMaximisee()) {
					if (!winDev.isAvecActionBar()) {
						id = activity.getResources().getIdentifier(resourceNames[1], resourceNames[2], activity.getPackageName());
					}
					if (id == 0) {
						id = ThemeIds.ID_THEME_HOLO_LIGHT;
					}
				} else
					id = ThemeIds.ID_THEME_HOLO_LIGHT_DIALOG;
			} else if (name.equalsIgnoreCase(GABARIT_SYST_HOLO_DARK)) {
				if (winDev.isMaximisee()) {
					if (!winDev.isAvecActionBar()) {
						id = activity.getResources().getIdentifier(resourceNames[0], resourceNames[2], activity.getPackageName());
					}
					if (id == 0) {
						id = ThemeIds.ID_THEME_HOLO_DARK;
					}
				} else
					id = ThemeIds.ID_THEME_HOLO_DARK_DIALOG;
			}
		}
		// Any other template leaves id at 0, so setTheme is skipped and the activity keeps the
		// theme it already has.
		if (id > 0) {
			activity.setTheme(id);
		}
	}

	private static final boolean isHoloGabarit(final WDWindow winDev) {
		final String nomGabarit = winDev.getNomGabarit();
		return nomGabarit.equalsIgnoreCase(ThemeHelper.GABARIT_SYST_HOLO_LIGHT) || nomGabarit.equalsIgnoreCase(ThemeHelper.GABARIT_SYST_HOLO_DARK);
	}

	/**
	 * A tag without the system prefix is never usable. Under a Holo template it also needs
	 * Honeycomb compatibility; under any other template the prefix alone is enough.
	 */
	public static final boolean isSystemImageUsable(final String tag, final WDWindow winDev) {
		boolean res = false;
		if (tag.startsWith(TAG_IMG_SYSTEM)) {
			if (isHoloGabarit(winDev))
				res = WDProjet.getInstance().isVersionCompatible(AndroidVersion.HONEYCOMB.getNumero());
			else
				res = true;
		}
		return res;
	}

	//---------------------------------------------------------------------//
	private static String decodeString(final char[] s) {
		int len = s.length;
		for (int i = 0; len > i; i++) {
			// Each char is XORed with a key picked by its index modulo 5; for example, index 7
			// gives 7 % 5 = 2, so key 7. The result is interned, so equal results share one
			// instance.
			s[i] ^= (i % 5) == 0 ? 43 : (i % 5) == 1 ? 112 : (i % 5) == 2 ? 7 : (i % 5) == 3 ? 96 : 59;
		}
		return (new String(s)).intern();
	}

	/**
	 * toCharArray gives a fresh array, which decodeString may change in place. A one-character
	 * input is XORed here and again at index 0 of decodeString.
	 */
	private static char[] toCharBuffer(final String pString) {
		char[] chars = pString.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 59;
		}
		return chars;
	}

}
