package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;
import fr.pcsoft.wdjava.framework.util.ClipboardHelper;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.HexUtils;
import fr.pcsoft.wdjava.framework.util.RandomText;
import fr.pcsoft.wdjava.framework.util.RandomUtils;

/**
 * Classe proposant les fonctions natives de la catégorie API diverses.
 * 
 */
public class WDAPIDiversSTD_Commun {

	private final static String[] contextNames = {decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),

	};

	/**
	 * Fonction API
	 * @doc
	 * 	Cette fonction retourne les données contenues dans un buffer sous la forme d'une chaîne hexadécimale.
	 * @end
	 * @param wb
	 *           variable dont on souhaite connaître le contenu.
	 * @return chaine de caractères contenant les données du buffer "wb" en hexadécimal
	 */
	public static final WDChaine bufferVersHexa(final WDObjet wb) {
		return bufferVersHexa(wb, 1, 16);
	}

	/**
	 * Fonction API
	 * @doc
	 * 	Cette fonction retourne les données contenues dans un buffer sous la forme d'une chaîne hexadécimale.
	 * @end
	 * @param wb
	 *           variable dont on souhaite connaître le contenu.
	 * @param p2
	 *           option de mise en forme.
	 * @return chaine de caractères contenant les données du buffer "wb" en hexadécimal
	 */
	public static final WDChaine bufferVersHexa(final WDObjet wb, int p2) {
		return bufferVersHexa(wb, p2, 16);
	}

	/**
	 * Fonction API
	 * @doc
	 * 	Cette fonction retourne les données contenues dans un buffer sous la forme d'une chaîne hexadécimale.
	 * @end
	 * @param wb
	 *           variable dont on souhaite connaître le contenu.
	 * @param p2
	 *           option de mise en forme.
	 * @param p3
	 *           option de mise en forme.
	 * @return chaine de caractères contenant les données du buffer "wb" en hexadécimal
	 */
	public static final WDChaine bufferVersHexa(final WDObjet wb, int p2, int p3) {
		WDChaine result = null;
		WDContexte contexte = ServiceRegistry.openContext(contextNames[4]);
		try {
			result = AllocationFactory.newChaine(HexUtils.bytesToHex(wb.getDonneeBinaire(), p2, p3));
		} finally {
			contexte.finExecFoncWL();
		}
		return result;
	}

	/**
	 * Fonction API
	 * @doc
	 * 	Cette fonction retourne une nouvelle chaîne qui contient le GUID généré par la fonction.
	 * @end
	 * @return un GUID
	 */
	public static final WDChaine donneGUID() {
		return donneGUID(1);
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction retourne une nouvelle chaîne qui contient le GUID généré par la fonction.
	 * @end
	 * @param nombre
	 *           option de génération du GUID.
	 * @return Le GUID généré.
	 */
	public static final WDChaine donneGUID(int nombre) {
		return new WDChaine(RandomUtils.newGuid(nombre));
	}

	/**
	 * Fonction API
	 * @doc
	 * 	Cette fonction retourne une chaîne de caractères contenant une valeur hexadécimale.
	 * @end
	 * @param wi1
	 *           valeur à convertir en hexadécimal.
	 * @return chaine de caractères contenant une valeur hexadécimale.
	 */
	public static final WDChaine entierVersHexa(final WDObjet wi1) {
		return entierVersHexa(wi1, 0);
	}

	/**
	 * Fonction API
	 * @doc
	 * 	Cette fonction retourne une chaîne de caractères contenant une valeur hexadécimale.
	 * @end
	 * @param wi1
	 *           valeur à convertir en hexadécimal.
	 * @param wi2
	 *           nombre de caractères souhaités.
	 * @return chaine de caractères contenant une valeur hexadécimale.
	 */
	public static final WDChaine entierVersHexa(final WDObjet wi1, int wi2) {
		return new WDChaine(HexUtils.formatHex(wi1, wi2));
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction teste si la valeur de la variable qui est passée en paramètre est un nombre impair.
	 * @end
	 * @param wi1
	 *           variable dont on veut tester la valeur.
	 * @return - VRAI si la variable est un nombre impair.
	 *         - FAUX si la variable est un nombre pair.
	 */
	public static WDBooleen estImpair(final WDObjet wi1) {
		boolean impair = (wi1.getInt() % 2) != 0;
		return new WDBooleen(impair);
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction teste si la valeur de la variable qui est passée en paramètre est un nombre pair.
	 * @end
	 * @param wi1
	 *           variable dont on veut tester la valeur.
	 * @return - VRAI si la variable est un nombre pair.
	 *         - FAUX si la variable est un nombre impair.
	 */
	public static WDBooleen estPair(final WDObjet wi1) {
		boolean pair = (wi1.getInt() % 2) == 0;
		return new WDBooleen(pair);
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction retourne un mot de passe en fonction des paramètres qui ont été passés.
	 * @end
	 * @param nombre_caracteres
	 *           nombre de caractères qui composent le mot de passe.
	 * @return Le mot de passe généré par la fonction.
	 */
	public static final WDChaine genereMotdePasse(int nombre_caracteres) {
		return genereMotdePasse(nombre_caracteres, null);
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction retourne un mot de passe en fonction des paramètres qui ont été passés.
	 * @end
	 * @param nombre_caracteres
	 *           nombre de caractères qui composent le mot de passe.
	 * @param ensemble_caracteres
	 *           ensemble de caractères que la fonction utilise pour créer le mot de passe (null pour l'ensemble par défaut).
	 * @return Le mot de passe généré par la fonction.
	 */
	public static final WDChaine genereMotdePasse(int nombre_caracteres, String ensemble_caracteres) {
		return AllocationFactory.newChaine(RandomText.generate(nombre_caracteres, ensemble_caracteres));
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction retourne un nombre pris au hasard entre 1 et maximum.
	 * @end
	 * @param maximum
	 *           Nombre maximum qui peut être retourné par la fonction.
	 * @return nombre pris au hasard par la fonction.
	 */
	public static WDEntier hasard(final int maximum) {
		return hasard(1, maximum);
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction retourne un nombre pris au hasard entre minimum et maximum.
	 * 
	 * @end
	 * @param minimum
	 *           Nombre minimum qui peut être retourné par la fonction.
	 * @param maximum
	 *           Nombre maximum qui peut être retourné par la fonction.
	 * @return nombre pris au hasard par la fonction.
	 */
	public static WDEntier hasard(final int minimum, final int maximum) {
		int result = 0;
		WDContexte contexte = ServiceRegistry.openContext(contextNames[0]);
		try {
			result = RandomUtils.nextIntInRange(minimum, maximum);
		} finally {
			contexte.finExecFoncWL();
		}
		return new WDEntier(result);
	}

	/**
	 * Fonction API
	 * @doc
	 * 	Cette fonction retourne un nombre réel pseudo-aléatoire.
	 * @end
	 * @return Un nombre réel
	 */
	public static WDReel hasard() {
		double result = 0;
		WDContexte contexte = ServiceRegistry.openContext(contextNames[0]);
		try {
			result  = RandomUtils.nextDouble();
		} finally {
			contexte.finExecFoncWL();
		}
		return new WDReel(result);
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction retourne un buffer correspondant à la suite de chiffres hexadécimaux passée en paramètre.
	 * @end
	 * @param hexa
	 *           chaîne contenant des valeurs hexadécimales.
	 * @return Un buffer
	 */
	public static final WDBuffer hexaVersBuffer(final String hexa) {
		return hexaVersBuffer(hexa, 1);
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction retourne un buffer correspondant à la suite de chiffres hexadécimaux passée en paramètre.
	 * @end
	 * @param hexa
	 *           chaîne contenant des valeurs hexadécimales.
	 * @param position
	 *           position dans hexa du premier caractère à traiter.
	 * @return Un buffer
	 */
	public static final WDBuffer hexaVersBuffer(final String hexa, int position) {
		WDBuffer result = null;
		WDContexte contexte = ServiceRegistry.openContext(contextNames[2]);
		try {
			result = AllocationFactory.newBuffer(HexUtils.hexToBytes(hexa, position));

		} finally {
			contexte.finExecFoncWL();
		}
		return result;
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction convertit une chaîne hexadécimale en valeur entière.
	 * @end
	 * @param hexa
	 *           Chaîne contenant des valeurs hexadécimales à convertir en valeur décimale.
	 * @return Un WDEntier si la valeur tient sur 4 octets, un WDEntier8 sinon
	 */
	public static final WDObjet hexaVersEntier(final String hexa) {
		WDContexte contexte = ServiceRegistry.openContext(contextNames[7]);
		WDObjet retour;
		try {
			long l = HexUtils.parseHexLong(hexa);
			if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
				retour = new WDEntier8(l);
			} else {
				retour = new WDEntier(l);
			}
		} finally {
			contexte.finExecFoncWL();
		}
		return retour;
	}

	/**
	 * Fonction API
	 * @doc
	 * 	Cette fonction initialise à sa valeur par défaut la série de nombres aléatoires pour la fonction hasard.
	 * @end
	 * @return Rien
	 */
	public static void initHasard() {
		initHasard(-1);
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction initialise la série de nombres aléatoires pour la fonction hasard.
	 * @end
	 * @param graine
	 *           initialiseur de la séquence de nombres aléatoires générés par hasard.
	 * @return Rien
	 */
	public static void initHasard(int graine) {
		RandomUtils.setSeed(graine);
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction retourne le contenu de la chaîne qui se trouve dans le presse papier.
	 * @end
	 * @return Une chaine de caractères contenant les données du presse-papier.
	 */
	public static WDChaine pressePapier() {
		WDContexte contexte = ServiceRegistry.openContext(contextNames[8]);
		try {
			return new WDChaine(ClipboardHelper.getClipboardText());
		} finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction teste le format des données qui sont dans le presse-papier.
	 * @end
	 * @param format
	 * 	 Format que les données doivent avoir.
	 * @return * true si les données qui sont dans le presse-papier sont au format demandé.
	 * * false si les données ne sont pas au format demandé.
	 */
	public static WDBooleen pressePapierFormat(final int format) {
		WDContexte contexte = ServiceRegistry.openContext(contextNames[3]);
		try {
			return new WDBooleen(format == ClipboardHelper.getClipboardState());
		} finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction décode une chaîne encodée au format URL.
	 * @end
	 * @param texte
	 *           Chaine de caractères à décoder.
	 * @return La chaine de caractères décodée.
	 */
	public static WDChaine urlDecode(final String texte) {
		WDContexte contexte = ServiceRegistry.openContext(contextNames[1]);
		try {
			return new WDChaine(FileUtils.urlDecode(texte));
		} finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Fonction API
	 * @doc
	 *      Cette fonction encode une chaîne de caractères au format URL.
	 * @end
	 * @param important_url
	 *           Chaine de caractères à encoder.
	 * @return La chaine de caractères encodée.
	 */
	public static WDChaine urlEncode(final String important_url) {
		WDContexte contexte = ServiceRegistry.openContext(contextNames[5]);
		try {
			return new WDChaine(FileUtils.urlEncode(important_url));
		} finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Fonction API
	 * @doc
	 * 	Cette fonction copie une valeur dans le presse-papier.
	 * @end
	 * @param important_texte
	 *           Valeur à envoyer dans le presse papier
	 * @return Un booléen
	 */
	public static WDBooleen versPressePapier(final WDObjet important_texte) {
		WDContexte contexte = ServiceRegistry.openContext(contextNames[6]);
		try {
			return new WDBooleen(ClipboardHelper.setClipboardText(important_texte));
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
					_xor = (int) 0x57L;
					break;
				case 1:
					_xor = (int) 0x6aL;
					break;
				case 2:
					_xor = (int) 0x68L;
					break;
				case 3:
					_xor = (int) 0x44L;
					break;
				default:
					_xor = (int) 0x11L;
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
			chars[0] ^= (char) 0x11L;
		}
		return chars;
	}
}
