package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.poo.ReflectionHelper;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utilitaire de mise en forme des données.
 */
public class ValueConverter {
	/** Table des chaînes encodées */
	private final static String[]	strings								= {
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
			decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")) };
	/** Référence vers le calendrier */
	private static GregorianCalendar			calendar							= null;
	/** Référence vers le formatteur de date */
	private static SimpleDateFormat				dateFormat							= null;
	/** Reference sur le pattern de date */
	private static Pattern						datePattern							= null;
	/** Reference sur le pattern de heure */
	private static Pattern						timePattern							= null;
	/** Reference sur le pattern de date/heure */
	private static Pattern						dateTimePattern						= null;
	/** Référence vers le formatteur de date/heure */
	private static SimpleDateFormat				dateTimeFormat						= null;
	/** Référence vers le formatteur de la date simple */
	private static SimpleDateFormat				compactDateFormat					= null;

	/**
	 * Retourne la valeur des premiers caractères de la chaine passée en paramètre
	 * interprétés dans la base indiquée.
	 * 
	 * @param p_sNombre
	 *            <WLDC>La chaine à analyser</WLDC>
	 * @param p_iBase
	 *            <WLDC>La base [2;36] de la chaine.</WLDC>
	 * @return <WLDC>La valeur des premiers caractères correspondant au système de base.</WLDC>
	 * @throws NumberFormatException
	 *             <WLDC>En cas d'erreur durant la conversion de la valeur vers le valeur
	 *             flottante retournée.</WLDC>
	 */
	public static final double parseRadix( String p_sNombre, int p_iBase ) throws NumberFormatException {
		if( p_iBase < 2 ) {
			p_iBase=2;
		} else if( p_iBase > 36 ) {
			p_iBase=36;
		}

		/*
		 * On traite le cas de la base décimale...
		 */
		if( p_iBase==10 ) {
			return parseDouble( p_sNombre );
		}

		/*
		 * On transforme la chaine en minusculle
		 */
		p_sNombre=p_sNombre.toLowerCase();

		/*
		 * On génère la chaine de caractère correspondant au premier nombre valide pour la
		 * base.
		 */
		StringBuffer sbResu=new StringBuffer( "" );

		/*
		 * On parcourt la chaine passée en paramètre et on regarde les caractères qui
		 * correspondent au système de base.
		 */
		StringCharacterIterator it=new StringCharacterIterator( p_sNombre );
		char cCarac=it.first();
		int iDeb=it.getBeginIndex();
		int iFin=it.getEndIndex();
		int iIndex;
		while( iDeb < iFin ) {
			/*
			 * On regarde si le caractère fait partie du système de base...
			 */
			iIndex=Character.digit( cCarac, 36 );
			/*
			 * Si ce n'est pas le cas, on sort de la boucle.
			 */
			if( (iIndex==-1) || (iIndex >= p_iBase) ) {
				break;
			}
			/*
			 * On ajoute le caractère dans la chaine résultat.
			 */
			sbResu.append( cCarac );
			/*
			 * On passe au caractère suivant.
			 */
			cCarac=it.next();
			iDeb++;
		}

		/*
		 * On fabrique le nombre correcpondant.
		 */
		long iNombre;
		try {
			iNombre=sbResu.toString().equals( "" ) ? 0 : Long.parseLong( sbResu.toString(),
					p_iBase );
		} catch( NumberFormatException e1 ) {
			throw e1;
		}

		/*
		 * On retourne la valeur
		 */
		return iNombre;
	}

	/**
	 * Retourne le code du caractère passé en paramètre : les lettres minuscules sont
	 * ramenées en majuscules, les lettres majuscules et les chiffres sont conservés et
	 * tout autre caractère donne 0.
	 * 
	 * @param p_cCarac
	 *            <WLDC>Le caractère à traduire.</WLDC>
	 * @return <WLDC>Le nombre correspondant.</WLDC>
	 */
	public static final int charToDigitValue( char p_cCarac ) {
		int iVal=p_cCarac;
		if( (iVal >= 'a') && (iVal <= 'z') ) {
			iVal=iVal+65-97;
		} else if( (iVal >= 'A') && (iVal <= 'Z') ) {
			// Ne rien faire
		} else if( (iVal >= '0') && (iVal <= '9') ) {
			// Ne rien faire
		} else {
			switch( iVal ) {
				// opérateur arithmétique
				case 43: // + (plus)
				case 45: // - (moins)
				case 42: // * (asterisk)
					iVal=0;
					break;

				// opérateur logique
				case 94: // ^ (ou exclusif)
				case 38: // & (et)
				case 124: // | (ou inclusif)
				case 33: // ! (not)
					iVal=0;
					break;

				// opérateur relationnel
				case 60: // (inférieur)
				case 62: // (supérieur)
				case 61: // = (égal)
					iVal=0;
					break;

				// opérateurs spéciaux
				case 40: // ( (parenthèse)
				case 41: // ) (parenthèse)
				case 44: // , (virgule)
				case 59: // ; (point virgule)
					iVal=0;
					break;

				case 46: // . (période)
				case 126: // ~ (tilde)
				case 35: // # (dièse)
				case 95: // _ (underscore)
				case 58: // : (deux points)
				case 91: // [ (crochet ouvert)
				case 92: // \ (backslash)
				case 93: // ] (crochet fermé)
				case 123: // { (accolade ouverte)
				case 125: // } (accolade fermée)
				case 96: // ` (accent grave)
				case 63: // ? (question)
				case 64: // @ (arrobas)
				case 36: // $ (dollar)
					iVal=0;
					break;

				// Toute la suite est à 0
				case 34:
				case 39: // ' (apostrophe)
				default:
					iVal=0;
					break;
			}

		}
		return iVal;
	}

	/**
	 * Convertit la date passée en paramètre en nombre de jours.
	 * 
	 * @param p_iAnnee
	 *            <WLDC>L'année de la date dont on cherche le nombre de jour.</WLDC>
	 * @param p_iMois
	 *            <WLDC>Le mois de la date dont on cherche le nombre de jour.</WLDC>
	 * @param p_iJour
	 *            <WLDC>Le jour de la date dont on cherche le nombre de jour.</WLDC>
	 * @return <WLDC>Le nombre de jours correspondant à la date.</WLDC>
	 */
	public static final int dateToDayNumber( int p_iAnnee, int p_iMois, int p_iJour ) {
		GregorianCalendar cal=getCalendar();
		// Nombre d'années bissextiles écoulées depuis 1800
		int nbJoursCentenaires=(p_iAnnee - 1) / 4 - (p_iAnnee - 1) / 100
				+ (p_iAnnee - 1) / 400 - 436;
		// Nombre d'années non bissextiles écoulées depuis 1800
		int nbJoursAnnee=p_iAnnee - 1800 - nbJoursCentenaires;

		/*
		 * Nombre de jours actuels.
		 */

		// On précise l'annee, mois et jour de la date sur l'objet calendar
		cal.clear();
		cal.set( p_iAnnee, p_iMois - 1, p_iJour );

		// Nombre de jour dans l'année en cours.
		int nbJourCourant=cal.get( Calendar.DAY_OF_YEAR );

		// Correction pour les dates du calendrier julien
		int nbJoursJuliens=0;
		if( p_iAnnee <= 1582 && p_iMois <= 11 && p_iJour <= 4 ) {
			nbJoursJuliens=(p_iAnnee - 1500) / 100;
			nbJoursJuliens=10 - (nbJoursJuliens - nbJoursJuliens / 4);
		}

		return nbJoursJuliens + (nbJoursCentenaires * 366 + nbJoursAnnee * 365 + nbJourCourant);
	}

	/**
	 * Retourne le jour de la date sous la forme d'un entier.
	 * 
	 * @param p_WDDate
	 *            <WLDC>La date dont on souhaite le jour</WLDC>
	 * @param p_bContinue
	 *            <WLDC>Indique si le calcul doit prendre en compte la notion de jour
	 *            continue ou classique.</WLDC>
	 * @return <WLDC>Le jour de la date.</WLDC>
	 * @throws NumberFormatException
	 *             <WLDC>En cas de jour invalide et du mode jour continu.</WLDC>
	 */
	public static int getDayValue( WDDate p_WDDate, boolean p_bContinue )
			throws NumberFormatException {
		try {
			return p_bContinue ? p_WDDate.nbJourAnneeCourante() : p_WDDate.getInt();
		} catch( NumberFormatException e ) {
			throw e;
		}
	}

	public final static WDDate getDateValue( WDObjet p_wdo, boolean p_bVerifier,
											 boolean p_bConsiderer_19xy )
			throws NumberFormatException {
		WDDate wdDate=p_wdo.getValeur().isDate() ? (WDDate) p_wdo.getValeur()
												 : (WDDate) AllocationFactory.createByTypeWrapping( 24,
																									p_wdo );
		if( p_bVerifier ) {
			try {
				wdDate.verifDate( p_bConsiderer_19xy );
			} catch( NumberFormatException e ) {
				throw e;
			}
		}
		return wdDate;
	}

	public static final WDDate fillDate( String p_sDate, WDDate p_wdDate )
			throws NumberFormatException {
		String[] parts=p_sDate.split( "" );
		try {
			if( parts.length > 0 ) {
				p_wdDate.setAnneeSansVerif( parseInt( parts[0] ) );
			}
		} catch( NumberFormatException e1 ) {
			throw e1;
		}
		try {
			if( parts.length > 1 ) {
				p_wdDate.setMoisSansVerif( parseInt( parts[1] ) );
			}
		} catch( NumberFormatException e1 ) {
			throw e1;
		}
		try {
			if( parts.length > 2 ) {
				p_wdDate.setJourSansVerif( parseInt( parts[2] ) );
			}
		} catch( NumberFormatException e1 ) {
			throw e1;
		}
		return p_wdDate;
	}

	public static final WDDateHeure fillDateTime( String p_sDateTime, WDDateHeure p_wdDateHeure )
			throws NumberFormatException {
		/*
		 * On va découper la date et l'heure
		 */
		String[] dateTime=p_sDateTime.split( "" );
		/*
		 * On retrouve la date dans un premier temps
		 */
		String aDate="";
		String aHeureMin="";
		if( dateTime.length > 0 ) {
			aDate=dateTime[0];
		}
		if( dateTime.length > 1 ) {
			aHeureMin=dateTime[1];
		}

		/*
		 * Ensuite si la date n'est pas vide, on va analyser son contenu
		 */
		if( !aDate.equals( "" ) ) {
			String[] parts=aDate.split( "" );
			try {
				if( parts.length > 0 ) {
					p_wdDateHeure.setAnneeSansVerif( parseInt( parts[0] ) );
				}
			} catch( NumberFormatException e1 ) {
				throw e1;
			}
			try {
				if( parts.length > 1 ) {
					p_wdDateHeure.setMoisSansVerif( parseInt( parts[1] ) );
				}
			} catch( NumberFormatException e1 ) {
				throw e1;
			}
			try {
				if( parts.length > 2 ) {
					p_wdDateHeure.setJourSansVerif( parseInt( parts[2] ) );
				}
			} catch( NumberFormatException e1 ) {
				throw e1;
			}
		}

		/*
		 * Ensuite si l'heure n'est pas vide, on va analyser son contenu
		 */
		if( !aHeureMin.equals( "" ) ) {
			String[] parts=aHeureMin.split( "" );
			try {
				if( parts.length > 0 ) {
					p_wdDateHeure.setHeureSansVerif( parseInt( parts[0] ) );
				}
			} catch( NumberFormatException e1 ) {
				throw e1;
			}
			try {
				if( parts.length > 1 ) {
					p_wdDateHeure.setMinuteSansVerif( parseInt( parts[1] ) );
				}
			} catch( NumberFormatException e1 ) {
				throw e1;
			}
			if( parts.length > 2 ) {
				String[] partSec=parts[2].split( strings[2] );
				int iSec;
				try {
					iSec=partSec.length > 0 ? parseInt( partSec[0] ) : 0;
				} catch( NumberFormatException e1 ) {
					throw e1;
				}
				int iMS;
				try {
					p_wdDateHeure.setSecondeSansVerif( iSec );
					iMS=partSec.length > 1 ? parseInt( partSec[1] ) : 0;
				} catch( NumberFormatException e1 ) {
					throw e1;
				}
				p_wdDateHeure.setMillisecondeSansVerif( iMS );
			}
		}
		return p_wdDateHeure;
	}

	/**
	 * Retourne une valeur de durée par la convertion de la valeur de l'objet passé en
	 * paramètre.
	 * 
	 * @param p_wdo
	 *            <WLDC>L'objet dont il faut récupérer la valeur en durée</WLDC>
	 * @return <WLDC>La valeur convertie.</WLDC>
	 * @throws NumberFormatException
	 *             <WLDC>En cas d'erreur.</WLDC>
	 */
	public static WDDuree getDurationValue( WDObjet p_wdo ) throws NumberFormatException {
		try {
			if( p_wdo.getValeur().isDuree() ) {
				return (WDDuree) p_wdo.getValeur();
			}
		} catch( NumberFormatException e ) {
			throw e;
		}
		return (WDDuree) AllocationFactory.createByTypeWrapping( 27, p_wdo );
	}

	/**
	 * Génère une durée en partanant d'une chaine de caractères.
	 * 
	 * @param p_sValeur
	 *            <WLDC>La chaine de caractères à analyser.</WLDC>
	 * @param p_sFormat
	 *            <WLDC>Le format utilisé pour la chaine source</WLDC>
	 * @return <WLDC>La durée résultante.</WLDC>
	 */
	public static WDDuree parseDuration( String p_sValeur, String p_sFormat ) {
		/*
		 * Récupération de la longueur du format.
		 */
		int lgFormat=p_sFormat.length();
		/*
		 * Longueur de la valeur fournie
		 */
		int lgValeur=p_sValeur.length();

		/*
		 * Si le format est vide, on retourne alors une durée vide...
		 */
		if( lgFormat==0 ) {
			try {
				return new WDDuree();
			} catch( NumberFormatException e1 ) {
				throw e1;
			}
		}

		/*
		 * Position de fin de la valeur et du format
		 */
		int i=lgValeur - 1;
		int iPosFormat=lgFormat - 1;
		int ms=0;
		int sec=0;
		int j=0;
		int min=0;
		int h=0;
		int signe=1;

		/*
		 * On parcourt le format à partir de la fin
		 */
		while( iPosFormat >= 0 ) {
			/*
			 * On récupère le caractère de format à analyser.
			 */
			char cCaraFormat=p_sFormat.charAt( iPosFormat );
			if( i < 0 ) {
				break;
			}

			/*
			 * On traite le caractère de format en cours
			 */
			switch( cCaraFormat ) {
				// Le Signe
				case '+':
					if( (i >= 0) && (p_sValeur.indexOf( '-', i )==i) ) {
						signe=-1;
					}
					i--;
					iPosFormat--;
					break;

				// Le Jour de la durée
				case 'J':
					StringBuffer sb=new StringBuffer();
					try {
						for( ; i >= 0; i-- ) {
							if( Character.isDigit( p_sValeur.charAt( i ) ) ) {
								sb.append( p_sValeur.charAt( i ) );
							} else {
								break;
							}
						}
					} catch( NumberFormatException e ) {
						throw e;
					}
					j=parseInt( sb.reverse().toString() );
					iPosFormat--;
					break;

				// La valeur d'une heure
				case 'H':
					if( (iPosFormat >= 1)
							&& (p_sFormat.indexOf( strings[145], iPosFormat - 1 )==iPosFormat - 1) ) {
						h=parseInt( p_sValeur.substring( Math.max( 0, i - 1 ),
														 Math.min( lgValeur, i + 1 ) ) );
						i=i - 2;
						iPosFormat=iPosFormat - 2;
					} else {
						i--;
						iPosFormat--;
					}
					break;

				// La valeur d'une minute
				case 'M':
					if( (iPosFormat >= 1)
							&& (p_sFormat.indexOf( strings[139], iPosFormat - 1 )==iPosFormat - 1) ) {
						min=parseInt( p_sValeur.substring( Math.max( 0, i - 1 ),
														   Math.min( lgValeur, i + 1 ) ) );
						i=i - 2;
						iPosFormat=iPosFormat - 2;
					} else {
						i--;
						iPosFormat--;
					}
					break;

				// La valeur d'une seconde
				case 'S':
					if( (iPosFormat >= 1)
							&& (p_sFormat.indexOf( strings[144], iPosFormat - 1 )==iPosFormat - 1) ) {
						sec=parseInt( p_sValeur.substring( Math.max( 0, i - 1 ),
														   Math.min( lgValeur, i + 1 ) ) );
						i=i - 2;
						iPosFormat=iPosFormat - 2;
					} else {
						i--;
						iPosFormat--;
					}
					break;

				// Les millisecondes
				case 'L':
					if( (iPosFormat >= 2)
							&& (p_sFormat.indexOf( strings[142], iPosFormat - 2 )==iPosFormat - 2) ) {
						ms=parseInt( p_sValeur.substring( Math.max( i - 2, 0 ),
														  Math.min( lgValeur, i + 1 ) ) );
						i=i - 3;
						iPosFormat=iPosFormat - 3;
					} else if( (iPosFormat >= 1)
							&& (p_sFormat.indexOf( strings[143], iPosFormat - 1 )==iPosFormat - 1) ) {
						ms=parseInt( p_sValeur.substring( Math.max( 0, i - 1 ),
														  Math.min( lgValeur, i + 1 ) ) )
								* 10;
						i=i - 2;
						iPosFormat=iPosFormat - 2;
					} else {
						ms=parseInt( p_sValeur.substring( Math.max( 0, i ),
														  Math.min( lgValeur, i + 1 ) ) )
								* 100;
						i=i - 1;
						iPosFormat=iPosFormat - 1;
					}
					break;

				default:
					i--;
					iPosFormat--;
					break;
			}
		}

		return new WDDuree( j, h, min, sec, ms, signe );
	}

	public final static WDHeure getTimeValue( WDObjet p_wdo, boolean p_bVerifier )
			throws NumberFormatException {
		WDHeure wdTime=p_wdo.getValeur().isHeure() ? (WDHeure) p_wdo.getValeur()
												   : (WDHeure) AllocationFactory.createByTypeWrapping( 25,
																									   p_wdo );
		if( p_bVerifier ) {
			try {
				wdTime.verifHeure();
			} catch( NumberFormatException e ) {
				throw e;
			}
		}
		return wdTime;
	}

	public static final WDHeure fillTime( String p_sDate, WDHeure p_wdTime )
			throws NumberFormatException {
		String[] parts=p_sDate.split( "" );
		int iMS=0;
		try {
			if( parts.length > 0 ) {
				p_wdTime.setHeureSansVerif( parseInt( parts[0] ) );
			}
		} catch( NumberFormatException e1 ) {
			throw e1;
		}
		try {
			if( parts.length > 1 ) {
				p_wdTime.setMinuteSansVerif( parseInt( parts[1] ) );
			}
		} catch( NumberFormatException e1 ) {
			throw e1;
		}
		if( parts.length > 2 ) {
			String[] partSec=parts[2].split( strings[2] );
			int iSec;
			try {
				iSec=partSec.length > 0 ? parseInt( partSec[0] ) : 0;
			} catch( NumberFormatException e1 ) {
				throw e1;
			}
			try {
				p_wdTime.setSecondeSansVerif( iSec );
				iMS=partSec.length > 1 ? parseInt( partSec[1] ) : 0;
			} catch( NumberFormatException e1 ) {
				throw e1;
			}
			p_wdTime.setMillisecondeSansVerif( iMS );
		}
		return p_wdTime;
	}

	/**
	 * Formate un réel en limitant le nombre de chiffres de sa partie entière.
	 * 
	 * @param p_dValeur
	 *            <WLDC>La valeur à formater.</WLDC>
	 * @param p_iNbChiffres
	 *            <WLDC>Le nombre de chiffres maximal.</WLDC>
	 * @return <WLDC>La chaine de caractères résultante.</WLDC>
	 */
	public static String formatDouble( double p_dValeur, int p_iNbChiffres ) {
		try {
			if( Double.isInfinite( p_dValeur ) ) {
				return strings[1];
			}
		} catch( NumberFormatException e ) {
			throw e;
		}
		String sSigne="";
		if( p_dValeur < 0.0 ) {
			sSigne="";
			p_dValeur=Math.abs( p_dValeur );
		}
		NumberFormat nf=NumberFormat.getInstance( Locale.ENGLISH );
		nf.setMaximumFractionDigits( 15 );
		nf.setMinimumFractionDigits( 0 );
		nf.setGroupingUsed( false );
		String sValeur=nf.format( p_dValeur );
		int iPosSep=sValeur.indexOf( "" );
		if( iPosSep!=-1 ) {
			sValeur=sValeur.substring( 0, iPosSep );
		}
		String sResultat;
		if( sValeur.length() > p_iNbChiffres ) {
			// Arrondi au nombre de chiffres demandé
			String sTmp=sValeur.substring( 0, p_iNbChiffres ) + ""
					+ sValeur.substring( p_iNbChiffres, sValeur.length() );
			sResultat=sSigne
					+ StringUtils.insert( Long.toString( Math.round( Double.parseDouble( sTmp ) ) ),
										  sTmp.length() - 1, "" );
		} else if( iPosSep==-1 ) {
			sResultat=sSigne + sValeur;
		} else {
			nf.setMaximumFractionDigits( p_iNbChiffres - sValeur.length() );
			sResultat=sSigne + nf.format( p_dValeur );
		}
		return sResultat;
	}

	/**
	 * Retourne un message correspondant à l'erreur passée en paramètre.
	 * 
	 * @param p_iCodeErreur
	 *            <WLDC>Le code erreur correspondant au message souhaité.</WLDC>
	 * @return <WLDC>Le message d'erreur.</WLDC>
	 */
	public static String getErrorMessage( int p_iCodeErreur ) {
		String tbMessageErreur="";

		switch( p_iCodeErreur ) {
			case 1:
				tbMessageErreur=WDMSG.getMessage( strings[29] );
				break;

			case 8:
			case 4:
				tbMessageErreur=WDMSG.getMessage( strings[5] );
				break;

			case 9:
			case 5:
				tbMessageErreur=WDMSG.getMessage( strings[12] );
				break;

			case 10:
				tbMessageErreur=WDMSG.getMessage( strings[10] );
				break;

			case 12:
				tbMessageErreur=WDMSG.getMessage( strings[57] );
				break;

			case 14:
				tbMessageErreur=WDMSG.getMessage( strings[48] );
				break;

			case 16:
			case 17:
			case 19:
			case 21:
			case 22:
			case 23:
			case 81:
				tbMessageErreur=WDMSG.getMessage( strings[72] );
				break;

			case 20:
				tbMessageErreur=WDMSG.getMessage( strings[58] );
				break;

			case 24:
				tbMessageErreur=WDMSG.getMessage( strings[37] );
				break;

			case 25:
				tbMessageErreur=WDMSG.getMessage( strings[52] );
				break;

			case 26:
				tbMessageErreur=WDMSG.getMessage( strings[62] );
				break;

			case 27:
				tbMessageErreur=WDMSG.getMessage( strings[17] );
				break;

			case 28:
				tbMessageErreur=WDMSG.getMessage( strings[14] );
				break;

			case 30:
				tbMessageErreur=WDMSG.getMessage( strings[19] );
				break;

			case 34:
				tbMessageErreur=WDMSG.getMessage( strings[25] );
				break;

			case 36:
				tbMessageErreur=WDMSG.getMessage( strings[70] );
				break;

			case 37:
				tbMessageErreur=WDMSG.getMessage( strings[41] );
				break;

			case 62:
				tbMessageErreur=WDMSG.getMessage( strings[35] );
				break;

			case 70:
				tbMessageErreur=WDMSG.getMessage( strings[30] );
				break;

			case 111:
				tbMessageErreur=WDMSG.getMessage( strings[24] );
				break;

			case 1000:
				tbMessageErreur=WDMSG.getMessage( strings[61] );
				break;

			case 1001:
				tbMessageErreur=WDMSG.getMessage( strings[67] );
				break;

			case 1002:
			case 1005:
				tbMessageErreur=WDMSG.getMessage( strings[8] );
				break;

			case 1003:
			case 1016:
				tbMessageErreur=WDMSG.getMessage( strings[18] );
				break;

			case 1004:
			case 1006:
				tbMessageErreur=WDMSG.getMessage( strings[63] );
				break;

			case 1007:
				tbMessageErreur=WDMSG.getMessage( strings[39] );
				break;

			case 1008:
				tbMessageErreur=WDMSG.getMessage( strings[59] );
				break;

			case 1009:
				tbMessageErreur=WDMSG.getMessage( strings[69] );
				break;

			case 1010:
				tbMessageErreur=WDMSG.getMessage( strings[43] );
				break;

			case 1011:
			case 1019:
				tbMessageErreur=WDMSG.getMessage( strings[34] );
				break;

			case 1012:
				tbMessageErreur=WDMSG.getMessage( strings[51] );
				break;

			case 1013:
				tbMessageErreur=WDMSG.getMessage( strings[13] );
				break;

			case 1014:
				tbMessageErreur=WDMSG.getMessage( strings[31] );
				break;

			case 1015:
				tbMessageErreur=WDMSG.getMessage( strings[60] );
				break;

			case 1017:
				tbMessageErreur=WDMSG.getMessage( strings[42] );
				break;

			case 1018:
				tbMessageErreur=WDMSG.getMessage( strings[26] );
				break;

			case 1020:
				tbMessageErreur=WDMSG.getMessage( strings[55] );
				break;

			case 1021:
				tbMessageErreur=WDMSG.getMessage( strings[73] );
				break;

			case 1022:
				tbMessageErreur=WDMSG.getMessage( strings[38] );
				break;

			case 1023:
				tbMessageErreur=WDMSG.getMessage( strings[44] );
				break;

			case 1024:
				tbMessageErreur=WDMSG.getMessage( strings[64] );
				break;

			case 1025:
				tbMessageErreur=WDMSG.getMessage( strings[45] );
				break;

			case 1026:
				tbMessageErreur=WDMSG.getMessage( strings[20] );
				break;

			case 2001:
				tbMessageErreur=WDMSG.getMessage( strings[50] );
				break;

			case 2002:
				tbMessageErreur=WDMSG.getMessage( strings[7] );
				break;

			case 2003:
				tbMessageErreur=WDMSG.getMessage( strings[11] );
				break;

			case 2004:
				tbMessageErreur=WDMSG.getMessage( strings[56] );
				break;

			case 2005:
				tbMessageErreur=WDMSG.getMessage( strings[68] );
				break;

			case 2006:
				tbMessageErreur=WDMSG.getMessage( strings[66] );
				break;

			case 2007:
				tbMessageErreur=WDMSG.getMessage( strings[33] );
				break;

			case 2008:
				tbMessageErreur=WDMSG.getMessage( strings[6] );
				break;

			case 2009:
				tbMessageErreur=WDMSG.getMessage( strings[71] );
				break;

			case 2010:
				tbMessageErreur=WDMSG.getMessage( strings[16] );
				break;

			case 2011:
				tbMessageErreur=WDMSG.getMessage( strings[32] );
				break;

			case 2012:
				tbMessageErreur=WDMSG.getMessage( strings[65] );
				break;

			case 2013:
				tbMessageErreur=WDMSG.getMessage( strings[27] );
				break;

			case 2014:
				tbMessageErreur=WDMSG.getMessage( strings[22] );
				break;

			case 2015:
				tbMessageErreur=WDMSG.getMessage( strings[21] );
				break;

			case 2016:
				tbMessageErreur=WDMSG.getMessage( strings[47] );
				break;

			case 2017:
				tbMessageErreur=WDMSG.getMessage( strings[9] );
				break;

			case 2018:
				tbMessageErreur=WDMSG.getMessage( strings[23] );
				break;

			case 2019:
				tbMessageErreur=WDMSG.getMessage( strings[49] );
				break;

			case 2020:
				tbMessageErreur=WDMSG.getMessage( strings[28] );
				break;

			case 2022:
				tbMessageErreur=WDMSG.getMessage( strings[40] );
				break;

			case 2023:
				tbMessageErreur=WDMSG.getMessage( strings[54] );
				break;

			case 2026:
				tbMessageErreur=WDMSG.getMessage( strings[15] );
				break;

			case 2027:
				tbMessageErreur=WDMSG.getMessage( strings[36] );
				break;

			case 2028:
				tbMessageErreur=WDMSG.getMessage( strings[46] );
				break;

			default:
				tbMessageErreur=WDMSG.getMessage( strings[53] );

		}
		return tbMessageErreur;
	}

	/**
	 * Génère une chaine de caractères représentant la date passée en paramètre en
	 * fonction du format transmis.
	 * 
	 * @param p_iDate
	 *            <WLDC>Une date à formater sous la forme numérique.</WLDC>
	 * @param p_sFormat
	 *            <WLDC>Le format de la date.</WLDC>
	 * @return <WLDC>La date sous la forme d'une chaine de caractères.</WLDC>
	 */
	public static String formatDateField( int p_iDate, String p_sFormat ) {
		/*
		 * La date par défaut
		 */
		String sValDate=formatDate( dayNumberToDate( p_iDate ) );

		/*
		 * Si le format est vide, on retourne alors l'ensemble de la date...
		 */
		if( (p_sFormat==null) || (p_sFormat.equals( "" )) ) {
			return sValDate;
		}

		/*
		 * On va analyser cette chaine pour extraire la partie recherché
		 */
		WDDate wdDate=new WDDate( sValDate );
		try {
			switch( p_sFormat.charAt( 0 ) ) {
				case 'J':
				case 'j':
				case 'D':
				case 'd':
					sValDate=wdDate.getChaineJour();
					break;

				case 'M':
				case 'm':
					sValDate=wdDate.getChaineMois();
					break;

				case 'A':
				case 'a':
				case 'Y':
				case 'y':
					sValDate=wdDate.getChaineAnnee();
					break;

				default:
					sValDate=wdDate.getString();
			}
		} catch( NumberFormatException e ) {
			throw e;
		}

		/*
		 * On retourne la valeur récupérée...
		 */
		return sValDate;
	}

	/**
	 * Completes the input string with leading zeros so that the length equals the
	 * argument length
	 * 
	 * @param p_iValue
	 *            <WLDC>une valeur.</WLDC>
	 * @param p_iLongueur
	 *            <WLDC>la longueur de la chaîne à compléter.</WLDC>
	 */
	public static String padWithZeros( int p_iValue, int p_iLongueur ) {
		String s=String.valueOf( p_iValue );
		String newString=s;

		try {
			if( s.length() < p_iLongueur ) {
				StringBuffer result=new StringBuffer( p_iLongueur );
				int iDiffLong=p_iLongueur - s.length();

				for( int i=0; i < iDiffLong; i++ ) {
					result.append( '0' );
				}
				newString=result.append( s ).toString();
			}
		} catch( NumberFormatException e ) {
			throw e;
		}
		return newString;
	}

	/**
	 * Retourne une chaîne représentant une date ISO, c'est-à-dire au format xxxx-xx-xx.
	 * 
	 * @param p_aDate
	 *            <WLDC>une date.</WLDC>
	 * @return <WLDC>une chaîne représentant la date au format xxxx-xx-xx.</WLDC>
	 */
	public static final String toIsoDate( WDDate p_aDate ) {
		StringBuffer resultat=new StringBuffer( 10 );
		resultat.append( p_aDate.getChaineAnnee() ).append( '-' );
		resultat.append( p_aDate.getChaineMois() ).append( '-' );
		resultat.append( p_aDate.getChaineJour() );
		return resultat.toString();
	}

	/**
	 * Retourne une chaîne représentant une date et heure ISO, c'est-à-dire au format
	 * xxxx-xx-xxTxx:xx:xx.xxx.
	 * 
	 * @param p_aDateHeure
	 *            <WLDC>une date et heure.</WLDC>
	 * @return <WLDC>une chaîne représentant la date et heure au format
	 *         xxxx-xx-xxTxx:xx:xx.xxx.</WLDC>
	 */
	public static final String toIsoDateTime( WDDateHeure p_aDateHeure ) {
		StringBuffer resultat=new StringBuffer( 23 );
		/* Définition de la date */
		resultat.append( p_aDateHeure.getChaineAnnee() ).append( '-' );
		resultat.append( p_aDateHeure.getChaineMois() ).append( '-' );
		resultat.append( p_aDateHeure.getChaineJour() ).append( 'T' );

		/* Définition de l'heure */
		resultat.append( p_aDateHeure.getChaineHeure() ).append( ':' );
		resultat.append( p_aDateHeure.getChaineMinute() ).append( ':' );
		resultat.append( p_aDateHeure.getChaineSeconde() ).append( '.' );

		/* Définition de la milliseconde */
		resultat.append( p_aDateHeure.getChaineMilliseconde() );
		return resultat.toString();
	}

	/**
	 * Retourne une chaîne représentant une heure ISO, c'est-à-dire au format xx:xx:xx.xxx.
	 * 
	 * @param p_aHeure
	 *            <WLDC>une heure.</WLDC>
	 * @return <WLDC>une chaîne représentant l'heure au format xx:xx:xx.xxx.
	 *         </WLDC>
	 */
	public static final String toIsoTime( WDHeure p_aHeure ) {
		StringBuffer resultat=new StringBuffer( 12 );

		/* Définition de l'heure */
		resultat.append( p_aHeure.getChaineHeure() ).append( ':' );
		resultat.append( p_aHeure.getChaineMinute() ).append( ':' );
		resultat.append( p_aHeure.getChaineSeconde() ).append( '.' );

		/* Définition de la milliseconde */
		resultat.append( p_aHeure.getChaineMilliseconde() );
		return resultat.toString();
	}

	/**
	 * Retourne le label correspondant au type Java passé en paramètre.
	 * 
	 * @param p_cClass
	 *            <WLDC>Le type Java dont on souhaite le label.</WLDC>
	 * @return <WLDC>Le label correspondant au type Java.</WLDC>
	 */
	public static String getTypeLabel( Class p_cClass ) {
		// On récupère le nom court de la classe
		String sClassName=ReflectionHelper.getClassNameWithoutPrefix( p_cClass );

		/*
		 * On stocke par défaut le nom récupéré.
		 */
		String sLabelType=sClassName;

		try {
			/*
			 * Seuls les noms portant le préfixe attendu sont traduits.
			 */
			if( sClassName.startsWith( strings[119] ) ) {
				if( sClassName.equals( strings[102] ) ) {
					sLabelType=WDMSG.getMessage( strings[29] );
				} else if( sClassName.startsWith( strings[131] ) ) {
					sLabelType=WDMSG.getMessage( strings[72] );
				} else if( sClassName.equals( strings[101] ) ) {
					sLabelType=WDMSG.getMessage( strings[14] );
				} else if( sClassName.equals( strings[110] ) ) {
					sLabelType=WDMSG.getMessage( strings[37] );
				} else if( sClassName.equals( strings[116] ) ) {
					sLabelType=WDMSG.getMessage( strings[62] );
				} else if( sClassName.equals( strings[96] ) ) {
					sLabelType=WDMSG.getMessage( strings[52] );
				} else if( sClassName.equals( strings[104] ) ) {
					sLabelType=WDMSG.getMessage( strings[17] );
				} else if( sClassName.equals( strings[113] ) ) {
					sLabelType=WDMSG.getMessage( strings[5] );
				} else if( sClassName.equals( strings[126] ) ) {
					sLabelType=WDMSG.getMessage( strings[10] );
				} else if( sClassName.equals( strings[136] ) ) {
					sLabelType=WDMSG.getMessage( strings[57] );
				} else if( sClassName.equals( strings[100] ) ) {
					sLabelType=WDMSG.getMessage( strings[12] );
				} else if( sClassName.equals( strings[117] ) ) {
					sLabelType=WDMSG.getMessage( strings[30] );
				} else if( sClassName.equals( strings[127] ) ) {
					sLabelType=WDMSG.getMessage( strings[58] );
				} else if( sClassName.equals( strings[109] ) ) {
					sLabelType=WDMSG.getMessage( strings[103] );
				} else if( sClassName.startsWith( strings[114] ) ) {
					sLabelType=WDMSG.getMessage( strings[25] );
				} else if( sClassName.equals( strings[135] ) ) {
					sLabelType=WDMSG.getMessage( strings[50] );
				} else if( sClassName.equals( strings[129] ) ) {
					sLabelType=WDMSG.getMessage( strings[7] );
				} else if( sClassName.equals( strings[112] ) ) {
					sLabelType=WDMSG.getMessage( strings[11] );
				} else if( sClassName.equals( strings[124] ) ) {
					sLabelType=WDMSG.getMessage( strings[56] );
				} else if( sClassName.equals( strings[98] ) ) {
					sLabelType=WDMSG.getMessage( strings[68] );
				} else if( sClassName.equals( strings[115] ) ) {
					sLabelType=WDMSG.getMessage( strings[66] );
				} else if( sClassName.equals( strings[121] ) ) {
					sLabelType=WDMSG.getMessage( strings[32] );
				} else if( sClassName.equals( strings[125] ) ) {
					sLabelType=WDMSG.getMessage( strings[16] );
				} else if( sClassName.equals( strings[122] ) ) {
					sLabelType=WDMSG.getMessage( strings[65] );
				} else if( sClassName.equals( strings[105] ) ) {
					sLabelType=WDMSG.getMessage( strings[27] );
				} else if( sClassName.equals( strings[107] ) ) {
					sLabelType=WDMSG.getMessage( strings[22] );
				} else if( sClassName.equals( strings[133] ) ) {
					sLabelType=WDMSG.getMessage( strings[21] );
				} else if( sClassName.equals( strings[95] ) ) {
					sLabelType=WDMSG.getMessage( strings[47] );
				} else if( sClassName.equals( strings[118] ) ) {
					sLabelType=WDMSG.getMessage( strings[9] );
				} else if( sClassName.equals( strings[134] ) ) {
					sLabelType=WDMSG.getMessage( strings[23] );
				} else if( sClassName.equals( strings[132] ) ) {
					sLabelType=WDMSG.getMessage( strings[49] );
				} else if( sClassName.equals( strings[120] ) ) {
					sLabelType=WDMSG.getMessage( strings[28] );
				} else if( sClassName.equals( strings[108] ) ) {
					sLabelType=WDMSG.getMessage( strings[33] );
				} else if( sClassName.equals( strings[99] ) ) {
					sLabelType=WDMSG.getMessage( strings[6] );
				} else if( sClassName.equals( strings[97] ) ) {
					sLabelType=WDMSG.getMessage( strings[71] );
				} else if( sClassName.equals( strings[123] ) ) {
					sLabelType=WDMSG.getMessage( strings[40] );
				} else if( sClassName.equals( strings[111] ) ) {
					sLabelType=WDMSG.getMessage( strings[54] );
				} else if( sClassName.equals( strings[128] ) ) {
					sLabelType=WDMSG.getMessage( strings[15] );
				} else if( sClassName.equals( strings[106] ) ) {
					sLabelType=WDMSG.getMessage( strings[36] );
				} else if( sClassName.equals( strings[130] ) ) {
					sLabelType=WDMSG.getMessage( strings[46] );
				}
			}

		} catch( NumberFormatException e ) {
			throw e;
		}
		/*
		 * On retourne le label correspondant au type final...
		 */
		return sLabelType;
	}

	/**
	 * Déstructure la chaine de caractères passée en paramêtre pour réaliser un masque
	 * temporel, et retourner la chaîne correspondante.
	 * 
	 * @param p_sChaine
	 *            <WLDC>La chaine à analyser.</WLDC>
	 * @return <WLDC>Le résultat tranformé.</WLDC>
	 */
	public static final String normalizeTimeString( String p_sChaine ) {
		if( p_sChaine!=null ) {
			if( p_sChaine.equals( "" ) ) {
				return "";
			}

			/*
			 * On va créer un tampon qui sera retourne en résultat
			 */
			StringBuffer sbValDevDate=new StringBuffer( 9 );

			/*
			 * On va rechercher la valeur
			 */
			Matcher m=getTimePattern().matcher( p_sChaine );

			/*
			 * Ensuite on traite les groupes
			 */
			if( m.find() ) {
				int iNbGr=m.groupCount();
				String sGr;
				for( int i=1; i <= 4; i++ ) {
					sGr=null;
					if( i <= iNbGr ) {
						sGr=m.group( i );
					}
					if( (sGr==null) || (sGr.equals( "" )) ) {
						switch( i ) {
							case 1:
							case 2:
							case 3:
								// l'heure, la minute et les secondes
								sbValDevDate.append( strings[87] );
								break;

							case 4:
								// les milliesmes de secondes
								sbValDevDate.append( strings[89] );
						}
					} else {
						sbValDevDate.append( sGr );
					}
				}

				/*
				 * On retourne la chaine formatée
				 */
				return sbValDevDate.toString();
			}
		}

		return strings[3];
	}

	/**
	 * Méthode permettant de vérifier si un String ne commence pas par un caractère non
	 * autorisé en Java ($ ou @ par exemple). On remplace ce caractère au besoin pour
	 * rendre le String utilisable.
	 * 
	 * @param p_sNomChamp
	 *            le string a tester
	 * @param p_bMinuscule
	 *            indique si le premier caractère doit être mis en minuscule
	 * @return la nouvelle chaine si la chaine source a été modifié, sinon la même chaine.
	 */
	public static String toJavaIdentifier( String p_sNomChamp, boolean p_bMinuscule ) {
		p_sNomChamp=StringUtils.toNonNull( p_sNomChamp );

		char c;
		StringBuffer sb=new StringBuffer();
		for( int iNbChar=0; iNbChar < p_sNomChamp.length(); iNbChar++ ) {
			c=p_sNomChamp.charAt( iNbChar );
			switch( c ) {
				case '@':
					sb.append( 'A' );
					break;

				case '_':
				case '!':
				case ' ':
					sb.append( '_' );
					break;

				case '$':
					sb.append( 'S' );
					break;

				default:
					try {
						if( Character.isLetterOrDigit( c ) ) {
							sb.append( c );
						} else if( iNbChar > 0 ) {
							if( p_sNomChamp.charAt( iNbChar - 1 ) != '_' ) {
								sb.append( '_' );
							}
						}
					} catch( NumberFormatException e ) {
						throw e;
					}
			}
		}

		try {
			if( sb.length()==0 ) {
				return "";
			}
		} catch( NumberFormatException e1 ) {
			throw e1;
		}
		char cTmp=sb.charAt( 0 );
		try {
			if( Character.isDigit( cTmp ) ) {
				sb.setCharAt( 0, '_' );
			} else if( p_bMinuscule ) {
				sb.setCharAt( 0, Character.toLowerCase( cTmp ) );
			}
		} catch( NumberFormatException e ) {
			throw e;
		}
		return sb.toString();
	}

	/**
	 * Retourne la date donnée sous la forme d'une chaine courte.
	 * 
	 * @param value
	 *            <WLDC>la date à convertir en chaine.</WLDC>
	 * @return <WLDC>la chaine représentant la date.</WLDC>
	 */
	public final static String formatDateShort( Date value ) {
		if( value==null ) {
			return strings[140];
		}
		String s=getCompactDateFormat().format( value );
		return s.substring( 0, 6 );
	}

	/**
	 * Retourne la date donnée sous la forme d'une chaine, dans le fuseau horaire
	 * indiqué.
	 * 
	 * @param value
	 *            <WLDC>la date à convertir en chaine.</WLDC>
	 * @param pTimeZone
	 *            <WLDC>le fuseau horaire utilisé.</WLDC>
	 * @return <WLDC>la chaine représentant la date.</WLDC>
	 */
	public final static String formatDateWithZone( Date value, TimeZone pTimeZone ) {
		if( value==null ) {
			return strings[86];
		}
		SimpleDateFormat dateFormat=getDateTimeFormat();
		if( pTimeZone!=null
				&& !pTimeZone.getID().equals( dateFormat.getTimeZone().getID() ) ) {
			TimeZone sauveTimeZone=dateFormat.getTimeZone();
			try {
				dateFormat.setTimeZone( pTimeZone );
				return dateFormat.format( value );
			} finally {
				dateFormat.setTimeZone( sauveTimeZone );
			}
		}
		return dateFormat.format( value );
	}

	/**
	 * Convertit un tableau d'octet en une chaine hexadécimale.
	 * 
	 * @param p_bytes
	 *            <WLDC>Le tableau d'octet à convertir.</WLDC>
	 * @return <WLDC>La chaine de caractères.</WLDC>
	 */
	public static final String bytesToHex( byte[] p_bytes ) {
		char[] hexChars={};
		char[] hexBytes=new char[p_bytes.length * 2];
		for( int j=0; j < p_bytes.length; j++ ) {
			int v=p_bytes[j] & 0xFF;
			hexBytes[j * 2]=hexChars[v >>> 4];
			hexBytes[j * 2 + 1]=hexChars[v & 0x0F];
		}
		return new String( hexBytes );
	}

	/**
	 * Génère une chaine de caractères en utilisant le tableau de caractères passé en
	 * paramètre, l'encodage spécifié est utilisé, s'il est défini.
	 * 
	 * @param p_bChaine
	 *            <WLDC>Le tableau de caractères.</WLDC>
	 * @param p_encoding
	 *            <WLDC>L'encodage à utiliser.</WLDC>
	 * @return <WLDC>La chaine de caractères correspondante.</WLDC>
	 */
	public static final String bytesToString( byte[] p_bChaine, String p_encoding ) {
		String sString=null;
		try {
			sString=new String( p_bChaine, p_encoding );
		} catch( UnsupportedEncodingException e ) {
			Logger.logException( strings[4], e );
			// On prend l'encodage par défaut
			sString=new String( p_bChaine );
		}
		return sString;
	}

	/**
	 * Convertit un long, en nombre de milli-secondes entières de 1ms en une date java.
	 * 
	 * @param value
	 *            <WLDC>la date à convertir.</WLDC>
	 * @param isMillisecondes
	 *            <WLDC>indique si la date est sous la forme de Milli-seconde (true) ou
	 *            de 1/100 de secondes (false)</WLDC>
	 * @return <WLDC>la date java.</WLDC>
	 */
	public static Date toDateFromMillis( long value, boolean isMillisecondes ) {
		GregorianCalendar gc=getCalendar();
		gc.clear();
		int lVal;
		// Ajout par tranches pour ne pas dépasser la capacité d'un entier (une fois en millisecondes)
		final int tranche = isMillisecondes ? Integer.MAX_VALUE : Integer.MAX_VALUE / 10;
		do {
			if( value > tranche ) {
				lVal=tranche;
				value=value - tranche;
			} else {
				lVal=(int) value;
				value=0;
			}
			try {
				if( !isMillisecondes ) {
					gc.add( Calendar.MILLISECOND, lVal * 10 );
				} else {
					gc.add( Calendar.MILLISECOND, lVal );
				}
			} catch( NumberFormatException e1 ) {
				throw e1;
			}
		} while( value > 0 );
		return gc.getTime();
	}

	private static Pattern getDatePattern() {
		try {
			if( datePattern==null ) {
				datePattern=Pattern.compile( strings[146] );
			}
		} catch( NumberFormatException e ) {
			throw e;
		}
		return datePattern;
	}

	/**
	 * Convertit un double en tableau d'octets.
	 * 
	 * @param value
	 *            <WLDC>Un double.</WLDC>
	 * @return <WLDC>le tableau d'octets résultant.</WLDC>
	 */
	public static byte[] doubleToBytes( double value ) {
		return longToBytes( Double.doubleToLongBits( value ) );
	}

	/**
	 * Convertit un long en tableau d'octets.
	 * 
	 * @param value
	 *            <WLDC>Un long.</WLDC>
	 * @return <WLDC>le tableau d'octets résultant.</WLDC>
	 */
	public static byte[] longToBytes( long value ) {
		return new byte[] {};
	}

	/**
	 * Convertit un entier en tableau d'octets.
	 * 
	 * @param value
	 *            <WLDC>Un entier.</WLDC>
	 * @return <WLDC>le tableau d'octets résultant.</WLDC>
	 */
	public static byte[] intToBytes( int value ) {
		return new byte[] {};
	}

	/**
	 * Convertit un booléen en tableau d'octets.
	 * 
	 * @param value
	 *            <WLDC>Un booléen.</WLDC>
	 * @return <WLDC>le tableau d'octets de un octet résultant.</WLDC>
	 */
	public static byte[] booleanToBytes( boolean value ) {
		try {
			return new byte[] { (byte) (!value ? 0 : 1) };
		} catch( NumberFormatException e ) {
			throw e;
		}
	}

	/**
	 * Converti les objets passés en paramètre en une liste de chaines.
	 * 
	 * @param p_wdo
	 *            <WLDC>Les objets à convertir</WLDC>
	 * @return <WLDC>La liste résultante.</WLDC>
	 */
	public static String[] objectsToStrings( WDObjet[] p_wdo ) throws NumberFormatException {
		int iNbElem=p_wdo.length;
		String[] saoChaines=new String[iNbElem];
		int i=0;
		try {
			while( i < iNbElem ) {
				saoChaines[i]=p_wdo[i].getString();
				i++;
			}
		} catch( NumberFormatException e ) {
			throw e;
		}
		return saoChaines;
	}

	/**
	 * Retourne une valeur de date/heure par la conversion de la valeur de l'objet passé
	 * en paramètre.
	 * 
	 * @param p_wdo
	 *            l'objet dont il faut récupérer la valeur
	 * @param p_bVerifier
	 *            indique si la date/heure doit être vérifiée
	 * @param p_bElargir
	 *            option transmise à la vérification
	 * @return la valeur date/heure
	 */
	public final static WDDateHeure getDateTimeValue( WDObjet p_wdo, boolean p_bVerifier,
													  boolean p_bElargir )
			throws NumberFormatException {
		WDDateHeure wdDateHeure=p_wdo.getValeur().isDateHeure() ? (WDDateHeure) p_wdo.getValeur()
																: (WDDateHeure) AllocationFactory.createByTypeWrapping( 26,
																														p_wdo );
		if( p_bVerifier ) {
			try {
				wdDateHeure.verifDateHeure( p_bElargir );
			} catch( NumberFormatException e ) {
				throw e;
			}
		}
		return wdDateHeure;
	}

	/**
	 * Formatte une date sous la forme : &lt;jour&gt;&lt;mois&gt;&lt;année&gt;.
	 * 
	 * @param p_wdd
	 *            <WLDC>La date à formater.</WLDC>
	 * @return <WLDC>La chaine de caractères résultante.</WLDC>
	 */
	public static final String formatDayMonthYear( WDDate p_wdd ) {
		String sRes=p_wdd.getChaineJour();
		sRes=sRes + "" + p_wdd.getChaineMois();
		sRes=sRes + "" + p_wdd.getChaineAnnee();
		return sRes;
	}

	/**
	 * Formate la date passée en paramètre en version ISO DateTime.
	 * 
	 * @param p_aDateHeure
	 *            <WLDC>La date</WLDC>
	 * @return <WLDC>La date formatée.</WLDC>
	 */
	public static final String toFullIsoDateTime( WDDateHeure p_aDateHeure ) {
		StringBuffer resultat=new StringBuffer( 23 );

		/* Définition de la date */
		resultat.append( p_aDateHeure.getChaineAnnee() ).append( '-' );
		resultat.append( p_aDateHeure.getChaineMois() ).append( '-' );
		resultat.append( p_aDateHeure.getChaineJour() ).append( 'T' );

		/* Définition de l'heure */
		resultat.append( p_aDateHeure.getChaineHeure() ).append( ':' );
		resultat.append( p_aDateHeure.getChaineMinute() ).append( ':' );
		resultat.append( p_aDateHeure.getChaineSeconde() ).append( '.' );

		/* Définition de la milliseconde */
		resultat.append( p_aDateHeure.getChaineMilliseconde() );
		return resultat.toString();
	}

	/**
	 * Formate l'heure passée en paramètre sous forme compacte.
	 * 
	 * @param p_aHeure
	 *            <WLDC>L'heure à formater.</WLDC>
	 * @return <WLDC>La chaine de caractères résultante.</WLDC>
	 */
	public static final String formatTimeCompact( WDHeure p_aHeure ) {
		StringBuffer resultat=new StringBuffer( 12 );

		/* Définition de l'heure */
		resultat.append( p_aHeure.getChaineHeure() ).append( "" );
		resultat.append( p_aHeure.getChaineMinute() ).append( "" );
		resultat.append( p_aHeure.getChaineSeconde() ).append( "" );

		/* Définition de la milliseconde */
		resultat.append( p_aHeure.getChaineMilliseconde() );
		return resultat.toString();
	}

	/**
	 * Retourne la date donnée sous la forme d'une chaine, dans le fuseau horaire du
	 * formatteur.
	 * 
	 * @param value
	 *            <WLDC>la date à convertir en chaine.</WLDC>
	 * @return <WLDC>la chaine représentant la date.</WLDC>
	 */
	public final static String formatDateDefault( Date value ) {
		return formatDateWithZone( value, null );
	}

	/**
	 * Convertit un tableau d'octet en une chaine en utilisant l'encodage du projet
	 * (encodage des chaines ANSI en mode ANSI).
	 * 
	 * @param p_bChaine
	 *            <WLDC>Le tableau d'octets à convertir.</WLDC>
	 * @return <WLDC>La chaîne de caractères correspondante.</WLDC>
	 */
	public static final String bytesToAnsiString( byte[] p_bChaine ) {
		return bytesToString( p_bChaine,
				WDProjet.getInstance().isModeAnsi() ? CharsetHelper.getCharsetName()
													: strings[85] );
	}

	/**
	 * Retourne le formatteur de date (créé au premier appel).
	 * 
	 * @return <WLDC>le formatteur de date.</WLDC>
	 */
	private static SimpleDateFormat getDateFormat() {
		try {
			if( dateFormat==null ) {
				dateFormat=new SimpleDateFormat( strings[92] );
			}
		} catch( NumberFormatException e ) {
			throw e;
		}
		return dateFormat;
	}

	/**
	 * Convertit un nombre de jours en date.
	 * 
	 * @param dayNumber
	 *            <WLDC>Un nombre de jours.</WLDC>
	 * @return <WLDC>une date.</WLDC>
	 */
	public static Date dayNumberToDate( int dayNumber ) {
		int nbJoursJuliens=0;
		GregorianCalendar gc=getCalendar();
		gc.clear();
		// on fixe la date au 1/01/1800 avant de lui ajouter le nombre de jours donne.
		gc.set( 1800, 0 /* Janvier (mois en base 0) */, 1 );
		gc.add( GregorianCalendar.DAY_OF_MONTH, dayNumber - 1 );
		try {
			// Correction pour les dates du calendrier julien
			if( gc.get( GregorianCalendar.YEAR ) < 1582
					|| (gc.get( GregorianCalendar.YEAR )==1582
							&& gc.get( GregorianCalendar.MONTH ) <= 10
							&& gc.get( GregorianCalendar.DAY_OF_MONTH ) <= 4) ) {
				nbJoursJuliens=(gc.get( GregorianCalendar.YEAR ) - 1500) / 100;
				nbJoursJuliens=10 - (nbJoursJuliens - nbJoursJuliens / 4);
			}
		} catch( NumberFormatException e ) {
			throw e;
		}
		gc.add( GregorianCalendar.DAY_OF_MONTH, -nbJoursJuliens );
		return gc.getTime();
	}

	/**
	 * Convertit la chaîne passée en paramètre en un booléen : est à <tt>vrai</tt> le
	 * texte égal à la valeur de référence ou dont la valeur entière n'est pas nulle.
	 * 
	 * @param p_sTexte
	 *            <WLDC>Le texte à analyser.</WLDC>
	 * @return <WLDC>La valeur booléenne.</WLDC>
	 * @throws NumberFormatException
	 *             <WLDC>En cas d'erreur de format.</WLDC>
	 */
	public static final boolean parseBoolean( String p_sTexte ) throws NumberFormatException {
		try {
			return p_sTexte.equals( strings[148] ) || (parseInt( p_sTexte )!=0);
		} catch( NumberFormatException e ) {
			throw e;
		}
	}

	/**
	 * Convertit une chaîne de caractère en un tableau d'octets en utilisant l'encodage
	 * spécifié.
	 * 
	 * @param p_sChaine
	 *            <WLDC>La chaîne de caractères à convertir.</WLDC>
	 * @return <WLDC>Le tableau d'octets correspondant à la chaîne encodée dans
	 *         l'encodage spécifié.</WLDC>
	 */
	public static final byte[] stringToBytes( String p_sChaine, String p_encoding ) {
		byte[] bTab;
		try {
			bTab=p_sChaine.getBytes( p_encoding );
		} catch( UnsupportedEncodingException e ) {
			Logger.logException( strings[94] + p_encoding, e );
			// On essaie alors sans préciser l'encodage...
			bTab=p_sChaine.getBytes();
		}
		return bTab;
	}

	/**
	 * Convertit l'objet date passé en paramètre en chaine de caractères.
	 * 
	 * @param p_wdDate
	 *            <WLDC>L'objet date à convertir.</WLDC>
	 * @return <WLDC>La chaine de caractères résultante.</WLDC>
	 */
	public static final String toIsoDateString( WDDate p_wdDate ) {
		StringBuffer resultat=new StringBuffer( 10 );
		resultat.append( p_wdDate.getChaineAnnee() ).append( '-' );
		resultat.append( p_wdDate.getChaineMois() ).append( '-' );
		resultat.append( p_wdDate.getChaineJour() );
		return resultat.toString();
	}

	/**
	 * Formatte l'heure passée en paramètre avec les millisecondes sur deux chiffres.
	 * 
	 * @param p_aHeure
	 *            <WLDC>L'heure à formater.</WLDC>
	 * @return <WLDC>La chaine de caractères résultante.</WLDC>
	 */
	public static final String formatTimeMillis( WDHeure p_aHeure ) {
		/*
		 * On doit formater les millisecondes uniquement sur deux chiffres
		 */
		String sMilli=p_aHeure.getChaineMilliseconde();
		int iLgMax=Math.min( sMilli.length(), 2 );

		StringBuffer resultat=new StringBuffer( 11 );

		/* Définition de l'heure */
		resultat.append( p_aHeure.getChaineHeure() ).append( "" );
		resultat.append( p_aHeure.getChaineMinute() ).append( "" );
		resultat.append( p_aHeure.getChaineSeconde() ).append( "" );

		/* Définition de la milliseconde */
		resultat.append( sMilli.substring( 0, iLgMax ) );
		return resultat.toString();
	}

	/**
	 * Déstructure la chaine de caractères passée en paramêtre pour réaliser un masque de
	 * date, et retourner la chaîne correspondante.
	 * 
	 * @param sChaine
	 *            la chaine à effectuer.
	 * @return le résultat tranformé.
	 */
	public static final String normalizeDateString( String sChaine ) {
		if( sChaine!=null ) {
			if( sChaine.equals( "" ) ) {
				return "";
			}

			/*
			 * On va créer un tampon qui sera retourne en résultat
			 */
			StringBuffer sbValDevDate=new StringBuffer( 8 );

			/*
			 * On va rechercher la valeur
			 */
			Matcher m=getDatePattern().matcher( sChaine );

			/*
			 * Ensuite on traite les groupes
			 */
			if( m.find() ) {
				int iNbGr=m.groupCount();
				String sGr;
				for( int i=1; i <= 3; i++ ) {
					sGr=null;
					if( i <= iNbGr ) {
						sGr=m.group( i );
					}
					if( (sGr==null) || (sGr.equals( "" )) ) {
						switch( i ) {
							case 1:
								// l'annee
								sbValDevDate.append( strings[88] );
								break;

							case 2:
							case 3:
								// le mois et le jour
								sbValDevDate.append( strings[91] );
								break;
						}
					} else {
						sbValDevDate.append( sGr );
					}
				}

				/*
				 * On retourne la chaine formatée
				 */
				return sbValDevDate.toString();
			}
		}

		return strings[0];
	}

	/**
	 * Convertit la chaine passée en paramètre selon le masque 'p_sMasqueDate' en une
	 * date sous la forme année, mois, jour.
	 * 
	 * Retourne une chaîne vide en cas d'erreur.
	 * 
	 * @param p_sDate
	 *            la date à convertir
	 * @param p_sMasqueDate
	 *            le masque de la date passé en paramètre.
	 * @return la date formatée.
	 */
	public static final String convertDateMask( String p_sDate, String p_sMasqueDate ) {
		/*
		 * La chaine date résultante
		 */
		String sDateResultat="";

		/*
		 * Conversion du masque en majuscule
		 */
		p_sMasqueDate=p_sMasqueDate.toUpperCase();

		/*
		 * On raccourci la chaine de masque (pour éviter les débordements d'indexs)
		 */
		if( p_sMasqueDate.length() > p_sDate.length() ) {
			p_sMasqueDate=p_sMasqueDate.substring( 0, p_sDate.length() );
		}

		int iLongueur=p_sMasqueDate.length();
		char[] caTmp=new char[4];
		int iJour=0;
		int iMois=0;
		int iAnnee=0;
		String sExtrait;
		int iIntExtrait;
		int iIndex;
		int iDecalageMasque=0;
		try {
			for( int i=0; i < iLongueur; i++ ) {
				char c=p_sMasqueDate.charAt( i );
				switch( c ) {
					case 'A':
					case 'Y':
						/*
						 * On verifie que la chaine suivante correspond à une année
						 * complette
						 */
						try {
							Arrays.fill( caTmp, c );
							iIndex=p_sMasqueDate.indexOf( new String( caTmp, 0, 4 ) );
						} catch( IndexOutOfBoundsException e ) {
							throw e;
						}
						if( iIndex==i ) {
							sExtrait=p_sDate.substring( iDecalageMasque + i, iDecalageMasque
									+ i + 4 );
							iIntExtrait=parseInt( sExtrait );
							iAnnee=iIntExtrait;
							i=i + 3;
						} else if( p_sMasqueDate.indexOf( new String( caTmp, 0, 2 ), i )==i ) {
							/*
							 * Année sur 2 chiffres...
							 */
							try {
								sExtrait=p_sDate.substring( iDecalageMasque + i, iDecalageMasque
										+ i + 2 );
							} catch( IndexOutOfBoundsException e1 ) {
								throw e1;
							}
							iIntExtrait=parseInt( sExtrait );
							/*
							 * Préfixe du siècle selon la valeur
							 */
							if( iIntExtrait <= 50 ) {
								sExtrait=strings[137] + sExtrait;
							} else {
								sExtrait=strings[138] + sExtrait;
							}

							try {
								iAnnee=parseInt( sExtrait );
							} catch( NumberFormatException e1 ) {
								throw e1;
							}
							i=i + 1;
						}
						break;

					case 'D':
					case 'J':
						Arrays.fill( caTmp, c );
						if( p_sMasqueDate.indexOf( new String( caTmp, 0, 2 ), i )==i ) {
							sExtrait=p_sDate.substring( iDecalageMasque + i, iDecalageMasque
									+ i + 2 );
							iIntExtrait=parseInt( sExtrait );
							iJour=iIntExtrait;
							i=i + 1;
						} else if( p_sMasqueDate.indexOf( c, i )==i ) {
							/*
							 * Jour sur un ou deux chiffres : on décale le masque si la
							 * valeur occupe deux chiffres
							 */
							String sExtr1=p_sDate.substring( iDecalageMasque + i,
															 iDecalageMasque + i + 1 );
							int i1=parseInt( sExtr1 );
							sExtrait=p_sDate.substring( iDecalageMasque + i, iDecalageMasque
									+ i + 2 );
							int i2=parseInt( sExtrait );
							iJour=i1;
							if( i1!=i2 ) {
								iDecalageMasque++;
								iJour=i2;
							}
						}
						break;

					case 'M':
						if( p_sMasqueDate.indexOf( strings[139], i )==i ) {
							sExtrait=p_sDate.substring( iDecalageMasque + i, iDecalageMasque
									+ i + 2 );
							iIntExtrait=parseInt( sExtrait );
							iMois=iIntExtrait;
							i=i + 1;
						} else if( p_sMasqueDate.indexOf( "", i )==i ) {
							String sExtr1=p_sDate.substring( iDecalageMasque + i,
															 iDecalageMasque + i + 1 );
							int i1=parseInt( sExtr1 );
							sExtrait=p_sDate.substring( iDecalageMasque + i, iDecalageMasque
									+ i + 2 );
							int i2=parseInt( sExtrait );
							iMois=i2;
							if( i1!=i2 ) {
								iDecalageMasque++;
							} else {
								iMois=i1;
							}
						}
						break;

					default:
						break;
				}
			}

			/*
			 * Si l'un des indicateurs n'a pas été alimenté..., on ne peu pas continuer...
			 */
			if( (iAnnee==0) || (iMois==0) || (iJour==0) ) {
				return "";
			}
		} catch( IndexOutOfBoundsException e ) {
			// Date incorrecte... exception levée.....
			return sDateResultat;
		}

		/*
		 * Si la chaine n'a pa la même longueur que le masque, on retoune une chaine vide
		 */
		try {
			if( p_sDate.length() != iDecalageMasque + iLongueur ) {
				return "";
			}
		} catch( NumberFormatException e ) {
			throw e;
		}
		/*
		 * on va créer une chaine correspondant à la date (année, mois, jour)
		 */
		try {
			StringBuffer sbTmp=new StringBuffer( 8 );
			sbTmp.append( padWithZeros( iAnnee, 4 ) );
			sbTmp.append( padWithZeros( iMois, 2 ) );
			sbTmp.append( padWithZeros( iJour, 2 ) );
			sDateResultat=sbTmp.toString();
		} catch( IndexOutOfBoundsException e ) {
			// Date incorrecte... exception levée...
		}
		return sDateResultat;
	}

	/**
	 * Retourne la partie date de la date donnée sous la forme d'une chaine.
	 * 
	 * @param value
	 *            <WLDC>la date à convertir en chaine.</WLDC>
	 * @return <WLDC>la chaine représentant la date.</WLDC>
	 */
	public final static String formatDateCompact( Date value ) {
		if( value==null ) {
			return strings[0];
		}
		String s=getCompactDateFormat().format( value );
		return s.substring( 0, 8 );
	}

	/**
	 * Convertit le tableau d'octets en chaine de caractères via l'encodage par défaut du
	 * projet.
	 * 
	 * @param p_bContenu
	 *            <WLDC>Le tableau d'octets à convertir.</WLDC>
	 * @return <WLDC>La chaîne de caractères correspondante.</WLDC>
	 */
	public static final String bytesToDefaultString( byte[] p_bContenu ) {
		return bytesToString( p_bContenu, CharsetHelper.getCharsetName() );
	}

	/**
	 * Retourne le formatteur de date compact (créé au premier appel).
	 * 
	 * @return <WLDC>le formatteur de date.</WLDC>
	 */
	private static SimpleDateFormat getCompactDateFormat() {
		try {
			if( compactDateFormat==null ) {
				compactDateFormat=new SimpleDateFormat( strings[149] );
			}
		} catch( NumberFormatException e ) {
			throw e;
		}
		return compactDateFormat;
	}

	/**
	 * Retourne la valeur à Zero de la position en paramètre.
	 * 
	 * @param p_iPos
	 *            <WLDC>La valeur en base 1</WLDC>
	 * @return <WLDC>La valeur en base 0</WLDC>
	 */
	public static final int toZeroBased( int p_iPos ) {
		return (p_iPos >= 1) ? p_iPos - 1 : p_iPos;
	}

	/**
	 * Method parseLong.
	 * 
	 * @param string
	 *            String
	 * @return long
	 */
	public static final long parseLong( String string ) {
		long result=0;
		int sign=1;
		int pos=0;
		char[] data=string.trim().toCharArray();
		if( data.length!=0 ) {
			if( data[0]=='+' ) {
				pos++;
			} else if( data[0]=='-' ) {
				sign=-1;
				pos++;
			}

			while( pos < data.length && Character.isDigit( data[pos] ) ) {
				result=result * 10 + Character.digit( data[pos], 10 );
				pos++;
			}
		}
		return result * sign;
	}

	/**
	 * Retourne la date donnée sous la forme d'une chaine complète.
	 * 
	 * @param value
	 *            <WLDC>la date à convertir en chaine.</WLDC>
	 * @return <WLDC>la chaine représentant la date.</WLDC>
	 */
	public final static String formatDateLong( Date value ) {
		if( value==null ) {
			return strings[3];
		}
		return getCompactDateFormat().format( value );
	}

	/**
	 * Retourne la Reference sur le pattern de l'heure.
	 * 
	 * @return le pattern de l'heure
	 */
	private static Pattern getTimePattern() {
		try {
			if( timePattern==null ) {
				timePattern=Pattern.compile( strings[141] );
			}
		} catch( NumberFormatException e ) {
			throw e;
		}
		return timePattern;
	}

	/**
	 * Retourne la valeur à un de la position en paramètre.
	 * 
	 * @param p_iPos
	 *            <WLDC>La valeur en base 0.</WLDC>
	 * @return <WLDC>La valeur en base 1.</WLDC>
	 */
	public static final int toOneBased( int p_iPos ) {
		return (p_iPos >= 0) ? p_iPos + 1 : p_iPos;
	}

	/**
	 * Déstructure la chaine de caractères passée en paramêtre pour réaliser un masque de
	 * datetime, et retourner la chaîne correspondante.
	 * 
	 * @param sChaine
	 *            la chaine à effectuer.
	 * @return le résultat tranformé.
	 */
	public static final String normalizeDateTimeString( String sChaine ) {
		if( sChaine!=null ) {
			if( sChaine.equals( "" ) ) {
				return "";
			}

			/*
			 * On va créer un tampon qui sera retourne en résultat
			 */
			StringBuffer sbValDevDate=new StringBuffer( 17 );

			/*
			 * On va rechercher la valeur
			 */
			Matcher m=getDateTimePattern().matcher( sChaine );

			/*
			 * Ensuite on traite les groupes
			 */
			if( m.find() ) {
				int iNbGr=m.groupCount();
				String sGr;
				for( int i=1; i <= 7; i++ ) {
					sGr=null;
					if( i <= iNbGr ) {
						sGr=m.group( i );
					}
					if( (sGr==null) || (sGr.equals( "" )) ) {
						switch( i ) {
							case 1:
								// l'annee
								sbValDevDate.append( strings[88] );
								break;

							case 2:
							case 3:
								// le mois et le jour
								sbValDevDate.append( strings[91] );
								break;

							case 4:
							case 5:
							case 6:
								// l'heure, la minute et les secondes
								sbValDevDate.append( strings[87] );
								break;

							case 7:
								// les milliesmes de secondes
								sbValDevDate.append( strings[89] );
								break;
						}
					} else {
						sbValDevDate.append( sGr );
					}
				}

				/*
				 * On retourne la chaine formatée
				 */
				return sbValDevDate.toString();
			}
		}

		return strings[90];
	}

	/**
	 * Retourne la date/heure donnée sous la forme d'une chaine compacte.
	 * 
	 * @param value
	 *            <WLDC>la date à convertir en chaine.</WLDC>
	 * @return <WLDC>la chaine représentant la date.</WLDC>
	 */
	public final static String formatDateTimeCompact( Date value ) {
		String sDate=formatDateDefault( value );
		StringBuffer sbRetour=new StringBuffer( sDate.substring( 0, 14 ) );
		return sbRetour.toString();
	}

	/**
	 * Retourne le formatteur de date/heure (créé au premier appel).
	 * 
	 * @return <WLDC>le formatteur de date/heure.</WLDC>
	 */
	private static SimpleDateFormat getDateTimeFormat() {
		try {
			if( dateTimeFormat==null ) {
				dateTimeFormat=new SimpleDateFormat( strings[93] );
			}
		} catch( NumberFormatException e ) {
			throw e;
		}
		return dateTimeFormat;
	}

	/**
	 * Convertit la chaine en une valeur entière (signe puis chiffres de tête).
	 * 
	 * @param string
	 *            <WLDC>La chaine contenant une valeur numérique.</WLDC>
	 * @return <WLDC>La valeur entière.</WLDC>
	 */
	public static final int parseInt( String string ) {
		int result=0;
		int pos=0;
		int sign=1;
		char[] tab=string.trim().toCharArray();
		if( tab.length==0 ) {
			return 0;
		}
		switch( tab[0] ) {
			case '+':
				pos++;
				break;

			case '-':
				sign=-1;
				pos++;
				break;

			default:
				break;
		}
		while( true ) {
			try {
				if( pos < tab.length && Character.isDigit( tab[pos] ) ) {
					result=result * 10 + Character.digit( tab[pos], 10 );
					pos++;
				} else {
					break;
				}
			} catch( NumberFormatException e ) {
				throw e;
			}
		}
		return result * sign;
	}

	/**
	 * Retourne la date donnée sous la forme d'une chaine.
	 * 
	 * @param value
	 *            <WLDC>la date à convertir en chaine.</WLDC>
	 * @return <WLDC>la chaine représentant la date.</WLDC>
	 */
	public final static String formatDate( Date value ) {
		if( value==null ) {
			return strings[0];
		}
		return getDateFormat().format( value );
	}

	/**
	 * Retourne le calendrier permettant de faire les conversions de dates.
	 * 
	 * @return <WLDC>Le calendrier gregorien partagé.</WLDC>
	 */
	public final static GregorianCalendar getCalendar() {
		try {
			if( calendar==null ) {
				calendar=new GregorianCalendar( Locale.FRANCE );
			}
		} catch( NumberFormatException e ) {
			throw e;
		}
		return calendar;
	}

	/**
	 * Retourne le pattern pour le parsing des dates/heures.
	 * 
	 * @return le pattern de date/heure
	 */
	private static Pattern getDateTimePattern() {
		try {
			if( dateTimePattern==null ) {
				dateTimePattern=Pattern.compile( strings[84] );
			}
		} catch( NumberFormatException e ) {
			throw e;
		}
		return dateTimePattern;
	}

	/**
	 * Convertit une chaîne de caractère en un tableau d'octets en utilisant l'encodage
	 * du projet.
	 * 
	 * @param p_sChaine
	 *            <WLDC>La chaîne de caractères à convertir.</WLDC>
	 * @return <WLDC>Le tableau d'octets correspondant à la chaîne encodée selon
	 *         l'encodage du projet.</WLDC>
	 */
	public static final byte[] stringToDefaultBytes( String p_sChaine ) {
		return stringToBytes( p_sChaine,
				WDProjet.getInstance().isModeAnsi() ? CharsetHelper.getCharsetName()
													: strings[85] );
	}

	/**
	 * Convertit une chaîne de caractère en un tableau d'octets en utilisant l'encodage
	 * par défaut.
	 * 
	 * @param p_sChaine
	 *            <WLDC>La chaîne de caractères à convertir.</WLDC>
	 * @return <WLDC>Le tableau d'octets correspondant à la chaîne encodée selon
	 *         l'encodage par défaut.</WLDC>
	 */
	public static final byte[] stringToDefaultBytesUtf( String p_sChaine ) {
		return stringToBytes( p_sChaine, CharsetHelper.getCharsetName() );
	}

	/**
	 * Retourne le nom normalisé du composant, enlevant les caractères non valables
	 * 
	 * @param p_sNomComposant
	 *            le nom du composant
	 * @return String
	 */
	public static String normalizeIdentifier( String p_sNomComposant ) {
		char c;
		StringBuffer sb=new StringBuffer();
		p_sNomComposant=StringUtils.toNonNull( p_sNomComposant );
		p_sNomComposant=p_sNomComposant.toLowerCase();
		for( int iNbChar=0; iNbChar < p_sNomComposant.length(); iNbChar++ ) {
			c=p_sNomComposant.charAt( iNbChar );
			switch( c ) {
				case '@':
					sb.append( 'A' );
					break;

				case '_':
				case ' ':
				case '!':
					sb.append( '_' );
					break;

				case '$':
					sb.append( 'S' );
					break;

				case '.':
					try {
						sb.append( '.' );
					} catch( NumberFormatException e ) {
						throw e;
					}
					break;

				default:
					try {
						if( Character.isLetterOrDigit( c ) ) {
							sb.append( c );
						} else if( iNbChar > 0 ) {
							if( p_sNomComposant.charAt( iNbChar - 1 ) != '_' ) {
								sb.append( '_' );
							}
						}
					} catch( NumberFormatException e ) {
						throw e;
					}
			}
		}
		String sRet=sb.toString();
		if( sRet.equals( "" ) ) {
			sRet="";
		}

		// le nom ne doit pas commencer par un chiffre !!.
		if( Character.isDigit( sRet.charAt( 0 ) ) ) {
			sRet="" + sRet.substring( 1, sRet.length() );
		}

		return sRet;
	}

	/**
	 * @return La valeur numérique du début de la chaîne (0 sans nombre au début).
	 */
	public static final double parseReel( String p_sChaine ) {
		return parseDouble( p_sChaine );
	}

	/**
	 * @return La valeur du début de la chaîne écrit dans la base donnée.
	 */
	public static final double parseReelBase( String p_sChaine, int p_iBase ) {
		return parseRadix( p_sChaine, p_iBase );
	}

	/**
	 * Convertit la chaine en une valeur double.
	 * 
	 * @param string
	 *            La chaine contenant une valeur numérique.
	 * @return La valeur double.
	 */
	public final static double parseDouble( String string ) {
		double result=0d;
		int pos=0;
		int sign=1;
		char[] data=string.trim().toCharArray();
		if( data.length!=0 ) {
			if( data[0]=='+' ) {
				pos++;
			} else if( data[0]=='-' ) {
				sign=-1;
				pos++;
			}
			while( pos < data.length && Character.isDigit( data[pos] ) ) {
				result=result * 10d + Character.digit( data[pos], 10 );
				pos++;
			}
			int val=0;
			int expSign=1;
			int digitAfterPoint=0;
			if( pos < data.length && data[pos]=='.' ) {
				pos++;
				while( pos < data.length && Character.isDigit( data[pos] ) ) {
					result=result * 10d + Character.digit( data[pos], 10 );
					pos++;
					digitAfterPoint++;
				}
			}
			if( pos < data.length
					&& (data[pos]=='e' || data[pos]=='E' || data[pos]=='d' || data[pos]=='D') ) {
				pos++;
				if( pos < data.length && data[pos]=='+' ) {
					pos++;
				} else if( pos < data.length && data[pos]=='-' ) {
					pos++;
					expSign=-1;
				}
				while( pos < data.length && Character.isDigit( data[pos] ) ) {
					val=val * 10 + Character.digit( data[pos], 10 );
					pos++;
				}
				val=expSign * val;
			}
			return sign * result * Math.pow( 10, val - digitAfterPoint );
		}
		return 0;
	}

	/**
	 * Indique si la chaine en paramètre est numérique. Cette méthode teste
	 * classiquement tous les cas.
	 * 
	 * @param p_sNombre
	 *            <WLDC>Le nombre texte.</WLDC>
	 * @return <WLDC>Etat de la véracité de la notion de numérique.</WLDC>
	 */
	public static boolean isNumeric( String p_sNombre ) {
		/*
		 * On regarde si la valeur est nulle
		 */
		if( (p_sNombre==null) || (p_sNombre.equals( "" ))
				|| !(Character.isDigit( p_sNombre.charAt( 0 ) ) || (p_sNombre.charAt( 0 )=='.')
						|| (p_sNombre.charAt( 0 )=='+') || (p_sNombre.charAt( 0 )=='-')) ) {
			return false;
		}
		char cCarac=p_sNombre.charAt( 0 );
		if( Character.isDigit( cCarac ) ) {
			return true;
		}
		switch( cCarac ) {
			case '.':
				if( p_sNombre.length() > 1 ) {
					try {
						return Character.isDigit( p_sNombre.charAt( 1 ) );
					} catch( NumberFormatException e ) {
						throw e;
					}
				}
				return false;

			case '+':
			case '-':
				if( p_sNombre.length() > 1 ) {
					cCarac=p_sNombre.charAt( 1 );
					if( cCarac=='.' ) {
						try {
							if( p_sNombre.length() > 2 ) {
								return Character.isDigit( p_sNombre.charAt( 2 ) );
							}
						} catch( NumberFormatException e ) {
							throw e;
						}
						return false;
					} else {
						return Character.isDigit( cCarac );
					}
				}
				return false;

			default:
				return false;
		}
	}

	/**
	 * Converti la chaine en BigDecimal. Si la chaine n'est pas une chaine numérique, la
	 * valeur numérique est obtenue par {@link WDChaine#atof()}.
	 * 
	 * @param p_sValeur
	 *            <WLDC>La valeur au format chaîne à convertir.</WLDC>
	 * @return <WLDC>La valeur convertie en BigDecimal.</WLDC>
	 */
	public final static BigDecimal toBigDecimal( String p_sValeur ) {
		BigDecimal rBigDecimal=null;
		try {
			// Tentative de conversion de la chaine en double, pour provoquer une erreur
			// le cas échéant
			Double.parseDouble( p_sValeur );
			rBigDecimal=new BigDecimal( p_sValeur );
		} catch( NumberFormatException e ) {
			WDChaine wdChaine=new WDChaine( p_sValeur );

			rBigDecimal=new BigDecimal( wdChaine.atof() );
		}
		return rBigDecimal;
	}

	/**
	 * Retourne l'identifiant du type...
	 * 
	 * @param p_sType
	 *            <WLDC>Le nom du type</WLDC>
	 * @return <WLDC>le numéro du type</WLDC>
	 */
	public static int getTypeCode( String p_sType ) {
		int iType=0;
		if( p_sType.equals( strings[82] ) ) {
			iType=1;
		} else if( p_sType.equals( strings[78] ) ) {
			int iTypeStringUtilise=WDChaine.getTypeChaineAnsiOuUnicode();
			iType=iTypeStringUtilise;
		} else if( p_sType.equals( strings[83] ) ) {
			iType=24;
		} else if( p_sType.equals( strings[81] ) ) {
			iType=26;
		} else if( p_sType.equals( strings[77] ) ) {
			iType=27;
		} else if( p_sType.equals( strings[76] ) ) {
			iType=8;
		} else if( p_sType.equals( strings[80] ) ) {
			iType=9;
		} else if( p_sType.equals( strings[74] ) ) {
			iType=25;
		} else if( p_sType.equals( strings[75] ) ) {
			iType=10;
		} else if( p_sType.equals( strings[79] ) ) {
			iType=12;
		} else {
			iType=WDChaine.getTypeChaineAnsiOuUnicode();
		}
		return iType;
	}

	private static String decodeChars( char[] chars ) {
		int length=chars.length;
		for( int i=0; length > i; i++ ) {
			char c=chars[i];
			int key;
			switch( i % 5 ) {
				case 0:
					key=7;
					break;
				case 1:
					key=99;
					break;
				case 2:
					key=13;
					break;
				case 3:
					key=80;
					break;
				default:
					key=23;
			}

			chars[i]=(char) (c ^ key);
		}
		return new String( chars ).intern();
	}

	private static char[] prepareChars( String string ) {
		char[] chars=string.toCharArray();
		if( chars.length == 1 ) {
			chars[0]=(char) (chars[0] ^ 23);
		}
		return chars;
	}

}
