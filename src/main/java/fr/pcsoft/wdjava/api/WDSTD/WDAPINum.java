package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.format.NumericFormatter;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

/**
 * Classe proposant les fonctions natives de la catégorie API numériques.
 * 
 */
public class WDAPINum {

	private final static String[] contextNames = {decodeString(toXorChars("")),
			decodeString(toXorChars(""))};

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction teste si le contenu de la variable transmise en paramètre est un nombre.
	 *      Une chaîne est analysée pour savoir si elle représente un nombre.
	 * @end
	 * @param chaine
	 *           Variable à tester.
	 * @return Booléen indiquant si le contenu de la variable est un nombre
	 * 	* VRAI si le contenu de la variable est nombre.
	 *         * FAUX sinon.
	 */
	public static WDBooleen estNumerique(final WDObjet chaine) {
		boolean result = false;
		if (chaine != null) {
			WDObjet objetNonReference = chaine.getValeur();
			result = objetNonReference.isChaine() ? ValueConverter.isNumeric(objetNonReference.getString()) : objetNonReference.isNumerique();
		}
		return new WDBooleen(result);
	}

	/**
	 * Fonction API
	 * @doc
	 * 	Retourne la plus grande valeur des variables qui sont passées en paramètre.
	 * 	
	 * @end
	 * 	
	 * @param nombre
	 *           nombres dont on recherche le max.
	 * @return Le nombre le plus grand
	 */
	public static WDObjet max(final WDObjet[] nombre) {
		return NumericFormatter.max(nombre);
	}

	/**
	 * Fonction API
	 * @doc
	 * 	Retourne la valeur des variables passées en paramètre qui est la plus faible.
	 * 	
	 * @end
	 * 	
	 * @param nombre
	 *           nombres dont on recherche le min.
	 * @return Le nombre le plus faible
	 */
	public static WDObjet min(final WDObjet[] nombre) {
		return NumericFormatter.min(nombre);
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction convertit un nombre en chaîne de caractères.
	 * @end
	 * @param wr
	 *           nombre qu'on souhaite convertir.
	 * @return Un WDChaine
	 */
	public static WDChaine numeriqueVersChaine(final WDObjet wr) {
		return numeriqueVersChaine(wr, "");
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction convertit un nombre en chaîne de caractères selon le format indiqué.
	 *      Une valeur non numérique est retournée telle quelle sous forme de chaîne.
	 * @end
	 * @param wr
	 *           nombre qu'on souhaite convertir.
	 * @param format
	 *           chaine de format. Cette chaîne est le modèle de la chaîne qui sera retournée par la fonction.
	 * @return Un WDChaine
	 */
	public static WDChaine numeriqueVersChaine(final WDObjet wr, final String format) {
		WDChaine result;
		WDContexte contexte = ServiceRegistry.openContext(contextNames[1]);
		try {
			WDObjet objet = wr.getValeur();
			if (!objet.isNumerique()) {
				result = new WDChaine(objet);
			} else {
				result = new WDChaine(NumericFormatter.formatDouble(objet.getDouble(), format));
			}
		} catch (NumberFormatException e) {
			WDErreurManager.throwMessage(WDMSG.formatMessage2(contextNames[0], format, WDMSG.getRawString(contextNames[1])));
			return new WDChaine("");
		} finally {
			contexte.finExecFoncWL();
		}
		return result;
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
					_xor = (int) 0x49L;
					break;
				case 1:
					_xor = (int) 0x6aL;
					break;
				case 2:
					_xor = (int) 0x2cL;
					break;
				case 3:
					_xor = (int) 0x79L;
					break;
				default:
					_xor = (int) 0x28L;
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
			chars[0] ^= (char) 0x28L;
		}
		return chars;
	}
}
