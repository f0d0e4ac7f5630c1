/*
 * Checked exception tied to a WDObjet that turns a numeric error code into a localized description
 * through describeError. Codes outside 1000 to 1999 get a generic text built from the object's
 * type name and ValueConverter's error message. Inside that range, objects for which isObjetAPCode
 * is false get a fixed text; the rest get a code-specific message, mostly naming the object as a
 * WDNamedControl. The exception's own message is empty, and the texts come from a string table
 * computed at class load.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

public class WDObjetException extends DetailedException
{

	/* =========================================================================================================
	 * INSTANCE VARIABLES
	 ========================================================================================================== */

	private WDObjet objet					= null;

	/**
	 * Built once at class load from toCharArray then decodeString; describeError picks format
	 * patterns from it by index.
	 */
	private static final String[] strings = {
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray(""))
	};

	/**
	 * Only a one-character input is changed, by XOR with 24, before decodeString runs.
	 */
	private static char[] toCharArray(String s) {
		char[] arrChar = s.toCharArray();
		if (arrChar.length == 1) {
			arrChar[0] ^= 24;
		}

		return arrChar;
	}

	/**
	 * XORs each character in place with a key chosen by index modulo 5 (for index 6, 6 % 5 = 1
	 * selects 107), then interns the result.
	 */
	private static String decodeString(char[] arrChar) {
		int a = arrChar.length;

		for(int i = 0; a > i; i++) {
			char c = arrChar[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 23;
					break;
				case 1:
					key = 107;
					break;
				case 2:
					key = 115;
					break;
				case 3:
					key = 99;
					break;
				default:
					key = 24;
			}

			c ^= key;
			arrChar[i] = c;
		}

		return new String(arrChar).intern();
	}

	/**
	 * Constructeur.
	 * @param _objet Objet à l'origine de cette exception
	 */
	public WDObjetException(WDObjet _objet)
	{
		// The message is empty; readable text comes only from describeError, which depends on the
		// stored object.
		super("");
		objet = _objet;
	}

	/**
	 * Décrit l'exception de classe {@link WDObjet} <code>this</code>
	 * @param _error Code d'erreur associé à l'exception
	 * @return Description de cette exception
	 */
	public String describeError(int _error)
	{
		String chaineErreur = "";
		// Logs strings[6] only when an object is present.
		Logger.printIf(objet != null, strings[6]);
		if( objet == null )
			return "";
		// Outside 1000 to 1999, for example 999 or 2000, the type name is paired with
		// ValueConverter's generic message for the code, and no cast happens.
		if( _error < 1000 || _error >= 2000 )
		{
			chaineErreur = WDMSG.formatMessage2(strings[8],
					objet.getNomType(),
					ValueConverter.getErrorMessage(_error)
			);
			return chaineErreur;
		}
		// Objects in range for which isObjetAPCode is false get one fixed text whatever the code.
		if (!objet.isObjetAPCode()) {
			chaineErreur = WDMSG.formatMessage2(strings[8],
					objet.getNomType(),
					WDMSG.formatMessage3(strings[15])
			);
			return chaineErreur;
		}

		// Every case except 1000 casts objet to WDNamedControl, so those codes require a named
		// control or a ClassCastException results; 1000 uses the object's string value instead.
		switch( _error )
		{
			case 1000: chaineErreur = WDMSG.formatMessage(strings[7],
														objet.getString());
								break;
			// Produces two lines joined by a newline: one naming the control and one naming its
			// type.
			case 1004: chaineErreur = WDMSG.formatMessage(strings[2],
															((WDNamedControl) objet)._getNom())+"\n"+
										WDMSG.formatMessage(strings[10],
															objet.getNomType());
								break;
			case 1001: chaineErreur = WDMSG.formatMessage2(strings[13],((WDNamedControl) objet)._getNom(),
									WDMSG.formatMessage3(strings[1]));
								break;
			case 1007: chaineErreur = WDMSG.formatMessage2(strings[13],((WDNamedControl) objet)._getNom(),
									WDMSG.formatMessage3(strings[0]));
								break;
			case 1010: chaineErreur = WDMSG.formatMessage2(strings[13],((WDNamedControl) objet)._getNom(),
									WDMSG.formatMessage3(strings[9]));
								break;
			// 1011, 1019 and 1020 share one pattern built from the control name and type.
			case 1011: //$FALL-THROUGH$
			case 1019: //$FALL-THROUGH$
			case 1020: chaineErreur = WDMSG.formatMessage2(strings[12],((WDNamedControl) objet)._getNom(),
															objet.getNomType());
								break;
			case 1012: chaineErreur = WDMSG.formatMessage2(strings[13],((WDNamedControl) objet)._getNom(),
									WDMSG.formatMessage3(strings[3]));
								break;
			case 1014: chaineErreur = WDMSG.formatMessage2(strings[11],((WDNamedControl) objet)._getNom(),
									objet.getNomType());
								break;
			case 1015: chaineErreur = WDMSG.formatMessage2(strings[19],((WDNamedControl) objet)._getNom(),
									objet.getNomType());
								break;
			case 1016: chaineErreur = WDMSG.formatMessage2(strings[4],((WDNamedControl) objet)._getNom(),
									objet.getNomType());
								break;
			case 1017: chaineErreur = WDMSG.formatMessage2(strings[5],((WDNamedControl) objet)._getNom(),
									WDMSG.formatMessage3(strings[14]));
								break;
			case 1018: chaineErreur = WDMSG.formatMessage2(strings[16],((WDNamedControl) objet)._getNom(),
									objet.getNomType());
								break;
			case 1008: chaineErreur = WDMSG.formatMessage(strings[17],
														((WDNamedControl) objet)._getNom());
								break;
			case 1005: chaineErreur = WDMSG.formatMessage(strings[18],
															((WDNamedControl) objet)._getNom());
								break;
			// Codes in range that are not listed, such as 1002, pair the control name with
			// ValueConverter's message for the code.
			default:   chaineErreur = WDMSG.formatMessage2(strings[13],((WDNamedControl) objet)._getNom(),
															ValueConverter.getErrorMessage(_error));
								break;
		}
		return chaineErreur;
	}

}
