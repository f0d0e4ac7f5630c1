/*
 * Runs a four-pane wizard that builds one price alert: the user picks a source and a market, picks
 * a coin from a list or types its abbreviation, then sets upper and lower thresholds directly or
 * as percentages of a fetched price. Leaving the coin field, or picking a list row, runs
 * fWD_verifieExistanceCoin. It rejects coins already watched, downloads a source's data on first
 * use and stores the current, buy, sell and percent-change values in window globals. The threshold
 * handlers read those globals, so a coin must pass the check before percentages give useful
 * values. Finish runs fWD_finCreationAlerte, which re-checks, appends the alert to parallel arrays
 * in GWDPCryptoCBot and closes the window.
 */
package com.minotra.cryptocbot.wdgen;

import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIThread;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDActionBar;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDBoutonRadio;
import fr.pcsoft.wdjava.framework.ihm.WDCaseACocher;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDCombo;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDInterrupteur;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDOnglet;
import fr.pcsoft.wdjava.framework.ihm.WDSelecteur;
import fr.pcsoft.wdjava.framework.ihm.WDVoletOnglet;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.FabriquePolice;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Window object for the wizard. Its fields are constructed in creerChamps, configured in
 * initialiserObjet, and the coin list is filled in init once the framework has initialised the
 * window. The seven window globals declared below carry the checked coin's data from one handler
 * to the next.
 */
public class GWDFFEN_ASSISTANT extends WDFenetre
{

	/**
	 * Activity wrapper the platform uses to show this window. It creates no window of its own and
	 * hands back the single instance held by the project object.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre( )
		{
			// Returning the project's field means every activity for this screen works on the same
			// window object, and so on the same globals and fields.
			return GWDPCryptoCBot.ms_Project.mWD_FEN_ASSISTANT ;
		}
	}


	// Éléments de la fenêtre

	class GWDActionBar extends WDActionBar
	{
		/**
		 * Nothing to add beyond the base class: the action bar has no child objects of its own.
		 */
		@Override
		public void initialiserSousObjets( )
		{
			 super.initialiserSousObjets( ) ;
		}
		/**
		 * Configures the action bar and attaches it to the enclosing window.
		 * terminerInitialisation comes last, after every property is set, as in the other
		 * initialiserObjet methods of this file.
		 */
		@Override
		public void initialiserObjet( )
		{
			super.initialiserObjet( ) ;
			// getWDFenetreThis returns the outer window, which is how this inner class binds to
			// GWDFFEN_ASSISTANT rather than to a window of its own.
			setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
			setNom( "ActionBar" );
			setNote( WDChaineMultilangue.getString( "", "", "", "" ) );
			setCouleur( -16777215 );
			setCouleurFond( -16777215 );
			setActionHome( 0 );
			setImageFond( WDChaineMultilangue.getString( "", "", "", "" ) );
			// Closes the setup. The window's initialiserObjet then registers this bar with
			// ajouterActionBar.
			terminerInitialisation( );
		}
	}

	// Variables globales
	public WDObjet vWD_gsNomMonnaieChoisis = WDVarNonAllouee.ref ;
	public WDObjet vWD_gsNomMonnaieVerifie = WDVarNonAllouee.ref ;
	/**
	 * Buy and sell prices of the last coin that passed the check. The percentage handlers build
	 * thresholds from one of them, chosen by SEL_Achat_Vente. Both sortieChamp handlers use only
	 * the buy price to decide whether to rescale an entry.
	 */
	public WDObjet vWD_grValeurPrixAchatStocke = WDVarNonAllouee.ref ;
	public WDObjet vWD_grValeurPrixVenteStocke = WDVarNonAllouee.ref ;
	/**
	 * Current price of the checked coin. It is shown in the alert message and stored as the
	 * alert's last price when the alert is saved.
	 */
	public WDObjet vWD_grValeurPrixCourant = WDVarNonAllouee.ref ;
	/**
	 * Percent change reported for the checked coin. It is copied into the saved alert unchanged.
	 */
	public WDObjet vWD_grValeurPourcentageChange = WDVarNonAllouee.ref ;
	/**
	 * Market code (BTC, LTC, USD or EUR) derived from COMBO_Market. It is part of the duplicate
	 * test and is stored with the alert.
	 */
	public WDObjet vWD_gsNomMarcheChoisis = WDVarNonAllouee.ref ;

	// Contenu de la fenêtre

	/**
	 * Accés à l'ActionBar de la fenêtre.<br>
	 */
	public GWDActionBar mWD_ActionBar ;

	/**
	 * Accés à l'onglet ONG_STEPS.<br>
	 * Description : Onglet<br>
	 */
	public GWDONG_STEPS mWD_ONG_STEPS ;


	/**
	 * Replaces the unallocated placeholders with typed variables and registers each one under the
	 * name given, which is the field name without its vWD_ prefix. The reals start at 0, and this
	 * matters: the sortieChamp rescaling only fires for a buy price above 0, so no threshold entry
	 * is rescaled before a coin has passed the check.
	 */
	@Override
	public void declarerGlobale( WDObjet[] m_tabParam )
	{
		// gsNomMonnaieChoisis starts empty. fWD_finCreationAlerte relies on an empty value to tell
		// that a check failed.
		vWD_gsNomMonnaieChoisis = new WDChaineU( ) ;
		vWD_gsNomMonnaieChoisis.setValeur( "" ) ;
		ajouterVariableGlobale( "gsNomMonnaieChoisis" , vWD_gsNomMonnaieChoisis ) ;
		vWD_gsNomMonnaieVerifie = new WDChaineU( ) ;
		vWD_gsNomMonnaieVerifie.setValeur( "" ) ;
		ajouterVariableGlobale( "gsNomMonnaieVerifie" , vWD_gsNomMonnaieVerifie ) ;
		// The prices are reals because coin prices can be tiny fractions, such as the 0.00000115
		// used in the step 4 hint.
		vWD_grValeurPrixAchatStocke = new WDReel( ) ;
		vWD_grValeurPrixAchatStocke.setValeur( 0 ) ;
		ajouterVariableGlobale( "grValeurPrixAchatStocke" , vWD_grValeurPrixAchatStocke ) ;
		vWD_grValeurPrixVenteStocke = new WDReel( ) ;
		vWD_grValeurPrixVenteStocke.setValeur( 0 ) ;
		ajouterVariableGlobale( "grValeurPrixVenteStocke" , vWD_grValeurPrixVenteStocke ) ;
		vWD_grValeurPrixCourant = new WDReel( ) ;
		vWD_grValeurPrixCourant.setValeur( 0 ) ;
		ajouterVariableGlobale( "grValeurPrixCourant" , vWD_grValeurPrixCourant ) ;
		vWD_grValeurPourcentageChange = new WDReel( ) ;
		vWD_grValeurPourcentageChange.setValeur( 0 ) ;
		ajouterVariableGlobale( "grValeurPourcentageChange" , vWD_grValeurPourcentageChange ) ;
		// The market name starts empty. It stays empty until a check runs with a market index from
		// 1 to 4 selected.
		vWD_gsNomMarcheChoisis = new WDChaineU( ) ;
		vWD_gsNomMarcheChoisis.setValeur( "" ) ;
		ajouterVariableGlobale( "gsNomMarcheChoisis" , vWD_gsNomMarcheChoisis ) ;
	}

	/**
	 * Rebuilds the coin list for the selected source. It first asks
	 * GWDCPCOL_Robot.fWD_getAllCoinsFromSource to load the coins, then reads
	 * gtabTableMonnaieTrouvee up to gnNombreMonnaieTrouvee, so those globals must be current when
	 * that call returns. It runs at window init and again on every source change.
	 */
	public void fWD_init_ZR() {
		// initExecProcLocale and finExecProcLocale bracket the procedure under the name given. The
		// finally block makes the closing call run even if a step throws, so the pair always
		// matches.
		initExecProcLocale( "Init_ZR" ) ;
		try {
			WDObjet vWD_gnCompteurMonnaieTrouvee = new WDEntier() ;

			vWD_gnCompteurMonnaieTrouvee.setValeur(1);

			// Chargement des monnaies de la source choisie
			GWDCPCOL_Robot.fWD_getAllCoinsFromSource();

			// Clearing first lets the method run again on each source change without keeping rows
			// from the previous source.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_ONG_STEPS.mWD_ZR_MONNAIES);

			// Found coins are read from index 1 to gnNombreMonnaieTrouvee inclusive. With a count
			// of 0 the loop body never runs and the list stays empty.
			vWD_gnCompteurMonnaieTrouvee.setValeur(1);

			// Rows are added in array order. The image value swaps spaces for hyphens before
			// adding .png, so a coin named "Some Coin" gets "Some-Coin.png", while the name value
			// keeps the text as found.
			while (vWD_gnCompteurMonnaieTrouvee.opInfEgal(GWDPCryptoCBot.vWD_gnNombreMonnaieTrouvee)) {

				// Image "<nom-de-la-monnaie>.png" et nom de la monnaie
				WDAPIZoneRepetee
						.zoneRepeteeAjouteLigne(
								mWD_ONG_STEPS.mWD_ZR_MONNAIES,
								new WDObjet[] {
										WDAPIChaine
												.remplace(
														GWDPCryptoCBot.vWD_gtabTableMonnaieTrouvee
																.get(vWD_gnCompteurMonnaieTrouvee),
														new WDChaineU(" "),
														new WDChaineU("-"))
												.opPlus(".png"),
										GWDPCryptoCBot.vWD_gtabTableMonnaieTrouvee
												.get(vWD_gnCompteurMonnaieTrouvee)
								});

				// Advancing the counter after each row ends the loop once it passes the found
				// count; for a count of 3, rows 1, 2 and 3 are added.
				vWD_gnCompteurMonnaieTrouvee.opInc();
			}

			// Sorts once, after all rows are in, by the coin-name attribute; the + prefix gives
			// ascending order. After the sort, row order no longer matches array order, which is
			// why ZR_MONNAIES.selectionLigne searches the array by name instead of using the row
			// number.
			WDAPIZoneRepetee.zoneRepeteeTrie("+ZR_MONNAIES.ATT_COIN_NAME");
		} finally {
			// Runs on normal exit and on exceptions, closing the local execution opened above.
			finExecProcLocale();
		}
	}

	/**
	 * Checks the coin in SAI_Monnaie against the selected source and market. It returns early with
	 * a message if the same coin, source and market are already watched. Otherwise it downloads
	 * the source's data if that source has not been loaded yet, then asks for the current price. A
	 * price above 0 fills the window globals and the two summary labels; any other price shows an
	 * error chosen by source index and leaves the stored prices unchanged.
	 */
	public void fWD_verifieExistanceCoin() {
		initExecProcLocale( "VerifieExistanceCoin" ) ;
		try {
			// Local counter for the duplicate scan; it is created fresh on each call.
			WDObjet vWD_gnCompteurDoubleMonnaie = new WDEntier() ;

			// Market indexes 1 to 4 follow COMBO_Market's entry order and map to BTC, LTC, USD and
			// EUR. If none of them matches, gsNomMarcheChoisis keeps its previous value, which is
			// empty on first use.
			if (mWD_ONG_STEPS.mWD_COMBO_Market.opEgal(1)) {
				vWD_gsNomMarcheChoisis.setValeur("BTC");
			} else if (mWD_ONG_STEPS.mWD_COMBO_Market.opEgal(2)) {
				vWD_gsNomMarcheChoisis.setValeur("LTC");
			} else if (mWD_ONG_STEPS.mWD_COMBO_Market.opEgal(3)) {
				vWD_gsNomMarcheChoisis.setValeur("USD");
			} else if (mWD_ONG_STEPS.mWD_COMBO_Market.opEgal(4)) {
				vWD_gsNomMarcheChoisis.setValeur("EUR");
			}

			// Scans the saved alerts from 1 to gnNombreMonnaieChargee. fWD_finCreationAlerte
			// raises that count with each alert it saves.
			vWD_gnCompteurDoubleMonnaie.setValeur(1);

			// Monnaie déjà surveillée sur la même source et le même marché ?
			while (vWD_gnCompteurDoubleMonnaie
					.opInfEgal(GWDPCryptoCBot.vWD_gnNombreMonnaieChargee)) {

				// A duplicate needs all three values to match: coin name, source index and market.
				// The same coin on another market or another source is allowed. The & operator
				// evaluates all three comparisons for each row.
				if ((GWDPCryptoCBot.vWD_gtabTableNomMonnaie
						.get(vWD_gnCompteurDoubleMonnaie)
						.opEgal(mWD_ONG_STEPS.mWD_SAI_Monnaie)
						& GWDPCryptoCBot.vWD_gtabTableDepuisSource
								.get(vWD_gnCompteurDoubleMonnaie).opEgal(
										mWD_ONG_STEPS.mWD_COMBO_SOURCES) & GWDPCryptoCBot.vWD_gtabTableNomMarche
						.get(vWD_gnCompteurDoubleMonnaie)
						.opEgal(vWD_gsNomMarcheChoisis))) {

					// Returning here skips the price lookup, so gsNomMonnaieChoisis is not set.
					// Because fWD_finCreationAlerte clears that name beforehand, it reads this
					// case as a failed check and saves nothing.
					WDAPIDialogue
							.info(GWDPCryptoCBot.vWD_gsMESS_MONNAIE_ALREADY_WATCHED.getString());

					return;
				}

				vWD_gnCompteurDoubleMonnaie.opInc();
			}

			// Source pas encore chargée : téléchargement
			if (GWDPCryptoCBot.vWD_gtabTablePremiereInitSources
					.get(mWD_ONG_STEPS.mWD_COMBO_SOURCES).opEgal(
							false)) {

				// Opens the load window as a child of this one for the length of the download.
				WDAPIFenetre
						.ouvreFille(GWDPCryptoCBot.ms_Project.mWD_FEN_LOAD);

				// The status text is written only when fenEtat reports 0 for the load window. The
				// text is the reload message, a line break, the source name at the selected index
				// and two dots.
				if (WDAPIFenetre
						.fenEtat(
								GWDPCryptoCBot.ms_Project.mWD_FEN_LOAD)
						.opEgal(0)) {

					// getFEN_LOAD gives the load window's typed object, which exposes its LIB_LOAD
					// label; this is a different label from this window's own LIB_LOAD.
					GWDPCryptoCBot.ms_Project.getFEN_LOAD().mWD_LIB_LOAD.setValeur(GWDPCryptoCBot.vWD_gsMESS_RELOAD_SOURCES
							.opPlus("\r\n")
							.opPlus(
									GWDPCryptoCBot.vWD_gtabTableNomSources
											.get(mWD_ONG_STEPS.mWD_COMBO_SOURCES))
							.opPlus(".."));
				}

				// The download receives the source index, the same number used to index the source
				// tables in GWDPCryptoCBot.
				GWDCPCOL_Robot.fWD_downloadJSONFrom(mWD_ONG_STEPS.mWD_COMBO_SOURCES);

				// The same state test guards closing, so the load window is closed only when
				// fenEtat reports the state in which the label was written.
				if (WDAPIFenetre
						.fenEtat(
								GWDPCryptoCBot.ms_Project.mWD_FEN_LOAD)
						.opEgal(0)) {

					WDAPIFenetre
							.ferme(GWDPCryptoCBot.ms_Project.mWD_FEN_LOAD);

				}

			}

			// A current price above 0 is taken as proof that the coin exists on this source and
			// market. A price of 0 or below goes to the error branch.
			if (GWDCPCOL_Robot.fWD_getActualCoinValue(
					mWD_ONG_STEPS.mWD_SAI_Monnaie,
					mWD_ONG_STEPS.mWD_COMBO_SOURCES,
					vWD_gsNomMarcheChoisis)
					.opSup(0)) {

				// From here on the window globals describe this coin. The prices stay until the
				// next successful check, because failed checks never write them.
				vWD_gsNomMonnaieChoisis
						.setValeur(mWD_ONG_STEPS.mWD_SAI_Monnaie);

				// The price is requested a second time in order to store it; the value compared
				// above is not kept.
				vWD_grValeurPrixCourant
						.setValeur(GWDCPCOL_Robot.fWD_getActualCoinValue(
								mWD_ONG_STEPS.mWD_SAI_Monnaie,
								mWD_ONG_STEPS.mWD_COMBO_SOURCES,
								vWD_gsNomMarcheChoisis));

				// Sell, buy and percent change come from three further lookups, each given the
				// same coin, source and market.
				vWD_grValeurPrixVenteStocke
						.setValeur(GWDCPCOL_Robot.fWD_getActualCoinSellValue(
								mWD_ONG_STEPS.mWD_SAI_Monnaie,
								mWD_ONG_STEPS.mWD_COMBO_SOURCES,
								vWD_gsNomMarcheChoisis));

				// The buy price stored here is the one the sortieChamp handlers test to decide
				// whether an entry is rescaled by 10^-8.
				vWD_grValeurPrixAchatStocke
						.setValeur(GWDCPCOL_Robot.fWD_getActualCoinBuyValue(
								mWD_ONG_STEPS.mWD_SAI_Monnaie,
								mWD_ONG_STEPS.mWD_COMBO_SOURCES,
								vWD_gsNomMarcheChoisis));

				// The percent change is stored as returned and later copied into the alert record.
				vWD_grValeurPourcentageChange
						.setValeur(GWDCPCOL_Robot.fWD_getActualPercentChange(
								mWD_ONG_STEPS.mWD_SAI_Monnaie,
								mWD_ONG_STEPS.mWD_COMBO_SOURCES,
								vWD_gsNomMarcheChoisis));

				// Summary label: the coin in upper case, a slash and the market. For example,
				// "abc" on market index 1 shows "ABC/BTC".
				mWD_ONG_STEPS.mWD_LIB_COIN_NAME_DATA.setValeur(WDAPIChaine.majuscule(vWD_gsNomMonnaieChoisis)
						.opPlus("/").opPlus(vWD_gsNomMarcheChoisis));

				// The alert message receives the coin, the current price, the market and the source
				// name as its four parameters, in that order.
				mWD_ONG_STEPS.mWD_LIB_VALUE_BUY_DATA
						.setValeur(WDAPIChaine
								.chaineConstruit(
										GWDPCryptoCBot.vWD_gsMESS_MESSAGE_ALERTE,
										new String[] {
												vWD_gsNomMonnaieChoisis
														.getString(),
												vWD_grValeurPrixCourant
														.getString(),
												vWD_gsNomMarcheChoisis
														.getString(), GWDPCryptoCBot.vWD_gtabTableNomSources.get(mWD_ONG_STEPS.mWD_COMBO_SOURCES).getString() })

						);

			} else {

				// Monnaie introuvable : message selon la source
				if (mWD_ONG_STEPS.mWD_COMBO_SOURCES.opEgal(1)) {
					// Sources 1 to 3 each have their own not-found message; sources 4, 5 and 6
					// share a generic one. Each message takes the typed coin as its one parameter,
					// and a second text suggesting another source is passed with it. A source
					// index outside 1 to 6 shows nothing, and the check ends silently.
					WDAPIDialogue
							.erreur(WDAPIChaine
									.chaineConstruit(
											GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CRYPTSY,
											new String[] { mWD_ONG_STEPS.mWD_SAI_Monnaie
													.getString() })
									.getString(),
									new String[] { GWDPCryptoCBot.vWD_gsMESS_TRY_OTHER_SOURCE
											.getString() });
				} else if (mWD_ONG_STEPS.mWD_COMBO_SOURCES.opEgal(2)) {
					// Source 2 case: same layout as source 1, with its own message template.
					WDAPIDialogue
							.erreur(WDAPIChaine
									.chaineConstruit(
											GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_POLONIEX,
											new String[] { mWD_ONG_STEPS.mWD_SAI_Monnaie
													.getString() })
									.getString(),
									new String[] { GWDPCryptoCBot.vWD_gsMESS_TRY_OTHER_SOURCE
											.getString() });
				} else if (mWD_ONG_STEPS.mWD_COMBO_SOURCES.opEgal(3)) {
					WDAPIDialogue
							.erreur(WDAPIChaine
									.chaineConstruit(
											GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_MINTPAL,
											new String[] { mWD_ONG_STEPS.mWD_SAI_Monnaie
													.getString() })
									.getString(),
									new String[] { GWDPCryptoCBot.vWD_gsMESS_TRY_OTHER_SOURCE
											.getString() });
				} else if (mWD_ONG_STEPS.mWD_COMBO_SOURCES.opEgal(4)) {
					// From source 4 onward the generic template is used; only the coin
					// abbreviation is filled in.
					WDAPIDialogue
							.erreur(WDAPIChaine
									.chaineConstruit(
											GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_ANY,
											new String[] { mWD_ONG_STEPS.mWD_SAI_Monnaie
													.getString() })
									.getString(),
									new String[] { GWDPCryptoCBot.vWD_gsMESS_TRY_OTHER_SOURCE
											.getString() });
				} else if (mWD_ONG_STEPS.mWD_COMBO_SOURCES.opEgal(5)) {
					WDAPIDialogue
							.erreur(WDAPIChaine
									.chaineConstruit(
											GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_ANY,
											new String[] { mWD_ONG_STEPS.mWD_SAI_Monnaie
													.getString() })
									.getString(),
									new String[] { GWDPCryptoCBot.vWD_gsMESS_TRY_OTHER_SOURCE
											.getString() });
				} else if (mWD_ONG_STEPS.mWD_COMBO_SOURCES.opEgal(6)) {
					WDAPIDialogue
							.erreur(WDAPIChaine
									.chaineConstruit(
											GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_ANY,
											new String[] { mWD_ONG_STEPS.mWD_SAI_Monnaie
													.getString() })
									.getString(),
									new String[] { GWDPCryptoCBot.vWD_gsMESS_TRY_OTHER_SOURCE
											.getString() });
				}

			}

		} finally {
			// Closes the local execution on every exit, including the early return after a
			// duplicate.
			finExecProcLocale();
		}
	}

	/**
	 * Validates and saves the alert. The checks run in this order: selected source disabled,
	 * missing upper value, missing lower value, then the coin re-check. The first failure writes
	 * its reason to LIB_LOAD (the re-check shows a dialog instead) and returns with nothing saved.
	 * On success, one entry is appended to each alert array, the counters are raised, the
	 * next-alert time is set and the window closes.
	 */
	public void fWD_finCreationAlerte() {
		initExecProcLocale( "FinCreationAlerte" ) ;
		try {
			// Source désactivée : on n'enregistre pas l'alerte
			if ((mWD_ONG_STEPS.mWD_COMBO_SOURCES
					.opEgal(1) & GWDPCryptoCBot.vWD_gtabTableEtatSources
					.get(mWD_ONG_STEPS.mWD_COMBO_SOURCES).opEgal(
							false))) {

				// The SOURCE_DISABLED template takes the source's display name as its only
				// parameter.
				mWD_ONG_STEPS.mWD_LIB_LOAD
						.setValeur(WDAPIChaine
								.chaineConstruit(
										GWDPCryptoCBot.vWD_gsMESS_SOURCE_DISABLED,
										new String[] { "Cryptsy" }));

				// Returning here leaves all arrays and counters untouched.
				return;
			} else {

				if ((mWD_ONG_STEPS.mWD_COMBO_SOURCES
						.opEgal(2) & GWDPCryptoCBot.vWD_gtabTableEtatSources
						.get(mWD_ONG_STEPS.mWD_COMBO_SOURCES).opEgal(
								false))) {

					mWD_ONG_STEPS.mWD_LIB_LOAD.setValeur(WDAPIChaine
							.chaineConstruit(
									GWDPCryptoCBot.vWD_gsMESS_SOURCE_DISABLED,
									new String[] { "Poloniex" }));

					return;
				} else {

					if ((mWD_ONG_STEPS.mWD_COMBO_SOURCES
							.opEgal(3) & GWDPCryptoCBot.vWD_gtabTableEtatSources
							.get(mWD_ONG_STEPS.mWD_COMBO_SOURCES).opEgal(
									false))) {

						mWD_ONG_STEPS.mWD_LIB_LOAD.setValeur(WDAPIChaine.chaineConstruit(
										GWDPCryptoCBot.vWD_gsMESS_SOURCE_DISABLED,
										new String[] {"MintPal"}	)	);

						return;
					} else {

						if ((mWD_ONG_STEPS.mWD_COMBO_SOURCES
								.opEgal(4) & GWDPCryptoCBot.vWD_gtabTableEtatSources
								.get(mWD_ONG_STEPS.mWD_COMBO_SOURCES).opEgal(
										false))) {

							mWD_ONG_STEPS.mWD_LIB_LOAD.setValeur(WDAPIChaine
											.chaineConstruit(
													GWDPCryptoCBot.vWD_gsMESS_SOURCE_DISABLED,
													new String[] { "BTC-E" }));

							return;
						} else {

							if ((mWD_ONG_STEPS.mWD_COMBO_SOURCES
									.opEgal(5) & GWDPCryptoCBot.vWD_gtabTableEtatSources
									.get(mWD_ONG_STEPS.mWD_COMBO_SOURCES).opEgal(
											false))) {

								mWD_ONG_STEPS.mWD_LIB_LOAD.setValeur(WDAPIChaine
												.chaineConstruit(
														GWDPCryptoCBot.vWD_gsMESS_SOURCE_DISABLED,
														new String[] { "Bitstamp" }));

								return;
							} else {

								if ((mWD_ONG_STEPS.mWD_COMBO_SOURCES
										.opEgal(6) & GWDPCryptoCBot.vWD_gtabTableEtatSources
										.get(mWD_ONG_STEPS.mWD_COMBO_SOURCES).opEgal(
												false))) {

									mWD_ONG_STEPS.mWD_LIB_LOAD.setValeur(WDAPIChaine
													.chaineConstruit(
															GWDPCryptoCBot.vWD_gsMESS_SOURCE_DISABLED,
															new String[] { "Bittrex" }));

									return;
								}

							}

						}

					}

				}

			}

			// Alerte au-dessus désactivée : valeur -1, sinon la saisie est obligatoire
			if (mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_INT_ALLOW_ABOVE.opEgal(
					false)) {
				// A disabled upper alert is marked by writing -1 into the field itself. The save
				// step further down reads the switch again and appends its own -1, not the field.
				mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteSup.setValeur(-1);
			} else {

				// With the upper alert on, a value of 0 or less stops the save with the no-entry
				// message.
				if (mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteSup.opInfEgal(
						0)) {

					mWD_ONG_STEPS.mWD_LIB_LOAD
							.setValeur(GWDPCryptoCBot.vWD_gsMESS_NOSAISIE);

					return;
				}

			}

			// Alerte en dessous désactivée : valeur -1, sinon la saisie est obligatoire
			if (mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_INT_ALLOW_UNDER.opEgal(
					false)) {
				// Same rule for the lower alert. Both value checks run before anything is
				// appended, so a missing value never leaves a half-saved alert.
				mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteInf.setValeur(-1);
			} else {

				if (mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteInf.opInfEgal(
						0)) {

					mWD_ONG_STEPS.mWD_LIB_LOAD
							.setValeur(GWDPCryptoCBot.vWD_gsMESS_NOSAISIE);

					return;
				}

			}

			// The coin is checked again as leaving its field checks it: a coin that is unknown on the
			// source or already watched is not stored (the check leaves the chosen name empty).
			vWD_gsNomMonnaieChoisis.setValeur("");
			// The re-check can show dialogs and, when a source is used for the first time, open
			// the load window, exactly as it does when the coin field is left. Its globals are
			// refreshed before they are appended below.
			fWD_verifieExistanceCoin();
			// An empty name means the re-check found a duplicate or no price above 0. In either
			// case nothing is written.
			if (vWD_gsNomMonnaieChoisis.opEgal("")) {
				return;
			}

			// Success text shown in LIB_LOAD; the window closes at the end of this method.
			mWD_ONG_STEPS.mWD_LIB_LOAD.setValeur(WDAPIChaine
					.chaineConstruit(
							GWDPCryptoCBot.vWD_gsMESS_NEW_ALERT,
							new String[] { mWD_ONG_STEPS.mWD_SAI_Monnaie.getString() })
					)
					;

			// Enregistrement de la nouvelle alerte dans les tableaux globaux
			WDAPITableau.tableauAjoute(
					GWDPCryptoCBot.vWD_gtabTableNomMonnaie, mWD_ONG_STEPS.mWD_SAI_Monnaie);

			// The alert arrays are parallel: each save appends one element to all twelve of them,
			// so index i describes the same alert everywhere. The duplicate scan in
			// fWD_verifieExistanceCoin relies on this for names, sources and markets, so skipping
			// or adding an append here would misalign every later alert.
			WDAPITableau.tableauAjoute(
					GWDPCryptoCBot.vWD_gtabTablePrixAchat,
					vWD_grValeurPrixAchatStocke);

			WDAPITableau.tableauAjoute(
					GWDPCryptoCBot.vWD_gtabTablePrixVente,
					vWD_grValeurPrixVenteStocke);

			WDAPITableau.tableauAjoute(
					GWDPCryptoCBot.vWD_gtabTableDernierPrix,
					vWD_grValeurPrixCourant);

			WDAPITableau.tableauAjoute(
					GWDPCryptoCBot.vWD_gtabTableValeurPourcentage,
					vWD_grValeurPourcentageChange);

			// Stores the selector value: 1 means the buy price and 2 the sell price, following the
			// option order.
			WDAPITableau.tableauAjoute(
					GWDPCryptoCBot.vWD_gtabTableTypeSurveillance,
					mWD_ONG_STEPS.mWD_SEL_Achat_Vente);

			// A new alert starts with its signal flag false and its change flag true.
			WDAPITableau.tableauAjoute(
					GWDPCryptoCBot.vWD_gtabTableauSignalisationAlertes,
					new WDBooleen(false));

			WDAPITableau.tableauAjoute(
					GWDPCryptoCBot.vWD_gtabTableChgmtDetecte,
					new WDBooleen(true));

			// The source index and the market name complete the key that the duplicate scan
			// compares.
			WDAPITableau.tableauAjoute(
					GWDPCryptoCBot.vWD_gtabTableDepuisSource,
					mWD_ONG_STEPS.mWD_COMBO_SOURCES);

			WDAPITableau.tableauAjoute(
					GWDPCryptoCBot.vWD_gtabTableNomMarche,
					vWD_gsNomMarcheChoisis);

			// The thresholds are appended last: -1 when the switch is off, otherwise the field
			// value. With display-only checked on the Alert pane, both switches are off, so such
			// an alert is still saved, with -1 for both thresholds.
			if (mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_INT_ALLOW_ABOVE.opEgal(
					false)) {

				WDAPITableau.tableauAjoute(
						GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup,
						new WDEntier(-1));

			} else {

				// Valeur vide : on applique le pourcentage au prix courant
				if (mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteSup.opEgal(
						0)) {

					mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteSup.setValeur(
							vWD_grValeurPrixCourant
									.opMult(
											mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AbovePourcentage)
									.opPlus(vWD_grValeurPrixCourant));

				}

				WDAPITableau.tableauAjoute(
						GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup,
						mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteSup);

			}

			// The lower threshold follows the same switch rule, so the two threshold arrays grow
			// in step with the others.
			if (mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_INT_ALLOW_UNDER.opEgal(
					false)) {

				WDAPITableau.tableauAjoute(
						GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf,
						new WDEntier(-1));

			} else {

				// Valeur vide : on applique le pourcentage au prix courant
				if (mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteInf.opEgal(
						0)) {

					mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteInf.setValeur(
							vWD_grValeurPrixCourant
									.opMult(
											mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_UnderPourcentage)
									.opPlus(vWD_grValeurPrixCourant));

				}

				WDAPITableau.tableauAjoute(
						GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf,
						mWD_ONG_STEPS.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteInf);

			}

			// The per-source counter at the selected source index goes up by one.
			GWDPCryptoCBot.vWD_gtabTableNombreMonnaieParSource
					.get(mWD_ONG_STEPS.mWD_COMBO_SOURCES)
					.opInc();

			// Raising the total keeps the duplicate scan in step with the arrays just extended.
			// The next check then also sees this alert.
			GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.opInc();

			// Heure de la dernière alerte programmée : heure système + 10 secondes
			WDObjet vWD_hDelaiAlerte = new WDHeure() ;
			// The time literal has the form HHMMSSCC: 00 h, 00 min, 10 s and 00 hundredths.
			vWD_hDelaiAlerte.setValeur("00001000");

			// The time and the date are held in two separate globals; the date is read from
			// dateSys below.
			GWDPCryptoCBot.vWD_ghLastAlertProgrammed_Heure
					.setValeur(WDAPIDate.heureSys()
					.opPlus(vWD_hDelaiAlerte)
					);

			GWDPCryptoCBot.vWD_gdLastAlertProgrammed_Date
					.setValeur(WDAPIDate.dateSys());

			WDAPIThread.threadPause(200);

			// Called with no argument, ferme closes the current window. This is the only path in
			// the method that ends the wizard.
			WDAPIFenetre.ferme();

		} finally {
			// Runs on every return above as well, so each refusal also closes the local execution.
			finExecProcLocale();
		}
	}


	/**
	 * The list is filled only after super.init, once the fields exist and are configured.
	 */
	@Override
	public void init()
	{
		super.init( ) ;
		// Remplissage de la zone répétée des monnaies
		fWD_init_ZR( ) ;
	}

	@Override
	public void activerEcoute() {}

	/**
	 * Only constructs the two top-level objects; their constructors build every nested field. This
	 * must run before initialiserObjet, which dereferences both members.
	 */
	@Override
	protected void creerChamps( )
	{
		mWD_ONG_STEPS = new GWDONG_STEPS( ) ;

		mWD_ActionBar = new GWDActionBar( ) ;
	}

	/**
	 * Sets the window's properties, then initialises the tab and the action bar, and registers
	 * each one after its own setup.
	 */
	@Override
	public void initialiserObjet()
	{
		// Définition des paramètres de la fenêtre.
		setQuid( 2551583261440191195L ) ;
		setChecksum( "1019132169" ) ;
		setNom( "FEN_ASSISTANT" ) ;
		setType( 1 ) ;
		setMenuContextuelSysteme( ) ;
		setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
		setCouleur( 0 ) ;
		setCouleurFond( 16053492 ) ;
		setPositionInitiale( 0, 0 ) ;
		// Design size 360 × 567. The tab below is 360 × 568 at y -1 and covers the whole window.
		setTailleInitiale( 360, 567 ) ;
		setTitre( WDChaineMultilangue.getString( "CCBot Assistant", "CCBot Assistant", "CCBot Assistent", "CCBot помощник" ) ) ;
		setTailleMin( -1, -1 ) ;
		setTailleMax( 20000, 20000 ) ;
		setVisibleInitial( true ) ;
		setPersistant( true ) ;
		setGFI( true ) ;
		setAnimationFenetre( 0 ) ;
		setImageFond( WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\BG.png?_3NP_50_20_30_30","C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\BG.png?_3NP_50_20_30_30","C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\BG.png?_3NP_50_20_30_30","C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\BG.png?_3NP_50_20_30_30"),1,0, 1);
		// Activation de l'écouteur associé à la fenêtre.
		activerEcoute( ) ;
		// Initialisation de l'onglet ONG_STEPS
		mWD_ONG_STEPS.initialiserObjet( ) ;
		// The tab is registered under its name only after its initialiserObjet has finished, so
		// its panes and fields already exist.
		ajouter( "ONG_STEPS", mWD_ONG_STEPS ) ;
		// Initialisation de 'ActionBar'
		mWD_ActionBar.initialiserObjet( ) ;
		ajouterActionBar( mWD_ActionBar );

		terminerInitialisation( ) ;
	}

	/**
	 * These overrides fix the window options: maximised, with a title bar, a system bar, automatic
	 * scrolling and an action bar.
	 */
	@Override
	public boolean isMaximisee( )
	{
		 return true ;
	}

	@Override
	public boolean isAvecBarreDeTitre( )
	{
		 return true ;
	}

	@Override
	public boolean isAvecBarreSysteme( )
	{
		 return true ;
	}

	@Override
	public boolean isAvecAscenseurAuto( )
	{
		 return true ;
	}

	@Override
	public boolean isAvecActionBar( )
	{
		 return true ;
	}

	/**
	 * Returns the name of the visual template the window uses.
	 */
	@Override
	public String getNomGabarit( )
	{
		 return "180 Morelia" ;
	}


	/**
	 * The wizard tab. It holds the fields of all four panes as members, constructs them in its
	 * constructor and hands each pane its fields in initialiserSousObjets. Pane order gives the
	 * step order: Source, Currency, Alert, End.
	 */
	class GWDONG_STEPS extends WDOnglet
	{

		/**
		 * Accés au volet ONG_STEPS / LIB_Step1.<br>
		 * Description : Libellé<br>
		 */
		public GWDLIB_Step1 mWD_LIB_Step1 ;


		/**
		 * Accés au volet ONG_STEPS / COMBO_SOURCES.<br>
		 * Description : Combo<br>
		 * Contenu initial :<br>
		 *  <code> Cryptsy</code>
		 *  <code> Poloniex</code>
		 *  <code> Mintpal</code>
		 *  <code> Btc-e</code>
		 *  <code> Bitstamp</code>
		 *  <code> Bittrex</code>
		 */
		public GWDCOMBO_SOURCES mWD_COMBO_SOURCES ;


		/**
		 * Accés au volet ONG_STEPS / COMBO_Market.<br>
		 * Description : Combo<br>
		 * Contenu initial :<br>
		 *  <code> BTC Market</code>
		 *  <code> LTC Market</code>
		 *  <code> USD Market</code>
		 *  <code> EUR Market</code>
		 */
		public GWDCOMBO_Market mWD_COMBO_Market ;


		/**
		 * Accés au volet ONG_STEPS / Volet1.<br>
		 * Description : Volet<br>
		 */
		public GWDONG_STEPS_Volet1 mWD_ONG_STEPS_Volet1 ;


		/**
		 * Accés au volet ONG_STEPS / LIB_Step2.<br>
		 * Description : Libellé<br>
		 */
		public GWDLIB_Step2 mWD_LIB_Step2 ;


		/**
		 * Accés au volet ONG_STEPS / ZR_MONNAIES.<br>
		 * Description : Zone répétée<br>
		 */
		public GWDZR_MONNAIES mWD_ZR_MONNAIES ;


		/**
		 * Accés au volet ONG_STEPS / LIB_Step6.<br>
		 * Description : Libellé<br>
		 */
		public GWDLIB_Step6 mWD_LIB_Step6 ;


		/**
		 * Accés au volet ONG_STEPS / SAI_Monnaie.<br>
		 * Description : Saisie<br>
		 */
		public GWDSAI_Monnaie mWD_SAI_Monnaie ;


		/**
		 * Accés au volet ONG_STEPS / Volet2.<br>
		 * Description : Volet<br>
		 */
		public GWDONG_STEPS_Volet2 mWD_ONG_STEPS_Volet2 ;


		/**
		 * Accés au volet ONG_STEPS / INT_ALLOW_ALERT.<br>
		 * Description : Interrupteur<br>
		 * Contenu initial :<br>
		 *  <code> 0</code>
		 *  <code> Je ne souhaite pas creer d'alerte, uniquement affichage.</code>
		 */
		public GWDINT_ALLOW_ALERT mWD_INT_ALLOW_ALERT ;


		/**
		 * Accés au volet ONG_STEPS / LIB_Step3.<br>
		 * Description : Libellé<br>
		 */
		public GWDLIB_Step3 mWD_LIB_Step3 ;


		/**
		 * Accés au volet ONG_STEPS / LIB_Step4.<br>
		 * Description : Libellé<br>
		 */
		public GWDLIB_Step4 mWD_LIB_Step4 ;


		/**
		 * Accés au volet ONG_STEPS / SEL_Achat_Vente.<br>
		 * Description : Sélecteur<br>
		 * Contenu initial :<br>
		 *  <code> 1</code>
		 *  <code> Je veux surveiller le prix d'achat.</code>
		 *  <code> Je veux surveiller le prix de vente.</code>
		 */
		public GWDSEL_Achat_Vente mWD_SEL_Achat_Vente ;


		/**
		 * Accés au volet ONG_STEPS / ONG_VALEUR_POURCENTAGE.<br>
		 * Description : Onglet<br>
		 */
		public GWDONG_VALEUR_POURCENTAGE mWD_ONG_VALEUR_POURCENTAGE ;


		/**
		 * Accés au volet ONG_STEPS / LIB_COIN_NAME_DATA.<br>
		 * Description : Libellé<br>
		 */
		public GWDLIB_COIN_NAME_DATA mWD_LIB_COIN_NAME_DATA ;


		/**
		 * Accés au volet ONG_STEPS / LIB_VALUE_BUY_DATA.<br>
		 * Description : Libellé<br>
		 */
		public GWDLIB_VALUE_BUY_DATA mWD_LIB_VALUE_BUY_DATA ;


		/**
		 * Accés au volet ONG_STEPS / Volet3.<br>
		 * Description : Volet<br>
		 */
		public GWDONG_STEPS_Volet3 mWD_ONG_STEPS_Volet3 ;


		/**
		 * Accés au volet ONG_STEPS / LIB_LOAD.<br>
		 * Description : Libellé<br>
		 */
		public GWDLIB_LOAD mWD_LIB_LOAD ;


		/**
		 * Accés au volet ONG_STEPS / BTN_Next3.<br>
		 * Description : Bouton<br>
		 */
		public GWDBTN_Next3 mWD_BTN_Next3 ;


		/**
		 * Accés au volet ONG_STEPS / Volet4.<br>
		 * Description : Volet<br>
		 */
		public GWDONG_STEPS_Volet4 mWD_ONG_STEPS_Volet4 ;

		/**
		 * Panes are added in step order, so they become panes 1 to 4. Each pane's initialiserObjet
		 * initialises its own child fields before the pane is added.
		 */
		@Override
		public void initialiserSousObjets( )
		{
			super.initialiserSousObjets( ) ;

			// Initialisation de 'Volet1'
			mWD_ONG_STEPS_Volet1.initialiserObjet( ) ;
			ajouterVolet( mWD_ONG_STEPS_Volet1 ) ;

			// Initialisation de 'Volet2'
			mWD_ONG_STEPS_Volet2.initialiserObjet( ) ;
			ajouterVolet( mWD_ONG_STEPS_Volet2 ) ;

			// Initialisation de 'Volet3'
			mWD_ONG_STEPS_Volet3.initialiserObjet( ) ;
			ajouterVolet( mWD_ONG_STEPS_Volet3 ) ;

			// Initialisation de 'Volet4'
			mWD_ONG_STEPS_Volet4.initialiserObjet( ) ;
			ajouterVolet( mWD_ONG_STEPS_Volet4 ) ;

		}
		/**
		 * Configures the tab, then calls initialiserSousObjets after activerEcoute, so the panes
		 * are built last, just before terminerInitialisation.
		 */
		@Override
		public void initialiserObjet( )
		{
			super.initialiserObjet( ) ;
			setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
			setQuid( 2551583261440256731L ) ;
			setChecksum( "1013174992" ) ;
			setNom( "ONG_STEPS" ) ;
			setType( 16 ) ;
			setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
			setMenuContextuel( null );
			setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
			setCouleurFond( -1 ) ;
			setNavigable( true ) ;
			setEtatInitial( 0 ) ;
			setPositionInitiale( 0, -1 ) ;
			setTailleInitiale( 360, 568 ) ;
			// Value 1 opens the wizard on its first pane, the source choice.
			setValeurInitiale( 1 ) ;
			setPlan( 0 ) ;
			setAncrage( 10 ) ;
			setTailleMin( 0, 0 ) ;
			setTailleMax( 2147483647, 2147483647 ) ;
			setVisibleInitial( true ) ;
			setAltitude( 1 ) ;
			setTauxAncrage( 1000, 1000, 1000, 1000 ) ;
			setNumTab( 62 ) ;
			setLettreAppel( '\uffff' ) ;
			setPersistant( false ) ;
			setScrollAuDoigt( true ) ;
			setParamTabs( 24, 1, 0 ) ;
			setStyleVoletActif( 33023, 16053492, creerPolice( "Roboto Condensed",-9.0,1) , 1, 0, 0 );
			setStyleVoletInactif( -251658240, 13158600, creerPolice( "Roboto",-8.0,1) , 1, 0, 0 );
			setImage( "C:\\WinDev Mobile 18\\Personnel\\Gabarits\\180 Morelia\\Morelia_TabSlide_Top.png?E2_Tabs_1NP" , true);
			setPresenceLibelle( false ) ;
			// Activation de l'écouteur associé à l'onglet.
			activerEcoute( ) ;
			// Initialisation des sous-objets (volets)
			initialiserSousObjets( ) ;

			terminerInitialisation( ) ;
		}

		@Override
		public void activerEcoute() {}

		/**
		 * Static prompt for step 1; it has no handlers.
		 */
		class GWDLIB_Step1 extends WDLibelle
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				setQuid( 2551585237148414118L ) ;
				setChecksum( "1036370751" ) ;
				setNom( "LIB_Step1" ) ;
				setType( 3 ) ;
				setTypeSaisie( 0 ) ;
				setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
				// The prompt is given in four languages, in the same order as the other
				// WDChaineMultilangue calls in this file.
				setLibelle( WDChaineMultilangue.getString( "Veuillez choisir la source selon laquelle vous souhaitez poursuivre.", "Please choose one source.", "Bitte wählen Sie Quelle.", "Пожалуйста, выберите источник." ) ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 2, 42 ) ;
				setTailleInitiale( 356, 52 ) ;
				setPlan( 0 ) ;
				setCadrageHorizontal( 1 ) ;
				setCadrageVertical( 0 ) ;
				setAncrage( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 1 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setEllipse( 0 ) ;
				setPresenceLibelle( true ) ;
				setStyleLibelle( -251658240, -1, creerPolice( "Roboto",-8.0,1) , 3 );
				setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
				// Activation de l'écouteur associé au champ.
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			@Override
			public void activerEcoute() {}
		}

		/**
		 * Source picker. Its 1-based selected index is the source number used to index every
		 * per-source table and to choose the messages.
		 */
		class GWDCOMBO_SOURCES extends WDCombo
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				// The label takes the top 22 px and the list the next 40 px, which fits the
				// field's height of 64.
				setRectLibelle( 0, 0, 356, 22 ) ;
				setRectCompPrincipal( 0, 22, 356, 40 ) ;
				setNom( "COMBO_SOURCES" ) ;
				setType( 10002 ) ;
				setLibelle( WDChaineMultilangue.getString( "Source", "Source", "Herkunft", "источник" ) ) ;
				setMenuContextuelSysteme( ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNavigable( true ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 2, 96 ) ;
				setTailleInitiale( 356, 64 ) ;
				setValeurInitiale( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setPlan( 0 ) ;
				setCadrageHorizontal( 0 ) ;
				setAncrage( 5 ) ;
				// Entry order fixes the source numbers 1 to 6 that fWD_verifieExistanceCoin and
				// fWD_finCreationAlerte test. Reordering these entries changes which source each
				// number means.
				setContenuInitial( WDChaineMultilangue.getString( "Cryptsy\r\nPoloniex\r\nMintpal\r\nBtc-e\r\nBitstamp\r\nBittrex", "Cryptsy\r\nPoloniex\r\nMintpal\r\nBtc-e\r\nBitstamp\r\nBittrex", "Cryptsy\r\nPoloniex\r\nMintpal\r\nBtc-e\r\nBitstamp\r\nBittrex", "Cryptsy\r\nPoloniex\r\nMintpal\r\nBtc-e\r\nBitstamp\r\nBittrex" ));
				// Sorting stays off, so the displayed order keeps matching the index.
				setTriee( false ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 134217727, 134217727 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 2 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setNumTab( 1 ) ;
				setLettreAppel( '\uffff' ) ;
				setRetourneValeurProgrammation( false ) ;
				setPersistant( false ) ;
				setPresenceLibelle( true ) ;
				setStyleLibelle( -251658240, creerPolice( "Roboto Condensed",-8.0,1) , 0 );
				setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
				setCadreInterne9Images( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Combo.png?E5_3NP_6_6_42_6" , new int[] {1,4,1,2,2,2,1,4,1}, new int[] {6,42,6,6}, 1, 5);
				setStyleElement( -201326592, 16777215, creerPolice( "Roboto",-8.0,1) , 48 );
				setStyleSelection(2960685, 3068414, creerPolice( "Roboto",-8.0,1) );
				// Activation de l'écouteur associé au champ.
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			/**
			 * On each new source the coin list is rebuilt. The market is left as it is, except for
			 * source 5, which is switched to market 3.
			 */
			@Override
			public void selectionLigne( )
			{
				super.selectionLigne( ) ;
				GWDFFEN_ASSISTANT.this.fWD_init_ZR( ) ;

				// getMoiMeme stands for the combo whose handler is running, so this compares its
				// selected index with 5.
				if (WDContexte.getMoiMeme().opEgal(
						5)) {
					// Market 3 maps to "USD" in fWD_verifieExistanceCoin, so the next check uses
					// that market.
					GWDONG_STEPS.this.mWD_COMBO_Market.setValeur(3);
				}

			}
			@Override
			public void activerEcoute()
			{
				// The selection listener pairs with selectionLigne above.
				activerEcouteurSelection( ) ;
			}
		}

		/**
		 * Market picker with no handler; its index is read only when a coin is checked.
		 */
		class GWDCOMBO_Market extends WDCombo
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				setRectLibelle( 0, 0, 356, 22 ) ;
				setRectCompPrincipal( 0, 22, 356, 41 ) ;
				setNom( "COMBO_Market" ) ;
				setType( 10002 ) ;
				setLibelle( WDChaineMultilangue.getString( "Marché", "Market", "Markt", "рынок" ) ) ;
				setMenuContextuelSysteme( ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNavigable( true ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 2, 162 ) ;
				setTailleInitiale( 356, 65 ) ;
				setValeurInitiale( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setPlan( 0 ) ;
				setCadrageHorizontal( 0 ) ;
				setAncrage( 5 ) ;
				// Entry order 1 BTC, 2 LTC, 3 USD, 4 EUR must match the mapping in
				// fWD_verifieExistanceCoin.
				setContenuInitial( WDChaineMultilangue.getString( "BTC Market\r\nLTC Market\r\nUSD Market\r\nEUR Market", "BTC Market\r\nLTC Market\r\nUSD Market\r\nEUR Market", "BTC Market\r\nLTC Market\r\nUSD Market\r\nEUR Market", "BTC Market\r\nLTC Market\r\nUSD Market\r\nEUR Market" ));
				setTriee( false ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 3 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setNumTab( 2 ) ;
				setLettreAppel( '\uffff' ) ;
				setRetourneValeurProgrammation( false ) ;
				setPersistant( false ) ;
				setPresenceLibelle( true ) ;
				setStyleLibelle( -251658240, creerPolice( "Roboto Condensed",-8.0,1) , 0 );
				setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
				setCadreInterne9Images( "C:\\WinDev Mobile 18\\Personnel\\Gabarits\\180 Morelia\\Morelia_Combo.png?E5_3NP_6_6_42_6" , new int[] {1,4,1,2,2,2,1,4,1}, new int[] {6,42,6,6}, 1, 5);
				setStyleElement( 65536, 16777215, creerPolice( "Roboto",-8.0,1) , 48 );
				setStyleSelection(2960685, 3068414, creerPolice( "Roboto",-8.0,1) );
				// Activation de l'écouteur associé au champ.
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			@Override
			public void activerEcoute() {}
		}

		/**
		 * Source pane: holds the step 1 prompt and both pickers.
		 */
		class GWDONG_STEPS_Volet1 extends WDVoletOnglet
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
				 // Each child is initialised before it is attached with ajouterFils, the order
				 // used in each pane of this file.
				 mWD_LIB_Step1.initialiserObjet( ) ;
				 ajouterFils( "LIB_Step1", mWD_LIB_Step1 ) ;
				 mWD_COMBO_SOURCES.initialiserObjet( ) ;
				 ajouterFils( "COMBO_SOURCES", mWD_COMBO_SOURCES ) ;
				 mWD_COMBO_Market.initialiserObjet( ) ;
				 ajouterFils( "COMBO_Market", mWD_COMBO_Market ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				// setOnglet links the pane to the enclosing tab through getWDOngletThis.
				setOnglet( GWDONG_STEPS.this.getWDOngletThis( ) );
				setLibelle( WDChaineMultilangue.getString( "Source","Source","Herkunft","источник" ) ) ;
				setEtatInitial( 0 ) ;
				setVisibleInitial( true ) ;
				setImage( WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Base.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Base.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Base.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Base.png?E5") );
				initialiserSousObjets( ) ;

				terminerInitialisation( ) ;
			}

		}

		/**
		 * Static prompt for the coin list on the Currency pane.
		 */
		class GWDLIB_Step2 extends WDLibelle
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				setQuid( 2551586568624040947L ) ;
				setChecksum( "1072136130" ) ;
				setNom( "LIB_Step2" ) ;
				setType( 3 ) ;
				setTypeSaisie( 0 ) ;
				setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
				setLibelle( WDChaineMultilangue.getString( "Vous pouvez choisir parmi la liste suivante. ", "You can choose from the following list.", "Sie können aus der folgenden Liste zu wählen.", "Вы можете выбрать из следующего списка." ) ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 3, 27 ) ;
				setTailleInitiale( 355, 34 ) ;
				setPlan( 0 ) ;
				setCadrageHorizontal( 1 ) ;
				setCadrageVertical( 0 ) ;
				setAncrage( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 1 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setEllipse( 0 ) ;
				setPresenceLibelle( true ) ;
				setStyleLibelle( -251658240, -1, creerPolice( "Roboto",-8.0,1) , 3 );
				setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
				// Activation de l'écouteur associé au champ.
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			@Override
			public void activerEcoute() {}
		}

		/**
		 * Coin list. Each row has an image and a name, bound through two attributes. Picking a row
		 * copies that coin's abbreviation into SAI_Monnaie and checks it.
		 */
		class GWDZR_MONNAIES extends WDZoneRepetee
		{

			/**
			 * Accés attribut de zone répétée ATT_Illustration associé à IMG_Illustration.<br>
			 * 
			 * <ul>
			 * 		<li>IMG_Illustration : Image</li>
			 * </ul>
			 */
			public GWDATT_Illustration mWD_ATT_Illustration ;


			/**
			 * Accés attribut de zone répétée ATT_COIN_NAME associé à LIB_COIN_NAME.<br>
			 * 
			 * <ul>
			 * 		<li>LIB_COIN_NAME : Libellé</li>
			 * </ul>
			 */
			public GWDATT_COIN_NAME mWD_ATT_COIN_NAME ;


			/**
			 * Accés au champ 'LIB_COIN_NAME' de la zone répétée ZR_MONNAIES.<br>
			 * Description : Libellé<br>
			 */
			public GWDLIB_COIN_NAME mWD_LIB_COIN_NAME ;


			/**
			 * Accés au champ 'IMG_Illustration' de la zone répétée ZR_MONNAIES.<br>
			 * Description : Image<br>
			 */
			public GWDIMG_Illustration mWD_IMG_Illustration ;
			class GWDATT_Illustration extends WDAttributZR
			{
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setNom( "ATT_Illustration" );
					// Binds the attribute to the image field's value, so the first value of each
					// added row sets the image.
					setChampAssocie( GWDZR_MONNAIES.this.mWD_IMG_Illustration );
					setProprieteAssocie( EWDPropriete.PROP_VALEUR );
					// Activation de l'écouteur associé à la zone répétée.
					GWDZR_MONNAIES.this.activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

			}

			class GWDATT_COIN_NAME extends WDAttributZR
			{
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setNom( "ATT_COIN_NAME" );
					// Binds to the label's caption. This is the name that the sort and the row
					// lookup use.
					setChampAssocie( GWDZR_MONNAIES.this.mWD_LIB_COIN_NAME );
					setProprieteAssocie( EWDPropriete.PROP_LIBELLE );
					// Activation de l'écouteur associé à la zone répétée.
					GWDZR_MONNAIES.this.activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

			}

			/**
			 * Row label that shows the coin name. Its caption "COIN_NAME" is replaced per row
			 * through ATT_COIN_NAME.
			 */
			class GWDLIB_COIN_NAME extends WDLibelle
			{
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
					setQuid( 2551589553697458071L ) ;
					setChecksum( "1143283229" ) ;
					setNom( "LIB_COIN_NAME" ) ;
					setType( 3 ) ;
					setTypeSaisie( 0 ) ;
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
					setLibelle( WDChaineMultilangue.getString( "COIN_NAME", "COIN_NAME", "COIN_NAME", "COIN_NAME" ) ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setEtatInitial( 0 ) ;
					setPositionInitiale( 53, 2 ) ;
					setTailleInitiale( 293, 40 ) ;
					setPlan( 0 ) ;
					setCadrageHorizontal( 0 ) ;
					setCadrageVertical( 1 ) ;
					setAncrage( 5 ) ;
					setTailleMin( 0, 0 ) ;
					setTailleMax( 2147483647, 2147483647 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 1 ) ;
					setTauxAncrage( 1000, 1000, 500, 500 ) ;
					setEllipse( 0 ) ;
					setPresenceLibelle( true ) ;
					setStyleLibelle( -201326592, -1, creerPolice( "Roboto Condensed",-8.0,1) , 3 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					// Activation de l'écouteur associé au champ.
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

			/**
			 * Row image, filled per row through ATT_Illustration with the hyphenated .png name.
			 */
			class GWDIMG_Illustration extends WDChampImage
			{
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
					setQuid( 2555006080785112710L ) ;
					setChecksum( "2006851908" ) ;
					setNom( "IMG_Illustration" ) ;
					setType( 30001 ) ;
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setMenuContextuelSysteme( ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNavigable( false ) ;
					setEtatInitial( 0 ) ;
					setPositionInitiale( 2, 2 ) ;
					setTailleInitiale( 37, 40 ) ;
					setValeurInitiale( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setPlan( 0 ) ;
					setAncrage( 0 ) ;
					setTailleMin( 0, 0 ) ;
					setTailleMax( 2147483647, 2147483647 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 2 ) ;
					setTauxAncrage( 1000, 1000, 1000, 1000 ) ;
					setTransparence( 1 ) ;
					setParamImage( 2, 0, true, 100 ) ;
					setZoneClicage( true ) ;
					setPCodeMultitouch( false ) ;
					setChargementEnTacheDeFond( false ) ;
					setOrientationExif( false ) ;
					setSymetrie( 0 ) ;
					setPresenceLibelle( false ) ;
					setStyleLibelle( 6250335, creerPolice( "Tahoma",-8.0,0) , 0 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					// Activation de l'écouteur associé au champ.
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

			/**
			 * Attributes and row fields are constructed here, before initialiserObjet initialises
			 * and attaches them through initialiserSousObjets.
			 */
			public GWDZR_MONNAIES( )
			{
				super( ) ;
				mWD_ATT_Illustration = new GWDATT_Illustration( ) ;
				mWD_ATT_COIN_NAME = new GWDATT_COIN_NAME( ) ;
				mWD_LIB_COIN_NAME = new GWDLIB_COIN_NAME( ) ;
				mWD_IMG_Illustration = new GWDIMG_Illustration( ) ;
			}
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
				 // Attributes are added image first, then name, the same order as the two values
				 // each row gets in fWD_init_ZR.
				 mWD_ATT_Illustration.initialiserObjet( ) ;
				 ajouterAttributZR( mWD_ATT_Illustration ) ;
				 mWD_ATT_COIN_NAME.initialiserObjet( ) ;
				 ajouterAttributZR( mWD_ATT_COIN_NAME ) ;
				 mWD_LIB_COIN_NAME.initialiserObjet( ) ;
				 ajouterChamp( "LIB_COIN_NAME", mWD_LIB_COIN_NAME ) ;
				 mWD_IMG_Illustration.initialiserObjet( ) ;
				 ajouterChamp( "IMG_Illustration", mWD_IMG_Illustration ) ;

				 // creerAttributAuto is called after the explicit attributes and fields are in
				 // place.
				 creerAttributAuto( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				// The list area starts 2 px inside the field and is 353 × 44 px.
				setRectCompPrincipal( 2, 2, 353, 44 ) ;
				setQuid( 2551586749019393801L ) ;
				setChecksum( "1078874906" ) ;
				setNom( "ZR_MONNAIES" ) ;
				setType( 30 ) ;
				setLibelle( WDChaineMultilangue.getString( "Zone répétée","","","" ) ) ;
				setMenuContextuelSysteme( ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNavigable( true ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 3, 68 ) ;
				setTailleInitiale( 355, 299 ) ;
				setValeurInitiale( "" ) ;
				setPlan( 0 ) ;
				setAncrage( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 2 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setNumTab( 1 ) ;
				setModeAscenseur( 1, 1 ) ;
				setModeSelection( 99 ) ;
				setSaisieEnCascade( false ) ;
				setLettreAppel( '\uffff' ) ;
				setEnregistrementSortieLigne( true ) ;
				setPersistant( false ) ;
				setParamAffichage( 0, 1, 351, 44 ) ;
				setBtnEnrouleDeroule( true ) ;
				setScrollRapide( false, null ) ;
				setDeplacementParDnd( 0 ) ;
				setSwipe( 0 ) ;
				setPresenceLibelle( false ) ;
				setStyleLibelle( 6250335, creerPolice( "Tahoma",-8.0,0) , 0 );
				setCadreExterieur( 27, -1, 13158600, 4737096, 4, 4 );
				setCadreCelluleSelection9Images( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Select.png?E5_3NP_4_4_4_4" , new int[] {1,4,1,2,2,2,1,4,1}, new int[] {4,4,4,4}, 1, 5);
				setStyleSeparateurVerticaux( true, 13158600 );
				setStyleSeparateurHorizontaux( 1, -201326592 );
				setCouleurCellule(16053492,16053492,2960685,3068414);
				setDessinerLigneVide( false ) ;
				// Activation de l'écouteur associé à la zone répétée.
				activerEcoute( ) ;
				// Initialisation des attributs de zones répétée
				initialiserSousObjets( ) ;

				terminerInitialisation( ) ;
			}

			/**
			 * Turns the picked row into an abbreviation. The row's ATT_COIN_NAME is searched in
			 * gtabTableMonnaieTrouvee, and the index found is used to read
			 * gtabTableMonnaieAbrevTrouvee, so the two arrays must stay parallel.
			 */
			@Override
			public void selectionLigne( )
			{
				super.selectionLigne( ) ;

				// Local result of the search; it holds -1 when the name is not found.
				WDObjet vWD_gnIndiceMonnaieSelectionnee = new WDEntier() ;

				// Recherche du nom de la monnaie sélectionnée dans la liste des monnaies trouvées
				vWD_gnIndiceMonnaieSelectionnee
						.setValeur(WDAPITableau
								.tableauCherche(
										GWDPCryptoCBot.vWD_gtabTableMonnaieTrouvee,
										2,
										new WDObjet[] {
												get(
														WDContexte
																.getMoiMeme())
														.get("ATT_COIN_NAME") })

						);

				// -1 means the name was not found. In that case SAI_Monnaie and the window globals
				// are left unchanged.
				if (vWD_gnIndiceMonnaieSelectionnee
						.opDiff(-1)) {

					// Writes SAI_Monnaie by code and then calls the check directly, as the field's
					// exit handler would.
					GWDONG_STEPS.this.mWD_SAI_Monnaie
							.setValeur(GWDPCryptoCBot.vWD_gtabTableMonnaieAbrevTrouvee
											.get(vWD_gnIndiceMonnaieSelectionnee));

					GWDFFEN_ASSISTANT.this.fWD_verifieExistanceCoin();

				}

			}
			@Override
			public void activerEcoute()
			{
				// The selection listener pairs with selectionLigne above.
				activerEcouteurSelection( ) ;
			}
		}

		/**
		 * Static hint that a coin abbreviation can be typed instead of picked.
		 */
		class GWDLIB_Step6 extends WDLibelle
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				setQuid( 2551654417646844128L ) ;
				setChecksum( "-1798387100" ) ;
				setNom( "LIB_Step6" ) ;
				setType( 3 ) ;
				setTypeSaisie( 0 ) ;
				setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
				setLibelle( WDChaineMultilangue.getString( "Sinon vous pouvez taper l'abrévation de la monnaie.", "Alternatively you can type the abbreviation of the currency.", "Alternativ können Sie das Kürzel der Währung eingeben.", "В качестве альтернативы вы можете ввести сокращенное название валюты." ) ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 3, 369 ) ;
				setTailleInitiale( 355, 50 ) ;
				setPlan( 0 ) ;
				setCadrageHorizontal( 0 ) ;
				setCadrageVertical( 0 ) ;
				setAncrage( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 3 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setEllipse( 0 ) ;
				setPresenceLibelle( true ) ;
				setStyleLibelle( -251658240, -1, creerPolice( "Roboto",-8.0,1) , 3 );
				setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
				// Activation de l'écouteur associé au champ.
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			@Override
			public void activerEcoute() {}
		}

		/**
		 * Typed coin abbreviation. Leaving the field runs the same check as picking a list row.
		 */
		class GWDSAI_Monnaie extends WDChampSaisieSimple
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				// The label takes 76 px and the input starts at x 76 with 280 px, for 356 px in
				// total, the field's width.
				setRectLibelle( 0, 2, 76, 40 ) ;
				setRectCompPrincipal( 76, 2, 280, 40 ) ;
				setQuid( 2551654666771781809L ) ;
				setChecksum( "-1781552985" ) ;
				setNom( "SAI_Monnaie" ) ;
				setType( 20001 ) ;
				setLibelle( WDChaineMultilangue.getString( "Monnaie", "Currency", "Warung", "\u0432\u0430\u043b\u044e\u0442a" ) ) ;
				setMenuContextuelSysteme( ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setTaille( 0 ) ;
				setNavigable( true ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 2, 421 ) ;
				setTailleInitiale( 356, 44 ) ;
				setValeurInitiale( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setPlan( 0 ) ;
				setCadrageHorizontal( 0 ) ;
				setMotDePasse( false ) ;
				setAncrage( 5 ) ;
				setTypeSaisie( 0 ) ;
				setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "3", "3", "3", "3" ) ) );
				setTailleMin( 0, 0 ) ;
				setTailleMax( 134217727, 134217727 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 4 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setEllipse( 0 ) ;
				setIndication( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNumTab( 2 ) ;
				setModeAscenseur( 2, 2 ) ;
				setEffacementAutomatique( true ) ;
				setFinSaisieAutomatique( false ) ;
				setLettreAppel( '\uffff' ) ;
				setSelectionEnAffichage( false ) ;
				setPersistant( false ) ;
				setClavierEnSaisie( true ) ;
				setMasqueAffichage( new WDChaineU( WDChaineMultilangue.getString( "", "", "", "" ) ) );
				setParamBtnActionClavier( 0, WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setPresenceLibelle( true ) ;
				setStyleLibelle( -251658240, creerPolice( "Roboto Condensed",-8.0,1) , -2 );
				setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
				setCadreInterne9Images( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Edt.png?E5_3NP_8_8_8_8" , new int[] {1,4,1,2,2,2,1,4,1}, new int[] {8,8,8,8}, 1, 5);
				setStyleSaisie( 65536, 16777215, creerPolice( "Tahoma",-11.0,0) );
				// Activation de l'écouteur associé au champ.
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			/**
			 * Each exit runs the full check, including the duplicate scan and, for a source not
			 * loaded yet, its download.
			 */
			@Override
			public void sortieChamp( )
			{
				super.sortieChamp( ) ;
				GWDFFEN_ASSISTANT.this.fWD_verifieExistanceCoin( ) ;
			}
			@Override
			public void activerEcoute()
			{
				// The focus listener pairs with sortieChamp above.
				activerEcouteurFocus( ) ;
			}
		}

		/**
		 * Status label on the End pane. It opens with the finish prompt, and fWD_finCreationAlerte
		 * replaces that text with a refusal reason or the new-alert message.
		 */
		class GWDLIB_LOAD extends WDLibelle
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				setQuid( 2551601219230922327L ) ;
				setChecksum( "1545574265" ) ;
				setNom( "LIB_LOAD" ) ;
				setType( 3 ) ;
				setTypeSaisie( 0 ) ;
				setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
				setLibelle( WDChaineMultilangue.getString( "Pour terminer, appuyez sur le bouton ci-dessous.", "Finally, press the button below.", "Schließlich drücken Sie den Button unten.", "Наконец, нажмите кнопку ниже." ) ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 2, 27 ) ;
				setTailleInitiale( 356, 426 ) ;
				setPlan( 0 ) ;
				setCadrageHorizontal( 1 ) ;
				setCadrageVertical( 1 ) ;
				setAncrage( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 1 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setEllipse( 0 ) ;
				setPresenceLibelle( true ) ;
				setStyleLibelle( -251658240, -1, creerPolice( "Roboto Condensed",-13.0,1) , 3 );
				setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
				// Activation de l'écouteur associé au champ.
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			@Override
			public void activerEcoute() {}
		}

		/**
		 * Currency pane: list prompt, coin list, typing hint and free-text coin field.
		 */
		class GWDONG_STEPS_Volet2 extends WDVoletOnglet
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
				 mWD_LIB_Step2.initialiserObjet( ) ;
				 ajouterFils( "LIB_Step2", mWD_LIB_Step2 ) ;
				 mWD_ZR_MONNAIES.initialiserObjet( ) ;
				 ajouterFils( "ZR_MONNAIES", mWD_ZR_MONNAIES ) ;
				 mWD_LIB_Step6.initialiserObjet( ) ;
				 ajouterFils( "LIB_Step6", mWD_LIB_Step6 ) ;
				 mWD_SAI_Monnaie.initialiserObjet( ) ;
				 ajouterFils( "SAI_Monnaie", mWD_SAI_Monnaie ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setOnglet( GWDONG_STEPS.this.getWDOngletThis( ) );
				setLibelle( WDChaineMultilangue.getString( "Monnaie","Currency","Warung","\u0432\u0430\u043b\u044e\u0442a" ) ) ;
				setEtatInitial( 0 ) ;
				setVisibleInitial( true ) ;
				setImage( WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Monnaie.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Monnaie.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Monnaie.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Monnaie.png?E5") );
				initialiserSousObjets( ) ;

				terminerInitialisation( ) ;
			}

		}

		/**
		 * Display-only switch on the Alert pane. Its handler turns both threshold switches and the
		 * four value fields on or off together.
		 */
		class GWDINT_ALLOW_ALERT extends WDInterrupteur
		{

			/**
			 * Accés à l'option INT_ALLOW_ALERT_Option_0 de l'interrupteur INT_ALLOW_ALERT.<br>
			 */
			public GWDINT_ALLOW_ALERT_Option_0 mWD_INT_ALLOW_ALERT_Option_0 ;
			class GWDINT_ALLOW_ALERT_Option_0 extends WDCaseACocher
			{
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setLibelle( WDChaineMultilangue.getString( "Je ne souhaite pas creer d'alerte, uniquement affichage.", "I do not want to create an alert, display only.", "Ich will nicht, um einen Alarm zu erstellen, nur anzuzeigen.", "Я не хочу, чтобы создать оповещение, отображать только." ) ) ;
					setHauteurOption( 0 ) ;
					setStyleLibelleOption( -251658240, FabriquePolice.creerPolice( "Roboto Condensed",-7.0,1) );
					terminerInitialisation( ) ;
				}

			}

			public GWDINT_ALLOW_ALERT( )
			{
				super( ) ;
				// The single option is constructed with the switch and added in
				// initialiserSousObjets.
				mWD_INT_ALLOW_ALERT_Option_0 = new GWDINT_ALLOW_ALERT_Option_0( ) ;
			}
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
				 // positionnerOptions is called after the option is added, so it lays out the full
				 // set.
				 ajouterOption( mWD_INT_ALLOW_ALERT_Option_0 ) ;

				 positionnerOptions( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				setRectCompPrincipal( 0, 0, 356, 34 ) ;
				setQuid( 2551593823027933939L ) ;
				setChecksum( "1276268779" ) ;
				setNom( "INT_ALLOW_ALERT" ) ;
				setType( 5 ) ;
				setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setMenuContextuelSysteme( ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNavigable( true ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 2, 93 ) ;
				setTailleInitiale( 356, 34 ) ;
				// Starts unchecked, so alerts are enabled by default.
				setValeurInitiale( "0" ) ;
				setPlan( 0 ) ;
				setAncrage( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 1 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setNumTab( 1 ) ;
				setNombreColonne( 1 ) ;
				setLettreAppel( '\uffff' ) ;
				setColonneProportionnelle( true ) ;
				setPersistant( false ) ;
				setLibelleMultiligne( false ) ;
				setHauteurOptionAuto( true ) ;
				setPresenceLibelle( false ) ;
				setStyleLibelle( -251658240, creerPolice( "Roboto Condensed",-8.0,1) , 2 );
				setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
				setImageCoche( WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio"), 6 );
				// Activation de l'écouteur associé au champ.
				activerEcoute( ) ;
				// Initialisation des options de l'interrupteur
				initialiserSousObjets( ) ;

				terminerInitialisation( ) ;
			}

			/**
			 * Checked sets both threshold switches to false and the four value fields to state 1.
			 * Unchecked sets both switches to true and the fields back to state 0.
			 * fWD_finCreationAlerte reads the switch values, so display-only ends up stored as -1
			 * thresholds.
			 */
			@Override
			public void modification( )
			{
				super.modification( ) ;
				// Affichage seul : alertes désactivées et saisies en état 1 ;
				// sinon alertes activées et saisies en état 0

				if (WDContexte.getMoiMeme().opEgal(
						true)) {
					GWDONG_STEPS.this.mWD_ONG_VALEUR_POURCENTAGE.mWD_INT_ALLOW_ABOVE.setValeur(false);
					GWDONG_STEPS.this.mWD_ONG_VALEUR_POURCENTAGE.mWD_INT_ALLOW_UNDER.setValeur(false);
					GWDONG_STEPS.this.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteSup.setEtat(1);
					GWDONG_STEPS.this.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteInf.setEtat(1);
					GWDONG_STEPS.this.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AbovePourcentage.setEtat(1);
					GWDONG_STEPS.this.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_UnderPourcentage.setEtat(1);
				} else {
					GWDONG_STEPS.this.mWD_ONG_VALEUR_POURCENTAGE.mWD_INT_ALLOW_ABOVE.setValeur(true);
					GWDONG_STEPS.this.mWD_ONG_VALEUR_POURCENTAGE.mWD_INT_ALLOW_UNDER.setValeur(true);
					GWDONG_STEPS.this.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteSup.setEtat(0);
					GWDONG_STEPS.this.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteInf.setEtat(0);
					GWDONG_STEPS.this.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AbovePourcentage.setEtat(0);
					GWDONG_STEPS.this.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_UnderPourcentage.setEtat(0);
				}

			}
			@Override
			public void activerEcoute()
			{
				// The modification listener pairs with modification above.
				activerEcouteurModification( ) ;
			}
		}

		/**
		 * Static prompt for configuring the watch.
		 */
		class GWDLIB_Step3 extends WDLibelle
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				setQuid( 2551594059258202259L ) ;
				setChecksum( "1283334962" ) ;
				setNom( "LIB_Step3" ) ;
				setType( 3 ) ;
				setTypeSaisie( 0 ) ;
				setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
				setLibelle( WDChaineMultilangue.getString( "Veuillez paramétrer la façon dont vous voulez surveiller la monnaie.", "Please set how you want to monitor the currency.", "Bitte setzen Sie, wie Sie die Währung überwachen möchten.", "Пожалуйста, установите, как вы хотите следить за валюту." ) ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 2, 39 ) ;
				setTailleInitiale( 356, 52 ) ;
				setPlan( 0 ) ;
				setCadrageHorizontal( 1 ) ;
				setCadrageVertical( 0 ) ;
				setAncrage( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 2 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setEllipse( 0 ) ;
				setPresenceLibelle( true ) ;
				setStyleLibelle( -251658240, -1, creerPolice( "Roboto",-8.0,1) , 3 );
				setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
				// Activation de l'écouteur associé au champ.
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			@Override
			public void activerEcoute() {}
		}

		class GWDLIB_Step4 extends WDLibelle
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				setQuid( 2551599526920746361L ) ;
				setChecksum( "1452512529" ) ;
				setNom( "LIB_Step4" ) ;
				setType( 3 ) ;
				setTypeSaisie( 0 ) ;
				setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
				// The example in this hint is what the sortieChamp handlers of SAI_AlerteSup and
				// SAI_AlerteInf apply: 115 × 10^-8 = 0.00000115, and only when the stored buy
				// price lies between 0 and 1.
				setLibelle( WDChaineMultilangue.getString( "Vous pouvez saisir 115 au lieu de 0.00000115.", "You can enter 115 instead of 0.00000115.", "Sie können 115 statt 0,00000115 geben.", "Вы можете ввести 115 вместо 0,00000115." ) ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 2, 204 ) ;
				setTailleInitiale( 356, 29 ) ;
				setPlan( 0 ) ;
				setCadrageHorizontal( 0 ) ;
				setCadrageVertical( 2 ) ;
				setAncrage( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 3 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setEllipse( 0 ) ;
				setPresenceLibelle( true ) ;
				setStyleLibelle( -251658240, -1, creerPolice( "Roboto",-8.0,1) , 3 );
				setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
				// Activation de l'écouteur associé au champ.
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			@Override
			public void activerEcoute() {}
		}

		/**
		 * Chooses which stored price the percentage fields use; its value is also saved as the
		 * alert's watch type.
		 */
		class GWDSEL_Achat_Vente extends WDSelecteur
		{

			/**
			 * Accés à l'option SEL_Achat_Vente_Option_0 du sélecteur SEL_Achat_Vente.<br>
			 */
			public GWDSEL_Achat_Vente_Option_0 mWD_SEL_Achat_Vente_Option_0 ;

			/**
			 * Accés à l'option SEL_Achat_Vente_Option_1 du sélecteur SEL_Achat_Vente.<br>
			 */
			public GWDSEL_Achat_Vente_Option_1 mWD_SEL_Achat_Vente_Option_1 ;
			class GWDSEL_Achat_Vente_Option_0 extends WDBoutonRadio
			{
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setLibelle( WDChaineMultilangue.getString( "Je veux surveiller le prix d'achat.", "I want to monitor the purchase price.", "Ich möchte den Kaufpreis zu überwachen.", "Я хочу контролировать закупочную цену." ) ) ;
					setHauteurOption( 0 ) ;
					setValeurRenvoyee( new WDChaineU( "" ));
					setStyleLibelleOption( -251658240, FabriquePolice.creerPolice( "Roboto",-8.0,1) );
					terminerInitialisation( ) ;
				}

			}
			class GWDSEL_Achat_Vente_Option_1 extends WDBoutonRadio
			{
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setLibelle( WDChaineMultilangue.getString( "Je veux surveiller le prix de vente.", "I want to monitor the sale price.", "Ich möchte den Kaufpreis zu überwachen.", "Я хочу контролировать отпускную цену." ) ) ;
					setHauteurOption( 0 ) ;
					setValeurRenvoyee( new WDChaineU( "" ));
					setStyleLibelleOption( -251658240, FabriquePolice.creerPolice( "Roboto",-8.0,1) );
					terminerInitialisation( ) ;
				}

			}

			public GWDSEL_Achat_Vente( )
			{
				super( ) ;
				// Both options are constructed here; their order in initialiserSousObjets fixes
				// their values.
				mWD_SEL_Achat_Vente_Option_0 = new GWDSEL_Achat_Vente_Option_0( ) ;
				mWD_SEL_Achat_Vente_Option_1 = new GWDSEL_Achat_Vente_Option_1( ) ;
			}
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
				 // Option order gives the values 1 (buy price) and 2 (sell price) tested in the
				 // percentage handlers.
				 ajouterOption( mWD_SEL_Achat_Vente_Option_0 ) ;
				 ajouterOption( mWD_SEL_Achat_Vente_Option_1 ) ;

				 positionnerOptions( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				setRectCompPrincipal( 0, 0, 356, 79 ) ;
				setQuid( 2552169979404811954L ) ;
				setChecksum( "675424885" ) ;
				setNom( "SEL_Achat_Vente" ) ;
				setType( 6 ) ;
				setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setMenuContextuelSysteme( ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNavigable( true ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 2, 438 ) ;
				setTailleInitiale( 356, 79 ) ;
				// Initial value 1 selects the buy-price option.
				setValeurInitiale( "1" ) ;
				setPlan( 0 ) ;
				setAncrage( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 4 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setNumTab( 6 ) ;
				setNombreColonne( 1 ) ;
				setLettreAppel( '\uffff' ) ;
				setColonneProportionnelle( true ) ;
				setPersistant( false ) ;
				setLibelleMultiligne( false ) ;
				setHauteurOptionAuto( true ) ;
				setValeurRenvoyeeParProgrammation( false ) ;
				setPresenceLibelle( false ) ;
				setStyleLibelle( 6250335, creerPolice( "Roboto",-8.0,1) , 2 );
				setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
				setImageCoche( WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Radio.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Radio.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Radio.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Radio.png?E12_A6_Radio"), 6 );
				// Activation de l'écouteur associé au champ.
				activerEcoute( ) ;
				// Initialisation des options du sélecteur
				initialiserSousObjets( ) ;

				terminerInitialisation( ) ;
			}

			@Override
			public void activerEcoute() {}
		}

		/**
		 * Inner tab with two panes: direct threshold values with their on/off switches, and
		 * percentages that compute those values from the watched price.
		 */
		class GWDONG_VALEUR_POURCENTAGE extends WDOnglet
		{

			/**
			 * Accés au volet ONG_VALEUR_POURCENTAGE / SAI_AlerteSup.<br>
			 * Description : Saisie<br>
			 */
			public GWDSAI_AlerteSup mWD_SAI_AlerteSup ;


			/**
			 * Accés au volet ONG_VALEUR_POURCENTAGE / SAI_AlerteInf.<br>
			 * Description : Saisie<br>
			 */
			public GWDSAI_AlerteInf mWD_SAI_AlerteInf ;


			/**
			 * Accés au volet ONG_VALEUR_POURCENTAGE / INT_ALLOW_ABOVE.<br>
			 * Description : Interrupteur<br>
			 * Contenu initial :<br>
			 *  <code> 0</code>
			 *  <code> Alerte si en dessus</code>
			 */
			public GWDINT_ALLOW_ABOVE mWD_INT_ALLOW_ABOVE ;


			/**
			 * Accés au volet ONG_VALEUR_POURCENTAGE / INT_ALLOW_UNDER.<br>
			 * Description : Interrupteur<br>
			 * Contenu initial :<br>
			 *  <code> 0</code>
			 *  <code> Alerte si en dessous</code>
			 */
			public GWDINT_ALLOW_UNDER mWD_INT_ALLOW_UNDER ;


			/**
			 * Accés au volet ONG_VALEUR_POURCENTAGE / Volet1.<br>
			 * Description : Volet<br>
			 */
			public GWDONG_VALEUR_POURCENTAGE_Volet1 mWD_ONG_VALEUR_POURCENTAGE_Volet1 ;


			/**
			 * Accés au volet ONG_VALEUR_POURCENTAGE / SAI_AbovePourcentage.<br>
			 * Description : Saisie<br>
			 */
			public GWDSAI_AbovePourcentage mWD_SAI_AbovePourcentage ;


			/**
			 * Accés au volet ONG_VALEUR_POURCENTAGE / SAI_UnderPourcentage.<br>
			 * Description : Saisie<br>
			 */
			public GWDSAI_UnderPourcentage mWD_SAI_UnderPourcentage ;


			/**
			 * Accés au volet ONG_VALEUR_POURCENTAGE / Volet2.<br>
			 * Description : Volet<br>
			 */
			public GWDONG_VALEUR_POURCENTAGE_Volet2 mWD_ONG_VALEUR_POURCENTAGE_Volet2 ;
			/**
			 * Upper threshold value. fWD_finCreationAlerte stores it as given, or -1 when its
			 * switch is off.
			 */
			class GWDSAI_AlerteSup extends WDChampSaisieSimple
			{
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
					setRectCompPrincipal( 0, 2, 350, 41 ) ;
					setQuid( 2551595322041927071L ) ;
					setChecksum( "1346721049" ) ;
					setNom( "SAI_AlerteSup" ) ;
					setType( 20004 ) ;
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setMenuContextuelSysteme( ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setTaille( 0 ) ;
					setNavigable( true ) ;
					setEtatInitial( 0 ) ;
					setPositionInitiale( 8, 313 ) ;
					setTailleInitiale( 350, 45 ) ;
					setValeurInitiale( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setPlan( 0 ) ;
					setCadrageHorizontal( 2 ) ;
					setMotDePasse( false ) ;
					setAncrage( 0 ) ;
					setTypeSaisie( 1 ) ;
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "+99999999,99999999", "+99999999,99999999", "+99999999,99999999", "+99999999,99999999" ) ) );
					setTailleMin( 0, 0 ) ;
					setTailleMax( 2147483647, 2147483647 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 1 ) ;
					setTauxAncrage( 1000, 1000, 1000, 1000 ) ;
					setEllipse( 0 ) ;
					setIndication( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNumTab( 2 ) ;
					setModeAscenseur( 2, 2 ) ;
					setEffacementAutomatique( true ) ;
					setFinSaisieAutomatique( false ) ;
					setLettreAppel( '\uffff' ) ;
					setSelectionEnAffichage( false ) ;
					setPersistant( false ) ;
					setClavierEnSaisie( true ) ;
					setMasqueAffichage( new WDChaineU( WDChaineMultilangue.getString( "+99999999,99999999", "+99999999,99999999", "+99999999,99999999", "+99999999,99999999" ) ) );
					setParamBtnActionClavier( 0, WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setPresenceLibelle( false ) ;
					setStyleLibelle( 6250335, creerPolice( "Tahoma",-8.0,0) , 4 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					setCadreInterne9Images( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Edt.png?E5_3NP_8_8_8_8" , new int[] {1,4,1,2,2,2,1,4,1}, new int[] {8,8,8,8}, 1, 5);
					setStyleSaisie( 65536, 16777215, creerPolice( "Tahoma",-8.0,0) );
					// Activation de l'écouteur associé au champ.
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void sortieChamp( )
				{
					super.sortieChamp( ) ;
					// Prix d'achat inférieur à 1 : une saisie entière est ramenée en unités de 10^-8
					WDObjet vWD_grValeurPrixAchatStocke = GWDFFEN_ASSISTANT.this.vWD_grValeurPrixAchatStocke ;
					// A checked price above 0 and below 1 marks a coin quoted in small fractions
					// (before any coin is checked the price is 0 and the entry stays as typed).
					// Any whole entry of 1 or more is then read as a count of 10^-8
					// units, so 115 becomes 0.00000115, as the Step 4 label tells the user. The
					// test reads only the stored buy price, even when the sell price is being
					// watched.
					if (vWD_grValeurPrixAchatStocke.opSup(0)
							&& vWD_grValeurPrixAchatStocke.opInf(1)
							&& WDContexte.getMoiMeme().opSupEgal(1)) {
						// The field is overwritten in place, so a second exit finds 0.00000115,
						// which is below 1, and leaves it alone.
						WDContexte
								.getMoiMeme()
								.setValeur(
										WDContexte.getMoiMeme().opMult(
												WDAPIMath.puissance(10.0, -8.0)));
					}

				}
				@Override
				public void activerEcoute()
				{
					// The focus listener pairs with sortieChamp above.
					activerEcouteurFocus( ) ;
				}
			}

			/**
			 * Switch for the upper alert. When it is off, its two inputs are put in state 4.
			 */
			class GWDINT_ALLOW_ABOVE extends WDInterrupteur
			{

				/**
				 * Accés à l'option INT_ALLOW_ABOVE_Option_0 de l'interrupteur INT_ALLOW_ABOVE.<br>
				 */
				public GWDINT_ALLOW_ABOVE_Option_0 mWD_INT_ALLOW_ABOVE_Option_0 ;
				class GWDINT_ALLOW_ABOVE_Option_0 extends WDCaseACocher
				{
					@Override
					public void initialiserSousObjets( )
					{
						 super.initialiserSousObjets( ) ;
					}
					@Override
					public void initialiserObjet( )
					{
						super.initialiserObjet( ) ;
						setLibelle( WDChaineMultilangue.getString( "Alerte si en dessus", "Alert if above", "Alarm wenn über", "предупреждение если выше чем" ) ) ;
						setHauteurOption( 0 ) ;
						setStyleLibelleOption( -251658240, FabriquePolice.creerPolice( "Roboto Condensed",-8.0,1) );
						terminerInitialisation( ) ;
					}

				}

				public GWDINT_ALLOW_ABOVE( )
				{
					super( ) ;
					// The single checkbox option is created here and added in
					// initialiserSousObjets.
					mWD_INT_ALLOW_ABOVE_Option_0 = new GWDINT_ALLOW_ABOVE_Option_0( ) ;
				}
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
					 ajouterOption( mWD_INT_ALLOW_ABOVE_Option_0 ) ;

					 positionnerOptions( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
					setRectCompPrincipal( 0, 0, 249, 23 ) ;
					setQuid( 2551595412242225204L ) ;
					setChecksum( "1352660894" ) ;
					setNom( "INT_ALLOW_ABOVE" ) ;
					setType( 5 ) ;
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setMenuContextuelSysteme( ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNavigable( true ) ;
					setEtatInitial( 0 ) ;
					setPositionInitiale( 8, 288 ) ;
					setTailleInitiale( 249, 23 ) ;
					// The initial "0" is overridden by init below.
					setValeurInitiale( "0" ) ;
					setPlan( 0 ) ;
					setAncrage( 0 ) ;
					setTailleMin( 0, 0 ) ;
					setTailleMax( 134217727, 134217727 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 3 ) ;
					setTauxAncrage( 1000, 1000, 1000, 1000 ) ;
					setNumTab( 4 ) ;
					setNombreColonne( 1 ) ;
					setLettreAppel( '\uffff' ) ;
					setColonneProportionnelle( true ) ;
					setPersistant( false ) ;
					setLibelleMultiligne( false ) ;
					setHauteurOptionAuto( true ) ;
					setPresenceLibelle( false ) ;
					setStyleLibelle( 6250335, creerPolice( "Tahoma",-8.0,0) , 2 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					setImageCoche( WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio"), 6 );
					// Activation de l'écouteur associé au champ.
					activerEcoute( ) ;
					// Initialisation des options de l'interrupteur
					initialiserSousObjets( ) ;

					terminerInitialisation( ) ;
				}

				/**
				 * Sets the switch on at start, so the upper alert starts enabled.
				 */
				@Override
				public void init( )
				{
					super.init( ) ;
					// Interrupteur = Vrai
					WDContexte.getMoiMeme()
							.setValeur(true);
				}
				@Override
				public void modification( )
				{
					super.modification( ) ;
					// Active ou grise les saisies de l'alerte au-dessus

					WDObjet moiMeme = WDContexte.getMoiMeme() ;
					// On true both upper inputs go to state 0; on false they go to state 4. The
					// switch holds only these two values, so one branch always runs.
					if (moiMeme.opEgal(
							true)) {
						GWDONG_VALEUR_POURCENTAGE.this.mWD_SAI_AlerteSup.setEtat(0);
						GWDONG_VALEUR_POURCENTAGE.this.mWD_SAI_AbovePourcentage.setEtat(0);
					} else {

						if (moiMeme
								.opEgal(false)) {
							GWDONG_VALEUR_POURCENTAGE.this.mWD_SAI_AlerteSup.setEtat(4);
							GWDONG_VALEUR_POURCENTAGE.this.mWD_SAI_AbovePourcentage.setEtat(4);
						}

					}

				}
				@Override
				public void activerEcoute()
				{
					activerEcouteurModification( ) ;
				}
			}

			/**
			 * Values pane: both threshold fields and both switches.
			 */
			class GWDONG_VALEUR_POURCENTAGE_Volet1 extends WDVoletOnglet
			{
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
					 mWD_SAI_AlerteSup.initialiserObjet( ) ;
					 ajouterFils( "SAI_AlerteSup", mWD_SAI_AlerteSup ) ;
					 mWD_SAI_AlerteInf.initialiserObjet( ) ;
					 ajouterFils( "SAI_AlerteInf", mWD_SAI_AlerteInf ) ;
					 mWD_INT_ALLOW_ABOVE.initialiserObjet( ) ;
					 ajouterFils( "INT_ALLOW_ABOVE", mWD_INT_ALLOW_ABOVE ) ;
					 mWD_INT_ALLOW_UNDER.initialiserObjet( ) ;
					 ajouterFils( "INT_ALLOW_UNDER", mWD_INT_ALLOW_UNDER ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setOnglet( GWDONG_VALEUR_POURCENTAGE.this.getWDOngletThis( ) );
					setLibelle( WDChaineMultilangue.getString( "Valeurs","Values","Werte","стоимость" ) ) ;
					setEtatInitial( 0 ) ;
					setVisibleInitial( true ) ;
					setImage( WDChaineMultilangue.getString("","","","") );
					initialiserSousObjets( ) ;

					terminerInitialisation( ) ;
				}

			}

			/**
			 * Percentages pane. Its fields write into the threshold fields on the Values pane and
			 * are not saved themselves.
			 */
			class GWDONG_VALEUR_POURCENTAGE_Volet2 extends WDVoletOnglet
			{
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
					 mWD_SAI_AbovePourcentage.initialiserObjet( ) ;
					 ajouterFils( "SAI_AbovePourcentage", mWD_SAI_AbovePourcentage ) ;
					 mWD_SAI_UnderPourcentage.initialiserObjet( ) ;
					 ajouterFils( "SAI_UnderPourcentage", mWD_SAI_UnderPourcentage ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setOnglet( GWDONG_VALEUR_POURCENTAGE.this.getWDOngletThis( ) );
					setLibelle( WDChaineMultilangue.getString( "Pourcentages","Percentages","Die Prozentsätze","Проценты" ) ) ;
					setEtatInitial( 0 ) ;
					setVisibleInitial( true ) ;
					setImage( WDChaineMultilangue.getString("","","","") );
					initialiserSousObjets( ) ;

					terminerInitialisation( ) ;
				}

			}

			/**
			 * Upper percentage. Each change recomputes SAI_AlerteSup from the price chosen in
			 * SEL_Achat_Vente.
			 */
			class GWDSAI_AbovePourcentage extends WDChampSaisieSimple
			{
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
					// The label takes 224 px and the input 130 px from x 224, for 354 px in total,
					// the field's width.
					setRectLibelle( 0, 2, 224, 40 ) ;
					setRectCompPrincipal( 224, 2, 130, 40 ) ;
					setQuid( 2553162345192660548L ) ;
					setChecksum( "1384906481" ) ;
					setNom( "SAI_AbovePourcentage" ) ;
					setType( 20004 ) ;
					setLibelle( WDChaineMultilangue.getString( "Alerte si en dessus", "Alert if above", "Alarm wenn über", "предупреждение если выше чем" ) ) ;
					setMenuContextuelSysteme( ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setTaille( 0 ) ;
					setNavigable( true ) ;
					setEtatInitial( 0 ) ;
					setPositionInitiale( 4, 298 ) ;
					setTailleInitiale( 354, 44 ) ;
					setValeurInitiale( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setPlan( 0 ) ;
					setCadrageHorizontal( 2 ) ;
					setMotDePasse( false ) ;
					setAncrage( 5 ) ;
					setTypeSaisie( 1 ) ;
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "999,9 %", "999,9 %", "999,9 %", "999,9 %" ) ) );
					setTailleMin( 0, 0 ) ;
					setTailleMax( 134217727, 134217727 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 1 ) ;
					setTauxAncrage( 1000, 1000, 500, 500 ) ;
					setEllipse( 0 ) ;
					setIndication( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNumTab( 1 ) ;
					setModeAscenseur( 2, 2 ) ;
					setEffacementAutomatique( true ) ;
					setFinSaisieAutomatique( false ) ;
					setLettreAppel( '\uffff' ) ;
					setSelectionEnAffichage( false ) ;
					setPersistant( false ) ;
					setClavierEnSaisie( true ) ;
					setMasqueAffichage( new WDChaineU( WDChaineMultilangue.getString( "999,9 %", "999,9 %", "999,9 %", "999,9 %" ) ) );
					setParamBtnActionClavier( 0, WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setPresenceLibelle( true ) ;
					setStyleLibelle( -251658240, creerPolice( "Roboto",-7.0,1) , -2 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					setCadreInterne9Images( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Edt.png?E5_3NP_8_8_8_8" , new int[] {1,4,1,2,2,2,1,4,1}, new int[] {8,8,8,8}, 1, 5);
					setStyleSaisie( 65536, 16777215, creerPolice( "Tahoma",-11.0,0) );
					// Activation de l'écouteur associé au champ.
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void modification( )
				{
					super.modification( ) ;
					// Alerte au-dessus = prix surveillé + prix surveillé * pourcentage saisi

					WDObjet mWD_SEL_Achat_Vente = GWDONG_STEPS.this.mWD_SEL_Achat_Vente ;
					// Selector value 1 uses the buy price and value 2 the sell price. Any other
					// value leaves the alert field unchanged. If the field holds 10 (%) and the
					// price is 0.00000200, the result is 0.00000200 + 0.00000020 = 0.00000220.
					if (mWD_SEL_Achat_Vente.opEgal(1)) {
						// The percentage typed, divided by 100, is the multiplier.
						GWDONG_VALEUR_POURCENTAGE.this.mWD_SAI_AlerteSup.setValeur(GWDFFEN_ASSISTANT.this.vWD_grValeurPrixAchatStocke
								.opPlus(
										GWDFFEN_ASSISTANT.this.vWD_grValeurPrixAchatStocke
												.opMult(
														WDContexte.getMoiMeme().opDiv(100))));

					} else {

						// Sell-price case: a sell price of 0.00000300 with 10 % gives 0.00000300 +
						// 0.00000030 = 0.00000330.
						if (mWD_SEL_Achat_Vente.opEgal(2)) {

							GWDONG_VALEUR_POURCENTAGE.this.mWD_SAI_AlerteSup.setValeur(GWDFFEN_ASSISTANT.this.vWD_grValeurPrixVenteStocke
									.opPlus(
											GWDFFEN_ASSISTANT.this.vWD_grValeurPrixVenteStocke
													.opMult(
															WDContexte.getMoiMeme().opDiv(100))));

						}

					}

				}
				@Override
				public void activerEcoute()
				{
					// The modification listener makes the threshold follow every change of the
					// percentage.
					activerEcouteurModification( ) ;
				}
			}

			/**
			 * Lower threshold value, typed by hand or filled by SAI_UnderPourcentage.
			 */
			class GWDSAI_AlerteInf extends WDChampSaisieSimple
			{
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
					setRectCompPrincipal( 0, 2, 350, 42 ) ;
					setQuid( 2551595322042058143L ) ;
					setChecksum( "1346852121" ) ;
					setNom( "SAI_AlerteInf" ) ;
					setType( 20004 ) ;
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setMenuContextuelSysteme( ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setTaille( 0 ) ;
					setNavigable( true ) ;
					setEtatInitial( 0 ) ;
					setPositionInitiale( 8, 385 ) ;
					setTailleInitiale( 350, 46 ) ;
					setValeurInitiale( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setPlan( 0 ) ;
					setCadrageHorizontal( 2 ) ;
					setMotDePasse( false ) ;
					setAncrage( 0 ) ;
					setTypeSaisie( 1 ) ;
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "+99999999,99999999", "+99999999,99999999", "+99999999,99999999", "+99999999,99999999" ) ) );
					setTailleMin( 0, 0 ) ;
					setTailleMax( 2147483647, 2147483647 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 2 ) ;
					setTauxAncrage( 1000, 1000, 1000, 1000 ) ;
					setEllipse( 0 ) ;
					setIndication( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNumTab( 3 ) ;
					setModeAscenseur( 2, 2 ) ;
					setEffacementAutomatique( true ) ;
					setFinSaisieAutomatique( false ) ;
					setLettreAppel( '\uffff' ) ;
					setSelectionEnAffichage( false ) ;
					setPersistant( false ) ;
					setClavierEnSaisie( true ) ;
					setMasqueAffichage( new WDChaineU( WDChaineMultilangue.getString( "+99999999,99999999", "+99999999,99999999", "+99999999,99999999", "+99999999,99999999" ) ) );
					setParamBtnActionClavier( 0, WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setPresenceLibelle( false ) ;
					setStyleLibelle( 6250335, creerPolice( "Tahoma",-8.0,0) , 4 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					setCadreInterne9Images( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Edt.png?E5_3NP_8_8_8_8" , new int[] {1,4,1,2,2,2,1,4,1}, new int[] {8,8,8,8}, 1, 5);
					setStyleSaisie( 65536, 16777215, creerPolice( "Tahoma",-8.0,0) );
					// Activation de l'écouteur associé au champ.
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void sortieChamp( )
				{
					super.sortieChamp( ) ;
					// Prix d'achat inférieur à 1 : une saisie entière est ramenée en unités de 10^-8
					WDObjet vWD_grValeurPrixAchatStocke = GWDFFEN_ASSISTANT.this.vWD_grValeurPrixAchatStocke ;
					// Same rule as the above-alert field: with a stored buy price above 0 and below 1, an
					// entry of 1 or more is taken as units of 10^-8, so 250 becomes 0.0000025.
					if (vWD_grValeurPrixAchatStocke.opSup(0)
							&& vWD_grValeurPrixAchatStocke.opInf(1)
							&& WDContexte.getMoiMeme().opSupEgal(1)) {
						// As in the upper field, the write replaces the typed value, so leaving
						// the field again does not rescale an already converted amount.
						WDContexte
								.getMoiMeme()
								.setValeur(
										WDContexte.getMoiMeme().opMult(
												WDAPIMath.puissance(10.0, -8.0)));
					}

				}
				@Override
				public void activerEcoute()
				{
					// The focus listener pairs with sortieChamp above.
					activerEcouteurFocus( ) ;
				}
			}

			/**
			 * Switch for the lower alert; it mirrors INT_ALLOW_ABOVE for the two lower inputs.
			 */
			class GWDINT_ALLOW_UNDER extends WDInterrupteur
			{

				/**
				 * Accés à l'option INT_ALLOW_UNDER_Option_0 de l'interrupteur INT_ALLOW_UNDER.<br>
				 */
				public GWDINT_ALLOW_UNDER_Option_0 mWD_INT_ALLOW_UNDER_Option_0 ;
				class GWDINT_ALLOW_UNDER_Option_0 extends WDCaseACocher
				{
					@Override
					public void initialiserSousObjets( )
					{
						 super.initialiserSousObjets( ) ;
					}
					@Override
					public void initialiserObjet( )
					{
						super.initialiserObjet( ) ;
						setLibelle( WDChaineMultilangue.getString( "Alerte si en dessous", "Alert if under", "Alarm wenn unter", "предупреждение если ниже чем" ) ) ;
						setHauteurOption( 0 ) ;
						setStyleLibelleOption( -251658240, FabriquePolice.creerPolice( "Roboto Condensed",-8.0,1) );
						terminerInitialisation( ) ;
					}

				}

				public GWDINT_ALLOW_UNDER( )
				{
					super( ) ;
					mWD_INT_ALLOW_UNDER_Option_0 = new GWDINT_ALLOW_UNDER_Option_0( ) ;
				}
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
					 ajouterOption( mWD_INT_ALLOW_UNDER_Option_0 ) ;

					 positionnerOptions( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
					setRectCompPrincipal( 0, 0, 249, 23 ) ;
					setQuid( 2551596266952974138L ) ;
					setChecksum( "1364918123" ) ;
					setNom( "INT_ALLOW_UNDER" ) ;
					setType( 5 ) ;
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setMenuContextuelSysteme( ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNavigable( true ) ;
					setEtatInitial( 0 ) ;
					setPositionInitiale( 8, 360 ) ;
					setTailleInitiale( 249, 23 ) ;
					setValeurInitiale( "0" ) ;
					setPlan( 0 ) ;
					setAncrage( 0 ) ;
					setTailleMin( 0, 0 ) ;
					setTailleMax( 134217727, 134217727 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 4 ) ;
					setTauxAncrage( 1000, 1000, 1000, 1000 ) ;
					setNumTab( 5 ) ;
					setNombreColonne( 1 ) ;
					setLettreAppel( '\uffff' ) ;
					setColonneProportionnelle( true ) ;
					setPersistant( false ) ;
					setLibelleMultiligne( false ) ;
					setHauteurOptionAuto( true ) ;
					setPresenceLibelle( false ) ;
					setStyleLibelle( 6250335, creerPolice( "Tahoma",-8.0,0) , 2 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					setImageCoche( WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio"), 6 );
					// Activation de l'écouteur associé au champ.
					activerEcoute( ) ;
					// Initialisation des options de l'interrupteur
					initialiserSousObjets( ) ;

					terminerInitialisation( ) ;
				}

				/**
				 * Sets the switch on at start, overriding the initial "0", so the lower alert
				 * starts enabled.
				 */
				@Override
				public void init( )
				{
					super.init( ) ;
					// Interrupteur = Vrai
					WDContexte.getMoiMeme()
							.setValeur(true);
				}
				@Override
				public void modification( )
				{
					super.modification( ) ;
					// Active ou grise les saisies de l'alerte en dessous

					WDObjet moiMeme = WDContexte.getMoiMeme() ;
					// On true both lower inputs go to state 0; on false they go to state 4.
					if (moiMeme.opEgal(
							true)) {
						GWDONG_VALEUR_POURCENTAGE.this.mWD_SAI_AlerteInf.setEtat(0);
						GWDONG_VALEUR_POURCENTAGE.this.mWD_SAI_UnderPourcentage.setEtat(0);
					} else {

						if (moiMeme
								.opEgal(false)) {
							GWDONG_VALEUR_POURCENTAGE.this.mWD_SAI_AlerteInf.setEtat(4);
							GWDONG_VALEUR_POURCENTAGE.this.mWD_SAI_UnderPourcentage.setEtat(4);
						}

					}

				}
				@Override
				public void activerEcoute()
				{
					activerEcouteurModification( ) ;
				}
			}

			/**
			 * Lower percentage. Each change recomputes SAI_AlerteInf from the price chosen in
			 * SEL_Achat_Vente.
			 */
			class GWDSAI_UnderPourcentage extends WDChampSaisieSimple
			{
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
					setRectLibelle( 0, 2, 224, 40 ) ;
					setRectCompPrincipal( 224, 2, 130, 40 ) ;
					setQuid( 2553162830537970988L ) ;
					setChecksum( "1398912586" ) ;
					setNom( "SAI_UnderPourcentage" ) ;
					setType( 20004 ) ;
					setLibelle( WDChaineMultilangue.getString( "Alerte si en dessous", "Alert if under", "Alarm wenn unter", "предупреждение если ниже чем" ) ) ;
					setMenuContextuelSysteme( ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setTaille( 0 ) ;
					setNavigable( true ) ;
					setEtatInitial( 0 ) ;
					setPositionInitiale( 4, 365 ) ;
					setTailleInitiale( 354, 44 ) ;
					setValeurInitiale( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setPlan( 0 ) ;
					setCadrageHorizontal( 2 ) ;
					setMotDePasse( false ) ;
					setAncrage( 5 ) ;
					setTypeSaisie( 1 ) ;
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "999,9 %", "999,9 %", "999,9 %", "999,9 %" ) ) );
					setTailleMin( 0, 0 ) ;
					setTailleMax( 134217727, 134217727 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 2 ) ;
					setTauxAncrage( 1000, 1000, 500, 500 ) ;
					setEllipse( 0 ) ;
					setIndication( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNumTab( 2 ) ;
					setModeAscenseur( 2, 2 ) ;
					setEffacementAutomatique( true ) ;
					setFinSaisieAutomatique( false ) ;
					setLettreAppel( '\uffff' ) ;
					setSelectionEnAffichage( false ) ;
					setPersistant( false ) ;
					setClavierEnSaisie( true ) ;
					setMasqueAffichage( new WDChaineU( WDChaineMultilangue.getString( "999,9 %", "999,9 %", "999,9 %", "999,9 %" ) ) );
					setParamBtnActionClavier( 0, WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setPresenceLibelle( true ) ;
					setStyleLibelle( -251658240, creerPolice( "Roboto",-7.0,1) , -2 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					setCadreInterne9Images( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Edt.png?E5_3NP_8_8_8_8" , new int[] {1,4,1,2,2,2,1,4,1}, new int[] {8,8,8,8}, 1, 5);
					setStyleSaisie( 65536, 16777215, creerPolice( "Tahoma",-11.0,0) );
					// Activation de l'écouteur associé au champ.
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void modification( )
				{
					super.modification( ) ;
					// Alerte en dessous : pourcentage positif retranché du prix surveillé, sinon ajouté

					WDObjet mWD_SEL_Achat_Vente = GWDONG_STEPS.this.mWD_SEL_Achat_Vente ;
					if (mWD_SEL_Achat_Vente.opEgal(1)) {
						// A positive percentage is subtracted and zero or a negative one is added.
						// Either way, the threshold ends up at or below the price. If the field
						// holds 10 (%) and the price is 0.00000200, the result is 0.00000180. A
						// value of -10 gives the same result.
						if (WDContexte.getMoiMeme().opSup(0)) {
							GWDONG_VALEUR_POURCENTAGE.this.mWD_SAI_AlerteInf.setValeur(GWDFFEN_ASSISTANT.this.vWD_grValeurPrixAchatStocke
									.opMoins(
											GWDFFEN_ASSISTANT.this.vWD_grValeurPrixAchatStocke
													.opMult(
															WDContexte.getMoiMeme().opDiv(100))));
						} else {
							GWDONG_VALEUR_POURCENTAGE.this.mWD_SAI_AlerteInf.setValeur(GWDFFEN_ASSISTANT.this.vWD_grValeurPrixAchatStocke
									.opPlus(
											GWDFFEN_ASSISTANT.this.vWD_grValeurPrixAchatStocke
													.opMult(
															WDContexte.getMoiMeme().opDiv(100))));
						}

					} else {

						// Sell-price case with the same sign rule: a sell price of 0.00000300 with
						// 20 % gives 0.00000300 - 0.00000060 = 0.00000240. A selector value other
						// than 1 or 2 leaves the field unchanged.
						if (mWD_SEL_Achat_Vente.opEgal(2)) {

							if (WDContexte.getMoiMeme().opSup(0)) {
								GWDONG_VALEUR_POURCENTAGE.this.mWD_SAI_AlerteInf.setValeur(GWDFFEN_ASSISTANT.this.vWD_grValeurPrixVenteStocke
										.opMoins(
												GWDFFEN_ASSISTANT.this.vWD_grValeurPrixVenteStocke
														.opMult(
																WDContexte.getMoiMeme().opDiv(100))));
							} else {
								GWDONG_VALEUR_POURCENTAGE.this.mWD_SAI_AlerteInf.setValeur(GWDFFEN_ASSISTANT.this.vWD_grValeurPrixVenteStocke
										.opPlus(
												GWDFFEN_ASSISTANT.this.vWD_grValeurPrixVenteStocke
														.opMult(
																WDContexte.getMoiMeme().opDiv(100))));
							}

						}

					}

				}
				@Override
				public void activerEcoute()
				{
					// The modification listener pairs with modification above.
					activerEcouteurModification( ) ;
				}
			}

			/**
			 * All eight members are built here, before initialiserObjet runs
			 * initialiserSousObjets, which initialises the two panes and, through them, the six
			 * fields.
			 */
			public GWDONG_VALEUR_POURCENTAGE( )
			{
				super( ) ;
				mWD_SAI_AlerteSup = new GWDSAI_AlerteSup( ) ;
				mWD_SAI_AlerteInf = new GWDSAI_AlerteInf( ) ;
				mWD_INT_ALLOW_ABOVE = new GWDINT_ALLOW_ABOVE( ) ;
				mWD_INT_ALLOW_UNDER = new GWDINT_ALLOW_UNDER( ) ;
				mWD_ONG_VALEUR_POURCENTAGE_Volet1 = new GWDONG_VALEUR_POURCENTAGE_Volet1( ) ;
				mWD_SAI_AbovePourcentage = new GWDSAI_AbovePourcentage( ) ;
				mWD_SAI_UnderPourcentage = new GWDSAI_UnderPourcentage( ) ;
				mWD_ONG_VALEUR_POURCENTAGE_Volet2 = new GWDONG_VALEUR_POURCENTAGE_Volet2( ) ;
			}
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
				 // Values pane first, then Percentages, so they become panes 1 and 2.
				 mWD_ONG_VALEUR_POURCENTAGE_Volet1.initialiserObjet( ) ;
				 ajouterVolet( mWD_ONG_VALEUR_POURCENTAGE_Volet1 ) ;
				 mWD_ONG_VALEUR_POURCENTAGE_Volet2.initialiserObjet( ) ;
				 ajouterVolet( mWD_ONG_VALEUR_POURCENTAGE_Volet2 ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				setQuid( 2553159785304261649L ) ;
				setChecksum( "1296975325" ) ;
				setNom( "ONG_VALEUR_POURCENTAGE" ) ;
				setType( 16 ) ;
				setLibelle( WDChaineMultilangue.getString( "Onglet", "Tab", "Tab", "Tab" ) ) ;
				setMenuContextuelSysteme( ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setCouleurFond( -1 ) ;
				setNavigable( true ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 2, 235 ) ;
				setTailleInitiale( 358, 201 ) ;
				// Opens on pane 1, the direct values.
				setValeurInitiale( 1 ) ;
				setPlan( 0 ) ;
				setAncrage( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 5 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setNumTab( 64 ) ;
				setLettreAppel( '\uffff' ) ;
				setPersistant( true ) ;
				setScrollAuDoigt( true ) ;
				setParamTabs( 46, 0, 0 ) ;
				setStyleVoletActif( 2894637, 16053492, creerPolice( "Roboto Condensed",-8.0,1) , 1, 0, 0 );
				setStyleVoletInactif( 6250335, 13158600, creerPolice( "Roboto",-8.0,1) , 1, 0, 0 );
				setImage( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Tab_Top.png?E2_Tabs_1NP" , true);
				setPresenceLibelle( false ) ;
				// Activation de l'écouteur associé à l'onglet.
				activerEcoute( ) ;
				// Initialisation des sous-objets (volets)
				initialiserSousObjets( ) ;

				terminerInitialisation( ) ;
			}

			@Override
			public void activerEcoute() {}
		}

		/**
		 * Empty until a coin passes the check, then shows the coin and market as COIN/MARKET.
		 */
		class GWDLIB_COIN_NAME_DATA extends WDLibelle
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				setQuid( 2553167387834287884L ) ;
				setChecksum( "1734883482" ) ;
				setNom( "LIB_COIN_NAME_DATA" ) ;
				setType( 3 ) ;
				setTypeSaisie( 0 ) ;
				setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
				setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 2, 129 ) ;
				setTailleInitiale( 356, 33 ) ;
				setPlan( 0 ) ;
				setCadrageHorizontal( 1 ) ;
				setCadrageVertical( 0 ) ;
				setAncrage( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 134217727, 134217727 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 6 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setEllipse( 0 ) ;
				setPresenceLibelle( true ) ;
				setStyleLibelle( -201326592, -1, creerPolice( "Roboto",-12.0,1) , 3 );
				setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
				// Activation de l'écouteur associé au champ.
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			@Override
			public void activerEcoute() {}
		}

		/**
		 * Empty until a coin passes the check, then shows the alert message built from the coin,
		 * the current price, the market and the source name.
		 */
		class GWDLIB_VALUE_BUY_DATA extends WDLibelle
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				setQuid( 2553167426491230709L ) ;
				setChecksum( "1737120652" ) ;
				setNom( "LIB_VALUE_BUY_DATA" ) ;
				setType( 3 ) ;
				setTypeSaisie( 0 ) ;
				setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
				setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 2, 164 ) ;
				setTailleInitiale( 356, 38 ) ;
				setPlan( 0 ) ;
				setCadrageHorizontal( 1 ) ;
				setCadrageVertical( 0 ) ;
				setAncrage( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 134217727, 134217727 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 7 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setEllipse( 0 ) ;
				setPresenceLibelle( true ) ;
				setStyleLibelle( -251658240, -1, creerPolice( "Roboto Condensed",-8.0,1) , 3 );
				setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
				// Activation de l'écouteur associé au champ.
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			@Override
			public void activerEcoute() {}
		}

		/**
		 * Alert pane: display-only switch, prompts, price selector, threshold tab and the two
		 * summary labels.
		 */
		class GWDONG_STEPS_Volet3 extends WDVoletOnglet
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
				 mWD_INT_ALLOW_ALERT.initialiserObjet( ) ;
				 ajouterFils( "INT_ALLOW_ALERT", mWD_INT_ALLOW_ALERT ) ;
				 mWD_LIB_Step3.initialiserObjet( ) ;
				 ajouterFils( "LIB_Step3", mWD_LIB_Step3 ) ;
				 mWD_LIB_Step4.initialiserObjet( ) ;
				 ajouterFils( "LIB_Step4", mWD_LIB_Step4 ) ;
				 mWD_SEL_Achat_Vente.initialiserObjet( ) ;
				 ajouterFils( "SEL_Achat_Vente", mWD_SEL_Achat_Vente ) ;
				 mWD_ONG_VALEUR_POURCENTAGE.initialiserObjet( ) ;
				 ajouterFils( "ONG_VALEUR_POURCENTAGE", mWD_ONG_VALEUR_POURCENTAGE ) ;
				 mWD_LIB_COIN_NAME_DATA.initialiserObjet( ) ;
				 ajouterFils( "LIB_COIN_NAME_DATA", mWD_LIB_COIN_NAME_DATA ) ;
				 mWD_LIB_VALUE_BUY_DATA.initialiserObjet( ) ;
				 ajouterFils( "LIB_VALUE_BUY_DATA", mWD_LIB_VALUE_BUY_DATA ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setOnglet( GWDONG_STEPS.this.getWDOngletThis( ) );
				setLibelle( WDChaineMultilangue.getString( "Alerte","Alert","Alarm","тревога" ) ) ;
				setEtatInitial( 0 ) ;
				setVisibleInitial( true ) ;
				setImage( WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Réveil.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Réveil.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Réveil.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Réveil.png?E5") );
				initialiserSousObjets( ) ;

				terminerInitialisation( ) ;
			}

		}

		/**
		 * End pane with the status label and the Finish button.
		 */
		class GWDONG_STEPS_Volet4 extends WDVoletOnglet
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
				 mWD_LIB_LOAD.initialiserObjet( ) ;
				 ajouterFils( "LIB_LOAD", mWD_LIB_LOAD ) ;
				 mWD_BTN_Next3.initialiserObjet( ) ;
				 ajouterFils( "BTN_Next3", mWD_BTN_Next3 ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setOnglet( GWDONG_STEPS.this.getWDOngletThis( ) );
				setLibelle( WDChaineMultilangue.getString( "Fin","End","Ende","исход" ) ) ;
				setEtatInitial( 0 ) ;
				setVisibleInitial( true ) ;
				setImage( WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Sauvegarde.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Sauvegarde.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Sauvegarde.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Sauvegarde.png?E5") );
				initialiserSousObjets( ) ;

				terminerInitialisation( ) ;
			}

		}

		/**
		 * Finish button, the only caller of fWD_finCreationAlerte in this window.
		 */
		class GWDBTN_Next3 extends WDBouton
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_ASSISTANT.this.getWDFenetreThis( ) );
				setQuid( 2551890003835571855L ) ;
				setChecksum( "1139243039" ) ;
				setNom( "BTN_Next3" ) ;
				setType( 4 ) ;
				setLibelle( WDChaineMultilangue.getString( "Terminer", "Finish", "Oberfläche", "отделка" ) ) ;
				setMenuContextuelSysteme( ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNavigable( true ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 65, 455 ) ;
				setTailleInitiale( 231, 37 ) ;
				setPlan( 0 ) ;
				setAncrage( 5 ) ;
				setImageEtat( 5 ) ;
				setImageFondEtat( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 2 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setNumTab( 1 ) ;
				setLettreAppel( '\uffff' ) ;
				setTypeBouton( 0 ) ;
				setTypeActionPredefinie( 0 ) ;
				setBoutonOnOff( false ) ;
				setLibelleVAlign( 1 ) ;
				setLibelleHAlign( 5 ) ;
				setPresenceLibelle( true ) ;
				setImage( WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Pict_Add_16_5.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Pict_Add_16_5.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Pict_Add_16_5.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Pict_Add_16_5.png?E5") ,0,2);
				setStyleLibelleRepos( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleLibelleSurvol( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleLibelleEnfonce( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleCadreRepos( 2, 3068414, 427474, 1362, 4, 4 );
				setStyleCadreSurvol( 2, 15255216, 427474, 1362, 4, 4 );
				setStyleCadreEnfonce( 2, 3068414, 427474, 1362, 4, 4 );
				setImageFond9Images( new int[] {1,4,1,2,2,2,1,4,1}, 10, 10, 8, 8 );
				setImageFond( WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10"), 4, 0, 1, 6);
				// Activation de l'écouteur associé au bouton.
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			@Override
			public void clicSurBoutonGauche( )
			{
				super.clicSurBoutonGauche( ) ;
				// "Finish" runs the full save. Any failed check leaves its reason in LIB_LOAD or a
				// message box, and the window stays open.
				GWDFFEN_ASSISTANT.this.fWD_finCreationAlerte( ) ;
			}
			@Override
			public void activerEcoute()
			{
				// The click listener pairs with clicSurBoutonGauche above.
				activerEcouteurClic( ) ;
			}
		}

		/**
		 * Builds each field once, in the order the members are declared. Configuration waits for
		 * initialiserObjet, so every field exists before any pane refers to it.
		 */
		public GWDONG_STEPS( )
		{
			super( ) ;
			mWD_LIB_Step1 = new GWDLIB_Step1( ) ;
			mWD_COMBO_SOURCES = new GWDCOMBO_SOURCES( ) ;
			mWD_COMBO_Market = new GWDCOMBO_Market( ) ;
			mWD_ONG_STEPS_Volet1 = new GWDONG_STEPS_Volet1( ) ;
			mWD_LIB_Step2 = new GWDLIB_Step2( ) ;
			mWD_ZR_MONNAIES = new GWDZR_MONNAIES( ) ;
			mWD_LIB_Step6 = new GWDLIB_Step6( ) ;
			mWD_SAI_Monnaie = new GWDSAI_Monnaie( ) ;
			mWD_ONG_STEPS_Volet2 = new GWDONG_STEPS_Volet2( ) ;
			mWD_INT_ALLOW_ALERT = new GWDINT_ALLOW_ALERT( ) ;
			mWD_LIB_Step3 = new GWDLIB_Step3( ) ;
			mWD_LIB_Step4 = new GWDLIB_Step4( ) ;
			mWD_SEL_Achat_Vente = new GWDSEL_Achat_Vente( ) ;
			mWD_ONG_VALEUR_POURCENTAGE = new GWDONG_VALEUR_POURCENTAGE( ) ;
			mWD_LIB_COIN_NAME_DATA = new GWDLIB_COIN_NAME_DATA( ) ;
			mWD_LIB_VALUE_BUY_DATA = new GWDLIB_VALUE_BUY_DATA( ) ;
			mWD_ONG_STEPS_Volet3 = new GWDONG_STEPS_Volet3( ) ;
			mWD_LIB_LOAD = new GWDLIB_LOAD( ) ;
			mWD_BTN_Next3 = new GWDBTN_Next3( ) ;
			mWD_ONG_STEPS_Volet4 = new GWDONG_STEPS_Volet4( ) ;
		}
	}

}
