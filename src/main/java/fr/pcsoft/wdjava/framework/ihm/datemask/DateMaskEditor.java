/*
 * Drives a date and time input mask on a TextField. setText turns the mask into a per-position
 * list of Range tokens plus a placeholder text, and loads that text into a MaskedText buffer. Each
 * keystroke enters through formatText(TextField, ...): formatChar routes the key to a per-field
 * validator, which accepts or rejects it and moves the selection. The validator writes accepted
 * keys into the buffer, parseDate/parseTime re-read the buffer into date/time, and formatValue
 * pushes a value in the typeCode format to the control. setValue works the other way, decoding a
 * stored value into date/time and redisplaying it with formatText(DateMaskEditor). setType should
 * run before setText, because dateTimeMode changes which mask letters parseMask turns into time
 * tokens.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.ihm.TextField;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.util.StringUtils;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Classe gérant les différents cas des masques date/heure
 */
public class DateMaskEditor implements TextInputController {
	/**
	 * Variable servant au stockage des chaines indispensables au fonctionnement de cette classe
	 */
	private final static String[] strings;
	
	/**
	 * These constants serve both as literal numbers and as the Range type codes tested in the
	 * switches. formatChar maps type 0 to formatYearField, 1 to formatShortYearField, 4 and 5 to
	 * formatMonthDigit, 8 and 9 to formatDayField, 10 and 11 to formatHourDigit, 12 and 13 to
	 * formatMinuteField, 14 to formatCentisField, 16 to formatAmPm and 17 to formatMillisField.
	 */
	private static final int SEVEN = 7;
	private static final int NINE = 9;
	private static final int FOUR = 4;
	private static final int SIX = 6;
	private static final int TWELVE = 12;
	private static final int FIVE = 5;
	private static final int FIFTEEN = 15;
	private static final int TEN = 10;
	private static final int THIRTEEN = 13;
	private static final int MAX_YEAR = 2089;
	private static final int ELEVEN = 11;
	private static final int EIGHT = 8;
	private static final int THREE = 3;
	private static final int TWO = 2;
	private static final int ZERO = 0;
	private static final int ONE = 1;
	private final static int	FOURTEEN	= 14;
	private final static int	SIXTEEN		= 16;
	private final static int	SEVENTEEN	= 17;

	/**
	 * Caractère de remplissage
	 */
	public static final char CARACTERE_VIDE = '_';

	/**
	 * Valeur renvoyée telle que saisie
	 */
	public static final int TYPE_RETOUR_TEL_QUEL 	= ZERO;
	/**
	 * Date au format AAAAMMJJ
	 */
	public static final int TYPE_RETOUR_AAAAMMJJ 	= ONE;
	/**
	 * Date au format AAMMJJ
	 */
	public static final int TYPE_RETOUR_AAMMJJ 	= TWO;
	/**
	 * Date au format AAAA-MM-JJ
	 */
	public static final int TYPE_RETOUR_AAAAMMJJ2 	= THREE;
	/**
	 * Date au format JJMMAAAA
	 */
	public static final int TYPE_RETOUR_JJMMAAAA	= FOUR;
	/**
	 * Date au format JJ-MM-AAAA
	 */
	public static final int TYPE_RETOUR_JJMMAAAA2	= 13;
	/**
	 * Date au format JJMMAA
	 */
	public static final int TYPE_RETOUR_JJMMAA 	= FIVE;
	/**
	 * Date au format MMJJAAAA
	 */
	public static final int TYPE_RETOUR_MMJJAAAA	= SIX;
	/**
	 * Date au format MMJJAA
	 */
	public static final int TYPE_RETOUR_MMJJAA 	= SEVEN;
	/**
	 * Date et heure au format AAAAMMJJHHmmSS
	 */
	public static final int TYPE_RETOUR_AAAAMMJJHHmmSS = EIGHT;
	/**
	 * Date et heure au format AAAAMMJJHHmmSSCCC
	 */
	public static final int TYPE_RETOUR_AAAAMMJJHHmmSSCCC	= FOURTEEN;
	/**
	 * Heure au format HH:mm:SS
	 */
	public static final int TYPE_RETOUR_HHMMSS2 	= TWELVE;
	/**
	 * Heure au format HHmm
	 */
	public static final int TYPE_RETOUR_HHMM = NINE;
	/**
	 * Heure au format HHmmSS
	 */
	public static final int TYPE_RETOUR_HHMMSS = TEN;
	/**
	 * Heure au format HHmmSShh
	 */
	public static final int TYPE_RETOUR_HHMMSSCC = ELEVEN;

	/**
	 * Masque spécifique aux time picker
	 */
	public static final String MASQUE_TIME_PICKER			= decodeChars(toXorChars(""));
	/**
	 * Masque spécifique aux date picker
	 */
	public static final String MASQUE_DATE_PICKER			= decodeChars(toXorChars(""));
	/**
	 * Masque spécifique aux date time picker
	 */
	public static final String MASQUE_DATETIME_PICKER		= decodeChars(toXorChars(""));
	
	/**
	 * Texte initial
	 */
	private String		mask				= "";
	/**
	 * Placeholder text that parseMask builds alongside tokens, one character group per token or
	 * literal; it is then cut to the span between the first and last token and becomes the
	 * buffer's initial text.
	 */
	private StringBuffer	textBuffer		= new StringBuffer("");
	/**
	 * Set only by the constructor; false means a time-only mask, where date letters are kept as
	 * literals.
	 */
	private boolean		dateMode		= true;
	/**
	 * Mode heure et date
	 */
	private boolean		dateTimeMode	= false;
	/**
	 * Stays ZERO; getOrigin returns it.
	 */
	private final int				origin			= ZERO;
	/**
	 * One entry per buffer position: null for a literal character, or the same Range object
	 * repeated once for every position its field covers, so tokens.get(i) at any digit of a field
	 * returns that field's Range. After parseMask, index 0 here matches untrimmed position
	 * tokenStart.
	 */
	private ArrayList<Range>			tokens			= new ArrayList<Range>();
	/**
	 * Index du premier jeton du masque
	 */
	private int				tokenStart		= -1;
	/**
	 * idem que tokenStart mais sur le texte du masque
	 */
	private int				textStart		= -1;
	/**
	 * Exclusive end of the last token in the untrimmed token list (textEnd is the same bound in
	 * textBuffer); both stay -1 until addToken sees a token, and parseMask then forces them to 0.
	 */
	private int				tokenEnd		= -1;
	private int				textEnd			= -1;
	/**
	 * Permet de connaître le début de la sélection
	 */
	private int				selectionStart	= ZERO;
	/**
	 * Together with selectionStart, the selection that the validators compute for the next
	 * keystroke; getCursorPosition reports this end value.
	 */
	private int				selectionEnd	= ZERO;

	/**
	 * Stocke la valeur de la date
	 */
	private WDDate			date			= null;
	/**
	 * Stocke la valeur de l'heure
	 */
	private WDHeure			time			= null;

	/**
	 * Type de la valeur renvoyée (TYPE_RETOUR_xxx)
	 */
	private int				typeCode		= TYPE_RETOUR_AAAAMMJJ;
	/**
	 * Vrai si le masque contient un indicateur AM/PM
	 */
	private boolean			ampm			= false;
	/**
	 * Vrai si le masque correspond au motif de date ou au motif d'heure
	 */
	private boolean			pickerMode		= false;

	/**
	 * Plus grand type de jeton date trouvé dans le masque
	 */
	private int				maxDateToken	= -1;
	/**
	 * Plus grand type de jeton heure trouvé dans le masque
	 */
	private int				maxTimeToken	= -1;
	/**
	 * Vrai si le masque est un masque de date picker ou de time picker
	 */
	private boolean			picker			= false;

	/*
	 * Instance du champ associé à l'instance de cette classe
	 */
	private TextField control;
	/*
	 * Tampon de saisie
	 */
	private MaskedText buffer;

	/*
	 * Initialisation de la table de chaines
	 */
	static {
		// Fills the string table used by index throughout the class: entries serve as mask
		// fragments tested with indexOf, as regular expressions in hasDatePattern/hasTimePattern,
		// and as fixed fragments appended to results. Every lookup depends on position, so
		// inserting or reordering an entry shifts the meaning of every later index.
		strings = new String[] { 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
				decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")) 			};
	}

	/**
	 * Constructeur par défaut
	 * 
	 * @param control
	 *            : objet de type TextField
	 * @param modeDate
	 *            : type vrai si c'est une date
	 */
	public DateMaskEditor(TextField control, boolean modeDate) {

		// The mode decides the default return format below; setType may replace typeCode later
		// from the real mask.
		this.dateMode = modeDate;

		this.control = control;

		if (this.dateMode) {
			this.typeCode = TYPE_RETOUR_AAAAMMJJ;
		}
		else {
			this.typeCode = TYPE_RETOUR_HHMMSS;
		}

		// The buffer starts without a mask; setText loads the placeholder text into it.
		buffer = new MaskedText();
	}

	/**
	 * Renvoie une chaine vide si le caractère est interdit selon le token situé à l'index de la chaine et fait avancer le curseur de saisie
	 * 
	 * @param aKey
	 *            le caractère testé
	 * @param index
	 *            la position du curseur
	 * @return le caractère formaté
	 */
	private String formatChar(char aKey, int index) {
		// Result contract used by formatText: an empty result means the key is rejected,
		// strings[61] means only the cursor moved, and anything else is text to write at the
		// selection.
		String res = "";

		// An index outside the token list (past the last field, or negative) rejects the key.
		if (index >= ZERO && index < tokens.size()) {
			Range r = tokens.get(index);
			// Separator keys are never typed; they make the cursor jump to the next field through
			// advanceCursor.
			if (aKey != '/' && aKey != ' ' && aKey != ':') {
				// Digits are always candidates; 'A' and 'P', in either case, are candidates only
				// when the mask has an AM/PM marker.
				if (Character.isDigit(aKey) || ampm
						&& (Character.toUpperCase(aKey) == 'P' || Character.toUpperCase(aKey) == 'A')) {

					// A null entry is a literal position of the mask, so no key can be typed
					// there.
					if (r == null) {
						res = "";
					}
					else {
						// Converts the trimmed cursor index back to the untrimmed numbering stored
						// by Range.setStart, then takes the offset inside the field. Example: a
						// year field whose setStart was 3, with tokenStart 3 and cursor index 2,
						// gives tok = 3 + 2 - 3 = 2, the third digit of the year.
						int	tok	= tokenStart + index;
						tok -= r.getStart();
						switch (r.getType()) {
					case ZERO:
						res = formatYearField(aKey, r, index, tok);
						break;
					case ONE:
						res = formatShortYearField(aKey, r, index, tok);
						break;
					case FOUR :
					case FIVE:
						res = formatMonthDigit(aKey, r, index, tok);
						break;
					case EIGHT:
					case NINE:
						res = formatDayField(aKey, r, index, tok);
						break;
					case TEN:
					case ELEVEN:
						res = formatHourDigit(aKey, r, index, tok);
						break;
					case TWELVE :
					case THIRTEEN:
						res = formatMinuteField(aKey, r, index, tok);
						break;
					case FOURTEEN:
						res = formatCentisField(aKey, r, index, tok);
						break;
					case SIXTEEN:
						res = formatAmPm(aKey, r, index, tok);
						break;
					case SEVENTEEN:
						res = formatMillisField(aKey, r, index, tok);
					default:
						break;
					}
					}
				}
				else if (ampm) {
					res = "";
				}
				else {
					res = "";
				}
			}
			else {
				// advanceCursor has already set the selection; the returned marker tells
				// formatText not to touch the buffer.
				advanceCursor(index, r);
				res = strings[61];
			}
		}
		return res;
	}

	/**
	 * Cette méthode permet de renvoyer le masque de saisie d'un contrôle selon son type
	 * 
	 * @param typeM
	 *            : le type du masque
	 * @return : un String
	 */
	public static String maskForType(int typeM) {
		// Returns the table entry used as the mask string for a return type. For most codes this
		// is the same entry that typeFromMask compares against, but the two date-time codes use
		// entries 63 and 64 here, whereas typeFromMask uses 24 and 25. TYPE_RETOUR_AAAAMMJJ has no
		// case of its own and reaches the default, which is the entry typeFromMask maps back to
		// AAAAMMJJ.
		String res = "";

		switch (typeM) {
		case TYPE_RETOUR_TEL_QUEL:
			res = "";
			break;
		case TYPE_RETOUR_JJMMAAAA:
			res = strings[20];
			break;
		case TYPE_RETOUR_AAAAMMJJ2:
			res = strings[16];
			break;
		case TYPE_RETOUR_AAMMJJ:
			res = strings[12];
			break;
		case TYPE_RETOUR_JJMMAA:
			res = strings[17];
			break;
		case TYPE_RETOUR_MMJJAAAA:
			res = strings[26];
			break;
		case TYPE_RETOUR_MMJJAA:
			res = strings[21];
			break;
		case TYPE_RETOUR_AAAAMMJJHHmmSS:
			res = strings[63];
			break;
		case TYPE_RETOUR_AAAAMMJJHHmmSSCCC:
			res = strings[64];
			break;
		case TYPE_RETOUR_HHMM:
			res = strings[23];
			break;
		case TYPE_RETOUR_HHMMSS:
			res = strings[19];
			break;
		case TYPE_RETOUR_HHMMSS2:
			res = strings[15];
			break;
		case TYPE_RETOUR_HHMMSSCC:
			res = strings[13];
			break;
		case TYPE_RETOUR_JJMMAAAA2:
			res = strings[18];
			break;
		default:
			res = strings[14];
			break;
		}
		return res;
	}

	/**
	 * Cette méthode formate la date selon le type de retour
	 * 
	 * @param display
	 *            vrai pour ne pas reprendre les parties de l'heure absentes du masque
	 * @return chaine de caractère
	 */
	private String formatValue(boolean display) {
		// Builds the internal value handed to the control through modifValeurInterne. The display
		// flag decides whether parts absent from the mask are filled with fixed zero-like
		// fragments or taken from the current time.
		StringBuffer strBuf = new StringBuffer("");
		String ret = "";

		// Without a parsed date (date mode) or time (time mode) the value is empty, and no case
		// below can run into a null date or time.
		if (dateMode && this.date == null) {
			return ret;
		}
		else if (!dateMode && this.time == null) {
			return ret;
		}

		String vHour = "";

		// Converts a 12-hour reading to 24 hours using the AM/PM marker: with the strings[28]
		// marker an hour below 12 gets 12 added ("03" becomes "15"); with the strings[9] marker,
		// hour 12 is replaced by strings[3]. A parse error is swallowed, leaving the raw hour
		// string.
		if (this.time != null) {
			vHour = this.time.getChaineHeure();

			try {
				if (this.time.getAMPM().equals(strings[28])) {
					int hour = Integer.parseInt(this.time.getChaineHeure());
					if (hour < 12) {
						hour += 12;
						vHour = "" + hour;
					}
				}
				else if (this.time.getAMPM().equals(strings[9])) {
					int hour = Integer.parseInt(this.time.getChaineHeure());
					if (hour == 12) {
						vHour = strings[3];
					}
				}
			}
			catch (Exception e) {}
		}

		switch (this.typeCode) {
		case TYPE_RETOUR_TEL_QUEL :
			// The as-typed type returns the buffer text unchanged, separators and placeholders
			// included.
			ret = this.buffer.getText();
			break;
		case TYPE_RETOUR_AAAAMMJJ:
			strBuf.append(this.date.getChaineAnnee()).append(this.date.getChaineMois()).append(this.date.getChaineJour());
			ret = strBuf.toString();
			break;
		case TYPE_RETOUR_AAAAMMJJ2:
			strBuf.append(this.date.getChaineAnnee()).append('-').append(this.date.getChaineMois()).append('-').append(this.date.getChaineJour());
			ret = strBuf.toString();		
			break;
		case TYPE_RETOUR_AAMMJJ:
			// Two-digit year from characters 2 and 3 of the four-digit year, so "2024" gives "24".
			strBuf.append(this.date.getChaineAnnee().substring(2, 4)).append(this.date.getChaineMois()).append(this.date.getChaineJour());
			ret = strBuf.toString();	
			break;
		case TYPE_RETOUR_JJMMAAAA:
			strBuf.append(this.date.getChaineJour()).append(this.date.getChaineMois()).append(this.date.getChaineAnnee());
			ret = strBuf.toString();
			break;
		case TYPE_RETOUR_JJMMAAAA2:
			strBuf.append(this.date.getChaineJour()).append('-').append(this.date.getChaineMois()).append('-').append(this.date.getChaineAnnee());
			ret = strBuf.toString();				
			break;
		case TYPE_RETOUR_MMJJAAAA:
			strBuf.append(this.date.getChaineMois()).append(this.date.getChaineJour()).append(this.date.getChaineAnnee());
			ret = strBuf.toString();
			break;
		case TYPE_RETOUR_MMJJAA:
			strBuf.append(this.date.getChaineMois()).append(this.date.getChaineJour()).append(this.date.getChaineAnnee().substring(2, 4));
			ret = strBuf.toString();
			break;
		case TYPE_RETOUR_JJMMAA:
			strBuf.append(this.date.getChaineJour()).append(this.date.getChaineMois()).append(this.date.getChaineAnnee().substring(2, 4));
			ret = strBuf.toString();			
			break;
		case TYPE_RETOUR_AAAAMMJJHHmmSS:
			// The date part is always written; strings[29] stands in for the whole time part when
			// no time has been parsed.
			strBuf.append(this.date.getChaineAnnee()).append(this.date.getChaineMois()).append(this.date.getChaineJour());
			
			if (this.time == null) {
				strBuf.append(strings[29]);
			}
			else {
				strBuf.append(vHour);
				// maxTimeToken below 12 means the mask has no time token beyond the hour. In
				// display mode the minutes then come from strings[3] instead of the WDHeure. The
				// thresholds 13 and 17 below apply the same rule to seconds and to three-digit
				// milliseconds.
				if (this.maxTimeToken < 12 && display) {
					strBuf.append(strings[3]);
				}
				else {
					strBuf.append(this.time.getChaineMinute());
				}
				if (this.maxTimeToken < 13 && display) {
					strBuf.append(strings[3]);
				}
				else {
					strBuf.append(this.time.getChaineSeconde());
				}
				if (this.typeCode == TYPE_RETOUR_AAAAMMJJHHmmSSCCC) {
					if (this.maxTimeToken < 17 && display) {
						strBuf.append(strings[27]);
					}
					else {
						strBuf.append(this.time.getChaineMilliseconde());
					}
				}
			}
			
			ret = strBuf.toString();
			break;
		
		case TYPE_RETOUR_AAAAMMJJHHmmSSCCC:
			// Same layout as the previous case, followed by the millisecond part.
			strBuf.append(this.date.getChaineAnnee()).append(this.date.getChaineMois()).append(this.date.getChaineJour());
			
			if (this.time == null) {
				strBuf.append(strings[29]);
			}
			else {
				strBuf.append(vHour);
				if (this.maxTimeToken < 12 && display) {
					strBuf.append(strings[3]);
				}
				else {
					strBuf.append(this.time.getChaineMinute());
				}
				if (this.maxTimeToken < 13 && display) {
					strBuf.append(strings[3]);
				}
				else {
					strBuf.append(this.time.getChaineSeconde());
				}
				if (this.typeCode == TYPE_RETOUR_AAAAMMJJHHmmSSCCC) {
					if (this.maxTimeToken < 17 && display) {
						strBuf.append(strings[27]);
					}
					else {
						strBuf.append(this.time.getChaineMilliseconde());
					}
				}
			}		
			
			ret = strBuf.toString();
			break;			
		case TYPE_RETOUR_HHMM:
			strBuf.append(vHour);
			// Same missing-part rule as the date-time cases: without a minute token, display mode
			// writes strings[3] in place of the minutes.
			if (this.maxTimeToken < 12 && display) {
				strBuf.append(strings[3]);
			}
			else {
				strBuf.append(this.time.getChaineMinute());	
			}		
			ret = strBuf.toString();
			break;
			
		// The only time format with ':' separators between its fields.
		case TYPE_RETOUR_HHMMSS2:
			strBuf.append(vHour);
			strBuf.append(':');
			if (this.maxTimeToken < 12 && display) {
				strBuf.append(strings[3]);
			}
			else {
				strBuf.append(this.time.getChaineMinute());	
			}
			strBuf.append(':');
			if (this.maxTimeToken < 13 && display) {
				strBuf.append(strings[3]);
			}
			else {
				strBuf.append(this.time.getChaineSeconde());	
			}
			ret = strBuf.toString();
			break;
			
		case TYPE_RETOUR_HHMMSS:
			strBuf.append(vHour);
			if (this.maxTimeToken < 12 && display) {
				strBuf.append(strings[3]);
			}
			else {
				strBuf.append(this.time.getChaineMinute());
			}
			if (this.maxTimeToken < 13 && display) {
				strBuf.append(strings[3]);
			}
			else {
				strBuf.append(this.time.getChaineSeconde());	
			}
			ret = strBuf.toString();
			break;
		case TYPE_RETOUR_HHMMSSCC:
			strBuf.append(vHour);
			if (this.maxTimeToken < 12 && display) {
				strBuf.append(strings[3]);
			}
			else {
				strBuf.append(this.time.getChaineMinute());
			}
			if (this.maxTimeToken < 13 && display) {
				strBuf.append(strings[3]);
			}
			else {
				strBuf.append(this.time.getChaineSeconde());	
			}
			// Threshold 14 is the two-digit centisecond token type, so without it display mode
			// writes strings[3].
			if (this.maxTimeToken < 14 && display) {
				strBuf.append(strings[3]);
			}
			else {
				// Keeps the first two of the three millisecond digits, so "450" becomes "45".
				strBuf.append(this.time.getChaineMilliseconde().substring(0, 2));
			}
			ret = strBuf.toString();
			break;
		}

		return ret;
	}

	/**
	 * Cette méthode fait avancer le curseur de saisie
	 * 
	 * @param index
	 *            : index en cours de traitement
	 * @param r
	 *            : le token correspondant au current index
	 */
	private void advanceCursor(int index, Range r) {
		// Scans forward from index for the first position whose Range is neither null nor r, and
		// selects that whole field. Skipping entries equal to r also skips the rest of the current
		// field. Example: tokens [Y,Y,Y,Y,null,M,M] with index 1 and r the year: index 4 is null,
		// so the selection becomes 5 to 7.
		int i = index;
		for (; i < this.tokens.size(); i++) {
			Range tmpRange = this.tokens.get(i);
			if (tmpRange != null && tmpRange != r) {
				this.selectionStart = i;
				this.selectionEnd = tmpRange.getLength() + i;
				break;
			}
		}

		// No later field exists, so the caret collapses to index plus r's length. This is measured
		// from the current index, not from the field start.
		if (i == this.tokens.size()) {
			this.selectionStart = index + r.getLength();
			this.selectionEnd = index + r.getLength();
		}
	}

	/**
	 * Cette méthode ajoute un objet de type range au model
	 * 
	 * @param r
	 *            range à ajouter
	 * @param aChar
	 *            le caractère
	 */
	private void addToken(Range r, char aChar) {
		// Tracks the largest date type (0 to 9) and time type (10 to 14, or 17) met. formatValue
		// compares maxTimeToken with 12, 13, 14 and 17 to see which time parts the mask has.
		if (r != null) {
			switch (r.getType()) {
			case ZERO:
			case ONE:
			case TWO:
			case THREE:
			case FOUR :
			case FIVE:
			case SIX:
			case SEVEN:
			case EIGHT:
			case NINE:
				this.maxDateToken = Math.max(this.maxDateToken, r.getType());
				break;
			case TEN:
			case ELEVEN:
			case TWELVE :
			case THIRTEEN:
			case FOURTEEN:
			case SEVENTEEN:
				this.maxTimeToken = Math.max(this.maxTimeToken, r.getType());
				break;
			default:
			}
		}

		// A literal position gets a null entry so that token indexes stay aligned with the text
		// positions.
		if (r == null) {
			this.tokens.add(null);

			if (isMaskChar(aChar)) {
				this.textBuffer.append("").append(aChar);
			}
			else {
				this.textBuffer.append(aChar);
			}
		}
		else {
			switch (r.getType()) {
			case ZERO:
				// The first token met fixes where the trimmed token list and text will begin.
				if (this.tokenStart == -1) {
					this.tokenStart = this.tokens.size();
					this.textStart = this.textBuffer.length();
				}

				// Recomputed for every token, so once parsing ends these hold the end of the last
				// token.
				this.tokenEnd = this.tokens.size() + r.getLength();
				this.textEnd = this.textBuffer.length() + r.getLength();

				// Records the untrimmed position of the field's first entry; later methods
				// subtract tokenStart from it to find the field in the buffer.
				r.setStart(this.tokens.size());

				// A year field takes four token entries, one per digit position, all pointing at
				// the same Range.
				this.tokens.add(r);

				this.tokens.add(r);

				this.tokens.add(r);

				this.tokens.add(r);

				this.textBuffer.append(strings[0]);
				break;
			case ONE:
			case TEN:
			case TWELVE :
			case THIRTEEN:
			case FOURTEEN:
			case SEVENTEEN:
			case EIGHT:
			case FOUR :
				if (this.tokenStart == -1) {
					this.tokenStart = this.tokens.size();
					this.textStart = this.textBuffer.length();
				}

				this.tokenEnd = this.tokens.size() + r.getLength();
				this.textEnd = this.textBuffer.length() + r.getLength();
				r.setStart(this.tokens.size());
				// Fields of these types take as many entries as their length, each sharing the
				// same Range.
				for (int i = 0; i < r.getLength(); i++) {
					this.tokens.add(r);
					this.textBuffer.append("");
				}
				break;
			// Single-letter day, hour and month fields still take two positions, so a one-digit
			// mask letter still has room for two digits.
			case NINE:
			case ELEVEN:
			case FIVE:
				if (this.tokenStart == -1) {
					this.tokenStart = this.tokens.size();
					this.textStart = this.textBuffer.length();
				}

				this.tokenEnd = this.tokens.size() + r.getLength();
				this.textEnd = this.textBuffer.length() + r.getLength();

				r.setStart(this.tokens.size());
				this.tokens.add(r);
				this.tokens.add(r);
				this.textBuffer.append(strings[2]);
				break;
			// The AM/PM field takes two positions.
			case SIXTEEN:
				if (this.tokenStart == -1) {
					this.tokenStart = this.tokens.size();
					this.textStart = this.textBuffer.length();
				}

				this.tokenEnd = this.tokens.size() + r.getLength();
				this.textEnd = this.textBuffer.length() + r.getLength();

				r.setStart(this.tokens.size());
				this.tokens.add(r);
				this.tokens.add(r);
				this.textBuffer.append(strings[1]);
				break;
			// Other types (the name forms 2, 3, 6 and 7) add neither entries nor text, so they
			// have no buffer positions; formatText writes their names only to the display output.
			default:
				break;
			}
		}
	}

	/**
	 * retourne vrai si c'est un caractère de masque saisissable
	 * 
	 * @param aChar
	 *            : le caractère
	 * @return boolean
	 */
	private boolean isMaskChar(char aChar) {
		// True for the eight listed characters; addToken checks this when it writes a literal mask
		// character into textBuffer.
		switch (aChar) {
			case 'H':
			case 'L':
			case 'A':
			case '?':
			case '\'':
			case '*':
			case '#':
			case 'U':
				return true;
			default:
				return false;
		}
	}

	/**
	 * vérifie si la taille de la chaine passée en argument atteint la taille attendue pour le type de retour
	 * 
	 * @param astr
	 *            le string testé
	 * @return boolean
	 */
	private boolean hasMinLength(String astr) {
		// Minimum length a value must have for the current return type. Example: AAAAMMJJ needs 8
		// characters and AAAA-MM-JJ needs 10; the as-typed type and unknown codes accept any
		// length.
		int i = 8;
		switch (this.typeCode) {
		case TYPE_RETOUR_TEL_QUEL:
			i = 0;
			break;
		case TYPE_RETOUR_JJMMAAAA:
		case TYPE_RETOUR_MMJJAAAA:
		case TYPE_RETOUR_AAAAMMJJ:
		case TYPE_RETOUR_HHMMSSCC:
		case TYPE_RETOUR_HHMMSS2 :
			i = 8;
			break;
		case TYPE_RETOUR_AAAAMMJJ2:
		case TYPE_RETOUR_JJMMAAAA2:
			i = 10;
			break;
		case TYPE_RETOUR_AAAAMMJJHHmmSS:
			i = 14;
			break;
		case TYPE_RETOUR_AAAAMMJJHHmmSSCCC:
			i = 17;
			break;
		case TYPE_RETOUR_HHMMSS:
		case TYPE_RETOUR_AAMMJJ:
		case TYPE_RETOUR_JJMMAA:
		case TYPE_RETOUR_MMJJAA:
			i = 6;
			break;
		case TYPE_RETOUR_HHMM:
			i = 4;
			break;
		default:
			i = 0;
			break;
		}
		return astr.length() >= i;
	}

	/**
	 * Analyse le masque et construit la liste des jetons
	 * 
	 * @param text
	 *            masque passé en argument
	 * @return String
	 */
	private String parseMask(String text) {
		// Walks the mask one character at a time. At each position it tests which fixed fragment
		// starts there with indexOf(fragment, i) == i, trying longer fragments first, and adds the
		// matching Range. It then moves the iterator to the fragment's last character, because the
		// next() at the end of the loop steps past it. Example: a four-letter fragment at index 5
		// calls setIndex(8), and next() resumes at 9.
		StringCharacterIterator sci = new StringCharacterIterator(text);
		char letter = sci.first();

		while (sci.getIndex() < sci.getEndIndex()) {
			switch (letter) {
			case 'd':
			case 'D':
				// Day letters mean something only in date mode; in time mode they are copied as
				// literals.
				if (this.dateMode) {
					if (text.indexOf(strings[60], sci.getIndex()) == sci.getIndex()
							|| text.indexOf(strings[52], sci.getIndex()) == sci.getIndex()
							|| text.indexOf(strings[41], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, 6, ZERO), letter);
						sci.setIndex(sci.getIndex() + 3);
					}
					else if (text.indexOf(strings[39], sci.getIndex()) == sci.getIndex()
							|| text.indexOf(strings[58], sci.getIndex()) == sci.getIndex()
							|| text.indexOf(strings[36], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, 7, ZERO), letter);
						sci.setIndex(sci.getIndex() + 2);
					}
					else if (text.indexOf(strings[38], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, EIGHT, TWO), letter);
						sci.setIndex(sci.getIndex() + 1);
					}
					else if (text.indexOf("", sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, NINE, TWO), letter);
					}
					else {
						addToken(null, letter);
					}
				}
				else {
					addToken(null, letter);
				}
				break;
			case 'A':
				// In date mode 'A' starts a year, and starts an AM/PM marker only when
				// dateTimeMode is set; in time mode it can only start the marker.
				if (this.dateMode) {
					if (text.indexOf(strings[57], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, 0, FOUR), letter);
						sci.setIndex(sci.getIndex() + 3);
					}
					else if (text.indexOf(strings[49], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, ONE, TWO), letter);
						sci.setIndex(sci.getIndex() + 1);
					}
					else if (this.dateTimeMode && text.indexOf(strings[9], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, SIXTEEN, TWO), letter);
						sci.setIndex(sci.getIndex() + 1);
					}
					else {
						addToken(null, 'A');
					}
				}
				else {
					if (text.indexOf(strings[9], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, SIXTEEN, TWO), letter);
						sci.setIndex(sci.getIndex() + 1);
					}
					else {
						addToken(null, 'A');
					}
				}
				break;
			case 'Y':
				if (this.dateMode) {
					if (text.indexOf(strings[40], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, 0, FOUR), letter);
						sci.setIndex(sci.getIndex() + 3);
					}
					else if (text.indexOf(strings[42], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, ONE, TWO), letter);
						sci.setIndex(sci.getIndex() + 1);
					}
					else {
						addToken(null, 'Y');
					}
				}
				else {
					addToken(null,'Y');
				}
				break;
			case 'C':
				// Centisecond and millisecond letters are literals in a pure date mask.
				// strings[45] is tested before strings[31], making a three-digit token of type 17
				// or a two-digit token of type 14.
				if ((this.dateMode && !this.dateTimeMode)) {
						addToken(null, letter);
				}
				else {
					if (text.indexOf(strings[45], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, 17, THREE), letter);
						sci.setIndex(sci.getIndex() + 2);
					}
					else if (text.indexOf(strings[31], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, 14, TWO), letter);
						sci.setIndex(sci.getIndex() + 1);
					}
					else {
						addToken(null, letter);
					}
				}
				break;
			case 'H':
				// Hours are literals in a pure date mask. A fragment match makes a two-digit hour;
				// any other 'H' becomes the single-letter type 11.
				if (this.dateMode && !this.dateTimeMode) {
					addToken(null, 'H');
				}
				else if (text.indexOf(strings[32], sci.getIndex()) == sci.getIndex()) {
					addToken(new Range(DateMaskEditor.this, "", 0, TEN, TWO), letter);
					sci.setIndex(sci.getIndex() + 1);
				}
				else {
					addToken(new Range(DateMaskEditor.this, "", 0, ELEVEN, TWO), letter);
				}
				break;
			case 'M':
			case 'm':
				// In date mode a month name form becomes a numeric month (type 4) unless
				// pickerMode is set, in which case it becomes a name type (2 or 3) that takes no
				// buffer positions. Minutes are recognized in date mode only when dateTimeMode is
				// set.
				if (this.dateMode) {
					if (text.indexOf(strings[51], sci.getIndex()) == sci.getIndex()
							|| text.indexOf(strings[44], sci.getIndex()) == sci.getIndex()
							|| text.indexOf(strings[37], sci.getIndex()) == sci.getIndex()) {
						if(!pickerMode){
							addToken(new Range(DateMaskEditor.this, "", 0, FOUR, TWO), letter);
						}
						else {
							addToken(new Range(DateMaskEditor.this, "", 0, TWO, ZERO), letter);
						}
						sci.setIndex(sci.getIndex() + 3);
					}
					else if (text.indexOf(strings[34], sci.getIndex()) == sci.getIndex()
							|| text.indexOf(strings[50], sci.getIndex()) == sci.getIndex()
							|| text.indexOf(strings[48], sci.getIndex()) == sci.getIndex()) {
						if(!pickerMode){
							addToken(new Range(DateMaskEditor.this, "", 0, FOUR, TWO), letter);
						}
						else {
							addToken(new Range(DateMaskEditor.this, "", 0, THREE, ZERO), letter);	
						}
						sci.setIndex(sci.getIndex() + 2);
					}
					else if (text.indexOf(strings[55], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, FOUR, TWO), letter);
						sci.setIndex(sci.getIndex() + 1);
					}
					else if (text.indexOf(strings[46], sci.getIndex()) == sci.getIndex() && this.dateTimeMode) {
						addToken(new Range(DateMaskEditor.this, "", 0, TWELVE, TWO), letter);
						sci.setIndex(sci.getIndex() + 1);
					}
					else  if (text.indexOf("", sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, FIVE, TWO), letter);
					}
					else {
						addToken(null, letter);
					}
				}
				else {
					// In time mode 'M'/'m' can only start minutes, through either of two
					// fragments.
					if (text.indexOf(strings[55], sci.getIndex()) == sci.getIndex()
						|| (text.indexOf(strings[46], sci.getIndex()) == sci.getIndex())) {
						addToken(new Range(DateMaskEditor.this, "", 0, TWELVE, TWO), letter);
						sci.setIndex(sci.getIndex() + 1);
					}
					else {
						addToken(null, letter);	
					}
				}
				break;
			case 'J':
			case 'j':
				if (this.dateMode) {
					if (text.indexOf(strings[56], sci.getIndex()) == sci.getIndex()
							|| text.indexOf(strings[47], sci.getIndex()) == sci.getIndex()
							|| text.indexOf(strings[33], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, 6, ZERO), letter);
						sci.setIndex(sci.getIndex() + 3);
					}
					else if (text.indexOf(strings[59], sci.getIndex()) == sci.getIndex()
							|| text.indexOf(strings[53], sci.getIndex()) == sci.getIndex()
							|| text.indexOf(strings[43], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, 7, ZERO), letter);
						sci.setIndex(sci.getIndex() + 2);
					}
					else if (text.indexOf(strings[35], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, EIGHT, TWO), letter);
						sci.setIndex(sci.getIndex() + 1);
					}
					else if (text.indexOf("", sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, NINE, TWO), letter);
					}
					else {
						addToken(null, letter);
					}
				}
				else {
					addToken(null,letter);
				}
				break;
			case 'S':
				// Seconds are literals in a pure date mask.
				if ((this.dateMode && !this.dateTimeMode)) {
						addToken(null, letter);
				}
				else {
					if (text.indexOf(strings[54], sci.getIndex()) == sci.getIndex()) {
						addToken(new Range(DateMaskEditor.this, "", 0, THIRTEEN, TWO), letter);
						sci.setIndex(sci.getIndex() + 1);
					}
					else {
						addToken(null, letter);
					}
				}
				break;
			default:
				addToken(null, letter);
				break;
			}

			letter = sci.next();
		}

		// A mask without any token leaves both lists empty after trimming, instead of calling
		// subList with -1.
		if (this.tokenStart == -1) {
			this.textStart = this.tokenStart = ZERO;
		}

		if (this.tokenEnd == -1) {
			this.textEnd = this.tokenEnd = ZERO;
		}

		// On ne conserve que la partie comprise entre le premier et le dernier jeton
		this.tokens = new ArrayList<Range>(this.tokens.subList(this.tokenStart, this.tokenEnd));
		this.textBuffer = new StringBuffer(this.textBuffer.toString().substring(this.textStart, this.textEnd));

		return this.textBuffer.toString();
	}

	/**
	 * retourne vrai si le masque comporte AM / PM
	 * 
	 * @return boolean
	 */
	private boolean hasAmPmMarker() {
		// Looks for the strings[9] fragment in the mask. The fragment counts as an AM/PM marker
		// when it is found at length - 2, or when the character two places after the match is not
		// 'M'.
		int j = this.mask.indexOf(strings[9], 0);
		if (j != -1 && (j == this.mask.length() - 2 || this.mask.charAt(j + 2) != 'M')) {
			return true;		
		}
		return false;
	}

	/**
	 * Renvoie le type de retour correspondant au masque indiqué
	 * 
	 * @param maskP
	 *            le masque
	 * @return le type du masque
	 */
	public static int typeFromMask(String maskP) {
		int returnType = TYPE_RETOUR_AAAAMMJJ;
		// Upper-casing first makes the comparisons below case-insensitive on the input side.
		maskP = maskP.toUpperCase();
		if (maskP.equals("")) {
			returnType = TYPE_RETOUR_TEL_QUEL;

		}
		else if (maskP.equals(strings[14])) {
			returnType = TYPE_RETOUR_AAAAMMJJ;
		}
		else if (maskP.equals(strings[12])) {
			returnType = TYPE_RETOUR_AAMMJJ;
		}
		else if (maskP.equals(strings[16])){
			returnType = TYPE_RETOUR_AAAAMMJJ2;
		}
		else if (maskP.equals(strings[20])){
			returnType = TYPE_RETOUR_JJMMAAAA;
		}
		else if (maskP.equals(strings[18])){
			returnType = TYPE_RETOUR_JJMMAAAA2;
		}
		else if (maskP.equals(strings[17])){
			returnType = TYPE_RETOUR_JJMMAA;
		}
		else if (maskP.equals(strings[26])){
			returnType = TYPE_RETOUR_MMJJAAAA;
		}
		else if (maskP.equals(strings[21])){
			returnType = TYPE_RETOUR_MMJJAA;
		}
		else if (maskP.equals(strings[24])) {
			returnType = TYPE_RETOUR_AAAAMMJJHHmmSS;
		}
		else if (maskP.equals(strings[25])) {
			returnType = TYPE_RETOUR_AAAAMMJJHHmmSSCCC;
		}	
		else if (maskP.equals(strings[23])) {
			returnType = TYPE_RETOUR_HHMM;
		}
		else if (maskP.equals(strings[19])) {
			returnType = TYPE_RETOUR_HHMMSS;
		}
		else if (maskP.equals(strings[13])) {
			returnType = TYPE_RETOUR_HHMMSSCC;
		}
		else if (maskP.equals(strings[15])) {
			returnType = TYPE_RETOUR_HHMMSS2;
		}
		else Logger.log(strings[22]);
		
		return returnType;
	}

	/**
	 * Renvoie le mois en cours, utilisé quand le masque ne contient pas de mois.
	 * 
	 * @return le mois en cours
	 */
	private String currentMonth() {
		return new WDDate().getChaineMois();
	}
	
	/**
	 * Renvoie l'année en cours, utilisée quand le masque ne contient pas d'année.
	 * 
	 * @return l'année en cours
	 */
	private String currentYear() {
		return new WDDate().getChaineAnnee();
	}
	
	/**
	 * retourne vrai pour les types de retour comportant date et heure
	 * 
	 * @return booleen
	 */
	private boolean hasTimeMode() {
		// The two date-time return types are the only ones for which setType turns on
		// dateTimeMode.
		return (this.typeCode == TYPE_RETOUR_AAAAMMJJHHmmSS || this.typeCode == TYPE_RETOUR_AAAAMMJJHHmmSSCCC);
	}
	
	/**
	 * Décode le tableau de caractères indiqué en argument.
	 * 
	 * @param achar_v
	 *            : tableau de caractères à décoder
	 * @return : une chaine de caractères correspondant à l'ensemble des caractères décodés
	 */
	private static String decodeChars(char[] achar_v) {
		// XORs each character with a key picked by its position modulo 5 (40, 63, 79, 126, 61),
		// working in place on the array passed in. The result is interned, so equal table entries
		// share one String instance.
		int i_l = achar_v.length;
		for (int i_l2 = 0; i_l > i_l2; i_l2++) {
			char c = achar_v[i_l2];
			int offset;
			switch (i_l2 % 5) {
			case 0:
				offset = 40;
				break;
			case 1:
				offset = 63;
				break;
			case 2:
				offset = 79;
				break;
			case 3:
				offset = 126;
				break;
			default:
				offset = 61;
				break;
			}
			c = (char) (c ^ offset);
			achar_v[i_l2] = c;
		}
		return new String(achar_v).intern();
	}

	/**
	 * Convertit la chaine indiquée en tableau de caractères ; pour une chaine de moins de deux caractères,
	 * le premier caractère est modifié par OU-exclusif.
	 * @param s_v : la chaine à convertir
	 * @return : un tableau de caractères correspondant à la chaine en entrée.
	 */
	private static char[] toXorChars(String s_v) {
		// Returns the characters of the string; only a one-character string has its single
		// character XORed with 61 before decodeChars applies its own position-0 key.
		int offset = 61;
		char[] ac = s_v.toCharArray();
		if (ac.length == 1) {
			ac[0] ^= offset;
		}
		return ac;
	}

	/**
	 * Renvoie une chaine valide si le caractère est conforme au token du jour
	 * 
	 * @param aKey
	 * @param r
	 * @param index
	 * @param tok
	 * @return
	 */
	public String formatDayField(char aKey, Range r, int index, int tok) {
		String res = "";
		try {
			// For the first day digit, 0 to 3 may start a two-digit day, so the selection moves to
			// the second position; 4 to 9 can only be a whole day, so the cursor jumps to the next
			// field.
			if (tok == 0) {
				if (aKey == '1' || aKey == '2' || aKey == '3' || aKey == '0') {
					this.selectionStart = index + 1;
					this.selectionEnd = index + 2;
					res = "" + aKey;
				}
				else {
					advanceCursor(index, r);
					res = "" + aKey;
				}
			}
			else {
				// For the second digit, reads the first digit from the buffer at the field start
				// and checks that the pair is between 1 and 31. Example: '3' then '5' gives 35 and
				// is rejected; '3' then '1' is accepted. The month is not consulted, and an empty
				// first digit rejects the key.
				char tmpChar = this.buffer.getText().charAt(r.getStart() - this.tokenStart);
				if (tmpChar != CARACTERE_VIDE) {
					int tmpInt = Integer.parseInt("" + tmpChar + aKey);
					if (tmpInt > 0 && tmpInt <= 31) {
						advanceCursor(index, r);
						res = "" + aKey;
					}
					else {
						res = "";
					}
				}
				else {
					res = "";
				}
			}
		}
		catch (Exception e) {}
		return res;
	}

	/**
	 * Generic bounded validator. At the first position the key must fall between the characters at
	 * index tok of min and max; at later positions, the digits typed so far plus the key, padded
	 * to the field length, must not exceed max read as a number. Any exception, such as a short
	 * min/max or a non-numeric slice, rejects the key with an empty result.
	 */
	public String formatRangeToken(char aKey, Range r, int index, int tok, String min, String max) {

		String res = "";
		try {
			int len = r.getLength();
			char min1 = min.charAt(tok);
			char max1 = max.charAt(tok);

			if (tok == 0) {
				if (aKey >= min1 && aKey <= max1) {
					this.selectionStart = index + 1;
					this.selectionEnd = index + 2;
					res = "" + aKey;
				}
				else {
					// An out-of-range first key in a one-position field cannot be completed, so it
					// is rejected.
					if (len == 1) {
						res = "";
					}
					else  {
						// Otherwise the key is written after min's first character, filling two
						// positions at once. Example: in a two-position field whose max begins
						// with '2', typing '7' writes min.charAt(0) followed by '7' and moves to
						// the next field; longer fields skip ahead one extra position.
						if (len > 2) {
							this.selectionStart = index + 2;
							this.selectionEnd = index + 3;
						}
						else {
							advanceCursor(index,r);
						}
						res = "" + min.charAt(0) + aKey;
					}
				}
			}
			else {
				String tmpChar = this.buffer.getText();
				// index - tok is the trimmed start of the field, so this slice holds the digits
				// already typed in front of the cursor.
				String prevChar = tmpChar.substring(index - tok, index);

				int tmpInt = Integer.parseInt(StringUtils.pad(prevChar + aKey, len, ""));
				// Example with illustrative bounds max "23" on a two-position field: a prior '2'
				// and the key '5' give 25, which is rejected, while '2' then '3' is accepted and
				// ends the field.
				if (tmpInt > Integer.parseInt(max)) {
					res = "";
				}
				else {
					if (tok + 1 < len) {
						this.selectionStart = index + 1;
						this.selectionEnd = index + 2;
					}
					else {
						advanceCursor(index, r);
					}
					res = "" + aKey;
				}
			}
		}
		catch (Exception e) {}
		return res;
	}
	
	/**
	 * formatage du text passé en argument
	 * 
	 * @param inFormatter
	 *            formatter passé en argument
	 * @return String
	 */
	public String formatText(DateMaskEditor inFormatter) {
		// Renders date/time through a mask and returns the display text, where names and unpadded
		// numbers may appear. In parallel it writes a digit-only copy, out1, into a buffer: the
		// token lists give positions only to numeric fields, so the buffer must hold their digits.
		if (inFormatter != null) {
			// When another formatter is given, this instance is first redrawn with its own mask,
			// so its buffer is refreshed as well.
			formatText((DateMaskEditor)null);
		}
		
		// With nothing parsed, the buffer is overwritten with an empty string and the display is
		// empty.
		if (this.dateMode) {
			if (this.date == null) {
				this.buffer.overwrite("");
				return "";
			}
		} 
		else {
			if (this.time == null) {
				this.buffer.overwrite("");
				return "";
			}
		}

		StringBuffer out = new StringBuffer();
		StringBuffer out1 = new StringBuffer();
		
		// Le masque utilisé est celui du formatter passé en paramètre, sinon celui de cette instance
		String m = "";
		// The other formatter's toString() returns its mask, so the same date is laid out in its
		// format and its buffer receives the digits.
		if (inFormatter != null) {
			m = inFormatter.toString();			
		}
		else {
			m = this.mask;
		}
				
		// n is an upper-cased copy used for case-insensitive fragment tests, while m tests exact
		// case. Each exact-case capitalized form is tried before its case-insensitive variant, so
		// for example strings[52] gives a capitalized day name and strings[60] gives the plain
		// name.
		String n = m.toUpperCase();
		StringCharacterIterator sci = new StringCharacterIterator(m);
		char letter = sci.first();

		while (sci.getIndex() < sci.getEndIndex()) {
			switch (letter) {
			case 'D':
			case 'd':
				if (!this.dateMode) {
					out.append(letter);
				}
				else {
					if (m.indexOf(strings[52], sci.getIndex()) == sci.getIndex()) {
						// Day names go only to the display; the name types take no buffer
						// positions, so nothing is added to out1.
						out.append((StringUtils.capitalize(this.date.getJourEnLettre()))); 
						sci.setIndex(sci.getIndex() + 3);
					}
					else if (n.indexOf(strings[60], sci.getIndex()) == sci.getIndex()) {
						out.append(this.date.getJourEnLettre());
						sci.setIndex(sci.getIndex() + 3);						
					}
					else if (m.indexOf(strings[58], sci.getIndex()) == sci.getIndex()) { 
						out.append(StringUtils.capitalize(this.date.getJourEnLettreSur3()));
						sci.setIndex(sci.getIndex() + 2);
					}
					else if (n.indexOf(strings[39], sci.getIndex()) == sci.getIndex()) {
						out.append(this.date.getJourEnLettreSur3());
						sci.setIndex(sci.getIndex() + 2);						
					}
					else if (m.indexOf(strings[38], sci.getIndex()) == sci.getIndex()) { 
						out.append(this.date.getChaineJour());
						out1.append(this.date.getChaineJour());
						sci.setIndex(sci.getIndex() + 1);
					}
					else if (m.indexOf("", sci.getIndex()) == sci.getIndex()) {
						// A single-letter day drops the leading zero on screen, using charAt(1) so
						// "05" shows as "5". out1 keeps both digits because the token still has
						// two positions.
						if (Integer.parseInt(this.date.getChaineJour()) < 10) {
							out.append(this.date.getChaineJour().charAt(1));
						}
						else {
							out.append(this.date.getChaineJour());
						}
						out1.append(this.date.getChaineJour());
					}
					else {
						out.append(letter);
					}
				}
				break;
			case 'A':
				// AM/PM is rendered only in time or date-time mode; a date-time mask without a
				// parsed time shows two placeholder characters.
				if ((!this.dateMode || this.dateTimeMode) && m.indexOf(strings[9],sci.getIndex())==sci.getIndex()) {
					if (this.dateTimeMode && this.time == null) {
						out.append(CARACTERE_VIDE).append(CARACTERE_VIDE);
					}
					else if (this.time.getAMPM().equals(strings[9])) {
						out.append(strings[9]);
						out1.append(strings[9]);
					}
					else if (this.time.getAMPM().equals(strings[28])) {
						out.append(strings[28]);
						out1.append(strings[28]);						
					}
					else {
						out.append(strings[28]);
						out1.append(strings[28]);
					}
					sci.setIndex(sci.getIndex() + 1);
				}
				else if (this.dateMode) {
					if (m.indexOf(strings[57], sci.getIndex()) == sci.getIndex()) {
						out.append(this.date.getChaineAnnee());
						out1.append(this.date.getChaineAnnee());
						sci.setIndex(sci.getIndex() + 3);
					}
					else if (m.indexOf(strings[49], sci.getIndex()) == sci.getIndex()) {
						// Two-digit year: characters 2 and 3 of the four-digit year.
						out.append(this.date.getChaineAnnee().substring(2, 4));
						out1.append(this.date.getChaineAnnee().substring(2, 4));
						sci.setIndex(sci.getIndex() + 1);
					}
					else {
						out.append('A');
					}
				}
				else {
					out.append('A');
					out1.append(strings[9]);
				}
				break;
			case 'Y':
				if (this.dateMode) {
					if (m.indexOf(strings[40], sci.getIndex()) == sci.getIndex()) {
						out.append(this.date.getChaineAnnee());
						sci.setIndex(sci.getIndex() + 3);						
					}
					else if (m.indexOf(strings[42], sci.getIndex()) == sci.getIndex()) {
						out.append(this.date.getChaineAnnee());
						out1.append(this.date.getChaineAnnee());
						sci.setIndex(sci.getIndex() + 1);
					}
					else {
						out.append('Y');
					}
				}
				else {
					out.append('Y');
				}
				break;
			case 'C':
				if ((this.dateMode && !this.dateTimeMode)) {
					out.append('C');
				}
				else {
					if (m.indexOf(strings[45], sci.getIndex()) == sci.getIndex()) {
						// In date-time mode, time parts with no parsed time show one placeholder
						// per position, keeping the layout aligned with the buffer.
						if(this.dateTimeMode && this.time==null){
							out.append(CARACTERE_VIDE).append(CARACTERE_VIDE).append(CARACTERE_VIDE);
						}
						else{
							out.append(this.time.getChaineMilliseconde());
							out1.append(this.time.getChaineMilliseconde());
						}
						sci.setIndex(sci.getIndex() + 2);
					}
					else if (m.indexOf(strings[31], sci.getIndex()) == sci.getIndex()) {
						if(this.dateTimeMode && this.time==null){
							out.append(CARACTERE_VIDE).append(CARACTERE_VIDE);
						}
						else{
							out.append(this.time.getChaineMilliseconde().substring(0, 2));
							out1.append(this.time.getChaineMilliseconde().substring(0, 2));
						}
						sci.setIndex(sci.getIndex() + 1);						
					}
					else {
						out.append('C');
					}
				}
				break;
			case 'H':
				if (this.dateMode && !this.dateTimeMode) {
					out.append('H');
				}
				else if (m.indexOf(strings[32], sci.getIndex()) == sci.getIndex()) {
					if (this.dateTimeMode && this.time == null) {
						out.append(CARACTERE_VIDE).append(CARACTERE_VIDE);
					}
					else {
						out.append(this.time.getChaineHeure());
						out1.append(this.time.getChaineHeure());
					}
					sci.setIndex(sci.getIndex() + 1);
				}
				else if (this.dateTimeMode && this.time == null) {
					out.append(CARACTERE_VIDE);
				}
				else {
					// Same leading-zero rule as the single-letter day, applied to a single-letter
					// hour.
					if (Integer.parseInt(this.time.getChaineHeure()) < 10) {
						out.append(this.time.getChaineHeure().charAt(1));
					}
					else {
						out.append(this.time.getChaineHeure());
					}
					out1.append(this.time.getChaineHeure());
				}
				break;
				case 'M':
				case 'm':
					if (this.dateMode) {
						if (m.indexOf(strings[44], sci.getIndex()) == sci.getIndex()) {
							out.append(StringUtils.capitalize(this.date.getMoisEnLettre()));
							// In picker mode the month name has no buffer positions (parseMask
							// made a name type), so the numeric month goes into out1 only when
							// pickerMode is off.
							if(!pickerMode) out1.append(this.date.getChaineMois());
							sci.setIndex(sci.getIndex() + 3);
						} 
						else if (n.indexOf(strings[51], sci.getIndex()) == sci.getIndex()) {
							out.append(this.date.getMoisEnLettre());
							if(!pickerMode) out1.append(this.date.getChaineMois());
							sci.setIndex(sci.getIndex() + 3);
						} 
						else if (m.indexOf(strings[50], sci.getIndex()) == sci.getIndex()) {
							String tmp = StringUtils.capitalize(this.date.getMoisEnLettreSur3());
							// A trailing '.' on the three-letter month abbreviation is removed,
							// for both capitalizations.
							if (tmp.indexOf('.') == tmp.length() - 1) {
								tmp = tmp.substring(0, tmp.length() - 1);
							}
							out.append(tmp);
							if(!pickerMode) out1.append(this.date.getChaineMois());
							sci.setIndex(sci.getIndex() + 2);
						} 
						else if (n.indexOf(strings[34], sci.getIndex()) == sci.getIndex()) {
							String tmp = this.date.getMoisEnLettreSur3();
							if (tmp.indexOf('.') == tmp.length() - 1) {
								tmp = tmp.substring(0, tmp.length() - 1);
							}
							out.append(tmp);
							if(!pickerMode) out1.append(this.date.getChaineMois());
							sci.setIndex(sci.getIndex() + 2);
						}
						else if (m.indexOf(strings[55], sci.getIndex()) == sci.getIndex()) {
							out.append(this.date.getChaineMois()); 
							out1.append(this.date.getChaineMois());
							sci.setIndex(sci.getIndex() + 1); 
						}
						else if( (m.indexOf(strings[46], sci.getIndex()) == sci.getIndex()) && this.dateTimeMode){
							if(this.time==null){
								out.append(CARACTERE_VIDE).append(CARACTERE_VIDE);
							}
							else{
								out.append(this.time.getChaineMinute()); 
								out1.append(this.time.getChaineMinute());
							}
							sci.setIndex(sci.getIndex() + 1);
						}
						else if (m.indexOf("", sci.getIndex()) == sci.getIndex()) {
							if (Integer.parseInt(this.date.getChaineMois()) < 10) {
								out.append(this.date.getChaineMois().charAt(1));
							} 
							else {
								out.append(this.date.getChaineMois());
							}
							out1.append(this.date.getChaineMois());
						}
						else {
							out.append(letter);
						}
					} 
					else {
						// In time mode only strings[55], tested on the upper-cased copy, gives
						// minutes.
						if (n.indexOf(strings[55], sci.getIndex()) == sci.getIndex()) {
							out.append(this.time.getChaineMinute());
							out1.append(this.time.getChaineMinute());
							sci.setIndex(sci.getIndex() + 1);
						} 
						else {
							out.append(letter);
						}
					}
					break;
			case 'J':
			case 'j':
				if (this.dateMode) {
					if (m.indexOf(strings[47], sci.getIndex()) == sci.getIndex()) {
						out.append(StringUtils.capitalize(this.date.getJourEnLettre()));
						sci.setIndex(sci.getIndex() + 3);
					}
					else if (n.indexOf(strings[56], sci.getIndex()) == sci.getIndex()) {
						out.append(this.date.getJourEnLettre());
						sci.setIndex(sci.getIndex() + 3);
					}
					else if (m.indexOf(strings[53], sci.getIndex()) == sci.getIndex()) {
						// Day abbreviations lose a trailing '.' just like month abbreviations, and
						// like the other day names they reach only the display.
						String tmp = StringUtils.capitalize(this.date.getJourEnLettreSur3());
						if (tmp.indexOf('.') == tmp.length() - 1) {
							tmp = tmp.substring(0, tmp.length() - 1);
						}
						out.append(tmp);
						sci.setIndex(sci.getIndex() + 2);
					} 
					else if (n.indexOf(strings[59], sci.getIndex()) == sci.getIndex()) {
						String tmp = this.date.getJourEnLettreSur3();
						if (tmp.indexOf('.') == tmp.length() - 1) {
							tmp = tmp.substring(0, tmp.length() - 1);
						}
						out.append(tmp);
						sci.setIndex(sci.getIndex() + 2);
					}
					else if (m.indexOf(strings[35], sci.getIndex()) == sci.getIndex()) {
						out.append(this.date.getChaineJour());
						out1.append(this.date.getChaineJour());
						sci.setIndex(sci.getIndex() + 1);
					}
					else if (m.indexOf("", sci.getIndex()) == sci.getIndex()) {
						if (Integer.parseInt(this.date.getChaineJour()) < 10) {
							out.append(this.date.getChaineJour().charAt(1));
						}
						else {
							out.append(this.date.getChaineJour());
						}
						out1.append(this.date.getChaineJour());
					}
					else {
						out.append(letter);
					}
				}
				else {
					out.append(letter);
				}
				break;
			case 'S':
				if ((this.dateMode && !this.dateTimeMode)) {
					out.append('S');
				}
				else {
					// Seconds, like the other time parts, fall back to placeholders when a
					// date-time mask has no parsed time.
					if (m.indexOf(strings[54], sci.getIndex()) == sci.getIndex()) {
						if(this.dateTimeMode && this.time==null){
							out.append(CARACTERE_VIDE).append(CARACTERE_VIDE);
						}
						else{
							out.append(this.time.getChaineSeconde());
							out1.append(this.time.getChaineSeconde());
						}
						sci.setIndex(sci.getIndex() + 1);
					}
					else {
						out.append('S');
					}
				}
				break;
			default:
				out.append(letter);
				break;
			}
			letter = sci.next();
		}
		
		// The digits go to the buffer whose tokens were built from the mask used here.
		if (inFormatter != null) {
			inFormatter.buffer.overwrite(out1.toString());
		}
		else {
			this.buffer.overwrite(out1.toString());
		}
				
		return out.toString();
	}

	@Override
	public String formatTextWithFlags(TextField control, String annuleText, int debutSelection, int ifinSelectiondbutselection, boolean fromKeyboard, boolean fromPaste) {
		return null;
	}

	@Override
	public String formatText(TextField control, String beforeKey, int debutSelection, int finSelection) {
		// Keystroke entry point: beforeKey holds the typed text and debutSelection/finSelection
		// the selection it replaces. Only the first character of beforeKey is validated.
		try {
			if (!beforeKey.equals("")) {
				// The selection is collapsed first, so any selection a validator sets overrides
				// it.
				this.selectionStart = debutSelection;
				this.selectionEnd = debutSelection;

				String res = formatChar(beforeKey.charAt(0), debutSelection);
				if (res.equals("")) {
					// A rejected key restores the control's own selection, so the caret does not
					// move.
					this.selectionStart = control.getDebutSelection();
					this.selectionEnd = control.getFinSelection();
				}
				else if (!res.equals(strings[61])) {
					// The whole buffer is re-read after each accepted key, so date and time always
					// reflect every field, including partly typed ones.
					this.buffer.replace(debutSelection,finSelection,res);

					if (this.dateMode) {
						this.date = parseDate(this.buffer.getText());
						if (this.dateTimeMode) {
							this.time = parseTime(this.buffer.getText());
						}
					}
					else {
						this.time = parseTime(this.buffer.getText());
					}

					// display=true fills time parts missing from the mask with fixed fragments
					// instead of the parsed values.
					this.control.modifValeurInterne(formatValue(true));
				}
			}
			else {
				// An empty key (a deletion) replaces the selection with nothing, and the caret
				// follows the buffer's own cursor.
				this.buffer.replace(debutSelection,finSelection,beforeKey);

				if (this.dateMode) {
					this.date = parseDate(this.buffer.getText());
					if (this.dateTimeMode) {
						this.time = parseTime(this.buffer.getText());
					}
				}
				else {
					this.time = parseTime(this.buffer.getText());
				}

				this.control.modifValeurInterne(formatValue(true));
				this.selectionStart = this.buffer.getCursorPosition();
				this.selectionEnd = this.buffer.getCursorPosition();
			}
		}
		catch (Exception e) {
			// Any exception during validation or parsing yields an empty result and leaves the
			// state as it was when the exception occurred.
			return "";
		}

		return this.buffer.getText();
	}

	/**
	 * permet d'initialiser la valeur du contrôle
	 * 
	 * @param MIN
	 *            valeur passée en paramètre
	 * @param display
	 *            flag de type boolean
	 * @return String
	 */
	public String setValueAndDisplay(String MIN, boolean display) {
		// The control must actually be a BaseChampWidget, or the cast throws.
		setValue(MIN,display,null);
		return ((BaseChampWidget)this.control).getString();
	}
	
	/**
	 * Decodes a stored value according to typeCode into date and/or time, pushes the internal
	 * value to the control, and returns the display text from formatText(dm). Both values are
	 * cleared first, so a type that fails to decode leaves them null.
	 */
	public String setValue(String input, boolean makeReturnValue, DateMaskEditor dm) {
		this.time = null;
		this.date = null;
		switch (this.typeCode) {
		case TYPE_RETOUR_TEL_QUEL:
			if(this.dateMode){
				this.buffer.overwrite(input);
				this.date = parseDate(this.buffer.getText());
			}
			else{
				this.buffer.overwrite(input);
				this.time = parseTime(this.buffer.getText());
			}
			break;
			
		case TYPE_RETOUR_AAAAMMJJ: //ANNEE / MOIS / JOUR
			// Only the leading run of digits is used. "20240315" gives year 2024, month 03 and day
			// 15; "2024-03-15" leaves "2024", which is shorter than 8, so the date stays null.
			input = extractDigits(input);
			if (input.length() < EIGHT) {
				this.date = null;
				break;
			}
			this.date = new WDDate();
			this.date.setAnneeSansVerif( Integer.parseInt(input.substring(ZERO, FOUR)));	
			this.date.setMoisSansVerif(  Integer.parseInt(input.substring(FOUR, SIX)));
			this.date.setJourSansVerif(  Integer.parseInt(input.substring(SIX, EIGHT)));
			
			break;
			
		case TYPE_RETOUR_AAAAMMJJ2: 
			if (input.length() < TEN) {
				this.date = null;
				break;
			}
			
			this.date = new WDDate();
			
			try {
				// Fixed offsets skip the separators at positions 4 and 7, as in "2024-03-15"; a
				// non-numeric slice makes the date null.
				this.date.setAnneeSansVerif( Integer.parseInt(input.substring(ZERO, FOUR)));
				this.date.setMoisSansVerif(  Integer.parseInt(input.substring(FIVE, SEVEN)));
				this.date.setJourSansVerif(  Integer.parseInt(input.substring(EIGHT, TEN)));
			}
			catch(Exception e) {
				this.date = null;
				break;
			}
			
			break;
			
		case TYPE_RETOUR_AAMMJJ:
			input = extractDigits(input);
			if (input.length() < SIX) {
				this.date = null;
				break;
			}
			this.date = new WDDate();
			// The two-digit year is placed in the 2000s: "240315" gives 2024.
			this.date.setAnneeSansVerif( Integer.parseInt(input.substring(ZERO, TWO))+2000);
			this.date.setMoisSansVerif(  Integer.parseInt(input.substring(TWO, FOUR)));
			this.date.setJourSansVerif(  Integer.parseInt(input.substring(FOUR, SIX)));

			break;				

		case TYPE_RETOUR_JJMMAAAA:
			input = extractDigits(input);
			// Two digits are enough; month and year are set only when 4 and 8 digits are present,
			// otherwise they keep the values the new WDDate had.
			if (input.length() < TWO) {
				this.date = null;
				break;
			}
			this.date = new WDDate();
			this.date.setJourSansVerif(  Integer.parseInt(input.substring(ZERO, TWO)));
			if (input.length() >= FOUR) {
				this.date.setMoisSansVerif(  Integer.parseInt(input.substring(TWO, FOUR)));
				if (input.length() >= EIGHT) {
					this.date.setAnneeSansVerif(  Integer.parseInt(input.substring(FOUR, EIGHT)));
				}
			}	
			
			break;
		case TYPE_RETOUR_JJMMAAAA2:
			if (input.length() < TWO) {
				this.date = null;
				break;
			}
			
			this.date = new WDDate();			
			
			// Fixed offsets 0-2, 3-5 and 6-10 skip one separator after day and month, as in
			// "15-03-2024".
			this.date.setJourSansVerif( Integer.parseInt(input.substring(ZERO, TWO)));
			if (input.length() >= FIVE) {
				this.date.setMoisSansVerif( Integer.parseInt(input.substring(THREE, FIVE)));
				if (input.length() >= TEN) {
					this.date.setAnneeSansVerif( Integer.parseInt(input.substring(SIX, TEN)));
				}
			}
			
			break;
			
		case TYPE_RETOUR_JJMMAA:
			input = extractDigits(input);
			if (input.length() < TWO) {
				this.date = null;
				break;
			}
			this.date = new WDDate();
			this.date.setJourSansVerif(  Integer.parseInt(input.substring(ZERO, TWO)));			
			if (input.length() >= FOUR) {
				this.date.setMoisSansVerif(  Integer.parseInt(input.substring(TWO, FOUR)));
				if (input.length() >= SIX) {
					this.date.setAnneeSansVerif(  Integer.parseInt(input.substring(FOUR, SIX))+2000);
				}
			}
	
			break;

		case TYPE_RETOUR_MMJJAAAA:
			input = extractDigits(input);
			if (input.length() < FOUR) {
				this.date = null;
				break;
			}
			this.date = new WDDate();
			this.date.setMoisSansVerif(  Integer.parseInt(input.substring(ZERO, TWO)));
			this.date.setJourSansVerif(  Integer.parseInt(input.substring(TWO, FOUR)));
			if (input.length() >= EIGHT) {
				this.date.setAnneeSansVerif(  Integer.parseInt(input.substring(FOUR, EIGHT)));
			}
			break;
		case TYPE_RETOUR_MMJJAA:
			input = extractDigits(input);
			if (input.length() < FOUR) {
				this.date = null;
				break;
			}
			this.date = new WDDate();
			this.date.setMoisSansVerif(  Integer.parseInt(input.substring(ZERO, TWO)));
			this.date.setJourSansVerif(  Integer.parseInt(input.substring(TWO, FOUR)));
			if (input.length() >= SIX) {
				this.date.setAnneeSansVerif(  Integer.parseInt(input.substring(FOUR, SIX))+2000);
			}
			break;

			case TYPE_RETOUR_AAAAMMJJHHmmSS:
			case TYPE_RETOUR_AAAAMMJJHHmmSSCCC:
			// The date needs 8 leading digits and the time at least 10, with the hour at positions
			// 8 and 9. A missing date leaves date null while the time may still be decoded.
			input = extractDigits(input);
			if (input.length() < EIGHT) {
				this.date = null;
			}
			else {
				this.date = new WDDate();
	
				this.date.setAnneeSansVerif( Integer.parseInt(input.substring(ZERO, FOUR)));
				this.date.setMoisSansVerif(  Integer.parseInt(input.substring(FOUR, SIX)));
				this.date.setJourSansVerif(  Integer.parseInt(input.substring(SIX, EIGHT)));
			}

			if (input.length() < TEN) {
				this.time = null;
			}
			else {
				this.time = new WDHeure();
				// With AM/PM, a 24-hour value maps to 12-hour form: 0 becomes 12 with the
				// strings[9] marker, 12 stays 12 with the strings[28] marker, 13 to 23 lose 12 and
				// take strings[28], and 1 to 11 keep their value with strings[9]. Example: "15"
				// gives 3 with strings[28].
				if (this.ampm) {
					int H = Integer.parseInt(input.substring(EIGHT, TEN));
					if( H == 0 ){
						this.time.setHeureSansVerif(12);
						this.time.setAMPM(strings[9]);
					}
					else if( H == 12 ){
						this.time.setHeureSansVerif( 12 );
						this.time.setAMPM(strings[28]);
					}
					else if (H > 12) {
						this.time.setHeureSansVerif( H - 12 );
						this.time.setAMPM(strings[28]);
					}
					else {
						this.time.setHeureSansVerif( H );
						this.time.setAMPM(strings[9]);
					}
				}
				else {
					this.time.setHeureSansVerif(  Integer.parseInt(input.substring(EIGHT, TEN)));
				}

				if (input.length() < TWELVE) {
					this.time.setMinuteSansVerif(0);
					this.time.setSecondeSansVerif(0);
				}
				else {
					this.time.setMinuteSansVerif(  Integer.parseInt(input.substring(TEN, TWELVE)));

					if (input.length() < FOURTEEN) {
						this.time.setSecondeSansVerif(0);
					}
					else {
						this.time.setSecondeSansVerif(  Integer.parseInt(input.substring(TWELVE, FOURTEEN)));

						// Only the 17-digit type reads three millisecond digits at 14 to 16;
						// shorter input sets them to 0.
						if (this.typeCode == TYPE_RETOUR_AAAAMMJJHHmmSSCCC) {
							if (input.length() < 14 + 3) {
								this.time.setMillisecondeSansVerif(0);
							}
							else {
								this.time.setMillisecondeSansVerif(  Integer.parseInt(input.substring(FOURTEEN, 14 + 3)));
							}
						}
					}
				}
			}
			break;

		case TYPE_RETOUR_HHMM:
			input = extractDigits(input);
			// Two digits give the hour; minutes are read only when four digits exist, and seconds
			// and milliseconds are always zero for this type.
			if (input.length() < TWO) {
				this.time = null;
			}
			else {
				this.time = new WDHeure();
				if (this.ampm) {
					int H = Integer.parseInt(input.substring(ZERO, TWO));
					if( H == 0 ){
						this.time.setHeureSansVerif(12);
						this.time.setAMPM(strings[9]);
					}
					else if( H == 12 ){
						this.time.setHeureSansVerif( 12 );
						this.time.setAMPM(strings[28]);
					}
					else if (H > 12) {
						this.time.setHeureSansVerif(H - 12);
						this.time.setAMPM(strings[28]);						
					}
					else {
						this.time.setHeureSansVerif(H);
						this.time.setAMPM(strings[9]);										
					}
				}
				else {
					this.time.setHeureSansVerif(Integer.parseInt(input.substring(ZERO, TWO)));
				}
				
				if (input.length() >= FOUR) {
					this.time.setMinuteSansVerif(Integer.parseInt(input.substring(TWO,FOUR)));
				}
				else {
					this.time.setMinuteSansVerif(0);
				}
				
				this.time.setSecondeSansVerif(0);	
				this.time.setMillisecondeSansVerif(0);		
					
			}
			break;

		case TYPE_RETOUR_HHMMSS:
			input = extractDigits(input);
			if (input.length() < TWO) {
				this.time = null;
			}
			else {
				this.time = new WDHeure();
				if (this.ampm) {
					int H = Integer.parseInt(input.substring(ZERO, TWO));
					if( H == 0 ){
						this.time.setHeureSansVerif(12);
						this.time.setAMPM(strings[9]);
					}
					else if( H == 12 ){
						this.time.setHeureSansVerif( 12 );
						this.time.setAMPM(strings[28]);
					}
					else if (H > 12) {
						this.time.setHeureSansVerif(H - 12);
						this.time.setAMPM(strings[28]);						
					}
					else {
						this.time.setHeureSansVerif(H);
						this.time.setAMPM(strings[9]);										
					}
				}
				else {
					this.time.setHeureSansVerif(Integer.parseInt(input.substring(ZERO, TWO)));
				}
				
				// Minutes and seconds are read only when 4 and 6 digits exist; missing parts
				// become 0.
				if (input.length() >= FOUR) {
					this.time.setMinuteSansVerif(Integer.parseInt(input.substring(TWO,FOUR)));
					if (input.length() >= SIX) {
						this.time.setSecondeSansVerif(Integer.parseInt(input.substring(FOUR,SIX)));
					} 
					else {
						this.time.setSecondeSansVerif(0);
					}
				} 
				else {
					this.time.setMinuteSansVerif(0);
					this.time.setSecondeSansVerif(0);
				}
				
				this.time.setMillisecondeSansVerif(0);	
					
			}
			break;
			
		// Offsets 0-2, 3-5 and 6-8 expect ':' at positions 2 and 5, as in "14:30:15"; a parse
		// error makes the time null.
		case TYPE_RETOUR_HHMMSS2:
			if (input.length() < TWO) {
				this.time = null;
			}
			else {
				try {
					this.time = new WDHeure();	
					if (this.ampm) {
						int H = Integer.parseInt(input.substring(ZERO, TWO));
						if( H == 0 ){
							this.time.setHeureSansVerif(12);
							this.time.setAMPM(strings[9]);
						}
						else if( H == 12 ){
							this.time.setHeureSansVerif( 12 );
							this.time.setAMPM(strings[28]);
						}
						else if (H > 12) {
							this.time.setHeureSansVerif(H - 12);
							this.time.setAMPM(strings[28]);						
						}
						else {
							this.time.setHeureSansVerif(H);
							this.time.setAMPM(strings[9]);										
						}
					}
					else {
						this.time.setHeureSansVerif(Integer.parseInt(input.substring(ZERO, TWO)));
					}
					
					if (input.length() >= FIVE) {
						this.time.setMinuteSansVerif(Integer.parseInt(input.substring(THREE,FIVE)));
						if (input.length() >= EIGHT) {
							this.time.setSecondeSansVerif(Integer.parseInt(input.substring(SIX,EIGHT)));
						} 
						else {
							this.time.setSecondeSansVerif(0);
						}
					} 
					else {
						this.time.setMinuteSansVerif(0);
						this.time.setSecondeSansVerif(0);
					}
					
					this.time.setMillisecondeSansVerif(0);	
				}				
				catch(Exception e) {
					this.time = null;
					break;
				}
			}
			break;			
			
		case TYPE_RETOUR_HHMMSSCC:
			input = extractDigits(input);
			if (input.length() < TWO) {
				this.time = null;
			}
			else {
				this.time = new WDHeure();
				if (this.ampm) {
					int H = Integer.parseInt(input.substring(ZERO, TWO));
					if( H == 0 ){
						this.time.setHeureSansVerif(12);
						this.time.setAMPM(strings[9]);
					}
					else if( H == 12 ){
						this.time.setHeureSansVerif( 12 );
						this.time.setAMPM(strings[28]);
					}
					else if (H > 12) {
						this.time.setHeureSansVerif(H - 12);
						this.time.setAMPM(strings[28]);						
					}
					else {
						this.time.setHeureSansVerif(H);
						this.time.setAMPM(strings[9]);										
					}
				}
				else {
					this.time.setHeureSansVerif(Integer.parseInt(input.substring(ZERO, TWO)));
				}
				
				if (input.length() >= FOUR) {
					this.time.setMinuteSansVerif(Integer.parseInt(input.substring(TWO,FOUR)));
					if (input.length() >= SIX) {
						this.time.setSecondeSansVerif(Integer.parseInt(input.substring(FOUR,SIX)));
						if (input.length() >= EIGHT) {
							// The two digits at positions 6 and 7 are stored as they stand in the
							// millisecond field, so "45" is stored as 45.
							this.time.setMillisecondeSansVerif(Integer.parseInt(input.substring(SIX,SIX+2)+""));
						} 
						else {
							this.time.setMillisecondeSansVerif(0);
						}
					} 
					else {
						this.time.setSecondeSansVerif(0);
						this.time.setMillisecondeSansVerif(0);
					}
				} 
				else {
					this.time.setMinuteSansVerif(0);
					this.time.setSecondeSansVerif(0);
					this.time.setMillisecondeSansVerif(0);
				}				
			}
			break;
		}
		// The internal value is sent to the control before the display text is produced.
		this.control.modifValeurInterne(formatValue(makeReturnValue));

		return this.formatText(dm);
	}

	@Override
	public void reset() {
		// Drops every reference, including the control and the buffer. setText and the formatting
		// methods use these fields without null checks, so the instance can't be reused after
		// reset.
		this.mask=null;
		this.textBuffer=null;
		if (this.tokens != null) {
			this.tokens.clear();
			this.tokens = null;
		}
		
		this.date = null;
		this.time = null;
		this.control = null;
		
		if (this.buffer != null) {
			this.buffer.clear();
			this.buffer = null;
		}
	}
	/**
	 * initialisation du datemask
	 * 
	 * @param m
	 *            : le masque passé en argument
	 */
	@Override
	public void setText(String m) {
		// Starts the token list and placeholder text from scratch and clears the counters, so that
		// addToken's first-token test and the max trackers begin anew.
		if (!this.textBuffer.equals("")) {
			this.textBuffer = new StringBuffer();
			this.tokens.clear();
		}
		this.maxDateToken = -1;
		this.maxTimeToken = -1;
		this.tokenStart = this.tokenEnd = -1;
		this.textStart = this.textEnd = -1;
		
		// The strings[66] mask is replaced by the project's default date mask, time mask, or both
		// joined by a space, depending on the mode.
		if (m.equals(strings[66])) {
			if (this.dateTimeMode) {
				m = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
			}
			else if (this.dateMode) {
				m = WDProjet.getInstance().getFormatMasqueDate();
			}
			else {
				m = WDProjet.getInstance().getFormatMasqueHeure();
			}

		}
		else if (m.equals(MASQUE_DATE_PICKER)) {
			m = WDProjet.getInstance().getFormatMasqueDate();
			// The picker flag is set for the date and time pickers only; the date-time picker mask
			// is expanded without it.
			this.picker = true;
		}
		else if (m.equals(MASQUE_TIME_PICKER)) {
			m = WDProjet.getInstance().getFormatMasqueHeure();
			this.picker = true;
		}
		else if (m.equals(MASQUE_DATETIME_PICKER)) {
			m = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
		}

		this.mask = m;
		// pickerMode must be known before parseMask, whose month branch uses it to choose between
		// name and numeric month tokens.
		this.pickerMode = hasDatePattern() || hasTimePattern();
		
		String s1 = parseMask(m);

		String s = s1;

		this.buffer.setText(s);

		// The AM/PM flag is taken from the final mask after expansion and parsing; formatChar, the
		// hour validators and parseTime read it.
		this.ampm = hasAmPmMarker();
	}
	
	@Override
	public int getMaxLength(){
		return selectionStart;
	}

	/**
	 * Renvoie les chiffres situés au début de la chaine, jusqu'au premier caractère non numérique
	 * 
	 * @param input
	 * @return String
	 */
	public String extractDigits(String input) {
		// Stops at the first non-digit: "12:30" gives "12", and a string that starts with a
		// non-digit gives an empty string.
		String res = "";
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (!Character.isDigit(c)) {
				return res;
			}
			res += c;
		}
		return res;
	}

	@Override
	public boolean isValid() {
		return false;
	}
	
	/**
	 * Renvoie une chaine valide si le caractère est conforme au token de l'heure
	 * 
	 * @param aKey
	 * @param r
	 * @param index
	 * @param tok
	 * @return
	 */
	public String formatHourDigit(char aKey, Range r, int index, int tok) {
		// Without AM/PM the hour is bounded by strings[3] and strings[6]. With AM/PM a
		// single-letter hour is validated like a month digit (pairs 1 to 12), and a two-letter
		// hour uses strings[5] and strings[4].
		if (!this.ampm) {
			return formatRangeToken(aKey, r, index, tok, strings[3], strings[6]);
		}
		else {
			if (r.getType() == ELEVEN) {
				return formatMonthDigit(aKey, r, index, tok);
			}
			else {
				return formatRangeToken(aKey, r, index, tok, strings[5], strings[4]);
			}
		}

	}
	
	public String formatShortYearField(char aKey, Range r, int index, int tok) {
		// Two-digit years use the same bounds as the centisecond field.
		return formatRangeToken(aKey, r, index, tok, strings[3], strings[8]);
	}
	
	public String formatMonthDigit(char aKey, Range r, int index, int tok) {
		try {
			// A first digit of 0 or 1 may start a two-digit month, so the selection moves to the
			// second position; 2 to 9 form a whole month, so the cursor moves to the next field.
			if (tok == 0) {
				if (aKey == '0' || aKey == '1') {
					this.selectionStart = index + 1;
					this.selectionEnd = index + 2;
					return "" + aKey;
				}
				else {
					advanceCursor(index, r);
					return "" + aKey;
				}
			}
			else {
				// The second digit combines with the first digit read from the buffer and must
				// give 1 to 12: '1' then '3' gives 13 and is rejected. An empty first digit, or an
				// exception, keeps the caret at index.
				char tmpChar = this.buffer.getText().charAt(r.getStart() - this.tokenStart);
				if (tmpChar != CARACTERE_VIDE) {
					int tmpInt = Integer.parseInt("" + tmpChar + aKey);
					if (tmpInt > 0 && tmpInt <= 12) {
						advanceCursor(index, r);
						return "" + aKey;
					}
					else {
						return "";
					}
				}
				else {
					this.selectionStart = index;
					this.selectionEnd = index;
					return "";
				}
			}
		}
		catch (Exception e) {
			this.selectionStart = index;
			this.selectionEnd = index;
			return "";
		}
	}
	
	/**
	 * Renvoie une chaine valide si le caractère est conforme au token de l'année sur 4 chiffres
	 * 
	 * @param aKey
	 * @param r
	 * @param index
	 * @param tok
	 * @return
	 */
	public String formatYearField(char aKey, Range r, int index, int tok) {
		// On the first year digit, '1' and '2' are typed as is; '0' is prefixed with strings[11]
		// and 3 to 9 with strings[10], and in both cases the selection jumps to index + 3, the
		// last year position. Later digits are not range-checked, and a non-digit first key falls
		// through and is written.
		if (tok == 0) {
			switch (aKey) {
			case '0':
				this.selectionStart = index + 3;
				this.selectionEnd = index + 4;
				return strings[11] + aKey;
			case '1':
			case '2':
				this.selectionStart = index + 1;
				this.selectionEnd = index + 2;
				return "" + aKey;
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				this.selectionStart = index + 3;
				this.selectionEnd = index + 4;
				return strings[10] + aKey;
			default:
				break;
			}
		}
		// Positions 0 to 2 move to the next digit; the fourth digit moves to the next field.
		if (tok < 3) {
			this.selectionStart = index + 1;
			this.selectionEnd = index + 2;
		}
		else {
			advanceCursor(index, r);
		}
		return "" + aKey;
	}
	
	/**
	 * Décompose la chaine indiquée selon les jetons du masque pour en extraire une date
	 * 
	 * @param input
	 *            : le texte saisi
	 * @return objet date, null si la date ne peut pas être construite
	 */
	public WDDate parseDate(String input) {
		// Reads each field's slice from the buffer at its trimmed start and length. A fully filled
		// field is taken whole; a partly filled month or day keeps only its first character; a
		// year counts only when complete or missing just its last digit.
		WDDate res = null;
		try {
			String year = "";
			String day = "";
			String month = "";
			Iterator<Range> it = this.tokens.iterator();
			while (it.hasNext()) {
				Range r = it.next();
				if (r != null) {
					String value = input.substring(r.getStart() - this.tokenStart, r.getStart() - this.tokenStart
							+ r.getLength());
					// Un jeton occupe une entrée par position : on saute les entrées suivantes du même jeton
					switch (r.getType()) {
					case ZERO:
						if (value.indexOf('_') == -1) {
							year = value;
						}
						else if (value.indexOf('_') == 3) {
							year = value.substring(0, 3) + "";
						}
						it.next();
						it.next();
						it.next();
						break;
					case ONE:
						if (value.indexOf('_') == -1) {
							// A complete two-digit year is prefixed with strings[11] to form the
							// year string.
							year = strings[11] + value;
						}
						it.next();
						break;
					case FOUR:
					case FIVE:
						if (value.indexOf('_') == -1) {
							month = value;
						}
						else if (value.charAt(0) != '_') {
							month = "" + value.charAt(0);
						}
						it.next();
						break;
					case EIGHT:
					case NINE:
						if (value.indexOf('_') == -1) {
							day = value;
						}
						else if (value.charAt(0) != '_') {
							day = "" + value.charAt(0);
						}
						it.next();
						break;
					default:
						break;
					}
				}
			}

			if (day.equals("")) {
				if (this.mask.indexOf("") != -1) {
					return null;
				}
				day = strings[5];
			}
			// A mask without month or year takes them from the current date, so a day-only mask
			// still gives a full date.
			String m = month.equals("") ? currentMonth() : month;
			String y = year.equals("") ? currentYear() : year;
			// The date is built from year, month and day joined in that order; any exception, from
			// slicing or from the WDDate constructor, leaves the result null.
			res = new WDDate(y + m + day);
		}
		catch (Exception e) {}
		return res;
	}
	
	/**
	 * @return the date
	 */
	public WDDate getDate() {
		return this.date;
	}
	
	/**
	 * Renvoie une chaine valide si le caractère est conforme au token
	 * 
	 * @param aKey
	 * @param r
	 * @param index
	 * @param tok
	 * @return
	 */
	public String formatAmPm(char aKey, Range r, int index, int tok) {
		// Only the first AM/PM position accepts a key. 'A' or 'P', in either case, writes the
		// matching marker and moves to the next field; every other case returns an empty result.
		if (tok == 0) {
			if (Character.toUpperCase(aKey) == 'A') {
				advanceCursor(index, r);
				return strings[9];
			}
			else if (Character.toUpperCase(aKey) == 'P') {
				advanceCursor(index, r);
				return strings[28];
			}
			else {
				return "";
			}
		}
		return "";
	}
	/*
	 * Permet de typer le champ à partir du masque indiqué en argument
	 */
	public void setType(String mask) {
		// dateTimeMode is derived from the new type; setText reads it to decide whether time
		// letters in a date mask become tokens.
		this.typeCode = typeFromMask(mask);
		this.dateTimeMode = hasTimeMode();
	}

	public String formatMillisField(char aKey, Range r, int index, int tok) {
		// Three-digit milliseconds are bounded by strings[27] and strings[62].
		return formatRangeToken(aKey, r, index, tok, strings[27], strings[62]);
	}
		
	/**
	 * @return the time
	 */
	public WDHeure getTime() {
		return this.time;
	}
	
	/**
	 * Cette méthode décompose une chaine de caractère dans une chaine selon le masque
	 * 
	 * @param input
	 *            : le string entré en paramètre
	 * @return objet heure
	 */
	public WDHeure parseTime(String input) {
		WDHeure res = null;
		try {
			String H = "";
			String m = "";
			String s = "";
			String ms = "";
			String millis = "";
			String AMPM = "";
			// An input shorter than the token list can't hold every field slice, so no time is
			// parsed.
			if (input.length() < this.tokens.size()) {
				res = null;
			}
			else {
				for (Range r : this.tokens) {
					if (r != null) {
						String value = input.substring(r.getStart() - this.tokenStart, r.getStart() - this.tokenStart
								+ r.getLength());
						switch (r.getType()) {
						case TEN:
						case ELEVEN:
							if (value.indexOf('_') == -1) {
								H = value;
							}
							else if (value.charAt(0) != '_') {
								H = "" + value.charAt(0);
							}
							
							// With AM/PM, hour 0 becomes strings[4] and hours above 12 lose 12 (15
							// becomes 3); a non-numeric hour clears H.
							if (this.ampm && !H.equals("") ) {
								try {
									int Hi = Integer.parseInt(H);
									if (Hi == 0) {
										H = strings[4];
									}
									else if (Hi > 12) {									
										Hi -= 12;
										H = "" + Hi;
									}									
								}
								catch(Exception e) {
									H = "";
								}
							}							
							break;
						case TWELVE :
							if (value.indexOf('_') == -1) {
								m = value;
							}
							else if (value.charAt(0) != '_') {
								m = "" + value.charAt(0);
							}
							break;
						case THIRTEEN:
							if (value.indexOf('_') == -1) {
								s = value;
							}
							else if (value.charAt(0) != '_') {
								s = "" + value.charAt(0);
							}
							break;
						case FOURTEEN:
							if (value.indexOf('_') == -1) {
								ms = value;
							}
							else if (value.charAt(0) != '_') {
								ms = "" + value.charAt(0);
							}
							break;
						case SIXTEEN:
							if (value.equals(strings[9])) {
								AMPM = strings[9];
							}
							else if (value.equals(strings[28])) {
								AMPM = strings[28];
							}
							else {
								AMPM = "";
							}
							break;
						// A three-digit millisecond field is taken whole; when only its first
						// digit is filled, that digit is prefixed with strings[3].
						case SEVENTEEN:
							if (value.indexOf('_') == -1) {
								millis = value;
							}
							else if (value.charAt(0) != '_') {
								millis = strings[3] + value.charAt(0);
							}
							else if (value.charAt(1) != '_') {
								millis = "" + value.charAt(0) + value.charAt(1);
							}
							break;

						default:
							break;
						}
					}
				}

				// Without an hour there is no time; missing minutes, seconds and centiseconds are
				// filled with strings[3].
				if (H.equals("")) {
					res = null;
				}
				else {
					if (m.equals("")) {
						m = strings[3];
					}
					if (s.equals("")) {
						s = strings[3];
					}
					if (ms.equals("")) {
						ms = strings[3];
					}

					res = new WDHeure(H + m + s);
					
					res.setAMPM(AMPM);

					int i;
					// Three-digit milliseconds win when present; otherwise the centiseconds are
					// multiplied by 10, so "45" gives 450.
					if (!millis.equals("")) {
						i = Integer.parseInt(millis);
					}
					else {
						i = Integer.parseInt(ms) * 10;
					}
					res.setMillisecondeSansVerif(i);
				}
			}
		}
		catch (Exception e) {
			res = null;
		}
		return res;
	}
	
	public String formatCentisField(char aKey, Range r, int index, int tok) {
		// Centiseconds share the two-digit year's bounds, strings[3] and strings[8].
		return formatRangeToken(aKey, r, index, tok, strings[3], strings[8]);
	}

	public String formatMinuteField(char aKey, Range r, int index, int tok) {
		// Minutes and seconds (types 12 and 13) share the bounds strings[3] and strings[7].
		return formatRangeToken(aKey, r, index, tok, strings[3], strings[7]);
	}

	/**
	 * @return the picker
	 */
	public final boolean isPicker() {
		return this.picker;
	}
	
	/**
	 * retourne le texte stocké dans le buffer interne
	 * 
	 * @return String
	 */
	public String getText() {
		return buffer.getText();
	}
	
	/**
	 * retourne vrai si le masque correspond au motif de date
	 * 
	 * @return boolean
	 */
	public boolean hasDatePattern() {
		// String.matches must match the whole mask against the strings[30] regular expression;
		// setText uses this result to set pickerMode.
		return this.mask.matches(strings[30]); 
	}
	
	/**
	 * retourne vrai si le masque correspond au motif d'heure
	 * 
	 * @return boolean
	 */
	public boolean hasTimePattern() {
		// Same whole-mask regular expression test, using strings[65].
		return this.mask.matches(strings[65]);
	}
	
	public int getOrigin() {
		return origin;
	}
	
	@Override
	public int getCursorPosition(){
		// Reports the end of the selection computed by the last validator.
		return selectionEnd;
	}
	
	/**
	 * on retourne le masque de saisie
	 * 
	 * @return le masque
	 */
	@Override
	public String toString() {
		// Returns the expanded mask; formatText(DateMaskEditor) relies on this to format with
		// another editor's mask.
		return this.mask;
	}
	
}
