package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException2;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;
import fr.pcsoft.wdjava.framework.util.IntentHelper;

/**
 * Classe proposant les fonctions natives de la catégorie API diverses.
 * 
 */
public class WDAPIDiversSTD extends WDAPIDiversSTD_Commun {

	private final static String[] contextNames = {decodeString(toXorChars("")),
			decodeString(toXorChars("")),
	};

	/**
	 * Fonction API
	 * 
	 * @doc
	 * 	Lance l'application associée à l'élément passé en paramètre.
	 * 
	 * @end
	 * 
	 * @param url
	 *           élément à ouvrir (par exemple une URL).
	 * @return VRAI si l'application a été lancée, FAUX en cas d'erreur.
	 */
	public static WDBooleen lanceAppliAssociee(final String url) {
		WDContexte contexte = ServiceRegistry.openContext(contextNames[0]);
		try {
			IntentHelper.openUri(url);
			return new WDBooleen(true);
		} catch (WDException2 e) {
			WDErreurManager.notifyNonFataleWithDetail(contexte, e.getMessage(), e.getDetail());
			return new WDBooleen(false);
		} finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Fonction API
	 * 
	 * @doc
	 * 	Lance le partage des éléments passés en paramètre.
	 * 
	 * @end
	 * 
	 * @param objets
	 *           éléments à partager.
	 * @return VRAI si le partage a été lancé, FAUX en cas d'erreur.
	 */
	public static WDBooleen lancePartage(final WDObjet... objets) {
		WDContexte contexte = ServiceRegistry.openContext(contextNames[1]);
		try {
			IntentHelper.share(objets);
			return new WDBooleen(true);
		} catch (WDException2 e) {
			WDErreurManager.notifyNonFataleWithDetail(contexte, e.getMessage(), e.getDetail());
			return new WDBooleen(false);
		} finally {
			contexte.finExecFoncWL();
		}
	}

	// Décode une chaîne masquée par un XOR cyclique sur 5 clés
	private static String decodeString(char[] chars) {
		final int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			final int p = i % 5;
			int _xor;
			switch (p) {
				case 0:
					_xor = (int) 0x63L;
					break;
				case 1:
					_xor = (int) 0x70L;
					break;
				case 2:
					_xor = (int) 0x9L;
					break;
				case 3:
					_xor = (int) 0x3cL;
					break;
				default:
					_xor = (int) 0x69L;
					break;
			}
			c ^= _xor;
			chars[i] = c;
		}
		return (new String(chars)).intern();
	}

	private static char[] toXorChars(String value) {
		final char[] chars = value.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= (char) 0x69L;
		}
		return chars;
	}
}
