/*
 * Holds one input mask for a text field and uses it to filter and check text as it is typed.
 * setMask turns a mask number from 0 to 63 into a set of fields: a primary filter for each typed
 * fragment, a secondary filter for the last-input pass, a whole-text validation pattern, a
 * per-string pattern, a length limit and an error message. All of these fields are cleared before
 * each setup. formatTextWithFlags handles every edit: it either runs the secondary filter alone,
 * or filters the fragment, splices it into the displayed text and returns BAD_FORMAT when the
 * result fails the validation pattern. Every regex and message argument comes from strings built
 * once at class loading through prepareChars and decode, and the static matchPositions array is
 * shared by all instances.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.regex.Pattern;

/**
 * Class contrôlant l'utilisation des masques sur les champs (Saisie & affichage).
 */

public class MaskController implements TextInputController {

	/**
	 * Mask numbers run without gaps from 0 to 63; setMask maps any value below MASQUE_VIDE or at
	 * or above MASQUE_UNDEF to MASQUE_VIDE, so a new mask needs a number below MASQUE_UNDEF, and
	 * MASQUE_UNDEF must move up with it.
	 */
	public static final int         MASQUE_VIDE                     = 0;

	public static final int         MASQUE_DEBUT_MAJUSCULE          = 1;
	
	public static final int         MASQUE_MAJUSCULE                = 2;
	public static final int         MASQUE_MINUSCULE                = 3;
	public static final int         MASQUE_LETTRE                   = 4;
	public static final int         MASQUE_CHIFFRE                  = 5;
	public static final int         MASQUE_LETTRE_CHIFFRE           = 6;
	public static final int         MASQUE_LETTRE_MAJUSCULE         = 7;
	public static final int         MASQUE_LETTRE_CHIFFRE_MAJUSCULE = 8;
	public static final int         MASQUE_TELEPHONE                = 9;
	public static final int         MASQUE_NOM_FICHIER              = 10;
	public static final int         MASQUE_INSEE                    = 11;
	public static final int         MASQUE_INSEE_CLE                = 12;

	public static final int         MASQUE_LETTRE_LETTRE_CHIFFRE    = 13;

	public static final int         MASQUE_LETTRE_MAJUSCULE_CHIFFRE = 14;
	public static final int         MASQUE_NOMBRE                   = 15;

	public static final int         MASQUE_NOM_FICHIER_SANS_CHEMIN  = 16;
	public static final int         MASQUE_MAIL                     = 17;

	public static final int         MASQUE_MAJUSCULE_SANS_ACCENT    = 18;

	public static final int         MASQUE_PATRONYME                = 19;

	public static final int         MASQUE_PATRONYME_MAJUSCULE      = 20;
	public static final int         MASQUE_TELEPHONE_FR             = 21;

	public static final int         MASQUE_ADRESSE_IP               = 22;
	public static final int         MASQUE_ADRESSE_IP_V6            = 23;

	public static final int         MASQUE_NUM_SIREN                = 24;
	public static final int         MASQUE_NUM_SIRET                = 25;
	public static final int         MASQUE_ADRESSE_MAC              = 26;
	public static final int         MASQUE_ADRESSE_EMAIL_RFC2822    = 27;
	public static final int         MASQUE_NOMBRE_ROMAIN            = 28;
	public static final int         MASQUE_CODE_POSTAL_FR           = 29;
	public static final int         MASQUE_COMPTE_BANCAIRE          = 30;
	public static final int         MASQUE_CARTE_VISA               = 31;
	public static final int         MASQUE_CARTE_AM_EXP             = 32;

	public static final int         MASQUE_NUM_SECU_UK              = 33;
	public static final int         MASQUE_NUM_SECU_US              = 34;
	public static final int         MASQUE_NUM_SECU_CANADA          = 35;
	public static final int         MASQUE_NUM_SECU_AUSTRALIE       = 36;
	public static final int         MASQUE_NUM_SECU_BELGIQUE        = 37;
	public static final int         MASQUE_NUM_SECU_ESPAGNE         = 38;
	public static final int         MASQUE_NUM_SECU_GRECE           = 39;
	public static final int         MASQUE_NUM_SECU_ITALIE          = 40;
	public static final int         MASQUE_NUM_SECU_PAYS_BAS        = 41;
	public static final int         MASQUE_NUM_SECU_SINGAPOUR       = 42;
	public static final int         MASQUE_NUM_SECU_BRESIL          = 43;

	public static final int         MASQUE_ISBN_10                  = 44;
	public static final int         MASQUE_CODE_POSTAL_ALL          = 45;
	public static final int         MASQUE_CODE_POSTAL_AUT          = 46;
	public static final int         MASQUE_CODE_POSTAL_AUS          = 47;
	public static final int         MASQUE_CODE_POSTAL_BEL          = 48;
	public static final int         MASQUE_CODE_POSTAL_CAN          = 49;
	public static final int         MASQUE_CODE_POSTAL_PB           = 50;
	public static final int         MASQUE_CODE_POSTAL_ITA          = 51;

	public static final int         MASQUE_CODE_POSTAL_ESP          = 52;
	public static final int         MASQUE_CODE_POSTAL_UK           = 53;
	public static final int         MASQUE_CODE_POSTAL_US           = 54;
	public static final int         MASQUE_CODE_POSTAL_BRE          = 55;
	public static final int         MASQUE_CODE_POSTAL_GRE          = 56;
	public static final int         MASQUE_CODE_POSTAL_POR          = 57;

	public static final int         MASQUE_CODE_POSTAL_SING         = 58;
	public static final int         MASQUE_CODE_POSTAL_SUI          = 59;

	public static final int         MASQUE_ISBN_13                  = 60;
	public static final int         MASQUE_RIB                      = 61;
	public static final int         MASQUE_MAIL_MULTIPLE            = 62;
	public static final int         MASQUE_ADRESSE_EMAIL_RFC2822_MULT = 63; // MAIL_MULTIPLE_RFC2822

	// Let it be last element
	public static final int         MASQUE_UNDEF                    = 64;

	/**
	 * Constante indiquant un pattern de validation incompatible.
	 */
	public static final String BAD_FORMAT = decode(prepareChars(""));
	
	/**
	 * Static, so every instance reads and writes the same two slots: slot 0 is returned by
	 * getMaxLength and slot 1 by getCursorPosition; formatTextWithFlags sets both to -1 at the
	 * start of each call, and this class writes no other value into them.
	 */
	static int matchPositions[] = { -1, -1 };

	/**
	 * Current mask number, kept within 0..63 by setMask; reset leaves it unchanged.
	 */
	private int    maskType = MASQUE_VIDE;
	
	/**
	 * Whole-text pattern checked with matches() against the spliced text in formatTextWithFlags
	 * and in matchesFormat; null turns both checks off.
	 */
	private Pattern validPattern = null;
	/**
	 * Primary filter applied to each typed fragment before validation; null means the fragment
	 * passes through unchanged.
	 */
	private TextFilter filter = null;
	/**
	 * Length to which the spliced text is cut before validation; -1 (and 0) skip the cut, and
	 * Integer.MAX_VALUE never triggers it.
	 */
	private int maxLength = -1;
	/**
	 * Read only by matchesPattern, which returns true while this is null.
	 */
	private Pattern charPattern = null;
	/**
	 * Run only on the last-input pass through applyFilters; for several masks it is the very same
	 * instance as filter.
	 */
	private TextFilter secondaryFilter = null;
	/**
	 * Message for the current mask: empty after setMask for masks that set none, and null after
	 * reset.
	 */
	private String errorMessage = "";
	
	/**
	 * Text as received by the last applyFilters call that had a secondary filter; cleared to null
	 * at the start of every formatTextWithFlags call.
	 */
	private String lastInput = null;

	private static final char   SEPARATOR_DOT           = '.';
	private static final String RESERVED_TEXT           = decode(prepareChars(""));
	private static final String SPARE_TEXT              = decode(prepareChars(""));
	private static final String EXTRA_TEXT              = decode(prepareChars(""));
	private static final String OTHER_TEXT              = decode(prepareChars(""));
	private static final String ALT_TEXT                = decode(prepareChars(""));
	private static final String UNUSED_TEXT             = decode(prepareChars(""));
	/**
	 * Decoded the same way as the table entries but kept in its own field; only
	 * MASQUE_COMPTE_BANCAIRE compiles it.
	 */
	private static final String REGEX_COMPTE_BANCAIRE   = decode(prepareChars(""));

	/**
	 * Holds 122 decoded strings, indices 0 to 121, used by setMask and buildEmailRegex as regex
	 * sources and message arguments; several masks read the same entry, so changing one entry
	 * changes every mask that reads it.
	 */
	private static final String[] stringTable                      = new String[122];
	static {
		// Static initialisers run in textual order at class loading, so every index is filled
		// before any constructor can reach setMask.
		stringTable[0] = decode(prepareChars(""));
		stringTable[1] = decode(prepareChars(""));
		stringTable[2] = decode(prepareChars(""));
		stringTable[3] = decode(prepareChars(""));
		stringTable[4] = decode(prepareChars(""));
		stringTable[5] = decode(prepareChars(""));
		stringTable[6] = decode(prepareChars(""));
		stringTable[7] = decode(prepareChars(""));
		stringTable[8] = decode(prepareChars(""));
		stringTable[9] = decode(prepareChars(""));
		stringTable[10] = decode(prepareChars(""));
		stringTable[11] = decode(prepareChars(""));
		stringTable[12] = decode(prepareChars(""));
		stringTable[13] = decode(prepareChars(""));
		stringTable[14] = decode(prepareChars(""));
		stringTable[15] = decode(prepareChars(""));
		stringTable[16] = decode(prepareChars(""));
		stringTable[17] = decode(prepareChars(""));
		stringTable[18] = decode(prepareChars(""));
		stringTable[19] = decode(prepareChars(""));
		stringTable[20] = decode(prepareChars(""));
		stringTable[21] = decode(prepareChars(""));
		stringTable[22] = decode(prepareChars(""));
		stringTable[23] = decode(prepareChars(""));
		stringTable[24] = decode(prepareChars(""));
		stringTable[25] = decode(prepareChars(""));
		stringTable[26] = decode(prepareChars(""));
		stringTable[27] = decode(prepareChars(""));
		stringTable[28] = decode(prepareChars(""));
		stringTable[29] = decode(prepareChars(""));
		stringTable[30] = decode(prepareChars(""));
		stringTable[31] = decode(prepareChars(""));
		stringTable[32] = decode(prepareChars(""));
		stringTable[33] = decode(prepareChars(""));
		stringTable[34] = decode(prepareChars(""));
		stringTable[35] = decode(prepareChars(""));
		stringTable[36] = decode(prepareChars(""));
		stringTable[37] = decode(prepareChars(""));
		stringTable[38] = decode(prepareChars(""));
		stringTable[39] = decode(prepareChars(""));
		stringTable[40] = decode(prepareChars(""));
		stringTable[41] = decode(prepareChars(""));
		stringTable[42] = decode(prepareChars(""));
		stringTable[43] = decode(prepareChars(""));
		stringTable[44] = decode(prepareChars(""));
		stringTable[45] = decode(prepareChars(""));
		stringTable[46] = decode(prepareChars(""));
		stringTable[47] = decode(prepareChars(""));
		stringTable[48] = decode(prepareChars(""));
		stringTable[49] = decode(prepareChars(""));
		stringTable[50] = decode(prepareChars(""));
		stringTable[51] = decode(prepareChars(""));
		stringTable[52] = decode(prepareChars(""));
		stringTable[53] = decode(prepareChars(""));
		stringTable[54] = decode(prepareChars(""));
		stringTable[55] = decode(prepareChars(""));
		stringTable[56] = decode(prepareChars(""));
		stringTable[57] = decode(prepareChars(""));
		stringTable[58] = decode(prepareChars(""));
		stringTable[59] = decode(prepareChars(""));
		stringTable[60] = decode(prepareChars(""));
		stringTable[61] = decode(prepareChars(""));
		stringTable[62] = decode(prepareChars(""));
		stringTable[63] = decode(prepareChars(""));
		stringTable[64] = decode(prepareChars(""));
		stringTable[65] = decode(prepareChars(""));
		stringTable[66] = decode(prepareChars(""));
		stringTable[67] = decode(prepareChars(""));
		stringTable[68] = decode(prepareChars(""));
		stringTable[69] = decode(prepareChars(""));
		stringTable[70] = decode(prepareChars(""));
		stringTable[71] = decode(prepareChars(""));
		stringTable[72] = decode(prepareChars(""));
		stringTable[73] = decode(prepareChars(""));
		stringTable[74] = decode(prepareChars(""));
		stringTable[75] = decode(prepareChars(""));
		stringTable[76] = decode(prepareChars(""));
		stringTable[77] = decode(prepareChars(""));
		stringTable[78] = decode(prepareChars(""));
		stringTable[79] = decode(prepareChars(""));
		stringTable[80] = decode(prepareChars(""));
		stringTable[81] = decode(prepareChars(""));
		stringTable[82] = decode(prepareChars(""));
		stringTable[83] = decode(prepareChars(""));
		stringTable[84] = decode(prepareChars(""));
		stringTable[85] = decode(prepareChars(""));
		stringTable[86] = decode(prepareChars(""));
		stringTable[87] = decode(prepareChars(""));
		stringTable[88] = decode(prepareChars(""));
		stringTable[89] = decode(prepareChars(""));
		stringTable[90] = decode(prepareChars(""));
		stringTable[91] = decode(prepareChars(""));
		stringTable[92] = decode(prepareChars(""));
		stringTable[93] = decode(prepareChars(""));
		stringTable[94] = decode(prepareChars(""));
		stringTable[95] = decode(prepareChars(""));
		stringTable[96] = decode(prepareChars(""));
		stringTable[97] = decode(prepareChars(""));
		stringTable[98] = decode(prepareChars(""));
		stringTable[99] = decode(prepareChars(""));
		stringTable[100] = decode(prepareChars(""));
		stringTable[101] = decode(prepareChars(""));
		stringTable[102] = decode(prepareChars(""));
		stringTable[103] = decode(prepareChars(""));
		stringTable[104] = decode(prepareChars(""));
		stringTable[105] = decode(prepareChars(""));
		stringTable[106] = decode(prepareChars(""));
		stringTable[107] = decode(prepareChars(""));
		stringTable[108] = decode(prepareChars(""));
		stringTable[109] = decode(prepareChars(""));
		stringTable[110] = decode(prepareChars(""));
		stringTable[111] = decode(prepareChars(""));
		stringTable[112] = decode(prepareChars(""));
		stringTable[113] = decode(prepareChars(""));
		stringTable[114] = decode(prepareChars(""));
		stringTable[115] = decode(prepareChars(""));
		stringTable[116] = decode(prepareChars(""));
		stringTable[117] = decode(prepareChars(""));
		stringTable[118] = decode(prepareChars(""));
		stringTable[119] = decode(prepareChars(""));
		stringTable[120] = decode(prepareChars(""));
		stringTable[121] = decode(prepareChars(""));

	}

	/** Constructeur */
	public MaskController() {
		// Delegates so that a default controller goes through the same field reset as one built
		// with an explicit mask.
		this(MASQUE_VIDE);
	}

	/** Constructeur */
	public MaskController(int pMask) {
		// Any int is accepted here, because setMask falls back to MASQUE_VIDE when the value is
		// out of range.
		setMask(pMask);
	}

	/**
	 * Assembles an email regex from table entries: the start flag picks entry 2 or 3 as the base,
	 * and when allowFullString is set the result is base + entry 1 + base + entry 0, so the base
	 * appears twice. setMask compiles the start-aligned form as validPattern and the other form as
	 * charPattern.
	 */
	private static final String buildEmailRegex(boolean alignedToStringStart, boolean allowFullString) {
		String buildRegex = alignedToStringStart? stringTable[2]:stringTable[3];
		
		if (allowFullString) {			
			buildRegex = buildRegex + stringTable[1] + buildRegex + stringTable[0];
		}
		return buildRegex;
	}
	/**
	 * Applique le filtre (si non <code>null</code>) sur le texte fourni, avec la zone de
	 * l'insertion (si applicable) et renvoie le résultat.
	 * 
	 * @param pStr
	 *            Texte d'origine à filtrer
	 * @param pCursorPosition
	 *            <code>int</code> : Position du curseur dans la chaîne
	 * @param pTextField
	 *            Champ de saisie
	 * @return Texte épuré par application du filtre.
	 */
	private String applyFilter(String pStr, int pCursorPosition, TextField pTextField) {
		// Returns the input itself when no primary filter is set, so masks that only have a
		// validation pattern check the raw fragment.
		return ((this.filter != null) ? this.filter.applyFilter(pStr, pCursorPosition, pTextField) : pStr);
	}
	
	
	/*
	 * Filtre spécifique pour le type de masque 5, interdisant les saisies commençant par
	 * certains caractères.
	 */
	private String filterLeadingChar(String pString) {
		// Only the first character is examined, and a match drops the whole fragment: pasting (12
		// yields an empty string, while 12( comes back unchanged. An empty input is returned as
		// is.
		final int len = pString.length();

		if (len > 0) {
			final int chr = pString.charAt(0);

			switch (chr)
			{
				case 0x27: // '
				case 0x26: // &
				case 0x22: // "
				case 0x28: // (
				case 0xe7: // ç
				case 0x5F: // _
				case 0xe9: // é
				case 0xe8: // è
				case 0xe0: // à
				case 0x2D: // -
					// There is no break here, so control falls into default, which only ends the
					// switch; the emptied string is what gets returned.
					pString = "";
				default:
					break;

			}
		}
		return pString;
	}

	/**
	 * Each call builds a new filter bound to this controller, so two calls give two distinct
	 * instances.
	 */
	private final TextFilter createLowerFilter() {
		return new LowerCaseFilter(this);
	}

	private final TextFilter createUpperFilter() {
		return new UpperCaseFilter(this);
	}

	/**
	 * Works in place on the given array: each char is XORed with one of five keys picked by its
	 * index mod 5, so the key sequence repeats every five characters.
	 */
	private static String decode(char[] value) {
		final int len = value.length;

		for (int i = 0; len > i; i++) {
			int xorKey;
			switch (i % 5)
			{
			case 0:
				xorKey = 0x11;
				break;
			case 1:
				xorKey = 0x27;
				break;
			case 2:
				xorKey = 0x5F;
				break;
			case 3:
				xorKey = 0x25;
				break;
			default:
				xorKey = 0x1E;
				break;
			}
			// XOR is its own inverse, so applying the same key to the result again would give back
			// the input char.
			value[i] = (char)(value[i] ^ xorKey);
		}
		
		// Interning makes equal decoded strings share one instance.
		return new String(value).intern();
	}

	/**
	 * toCharArray returns a fresh array, so decode can overwrite it without touching the source
	 * literal; a one-char input gets an extra XOR here, before decode applies its own index-0 key.
	 */
	private static char[] prepareChars(String value) {
		final char[] chars = value.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char)(chars[0] ^ 0x1E);
		}
		return chars;
	}

	
	/**
	 * Procède à la saisie de texte sur un champ, et contrôle la validité du texte obtenu.
	 * 
	 * @param pTextField
	 *            TextField : Champ de saisie
	 * @param pChar
	 *            String : Texte saisi
	 * @param pCursorPosition
	 *            int : Position du curseur dans la chaîne
	 * @param pLengthOfNewText
	 *            int : Longueur du texte remplacé à partir de la position du curseur
	 * @return String : Renvoie BAD_FORMAT si le texte obtenu ne respecte pas le masque, ou
	 *         le texte filtré si l'insertion est correcte.
	 */
	@Override
	public String formatText(TextField pTextField, String pChar, int pCursorPosition, int pLengthOfNewText) {
		
		// Normal keystroke path: both flags are false, so the full filter-and-validate branch
		// runs.
		return this.formatTextWithFlags(pTextField, pChar, pCursorPosition, pLengthOfNewText, false, false);
	}
	
	/**
	 * Comme {@link #formatText(TextField, String, int, int)} ; si <code>lastInput</code> est
	 * vrai, seul le filtre secondaire est appliqué, sans contrôle de validité.
	 */
	@Override
	public String formatTextWithFlags( TextField pTextField, String pChar, int pCursorPosition,
									  int pLengthOfNewText, boolean lastInput, boolean pFromLm) {

		// In this method, lastInput written without this. is the boolean parameter, which shadows
		// the field of the same name.
		String pStr = null;
		// Cleared first so getLastInput reflects only this call; it stays null unless applyFilters
		// runs with a secondary filter.
		this.lastInput = null;
		// Both shared slots go back to -1 on every call, before either branch runs.
		matchPositions[0] = -1;
		matchPositions[1] = -1;
		// Last-input pass: only the secondary filter runs, and its result is returned without any
		// pattern check or length cut.
		if (lastInput) {
			// Applique le filtre secondaire sur le texte saisi.
			pStr = applyFilters(pChar, pCursorPosition, pTextField);

		} else {

			// The leading-character rule applies only to MASQUE_CHIFFRE, and it runs before the
			// primary filter, so that filter only ever sees a dropped fragment as an empty string.
			pStr = (maskType != MASQUE_CHIFFRE) ? pChar : filterLeadingChar(pChar);
			pStr = applyFilter(pStr, pCursorPosition, pTextField);
			// Masks without validPattern return the filtered fragment with no check and no cut.
			if (validPattern != null) {
				// getTexteAffiche must not return null, and pCursorPosition + pLengthOfNewText
				// must not exceed its length, or substring throws.
				final String texteAffiche = pTextField.getTexteAffiche();
				// Capacity equals the length after the replaced range gives way to the fragment:
				// for displayed abcd, cursor 1, replaced length 2 and fragment X, that is 4 - 2 +
				// 1 = 3.
				final StringBuffer b = new StringBuffer(texteAffiche.length() - pLengthOfNewText + pStr.length());
				// Splices the fragment over the replaced range; the example above gives a + X + d
				// = aXd, which is the text the field would show after the edit.
				b.append(texteAffiche.substring(0, pCursorPosition)).append(pStr).append(texteAffiche.substring(pCursorPosition + pLengthOfNewText));
				
				// Cuts the candidate to maxLength before matching, so a long paste is judged on
				// its first maxLength chars; only the check uses the cut text, and an accepted
				// fragment is returned uncut.
				if (maxLength > 0 && maxLength < b.length()) {
					b.setLength(maxLength);
				}
				
				// matches() requires the whole candidate to fit the pattern, not just a prefix, so
				// every intermediate state of a typed value must itself match.
				if (!validPattern.matcher(b.toString()).matches()) {
					// The filtered fragment is discarded; callers tell a rejection apart from an
					// accepted fragment by this sentinel.
					pStr = BAD_FORMAT;
				}
			}
		}
		
		return pStr;
	}

	/**
	 * Applique le filtre secondaire (si présent) en mémorisant le texte d'origine.
	 */
	public String applyFilters(String pStr, int pCursorPosition, TextField pTextField) {
		// Without a secondary filter the text comes back unchanged and lastInput keeps its value,
		// which is null right after formatTextWithFlags has cleared it.
		if (this.secondaryFilter != null) {
			// Stored before filtering, so getLastInput returns the text as it was received.
			this.lastInput = pStr;
			pStr = this.secondaryFilter.applyFilter(pStr, pCursorPosition, pTextField);
		}
		return pStr;
	}

	/** Efface le masque courant. */
	@Override
	public void reset() {
		// Drops the filters, the patterns and the message, but leaves maskType and maxLength as
		// they were; getErrorMessage then returns null rather than the empty string that setMask
		// uses.
		this.validPattern = null;
		this.filter = null;
		this.charPattern = null;
		this.secondaryFilter = null;
		this.errorMessage = null;
		this.lastInput = null;
	}

	/**
	 * Procède à la définition du masque et initialise les propriétés qu'il contient.
	 * 
	 * @param pMaskType
	 *            int: Type de masque demandé
	 */
	public void setMask(int pMaskType) {
		// Out-of-range numbers, whether negative or from MASQUE_UNDEF up, fall back to the empty
		// mask instead of failing.
		if (pMaskType < MASQUE_VIDE || pMaskType >= MASQUE_UNDEF) {
			pMaskType = MASQUE_VIDE;
		}
		this.maskType = pMaskType;
		
		// Every mask field is cleared before the switch, so a mask that sets only some of them
		// never inherits values from the previous mask.
		this.validPattern = null;
		this.filter = null;
		this.charPattern = null;
		this.secondaryFilter = null;
		this.errorMessage = "";
		maxLength = -1;

		
		switch (pMaskType)
		{
			case MASQUE_VIDE:
				break;
					
			// One filter instance serves both keystrokes and the last-input pass, so both paths
			// transform text the same way.
			case MASQUE_MAJUSCULE:
				this.filter = createUpperFilter();
				this.secondaryFilter = this.filter;
				break;
			case MASQUE_MINUSCULE:
				this.filter = createLowerFilter();
				this.secondaryFilter = this.filter;
				break;
			case MASQUE_DEBUT_MAJUSCULE:
				this.filter = new FirstLetterUpperFilter(this);
				this.secondaryFilter = this.filter;
				break;
			// This mask and MASQUE_LETTRE_MAJUSCULE_CHIFFRE compile the same entry; the second
			// adds only an upper-case primary filter and no secondary filter.
			case MASQUE_LETTRE_LETTRE_CHIFFRE:
				this.validPattern = Pattern.compile(stringTable[55]);
				break;
			case MASQUE_LETTRE_MAJUSCULE_CHIFFRE:
				this.validPattern = Pattern.compile(stringTable[55]);
				this.filter  = createUpperFilter();
				break;
			case MASQUE_LETTRE_CHIFFRE:
				this.validPattern = Pattern.compile(stringTable[66]);
				break;

			case MASQUE_LETTRE:
				this.validPattern = Pattern.compile(stringTable[110]);
				break;
			// MASQUE_CHIFFRE also gets filterLeadingChar inside formatTextWithFlags, the one
			// mask-specific step that lives outside this switch.
			case MASQUE_CHIFFRE:
				this.validPattern = Pattern.compile(stringTable[41]);
				break;
			case MASQUE_NOMBRE:
				this.validPattern = Pattern.compile(stringTable[57]);
				this.filter = new AmpersandFilter(this);
				break;

			case MASQUE_LETTRE_MAJUSCULE:
				this.validPattern = Pattern.compile(stringTable[110]);
				this.filter  = createUpperFilter();
				this.secondaryFilter = this.filter;
				break;
			case MASQUE_LETTRE_CHIFFRE_MAJUSCULE:
				this.validPattern = Pattern.compile(stringTable[66]);
				this.filter  = createUpperFilter();
				this.secondaryFilter = this.filter;
				break;
			// The message is built through WDMSG once per setMask call, not on every keystroke.
			case MASQUE_MAIL:
				this.validPattern = Pattern.compile(stringTable[83]);
				this.maxLength = 255;
				this.errorMessage = WDMSG.formatMessage2(stringTable[72]);
				break;
			case MASQUE_TELEPHONE:
				this.validPattern = Pattern.compile(stringTable[112]);
				break;
			case MASQUE_NOM_FICHIER:
				this.validPattern = Pattern.compile(stringTable[106]);
				this.maxLength = 255;
				break;
			case MASQUE_NOM_FICHIER_SANS_CHEMIN:
				this.validPattern = Pattern.compile(stringTable[17]);
				this.maxLength = 255;
				break;
			case MASQUE_INSEE:
				this.validPattern = Pattern.compile(stringTable[86]);
				this.maxLength = 13;
				this.errorMessage = WDMSG.formatMessage2(stringTable[78]);
				break;
			case MASQUE_INSEE_CLE:
				this.validPattern = Pattern.compile(stringTable[86]);
				this.maxLength = 15;
				this.errorMessage = WDMSG.formatMessage2(stringTable[56]);
				break;
			// Keystrokes go through NormalizedUpperCaseFilter, while the last-input pass uses a
			// separate instance from createUpperFilter.
			case MASQUE_MAJUSCULE_SANS_ACCENT:
				this.filter = new NormalizedUpperCaseFilter(this);
				this.secondaryFilter = createUpperFilter();
				break;
			case MASQUE_PATRONYME:
				this.validPattern = Pattern.compile(stringTable[81]);
				break;
			case MASQUE_PATRONYME_MAJUSCULE:
				this.validPattern = Pattern.compile(stringTable[81]);
				this.filter  = createUpperFilter();
				break;
			// Two different filter classes fill the two slots here, and the 14-char cut applies to
			// the spliced text before it is matched.
			case MASQUE_TELEPHONE_FR:
				this.validPattern = Pattern.compile(stringTable[109]);
				
				this.filter = new DateDotFilter(this);
				this.secondaryFilter = new GroupedDigitsFilter(this);
				this.maxLength = 14;
				break;
			// From here on most masks also set charPattern, which only matchesPattern reads;
			// formatTextWithFlags never consults it.
			case MASQUE_ADRESSE_IP:
				this.validPattern = Pattern.compile(stringTable[85]);
				this.filter = new IpFilter(this);
				this.charPattern = Pattern.compile(stringTable[98]);
				this.maxLength = 15;
				this.errorMessage = WDMSG.formatMessage2(stringTable[84]);
				break;
			case MASQUE_ADRESSE_IP_V6:
				this.validPattern = Pattern.compile(stringTable[45]);
				this.charPattern = Pattern.compile(stringTable[52]);
				this.errorMessage = WDMSG.formatMessage2(stringTable[34]);
				this.maxLength = 39;
				break;
			case MASQUE_NUM_SIREN:
				this.validPattern = Pattern.compile(stringTable[67]);
				this.filter = new ChecksumSuffixFilter(this);
				this.charPattern = Pattern.compile(stringTable[120]);
				this.secondaryFilter = new ThreeDigitGroupingFilter(this);
				this.maxLength = 9;
				this.errorMessage = WDMSG.formatMessage2(stringTable[10]);
				break;
			case MASQUE_NUM_SIRET:
				this.validPattern = Pattern.compile(stringTable[29]);
				this.filter = new ChecksumSuffixLongFilter(this);
				this.charPattern = Pattern.compile(stringTable[118]);
				this.secondaryFilter = new CardNumberGroupingFilter(this);
				this.maxLength = 14;
				this.errorMessage = WDMSG.formatMessage2(stringTable[13]);
				break;
			case MASQUE_ADRESSE_MAC:
				this.validPattern = Pattern.compile(stringTable[8]);
				this.charPattern = Pattern.compile(stringTable[119]);
				this.secondaryFilter = new ReplaceCodeSixthFilter(this);
				this.maxLength = 17;
				this.errorMessage = WDMSG.formatMessage2(stringTable[115]);
				break;
			// With Integer.MAX_VALUE as the limit, the cut in formatTextWithFlags never happens,
			// so the effect is the same as -1.
			case MASQUE_ADRESSE_EMAIL_RFC2822:
				this.validPattern = Pattern.compile(buildEmailRegex(true, false));
				this.charPattern  = Pattern.compile(buildEmailRegex(false, false));
				this.filter  = createLowerFilter();
				this.maxLength = Integer.MAX_VALUE;
				this.errorMessage = WDMSG.formatMessage2(stringTable[114]);
				break;
			case MASQUE_NOMBRE_ROMAIN:
				this.validPattern = Pattern.compile(stringTable[39]);
				this.charPattern = Pattern.compile(stringTable[113]);
				this.filter = createUpperFilter();
				this.maxLength = Integer.MAX_VALUE;
				this.errorMessage = WDMSG.formatMessage2(stringTable[18]);
				break;
			case MASQUE_CODE_POSTAL_FR:
				this.validPattern = Pattern.compile(stringTable[63]);
				this.charPattern = Pattern.compile(stringTable[61]);
				this.maxLength = 5;
				this.errorMessage = WDMSG.formatMessage2(stringTable[25]);
				break;
			case MASQUE_COMPTE_BANCAIRE:
				// The only mask that compiles REGEX_COMPTE_BANCAIRE instead of a table entry.
				this.validPattern = Pattern.compile(REGEX_COMPTE_BANCAIRE);
				this.charPattern = Pattern.compile(stringTable[97]);
				this.filter = new UpperCaseBlockFilter(this);
				
				this.secondaryFilter = new TrimmedReplaceFilter(this);
				this.maxLength = 42;
				this.errorMessage = WDMSG.formatMessage2(stringTable[107]);
				break;
			case MASQUE_CARTE_VISA:
				this.validPattern = Pattern.compile(stringTable[31]);
				this.charPattern = Pattern.compile(stringTable[77]);
				this.secondaryFilter = new ReplaceFilterI(this);
				this.maxLength = 19;
				this.errorMessage = WDMSG.formatMessage2(stringTable[28]);
				break;
			case MASQUE_CARTE_AM_EXP:
				this.validPattern = Pattern.compile(stringTable[82]);
				this.charPattern = Pattern.compile(stringTable[9]);
				this.secondaryFilter = new ReplaceFilterB(this);
				this.maxLength = 17;
				this.errorMessage = WDMSG.formatMessage2(stringTable[121]);
				break;
			case MASQUE_NUM_SECU_UK:
				this.validPattern = Pattern.compile(stringTable[64]);
				this.charPattern = Pattern.compile(stringTable[101]);
				this.filter = createUpperFilter();
				this.secondaryFilter = new ReplaceFilterA(this);
				this.maxLength = 13;
				this.errorMessage = WDMSG.formatMessage2(stringTable[16]);
				break;
			case MASQUE_NUM_SECU_US:
				this.validPattern = Pattern.compile(stringTable[91]);
				this.charPattern = Pattern.compile(stringTable[94]);
				this.secondaryFilter = new ReplaceFilterH(this);
				this.maxLength = 11;
				this.errorMessage = WDMSG.formatMessage2(stringTable[54]);
				break;
			case MASQUE_NUM_SECU_CANADA:
				this.validPattern = Pattern.compile(stringTable[90]);
				this.charPattern = Pattern.compile(stringTable[60]);
				this.filter = new DigitSuffixFilter(this);
				this.secondaryFilter = new ReplaceFilterJ(this);
				this.maxLength = 11;
				this.errorMessage = WDMSG.formatMessage2(stringTable[70]);
				break;
			case MASQUE_NUM_SECU_AUSTRALIE:
				this.validPattern = Pattern.compile(stringTable[32]);
				this.charPattern = Pattern.compile(stringTable[38]);
				this.maxLength = 10;
				this.errorMessage = WDMSG.formatMessage2(stringTable[30]);
				break;
			case MASQUE_NUM_SECU_BELGIQUE:
				this.validPattern = Pattern.compile(stringTable[49]);
				this.charPattern = Pattern.compile(stringTable[65]);
				this.secondaryFilter = new ReplaceFilterD(this);
				this.maxLength = 13;
				this.errorMessage = WDMSG.formatMessage2(stringTable[79]);
				break;
			case MASQUE_NUM_SECU_ESPAGNE:
				this.validPattern = Pattern.compile(stringTable[76]);
				this.charPattern = Pattern.compile(stringTable[19]);
				this.filter = createUpperFilter();
				this.secondaryFilter = new ReplaceFilterC(this);
				this.maxLength = 10;
				this.errorMessage = WDMSG.formatMessage2(stringTable[75]);
				break;
			case MASQUE_NUM_SECU_GRECE:
				this.validPattern = Pattern.compile(stringTable[11]);
				this.charPattern = Pattern.compile(stringTable[43]);
				this.filter = createUpperFilter();
				this.secondaryFilter = new ReplaceCodeFilter(this);
				this.maxLength = 7;
				this.errorMessage = WDMSG.formatMessage2(stringTable[117]);
				break;
			case MASQUE_NUM_SECU_ITALIE:
				this.validPattern = Pattern.compile(stringTable[93]);
				this.charPattern = Pattern.compile(stringTable[53]);
				this.filter = createUpperFilter();
				this.secondaryFilter = new ReplaceCodeFifthFilter(this);
				this.maxLength = 20;
				this.errorMessage = WDMSG.formatMessage2(stringTable[89]);
				break;
			// Reads the same two entries and uses the same limit of 9 as MASQUE_NUM_SIREN, but
			// sets no filters; only the message differs.
			case MASQUE_NUM_SECU_PAYS_BAS:
				this.validPattern = Pattern.compile(stringTable[67]);
				this.charPattern = Pattern.compile(stringTable[120]);
				this.maxLength = 9;
				this.errorMessage = WDMSG.formatMessage2(stringTable[62]);
				break;
			case MASQUE_NUM_SECU_SINGAPOUR:
				this.validPattern = Pattern.compile(stringTable[105]);
				this.charPattern = Pattern.compile(stringTable[20]);
				this.filter = createUpperFilter();
				this.secondaryFilter = new ReplaceCodeThirdFilter(this);
				this.maxLength = 11;
				this.errorMessage = WDMSG.formatMessage2(stringTable[42]);
				break;
			case MASQUE_NUM_SECU_BRESIL:
				this.validPattern = Pattern.compile(stringTable[48]);
				this.charPattern = Pattern.compile(stringTable[46]);
				this.maxLength = 11;
				this.errorMessage = WDMSG.formatMessage2(stringTable[69]);
				break;

			case MASQUE_ISBN_10:
				this.validPattern = Pattern.compile(stringTable[104]);
				this.charPattern = Pattern.compile(stringTable[99]);
				this.filter = new CheckDigitFilter(this);
				this.maxLength = 13;
				this.errorMessage = WDMSG.formatMessage2(stringTable[87]);
				break;
			case MASQUE_CODE_POSTAL_ALL:
				this.validPattern = Pattern.compile(stringTable[27]);
				this.charPattern = Pattern.compile(stringTable[7]);
				this.filter = createUpperFilter();
				this.maxLength = 6;
				this.errorMessage = WDMSG.formatMessage2(stringTable[51]);
				break;
			// AUT, AUS, BEL and SUI share entries 80 and 68 and the limit 4, and differ only by
			// their message entry.
			case MASQUE_CODE_POSTAL_AUT:
				this.validPattern = Pattern.compile(stringTable[80]);
				this.charPattern = Pattern.compile(stringTable[68]);
				this.maxLength = 4;
				this.errorMessage = WDMSG.formatMessage2(stringTable[36]);
				break;
			case MASQUE_CODE_POSTAL_AUS:
				this.validPattern = Pattern.compile(stringTable[80]);
				this.charPattern = Pattern.compile(stringTable[68]);
				this.maxLength = 4;
				this.errorMessage = WDMSG.formatMessage2(stringTable[24]);
				break;
			case MASQUE_CODE_POSTAL_BEL:
				this.validPattern = Pattern.compile(stringTable[80]);
				this.charPattern = Pattern.compile(stringTable[68]);
				this.maxLength = 4;
				this.errorMessage = WDMSG.formatMessage2(stringTable[40]);
				break;
			case MASQUE_CODE_POSTAL_CAN:
				this.validPattern = Pattern.compile(stringTable[26]);
				this.charPattern = Pattern.compile(stringTable[44]);
				this.filter = createUpperFilter();
				this.secondaryFilter = new ReplaceFilterE(this);
				this.maxLength = 7;
				this.errorMessage = WDMSG.formatMessage2(stringTable[23]);
				break;
			case MASQUE_CODE_POSTAL_PB:
				this.validPattern = Pattern.compile(stringTable[5]);
				this.charPattern = Pattern.compile(stringTable[15]);
				this.filter = createUpperFilter();
				this.secondaryFilter = new ReplaceCodeFourthFilter(this);
				this.maxLength = 7;
				this.errorMessage = WDMSG.formatMessage2(stringTable[71]);
				break;
			// FR, ITA, ESP and GRE postal codes share entries 63 and 61 and the limit 5; only the
			// message differs.
			case MASQUE_CODE_POSTAL_ITA:
				this.validPattern = Pattern.compile(stringTable[63]);
				this.charPattern = Pattern.compile(stringTable[61]);
				this.maxLength = 5;
				this.errorMessage = WDMSG.formatMessage2(stringTable[33]);
				break;
			case MASQUE_CODE_POSTAL_ESP:
				this.validPattern = Pattern.compile(stringTable[63]);
				this.charPattern = Pattern.compile(stringTable[61]);
				this.maxLength = 5;
				this.errorMessage = WDMSG.formatMessage2(stringTable[12]);
				break;
			case MASQUE_CODE_POSTAL_UK:
				this.validPattern = Pattern.compile(stringTable[96]);
				this.charPattern = Pattern.compile(stringTable[92]);
				this.filter = createUpperFilter();
				this.secondaryFilter = new ReplaceFilterF(this);
				this.maxLength = 8;
				this.errorMessage = WDMSG.formatMessage2(stringTable[100]);
				break;
			case MASQUE_CODE_POSTAL_US:
				this.validPattern = Pattern.compile(stringTable[95]);
				this.charPattern = Pattern.compile(stringTable[116]);
				this.maxLength = 10;
				this.errorMessage = WDMSG.formatMessage2(stringTable[22]);
				break;
			case MASQUE_CODE_POSTAL_BRE:
				this.validPattern = Pattern.compile(stringTable[50]);
				this.charPattern = Pattern.compile(stringTable[21]);
				this.secondaryFilter = new ReplaceFilterG(this);
				this.maxLength = 9;
				this.errorMessage = WDMSG.formatMessage2(stringTable[74]);
				break;
			case MASQUE_CODE_POSTAL_GRE:
				this.validPattern = Pattern.compile(stringTable[63]);
				this.charPattern = Pattern.compile(stringTable[61]);
				this.maxLength = 5;
				this.errorMessage = WDMSG.formatMessage2(stringTable[73]);
				break;
			case MASQUE_CODE_POSTAL_POR:
				this.validPattern = Pattern.compile(stringTable[14]);
				this.charPattern = Pattern.compile(stringTable[102]);
				this.filter = createUpperFilter();
				this.secondaryFilter = new ReplaceCodeAltFilter(this);
				this.maxLength = 38;
				this.errorMessage = WDMSG.formatMessage2(stringTable[4]);
				break;
			case MASQUE_CODE_POSTAL_SING:
				this.validPattern = Pattern.compile(stringTable[88]);
				this.charPattern = Pattern.compile(stringTable[111]);
				this.maxLength = 6;
				this.errorMessage = WDMSG.formatMessage2(stringTable[59]);
				break;
			case MASQUE_CODE_POSTAL_SUI:
				this.validPattern = Pattern.compile(stringTable[80]);
				this.charPattern = Pattern.compile(stringTable[68]);
				this.maxLength = 4;
				this.errorMessage = WDMSG.formatMessage2(stringTable[37]);
				break;
			case MASQUE_RIB:
				this.validPattern = Pattern.compile(stringTable[47]);
				this.charPattern = Pattern.compile(stringTable[35]);
				this.filter = new UpperCaseSpaceFilter(this);
				
				this.secondaryFilter = new ReplaceCodeOtherFilter(this);
				this.maxLength = 26;
				this.errorMessage = WDMSG.formatMessage2(stringTable[103]);
				break;
			// Uses the same message entry, 87, as MASQUE_ISBN_10.
			case MASQUE_ISBN_13:
				this.validPattern = Pattern.compile(stringTable[108]);
				this.filter = new CheckDigitDashFilter(this);
				this.charPattern = Pattern.compile(stringTable[6]);
				this.maxLength = 17;
				this.errorMessage = WDMSG.formatMessage2(stringTable[87]);
				break;
			// Same setup as MASQUE_ADRESSE_EMAIL_RFC2822, except that buildEmailRegex is asked for
			// the doubled form.
			case MASQUE_ADRESSE_EMAIL_RFC2822_MULT:
				this.validPattern = Pattern.compile(buildEmailRegex(true, true));
				this.charPattern  = Pattern.compile(buildEmailRegex(false, true));
				this.filter  = createLowerFilter();
				this.maxLength = Integer.MAX_VALUE;
				this.errorMessage = WDMSG.formatMessage2(stringTable[114]);
				break;
			case MASQUE_MAIL_MULTIPLE:
				this.validPattern = Pattern.compile(stringTable[58]);
				this.maxLength = Integer.MAX_VALUE;
				this.errorMessage = WDMSG.formatMessage2(stringTable[72]);
				
				break;
			default:
				this.maskType = MASQUE_VIDE;
				break;
		}

	}

	/**
	 * Aucun traitement lors du changement de texte pour ce contrôleur.
	 * @param pValue
	 *            La nouvelle valeur du champ texte
	 */
	@Override
	public void setText(String pValue) {
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.ihm.datemask.TextInputController#isValid()
	 */
	@Override
	public boolean isValid() {
		// Always true; rejection happens per edit in formatTextWithFlags, which returns
		// BAD_FORMAT.
		return true;
	}
	
	/**
	 * Tests the whole string against charPattern; with no charPattern, every string passes, the
	 * empty one included.
	 */
	public boolean matchesPattern(String pData) {
		return ((this.charPattern != null) ?
				this.charPattern.matcher(pData).matches() : true);
	}
	
	/**
	 * Returns shared slot 0 of matchPositions, not the mask limit, which getMaxLength2 returns
	 * instead.
	 */
	@Override
	public final int getMaxLength() {
		return matchPositions[0];
	}
	
	/**
	 * Returns shared slot 1, which any instance's formatTextWithFlags call resets to -1.
	 */
	@Override
	public final int getCursorPosition() {
		return matchPositions[1];
	}

	/**
	 * Whole-string test against validPattern, with no length cut unlike formatTextWithFlags; true
	 * when no pattern is set.
	 */
	public boolean matchesFormat(final String pInput) {
		return ((this.validPattern != null) ?
				this.validPattern.matcher(pInput).matches(): true);
		
	}

	/**
	 * Null unless an applyFilters call with a secondary filter ran after the latest clearing in
	 * formatTextWithFlags.
	 */
	public final String getLastInput() {
		return lastInput ;
	} 
	/**
	 * Empty for masks that set no message, and null after reset.
	 */
	public final String getErrorMessage() {
		return errorMessage;
	}
	
	/**
	 * Always within 0..63, since setMask replaces out-of-range values with MASQUE_VIDE.
	 */
	public final int getMaskType() {
		return this.maskType;
	}

	/**
	 * The configured cut length: -1 when unset, and Integer.MAX_VALUE for the email, Roman-number
	 * and multiple-mail masks.
	 */
	public final int getMaxLength2() {
		return this.maxLength;
	}

}
