/*
 * Sets up the whole app at startup: it builds the eight screens, creates and registers the global
 * variables that the procedure collections and windows share, seeds a fixed table of six price
 * sources, and maps each file name the project uses to an Android resource id. A launcher calls
 * the static init entry, which runs `initialiserProjet` (and so, through the runtime,
 * `initProjet`) and then the `init` of two procedure collections; after that the launcher opens
 * `FEN_MAIN`. The six per-source arrays are parallel, so index i in each one describes the same
 * source. On close, `fermerProjet` runs `term` and then clears the singleton.
 */
package com.minotra.cryptocbot.wdgen;

import com.minotra.cryptocbot.R;

import fr.pcsoft.wdandroid.WDAbstractLanceur;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPITimer;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.projet.EWDInfoPlateforme;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Project singleton for the runtime: the class is built once in the static block below, and every
 * window and global variable it holds is reached through `ms_Project` or through the static
 * fields.
 */
public class GWDPCryptoCBot extends WDProjet
{
	/**
	 * Each static global starts as the shared `WDVarNonAllouee.ref` marker and is only replaced by
	 * a real value in `initProjet`, so reading one of them before that method has run gives the
	 * marker, not an array or number.
	 */
	public static WDObjet vWD_gtabTableNomMonnaie=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableNomMarche=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableDernierPrix=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTablePrixAchat=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTablePrixVente=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableTypeSurveillance=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableDepuisSource=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableChgmtDetecte=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableauSignalisationAlertes=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableValeurAlerteInf=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableValeurAlerteSup=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableValeurPourcentage=WDVarNonAllouee.ref;
	/**
	 * Integer set to 1 in `initProjet`; no code in this class changes it afterwards.
	 */
	public static WDObjet vWD_gnTableTypeDevise=WDVarNonAllouee.ref;
	/**
	 * Boolean that `initProjet` sets to false; no code in this class changes it afterwards.
	 */
	public static WDObjet vWD_gbRechargementSources=WDVarNonAllouee.ref;
	/**
	 * This group, from the address list to the second JSON array, holds one entry per price
	 * source. `initProjet` fills every array in the group in the same order, so position i always
	 * refers to the i-th source name.
	 */
	public static WDObjet vWD_gtabTableAdressesSources=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableNomSources=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableNombreMonnaieParSource=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableEtatSources=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableNombreEchecReqParSource=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableDataJSONSources=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableSourceSpeciale=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTablePremiereInitSources=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableDataJSONSourceSpe=WDVarNonAllouee.ref;
	/**
	 * Loop counter for the per-source fill in `initProjet`; it is also registered as a global, so
	 * it keeps its final value (7) after that loop ends.
	 */
	public static WDObjet vWD_Compteur=WDVarNonAllouee.ref;
	/**
	 * Four real values created with default content by `initProjet`; nothing in this class assigns
	 * them.
	 */
	public static WDObjet vWD_grBTC_USD=WDVarNonAllouee.ref;
	public static WDObjet vWD_grBTC_EUR=WDVarNonAllouee.ref;
	public static WDObjet vWD_grLTC_USD=WDVarNonAllouee.ref;
	public static WDObjet vWD_grLTC_EUR=WDVarNonAllouee.ref;
	/**
	 * Counters and identifiers that `initProjet` sets to 0 or 1; nothing in this class changes
	 * them later.
	 */
	public static WDObjet vWD_gnNombreMonnaieChargee=WDVarNonAllouee.ref;
	public static WDObjet vWD_gnIDWatcherFavoris=WDVarNonAllouee.ref;
	public static WDObjet vWD_gnIDWatcherUnlockWrite=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableMonnaieTrouvee=WDVarNonAllouee.ref;
	public static WDObjet vWD_gtabTableMonnaieAbrevTrouvee=WDVarNonAllouee.ref;
	public static WDObjet vWD_gnNombreMonnaieTrouvee=WDVarNonAllouee.ref;
	public static WDObjet vWD_gnIdentifiantErreurLocal=WDVarNonAllouee.ref;
	public static WDObjet vWD_gnNombreRequete=WDVarNonAllouee.ref;
	public static WDObjet vWD_gnNombreAlerte=WDVarNonAllouee.ref;
	public static WDObjet vWD_gnNombreErreurReq=WDVarNonAllouee.ref;
	/**
	 * Stop flag: `initProjet` sets it to false and `term` sets it to true when the project closes.
	 */
	public static WDObjet vWD_gbStopBitThread=WDVarNonAllouee.ref;
	/**
	 * Last programmed alert time and date, created with default values by `initProjet`; nothing in
	 * this class updates them.
	 */
	public static WDObjet vWD_ghLastAlertProgrammed_Heure=WDVarNonAllouee.ref;
	public static WDObjet vWD_gdLastAlertProgrammed_Date=WDVarNonAllouee.ref;
	/**
	 * Text slots created empty in `initProjet`; no code in this class gives them content.
	 */
	public static WDObjet vWD_gsMESS_SUP=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_INF=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_RAS=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_NBALERTE=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_NBREQ=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_SYNCDATA=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_ANALYSEDATA=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_NEXTSYNC=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_CHANGE_LOC=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_NOSAISIE=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_SOURCE_NOT_RESP=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_SOURCE_HOWTOREARMS=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_SOURCE_DISABLED=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_SELL_UNAVAIBLE=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_MESSAGE_ALERTE=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_MESSAGE_TITLE=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_NEW_ALERT=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_ANY=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CRYPTSY=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_COINMARKET=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_POLONIEX=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_MINTPAL=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CUSTOM=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_MONNAIE_ALREADY_WATCHED=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_TRY_OTHER_SOURCE=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_PLEASE_WAIT=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_RELOAD_SOURCES=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_BUY=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_SELL=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_NoSYNC=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_DONATE=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsMESS_CONFIRM_DELETE=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsPIC_WELCOME=WDVarNonAllouee.ref;
	/**
	 * Receives the first line of `localization.txt` in `initProjet`; if that file cannot be
	 * opened, it keeps its initial empty value.
	 */
	public static WDObjet vWD_sLigne=WDVarNonAllouee.ref;
	/**
	 * File handle from opening `localization.txt`, registered under the global name "#1"; a value
	 * of -1 means the open failed.
	 */
	public static WDObjet vWD__1=WDVarNonAllouee.ref;
	/**
	 * One instance per screen, created in the constructor and registered by name; the getters
	 * below return these same objects.
	 */
	public GWDFFEN_LANG mWD_FEN_LANG;
	public GWDFFEN_MAIN mWD_FEN_MAIN;
	public GWDFFEN_ASSISTANT mWD_FEN_ASSISTANT;
	public GWDFFEN_LOAD mWD_FEN_LOAD;
	public GWDFFEN_GestionErr mWD_FEN_GestionErr;
	public GWDFFEN_DEVICES mWD_FEN_DEVICES;
	public GWDFFEN_ZR_PARAMS mWD_FEN_ZR_PARAMS;
	public GWDFFEN_Widget mWD_FEN_Widget;
	/**
	 * Singleton created by the static block and set to null by `GWDPCryptoCBot_TermineProjet`. Any
	 * path that touches it must run after class loading and before the project is closed.
	 */
	public static GWDPCryptoCBot ms_Project;

	static {
		// Runs when the class loads, so the singleton and its windows exist before
		// `WDLanceur.init` calls the static init entry that uses `ms_Project`.
		ms_Project = new GWDPCryptoCBot();
		ms_Project.setLangueProjet(new int[] {5,3,1,16} ,new int[] {0,0,0,204},1);
		// Registers four procedure collection names. `GWDPCryptoCBot_InitProjet` calls `init` only
		// on the first two, and `term` calls into the fourth to stop speech synthesis.
		ms_Project.setNomCollectionProcedure(new String[] {"GWDCPCOL_IHM","GWDCPCOL_Robot","GWDCPCOL_DATA","GWDCPCOL_Synth"});
	}
	
	/**
	 * Creates every window object up front, then registers each under the name the runtime uses to
	 * look it up; `WDLanceur.run` opens the main screen by its registered name, `FEN_MAIN`.
	 */
	public GWDPCryptoCBot()
	{
		mWD_FEN_LANG=new GWDFFEN_LANG();
		mWD_FEN_MAIN=new GWDFFEN_MAIN();
		mWD_FEN_ASSISTANT=new GWDFFEN_ASSISTANT();
		mWD_FEN_LOAD=new GWDFFEN_LOAD();
		mWD_FEN_GestionErr=new GWDFFEN_GestionErr();
		mWD_FEN_DEVICES=new GWDFFEN_DEVICES();
		mWD_FEN_ZR_PARAMS=new GWDFFEN_ZR_PARAMS();
		mWD_FEN_Widget=new GWDFFEN_Widget();
		// The registered names must match the strings passed elsewhere to open a window: renaming
		// `FEN_MAIN` here without changing `lancerProjet("FEN_MAIN")` would stop the main screen
		// from opening.
		ajouterFenetre("FEN_LANG",mWD_FEN_LANG);
		ajouterFenetre("FEN_MAIN",mWD_FEN_MAIN);
		ajouterFenetre("FEN_ASSISTANT",mWD_FEN_ASSISTANT);
		ajouterFenetre("FEN_LOAD",mWD_FEN_LOAD);
		ajouterFenetre("FEN_GestionErr",mWD_FEN_GestionErr);
		ajouterFenetre("FEN_DEVICES",mWD_FEN_DEVICES);
		ajouterFenetre("FEN_ZR_PARAMS",mWD_FEN_ZR_PARAMS);
		ajouterFenetre("FEN_Widget",mWD_FEN_Widget);
	}
	
	/**
	 * Each window getter runs the window's `verifierOuverte` check first, then returns the single
	 * instance built in the constructor rather than a new one.
	 */
	public GWDFFEN_LANG getFEN_LANG()
	{
		mWD_FEN_LANG.verifierOuverte();
		return mWD_FEN_LANG;
	}
	
	public GWDFFEN_MAIN getFEN_MAIN()
	{
		mWD_FEN_MAIN.verifierOuverte();
		return mWD_FEN_MAIN;
	}
	
	public GWDFFEN_ASSISTANT getFEN_ASSISTANT()
	{
		mWD_FEN_ASSISTANT.verifierOuverte();
		return mWD_FEN_ASSISTANT;
	}
	
	public GWDFFEN_LOAD getFEN_LOAD()
	{
		mWD_FEN_LOAD.verifierOuverte();
		return mWD_FEN_LOAD;
	}
	
	public GWDFFEN_GestionErr getFEN_GestionErr()
	{
		mWD_FEN_GestionErr.verifierOuverte();
		return mWD_FEN_GestionErr;
	}
	
	public GWDFFEN_DEVICES getFEN_DEVICES()
	{
		mWD_FEN_DEVICES.verifierOuverte();
		return mWD_FEN_DEVICES;
	}
	
	public GWDFFEN_ZR_PARAMS getFEN_ZR_PARAMS()
	{
		mWD_FEN_ZR_PARAMS.verifierOuverte();
		return mWD_FEN_ZR_PARAMS;
	}
	
	public GWDFFEN_Widget getFEN_Widget()
	{
		mWD_FEN_Widget.verifierOuverte();
		return mWD_FEN_Widget;
	}
	
	/**
	 * Builds every global in a fixed order, then seeds the source table, extracts resource files,
	 * ensures the settings file exists, and hands the saved language value to the UI collection.
	 * Each variable is assigned to its static field before it is registered, so the registered
	 * object and the field are the same instance.
	 */
	public void initProjet()
	{ 
		// Per-coin arrays start with no entries and are only created here; nothing in this class
		// appends to them.
		vWD_gtabTableNomMonnaie=new WDTableauSimple(1,new int[] {0},0,16);
		ajouterVariableGlobale("gtabTableNomMonnaie",vWD_gtabTableNomMonnaie);
		vWD_gtabTableNomMarche=new WDTableauSimple(1,new int[] {0},0,16);
		ajouterVariableGlobale("gtabTableNomMarche",vWD_gtabTableNomMarche);
		vWD_gtabTableDernierPrix=new WDTableauSimple(1,new int[] {0},0,12);
		ajouterVariableGlobale("gtabTableDernierPrix",vWD_gtabTableDernierPrix);
		vWD_gtabTablePrixAchat=new WDTableauSimple(1,new int[] {0},0,12);
		ajouterVariableGlobale("gtabTablePrixAchat",vWD_gtabTablePrixAchat);
		vWD_gtabTablePrixVente=new WDTableauSimple(1,new int[] {0},0,12);
		ajouterVariableGlobale("gtabTablePrixVente",vWD_gtabTablePrixVente);
		vWD_gtabTableTypeSurveillance=new WDTableauSimple(1,new int[] {0},0,8);
		ajouterVariableGlobale("gtabTableTypeSurveillance",vWD_gtabTableTypeSurveillance);
		vWD_gtabTableDepuisSource=new WDTableauSimple(1,new int[] {0},0,8);
		ajouterVariableGlobale("gtabTableDepuisSource",vWD_gtabTableDepuisSource);
		vWD_gtabTableChgmtDetecte=new WDTableauSimple(1,new int[] {0},0,1);
		ajouterVariableGlobale("gtabTableChgmtDetecte",vWD_gtabTableChgmtDetecte);
		vWD_gtabTableauSignalisationAlertes=new WDTableauSimple(1,new int[] {0},0,1);
		ajouterVariableGlobale("gtabTableauSignalisationAlertes",vWD_gtabTableauSignalisationAlertes);
		vWD_gtabTableValeurAlerteInf=new WDTableauSimple(1,new int[] {0},0,12);
		ajouterVariableGlobale("gtabTableValeurAlerteInf",vWD_gtabTableValeurAlerteInf);
		vWD_gtabTableValeurAlerteSup=new WDTableauSimple(1,new int[] {0},0,12);
		ajouterVariableGlobale("gtabTableValeurAlerteSup",vWD_gtabTableValeurAlerteSup);
		vWD_gtabTableValeurPourcentage=new WDTableauSimple(1,new int[] {0},0,12);
		ajouterVariableGlobale("gtabTableValeurPourcentage",vWD_gtabTableValeurPourcentage);
		// Currency type defaults to 1 before any saved setting is read.
		vWD_gnTableTypeDevise=new WDEntier();
		vWD_gnTableTypeDevise.setValeur(1);
		ajouterVariableGlobale("gnTableTypeDevise",vWD_gnTableTypeDevise);
		// Defaults to false, so no source reload is pending at startup.
		vWD_gbRechargementSources=new WDBooleen();
		vWD_gbRechargementSources.setValeur(false);
		ajouterVariableGlobale("gbRechargementSources",vWD_gbRechargementSources);
		// Per-source arrays are created empty and filled just below.
		vWD_gtabTableAdressesSources=new WDTableauSimple(1,new int[] {0},0,16);
		ajouterVariableGlobale("gtabTableAdressesSources",vWD_gtabTableAdressesSources);
		vWD_gtabTableNomSources=new WDTableauSimple(1,new int[] {0},0,16);
		ajouterVariableGlobale("gtabTableNomSources",vWD_gtabTableNomSources);
		vWD_gtabTableNombreMonnaieParSource=new WDTableauSimple(1,new int[] {0},0,8);
		ajouterVariableGlobale("gtabTableNombreMonnaieParSource",vWD_gtabTableNombreMonnaieParSource);
		vWD_gtabTableEtatSources=new WDTableauSimple(1,new int[] {0},0,1);
		ajouterVariableGlobale("gtabTableEtatSources",vWD_gtabTableEtatSources);
		vWD_gtabTableNombreEchecReqParSource=new WDTableauSimple(1,new int[] {0},0,8);
		ajouterVariableGlobale("gtabTableNombreEchecReqParSource",vWD_gtabTableNombreEchecReqParSource);
		vWD_gtabTableDataJSONSources=new WDTableauSimple(1,new int[] {0},0,19);
		ajouterVariableGlobale("gtabTableDataJSONSources",vWD_gtabTableDataJSONSources);
		vWD_gtabTableSourceSpeciale=new WDTableauSimple(1,new int[] {0},0,1);
		ajouterVariableGlobale("gtabTableSourceSpeciale",vWD_gtabTableSourceSpeciale);
		vWD_gtabTablePremiereInitSources=new WDTableauSimple(1,new int[] {0},0,1);
		ajouterVariableGlobale("gtabTablePremiereInitSources",vWD_gtabTablePremiereInitSources);
		vWD_gtabTableDataJSONSourceSpe=new WDTableauSimple(1,new int[] {0},0,19);
		ajouterVariableGlobale("gtabTableDataJSONSourceSpe",vWD_gtabTableDataJSONSourceSpe);
		// Six addresses are appended in a fixed order, and the names below follow the same order,
		// so address i and name i describe the same source. Adding a source means appending to
		// both lists and raising the loop bound of 6 below.
		WDAPITableau.tableauAjoute(vWD_gtabTableAdressesSources,new WDChaineU("https://www.cryptsy.com/"));
		WDAPITableau.tableauAjoute(vWD_gtabTableAdressesSources,new WDChaineU("https://poloniex.com/public?command=returnTicker"));
		WDAPITableau.tableauAjoute(vWD_gtabTableAdressesSources,new WDChaineU("https://api.mintpal.com/v1/market/summary/"));
		// This address and the sixth one contain the `%1` and `%2` placeholders, so two values
		// must be substituted into them before a request is sent. The other four addresses have no
		// placeholders.
		WDAPITableau.tableauAjoute(vWD_gtabTableAdressesSources,new WDChaineU("https://btc-e.com/api/2/%1_%2/ticker"));
		WDAPITableau.tableauAjoute(vWD_gtabTableAdressesSources,new WDChaineU("https://www.bitstamp.net/api/ticker/"));
		WDAPITableau.tableauAjoute(vWD_gtabTableAdressesSources,new WDChaineU("https://bittrex.com/api/v1/public/getticker?market=%1-%2"));
		WDAPITableau.tableauAjoute(vWD_gtabTableNomSources,new WDChaineU("Cryptsy"));
		WDAPITableau.tableauAjoute(vWD_gtabTableNomSources,new WDChaineU("Poloniex"));
		WDAPITableau.tableauAjoute(vWD_gtabTableNomSources,new WDChaineU("MintPal"));
		WDAPITableau.tableauAjoute(vWD_gtabTableNomSources,new WDChaineU("BTC-E"));
		WDAPITableau.tableauAjoute(vWD_gtabTableNomSources,new WDChaineU("Bitstamp"));
		WDAPITableau.tableauAjoute(vWD_gtabTableNomSources,new WDChaineU("Bittrex"));
		// Set to 1 here and again just below; the second assignment is the one the loop depends
		// on.
		vWD_Compteur=new WDEntier();
		vWD_Compteur.setValeur(1);
		ajouterVariableGlobale("Compteur",vWD_Compteur);
		vWD_Compteur.setValeur(1);
		// Runs for Compteur = 1, 2, 3, 4, 5, 6 and stops when `opInc` makes it 7. That adds
		// exactly one default entry per source to each of the seven state arrays, matching the six
		// addresses and names above.
		while(vWD_Compteur.opInfEgal(6))
		{
			// Per-source defaults: coin count 0, enabled true, failed-request count 0, not
			// special, empty JSON, first-init false, and empty special JSON. Every array gets one
			// entry per pass, which keeps them aligned with the source index.
			WDAPITableau.tableauAjoute(vWD_gtabTableNombreMonnaieParSource,new WDEntier(0));
			WDAPITableau.tableauAjoute(vWD_gtabTableEtatSources,new WDBooleen(true));
			WDAPITableau.tableauAjoute(vWD_gtabTableNombreEchecReqParSource,new WDEntier(0));
			WDAPITableau.tableauAjoute(vWD_gtabTableSourceSpeciale,new WDBooleen(false));
			WDAPITableau.tableauAjoute(vWD_gtabTableDataJSONSources,new WDChaineU(""));
			WDAPITableau.tableauAjoute(vWD_gtabTablePremiereInitSources,new WDBooleen(false));
			WDAPITableau.tableauAjoute(vWD_gtabTableDataJSONSourceSpe,new WDChaineU(""));
			vWD_Compteur.opInc();
		}
		// Positions here are 1-based: after six appends, position 6 is addressed as the last
		// source. Sources 1, 4 and 6 are marked special, overriding the false default set by the
		// loop.
		vWD_gtabTableSourceSpeciale.get(1).setValeur(true);
		vWD_gtabTableSourceSpeciale.get(4).setValeur(true);
		vWD_gtabTableSourceSpeciale.get(6).setValeur(true);
		// Only sources 4 and 6, the two templated addresses, get their first-init flag turned on;
		// the other four keep false.
		vWD_gtabTablePremiereInitSources.get(4).setValeur(true);
		vWD_gtabTablePremiereInitSources.get(6).setValeur(true);
		// Four reals registered with default values; nothing here fetches or sets them.
		vWD_grBTC_USD=new WDReel();
		ajouterVariableGlobale("grBTC_USD",vWD_grBTC_USD);
		vWD_grBTC_EUR=new WDReel();
		ajouterVariableGlobale("grBTC_EUR",vWD_grBTC_EUR);
		vWD_grLTC_USD=new WDReel();
		ajouterVariableGlobale("grLTC_USD",vWD_grLTC_USD);
		vWD_grLTC_EUR=new WDReel();
		ajouterVariableGlobale("grLTC_EUR",vWD_grLTC_EUR);
		// Count of loaded coins starts at 0.
		vWD_gnNombreMonnaieChargee=new WDEntier();
		vWD_gnNombreMonnaieChargee.setValeur(0);
		ajouterVariableGlobale("gnNombreMonnaieChargee",vWD_gnNombreMonnaieChargee);
		// Both watcher identifiers start at 1 rather than 0.
		vWD_gnIDWatcherFavoris=new WDEntier();
		vWD_gnIDWatcherFavoris.setValeur(1);
		ajouterVariableGlobale("gnIDWatcherFavoris",vWD_gnIDWatcherFavoris);
		vWD_gnIDWatcherUnlockWrite=new WDEntier();
		vWD_gnIDWatcherUnlockWrite.setValeur(1);
		ajouterVariableGlobale("gnIDWatcherUnlockWrite",vWD_gnIDWatcherUnlockWrite);
		// Found-coin name and abbreviation arrays start empty, with their count at 0 just below.
		vWD_gtabTableMonnaieTrouvee=new WDTableauSimple(1,new int[] {0},0,16);
		ajouterVariableGlobale("gtabTableMonnaieTrouvee",vWD_gtabTableMonnaieTrouvee);
		vWD_gtabTableMonnaieAbrevTrouvee=new WDTableauSimple(1,new int[] {0},0,16);
		ajouterVariableGlobale("gtabTableMonnaieAbrevTrouvee",vWD_gtabTableMonnaieAbrevTrouvee);
		vWD_gnNombreMonnaieTrouvee=new WDEntier();
		vWD_gnNombreMonnaieTrouvee.setValeur(0);
		ajouterVariableGlobale("gnNombreMonnaieTrouvee",vWD_gnNombreMonnaieTrouvee);
		// Error identifier and the request, alert and request-error counters all start at 0 on
		// every launch, because this method re-creates them.
		vWD_gnIdentifiantErreurLocal=new WDEntier();
		vWD_gnIdentifiantErreurLocal.setValeur(0);
		ajouterVariableGlobale("gnIdentifiantErreurLocal",vWD_gnIdentifiantErreurLocal);
		vWD_gnNombreRequete=new WDEntier();
		vWD_gnNombreRequete.setValeur(0);
		ajouterVariableGlobale("gnNombreRequete",vWD_gnNombreRequete);
		vWD_gnNombreAlerte=new WDEntier();
		vWD_gnNombreAlerte.setValeur(0);
		ajouterVariableGlobale("gnNombreAlerte",vWD_gnNombreAlerte);
		vWD_gnNombreErreurReq=new WDEntier();
		vWD_gnNombreErreurReq.setValeur(0);
		ajouterVariableGlobale("gnNombreErreurReq",vWD_gnNombreErreurReq);
		vWD_gbStopBitThread=new WDBooleen();
		vWD_gbStopBitThread.setValeur(false);
		ajouterVariableGlobale("gbStopBitThread",vWD_gbStopBitThread);
		// Time and date of the last programmed alert are created with default values only.
		vWD_ghLastAlertProgrammed_Heure=new WDHeure();
		ajouterVariableGlobale("ghLastAlertProgrammed_Heure",vWD_ghLastAlertProgrammed_Heure);
		vWD_gdLastAlertProgrammed_Date=new WDDate();
		ajouterVariableGlobale("gdLastAlertProgrammed_Date",vWD_gdLastAlertProgrammed_Date);
		// Every message string is created empty here and registered under its own name. This class
		// never writes to them, so a screen that reads one before it is filled shows nothing.
		vWD_gsMESS_SUP=new WDChaineU();
		ajouterVariableGlobale("gsMESS_SUP",vWD_gsMESS_SUP);
		vWD_gsMESS_INF=new WDChaineU();
		ajouterVariableGlobale("gsMESS_INF",vWD_gsMESS_INF);
		vWD_gsMESS_RAS=new WDChaineU();
		ajouterVariableGlobale("gsMESS_RAS",vWD_gsMESS_RAS);
		vWD_gsMESS_NBALERTE=new WDChaineU();
		ajouterVariableGlobale("gsMESS_NBALERTE",vWD_gsMESS_NBALERTE);
		vWD_gsMESS_NBREQ=new WDChaineU();
		ajouterVariableGlobale("gsMESS_NBREQ",vWD_gsMESS_NBREQ);
		vWD_gsMESS_SYNCDATA=new WDChaineU();
		ajouterVariableGlobale("gsMESS_SYNCDATA",vWD_gsMESS_SYNCDATA);
		vWD_gsMESS_ANALYSEDATA=new WDChaineU();
		ajouterVariableGlobale("gsMESS_ANALYSEDATA",vWD_gsMESS_ANALYSEDATA);
		vWD_gsMESS_NEXTSYNC=new WDChaineU();
		ajouterVariableGlobale("gsMESS_NEXTSYNC",vWD_gsMESS_NEXTSYNC);
		vWD_gsMESS_CHANGE_LOC=new WDChaineU();
		ajouterVariableGlobale("gsMESS_CHANGE_LOC",vWD_gsMESS_CHANGE_LOC);
		vWD_gsMESS_NOSAISIE=new WDChaineU();
		ajouterVariableGlobale("gsMESS_NOSAISIE",vWD_gsMESS_NOSAISIE);
		vWD_gsMESS_SOURCE_NOT_RESP=new WDChaineU();
		ajouterVariableGlobale("gsMESS_SOURCE_NOT_RESP",vWD_gsMESS_SOURCE_NOT_RESP);
		vWD_gsMESS_SOURCE_HOWTOREARMS=new WDChaineU();
		ajouterVariableGlobale("gsMESS_SOURCE_HOWTOREARMS",vWD_gsMESS_SOURCE_HOWTOREARMS);
		vWD_gsMESS_SOURCE_DISABLED=new WDChaineU();
		ajouterVariableGlobale("gsMESS_SOURCE_DISABLED",vWD_gsMESS_SOURCE_DISABLED);
		vWD_gsMESS_SELL_UNAVAIBLE=new WDChaineU();
		ajouterVariableGlobale("gsMESS_SELL_UNAVAIBLE",vWD_gsMESS_SELL_UNAVAIBLE);
		vWD_gsMESS_MESSAGE_ALERTE=new WDChaineU();
		ajouterVariableGlobale("gsMESS_MESSAGE_ALERTE",vWD_gsMESS_MESSAGE_ALERTE);
		vWD_gsMESS_MESSAGE_TITLE=new WDChaineU();
		ajouterVariableGlobale("gsMESS_MESSAGE_TITLE",vWD_gsMESS_MESSAGE_TITLE);
		vWD_gsMESS_NEW_ALERT=new WDChaineU();
		ajouterVariableGlobale("gsMESS_NEW_ALERT",vWD_gsMESS_NEW_ALERT);
		vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_ANY=new WDChaineU();
		ajouterVariableGlobale("gsMESS_MONNAIE_DOES_NOT_EXIST_ANY",vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_ANY);
		vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CRYPTSY=new WDChaineU();
		ajouterVariableGlobale("gsMESS_MONNAIE_DOES_NOT_EXIST_CRYPTSY",vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CRYPTSY);
		vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_COINMARKET=new WDChaineU();
		ajouterVariableGlobale("gsMESS_MONNAIE_DOES_NOT_EXIST_COINMARKET",vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_COINMARKET);
		vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_POLONIEX=new WDChaineU();
		ajouterVariableGlobale("gsMESS_MONNAIE_DOES_NOT_EXIST_POLONIEX",vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_POLONIEX);
		vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_MINTPAL=new WDChaineU();
		ajouterVariableGlobale("gsMESS_MONNAIE_DOES_NOT_EXIST_MINTPAL",vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_MINTPAL);
		vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CUSTOM=new WDChaineU();
		ajouterVariableGlobale("gsMESS_MONNAIE_DOES_NOT_EXIST_CUSTOM",vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_CUSTOM);
		vWD_gsMESS_MONNAIE_ALREADY_WATCHED=new WDChaineU();
		ajouterVariableGlobale("gsMESS_MONNAIE_ALREADY_WATCHED",vWD_gsMESS_MONNAIE_ALREADY_WATCHED);
		vWD_gsMESS_TRY_OTHER_SOURCE=new WDChaineU();
		ajouterVariableGlobale("gsMESS_TRY_OTHER_SOURCE",vWD_gsMESS_TRY_OTHER_SOURCE);
		vWD_gsMESS_PLEASE_WAIT=new WDChaineU();
		ajouterVariableGlobale("gsMESS_PLEASE_WAIT",vWD_gsMESS_PLEASE_WAIT);
		vWD_gsMESS_RELOAD_SOURCES=new WDChaineU();
		ajouterVariableGlobale("gsMESS_RELOAD_SOURCES",vWD_gsMESS_RELOAD_SOURCES);
		vWD_gsMESS_BUY=new WDChaineU();
		ajouterVariableGlobale("gsMESS_BUY",vWD_gsMESS_BUY);
		vWD_gsMESS_SELL=new WDChaineU();
		ajouterVariableGlobale("gsMESS_SELL",vWD_gsMESS_SELL);
		vWD_gsMESS_NoSYNC=new WDChaineU();
		ajouterVariableGlobale("gsMESS_NoSYNC",vWD_gsMESS_NoSYNC);
		vWD_gsMESS_DONATE=new WDChaineU();
		ajouterVariableGlobale("gsMESS_DONATE",vWD_gsMESS_DONATE);
		vWD_gsMESS_CONFIRM_DELETE=new WDChaineU();
		ajouterVariableGlobale("gsMESS_CONFIRM_DELETE",vWD_gsMESS_CONFIRM_DELETE);
		vWD_gsPIC_WELCOME=new WDChaineU();
		ajouterVariableGlobale("gsPIC_WELCOME",vWD_gsPIC_WELCOME);
		// Both text resources are extracted from the package so they can be read as files; they
		// match the `coinname.txt` and `coinabrev.txt` raw resources declared in
		// `declarerRessources`.
		WDAPIFichier.fExtraitRessource("coinname.txt");
		WDAPIFichier.fExtraitRessource("coinabrev.txt");
		// Creates the settings file only when it is missing, so an existing file and its contents
		// survive a restart.
		if(WDAPIFichier.fFichierExiste("CryptoCurrencyBot.dat.ini").opEgal(false))
		{
			WDAPIFichier.fCree("CryptoCurrencyBot.dat.ini");
		}
		vWD_sLigne=new WDChaineU();
		ajouterVariableGlobale("sLigne",vWD_sLigne);
		vWD__1=new WDEntier();
		// Opens the localization file with mode 1 and stores the handle; the code checks for -1 to
		// detect a failed open.
		vWD__1.setValeur(WDAPIFichier.fOuvre("localization.txt",1));
		ajouterVariableGlobale("#1",vWD__1);
		// Only on a successful open is the first line read and the handle closed. If the open
		// fails, nothing is read and `sLigne` keeps its initial value, which is still passed on
		// below.
		if(vWD__1.opDiff(-1))
		{
			vWD_sLigne.setValeur(WDAPIFichier.fLitLigne(vWD__1.getInt()));
			WDAPIFichier.fFerme(vWD__1.getInt());
		}
		// Converts the line to a number with `val` and passes it to the UI collection's language
		// setup. This must come after all the message globals exist, because they are created
		// above.
		GWDCPCOL_IHM.fWD_initialisationLang(WDAPIChaine.val(vWD_sLigne));
	}
	
	/**
	 * Shutdown steps, run from `GWDPCryptoCBot_TermineProjet` before the singleton is cleared.
	 */
	public void term()
	{
		// Sets the stop flag that `initProjet` cleared at startup.
		vWD_gbStopBitThread.setValeur(true);
		// Ends system timer 1 and then stops speech synthesis. All three steps run
		// unconditionally, whatever state the app is in.
		WDAPITimer.finTimerSys(1);
		GWDCPCOL_Synth.ArreteSyntheseVocale();
	}
	
	/**
	 * Fixed metadata the runtime queries: the version label, the APK name and the package root.
	 */
	public String getVersionApplication()
	{
		return "0.3.9.1";
	}
	public String getNomAPK()
	{
		return "CryptoCBot";
	}
	/**
	 * Resource ids from the generated `R` class; renaming the string or drawable resource requires
	 * updating these returns.
	 */
	public int getIdNomApplication()
	{
		return R.string.app_name;
	}
	/**
	 * Runtime mode flags: strings are not in ANSI mode, and, going by the method name, arrays are
	 * assigned by copy.
	 */
	public boolean isModeAnsi()
	{
		return (false);
	}
	public boolean isAffectationTableauParCopie()
	{
		return (true);
	}
	public String getPackageRacine()
	{
		return "com.minotra.cryptocbot";
	}
	public int getIdIconeApplication()
	{
		return R.drawable.ccbot_preview_19_72x_0;
	}
	/**
	 * Returns fixed platform metrics for the runtime: DPI 240, screen 360 wide by 640 high, action
	 * bar 48, bottom bar 0.
	 */
	public int getInfoPlateforme(EWDInfoPlateforme info)
	{
		// Starts at 25, and the two bar-height cases below break without assigning anything, so
		// they return 25.
		int nRetour=25;
		switch (info) {
			case DPI_ECRAN:
				nRetour = 240;
			break;
			// System bar and title bar heights share the 25 default through fall-through to the
			// same `break`.
			case HAUTEUR_BARRE_SYSTEME:
			case HAUTEUR_BARRE_TITRE:
			break;
			case HAUTEUR_ACTION_BAR:
				nRetour = 48;
			break;
			case HAUTEUR_BARRE_BAS:
				nRetour = 0;
			break;
			case HAUTEUR_ECRAN:
				nRetour = 640;
			break;
			case LARGEUR_ECRAN:
				nRetour = 360;
			break;
			// Any metric not listed, including new enum values, returns 0 rather than the initial
			// 25.
			default:
				nRetour = 0;
			break;
		}
		return nRetour;
	}
	/**
	 * Maps each file name used by the project's screens and code to a compiled Android resource
	 * id, so that a name can be resolved to a drawable or raw resource at runtime. The third
	 * argument is an empty string in every entry.
	 */
	protected void declarerRessources()
	{
		// The first block uses full design-time paths, some with suffixes after `?`. Entries that
		// share a base image but carry different suffixes map to different resource ids, for
		// example the three background entries further down.
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_PICT_SAVE_16_5.PNG?E5",R.drawable.morelia_pict_save_16_5_448_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\ACTIVANDROID 2_EDT.PNG?E5_3NP_10_10_10_10",R.drawable.activandroid_2_edt_447_np3_10_10_10_10_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\RAFRAICHIR.PNG?E5_A6",R.drawable.rafraichir_444_selector_anim,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\PREVIOUS.PNG?E5_A6",R.drawable.previous_443_selector_anim,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\NEXT.PNG?E5_A6",R.drawable.next_442_selector_anim,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\FEN_WIDGET_PREVIEW.PNG?_3NP_1_20_30_30",R.drawable.fen_widget_preview_441_np3_1_20_30_30,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\VIBREUR.PNG",R.drawable.vibreur_440,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\SYNCHROMENU.PNG",R.drawable.synchromenu_439,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\SUPPRIMER1.PNG",R.drawable.supprimer1_438,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\SON.PNG",R.drawable.son_437,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\RAPPORT.PNG?E5",R.drawable.rapport_436_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\PARAMÈTRE.PNG?E5",R.drawable.parametre_435_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_LIB_MEDIA.PNG?_3NP_0_0_20_20",R.drawable.morelia_lib_media_434_np3_0_0_20_20,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_BTN_MENU3.PNG?E5_A6_3NP_10_10_12_12",R.drawable.morelia_btn_menu3_433_np3_10_10_12_12_selector_anim,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_BTN_MEDIA_BCKGRD.PNG?_3NP_0_0_20_20",R.drawable.morelia_btn_media_bckgrd_432_np3_0_0_20_20,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\IOS_DISCLOSURE_PUCE_64_1.PNG",R.drawable.ios_disclosure_puce_64_1_431,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\DEVISE.PNG",R.drawable.devise_430,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\ANDROID.PNG?E5",R.drawable.android_429_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\ALARME1.PNG",R.drawable.alarme1_428,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\EXE\\LOGO.PNG",R.drawable.logo_427,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\RUSSE.PNG?E5",R.drawable.russe_426_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\FRANCE.PNG?E5",R.drawable.france_425_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\ANGLAIS.PNG?E5",R.drawable.anglais_424_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\ALLEMAND.PNG?E5",R.drawable.allemand_423_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_BTN_MENU2.PNG?E5_A6_3NP_10_10_12_12",R.drawable.morelia_btn_menu2_422_np3_10_10_12_12_selector_anim,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_BTN_MENU.PNG?E5_A6_3NP_10_10_12_12",R.drawable.morelia_btn_menu_421_np3_10_10_12_12_selector_anim,"");
		ajouterFichierAssocie("C:\\WINDEV MOBILE 18\\PERSONNEL\\GABARITS\\180 MORELIA\\MORELIA_TAB_TOP_BG.PNG",R.drawable.morelia_tab_top_bg_420,"");
		ajouterFichierAssocie("C:\\WINDEV MOBILE 18\\PERSONNEL\\GABARITS\\180 MORELIA\\MORELIA_TAB_TOP.PNG",R.drawable.morelia_tab_top_419,"");
		ajouterFichierAssocie("C:\\WINDEV MOBILE 18\\PERSONNEL\\GABARITS\\180 MORELIA\\MORELIA_TAB_RIGHT.PNG",R.drawable.morelia_tab_right_418,"");
		ajouterFichierAssocie("C:\\WINDEV MOBILE 18\\PERSONNEL\\GABARITS\\180 MORELIA\\MORELIA_TAB_LEFT.PNG",R.drawable.morelia_tab_left_417,"");
		ajouterFichierAssocie("C:\\WINDEV MOBILE 18\\PERSONNEL\\GABARITS\\180 MORELIA\\MORELIA_TAB_BOTTOM.PNG",R.drawable.morelia_tab_bottom_416,"");
		ajouterFichierAssocie("C:\\WINDEV MOBILE 18\\PERSONNEL\\GABARITS\\180 MORELIA\\MORELIA_TABSLIDE_TOP.PNG?E2_Tabs_1NP",R.drawable.morelia_tabslide_top_415_np1_selector,"");
		ajouterFichierAssocie("C:\\WINDEV MOBILE 18\\PERSONNEL\\GABARITS\\180 MORELIA\\MORELIA_COMBO.PNG?E5_3NP_6_6_42_6",R.drawable.morelia_combo_414_np3_6_6_42_6_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\SAUVEGARDE.PNG?E5",R.drawable.sauvegarde_413_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\RÉVEIL.PNG?E5",R.drawable.reveil_412_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_TAB_TOP.PNG?E2_Tabs_1NP",R.drawable.morelia_tab_top_411_np1_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_TAB_RIGHT.PNG",R.drawable.morelia_tab_right_410,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_TAB_LEFT.PNG",R.drawable.morelia_tab_left_409,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_TAB_BOTTOM.PNG",R.drawable.morelia_tab_bottom_408,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_TABSLIDE_TOP.PNG",R.drawable.morelia_tabslide_top_407,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_SELECT.PNG?E5_3NP_4_4_4_4",R.drawable.morelia_select_406_np3_4_4_4_4_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_ROLLOVER.PNG",R.drawable.morelia_rollover_405,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_RADIO.PNG?E12_A6_Radio",R.drawable.morelia_radio_404_selector_anim,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_PICT_ADD_16_5.PNG?E5",R.drawable.morelia_pict_add_16_5_403_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_EDT.PNG?E5_3NP_8_8_8_8",R.drawable.morelia_edt_402_np3_8_8_8_8_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_COMBO.PNG?E5_3NP_6_6_42_6",R.drawable.morelia_combo_401_np3_6_6_42_6_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_CBOX.PNG?E12_A6_Radio",R.drawable.morelia_cbox_400_selector_anim,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_BTN_STD.PNG?E5_A6_3NP_8_8_10_10",R.drawable.morelia_btn_std_399_np3_8_8_10_10_selector_anim,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MORELIA_BREAK.PNG",R.drawable.morelia_break_398,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\MONNAIE.PNG?E5",R.drawable.monnaie_397_selector,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\EXE\\BG.PNG?_3NP_50_20_30_30",R.drawable.bg_396_np3_50_20_30_30,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\EXE\\BG.PNG?_3NP_50_11_30_30",R.drawable.bg_396_np3_50_11_30_30,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\EXE\\BG.PNG?_3NP_1_20_30_30",R.drawable.bg_396_np3_1_20_30_30,"");
		ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\CRYPTOCBOT\\BASE.PNG?E5",R.drawable.base_395_selector,"");
		// From here most entries are bare image names. The resource id is the lowercased name with
		// punctuation turned into underscores, plus a unique number, as in `Pandacoin-panda.png`
		// mapping to `pandacoin_panda_266`.
		ajouterFichierAssocie("AUR.png",R.drawable.aur_394,"");
		ajouterFichierAssocie("CGB.png",R.drawable.cgb_393,"");
		ajouterFichierAssocie("DGB.png",R.drawable.dgb_392,"");
		ajouterFichierAssocie("FRK.png",R.drawable.frk_391,"");
		ajouterFichierAssocie("SBC.png",R.drawable.sbc_390,"");
		ajouterFichierAssocie("BonusCoin.png",R.drawable.bonuscoin_389,"");
		ajouterFichierAssocie("CacheCoin.png",R.drawable.cachecoin_388,"");
		ajouterFichierAssocie("CorgiCoin.png",R.drawable.corgicoin_387,"");
		ajouterFichierAssocie("Execoin.png",R.drawable.execoin_386,"");
		ajouterFichierAssocie("Gaelcoin.png",R.drawable.gaelcoin_385,"");
		ajouterFichierAssocie("iCoin.png",R.drawable.icoin_384,"");
		ajouterFichierAssocie("Myriadcoin.png",R.drawable.myriadcoin_383,"");
		ajouterFichierAssocie("NetCoin.png",R.drawable.netcoin_382,"");
		ajouterFichierAssocie("Sexcoin.png",R.drawable.sexcoin_381,"");
		ajouterFichierAssocie("STLcoin.png",R.drawable.stlcoin_380,"");
		ajouterFichierAssocie("summercoin.png",R.drawable.summercoin_379,"");
		ajouterFichierAssocie("Xivra.png",R.drawable.xivra_378,"");
		ajouterFichierAssocie("YellowCoin.png",R.drawable.yellowcoin_377,"");
		ajouterFichierAssocie("CGA.png",R.drawable.cga_376,"");
		ajouterFichierAssocie("Coino.png",R.drawable.coino_375,"");
		ajouterFichierAssocie("DOGE.png",R.drawable.doge_374,"");
		ajouterFichierAssocie("GLD.png",R.drawable.gld_373,"");
		ajouterFichierAssocie("LOT.png",R.drawable.lot_372,"");
		ajouterFichierAssocie("Animecoin.png",R.drawable.animecoin_371,"");
		ajouterFichierAssocie("Applecoin.png",R.drawable.applecoin_370,"");
		ajouterFichierAssocie("ASICcoin.png",R.drawable.asiccoin_369,"");
		ajouterFichierAssocie("CasinoCoin.png",R.drawable.casinocoin_368,"");
		ajouterFichierAssocie("ContinuumCoin.png",R.drawable.continuumcoin_367,"");
		ajouterFichierAssocie("Digitalcoin.png",R.drawable.digitalcoin_366,"");
		ajouterFichierAssocie("dreamcoin.png",R.drawable.dreamcoin_365,"");
		ajouterFichierAssocie("ECCoin.png",R.drawable.eccoin_364,"");
		ajouterFichierAssocie("FlappyCoin.png",R.drawable.flappycoin_363,"");
		ajouterFichierAssocie("GermanyCoin.png",R.drawable.germanycoin_362,"");
		ajouterFichierAssocie("GreeceCoin.png",R.drawable.greececoin_361,"");
		ajouterFichierAssocie("Heavycoin.png",R.drawable.heavycoin_360,"");
		ajouterFichierAssocie("I0Coin.png",R.drawable.i0coin_359,"");
		ajouterFichierAssocie("LottoCoin.png",R.drawable.lottocoin_358,"");
		ajouterFichierAssocie("Luckycoin.png",R.drawable.luckycoin_357,"");
		ajouterFichierAssocie("OctoCoin.png",R.drawable.octocoin_356,"");
		ajouterFichierAssocie("ORObit.png",R.drawable.orobit_355,"");
		ajouterFichierAssocie("PiggyCoin.png",R.drawable.piggycoin_354,"");
		ajouterFichierAssocie("RedCoin.png",R.drawable.redcoin_353,"");
		ajouterFichierAssocie("RonPaulCoin.png",R.drawable.ronpaulcoin_352,"");
		ajouterFichierAssocie("UnionCoin.png",R.drawable.unioncoin_351,"");
		ajouterFichierAssocie("DRK.png",R.drawable.drk_350,"");
		ajouterFichierAssocie("FLT.png",R.drawable.flt_349,"");
		ajouterFichierAssocie("GLC.png",R.drawable.glc_348,"");
		ajouterFichierAssocie("RDD.png",R.drawable.rdd_347,"");
		ajouterFichierAssocie("RT2.png",R.drawable.rt2_346,"");
		ajouterFichierAssocie("CCBOT.png",R.drawable.ccbot_345,"");
		ajouterFichierAssocie("Catcoin.png",R.drawable.catcoin_344,"");
		ajouterFichierAssocie("EmotiCoin.png",R.drawable.emoticoin_343,"");
		ajouterFichierAssocie("Hirocoin.png",R.drawable.hirocoin_342,"");
		ajouterFichierAssocie("Kittehcoin.png",R.drawable.kittehcoin_341,"");
		ajouterFichierAssocie("NewYorkCoin.png",R.drawable.newyorkcoin_340,"");
		ajouterFichierAssocie("PetroDollar.png",R.drawable.petrodollar_339,"");
		ajouterFichierAssocie("QubitCoin.png",R.drawable.qubitcoin_338,"");
		ajouterFichierAssocie("RotoCoin.png",R.drawable.rotocoin_337,"");
		ajouterFichierAssocie("Saturncoin.png",R.drawable.saturncoin_336,"");
		ajouterFichierAssocie("SUNcoin.png",R.drawable.suncoin_335,"");
		ajouterFichierAssocie("yincoin.png",R.drawable.yincoin_334,"");
		ajouterFichierAssocie("ALF.png",R.drawable.alf_333,"");
		ajouterFichierAssocie("EMD.png",R.drawable.emd_332,"");
		ajouterFichierAssocie("LEAF.png",R.drawable.leaf_331,"");
		ajouterFichierAssocie("NYAN.png",R.drawable.nyan_330,"");
		ajouterFichierAssocie("OSC.png",R.drawable.osc_329,"");
		ajouterFichierAssocie("STR.png",R.drawable.str_328,"");
		ajouterFichierAssocie("BellaCoin.png",R.drawable.bellacoin_327,"");
		ajouterFichierAssocie("CraftCoin.png",R.drawable.craftcoin_326,"");
		ajouterFichierAssocie("DopeCoin.png",R.drawable.dopecoin_325,"");
		ajouterFichierAssocie("Extremecoin.png",R.drawable.extremecoin_324,"");
		ajouterFichierAssocie("Freicoin.png",R.drawable.freicoin_323,"");
		ajouterFichierAssocie("GroestlCoin.png",R.drawable.groestlcoin_322,"");
		ajouterFichierAssocie("isracoin.png",R.drawable.isracoin_321,"");
		ajouterFichierAssocie("IXCoin.png",R.drawable.ixcoin_320,"");
		ajouterFichierAssocie("KarpelesCoin.png",R.drawable.karpelescoin_319,"");
		ajouterFichierAssocie("LeproCoin.png",R.drawable.leprocoin_318,"");
		ajouterFichierAssocie("LiteBar.png",R.drawable.litebar_317,"");
		ajouterFichierAssocie("Metiscoin.png",R.drawable.metiscoin_316,"");
		ajouterFichierAssocie("pinkcoin.png",R.drawable.pinkcoin_315,"");
		ajouterFichierAssocie("RainbowCoin.png",R.drawable.rainbowcoin_314,"");
		ajouterFichierAssocie("SurgeCoin.png",R.drawable.surgecoin_313,"");
		ajouterFichierAssocie("TenfiveCoin.png",R.drawable.tenfivecoin_312,"");
		ajouterFichierAssocie("TopCoin.png",R.drawable.topcoin_311,"");
		ajouterFichierAssocie("USDeCoin.png",R.drawable.usdecoin_310,"");
		ajouterFichierAssocie("Zedcoin.png",R.drawable.zedcoin_309,"");
		ajouterFichierAssocie("BEN.png",R.drawable.ben_308,"");
		ajouterFichierAssocie("CAI.png",R.drawable.cai_307,"");
		ajouterFichierAssocie("DEM.png",R.drawable.dem_306,"");
		ajouterFichierAssocie("DMD.png",R.drawable.dmd_305,"");
		ajouterFichierAssocie("NOTE.png",R.drawable.note_304,"");
		ajouterFichierAssocie("NRB.png",R.drawable.nrb_303,"");
		ajouterFichierAssocie("TEA.png",R.drawable.tea_302,"");
		ajouterFichierAssocie("TGC.png",R.drawable.tgc_301,"");
		ajouterFichierAssocie("Auroracoin.png",R.drawable.auroracoin_300,"");
		ajouterFichierAssocie("BatCoin.png",R.drawable.batcoin_299,"");
		ajouterFichierAssocie("BBQCoin.png",R.drawable.bbqcoin_298,"");
		ajouterFichierAssocie("Billioncoin.png",R.drawable.billioncoin_297,"");
		ajouterFichierAssocie("Cashcoin.png",R.drawable.cashcoin_296,"");
		ajouterFichierAssocie("Datacoin.png",R.drawable.datacoin_295,"");
		ajouterFichierAssocie("Electronic-Gulden.png",R.drawable.electronic_gulden_294,"");
		ajouterFichierAssocie("Ghostcoins.png",R.drawable.ghostcoins_293,"");
		ajouterFichierAssocie("KlondikeCoin.png",R.drawable.klondikecoin_292,"");
		ajouterFichierAssocie("LOVEcoin.png",R.drawable.lovecoin_291,"");
		ajouterFichierAssocie("MegaCoin.png",R.drawable.megacoin_290,"");
		ajouterFichierAssocie("Namecoin.png",R.drawable.namecoin_289,"");
		ajouterFichierAssocie("Nas.png",R.drawable.nas_288,"");
		ajouterFichierAssocie("SecureCoin.png",R.drawable.securecoin_287,"");
		ajouterFichierAssocie("yangcoin.png",R.drawable.yangcoin_286,"");
		ajouterFichierAssocie("FZ.png",R.drawable.fz_285,"");
		// Welcome images exist per locale, named `WelcomePic_<locale>.png`, and each maps to its
		// own resource id.
		ajouterFichierAssocie("WelcomePic_ru_RU.png",R.drawable.welcomepic_ru_ru_284,"");
		ajouterFichierAssocie("BitBar.png",R.drawable.bitbar_283,"");
		ajouterFichierAssocie("Bitgem.png",R.drawable.bitgem_282,"");
		ajouterFichierAssocie("BlackCoin.png",R.drawable.blackcoin_281,"");
		ajouterFichierAssocie("Blakecoin.png",R.drawable.blakecoin_280,"");
		ajouterFichierAssocie("BlueCoin.png",R.drawable.bluecoin_279,"");
		ajouterFichierAssocie("DarkCoin.png",R.drawable.darkcoin_278,"");
		ajouterFichierAssocie("EarthCoin.png",R.drawable.earthcoin_277,"");
		ajouterFichierAssocie("Feathercoin.png",R.drawable.feathercoin_276,"");
		ajouterFichierAssocie("FoxCoin.png",R.drawable.foxcoin_275,"");
		ajouterFichierAssocie("GlobalCoin.png",R.drawable.globalcoin_274,"");
		ajouterFichierAssocie("GoldCoin.png",R.drawable.goldcoin_273,"");
		ajouterFichierAssocie("Heisenberg.png",R.drawable.heisenberg_272,"");
		ajouterFichierAssocie("KashmirCoin.png",R.drawable.kashmircoin_271,"");
		ajouterFichierAssocie("LeafCoin.png",R.drawable.leafcoin_270,"");
		ajouterFichierAssocie("MinCoin.png",R.drawable.mincoin_269,"");
		ajouterFichierAssocie("nautiluscoin.png",R.drawable.nautiluscoin_268,"");
		ajouterFichierAssocie("OlympicCoin.png",R.drawable.olympiccoin_267,"");
		ajouterFichierAssocie("Pandacoin-panda.png",R.drawable.pandacoin_panda_266,"");
		ajouterFichierAssocie("Philosopher-Stones.png",R.drawable.philosopher_stones_265,"");
		ajouterFichierAssocie("ReddCoin.png",R.drawable.reddcoin_264,"");
		ajouterFichierAssocie("SolarCoin.png",R.drawable.solarcoin_263,"");
		ajouterFichierAssocie("SpainCoin.png",R.drawable.spaincoin_262,"");
		ajouterFichierAssocie("TakCoin.png",R.drawable.takcoin_261,"");
		ajouterFichierAssocie("Zetacoin.png",R.drawable.zetacoin_260,"");
		ajouterFichierAssocie("CNC.png",R.drawable.cnc_259,"");
		ajouterFichierAssocie("LTC.png",R.drawable.ltc_258,"");
		ajouterFichierAssocie("BTCtalkcoin.png",R.drawable.btctalkcoin_257,"");
		ajouterFichierAssocie("Cinni.png",R.drawable.cinni_256,"");
		ajouterFichierAssocie("CornerstoneCoin.png",R.drawable.cornerstonecoin_255,"");
		ajouterFichierAssocie("Credits.png",R.drawable.credits_254,"");
		ajouterFichierAssocie("Deutsche-eMark.png",R.drawable.deutsche_emark_253,"");
		ajouterFichierAssocie("eToken.png",R.drawable.etoken_252,"");
		ajouterFichierAssocie("Faircoin.png",R.drawable.faircoin_251,"");
		ajouterFichierAssocie("FairQuark.png",R.drawable.fairquark_250,"");
		ajouterFichierAssocie("Global-Denomination.png",R.drawable.global_denomination_249,"");
		ajouterFichierAssocie("Litecoin.png",R.drawable.litecoin_248,"");
		ajouterFichierAssocie("MazaCoin.png",R.drawable.mazacoin_247,"");
		ajouterFichierAssocie("Mooncoin.png",R.drawable.mooncoin_246,"");
		ajouterFichierAssocie("Novacoin.png",R.drawable.novacoin_245,"");
		ajouterFichierAssocie("omnicoin.png",R.drawable.omnicoin_244,"");
		ajouterFichierAssocie("parallaxcoin.png",R.drawable.parallaxcoin_243,"");
		ajouterFichierAssocie("Particle.png",R.drawable.particle_242,"");
		ajouterFichierAssocie("StabilityShares.png",R.drawable.stabilityshares_241,"");
		ajouterFichierAssocie("StableCoin.png",R.drawable.stablecoin_240,"");
		ajouterFichierAssocie("UniversityCoin.png",R.drawable.universitycoin_239,"");
		ajouterFichierAssocie("Zeitcoin.png",R.drawable.zeitcoin_238,"");
		// Resource names cannot start with a digit, so a file whose name begins with a number gets
		// an id whose first character is replaced by a letter: "365" becomes `a65`, and `42.png`
		// becomes `a2_175`.
		ajouterFichierAssocie("365.png",R.drawable.a65_237,"");
		ajouterFichierAssocie("MEC.png",R.drawable.mec_236,"");
		ajouterFichierAssocie("NEC.png",R.drawable.nec_235,"");
		ajouterFichierAssocie("NET.png",R.drawable.net_234,"");
		ajouterFichierAssocie("NVC.png",R.drawable.nvc_233,"");
		ajouterFichierAssocie("PXC.png",R.drawable.pxc_232,"");
		ajouterFichierAssocie("TAK.png",R.drawable.tak_231,"");
		ajouterFichierAssocie("WelcomePic_fr_FR.png",R.drawable.welcomepic_fr_fr_230,"");
		// The same resource id is registered under two names, a bare file name and a full path, so
		// either name resolves to one drawable.
		ajouterFichierAssocie("C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\WelcomePic_fr_FR.png",R.drawable.welcomepic_fr_fr_230,"");
		// Raw text resource; its name must match the `fExtraitRessource` call in `initProjet` for
		// the extraction there to find it.
		ajouterFichierAssocie("coinabrev.txt",R.raw.coinabrev_229,"");
		ajouterFichierAssocie("Anoncoin.png",R.drawable.anoncoin_228,"");
		ajouterFichierAssocie("Aphroditecoin.png",R.drawable.aphroditecoin_227,"");
		ajouterFichierAssocie("Bytecoin.png",R.drawable.bytecoin_226,"");
		ajouterFichierAssocie("Copperlark.png",R.drawable.copperlark_225,"");
		ajouterFichierAssocie("CryptoEscudo.png",R.drawable.cryptoescudo_224,"");
		ajouterFichierAssocie("HongKongCoin.png",R.drawable.hongkongcoin_223,"");
		ajouterFichierAssocie("HunterCoin.png",R.drawable.huntercoin_222,"");
		ajouterFichierAssocie("Limecoin.png",R.drawable.limecoin_221,"");
		ajouterFichierAssocie("Marinecoin.png",R.drawable.marinecoin_220,"");
		ajouterFichierAssocie("MasterCoin.png",R.drawable.mastercoin_219,"");
		ajouterFichierAssocie("MonaCoin.png",R.drawable.monacoin_218,"");
		ajouterFichierAssocie("Nyancoin.png",R.drawable.nyancoin_217,"");
		ajouterFichierAssocie("ProsperCoin.png",R.drawable.prospercoin_216,"");
		ajouterFichierAssocie("QQCoin.png",R.drawable.qqcoin_215,"");
		ajouterFichierAssocie("ShibeCoin.png",R.drawable.shibecoin_214,"");
		ajouterFichierAssocie("SocialCoin.png",R.drawable.socialcoin_213,"");
		ajouterFichierAssocie("TeslaCoin.png",R.drawable.teslacoin_212,"");
		ajouterFichierAssocie("Worldcoin.png",R.drawable.worldcoin_211,"");
		ajouterFichierAssocie("ANC.png",R.drawable.anc_210,"");
		ajouterFichierAssocie("FRC.png",R.drawable.frc_209,"");
		ajouterFichierAssocie("KDC.png",R.drawable.kdc_208,"");
		ajouterFichierAssocie("Bitcoin.png",R.drawable.bitcoin_207,"");
		ajouterFichierAssocie("Blitzcoin.png",R.drawable.blitzcoin_206,"");
		ajouterFichierAssocie("coffecoin.png",R.drawable.coffecoin_205,"");
		ajouterFichierAssocie("Ekrona.png",R.drawable.ekrona_204,"");
		ajouterFichierAssocie("Emucoin.png",R.drawable.emucoin_203,"");
		ajouterFichierAssocie("H2OCoin.png",R.drawable.h2ocoin_202,"");
		ajouterFichierAssocie("Karmacoin.png",R.drawable.karmacoin_201,"");
		ajouterFichierAssocie("LegendaryCoin.png",R.drawable.legendarycoin_200,"");
		ajouterFichierAssocie("PPCoin.png",R.drawable.ppcoin_199,"");
		ajouterFichierAssocie("stories.png",R.drawable.stories_198,"");
		ajouterFichierAssocie("TagCoin.png",R.drawable.tagcoin_197,"");
		ajouterFichierAssocie("XXLcoin.png",R.drawable.xxlcoin_196,"");
		ajouterFichierAssocie("BCX.png",R.drawable.bcx_195,"");
		ajouterFichierAssocie("EAC.png",R.drawable.eac_194,"");
		ajouterFichierAssocie("FST.png",R.drawable.fst_193,"");
		ajouterFichierAssocie("GRS.png",R.drawable.grs_192,"");
		ajouterFichierAssocie("LKY.png",R.drawable.lky_191,"");
		ajouterFichierAssocie("PHS.png",R.drawable.phs_190,"");
		ajouterFichierAssocie("Aiden.png",R.drawable.aiden_189,"");
		ajouterFichierAssocie("BetaCoin.png",R.drawable.betacoin_188,"");
		ajouterFichierAssocie("Bitcoin-Scrypt.png",R.drawable.bitcoin_scrypt_187,"");
		ajouterFichierAssocie("CleanWaterCoin.png",R.drawable.cleanwatercoin_186,"");
		ajouterFichierAssocie("crtcoin.png",R.drawable.crtcoin_185,"");
		ajouterFichierAssocie("DuckDuckCoin.png",R.drawable.duckduckcoin_184,"");
		ajouterFichierAssocie("EduCoin.png",R.drawable.educoin_183,"");
		ajouterFichierAssocie("Guldencoin.png",R.drawable.guldencoin_182,"");
		ajouterFichierAssocie("MaidSafeCoin.png",R.drawable.maidsafecoin_181,"");
		ajouterFichierAssocie("Murraycoin.png",R.drawable.murraycoin_180,"");
		ajouterFichierAssocie("Neocoin.png",R.drawable.neocoin_179,"");
		ajouterFichierAssocie("Nxt.png",R.drawable.nxt_178,"");
		ajouterFichierAssocie("PopularCoin.png",R.drawable.popularcoin_177,"");
		ajouterFichierAssocie("YbCoin.png",R.drawable.ybcoin_176,"");
		ajouterFichierAssocie("42.png",R.drawable.a2_175,"");
		ajouterFichierAssocie("BQC.png",R.drawable.bqc_174,"");
		ajouterFichierAssocie("CAT.png",R.drawable.cat_173,"");
		ajouterFichierAssocie("FTC.png",R.drawable.ftc_172,"");
		ajouterFichierAssocie("GDC.png",R.drawable.gdc_171,"");
		ajouterFichierAssocie("QRK.png",R.drawable.qrk_170,"");
		ajouterFichierAssocie("XJO.png",R.drawable.xjo_169,"");
		ajouterFichierAssocie("WelcomePic_al_AL.png",R.drawable.welcomepic_al_al_168,"");
		ajouterFichierAssocie("AsiaCoin.png",R.drawable.asiacoin_167,"");
		ajouterFichierAssocie("CageCoin.png",R.drawable.cagecoin_166,"");
		ajouterFichierAssocie("Cannacoin.png",R.drawable.cannacoin_165,"");
		ajouterFichierAssocie("CarpeDiemCoin.png",R.drawable.carpediemcoin_164,"");
		ajouterFichierAssocie("CryptogenicBullion.png",R.drawable.cryptogenicbullion_163,"");
		ajouterFichierAssocie("DeleteCoin.png",R.drawable.deletecoin_162,"");
		ajouterFichierAssocie("Diamond.png",R.drawable.diamond_161,"");
		ajouterFichierAssocie("FlorinCoin.png",R.drawable.florincoin_160,"");
		ajouterFichierAssocie("FourtyTwo.png",R.drawable.fourtytwo_159,"");
		ajouterFichierAssocie("FryCoin.png",R.drawable.frycoin_158,"");
		ajouterFichierAssocie("Globe.png",R.drawable.globe_157,"");
		ajouterFichierAssocie("GPUCoin.png",R.drawable.gpucoin_156,"");
		ajouterFichierAssocie("libertycoin.png",R.drawable.libertycoin_155,"");
		ajouterFichierAssocie("Noirbits.png",R.drawable.noirbits_154,"");
		ajouterFichierAssocie("Pandacoin-pnd.png",R.drawable.pandacoin_pnd_153,"");
		ajouterFichierAssocie("Pawncoin.png",R.drawable.pawncoin_152,"");
		ajouterFichierAssocie("Phenixcoin.png",R.drawable.phenixcoin_151,"");
		ajouterFichierAssocie("Ripple.png",R.drawable.ripple_150,"");
		ajouterFichierAssocie("Skeincoin.png",R.drawable.skeincoin_149,"");
		ajouterFichierAssocie("vericoin.png",R.drawable.vericoin_148,"");
		ajouterFichierAssocie("BTE.png",R.drawable.bte_147,"");
		ajouterFichierAssocie("CSC.png",R.drawable.csc_146,"");
		ajouterFichierAssocie("EMC2.png",R.drawable.emc2_145,"");
		ajouterFichierAssocie("FRQ.png",R.drawable.frq_144,"");
		ajouterFichierAssocie("IFC.png",R.drawable.ifc_143,"");
		ajouterFichierAssocie("KGC.png",R.drawable.kgc_142,"");
		ajouterFichierAssocie("LYC.png",R.drawable.lyc_141,"");
		ajouterFichierAssocie("MEOW.png",R.drawable.meow_140,"");
		ajouterFichierAssocie("MZC.png",R.drawable.mzc_139,"");
		ajouterFichierAssocie("SMC.png",R.drawable.smc_138,"");
		ajouterFichierAssocie("TAG.png",R.drawable.tag_137,"");
		ajouterFichierAssocie("TEK.png",R.drawable.tek_136,"");
		ajouterFichierAssocie("USDE.png",R.drawable.usde_135,"");
		ajouterFichierAssocie("AIRcoin.png",R.drawable.aircoin_134,"");
		ajouterFichierAssocie("Benjamins.png",R.drawable.benjamins_133,"");
		ajouterFichierAssocie("Bitleu.png",R.drawable.bitleu_132,"");
		ajouterFichierAssocie("canada-ecoin.png",R.drawable.canada_ecoin_131,"");
		ajouterFichierAssocie("Coin2.png",R.drawable.coin2_130,"");
		ajouterFichierAssocie("Cryptographic-Anomaly.png",R.drawable.cryptographic_anomaly_129,"");
		ajouterFichierAssocie("FlutterCoin.png",R.drawable.fluttercoin_128,"");
		ajouterFichierAssocie("Hotcoin.png",R.drawable.hotcoin_127,"");
		ajouterFichierAssocie("Lycancoin.png",R.drawable.lycancoin_126,"");
		ajouterFichierAssocie("MaxCoin.png",R.drawable.maxcoin_125,"");
		ajouterFichierAssocie("OpenSourcecoin.png",R.drawable.opensourcecoin_124,"");
		ajouterFichierAssocie("Polcoin.png",R.drawable.polcoin_123,"");
		ajouterFichierAssocie("Quebecoin.png",R.drawable.quebecoin_122,"");
		ajouterFichierAssocie("Riecoin.png",R.drawable.riecoin_121,"");
		ajouterFichierAssocie("Teacoin.png",R.drawable.teacoin_120,"");
		ajouterFichierAssocie("UltraCoin.png",R.drawable.ultracoin_119,"");
		ajouterFichierAssocie("VelocityCoin.png",R.drawable.velocitycoin_118,"");
		ajouterFichierAssocie("IXC.png",R.drawable.ixc_117,"");
		ajouterFichierAssocie("MYR.png",R.drawable.myr_116,"");
		ajouterFichierAssocie("CaiShen.png",R.drawable.caishen_115,"");
		ajouterFichierAssocie("Coin.png",R.drawable.coin_114,"");
		ajouterFichierAssocie("CommunityCoin.png",R.drawable.communitycoin_113,"");
		ajouterFichierAssocie("Devcoin.png",R.drawable.devcoin_112,"");
		ajouterFichierAssocie("Dougcoin.png",R.drawable.dougcoin_111,"");
		ajouterFichierAssocie("Einsteinium.png",R.drawable.einsteinium_110,"");
		ajouterFichierAssocie("Elacoin.png",R.drawable.elacoin_109,"");
		ajouterFichierAssocie("energycoin.png",R.drawable.energycoin_108,"");
		ajouterFichierAssocie("Franko.png",R.drawable.franko_107,"");
		ajouterFichierAssocie("Gridcoin.png",R.drawable.gridcoin_106,"");
		ajouterFichierAssocie("HoboNickels.png",R.drawable.hobonickels_105,"");
		ajouterFichierAssocie("Muniti.png",R.drawable.muniti_104,"");
		ajouterFichierAssocie("orangecoin.png",R.drawable.orangecoin_103,"");
		ajouterFichierAssocie("PotCoin.png",R.drawable.potcoin_102,"");
		ajouterFichierAssocie("ProtoShares.png",R.drawable.protoshares_101,"");
		ajouterFichierAssocie("SiliconValleyCoin.png",R.drawable.siliconvalleycoin_100,"");
		ajouterFichierAssocie("SmartCoin.png",R.drawable.smartcoin_99,"");
		ajouterFichierAssocie("VegasCoin.png",R.drawable.vegascoin_98,"");
		ajouterFichierAssocie("ASC.png",R.drawable.asc_97,"");
		ajouterFichierAssocie("BTC.png",R.drawable.btc_96,"");
		ajouterFichierAssocie("EXE.png",R.drawable.exe_95,"");
		ajouterFichierAssocie("FFC.png",R.drawable.ffc_94,"");
		ajouterFichierAssocie("NOBL.png",R.drawable.nobl_93,"");
		ajouterFichierAssocie("RBY.png",R.drawable.rby_92,"");
		ajouterFichierAssocie("365coin.png",R.drawable.a65coin_91,"");
		ajouterFichierAssocie("Aliencoin.png",R.drawable.aliencoin_90,"");
		ajouterFichierAssocie("Astrocoin.png",R.drawable.astrocoin_89,"");
		ajouterFichierAssocie("CataloniaCoin.png",R.drawable.cataloniacoin_88,"");
		ajouterFichierAssocie("DNote.png",R.drawable.dnote_87,"");
		ajouterFichierAssocie("FedoraCoin.png",R.drawable.fedoracoin_86,"");
		ajouterFichierAssocie("guncoin.png",R.drawable.guncoin_85,"");
		ajouterFichierAssocie("MemoryCoin.png",R.drawable.memorycoin_84,"");
		ajouterFichierAssocie("microCoin.png",R.drawable.microcoin_83,"");
		ajouterFichierAssocie("NoirShares.png",R.drawable.noirshares_82,"");
		ajouterFichierAssocie("SpeedCoin.png",R.drawable.speedcoin_81,"");
		ajouterFichierAssocie("Tickets.png",R.drawable.tickets_80,"");
		ajouterFichierAssocie("UniteCoin.png",R.drawable.unitecoin_79,"");
		ajouterFichierAssocie("VirtualMiningCoin.png",R.drawable.virtualminingcoin_78,"");
		ajouterFichierAssocie("WhiteCoin.png",R.drawable.whitecoin_77,"");
		ajouterFichierAssocie("BTB.png",R.drawable.btb_76,"");
		ajouterFichierAssocie("CAP.png",R.drawable.cap_75,"");
		ajouterFichierAssocie("DVC.png",R.drawable.dvc_74,"");
		ajouterFichierAssocie("HBN.png",R.drawable.hbn_73,"");
		ajouterFichierAssocie("ICN.png",R.drawable.icn_72,"");
		ajouterFichierAssocie("SPT.png",R.drawable.spt_71,"");
		ajouterFichierAssocie("ZED.png",R.drawable.zed_70,"");
		ajouterFichierAssocie("ZEIT.png",R.drawable.zeit_69,"");
		ajouterFichierAssocie("WelcomePic_en_EN.png",R.drawable.welcomepic_en_en_68,"");
		ajouterFichierAssocie("Argentum.png",R.drawable.argentum_67,"");
		ajouterFichierAssocie("Bitstar.png",R.drawable.bitstar_66,"");
		ajouterFichierAssocie("ColbertCoin.png",R.drawable.colbertcoin_65,"");
		ajouterFichierAssocie("DigiByte.png",R.drawable.digibyte_64,"");
		ajouterFichierAssocie("DogeCoin.png",R.drawable.dogecoin_63,"");
		ajouterFichierAssocie("EBTCoin.png",R.drawable.ebtcoin_62,"");
		ajouterFichierAssocie("Fastcoin.png",R.drawable.fastcoin_61,"");
		ajouterFichierAssocie("Pesetacoin.png",R.drawable.pesetacoin_60,"");
		ajouterFichierAssocie("PLNcoin.png",R.drawable.plncoin_59,"");
		ajouterFichierAssocie("Premine.png",R.drawable.premine_58,"");
		ajouterFichierAssocie("ProCoin.png",R.drawable.procoin_57,"");
		ajouterFichierAssocie("SambaCoin.png",R.drawable.sambacoin_56,"");
		ajouterFichierAssocie("Unobtanium.png",R.drawable.unobtanium_55,"");
		ajouterFichierAssocie("BET.png",R.drawable.bet_54,"");
		ajouterFichierAssocie("CNOTE.png",R.drawable.cnote_53,"");
		ajouterFichierAssocie("GLX.png",R.drawable.glx_52,"");
		ajouterFichierAssocie("GPUC.png",R.drawable.gpuc_51,"");
		ajouterFichierAssocie("MRY.png",R.drawable.mry_50,"");
		ajouterFichierAssocie("NMC.png",R.drawable.nmc_49,"");
		ajouterFichierAssocie("POT.png",R.drawable.pot_48,"");
		ajouterFichierAssocie("RPC.png",R.drawable.rpc_47,"");
		ajouterFichierAssocie("ZET.png",R.drawable.zet_46,"");
		// The second raw text resource, matched by name to the other extraction call in
		// `initProjet`.
		ajouterFichierAssocie("coinname.txt",R.raw.coinname_45,"");
		ajouterFichierAssocie("Bones.png",R.drawable.bones_44,"");
		ajouterFichierAssocie("Counterparty.png",R.drawable.counterparty_43,"");
		ajouterFichierAssocie("Grain.png",R.drawable.grain_42,"");
		ajouterFichierAssocie("JKC.png",R.drawable.jkc_41,"");
		ajouterFichierAssocie("Mintcoin.png",R.drawable.mintcoin_40,"");
		ajouterFichierAssocie("NobleCoin.png",R.drawable.noblecoin_39,"");
		ajouterFichierAssocie("Primecoin.png",R.drawable.primecoin_38,"");
		ajouterFichierAssocie("Quarkcoin.png",R.drawable.quarkcoin_37,"");
		ajouterFichierAssocie("Rubycoin.png",R.drawable.rubycoin_36,"");
		ajouterFichierAssocie("silkcoin.png",R.drawable.silkcoin_35,"");
		ajouterFichierAssocie("StockCoin.png",R.drawable.stockcoin_34,"");
		ajouterFichierAssocie("Terracoin.png",R.drawable.terracoin_33,"");
		ajouterFichierAssocie("Thorcoin.png",R.drawable.thorcoin_32,"");
		ajouterFichierAssocie("Vertcoin.png",R.drawable.vertcoin_31,"");
		ajouterFichierAssocie("Yacoin.png",R.drawable.yacoin_30,"");
		ajouterFichierAssocie("DGC.png",R.drawable.dgc_29,"");
		ajouterFichierAssocie("HIRO.png",R.drawable.hiro_28,"");
		ajouterFichierAssocie("MAX.png",R.drawable.max_27,"");
		ajouterFichierAssocie("MNC.png",R.drawable.mnc_26,"");
		ajouterFichierAssocie("PPC.png",R.drawable.ppc_25,"");
		ajouterFichierAssocie("SAT.png",R.drawable.sat_24,"");
		ajouterFichierAssocie("SPA.png",R.drawable.spa_23,"");
		ajouterFichierAssocie("SRC.png",R.drawable.src_22,"");
		ajouterFichierAssocie("TRC.png",R.drawable.trc_21,"");
		ajouterFichierAssocie("UNO.png",R.drawable.uno_20,"");
		ajouterFichierAssocie("VTC.png",R.drawable.vtc_19,"");
		ajouterFichierAssocie("WDC.png",R.drawable.wdc_18,"");
		ajouterFichierAssocie("BadgerCoin.png",R.drawable.badgercoin_17,"");
		ajouterFichierAssocie("BattleCoin.png",R.drawable.battlecoin_16,"");
		ajouterFichierAssocie("bitcoin-plus.png",R.drawable.bitcoin_plus_15,"");
		ajouterFichierAssocie("Colossuscoin.png",R.drawable.colossuscoin_14,"");
		ajouterFichierAssocie("Frozen.png",R.drawable.frozen_13,"");
		ajouterFichierAssocie("Grumpycoin.png",R.drawable.grumpycoin_12,"");
		ajouterFichierAssocie("Hawaiicoin.png",R.drawable.hawaiicoin_11,"");
		ajouterFichierAssocie("Infinitecoin.png",R.drawable.infinitecoin_10,"");
		ajouterFichierAssocie("informationcoin.png",R.drawable.informationcoin_9,"");
		ajouterFichierAssocie("Joulecoin.png",R.drawable.joulecoin_8,"");
		ajouterFichierAssocie("Logicoin.png",R.drawable.logicoin_7,"");
		ajouterFichierAssocie("Marscoin.png",R.drawable.marscoin_6,"");
		ajouterFichierAssocie("Penguincoin.png",R.drawable.penguincoin_5,"");
		ajouterFichierAssocie("sharecoin.png",R.drawable.sharecoin_4,"");
		ajouterFichierAssocie("ZenithCoin.png",R.drawable.zenithcoin_3,"");
		ajouterFichierAssocie("ZimStake.png",R.drawable.zimstake_2,"");
		// The last entry maps a preview image path to a drawable id that is separate from the
		// application icon returned by `getIdIconeApplication`.
		ajouterFichierAssocie("C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png",R.drawable.ccbot_preview_18_1,"");
	}
	
	/**
	 * Entry used by the launcher: it initializes the project through the runtime, which is what
	 * drives `initProjet` and the global setup, and only then initializes the UI and Robot
	 * collections, so their `init` methods can rely on the globals existing. `ms_Project` must be
	 * non-null here, which the static block guarantees until the project is closed.
	 */
	static void GWDPCryptoCBot_InitProjet(String []param)
	{
		// The `param` argument is passed through unchanged; `WDLanceur.init` calls this with null.
		ms_Project.initialiserProjet("CryptoCBot" ,"Application Android",param);
		GWDCPCOL_IHM.init();
		GWDCPCOL_Robot.init();
	}
	/**
	 * Runs this project's shutdown before the base class closes. The order matters:
	 * `GWDPCryptoCBot_TermineProjet` calls `term` through `ms_Project`, so it has to run while the
	 * singleton is still set.
	 */
	public void fermerProjet()
	{
		GWDPCryptoCBot_TermineProjet();
		super.fermerProjet();
	}
	/**
	 * Calls `term` and then clears the singleton. After this, any call that goes through
	 * `ms_Project`, such as `WDLanceur.run`, has no project to work on.
	 */
	protected static void GWDPCryptoCBot_TermineProjet()
	{		
		ms_Project.term();
		ms_Project = null;
	}
	/**
	 * Launcher the runtime uses to start the app: `init` must run before `run`, because `run`
	 * opens the main window through the singleton that `init` prepares.
	 */
	public static class WDLanceur extends WDAbstractLanceur
	{
		/**
		 * Passes null as the parameter array, so the project starts with no launch parameters from
		 * this path.
		 */
		public void init()
		{
			GWDPCryptoCBot.GWDPCryptoCBot_InitProjet(null);
		}
		
		/**
		 * Opens the window registered as `FEN_MAIN` in the constructor; the string must match that
		 * registration.
		 */
		public void run()
		{
			GWDPCryptoCBot.ms_Project.lancerProjet("FEN_MAIN");
		}
	}
}
