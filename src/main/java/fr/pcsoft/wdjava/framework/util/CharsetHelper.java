/*
 * Translates between numeric language codes, Java Locale objects, numeric charset ids, numeric
 * code pages and charset name strings, each conversion being a self-contained switch or if-chain
 * with no side effects. Every string the methods compare against or build from is read by fixed
 * index from the lookupNames table, which is filled once at class initialisation by passing each
 * literal through toDecryptArray and then decrypt. The one mutable shared value is currentCharset:
 * setCharsetName validates and stores it, getCharsetName returns it, and getCharsetNameForCode
 * hands it out for code 255. Several methods are pairwise inverses, notably getCharsetIdForLocale
 * with getLocaleIdForCharset and getCodePageForName with getCharsetNameForCode, so a case added to
 * one side usually needs its partner updated too.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.WdFrameworkConstants;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.log.Logger;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Has no instance state: every field and method is static, so callers use it only through the
 * class name.
 */
public class CharsetHelper implements WdFrameworkConstants {
	/**
	 * Built once when the class initialises, each literal going through toDecryptArray and then
	 * decrypt. Methods address entries only by fixed index, so inserting, removing or reordering
	 * an element shifts every index used below. Going by how they are used, entries up to 40
	 * mostly serve as Locale language arguments or language tests, 41 to 55 as charset names, most
	 * of 57 to 97 as Locale country arguments, and 98 to 144 as message keys for getCharsetLabel.
	 */
	private static final String[] lookupNames = {decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray("")), decrypt(toDecryptArray("")),
			decrypt(toDecryptArray(""))};
	/**
	 * Starts as the JVM default charset name captured at class load and changes only through
	 * setCharsetName, which stores a name only after Charset.isSupported accepts it.
	 */
	private static String   currentCharset        = Charset.defaultCharset().name();

	/**
	 * Retourne le code langue correspondant à l'identifiant donné
	 * 
	 * @param nLangueId
	 *          Identifiant à convertir
	 * @return Code langue
	 */
	public static int remapLanguageId(int nLangueId) {
		int nNewId;
		// Maps one numbering onto another through explicit cases: 2 to 9 are shuffled among small
		// values, 10 to 18 map to themselves, 19 to 30 move up to 201 to 212, and 31 to 61 move
		// down by 12 to 19 to 49. For example 19 gives 201 while 31 gives 19, and 65 gives 50.
		switch (nLangueId)
		{
			case 2:
				nNewId = 3;
				break;
			case 3:
				nNewId = 1;
				break;
			case 4:
				nNewId = 2;
				break;
			case 5:
				nNewId = 4;
				break;
			case 6:
				nNewId = 9;
				break;
			case 7:
				nNewId = 6;
				break;
			case 8:
				nNewId = 7;
				break;
			case 9:
				nNewId = 8;
				break;
			case 10:
				nNewId = 10;
				break;
			case 11:
				nNewId = 11;
				break;
			case 12:
				nNewId = 12;
				break;
			case 13:
				nNewId = 13;
				break;
			case 14:
				nNewId = 14;
				break;
			case 15:
				nNewId = 15;
				break;
			case 16:
				nNewId = 16;
				break;
			case 17:
				nNewId = 17;
				break;
			case 18:
				nNewId = 18;
				break;
			case 19:
				nNewId = 201;
				break;
			case 20:
				nNewId = 202;
				break;
			case 21:
				nNewId = 203;
				break;
			case 22:
				nNewId = 204;
				break;
			case 23:
				nNewId = 205;
				break;
			case 24:
				nNewId = 206;
				break;
			case 25:
				nNewId = 207;
				break;
			case 26:
				nNewId = 208;
				break;
			case 27:
				nNewId = 209;
				break;
			case 28:
				nNewId = 210;
				break;
			case 29:
				nNewId = 211;
				break;
			case 30:
				nNewId = 212;
				break;
			case 31:
				nNewId = 19;
				break;
			case 32:
				nNewId = 20;
				break;
			case 33:
				nNewId = 21;
				break;
			case 34:
				nNewId = 22;
				break;
			case 35:
				nNewId = 23;
				break;
			case 36:
				nNewId = 24;
				break;
			case 37:
				nNewId = 25;
				break;
			case 38:
				nNewId = 26;
				break;
			case 39:
				nNewId = 27;
				break;
			case 40:
				nNewId = 28;
				break;
			case 41:
				nNewId = 29;
				break;
			case 42:
				nNewId = 30;
				break;
			case 43:
				nNewId = 31;
				break;
			case 44:
				nNewId = 32;
				break;
			case 45:
				nNewId = 33;
				break;
			case 46:
				nNewId = 34;
				break;
			case 47:
				nNewId = 35;
				break;
			case 48:
				nNewId = 36;
				break;
			case 49:
				nNewId = 37;
				break;
			case 50:
				nNewId = 38;
				break;
			case 51:
				nNewId = 39;
				break;
			case 52:
				nNewId = 40;
				break;
			case 53:
				nNewId = 41;
				break;
			case 54:
				nNewId = 42;
				break;
			case 55:
				nNewId = 43;
				break;
			case 56:
				nNewId = 44;
				break;
			case 57:
				nNewId = 45;
				break;
			case 58:
				nNewId = 46;
				break;
			case 59:
				nNewId = 47;
				break;
			case 60:
				nNewId = 48;
				break;
			case 61:
				nNewId = 49;
				break;
			case 65:
				nNewId = 50;
				break;
			default:
				// No listed case produces 5, so a result of 5 always means the input was not in
				// the table, including 1, 62 to 64, zero and negatives.
				nNewId = 5;
				break;
		}
		return nNewId;
	}

	/**
	 * Permet de récupérer le code langue à partir d'un locale
	 * 
	 * @param oLocale
	 *          Locale à utiliser
	 * @return Code langue, -1 si le locale n'est pas reconnu
	 */
	public static int getLanguageId(Locale oLocale) {
		// Stays -1 when no branch below matches; a null oLocale throws NullPointerException at the
		// first equals call, since the method dereferences it.
		int nLangueId = -1;

		// Branches are tested top to bottom and the first match wins, so their order matters
		// wherever tests overlap. Tests using equals against a Locale constant compare the whole
		// locale, not just the language: Locale.GERMAN carries no country, so a German locale that
		// has a country fails that test and keeps falling through, ending at -1 unless a later
		// language-only test matches it.
		if (oLocale.equals(Locale.FRENCH) || oLocale.equals(Locale.CANADA_FRENCH)) {
			nLangueId = 12;
		} else if (oLocale.equals(Locale.US) || oLocale.equals(Locale.UK) || (oLocale.getVariant().equals(lookupNames[24]))) {
			nLangueId = 9;
		} else if (oLocale.getLanguage().equals(lookupNames[7])) {
			nLangueId = 10;
		} else if (oLocale.equals(Locale.GERMAN)) {
			nLangueId = 7;
		} else if (oLocale.equals(Locale.ITALIAN)) {
			nLangueId = 16;
		} else if (oLocale.equals(Locale.JAPANESE)) {
			nLangueId = 17;
		} else if (oLocale.getLanguage().equals(lookupNames[23])) {
			nLangueId = 22;
		} else if (oLocale.equals(Locale.TRADITIONAL_CHINESE) || oLocale.equals(Locale.SIMPLIFIED_CHINESE)) {
			// Only the two Chinese constants match exactly and both yield 4; getLocaleById tells
			// them apart with minor 1 for TRADITIONAL_CHINESE, but that distinction is not
			// returned here because only the code is.
			nLangueId = 4;
		} else if (oLocale.getLanguage().equals(lookupNames[40])) {
			nLangueId = 1;
		} else if (oLocale.getLanguage().equals(lookupNames[15])) {
			nLangueId = 2;
		} else if (oLocale.equals(Locale.KOREAN)) {
			nLangueId = 18;
		} else if (oLocale.getLanguage().equals(lookupNames[8]) || oLocale.getLanguage().equals(lookupNames[18])) {
			nLangueId = 26;
		} else if (oLocale.getLanguage().equals(lookupNames[27])) {
			nLangueId = 6;
		} else if (oLocale.getLanguage().equals(lookupNames[26])) {
			nLangueId = 37;
		} else if (oLocale.getLanguage().equals(lookupNames[35])) {
			nLangueId = 11;
		} else if (oLocale.getLanguage().equals(lookupNames[30])) {
			nLangueId = 8;
		} else if (oLocale.getLanguage().equals(lookupNames[34])) {
			nLangueId = 13;
		} else if (oLocale.getLanguage().equals(lookupNames[29])) {
			nLangueId = 14;
		} else if (oLocale.getLanguage().equals(lookupNames[2])) {
			nLangueId = 15;
		} else if (oLocale.getLanguage().equals(lookupNames[6])) {
			nLangueId = 38;
		} else if (oLocale.getLanguage().equals(lookupNames[16])) {
			nLangueId = 39;
		} else if (oLocale.getLanguage().equals(lookupNames[22])) {
			nLangueId = 19;
		} else if (oLocale.getLanguage().equals(lookupNames[38])) {
			nLangueId = 20;
		} else if (oLocale.getLanguage().equals(lookupNames[19])) {
			nLangueId = 21;
		} else if (oLocale.getLanguage().equals(lookupNames[25])) {
			nLangueId = 24;
		} else if (oLocale.getLanguage().equals(lookupNames[5])) {
			nLangueId = 25;
		} else if (oLocale.getLanguage().equals(lookupNames[31])) {
			nLangueId = 27;
		} else if (oLocale.getLanguage().equals(lookupNames[14])) {
			nLangueId = 36;
		} else if (oLocale.getLanguage().equals(lookupNames[1])) {
			nLangueId = 29;
		} else if (oLocale.getLanguage().equals(lookupNames[37])) {
			nLangueId = 5;
		} else if (oLocale.getLanguage().equals(lookupNames[36])) {
			nLangueId = 30;
		} else if (oLocale.getLanguage().equals(lookupNames[0])) {
			nLangueId = 31;
		} else if (oLocale.getLanguage().equals(lookupNames[28])) {
			nLangueId = 42;
		} else if (oLocale.getLanguage().equals(lookupNames[21])) {
			nLangueId = 35;
		} else if (oLocale.getLanguage().equals(lookupNames[33])) {
			nLangueId = 47;
		} else if (oLocale.getLanguage().equals(lookupNames[4])) {
			nLangueId = 54;
		} else if (oLocale.getLanguage().equals(lookupNames[39])) {
			nLangueId = 69;
		} else if (oLocale.getLanguage().equals(lookupNames[3])) {
			nLangueId = 3;
		} else if (oLocale.getLanguage().equals(lookupNames[12])) {
			nLangueId = 33;
		} else if (oLocale.getLanguage().equals(lookupNames[10])) {
			nLangueId = 70;
		} else if (oLocale.getLanguage().equals(lookupNames[7])) {
			nLangueId = 89;
		} else if (oLocale.getLanguage().equals(lookupNames[20])) {
			nLangueId = 57;
		} else if (oLocale.getLanguage().equals(lookupNames[32])) {
			nLangueId = 28;
		} else if (oLocale.getLanguage().equals(lookupNames[13])) {
			nLangueId = 34;
		} else if (oLocale.getLanguage().equals(lookupNames[11])) {
			nLangueId = 43;
		} else if (oLocale.getLanguage().equals(lookupNames[9])) {
			nLangueId = 55;
		} else if (oLocale.getLanguage().equals(lookupNames[17])) {
			nLangueId = 67;
		}

		return nLangueId;
	}

	/**
	 * Permet de récupérer le charset courant.
	 * 
	 * @return Charset courant
	 */
	public final static String getCharsetName() {
		// Returns whatever setCharsetName last stored, or the JVM default name captured at class
		// load if it was never called.
		return currentCharset;
	}

	/**
	 * Retourne le locale correspondant à Windev
	 * 
	 * @param nLangueId
	 *          Code langue Windev
	 * @param minor
	 *          Variante de la langue
	 * @return Locale correspondant au code Windev
	 */
	public static Locale getLocaleById(int nLangueId, int minor) {
		Locale oLocale;

		// Each case either uses a Locale constant or builds a Locale from a language entry and a
		// country entry of lookupNames; for most codes the result maps back to the same code
		// through getLanguageId, e.g. 12 with minor 3 gives CANADA_FRENCH, which getLanguageId
		// turns back into 12. Codes such as 23, 32, 40, 41 and 44 to 46 are not listed and take
		// the default branch.
		switch (nLangueId)
		{
			case 1:
				oLocale = new Locale(lookupNames[40], lookupNames[97]);
				break;
			case 2:
				oLocale = new Locale(lookupNames[15], lookupNames[68]);
				break;
			case 3:
				oLocale = new Locale(lookupNames[3], lookupNames[91]);
				break;
			case 4:
				// minor chooses between locales only for codes 4, 9, 12, 22 and 26; any other
				// minor value for those codes takes the else branch, and for all other codes minor
				// is ignored. The same minor tests appear in getCharsetIdForLocale and
				// getCharsetLabel, so changing one needs the others changed to match.
				if (minor == 1) {
					oLocale = Locale.TRADITIONAL_CHINESE;
				} else
				{
					oLocale = Locale.SIMPLIFIED_CHINESE;
				}
				break;
			case 5:
				oLocale = new Locale(lookupNames[37], lookupNames[61]);
				break;
			case 6:
				oLocale = new Locale(lookupNames[27], lookupNames[79]);
				break;
			case 7:
				oLocale = Locale.GERMAN;
				break;
			case 8:
				oLocale = new Locale(lookupNames[30], lookupNames[92]);
				break;
			case 9:
				// For code 9, minor 1 gives Locale.US, minors 3 and 6 both build the same locale
				// from entries 63 and 24, and any other minor gives Locale.UK.
				if (minor == 1) {
					oLocale = Locale.US;
				} else if (minor == 3) {
					oLocale = new Locale(lookupNames[63], lookupNames[24]);
				} else if (minor == 6) {
					oLocale = new Locale(lookupNames[63], lookupNames[24]);
				} else {
					oLocale = Locale.UK;
				}
				break;
			case 10:
				oLocale = new Locale(lookupNames[7], lookupNames[91]);
				break;
			case 11:
				oLocale = new Locale(lookupNames[35], lookupNames[66]);
				break;
			case 12: {
				if (minor == 3) {
					oLocale = Locale.CANADA_FRENCH;
				} else {
					oLocale = Locale.FRENCH;
				}
				break;
			}
			case 13:
				oLocale = new Locale(lookupNames[34], lookupNames[73]);
				break;
			case 14:
				oLocale = new Locale(lookupNames[29], lookupNames[57]);
				break;
			case 15:
				oLocale = new Locale(lookupNames[2], lookupNames[95]);
				break;
			case 16:
				oLocale = Locale.ITALIAN;
				break;
			case 17:
				oLocale = Locale.JAPANESE;
				break;
			case 18:
				oLocale = Locale.KOREAN;
				break;
			case 19:
				oLocale = new Locale(lookupNames[22], lookupNames[60]);
				break;
			case 20:
				oLocale = new Locale(lookupNames[38], lookupNames[93]);
				break;
			case 21:
				oLocale = new Locale(lookupNames[19], lookupNames[94]);
				break;
			case 22:
				if (minor == 1) {
					oLocale = new Locale(lookupNames[23], lookupNames[69]);
				} else
				{
					oLocale = new Locale(lookupNames[23], lookupNames[87]);
				}
				break;
			case 24:
				oLocale = new Locale(lookupNames[25], lookupNames[96]);
				break;
			case 25:
				oLocale = new Locale(lookupNames[5], lookupNames[59]);
				break;
			case 26:
				if (minor == 2 || minor == 3) {
					oLocale = new Locale(lookupNames[8], lookupNames[75]);
				} else {
					oLocale = new Locale(lookupNames[18], lookupNames[82]);
				}
				break;
			case 27:
				oLocale = new Locale(lookupNames[31], lookupNames[84]);
				break;
			case 28:
				oLocale = new Locale(lookupNames[32], lookupNames[74]);
				break;
			case 29:
				oLocale = new Locale(lookupNames[1], lookupNames[78]);
				break;
			case 30:
				oLocale = new Locale(lookupNames[36], lookupNames[81]);
				break;
			case 31:
				oLocale = new Locale(lookupNames[0], lookupNames[85]);
				break;
			case 33:
				oLocale = new Locale(lookupNames[12], lookupNames[86]);
				break;
			case 34:
				oLocale = new Locale(lookupNames[13], lookupNames[76]);
				break;
			case 35:
				oLocale = new Locale(lookupNames[21], lookupNames[70]);
				break;
			case 36:
				oLocale = new Locale(lookupNames[14], lookupNames[67]);
				break;
			case 37:
				oLocale = new Locale(lookupNames[26], lookupNames[62]);
				break;
			case 38:
				oLocale = new Locale(lookupNames[6], lookupNames[88]);
				break;
			case 39:
				oLocale = new Locale(lookupNames[16], lookupNames[83]);
				break;
			case 42:
				oLocale = new Locale(lookupNames[28], lookupNames[65]);
				break;
			case 43:
				oLocale = new Locale(lookupNames[11], lookupNames[64]);
				break;
			case 47:
				oLocale = new Locale(lookupNames[33], lookupNames[77]);
				break;
			case 54:
				oLocale = new Locale(lookupNames[4], lookupNames[90]);
				break;
			case 55:
				oLocale = new Locale(lookupNames[9], lookupNames[58]);
				break;
			case 57:
				oLocale = new Locale(lookupNames[20], lookupNames[89]);
				break;
			case 67:
				oLocale = new Locale(lookupNames[17], lookupNames[72]);
				break;
			case 69:
				oLocale = new Locale(lookupNames[39], lookupNames[80]);
				break;
			case 70:
				oLocale = new Locale(lookupNames[10], lookupNames[76]);
				break;
			case 89:
				oLocale = new Locale(lookupNames[7], lookupNames[91]);
				break;
			default:
				// Unknown codes are logged as entry 71 followed by the number, then fall back to
				// Locale.UK rather than null, so this method never returns null.
				Logger.log(lookupNames[71] + nLangueId);
				oLocale = Locale.UK;
				break;
		}
		return oLocale;
	}

	/**
	 * Permet de modifier le charset courant.
	 * 
	 * @param sCharsetName
	 *          Nouveau charset à utiliser.
	 * @throws fr.pcsoft.wdjava.framework.exception.WDException
	 *           Si le charset spécifié n'est pas supporté
	 */
	public final static void setCharsetName(String sCharsetName) throws fr.pcsoft.wdjava.framework.exception.WDException {
		try
		{
			// Charset.isSupported throws IllegalCharsetNameException for a syntactically illegal
			// name and IllegalArgumentException for null; neither is a WDException, so both escape
			// unwrapped and leave currentCharset unchanged. A legal but unsupported name takes the
			// WDException path, with a message formatted from entry 56.
			if (!Charset.isSupported(sCharsetName)) {
				// Charset non supporté
				throw new fr.pcsoft.wdjava.framework.exception.WDException(WDMSG.formatMessage(lookupNames[56]));
			}

		} catch (fr.pcsoft.wdjava.framework.exception.WDException e)
		{
			throw e;
		}
		// Reached only after validation succeeded, so currentCharset only ever holds a name the
		// running JVM supports, or the initial default.
		currentCharset = sCharsetName;
	}

	/**
	 * Maps an identifier to a numeric code page drawn from the same set that getCodePageForName
	 * produces and getCharsetNameForCode accepts, with many identifiers sharing one code. Its case
	 * values include 57, 69, 70 and 89, which getLanguageId returns but getCharsetIdForLocale
	 * never does, since its results stay within 1 to 50.
	 */
	public static int getCodePageForId(int nCharsetId) {
		int cpi;
		switch (nCharsetId)
		{
			case 1:
				cpi = 178;
				break;
			case 2:
			case 25:
			case 34:
				cpi = 204;
				break;
			case 4:
				cpi = 134;
				break;
			case 5:
			case 14:
			case 21:
			case 24:
			case 26:
			case 27:
			case 28:
			case 35:
			case 36:
			case 43:
			case 47:
			case 55:
			case 67:
				cpi = 238;
				break;
			case 8:
				cpi = 161;
				break;
			case 13:
				cpi = 177;
				break;
			case 17:
				cpi = 128;
				break;
			case 18:
				cpi = 129;
				break;
			case 30:
				cpi = 222;
				break;
			case 31:
				cpi = 162;
				break;
			case 37:
			case 38:
			case 39:
				cpi = 186;
				break;
			case 42:
				cpi = 163;
				break;
			case 57:
			case 69:
			case 70:
			case 89:
				// These four identifiers share 65001, which getCharsetNameForCode maps to entry
				// 55.
				cpi = 65001;
				break;
			default:
				// Unlisted identifiers give 0, and getCharsetNameForCode turns 0 into entry 54,
				// not into the JVM default name.
				cpi = 0;
				break;
		}

		return cpi;
	}

	/**
	 * Maps a language code and minor to a charset id between 1 and 50, using the same minor rules
	 * as getLocaleById, and getLocaleIdForCharset undoes it. For example 9 with minor 6 gives 30,
	 * and getLocaleIdForCharset(30) gives 9 again, although the minor cannot be recovered.
	 * Unlisted codes such as 28, 32 or 34 give 0.
	 */
	public static int getCharsetIdForLocale(int nLocaleId, int minor) {
		int cidi;
		switch (nLocaleId)
		{
			case 1:
				cidi = 19;
				break;
			case 2:
				cidi = 21;
				break;
			case 3:
				cidi = 45;
				break;
			case 4:
				if (minor == 1) {
					cidi = 22;
				} else
				{
					cidi = 23;
				}
				break;
			case 5:
				cidi = 18;
				break;
			case 6:
				cidi = 6;
				break;
			case 7:
				cidi = 1;
				break;
			case 8:
				cidi = 27;
				break;
			case 9:
				// Code 9 is the only one with four outcomes: minor 1 gives 2, minor 3 gives 4,
				// minor 6 gives 30, and any other minor gives 3.
				if (minor == 1) {
					cidi = 2;
				} else if (minor == 3) {
					cidi = 4;
				} else if (minor == 6) {
					cidi = 30;
				} else {
					cidi = 3;
				}
				break;
			case 10:
				cidi = 7;
				break;
			case 11:
				cidi = 8;
				break;
			case 12:
				if (minor == 3) {
					cidi = 9;
				} else {
					cidi = 5;
				}
				break;
			case 13:
				cidi = 28;
				break;
			case 14:
				cidi = 29;
				break;
			case 15:
				cidi = 10;
				break;
			case 16:
				cidi = 11;
				break;
			case 17:
				cidi = 31;
				break;
			case 18:
				cidi = 24;
				break;
			case 19:
				cidi = 12;
				break;
			case 20:
				cidi = 13;
				break;
			case 21:
				cidi = 34;
				break;
			case 22:
				if (minor == 1) {
					cidi = 15;
				} else
				{
					cidi = 14;
				}
				break;
			case 24:
				cidi = 35;
				break;
			case 25:
				cidi = 16;
				break;
			case 26:
				if (minor == 2 || minor == 3) {
					cidi = 36;
				} else
				{
					cidi = 25;
				}
				break;
			case 27:
				cidi = 37;
				break;
			case 29:
				cidi = 17;
				break;
			case 30:
				cidi = 39;
				break;
			case 31:
				cidi = 40;
				break;
			case 33:
				cidi = 46;
				break;
			case 35:
				cidi = 44;
				break;
			case 36:
				cidi = 38;
				break;
			case 37:
				cidi = 26;
				break;
			case 38:
				cidi = 32;
				break;
			case 39:
				cidi = 33;
				break;
			case 42:
				cidi = 41;
				break;
			case 47:
				cidi = 47;
				break;
			case 54:
				cidi = 42;
				break;
			case 57:
				cidi = 50;
				break;
			case 69:
				cidi = 43;
				break;
			case 70:
				cidi = 48;
				break;
			case 89:
				cidi = 49;
				break;
			default:
				cidi = 0;
				break;
		}
		return cidi;
	}

	/**
	 * Compares case-insensitively against fixed entries and returns the code page that
	 * getCharsetNameForCode maps back to the same entry; for example the name in entry 42 gives
	 * 178, and 178 gives entry 42 again. A null name throws NullPointerException at the first
	 * comparison.
	 */
	public final static int getCodePageForName(String sCharsetName) {
		int charsetCode;
		if (sCharsetName.equalsIgnoreCase(lookupNames[54])) {
			charsetCode = 0;
		} else if (sCharsetName.equalsIgnoreCase(lookupNames[42])) {
			charsetCode = 178;
		} else if (sCharsetName.equalsIgnoreCase(lookupNames[46])) {
			charsetCode = 186;
		} else if (sCharsetName.equalsIgnoreCase(lookupNames[48])) {
			charsetCode = 134;
		} else if (sCharsetName.equalsIgnoreCase(lookupNames[44])) {
			charsetCode = 136;
		} else if (sCharsetName.equalsIgnoreCase(lookupNames[43])) {
			charsetCode = 129;
		} else if (sCharsetName.equalsIgnoreCase(lookupNames[45])) {
			charsetCode = 238;
		} else if (sCharsetName.equalsIgnoreCase(lookupNames[41])) {
			charsetCode = 161;
		} else if (sCharsetName.equalsIgnoreCase(lookupNames[49])) {
			charsetCode = 177;
		} else if (sCharsetName.equalsIgnoreCase(lookupNames[50])) {
			charsetCode = 128;
		} else if (sCharsetName.equalsIgnoreCase(lookupNames[55])) {
			charsetCode = 65001;
		} else if (sCharsetName.equalsIgnoreCase(lookupNames[51])) {
			charsetCode = 204;
		} else if (sCharsetName.equalsIgnoreCase(lookupNames[52])) {
			charsetCode = 222;
		} else if (sCharsetName.equalsIgnoreCase(lookupNames[47])) {
			charsetCode = 162;
		} else if (sCharsetName.equalsIgnoreCase(lookupNames[53])) {
			charsetCode = 163;
		} else {
			// Unrecognised names give 127, for which getCharsetNameForCode has no case, so the
			// round trip of an unknown name ends at the JVM default charset name.
			charsetCode = 127;
		}
		return charsetCode;
	}

	/**
	 * Reverses getCharsetIdForLocale: for every id that method returns, this yields the language
	 * code it came from, e.g. 19 gives 1 because getCharsetIdForLocale(1, any minor) is 19. Ids
	 * produced for different minors of one code collapse back to that code: 2, 3, 4 and 30 to 9; 5
	 * and 9 to 12; 14 and 15 to 22; 22 and 23 to 4; 25 and 36 to 26.
	 */
	public final static int getLocaleIdForCharset(int nCharsetId) {
		// The 9 set here is what ids 2, 3, 4 and 30 return, because their shared case only breaks;
		// every other listed case overwrites it, and the default replaces it with 0 for unknown
		// ids.
		int LocaleCode = 9;
		switch (nCharsetId)
		{
			case 1:
				LocaleCode = 7;
				break;
			case 2:
			case 3:
			case 4:
			case 30:
				break;
			case 5:
				LocaleCode = 12;
				break;
			case 6:
				LocaleCode = 6;
				break;
			case 7:
				LocaleCode = 10;
				break;
			case 8:
				LocaleCode = 11;
				break;
			case 9:
				LocaleCode = 12;
				break;
			case 10:
				LocaleCode = 15;
				break;
			case 11:
				LocaleCode = 16;
				break;
			case 12:
				LocaleCode = 19;
				break;
			case 13:
				LocaleCode = 20;
				break;
			case 14:
				LocaleCode = 22;
				break;
			case 15:
				LocaleCode = 22;
				break;
			case 16:
				LocaleCode = 25;
				break;
			case 17:
				LocaleCode = 29;
				break;
			case 18:
				LocaleCode = 5;
				break;
			case 19:
				LocaleCode = 1;
				break;
			// getCharsetIdForLocale never produces 20, yet this id still maps to 26, like 25 and
			// 36.
			case 20:
				LocaleCode = 26;
				break;
			case 21:
				LocaleCode = 2;
				break;
			case 22:
				LocaleCode = 4;
				break;
			case 23:
				LocaleCode = 4;
				break;
			case 24:
				LocaleCode = 18;
				break;
			case 25:
				LocaleCode = 26;
				break;
			case 26:
				LocaleCode = 37;
				break;
			case 27:
				LocaleCode = 8;
				break;
			case 28:
				LocaleCode = 13;
				break;
			case 29:
				LocaleCode = 14;
				break;
			case 31:
				LocaleCode = 17;
				break;
			case 32:
				LocaleCode = 38;
				break;
			case 33:
				LocaleCode = 39;
				break;
			case 34:
				LocaleCode = 21;
				break;
			case 35:
				LocaleCode = 24;
				break;
			case 36:
				LocaleCode = 26;
				break;
			case 37:
				LocaleCode = 27;
				break;
			case 38:
				LocaleCode = 36;
				break;
			case 39:
				LocaleCode = 30;
				break;
			case 40:
				LocaleCode = 31;
				break;
			case 41:
				LocaleCode = 42;
				break;
			case 42:
				LocaleCode = 54;
				break;
			case 43:
				LocaleCode = 69;
				break;
			case 44:
				LocaleCode = 35;
				break;
			case 45:
				LocaleCode = 3;
				break;
			case 46:
				LocaleCode = 33;
				break;
			case 47:
				LocaleCode = 47;
				break;
			case 48:
				LocaleCode = 70;
				break;
			case 49:
				LocaleCode = 89;
				break;
			case 50:
				LocaleCode = 57;
				break;
			default:
				LocaleCode = 0;
				break;
		}
		return LocaleCode;
	}

	/**
	 * Retourne le libellé correspondant au code langue.
	 * 
	 * @param nCharsetId
	 *          Code langue
	 * @param minor
	 *          Variante de la langue
	 * @return Libellé correspondant, chaîne vide si le code n'est pas reconnu
	 */
	public final static String getCharsetLabel(int nCharsetId, int minor) {
		// Picks a message key from entries 98 to 144 and looks the label up through
		// WDMSG.getMessage, following the same code and minor rules as getLocaleById. Codes 28,
		// 34, 35, 43, 47, 55 and 67, which getLocaleById handles, have no case here and so get the
		// empty string.
		String charsetLibelle;
		switch (nCharsetId)
		{
			case 1:
				charsetLibelle = WDMSG.getMessage(lookupNames[136]);
				break;
			case 2:
				charsetLibelle = WDMSG.getMessage(lookupNames[133]);
				break;
			case 3:
				charsetLibelle = WDMSG.getMessage(lookupNames[117]);
				break;
			case 4:
				if (minor == 1) {
					charsetLibelle = WDMSG.getMessage(lookupNames[134]);
				} else
				{
					charsetLibelle = WDMSG.getMessage(lookupNames[125]);
				}
				break;
			case 5:
				charsetLibelle = WDMSG.getMessage(lookupNames[139]);
				break;
			case 6:
				charsetLibelle = WDMSG.getMessage(lookupNames[113]);
				break;
			case 7:
				charsetLibelle = WDMSG.getMessage(lookupNames[132]);
				break;
			case 8:
				charsetLibelle = WDMSG.getMessage(lookupNames[123]);
				break;
			case 9:
				if (minor == 1) {
					charsetLibelle = WDMSG.getMessage(lookupNames[112]);
				} else if (minor == 3) {
					charsetLibelle = WDMSG.getMessage(lookupNames[107]);
				} else if (minor == 6) {
					charsetLibelle = WDMSG.getMessage(lookupNames[108]);
				} else
				{
					charsetLibelle = WDMSG.getMessage(lookupNames[118]);
				}
				break;
			case 10:
				charsetLibelle = WDMSG.getMessage(lookupNames[114]);
				break;
			case 11:
				charsetLibelle = WDMSG.getMessage(lookupNames[138]);
				break;
			case 12:
				if (minor == 3) {
					charsetLibelle = WDMSG.getMessage(lookupNames[135]);
				} else
				{
					charsetLibelle = WDMSG.getMessage(lookupNames[142]);
				}
				break;
			case 13:
				charsetLibelle = WDMSG.getMessage(lookupNames[109]);
				break;
			case 14:
				charsetLibelle = WDMSG.getMessage(lookupNames[100]);
				break;
			case 15:
				charsetLibelle = WDMSG.getMessage(lookupNames[126]);
				break;
			case 16:
				charsetLibelle = WDMSG.getMessage(lookupNames[98]);
				break;
			case 17:
				charsetLibelle = WDMSG.getMessage(lookupNames[110]);
				break;
			case 18:
				charsetLibelle = WDMSG.getMessage(lookupNames[137]);
				break;
			case 19:
				charsetLibelle = WDMSG.getMessage(lookupNames[121]);
				break;
			case 20:
				charsetLibelle = WDMSG.getMessage(lookupNames[141]);
				break;
			case 21:
				charsetLibelle = WDMSG.getMessage(lookupNames[120]);
				break;
			case 22:
				if (minor == 1) {
					charsetLibelle = WDMSG.getMessage(lookupNames[131]);
				} else
				{
					charsetLibelle = WDMSG.getMessage(lookupNames[122]);
				}
				break;
			case 24:
				charsetLibelle = WDMSG.getMessage(lookupNames[127]);
				break;
			case 25:
				charsetLibelle = WDMSG.getMessage(lookupNames[130]);
				break;
			case 26:
				if (minor == 2 || minor == 3) {
					charsetLibelle = WDMSG.getMessage(lookupNames[106]);
				} else
				{
					charsetLibelle = WDMSG.getMessage(lookupNames[102]);
				}
				break;
			case 27:
				charsetLibelle = WDMSG.getMessage(lookupNames[124]);
				break;
			case 29:
				charsetLibelle = WDMSG.getMessage(lookupNames[99]);
				break;
			case 30:
				charsetLibelle = WDMSG.getMessage(lookupNames[129]);
				break;
			case 31:
				charsetLibelle = WDMSG.getMessage(lookupNames[111]);
				break;
			case 33:
				charsetLibelle = WDMSG.getMessage(lookupNames[143]);
				break;
			case 36:
				charsetLibelle = WDMSG.getMessage(lookupNames[104]);
				break;
			case 37:
				charsetLibelle = WDMSG.getMessage(lookupNames[116]);
				break;
			case 38:
				charsetLibelle = WDMSG.getMessage(lookupNames[140]);
				break;
			case 39:
				charsetLibelle = WDMSG.getMessage(lookupNames[105]);
				break;
			case 42:
				charsetLibelle = WDMSG.getMessage(lookupNames[101]);
				break;
			case 54:
				charsetLibelle = WDMSG.getMessage(lookupNames[103]);
				break;
			case 57:
				charsetLibelle = WDMSG.getMessage(lookupNames[115]);
				break;
			case 69:
				charsetLibelle = WDMSG.getMessage(lookupNames[144]);
				break;
			case 70:
				charsetLibelle = WDMSG.getMessage(lookupNames[128]);
				break;
			case 89:
				charsetLibelle = WDMSG.getMessage(lookupNames[119]);
				break;
			default:
				charsetLibelle = "";
				break;
		}
		return charsetLibelle;
	}

	/**
	 * Inverse of getCodePageForName over the same entries. Two codes behave differently: 255
	 * returns currentCharset, so its result follows the last setCharsetName call, and any unlisted
	 * code, including the 127 fallback of getCodePageForName, returns the JVM default charset name
	 * read at call time.
	 */
	public final static String getCharsetNameForCode(int cpi) {
		String sCharsetIdentifier;
		// Correspondance entre le code et le nom du charset
		switch (cpi)
		{
			case 0:
				sCharsetIdentifier = lookupNames[54];
				break;
			case 128:
				sCharsetIdentifier = lookupNames[50];
				break;
			case 129:
				sCharsetIdentifier = lookupNames[43];
				break;
			case 134:
				sCharsetIdentifier = lookupNames[48];
				break;
			case 136:
				sCharsetIdentifier = lookupNames[44];
				break;
			case 161:
				sCharsetIdentifier = lookupNames[41];
				break;
			case 162:
				sCharsetIdentifier = lookupNames[47];
				break;
			case 163:
				sCharsetIdentifier = lookupNames[53];
				break;
			case 177:
				sCharsetIdentifier = lookupNames[49];
				break;
			case 178:
				sCharsetIdentifier = lookupNames[42];
				break;
			case 186:
				sCharsetIdentifier = lookupNames[46];
				break;
			case 204:
				sCharsetIdentifier = lookupNames[51];
				break;
			case 222:
				sCharsetIdentifier = lookupNames[52];
				break;
			case 238:
				sCharsetIdentifier = lookupNames[45];
				break;
			case 255:
				sCharsetIdentifier = currentCharset;
				break;
			case 65001:
				sCharsetIdentifier = lookupNames[55];
				break;
			default:
				sCharsetIdentifier = Charset.defaultCharset().name();
				break;
		}
		return sCharsetIdentifier;
	}

	// Déchiffre une chaîne par un XOR avec une clé cyclique de 5 caractères
	private static String decrypt(char[] tab) {
		// Works in place: each char is XORed with a key chosen by its position modulo 5, so the
		// caller's array is altered and then wrapped as the result. Because XOR undoes itself,
		// running the same loop twice over an array restores its original content.
		int nbCar = tab.length;
		for (int i = 0; nbCar > i; i++)
		{
			int indice;
			char car = tab[i];
			// For example position 7 leaves remainder 2 and is XORed with 102, while positions 0,
			// 5 and 10 all leave remainder 0 and use 2.
			int reste = i % 5;

			switch (reste)
			{
			case 0:
				indice = 2;
				break;
			case 1:
				indice = 103;
				break;
			case 2:
				indice = 102;
				break;
			case 3:
				indice = 67;
				break;
			default:
				indice = 84;
			}
			// All five keys are below 128, so only the low seven bits of each char can change, and
			// the cast back to char loses nothing.
			car ^= (char) indice;
			tab[i] = car;
		}

		String retour = new String(tab);
		// Interning means equal entries in lookupNames share a single String instance; an empty
		// array yields the empty string.
		return retour.intern();
	}

	/**
	 * Splits the literal into a fresh char array for decrypt. A one-character literal is XORed
	 * with 'T' first, so combined with decrypt's key 2 for position 0 that char is XORed twice,
	 * while empty and longer literals pass through unchanged.
	 */
	private static char[] toDecryptArray(String valeur) {
		char[] tab = valeur.toCharArray();
		if (tab.length == 1) {
			tab[0] = (char)(tab[0] ^ 'T');
		}
		return tab;
	}

	
}
