/*
 * Traverses an ElementCollection on top of BaseParcours and adds one check: the loop variable's
 * external type must equal the collection's element type. The constructor passes the container,
 * bounds and flags to BaseParcours and keeps the collection for that check. Its error text is
 * decoded once at class load, in the same way as ElementCollection's messages but with a different
 * key.
 */
package fr.pcsoft.wdjava.framework.collection;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.pourtout.parcours.BaseParcours;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Classe gérant les parcours sur les collections d'éléments.
 * 
 * 
 */
class ElementCursor extends BaseParcours {

	/**
	 * Kept apart from the container given to super and used only to read getTypeElement during the
	 * type check.
	 */
	final ElementCollection collection;

	private static final String messageKey = decryptString(prepareChars(""));

	ElementCursor(ElementCollection mc, ElementContainer m, WDObjet vStart,
			WDObjet vEnd, WDObjet vStep, boolean bElementInclus,
			boolean bSlidingInclus) {
		super(m, vStart, vEnd, vStep, bElementInclus, bSlidingInclus);
		collection = mc;
	}

	/**
	 * Vérifie en plus que la variable de parcours est du type des éléments
	 * de la collection.
	 */
	@Override
	protected void verifyElementType() {
		// The base checks run first, and on a mismatch messageKey is formatted with the variable's
		// type name and ValueConverter's text for the expected type.
		super.verifyElementType();
		if (variableParcours.getTypeVarExt() != collection
				.getTypeElement()) {
			WDErreurManager.throwMessage(WDMSG.formatMessage2(messageKey, variableParcours
					.getNomType(), ValueConverter.getErrorMessage(collection
					.getTypeElement())));
		}
	}

	/**
	 * XORs each character in place with a key cycling over five positions and interns the result.
	 */
	private static String decryptString(char[] c) {
		int length = c.length;
		for (int i = 0; i < length; i++) {
			char c2 = c[i];
			int i2;
			switch (i % 5) {
			case 0:
				i2 = 54;
				break;
			case 1:
				i2 = 54;
				break;
			case 2:
				i2 = 103;
				break;
			case 3:
				i2 = 80;
				break;
			default:
				i2 = 52;
				break;
			}
			c[i] = (char) (c2 ^ i2);
		}
		return new String(c).intern();
	}

	/**
	 * Changes only a one-character input and returns any other unchanged.
	 */
	private static char[] prepareChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 52);
		}
		return chars;
	}
}
