/*
 * Refreshes the main window's stats labels, report list and alerts from global per-currency
 * tables, and builds and posts Android notifications for price thresholds and for failing sources.
 * fWD_actualiseInterface drives each pass: it reports at most one of six failing sources, then for
 * every currency flagged as changed it either updates its existing report row through
 * fWD_actualiseVenteAchat plus a threshold check, or appends a row through fWD_ajouteMonnaieInit.
 * The threshold checks return 0, 1 or 2, and a nonzero code raises fWD_lanceNotification while
 * that currency's alert flag is still false. The global tables are indexed from 1, and report row
 * N belongs to currency N. fWD_initialisationLang fills the shared message templates that the
 * other methods format with chaineConstruit.
 */
package com.minotra.cryptocbot.wdgen;

import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPINotification;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.notification.WDNotification;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

class GWDCPCOL_IHM extends WDCollProcAndroid
{
	/**
	 * Status text copied into the stats label at the start of each fWD_actualiseInterface pass. It
	 * holds the unallocated reference until init runs, so init must come before the first refresh.
	 */
	public static WDObjet vWD_gsMessageEtatSync = WDVarNonAllouee.ref;
	/**
	 * Allocates the empty sync status string that replaces the unallocated reference; calling it
	 * again discards any status already stored.
	 */
	public static void init()
	{

		vWD_gsMessageEtatSync = new WDChaineU();
	}
	/**
	 * One refresh pass over sources, currencies and summary labels. Its steps depend on one
	 * another: change flags may be forced true before the row loop reads them, and the alert
	 * counter is shown only after the loop may have raised it.
	 */
	public static void fWD_actualiseInterface()
	{
		// Each procedure opens with initExecProcGlobale and closes with finExecProcGlobale in a
		// finally block, so the closing call runs even when a body returns early or throws.
		initExecProcGlobale("ActualiseInterface");
		try {

			// The status text is copied first, so the label already shows it even if a later step
			// throws.
			GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZM_STATS.mWD_LIB_EtatRobotNow.setValeur(vWD_gsMessageEtatSync);


			// vLB_Compteur walks the 1-based currency index in both loops below;
			// vLB_NbAlerteRequete holds the last threshold code, 0, 1 or 2.
			WDObjet vLB_Compteur = new WDEntier();
			WDObjet vLB_NbAlerteRequete = new WDEntier();
			vLB_NbAlerteRequete.setValeur(0);


			
			// Une seule source en anomalie est signalée par passage
			WDObjet vLB_controleAnomalie = new WDBooleen();
			// Set once the first source over the limit has been handled; every later source test
			// requires it to still be false.
			vLB_controleAnomalie.setValeur(false);
			// A source is reported once its failure counter exceeds 2, that is on its third
			// failure: a count of 2 passes, 3 triggers. Source 1 is tested first and needs no flag
			// test, since nothing has been reported yet in this pass.
			if (GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(1).opSup(2)) {
				GWDPCryptoCBot.vWD_gnIdentifiantErreurLocal.setValeur(1); // Identifiant de l'erreur pour afficher le bon type de message
				// The source notification is posted before the error window opens, and it takes
				// its text from the source name in slot 1.
				fWD_lanceNotificationEtatSource(new WDEntier(1));
				vLB_controleAnomalie.setValeur(true);
				WDAPIFenetre.ouvreFille(GWDPCryptoCBot.ms_Project.mWD_FEN_GestionErr); // Affiche le menu de controle erreur
				// Resetting the counter to 0 means this source must fail three more times before
				// it is reported again.
				GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(1).setValeur(0);
			}
			// Sources are checked in the fixed order 1 to 6, and the flag lets only the first one
			// over the limit be reported on each pass. Later sources keep their counts and are
			// reported on a following pass, so the error window opens at most once per call. The
			// `&` evaluates both sides, which has no side effect here.
			if (GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(2).opSup(2) & (vLB_controleAnomalie.opEgal(false)))
			{
				GWDPCryptoCBot.vWD_gnIdentifiantErreurLocal.setValeur(2); // Identifiant de l'erreur pour afficher le bon type de message
				fWD_lanceNotificationEtatSource(new WDEntier(2));
				vLB_controleAnomalie.setValeur(true);
				WDAPIFenetre.ouvreFille(GWDPCryptoCBot.ms_Project.mWD_FEN_GestionErr); // Affiche le menu de controle erreur
				GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(2).setValeur(0);
			}

			// Sources 3 to 6 repeat the source 2 test; each block uses the same number for the
			// counter slot, the error identifier and the notification argument.
			if (GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(3).opSup(2) & (vLB_controleAnomalie.opEgal(false)))
			{
				GWDPCryptoCBot.vWD_gnIdentifiantErreurLocal.setValeur(3); // Identifiant de l'erreur pour afficher le bon type de message
				fWD_lanceNotificationEtatSource(new WDEntier(3));
				vLB_controleAnomalie.setValeur(true);
				WDAPIFenetre.ouvreFille(GWDPCryptoCBot.ms_Project.mWD_FEN_GestionErr); // Affiche le menu de controle erreur
				GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(3).setValeur(0);
			}

			if (GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(4).opSup(2) & (vLB_controleAnomalie.opEgal(false)))
			{
				GWDPCryptoCBot.vWD_gnIdentifiantErreurLocal.setValeur(4); // Identifiant de l'erreur pour afficher le bon type de message
				fWD_lanceNotificationEtatSource(new WDEntier(4));
				vLB_controleAnomalie.setValeur(true);
				WDAPIFenetre.ouvreFille(GWDPCryptoCBot.ms_Project.mWD_FEN_GestionErr); // Affiche le menu de controle erreur
				GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(4).setValeur(0);
			}

			if (GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(5).opSup(2) & (vLB_controleAnomalie.opEgal(false)))
			{
				GWDPCryptoCBot.vWD_gnIdentifiantErreurLocal.setValeur(5); // Identifiant de l'erreur pour afficher le bon type de message
				fWD_lanceNotificationEtatSource(new WDEntier(5));
				vLB_controleAnomalie.setValeur(true);
				WDAPIFenetre.ouvreFille(GWDPCryptoCBot.ms_Project.mWD_FEN_GestionErr); // Affiche le menu de controle erreur
				GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(5).setValeur(0);
			}

			// Source 6 is the last slot tested; a counter in any higher slot is never checked by
			// this pass.
			if (GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(6).opSup(2) & (vLB_controleAnomalie.opEgal(false)))
			{
				GWDPCryptoCBot.vWD_gnIdentifiantErreurLocal.setValeur(6); // Identifiant de l'erreur pour afficher le bon type de message
				fWD_lanceNotificationEtatSource(new WDEntier(6));
				vLB_controleAnomalie.setValeur(true);
				WDAPIFenetre.ouvreFille(GWDPCryptoCBot.ms_Project.mWD_FEN_GestionErr); // Affiche le menu de controle erreur
				GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(6).setValeur(0);
			}



			// When the list has fewer rows than loaded currencies, every change flag is forced
			// true so the loop below visits all currencies and appends the missing rows. Example:
			// 5 currencies and 3 rows mark all 5; rows 1 to 3 are refreshed and rows 4 and 5
			// appended.
			if (WDAPIZoneRepetee.zoneRepeteeOccurrence(GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT).opInf(GWDPCryptoCBot.vWD_gnNombreMonnaieChargee))
			{
				vLB_Compteur.setValeur(1);
				// Runs from 1 to gnNombreMonnaieChargee inclusive; with zero loaded currencies the
				// condition is false at once.
				while (vLB_Compteur.opInfEgal(GWDPCryptoCBot.vWD_gnNombreMonnaieChargee))
				{
					GWDPCryptoCBot.vWD_gtabTableChgmtDetecte.get(vLB_Compteur).setValeur(true);
					vLB_Compteur.opInc();
				}

			}
			// The counter is reset because the forcing loop above may have left it past the end.
			vLB_Compteur.setValeur(1);
			while (vLB_Compteur.opInfEgal(GWDPCryptoCBot.vWD_gnNombreMonnaieChargee))
			{
				// Only currencies flagged as changed are touched; unchanged rows keep their last
				// display and raise no alert this pass.
				if (GWDPCryptoCBot.vWD_gtabTableChgmtDetecte.get(vLB_Compteur).opEgal(true))
				{
					
					// A row already exists for this index when the list holds at least that many
					// rows. New rows are appended at the end, so currency N only owns row N when
					// missing rows are added in loop order, as here.
					if (WDAPIZoneRepetee.zoneRepeteeOccurrence(GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT).opSupEgal(vLB_Compteur))
					{
						// Prices and variation are written first; the threshold check then sets
						// the state text and its color attribute on the same row.
						fWD_actualiseVenteAchat(vLB_Compteur);
						// Surveillance type 1 tests the ask price table; any other value tests the
						// bid price table.
						if (GWDPCryptoCBot.vWD_gtabTableTypeSurveillance.get(vLB_Compteur).opEgal(1))
						{
							vLB_NbAlerteRequete.setValeur(fWD_actualiseMonnaieAchat(vLB_Compteur));
						}
						else
						{
							vLB_NbAlerteRequete.setValeur(fWD_actualiseMonnaieVente(vLB_Compteur));
						}
					}
					else
					{
						// A newly added row is evaluated against the price its surveillance type
						// watches, as above.
						vLB_NbAlerteRequete.setValeur(fWD_ajouteMonnaieInit(vLB_Compteur));
					}

					// An alert fires only for a nonzero code (1 above, 2 below) and only while
					// this currency's alert flag is still false. The `&` evaluates both
					// comparisons every time; neither has a side effect.
					if (GWDPCryptoCBot.vWD_gtabTableauSignalisationAlertes.get(vLB_Compteur).opEgal(false)&vLB_NbAlerteRequete.opDiff(0))
					{
						if (GWDPCryptoCBot.vWD_gtabTableTypeSurveillance.get(vLB_Compteur).opEgal(1))
						{
							// Type 1 reports the ask price and other types report the bid price,
							// the same price the threshold check used.
							fWD_lanceNotification(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(vLB_Compteur) , GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(vLB_Compteur), GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Compteur), GWDPCryptoCBot.vWD_gtabTableDepuisSource.get(vLB_Compteur));
						}
						else
						{
							fWD_lanceNotification(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(vLB_Compteur), GWDPCryptoCBot.vWD_gtabTablePrixVente.get(vLB_Compteur), GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Compteur), GWDPCryptoCBot.vWD_gtabTableDepuisSource.get(vLB_Compteur));
						}
						// Once set, the flag stops further notifications for this currency even
						// when later passes return nonzero codes; this code only sets it and never
						// clears it.
						GWDPCryptoCBot.vWD_gtabTableauSignalisationAlertes.get(vLB_Compteur).setValeur(true);
						// Counts notifications, not passes: a currency that stays past its
						// threshold for many passes adds 1 here only once, because of the flag.
						GWDPCryptoCBot.vWD_gnNombreAlerte.opInc();
					}
					// Clearing the change flag makes later passes skip this currency until
					// something sets it true again, such as the row-count check above.
					GWDPCryptoCBot.vWD_gtabTableChgmtDetecte.get(vLB_Compteur).setValeur(false);
				}
				vLB_Compteur.opInc();
			}
			// Templates use %1 placeholders; with the English template "%1 alert(s) made" and a
			// count of 4 the label reads "4 alert(s) made".
			GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZM_STATS.mWD_LIB_NbAlerte.setValeur(WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gsMESS_NBALERTE, new String[] {GWDPCryptoCBot.vWD_gnNombreAlerte.getString()}));
			GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZM_STATS.mWD_LIB_NbRequest.setValeur(WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gsMESS_NBREQ, new String[] {GWDPCryptoCBot.vWD_gnNombreRequete.getString()}));
			// The welcome image gets state 2 when the list has at least one row; with an empty
			// list it is made visible instead.
			if (WDAPIZoneRepetee.zoneRepeteeOccurrence(GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT).opSup(0)) {
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_IMG_WelcomePIC.setEtat(2);
			} else {
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_IMG_WelcomePIC.setVisible(true);
			}


		} finally {
			finExecProcGlobale();
		}
	}
	/**
	 * Builds and posts one price alert notification. Title and text come from the language
	 * templates; vibration and sound follow the alert settings switches, and when speech is chosen
	 * a separately built, spelled-out message is read aloud instead of a notification sound. The
	 * icon file name is the currency name as passed plus ".png".
	 */
	public static void fWD_lanceNotification(WDObjet vLB_NomMonnaie_, WDObjet vLB_CoursAlerte_, WDObjet vLB_NomMarche_, WDObjet vLB_Source_)
	{
		initExecProcGlobale("LanceNotification");
		try {


			vLB_NomMonnaie_ = WDParametre.traiterParametre(vLB_NomMonnaie_,1,false,16);
			vLB_CoursAlerte_ = WDParametre.traiterParametre(vLB_CoursAlerte_,2,false,12);
			vLB_NomMarche_ = WDParametre.traiterParametre(vLB_NomMarche_,3,false,16);
			vLB_Source_ = WDParametre.traiterParametre(vLB_Source_,4,false,8);

			// Starts unallocated and is replaced by a new notification instance below.
			WDObjet vLB_Notification = WDVarNonAllouee.ref;
			WDObjet vLB_Message = new WDChaineU(); // Message qui sera lu par le synthétiseur vocal
			WDObjet vLB_NomEpele = new WDChaineU(""); // Permet d'épeler le nom

			// Left null unless the spoken branch runs, which is the only place it is used.
			WDObjet vLB_Index = null;
			WDObjet vLB_Montant = new WDReel();

			// Stays 0 unless the satoshi branch computes it.
			vLB_Montant.setValeur(0);

			vLB_Notification = new WDInstance(new WDNotification());
			vLB_Notification.setProp(EWDPropriete.PROP_TITRE, (WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gsMESS_MESSAGE_TITLE, new String[] {vLB_NomMonnaie_.getString()})));
			// The message fills four placeholders: currency name, alert price, market name and the
			// source name looked up by the source number. With the English template, "LTC", 0.02
			// and "BTC" give "LTC is now worth 0.02 BTC on " followed by the source name and a
			// period.
			vLB_Notification.setProp(EWDPropriete.PROP_MESSAGE, (WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gsMESS_MESSAGE_ALERTE, new String[] {vLB_NomMonnaie_.getString(), vLB_CoursAlerte_.getString(), vLB_NomMarche_.getString(), GWDPCryptoCBot.vWD_gtabTableNomSources.get(vLB_Source_).getString()})));
			vLB_Notification.setProp(EWDPropriete.PROP_AFFICHAGELED, true);
			vLB_Notification.setProp(EWDPropriete.PROP_ACTIVEAPPLICATION, true);
			// The vibration property is set to true or false on every call, so it always follows
			// the switch.
			if (GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZM_ParametreAlertes.mWD_INT_VIBREUR.opEgal(true))
			{
				vLB_Notification.setProp(EWDPropriete.PROP_VIBRATION, true);
			}
			else
			{
				vLB_Notification.setProp(EWDPropriete.PROP_VIBRATION, false);
			}
			// With sound off, neither a sound nor speech is produced; the notification is still
			// posted with the LED and vibration settings above.
			if (GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZM_ParametreAlertes.mWD_INT_ALERTE_SONORE.opEgal(true))
			{
				if (GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZM_AlertSound.mWD_INT_ALERTE_TYPE1.opEgal(false))
				{
					// The switch at false selects the default notification sound; at true no sound
					// is set and the message is spoken through the synthesizer instead.
					vLB_Notification.setProp(EWDPropriete.PROP_SON, "*SON_NOTIF_DEFAUT*");
				}
				else
				{
					// Epele le nom de la monnaie
					vLB_Index = new WDEntier();
					// Spells the name by appending a space and the character at each position from
					// 1 to the name's length, so "BTC" becomes " B T C" with a leading space. An
					// empty name never enters the loop and leaves the spelled name empty.
					WDObjet vLB_NbLettre = new WDEntier(WDAPIChaine.taille(vLB_NomMonnaie_));
					vLB_Index.setValeur(1);
					while (vLB_Index.opInfEgal(vLB_NbLettre))
					{
						vLB_NomEpele.setValeur((vLB_NomEpele.opPlus(" ")).opPlus(vLB_NomMonnaie_.extraireChaine(vLB_Index.getInt())));
						vLB_Index.opInc();
					}
					// Les très petits cours sont énoncés en satoshis
					if (vLB_CoursAlerte_.opInf(0.001))
					{
						// Prices below 0.001 are multiplied by 10^8: 0.00045 becomes 45000, spoken
						// as "45000 Satoshi".
						vLB_Montant.setValeur(vLB_CoursAlerte_.opMult(WDAPIMath.puissance(10.0, 8.0)));

						// The market placeholder gets an empty string, since the unit is already
						// appended to the amount.
						vLB_Message.setValeur((WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gsMESS_MESSAGE_ALERTE, new String[] {vLB_NomEpele.getString(), (vLB_Montant.opPlus(" Satoshi")).getString(), ("") , GWDPCryptoCBot.vWD_gtabTableNomSources.get(vLB_Source_).getString()})));
					}
					else
					{
						// Other prices are rounded to 3 decimals before speaking: 1.23456 becomes
						// 1.235, followed by the market name.
						vLB_Message.setValeur((WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gsMESS_MESSAGE_ALERTE, new String[] {vLB_NomEpele.getString(), (WDAPIMath.arrondi(vLB_CoursAlerte_, 3)).getString(), vLB_NomMarche_.getString(), GWDPCryptoCBot.vWD_gtabTableNomSources.get(vLB_Source_).getString()})));
					}
					// The spoken message uses the same alert template as the notification text,
					// but with the spelled name and the adjusted amount.
					GWDCPCOL_Synth.LitTexte((vLB_Message.getString()));
				}
			}
			// The icon name keeps the name's case as passed, so "ltc" gives "ltc.png", while the
			// report row's image name is uppercased.
			vLB_Notification.setProp(EWDPropriete.PROP_ICONE, vLB_NomMonnaie_.opPlus(".png"));
			// Posting happens last, after every property is set.
			WDAPINotification.notifAjoute(vLB_Notification);

		} finally {
			finExecProcGlobale();
		}
	}
	/**
	 * Loads the message templates and the welcome image name for a language code and applies the
	 * matching nation setting. Codes 0, 1, 3, 5 and 16 are handled, and 0 and 3 load identical
	 * English text. Any other code changes nothing, so the globals keep their previous values.
	 */
	public static void fWD_initialisationLang(WDObjet vLB_Langue_)
	{
		initExecProcGlobale("InitialisationLang");
		try {

			vLB_Langue_ = WDParametre.traiterParametre(vLB_Langue_,1,false,12);


			// Each branch assigns the same set of globals, so a string added to one branch must be
			// added to every branch, or it keeps the earlier language's text after a switch.
			if (vLB_Langue_.opEgal(0)) // English
			{
				GWDPCryptoCBot.vWD_gsMESS_SUP.setValeur("Superior!");
				GWDPCryptoCBot.vWD_gsMESS_INF.setValeur("Inferior!");
				GWDPCryptoCBot.vWD_gsMESS_RAS.setValeur("NTP");
				GWDPCryptoCBot.vWD_gsMESS_NBALERTE.setValeur("%1 alert(s) made");
				GWDPCryptoCBot.vWD_gsMESS_NBREQ.setValeur("%1 request(s) made");
				GWDPCryptoCBot.vWD_gsMESS_SYNCDATA.setValeur("Synchronization..");
				GWDPCryptoCBot.vWD_gsMESS_ANALYSEDATA.setValeur("Analyse data..");
				GWDPCryptoCBot.vWD_gsMESS_NEXTSYNC.setValeur("Next synchronisation in %1 second(s)..");
				GWDPCryptoCBot.vWD_gsMESS_MESSAGE_ALERTE.setValeur("%1 is now worth %2 %3 on %4.");
				GWDPCryptoCBot.vWD_gsMESS_MESSAGE_TITLE.setValeur("Alert for %1");
				GWDPCryptoCBot.vWD_gsPIC_WELCOME.setValeur("WelcomePic_en_EN.png");
				GWDPCryptoCBot.vWD_gsMESS_DONATE.setValeur("The %1 address is in the clipboard! Thank you for your support!");
				GWDPCryptoCBot.vWD_gsMESS_CHANGE_LOC.setValeur("For the changes to take effect, restart the application.");
				GWDPCryptoCBot.vWD_gsMESS_NOSAISIE.setValeur("The name of the currency is invalid!");
				GWDPCryptoCBot.vWD_gsMESS_NEW_ALERT.setValeur("%1 currency is now under surveillance");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_ALREADY_WATCHED.setValeur("This currency is already monitored");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_ANY.setValeur("%1 currency is not available or does not exist!");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CRYPTSY.setValeur("%1 currency is not available or does not exist on Cryptsy.com !");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_COINMARKET.setValeur("%1 currency is not available or does not exist on Coinmarketcap.com !");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_POLONIEX.setValeur("%1 currency is not available or does not exist on Poloniex.com !");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_MINTPAL.setValeur("%1 currency is not available or does not exist on Mintpal.com !");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CUSTOM.setValeur("The %1 source doesn't reply to requests. Some action is required.");
				GWDPCryptoCBot.vWD_gsMESS_TRY_OTHER_SOURCE.setValeur("Please choose a different source !");
				GWDPCryptoCBot.vWD_gsMESS_RELOAD_SOURCES.setValeur("Reloading of sources ..");
				GWDPCryptoCBot.vWD_gsMESS_BUY.setValeur("Buy : ");
				GWDPCryptoCBot.vWD_gsMESS_SELL.setValeur("Sell : ");
				GWDPCryptoCBot.vWD_gsMESS_NoSYNC.setValeur("Synchronization is no longer automatic.\r\nDo not forget to sync ..");
				GWDPCryptoCBot.vWD_gsMESS_CONFIRM_DELETE.setValeur("Do you want to remove this alert?");
				GWDPCryptoCBot.vWD_gsMESS_SOURCE_NOT_RESP.setValeur("%1 does not answer!");
				GWDPCryptoCBot.vWD_gsMESS_SOURCE_HOWTOREARMS.setValeur("You can re-enable the source from robot tab.");
				GWDPCryptoCBot.vWD_gsMESS_SOURCE_DISABLED.setValeur("%1 is disabled, thank you to reactivate it before.");
				GWDPCryptoCBot.vWD_gsMESS_SELL_UNAVAIBLE.setValeur("%1 is not available to monitor the bid!");
				GWDPCryptoCBot.vWD_gsMESS_PLEASE_WAIT.setValeur("Please wait..");
				// The nation call is the last step of each branch; codes 0 and 3 both call it with
				// 3.
				WDAPIVM.nation(3);
			}
			else if (vLB_Langue_.opEgal(16)) // Russian
			{
				// Code 16 fills the same globals with escaped Unicode text; its alert template
				// keeps %1 to %4, so chaineConstruit fills it the same way as the others.
				GWDPCryptoCBot.vWD_gsMESS_SUP.setValeur("\u0432\u044b\u0441\u0448\u0438\u0439");
				GWDPCryptoCBot.vWD_gsMESS_INF.setValeur("\u043d\u0438\u0436\u043d\u0438\u0439");
				GWDPCryptoCBot.vWD_gsMESS_RAS.setValeur("\u041d\u0438\u0447\u0435\u0433\u043e \u0441\u043e\u043e\u0431\u0449\u0438\u0442\u044c");
				GWDPCryptoCBot.vWD_gsMESS_NBALERTE.setValeur("%1 \u043e\u043f\u043e\u0432\u0435\u0449\u0435\u043d\u0438\u0435 \u0441\u0440\u0430\u0431\u0430\u0442\u044b\u0432\u0430\u043bo");
				GWDPCryptoCBot.vWD_gsMESS_NBREQ.setValeur("%1 \u0437\u0430\u043f\u0440\u043e\u0441 \u0441\u0434\u0435\u043b\u0430\u043d\u043d\u044b");
				GWDPCryptoCBot.vWD_gsMESS_SYNCDATA.setValeur("\u0441\u0438\u043d\u0445\u0440\u043e\u043d\u0438\u0437\u0430\u0446\u0438\u044f..");
				GWDPCryptoCBot.vWD_gsMESS_ANALYSEDATA.setValeur("\u0430\u043d\u0430\u043b\u0438\u0437 \u0434\u0430\u043d\u043d\u044b\u0445..");
				GWDPCryptoCBot.vWD_gsMESS_NEXTSYNC.setValeur("\u0421\u043b\u0435\u0434\u0443\u044e\u0449\u0430\u044f \u0441\u0438\u043d\u0445\u0440\u043e\u043d\u0438\u0437\u0430\u0446\u0438\u044f \u0447\u0435\u0440\u0435\u0437 %1");
				GWDPCryptoCBot.vWD_gsMESS_MESSAGE_ALERTE.setValeur("%1 \u0442\u0435\u043f\u0435\u0440\u044c \u0441\u0442\u043e\u0438\u0442 %2 %3. %4");
				GWDPCryptoCBot.vWD_gsMESS_MESSAGE_TITLE.setValeur("%1 \u043e\u043f\u043e\u0432\u0435\u0449\u0435\u043d\u0438\u044f");
				GWDPCryptoCBot.vWD_gsPIC_WELCOME.setValeur("WelcomePic_ru_RU.png");
				GWDPCryptoCBot.vWD_gsMESS_DONATE.setValeur("\u0410\u0434\u0440\u0435\u0441 %1 \u043d\u0430\u0445\u043e\u0434\u0438\u0442\u0441\u044f \u0432 \u0431\u0443\u0444\u0435\u0440\u0435 \u043e\u0431\u043c\u0435\u043d\u0430! \u0421\u043f\u0430\u0441\u0438\u0431\u043e \u0437\u0430 \u0432\u0430\u0448\u0443 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0443!");
				GWDPCryptoCBot.vWD_gsMESS_CHANGE_LOC.setValeur("\u0414\u043b\u044f \u0442\u043e\u0433\u043e \u0447\u0442\u043e\u0431\u044b \u0438\u0437\u043c\u0435\u043d\u0435\u043d\u0438\u044f \u0432\u0441\u0442\u0443\u043f\u0438\u043b\u0438 \u0432 \u0441\u0438\u043b\u0443, \u043f\u0435\u0440\u0435\u0437\u0430\u043f\u0443\u0441\u0442\u0438\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435.");
				GWDPCryptoCBot.vWD_gsMESS_NOSAISIE.setValeur("\u0412\u044b \u0441\u0434\u0435\u043b\u0430\u043b\u0438 \u043e\u0448\u0438\u0431\u043a\u0443 \u0432 \u0432\u044b\u0431\u043e\u0440\u0435.");
				GWDPCryptoCBot.vWD_gsMESS_NEW_ALERT.setValeur("%1 \u0432\u0430\u043b\u044e\u0442\u0430 \u0441\u0435\u0439\u0447\u0430\u0441 \u043d\u0430\u0445\u043e\u0434\u0438\u0442\u0441\u044f \u043f\u043e\u0434 \u043d\u0430\u0431\u043b\u044e\u0434\u0435\u043d\u0438\u0435\u043c.");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_ALREADY_WATCHED.setValeur("\u042d\u0442\u0430 \u0432\u0430\u043b\u044e\u0442\u0430 \u0443\u0436\u0435 \u043e\u0442\u0441\u043b\u0435\u0436\u0438\u0432\u0430\u0435\u0442\u0441\u044f.");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_ANY.setValeur("%1 \u0432\u0430\u043b\u044e\u0442\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d \u0438\u043b\u0438 \u043d\u0435 \u0441\u0443\u0449\u0435\u0441\u0442\u0432\u0443\u0435\u0442!");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CRYPTSY.setValeur("%1 \u0432\u0430\u043b\u044e\u0442\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d \u0438\u043b\u0438 \u043d\u0435 \u0441\u0443\u0449\u0435\u0441\u0442\u0432\u0443\u0435\u0442! (Cryptsy.com)");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_COINMARKET.setValeur("%1 \u0432\u0430\u043b\u044e\u0442\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d \u0438\u043b\u0438 \u043d\u0435 \u0441\u0443\u0449\u0435\u0441\u0442\u0432\u0443\u0435\u0442! (Coinmarketcap.com)");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_POLONIEX.setValeur("%1 \u0432\u0430\u043b\u044e\u0442\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d \u0438\u043b\u0438 \u043d\u0435 \u0441\u0443\u0449\u0435\u0441\u0442\u0432\u0443\u0435\u0442! (Poloniex.com)");
				
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_MINTPAL.setValeur("%1 \u0432\u0430\u043b\u044e\u0442\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d \u0438\u043b\u0438 \u043d\u0435 \u0441\u0443\u0449\u0435\u0441\u0442\u0432\u0443\u0435\u0442! (Mintpal.com)");
				
				
				
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CUSTOM.setValeur("%1 \u0438\u0441\u0442\u043e\u0447\u043d\u0438\u043a \u043d\u0435 \u043e\u0442\u0432\u0435\u0447\u0430\u0442\u044c \u043d\u0430 \u0437\u0430\u043f\u0440\u043e\u0441\u044b. \u041d\u0435\u043a\u043e\u0442\u043e\u0440\u044b\u0435 \u043c\u0435\u0440\u044b \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u044b.");
				GWDPCryptoCBot.vWD_gsMESS_TRY_OTHER_SOURCE.setValeur("\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0434\u0440\u0443\u0433\u043e\u0439 \u0438\u0441\u0442\u043e\u0447\u043d\u0438\u043a!");
				GWDPCryptoCBot.vWD_gsMESS_RELOAD_SOURCES.setValeur("\u041f\u0435\u0440\u0435\u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u0438\u0441\u0442\u043e\u0447\u043d\u0438\u043a\u043e\u0432 ..");
				GWDPCryptoCBot.vWD_gsMESS_BUY.setValeur("\u043f\u043e\u043a\u0443\u043f\u043a\u0430 : ");
				GWDPCryptoCBot.vWD_gsMESS_SELL.setValeur("\u043f\u0440\u043e\u0434\u0430\u0436\u0430 : ");
				GWDPCryptoCBot.vWD_gsMESS_NoSYNC.setValeur("\u041d\u0435 \u0421\u0438\u043d\u0445\u0440\u043e\u043d\u0438\u0437\u0430\u0446\u0438\u044f \u0431\u043e\u043b\u044c\u0448\u0435 \u043d\u0435 \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u0435\u0441\u043a\u0430\u044f.\r\n\u041d\u0435 \u0437\u0430\u0431\u0443\u0434\u044c\u0442\u0435 \u0441\u0438\u043d\u0445\u0440\u043e\u043d\u0438\u0437\u0438\u0440\u043e\u0432\u0430\u0442\u044c ..");
				GWDPCryptoCBot.vWD_gsMESS_CONFIRM_DELETE.setValeur("\u0412\u044b \u0445\u043e\u0442\u0438\u0442\u0435, \u0447\u0442\u043e\u0431\u044b \u0443\u0434\u0430\u043b\u0438\u0442\u044c \u044d\u0442\u043e \u043f\u0440\u0435\u0434\u0443\u043f\u0440\u0435\u0436\u0434\u0435\u043d\u0438\u0435 ?");
				GWDPCryptoCBot.vWD_gsMESS_SOURCE_NOT_RESP.setValeur("%1 \u043e\u0442\u0432\u0435\u0447\u0430\u0442\u044c \u043d\u0430 \u0437\u0430\u043f\u0440\u043e\u0441\u044b !");
				GWDPCryptoCBot.vWD_gsMESS_SOURCE_HOWTOREARMS.setValeur("\u0427\u0442\u043e\u0431\u044b \u0441\u043d\u043e\u0432\u0430 \u0432\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u044d\u0442\u043e\u0442 \u0438\u0441\u0442\u043e\u0447\u043d\u0438\u043a, \u043f\u0435\u0440\u0435\u0439\u0434\u0438\u0442\u0435 \u043d\u0430 \u0432\u043a\u043b\u0430\u0434\u043a\u0443 \u0440\u043e\u0431\u043e\u0442\u0430.");
				GWDPCryptoCBot.vWD_gsMESS_SOURCE_DISABLED.setValeur("%1 \u043e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u0430, \u0441\u043f\u0430\u0441\u0438\u0431\u043e, \u0447\u0442\u043e\u0431\u044b \u0432\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0435\u0433\u043e \u0440\u0430\u043d\u044c\u0448\u0435.");
				GWDPCryptoCBot.vWD_gsMESS_SELL_UNAVAIBLE.setValeur("%1 \u043d\u0435 \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0430 \u0434\u043b\u044f \u043d\u0430\u0431\u043b\u044e\u0434\u0435\u043d\u0438\u044f \u0437\u0430 \u043f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u0438\u0435!");
				GWDPCryptoCBot.vWD_gsMESS_PLEASE_WAIT.setValeur("\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u043e\u0434\u043e\u0436\u0434\u0438\u0442\u0435 ..");
				WDAPIVM.nation(16);
			}
			else if (vLB_Langue_.opEgal(1)) // Deutsch
			{
				// Code 1 fills the same globals; its alert template also uses all four
				// placeholders, with %4 after the sentence.
				GWDPCryptoCBot.vWD_gsMESS_SUP.setValeur("Gr\u00f6sser!");
				GWDPCryptoCBot.vWD_gsMESS_INF.setValeur("Kleiner!");
				GWDPCryptoCBot.vWD_gsMESS_RAS.setValeur("Nichts zu melden");
				GWDPCryptoCBot.vWD_gsMESS_NBALERTE.setValeur("%1 alarme ausgel\u00f6st");
				GWDPCryptoCBot.vWD_gsMESS_NBREQ.setValeur("%1 aufgaben gemacht");
				GWDPCryptoCBot.vWD_gsMESS_SYNCDATA.setValeur("Synchronization..");
				GWDPCryptoCBot.vWD_gsMESS_ANALYSEDATA.setValeur("Analyse data..");
				GWDPCryptoCBot.vWD_gsMESS_NEXTSYNC.setValeur("N\u00e4chste synchronisation in %1 secunden..");
				GWDPCryptoCBot.vWD_gsMESS_MESSAGE_ALERTE.setValeur("%1 ist jetzt im Wert von %2 %3. %4");
				GWDPCryptoCBot.vWD_gsMESS_MESSAGE_TITLE.setValeur("%1 Alarm");
				GWDPCryptoCBot.vWD_gsPIC_WELCOME.setValeur("WelcomePic_al_AL.png");
				GWDPCryptoCBot.vWD_gsMESS_DONATE.setValeur("Die %1 Adresse ist in der Zwischenablage! Vielen Dank f\u00fcr Ihre Unterst\u00fctzung!");
				GWDPCryptoCBot.vWD_gsMESS_CHANGE_LOC.setValeur("Damit die \u00c4nderungen wirksam werden, starten Sie die Anwendung.");
				GWDPCryptoCBot.vWD_gsMESS_NOSAISIE.setValeur("Der Name der W\u00e4hrung ist ung\u00fcltig!");
				GWDPCryptoCBot.vWD_gsMESS_NEW_ALERT.setValeur("W\u00e4hrungs %1 ist jetzt unter Beobachtung");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_ALREADY_WATCHED.setValeur("Diese W\u00e4hrung bereits \u00fcberwacht wird");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_ANY.setValeur("W\u00e4hrungs %1 ist nicht verf\u00fcgbar oder nicht vorhanden!");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CRYPTSY.setValeur("W\u00e4hrungs %1 ist nicht verf\u00fcgbar oder nicht auf Cryptsy.com existieren!");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_COINMARKET.setValeur("W\u00e4hrungs %1 ist nicht verf\u00fcgbar oder nicht auf Coinmarketcap.com existieren!");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_POLONIEX.setValeur("W\u00e4hrungs %1 ist nicht verf\u00fcgbar oder nicht auf Poloniex.com existieren!");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_MINTPAL.setValeur("W\u00e4hrungs %1 ist nicht verf\u00fcgbar oder nicht auf Mintpal.com existieren!");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CUSTOM.setValeur("Quelle %1 ist nicht auf Anfragen reagieren. Aktion Ihrerseits erforderlich.");
				GWDPCryptoCBot.vWD_gsMESS_TRY_OTHER_SOURCE.setValeur("Bitte w\u00e4hlen Sie eine andere Quelle !");
				GWDPCryptoCBot.vWD_gsMESS_RELOAD_SOURCES.setValeur("Nachladen von Quellen ..");
				GWDPCryptoCBot.vWD_gsMESS_BUY.setValeur("Kauf : ");
				GWDPCryptoCBot.vWD_gsMESS_SELL.setValeur("Verkauf : ");
				GWDPCryptoCBot.vWD_gsMESS_NoSYNC.setValeur("Die Synchronisation ist nicht mehr automatisch.\r\nVergessen Sie nicht, synchronisieren ..");
				GWDPCryptoCBot.vWD_gsMESS_CONFIRM_DELETE.setValeur("Wollen Sie diese Warnung entfernen ?");
				GWDPCryptoCBot.vWD_gsMESS_SOURCE_NOT_RESP.setValeur("%1 nicht mehr reagiert!");
				GWDPCryptoCBot.vWD_gsMESS_SOURCE_HOWTOREARMS.setValeur("Um diese Quelle wieder zu aktivieren, gehen Sie zu Registerkarte Roboter.");
				GWDPCryptoCBot.vWD_gsMESS_SOURCE_DISABLED.setValeur("%1 ist deaktiviert, danke, es vor zu reaktivieren.");
				GWDPCryptoCBot.vWD_gsMESS_SELL_UNAVAIBLE.setValeur("%1 nicht verf\u00fcgbar ist, um das Angebot zu \u00fcberwachen!");
				GWDPCryptoCBot.vWD_gsMESS_PLEASE_WAIT.setValeur("Bitte warten Sie ..");
				WDAPIVM.nation(1);
			}
			else if (vLB_Langue_.opEgal(3)) // English
			{
				// Same text and nation value as code 0, so either code yields identical messages.
				GWDPCryptoCBot.vWD_gsMESS_SUP.setValeur("Superior!");
				GWDPCryptoCBot.vWD_gsMESS_INF.setValeur("Inferior!");
				GWDPCryptoCBot.vWD_gsMESS_RAS.setValeur("NTP");
				GWDPCryptoCBot.vWD_gsMESS_NBALERTE.setValeur("%1 alert(s) made");
				GWDPCryptoCBot.vWD_gsMESS_NBREQ.setValeur("%1 request(s) made");
				GWDPCryptoCBot.vWD_gsMESS_SYNCDATA.setValeur("Synchronization..");
				GWDPCryptoCBot.vWD_gsMESS_ANALYSEDATA.setValeur("Analyse data..");
				GWDPCryptoCBot.vWD_gsMESS_NEXTSYNC.setValeur("Next synchronisation in %1 second(s)..");
				GWDPCryptoCBot.vWD_gsMESS_MESSAGE_ALERTE.setValeur("%1 is now worth %2 %3 on %4.");
				GWDPCryptoCBot.vWD_gsMESS_MESSAGE_TITLE.setValeur("Alert for %1");
				GWDPCryptoCBot.vWD_gsPIC_WELCOME.setValeur("WelcomePic_en_EN.png");
				GWDPCryptoCBot.vWD_gsMESS_DONATE.setValeur("The %1 address is in the clipboard! Thank you for your support!");
				GWDPCryptoCBot.vWD_gsMESS_CHANGE_LOC.setValeur("For the changes to take effect, restart the application.");
				GWDPCryptoCBot.vWD_gsMESS_NOSAISIE.setValeur("The name of the currency is invalid!");
				GWDPCryptoCBot.vWD_gsMESS_NEW_ALERT.setValeur("%1 currency is now under surveillance");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_ALREADY_WATCHED.setValeur("This currency is already monitored");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_ANY.setValeur("%1 currency is not available or does not exist!");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CRYPTSY.setValeur("%1 currency is not available or does not exist on Cryptsy.com !");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_COINMARKET.setValeur("%1 currency is not available or does not exist on Coinmarketcap.com !");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_POLONIEX.setValeur("%1 currency is not available or does not exist on Poloniex.com !");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_MINTPAL.setValeur("%1 currency is not available or does not exist on Mintpal.com !");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CUSTOM.setValeur("The %1 source doesn't reply to requests. Some action is required.");
				GWDPCryptoCBot.vWD_gsMESS_TRY_OTHER_SOURCE.setValeur("Please choose a different source !");
				GWDPCryptoCBot.vWD_gsMESS_RELOAD_SOURCES.setValeur("Reloading of sources ..");
				GWDPCryptoCBot.vWD_gsMESS_BUY.setValeur("Buy : ");
				GWDPCryptoCBot.vWD_gsMESS_SELL.setValeur("Sell : ");
				GWDPCryptoCBot.vWD_gsMESS_NoSYNC.setValeur("Synchronization is no longer automatic.\r\nDo not forget to sync ..");
				GWDPCryptoCBot.vWD_gsMESS_CONFIRM_DELETE.setValeur("Do you want to remove this alert?");
				GWDPCryptoCBot.vWD_gsMESS_SOURCE_NOT_RESP.setValeur("%1 does not answer!");
				GWDPCryptoCBot.vWD_gsMESS_SOURCE_HOWTOREARMS.setValeur("You can re-enable the source from robot tab.");
				GWDPCryptoCBot.vWD_gsMESS_SOURCE_DISABLED.setValeur("%1 is disabled, thank you to reactivate it before.");
				GWDPCryptoCBot.vWD_gsMESS_SELL_UNAVAIBLE.setValeur("%1 is not available to monitor the bid!");
				GWDPCryptoCBot.vWD_gsMESS_PLEASE_WAIT.setValeur("Please wait..");
				WDAPIVM.nation(3);
			}
			else if (vLB_Langue_.opEgal(5)) // Français
			{
				GWDPCryptoCBot.vWD_gsMESS_SUP.setValeur("Supérieur!");
				GWDPCryptoCBot.vWD_gsMESS_INF.setValeur("Inférieur!");
				GWDPCryptoCBot.vWD_gsMESS_RAS.setValeur("R.A.S.");
				GWDPCryptoCBot.vWD_gsMESS_NBALERTE.setValeur("%1 alerte(s) déclenchée(s)");
				GWDPCryptoCBot.vWD_gsMESS_NBREQ.setValeur("%1 requête(s) effectuée(s)");
				GWDPCryptoCBot.vWD_gsMESS_SYNCDATA.setValeur("Synchronisation des données..");
				GWDPCryptoCBot.vWD_gsMESS_ANALYSEDATA.setValeur("Analyse des données..");
				GWDPCryptoCBot.vWD_gsMESS_NEXTSYNC.setValeur("Prochaine synchronisation dans %1 seconde(s)..");
				GWDPCryptoCBot.vWD_gsMESS_MESSAGE_ALERTE.setValeur("Attention, le %1 est maintenant à %2 %3 sur %4.");
				GWDPCryptoCBot.vWD_gsMESS_MESSAGE_TITLE.setValeur("Alerte %1");
				GWDPCryptoCBot.vWD_gsPIC_WELCOME.setValeur("WelcomePic_fr_FR.png");
				GWDPCryptoCBot.vWD_gsMESS_DONATE.setValeur("L'adresse %1 est dans le presse papier ! Merci de votre soutient !");
				GWDPCryptoCBot.vWD_gsMESS_CHANGE_LOC.setValeur("Pour que les changements prennent effet, redémarrer l'application.");
				GWDPCryptoCBot.vWD_gsMESS_NOSAISIE.setValeur("Vérifiez votre saisie !");
				GWDPCryptoCBot.vWD_gsMESS_NEW_ALERT.setValeur("La monnaie %1 est maintenant sous surveillance");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_ALREADY_WATCHED.setValeur("Cette monnaie est déjà surveillée");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_ANY.setValeur("La monnaie %1 n'est pas disponible ou n'existe pas !");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CRYPTSY.setValeur("La monnaie %1 n'est pas disponible ou n'existe pas sur Cryptsy.com !");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_COINMARKET.setValeur("La monnaie %1 n'est pas disponible ou n'existe pas sur Coinmarketcap.com !");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_POLONIEX.setValeur("La monnaie %1 n'est pas disponible ou n'existe pas sur Poloniex.com !");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_MINTPAL.setValeur("La monnaie %1 n'est pas disponible ou n'existe pas sur Mintpal.com !");
				GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CUSTOM.setValeur("La source %1 ne répond pas aux requêtes. Une action de votre part est requise.");
				GWDPCryptoCBot.vWD_gsMESS_TRY_OTHER_SOURCE.setValeur("Veuillez choisir une autre source !");
				GWDPCryptoCBot.vWD_gsMESS_RELOAD_SOURCES.setValeur("Rechargement des sources..");
				GWDPCryptoCBot.vWD_gsMESS_BUY.setValeur("Achat : ");
				GWDPCryptoCBot.vWD_gsMESS_SELL.setValeur("Vente : ");
				GWDPCryptoCBot.vWD_gsMESS_NoSYNC.setValeur("La synchronisation n'est plus automatique.\r\nPensez \u00e0 synchroniser..");
				GWDPCryptoCBot.vWD_gsMESS_CONFIRM_DELETE.setValeur("Voulez-vous supprimer cette alerte ?");
				GWDPCryptoCBot.vWD_gsMESS_SOURCE_NOT_RESP.setValeur("%1 ne répond plus!");
				GWDPCryptoCBot.vWD_gsMESS_SOURCE_HOWTOREARMS.setValeur("Vous pouvez réactiver la source depuis l'onget Robot");
				GWDPCryptoCBot.vWD_gsMESS_SOURCE_DISABLED.setValeur("%1 est désactivé, merci de le réactiver avant.");
				GWDPCryptoCBot.vWD_gsMESS_SELL_UNAVAIBLE.setValeur("%1 n'est pas disponible pour la vente !");
				GWDPCryptoCBot.vWD_gsMESS_PLEASE_WAIT.setValeur("Patience..");
				// nation is called with the same number as the language code here, as in the code
				// 1 and code 16 branches.
				WDAPIVM.nation(5);
			}

		} finally {
			finExecProcGlobale();
		}
	}
	/**
	 * Compares the currency's ask price with its upper and lower thresholds and writes the state
	 * text and the ask color attribute on report row N. Returns 1 above the upper threshold, 2
	 * below the lower one and 0 otherwise; -1 in a threshold disables that side. The row must
	 * already exist, since it is written by index.
	 */
	public static WDObjet fWD_actualiseMonnaieAchat(WDObjet vLB_Numero)
	{
		initExecProcGlobale("ActualiseMonnaieAchat");
		try {

			vLB_Numero = WDParametre.traiterParametre(vLB_Numero,1,false,8);



			// Starts at 0 and is set to the returned code just before each return.
			WDObjet vLB_Retour = new WDEntier(0); // Retour permettra de savoir si la monnaie atteind un seuil à cet instant

			WDObjet vLB_Lecture = GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(vLB_Numero);


			// Example: ask 120 with upper 100 returns 1. Ask 120 with upper -1 fails here, and
			// since 120 is not below a lower threshold of 90 it returns 0.
			if (vLB_Lecture.opSup(GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(vLB_Numero)) & GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(vLB_Numero).opDiff(-1))
			{
				// An unset upper threshold (-1) fails the test above: the lower threshold is tested then.
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero).get("ATT_ETAT").setValeur(GWDPCryptoCBot.vWD_gsMESS_SUP);
				// The color attribute takes 128 for both alert codes and 32768 for code 0.
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero).get("ATT_LowestAskTemp").setValeur(128);
				vLB_Retour.setValeur(1);
				return vLB_Retour;
			}
			else if (vLB_Lecture.opInf(GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf.get(vLB_Numero)))
			{
				// Example: ask 80 with upper 100 and lower 90 returns 2. A lower value of -1 is
				// only tested after the price has been found below it, and then gives code 0.
				if (GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf.get(vLB_Numero).opDiff(-1))
				{
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero).get("ATT_ETAT").setValeur(GWDPCryptoCBot.vWD_gsMESS_INF);
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero).get("ATT_LowestAskTemp").setValeur(128);
					vLB_Retour.setValeur(2);
					return vLB_Retour;
				}
				else
				{
					// Same state text and color as the final branch, so a disabled lower threshold
					// behaves like no alert.
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero).get("ATT_ETAT").setValeur(GWDPCryptoCBot.vWD_gsMESS_RAS);
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero).get("ATT_LowestAskTemp").setValeur(32768);

					vLB_Retour.setValeur(0);
					return vLB_Retour;
				}
			}
			else
			{
				// Prices between the thresholds, or equal to either of them, end here: ask 100
				// with upper 100 is not above it, so the code is 0.
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero).get("ATT_ETAT").setValeur(GWDPCryptoCBot.vWD_gsMESS_RAS);
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero).get("ATT_LowestAskTemp").setValeur(32768);

				vLB_Retour.setValeur(0);
				return vLB_Retour;
			}

		} finally {
			finExecProcGlobale();
		}
	}
	/**
	 * Same decision as the ask check, but on the bid price and writing the bid color attribute,
	 * with the same 0, 1 or 2 codes and the same -1 rule.
	 */
	public static WDObjet fWD_actualiseMonnaieVente(WDObjet vLB_Numero)
	{
		initExecProcGlobale("ActualiseMonnaieVente");
		try {

			vLB_Numero = WDParametre.traiterParametre(vLB_Numero,1,false,8);

			WDObjet vLB_Retour = new WDEntier(0); // Retour permettra de savoir si la monnaie atteind un seuil à cet instant
			// Il va falloir ajuster l'alerte en fonction de si le cours est inférieur ou supérieur
			WDObjet vLB_Lecture = GWDPCryptoCBot.vWD_gtabTablePrixVente.get(vLB_Numero);

			// Example: bid 0.05 with upper 0.04 returns 1 and writes the SUP text; with upper -1
			// it falls through to the lower test.
			if (vLB_Lecture.opSup(GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(vLB_Numero)) & GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(vLB_Numero).opDiff(-1))
			{
				// An unset upper threshold (-1) fails the test above: the lower threshold is tested then.
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero).get("ATT_ETAT").setValeur(GWDPCryptoCBot.vWD_gsMESS_SUP);
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero).get("ATT_HighestBidTemp").setValeur(128);
				vLB_Retour.setValeur(1);
				return vLB_Retour;
			}
			else if (vLB_Lecture.opInf(GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf.get(vLB_Numero)))
			{
				// A bid under a real lower threshold returns 2, for example bid 0.01 with lower
				// 0.02.
				if (GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf.get(vLB_Numero).opDiff(-1))
				{
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero).get("ATT_ETAT").setValeur(GWDPCryptoCBot.vWD_gsMESS_INF);
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero).get("ATT_HighestBidTemp").setValeur(128);

					vLB_Retour.setValeur(2);
					return vLB_Retour;
				}
				else
				{
					// An unset lower threshold (-1): only the color changes here.
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero).get("ATT_HighestBidTemp").setValeur(32768);

					vLB_Retour.setValeur(0);
					return vLB_Retour;
				}
			}
			else
			{
				// A bid equal to a threshold counts as inside the range and returns 0.
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero).get("ATT_ETAT").setValeur(GWDPCryptoCBot.vWD_gsMESS_RAS);
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero).get("ATT_HighestBidTemp").setValeur(32768);

				vLB_Retour.setValeur(0);
				return vLB_Retour;
			}

		} finally {
			finExecProcGlobale();
		}
	}
	/**
	 * This appends a new list row for the currency at this index, then evaluates its thresholds on
	 * the watched price and returns the same 0, 1 or 2 code.
	 */
	public static WDObjet fWD_ajouteMonnaieInit(WDObjet vLB_Numero)
	{
		initExecProcGlobale("AjouteMonnaieInit");
		try {

			vLB_Numero = WDParametre.traiterParametre(vLB_Numero,1,false,8);


			WDObjet vLB_NomMajuscule = new WDChaineU();
			WDObjet vLB_NomMonnaiePNG = new WDChaineU(); // Nom du fichier sélectionné avec sa bonne extension
			WDObjet vLB_VariationArrondi = new WDReel();

			// Example: "ltc" gives "LTC" and the image file name "LTC.png".
			vLB_NomMajuscule.setValeur(WDAPIChaine.majuscule(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(vLB_Numero))); // On passe le nom en majuscule
			vLB_NomMonnaiePNG.setValeur(vLB_NomMajuscule.opPlus(".png")); // On ajoute son extension

			// Only the source 2 branch overwrites this; other sources leave it at 0 and show the
			// stored value.
			vLB_VariationArrondi.setValeur(0);
			// Source 2's variation, kept in percent like every source's, is rounded to 2 decimals.
			// Other sources are displayed as they are.
			if (GWDPCryptoCBot.vWD_gtabTableDepuisSource.get(vLB_Numero).opEgal(2))
			{
				// Two-decimal rounding: 2.3456 becomes 2.35 and is shown as "2.35 %".
				vLB_VariationArrondi.setValeur(WDAPIMath.arrondi(GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(vLB_Numero), 2));
				// The array fills the new row's columns in order: source name, image file,
				// uppercase name, last price with market, a "..." placeholder, ask with market,
				// bid with market, variation with " %", then three zeros. Its order has to match
				// the row's column order.
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT, new WDObjet[] {GWDPCryptoCBot.vWD_gtabTableNomSources.get(GWDPCryptoCBot.vWD_gtabTableDepuisSource.get(vLB_Numero)), vLB_NomMonnaiePNG, vLB_NomMajuscule, GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(vLB_Numero).opPlus(" ").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero)), new WDChaineU("..."), GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(vLB_Numero).opPlus(" ").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero)), GWDPCryptoCBot.vWD_gtabTablePrixVente.get(vLB_Numero).opPlus(" ").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero)), (vLB_VariationArrondi.opPlus(" %")), new WDEntier(0), new WDEntier(0), new WDEntier(0)});
			}
			else
			{
				// Same columns as above except the variation, which is the stored value with " %"
				// and no rounding.
				WDAPIZoneRepetee.zoneRepeteeAjouteLigne(GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT, new WDObjet[] {GWDPCryptoCBot.vWD_gtabTableNomSources.get(GWDPCryptoCBot.vWD_gtabTableDepuisSource.get(vLB_Numero)), vLB_NomMonnaiePNG, vLB_NomMajuscule, GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(vLB_Numero).opPlus(" ").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero)), new WDChaineU("..."), GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(vLB_Numero).opPlus(" ").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero)), GWDPCryptoCBot.vWD_gtabTablePrixVente.get(vLB_Numero).opPlus(" ").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero)), GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(vLB_Numero).opPlus(" %"), new WDEntier(0), new WDEntier(0), new WDEntier(0)});
			}


			// The row just appended is then evaluated by index, so this relies on it landing at
			// position N. Type 1 runs the ask check and other types the bid check, and that
			// check's code is returned.
			return GWDPCryptoCBot.vWD_gtabTableTypeSurveillance.get(vLB_Numero).opEgal(1) ? fWD_actualiseMonnaieAchat(vLB_Numero) : fWD_actualiseMonnaieVente(vLB_Numero);

		} finally {
			finExecProcGlobale();
		}
	}
	/**
	 * Rewrites an existing row's variation, last price, ask and bid for display, converting to USD
	 * or EUR when the display currency type is 2 or 3. Type 1 shows raw prices with the market
	 * name; a type other than 1, 2 or 3 leaves the three price fields unchanged.
	 */
	public static void fWD_actualiseVenteAchat(WDObjet vLB_Numero_)
	{
		initExecProcGlobale("ActualiseVenteAchat");
		try {

			vLB_Numero_ = WDParametre.traiterParametre(vLB_Numero_,1,false,8);
			// Reused for the last price, then the ask, then the bid; each conversion overwrites it
			// just before it is shown.
			WDObjet vLB_ValeurCalculee = new WDReel(); // Variable permettant de réaliser le change de devise, puis afficher.

			vLB_ValeurCalculee.setValeur(0);

			// Zero and positive values get "+ " and color 32768, so 3.2 shows "+ 3.2 %". Negative
			// values keep their own minus sign, so -1.5 shows "-1.5 %" with color 128.
			if (GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(vLB_Numero_).opSupEgal(0))
			{
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_PercentChange").setValeur((new WDChaineU("+ ").opPlus(GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(vLB_Numero_))).opPlus(" %"));
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_PercentChangeColors").setValeur(32768);
			}
			else if (GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(vLB_Numero_).opInf(0))
			{
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_PercentChange").setValeur(GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(vLB_Numero_).opPlus(" %"));
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_PercentChangeColors").setValeur(128);
			}

			if (GWDPCryptoCBot.vWD_gnTableTypeDevise.opEgal(1))
			{
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_COIN_VALUE").setValeur(GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(vLB_Numero_).opPlus(" ").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_)));
			}
			else if (GWDPCryptoCBot.vWD_gnTableTypeDevise.opEgal(2))
			{
				// Markets already in USD or EUR are shown as they are, even when the display type
				// asks for the other currency: a EUR market stays in EUR under type 2.
				if (GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_).opDiff("USD") & GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_).opDiff("EUR"))
				{
					if (GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_).opEgal("BTC"))
					{
						// Conversion example: a last price of 0.002 on a BTC market with a
						// BTC-to-USD rate of 500 gives 1, shown with " USD".
						vLB_ValeurCalculee.setValeur(GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(vLB_Numero_).opMult(GWDPCryptoCBot.vWD_grBTC_USD));
					}
					else
					{
						// Any market other than BTC, USD or EUR uses the LTC rate, whatever the
						// market name is.
						vLB_ValeurCalculee.setValeur(GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(vLB_Numero_).opMult(GWDPCryptoCBot.vWD_grLTC_USD));
					}
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_COIN_VALUE").setValeur(vLB_ValeurCalculee.opPlus(" USD"));
				}
				else
				{
					// Same raw format as type 1.
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_COIN_VALUE").setValeur(GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(vLB_Numero_).opPlus(" ").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_)));
				}
			}
			else if (GWDPCryptoCBot.vWD_gnTableTypeDevise.opEgal(3))
			{
				// Type 3 mirrors type 2, with the EUR rates and the " EUR" suffix.
				if (GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_).opDiff("USD") & GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_).opDiff("EUR"))
				{
					if (GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_).opEgal("BTC"))
					{
						vLB_ValeurCalculee.setValeur(GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(vLB_Numero_).opMult(GWDPCryptoCBot.vWD_grBTC_EUR));
					}
					else
					{
						vLB_ValeurCalculee.setValeur(GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(vLB_Numero_).opMult(GWDPCryptoCBot.vWD_grLTC_EUR));
					}
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_COIN_VALUE").setValeur(vLB_ValeurCalculee.opPlus(" EUR"));
				}
				else
				{
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_COIN_VALUE").setValeur(GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(vLB_Numero_).opPlus(" ").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_)));
				}
			}

			// Prix d'achat et de vente selon la devise d'affichage
			if (GWDPCryptoCBot.vWD_gnTableTypeDevise.opEgal(1))
			{
				// Ask and bid follow the same display type rule as the last price above, decided a
				// second time from the same global.
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_LowestAsk").setValeur(GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(vLB_Numero_).opPlus(" ").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_)));
				GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_HighestBid").setValeur(GWDPCryptoCBot.vWD_gtabTablePrixVente.get(vLB_Numero_).opPlus(" ").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_)));
			}
			else if (GWDPCryptoCBot.vWD_gnTableTypeDevise.opEgal(2))
			{
				// Each price is converted separately; the BTC test runs twice because the shared
				// result variable is shown between the two conversions.
				if (GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_).opDiff("USD") & GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_).opDiff("EUR"))
				{
					if (GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_).opEgal("BTC"))
					{
						vLB_ValeurCalculee.setValeur(GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(vLB_Numero_).opMult(GWDPCryptoCBot.vWD_grBTC_USD));
					}
					else
					{
						vLB_ValeurCalculee.setValeur(GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(vLB_Numero_).opMult(GWDPCryptoCBot.vWD_grLTC_USD));
					}
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_LowestAsk").setValeur(vLB_ValeurCalculee.opPlus(" USD"));
					// Caclcul du prix de vente

					if (GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_).opEgal("BTC"))
					{
						vLB_ValeurCalculee.setValeur(GWDPCryptoCBot.vWD_gtabTablePrixVente.get(vLB_Numero_).opMult(GWDPCryptoCBot.vWD_grBTC_USD));
					}
					else
					{
						vLB_ValeurCalculee.setValeur(GWDPCryptoCBot.vWD_gtabTablePrixVente.get(vLB_Numero_).opMult(GWDPCryptoCBot.vWD_grLTC_USD));
					}
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_HighestBid").setValeur(vLB_ValeurCalculee.opPlus(" USD"));
				}
				else
				{
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_LowestAsk").setValeur(GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(vLB_Numero_).opPlus(" ").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_)));
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_HighestBid").setValeur(GWDPCryptoCBot.vWD_gtabTablePrixVente.get(vLB_Numero_).opPlus(" ").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_)));
				}
			}
			else if (GWDPCryptoCBot.vWD_gnTableTypeDevise.opEgal(3))
			{
				// EUR version of the block above: BTC markets use the BTC-to-EUR rate, other
				// markets that are neither USD nor EUR the LTC-to-EUR rate.
				if (GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_).opDiff("USD") & GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_).opDiff("EUR"))
				{
					if (GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_).opEgal("BTC"))
					{
						vLB_ValeurCalculee.setValeur(GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(vLB_Numero_).opMult(GWDPCryptoCBot.vWD_grBTC_EUR));
					}
					else
					{
						vLB_ValeurCalculee.setValeur(GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(vLB_Numero_).opMult(GWDPCryptoCBot.vWD_grLTC_EUR));
					}
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_LowestAsk").setValeur(vLB_ValeurCalculee.opPlus(" EUR"));
					// Caclcul du prix de vente
					if (GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_).opEgal("BTC"))
					{
						vLB_ValeurCalculee.setValeur(GWDPCryptoCBot.vWD_gtabTablePrixVente.get(vLB_Numero_).opMult(GWDPCryptoCBot.vWD_grBTC_EUR));
					}
					else
					{
						vLB_ValeurCalculee.setValeur(GWDPCryptoCBot.vWD_gtabTablePrixVente.get(vLB_Numero_).opMult(GWDPCryptoCBot.vWD_grLTC_EUR));
					}
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_HighestBid").setValeur(vLB_ValeurCalculee.opPlus(" EUR"));
				}
				else
				{
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_LowestAsk").setValeur(GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(vLB_Numero_).opPlus(" ").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_)));
					GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT.get(vLB_Numero_).get("ATT_HighestBid").setValeur(GWDPCryptoCBot.vWD_gtabTablePrixVente.get(vLB_Numero_).opPlus(" ").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vLB_Numero_)));
				}
			}



		} finally {
			finExecProcGlobale();
		}
	}
	/**
	 * Posts a notification that a source does not answer, using the CUSTOM template filled with
	 * the source name. Vibration and sound follow the same switches as the price alert, and when
	 * speech is chosen the same text is read aloud.
	 */
	public static void fWD_lanceNotificationEtatSource(WDObjet vLB_IdentifiantSource_)
	{
		initExecProcGlobale("LanceNotificationEtatSource");
		try {

			vLB_IdentifiantSource_ = WDParametre.traiterParametre(vLB_IdentifiantSource_,1,false,8);

			WDObjet vLB_Notification = WDVarNonAllouee.ref;
			WDObjet vLB_Message = new WDChaineU(); // Message qui sera lu par le synthétiseur vocal

			vLB_Notification = new WDInstance(new WDNotification());
			// The title is a fixed string, not one of the language templates, so it stays the same
			// in every language.
			vLB_Notification.setProp(EWDPropriete.PROP_TITRE, "CryptoCurrency Bot");
			// The identifier indexes the source name table. Callers pass 1 to 6, matching the
			// failure counter slots.
			vLB_Notification.setProp(EWDPropriete.PROP_MESSAGE, (WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CUSTOM, new String[] {GWDPCryptoCBot.vWD_gtabTableNomSources.get(vLB_IdentifiantSource_).getString()})));
			vLB_Notification.setProp(EWDPropriete.PROP_AFFICHAGELED, true);
			vLB_Notification.setProp(EWDPropriete.PROP_ACTIVEAPPLICATION, true);
			if (GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZM_ParametreAlertes.mWD_INT_VIBREUR.opEgal(true))
			{
				vLB_Notification.setProp(EWDPropriete.PROP_VIBRATION, true);
			}
			else
			{
				vLB_Notification.setProp(EWDPropriete.PROP_VIBRATION, false);
			}
			// With sound off there is no sound and no speech; the notification is still posted.
			if (GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZM_ParametreAlertes.mWD_INT_ALERTE_SONORE.opEgal(true))
			{
				if (GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZM_AlertSound.mWD_INT_ALERTE_TYPE1.opEgal(false))
				{
					vLB_Notification.setProp(EWDPropriete.PROP_SON, "*SON_NOTIF_DEFAUT*");
				}
				else
				{
					// The spoken text is rebuilt from the same template and argument, so it
					// matches the notification message word for word.
					vLB_Message.setValeur((WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CUSTOM, new String[] {GWDPCryptoCBot.vWD_gtabTableNomSources.get(vLB_IdentifiantSource_).getString()})));
					GWDCPCOL_Synth.LitTexte((vLB_Message.getString()));
				}
			}
			// No icon is set here, unlike the price alert.
			WDAPINotification.notifAjoute(vLB_Notification);

		} finally {
			finExecProcGlobale();
		}
	}
}
