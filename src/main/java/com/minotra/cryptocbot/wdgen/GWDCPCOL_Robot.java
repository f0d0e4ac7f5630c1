package com.minotra.cryptocbot.wdgen;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIThread;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

class GWDCPCOL_Robot extends WDCollProcAndroid
{

	public static WDObjet vWD_gbForceSynchro = WDVarNonAllouee.ref;

	
	public static void init()
	{
		vWD_gbForceSynchro = new WDBooleen();
		vWD_gbForceSynchro.setValeur(false);
	}



	public static void fWD_downloadAllJSON()
	{
		initExecProcGlobale("DownloadAllJSON");
		try
		{
			//Variables
			WDObjet vWD_compteurSource = null;
			WDObjet vWD_NomThread = null;
	
			// Initialisation des variables
			vWD_compteurSource = new WDEntier();
			vWD_NomThread = new WDChaineU();
	
			// Code
			vWD_compteurSource.setValeur(1);
			while (vWD_compteurSource.opInfEgal(6))
			{
				GWDCPCOL_IHM.vWD_gsMessageEtatSync.setValeur(GWDPCryptoCBot.vWD_gsMESS_SYNCDATA);
				if (GWDPCryptoCBot.vWD_gtabTableNombreMonnaieParSource.get(vWD_compteurSource).opSup(0) & GWDPCryptoCBot.vWD_gtabTableEtatSources.get(vWD_compteurSource).opEgal(true))
				{
					vWD_NomThread.setValeur(new WDChaineU("JSONParser-").opPlus(vWD_compteurSource).opPlus("-").opPlus(WDAPIDate.dateSys()).opPlus(WDAPIDate.heureSys()));
					if (GWDPCryptoCBot.vWD_gtabTableSourceSpeciale.get(vWD_compteurSource).opEgal(false))
					{
						// On cree un thread pour recuperer les donnees JSON
						WDAPIThread.threadExecute(vWD_NomThread.getString(),0 ,new WDChaineU("GWDCPCOL_Robot.fWD_downloadJSONThread"), new WDObjet[] { vWD_compteurSource });
					}
					fWD_analyseData(vWD_NomThread,vWD_compteurSource,GWDPCryptoCBot.vWD_gtabTableSourceSpeciale.get(vWD_compteurSource));
				}
				vWD_compteurSource.opInc();
			}
			//TANT QUE LA SOURCE 1 N'A PAS ETE INITIALISEE, ON FORCE SON TELECHARGEMENT
			if (GWDPCryptoCBot.vWD_gtabTableNombreMonnaieParSource.get(1).opSup(0) & GWDPCryptoCBot.vWD_gtabTablePremiereInitSources.get(1).opEgal(false))
			{
				GWDCPCOL_IHM.vWD_gsMessageEtatSync.setValeur(GWDPCryptoCBot.vWD_gsMESS_SYNCDATA);
				vWD_NomThread.setValeur(new WDChaineU("JSONParser-1-").opPlus(WDAPIDate.dateSys()).opPlus(WDAPIDate.heureSys()));
				WDAPIThread.threadExecute(vWD_NomThread.getString(),0 ,new WDChaineU("GWDCPCOL_Robot.fWD_downloadJSONThread"), new WDObjet[] { new WDEntier(1) });
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	
	public static void fWD_analyseData( WDObjet pThread, WDObjet pSource)
	{
		fWD_analyseData(pThread,pSource,new WDBooleen(false));}

	public static void fWD_analyseData( WDObjet pThread, WDObjet pSource, WDObjet pForcerAnalyse)
	{
		initExecProcGlobale("AnalyseData");
		try
		{
			// Parametres
			pThread = WDParametre.traiterParametre(pThread,1,false,16);
			pSource = WDParametre.traiterParametre(pSource,2,false,8);
			pForcerAnalyse = WDParametre.traiterParametre(pForcerAnalyse,3,false,1);
	
			//Variables
			WDObjet vWD_compteurMonnaie = null;
	
			// Initialisation des variables
			vWD_compteurMonnaie = new WDEntier();
	
			// Code
			vWD_compteurMonnaie.setValeur(1);
			GWDCPCOL_IHM.vWD_gsMessageEtatSync.setValeur(GWDPCryptoCBot.vWD_gsMESS_ANALYSEDATA);
			if (WDAPIThread.threadAttend(pThread.getString(),(4 * 1000)).opEgal(true) | pForcerAnalyse.opEgal(true))
			{
				vWD_compteurMonnaie.setValeur(1);
				while (vWD_compteurMonnaie.opInfEgal(GWDPCryptoCBot.vWD_gnNombreMonnaieChargee))
				{
					if (pSource.opEgal(GWDPCryptoCBot.vWD_gtabTableDepuisSource.get(vWD_compteurMonnaie)))
					{
						fWD_getCoinDataFromSource(pSource,vWD_compteurMonnaie);
					}
					vWD_compteurMonnaie.opInc();
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_verifierExistanceMonnaie( WDObjet pMonnaie, WDObjet pSource, WDObjet pMarche)
	{
		initExecProcGlobale("VerifierExistanceMonnaie");
		try
		{
			// Parametres
			pMonnaie = WDParametre.traiterParametre(pMonnaie,1,false,16);
			pSource = WDParametre.traiterParametre(pSource,2,false,8);
			pMarche = WDParametre.traiterParametre(pMarche,3,false,16);
	
			// Code
			if (fWD_getActualCoinValue(WDAPIChaine.majuscule(pMonnaie),pSource,pMarche).opSup(0))
			{
				return new WDBooleen(true);
			}
			else
			{
				return new WDBooleen(false);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static void fWD_processusSync()
	{
		initExecProcGlobale("ProcessusSync");
		try
		{
			//Variables
			WDObjet vWD_compteurSync = null;
			WDObjet vWD_tempsRestant = null;
			WDObjet vWD_secondeSync = null;
	
			// Initialisation des variables
			vWD_compteurSync = new WDEntier();
			vWD_tempsRestant = new WDEntier();
			vWD_secondeSync = new WDEntier();
	
			// Code
			vWD_compteurSync.setValeur(0);
			vWD_tempsRestant.setValeur(0);
			vWD_secondeSync.setValeur(0);
			while (GWDPCryptoCBot.vWD_gbStopBitThread.opDiff(true))
			{
				//ON RECUPERE LA VALEUR DE SYNCHRO
				vWD_secondeSync.setValeur(GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZM_SONNERIE.mWD_SAI_SyncTime);
				//ON DOWNLOAD LE JSON
				GWDCPCOL_IHM.vWD_gsMessageEtatSync.setValeur(GWDPCryptoCBot.vWD_gsMESS_SYNCDATA);
				fWD_downloadAllJSON();
				fWD_updateBTCValue();
				//SI SYNCHRO MANUELLE, ON ATTEND APPUI UTILISATEUR
				if (vWD_secondeSync.opInf(1))
				{
					//ON ATTEND L'APPUI SUR SYNCHRO
					GWDCPCOL_IHM.vWD_gsMessageEtatSync.setValeur("Appuyer pour synchroniser..");
					while (vWD_gbForceSynchro.opEgal(false) & GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZM_SONNERIE.mWD_SAI_SyncTime.opInf(1))
					{
						WDAPIThread.threadPause(100);
					}
					vWD_gbForceSynchro.setValeur(false);
				}
				else
				{
					//ON BOUCLE POUR LA SYNCH AUTO
					vWD_compteurSync.setValeur(0);
					while (vWD_compteurSync.opInfEgal(vWD_secondeSync))
					{
						if (vWD_gbForceSynchro.opEgal(true))
						{
							vWD_compteurSync.setValeur(vWD_secondeSync);
							vWD_gbForceSynchro.setValeur(false);
						}
						//RAFFRAICHIR L INTERVALLE DE SYNCHRO DANS IHM MISE A JOUR
						vWD_tempsRestant.setValeur(GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZM_SONNERIE.mWD_SAI_SyncTime.opMoins(vWD_compteurSync));
						GWDCPCOL_IHM.vWD_gsMessageEtatSync.setValeur(WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gsMESS_NEXTSYNC,new String[] { vWD_tempsRestant.getString() }));
						WDAPIThread.threadPause(100);
						vWD_compteurSync.opInc();
					}
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_getActualCoinBuyValue( WDObjet pMonnaie, WDObjet pSource, WDObjet pMarche)
	{
		initExecProcGlobale("GetActualCoinBuyValue");
		try
		{
			// Parametres
			pMonnaie = WDParametre.traiterParametre(pMonnaie,1,false,16);
			pSource = WDParametre.traiterParametre(pSource,2,false,8);
			pMarche = WDParametre.traiterParametre(pMarche,3,false,16);
	
			//Variables
			WDObjet vWD_valeurChaine = null;
			WDObjet vWD_chainePourtout = null;
			WDObjet vWD_codeTexte = null;
			WDObjet vWD_echangeTexte = null;
	
			// Initialisation des variables
			vWD_valeurChaine = new WDChaineA();
			vWD_chainePourtout = new WDChaineA();
			vWD_codeTexte = new WDChaineA();
			vWD_echangeTexte = new WDChaineA();
	
			// Code
			//ON SELECTIONNE LA BONNE SOURCE
			if (pSource.opEgal(1))
			{
				{
					// Parcours de toutes les occurrences du marche dans les donnees de la source
					IWDParcours pourtoutParcours = null ;
					try
					{
						pourtoutParcours = WDParcoursSousChaine.pourTout(new WDChaineU(),GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(1).getString(),WDAPIChaine.majuscule(pMonnaie).opPlus("/").opPlus(pMarche).opPlus(" <span class=\"pull-right glyphicon glyphicon-arrownone leftmarketinfo_").getString(),2);
	
						while (pourtoutParcours.testParcours())
						{
							vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(pourtoutParcours.getVariableParcours(),1 ,new WDChaineU("_arrow"),0));
						}
					}
					finally
					{
						if (pourtoutParcours != null)
							pourtoutParcours.finParcours();
					}
					;
				}
				;
				//ON RECUPERE LA VALEUR EN BUY
				if (WDAPIChaine.val(vWD_chainePourtout).opSup(0))
				{
					if (WDAPIHttp.HTTPRequete(new WDChaineU("http://pubapi.cryptsy.com/api.php?method=singlemarketdata&marketid=").opPlus(vWD_chainePourtout).getString(),"CCBot").getBoolean())
					{
						vWD_chainePourtout.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
						vWD_chainePourtout.setValeur(WDAPIChaine.remplace(vWD_chainePourtout,new WDChaineU("},"),new WDChaineU("}|")));
						//RECUPERE LA PARTIR QUI DONNE LES ETAT DE CRYPTSY
						vWD_valeurChaine.setValeur(WDAPIChaine.extraitChaine(vWD_chainePourtout,new WDEntier8(-2147483648).getInt(),new WDChaineU("}|")));
						while (WDAPIChaine.chaineOccurrence(vWD_valeurChaine,new WDChaineU("sellorders")).opEgal(0) & vWD_valeurChaine.opDiff("\u0004"))
						{
							vWD_valeurChaine.setValeur(WDAPIChaine.extraitChaine(vWD_chainePourtout,new WDEntier8(-2147483647).getInt(),new WDChaineU("}|")));
						}
						//ON RECUPERE LA VALEUR EN BTC
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_valeurChaine,new WDChaineA("price")));
					}
				}
			}
			else if (pSource.opEgal(2))
			{
				vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483648).getInt(),new WDChaineU("}|")));
				while (vWD_chainePourtout.opDiff("\u0004") & vWD_valeurChaine.opEgal(""))
				{
					//ON CHERCHE LA MONNAIE
					if (WDAPIChaine.chaineOccurrence(vWD_chainePourtout,pMarche.opPlus("_").opPlus(WDAPIChaine.majuscule(pMonnaie)),2).opSup(0))
					{
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("lowestAsk")));
					}
					else
					{
						vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483647).getInt(),new WDChaineU("}|")));
					}
				}
			}
			else if (pSource.opEgal(3))
			{
				vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483648).getInt(),new WDChaineU("}|{")));
				while (vWD_chainePourtout.opDiff("\u0004") & vWD_valeurChaine.opEgal(""))
				{
					vWD_codeTexte.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("code")));
					vWD_echangeTexte.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("exchange")));
	
					if (vWD_codeTexte.opEgal(WDAPIChaine.majuscule(pMonnaie)) & vWD_echangeTexte.opEgal(pMarche))
					{
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("top_ask"),new WDEntier(3)));
					}
					else
					{
						vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483647).getInt(),new WDChaineU("}|{")));
					}
				}
			}
			else if (pSource.opEgal(4))
			{
				if (WDAPIHttp.HTTPRequete(WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gtabTableAdressesSources.get(pSource),new String[] { WDAPIChaine.minuscule(pMonnaie).getString(), WDAPIChaine.minuscule(pMarche).getString() }).getString(),"CCBot").getBoolean())
				{
					GWDPCryptoCBot.vWD_gnNombreRequete.opInc();
					vWD_chainePourtout.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("buy"),new WDEntier(1)));
				}
			}
			else if (pSource.opEgal(5))
			{
				if (WDAPIChaine.majuscule(pMonnaie).opEgal("BTC") & pMarche.opEgal("USD"))
				{
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDChaineA("ask"),new WDEntier(2)));
				}
			}
			else if (pSource.opEgal(6))
			{
				if (WDAPIHttp.HTTPRequete(WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gtabTableAdressesSources.get(pSource),new String[] { pMarche.getString(), WDAPIChaine.majuscule(pMonnaie).getString() }).getString(),"CCBot").getBoolean())
				{
					GWDPCryptoCBot.vWD_gnNombreRequete.opInc();
					vWD_chainePourtout.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("Ask"),new WDEntier(4)));
				}
			}
			//ON RETOURNE LA VALEUR
			return WDAPIChaine.val(vWD_valeurChaine);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static void fWD_getAllCoinsFromSource()
	{
		initExecProcGlobale("GetAllCoinsFromSource");
		try
		{
			//Variables
			WDObjet vWD_nomMonnaie = null;
			WDObjet vWD_abrevMonnaie = null;
			WDObjet vWD_numFichierMonnaie = null;
			WDObjet vWD_numFichierAbrev = null;
	
			// Initialisation des variables
			vWD_nomMonnaie = new WDChaineA();
			vWD_abrevMonnaie = new WDChaineA();
			vWD_numFichierMonnaie = new WDEntier();
			vWD_numFichierAbrev = new WDEntier();
	
			// Code
			GWDPCryptoCBot.vWD_gnNombreMonnaieTrouvee.setValeur(0);
			WDAPITableau.tableauSupprimeTout(GWDPCryptoCBot.vWD_gtabTableMonnaieAbrevTrouvee);
			WDAPITableau.tableauSupprimeTout(GWDPCryptoCBot.vWD_gtabTableMonnaieTrouvee);
			vWD_numFichierMonnaie.setValeur(WDAPIFichier.fOuvre("coinname.txt",1));
			vWD_numFichierAbrev.setValeur(WDAPIFichier.fOuvre("coinabrev.txt",1));
	
			if (vWD_numFichierMonnaie.opDiff(-1) & vWD_numFichierAbrev.opDiff(-1))
			{
				vWD_nomMonnaie.setValeur(WDAPIFichier.fLitLigne(vWD_numFichierMonnaie.getInt()));
				vWD_abrevMonnaie.setValeur(WDAPIFichier.fLitLigne(vWD_numFichierAbrev.getInt()));
				vWD_abrevMonnaie.setValeur(WDAPIChaine.remplace(vWD_abrevMonnaie,new WDChaineU(" "),new WDChaineU("")));
				vWD_abrevMonnaie.setValeur(WDAPIChaine.remplace(vWD_abrevMonnaie,new WDChaineU("\r\n"),new WDChaineU("")));
	
				WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTableMonnaieTrouvee,vWD_nomMonnaie);
				WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTableMonnaieAbrevTrouvee,vWD_abrevMonnaie);
				while (vWD_nomMonnaie.opDiff("\u0004") & vWD_nomMonnaie.opDiff(""))
				{
					vWD_nomMonnaie.setValeur(WDAPIFichier.fLitLigne(vWD_numFichierMonnaie.getInt()));
					vWD_abrevMonnaie.setValeur(WDAPIFichier.fLitLigne(vWD_numFichierAbrev.getInt()));
					vWD_abrevMonnaie.setValeur(WDAPIChaine.remplace(vWD_abrevMonnaie,new WDChaineU(" "),new WDChaineU("")));
					vWD_abrevMonnaie.setValeur(WDAPIChaine.remplace(vWD_abrevMonnaie,new WDChaineU("\r\n"),new WDChaineU("")));
					WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTableMonnaieTrouvee,vWD_nomMonnaie);
					WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTableMonnaieAbrevTrouvee,vWD_abrevMonnaie);
					GWDPCryptoCBot.vWD_gnNombreMonnaieTrouvee.opInc();
				}
				WDAPIFichier.fFerme(vWD_numFichierMonnaie.getInt());
				WDAPIFichier.fFerme(vWD_numFichierAbrev.getInt());
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static void fWD_updateBTCValue()
	{
		initExecProcGlobale("UpdateBTCValue");
		try
		{
	
			// Code
			//ON MET A JOUR LES VALEURS DE BTC
			GWDPCryptoCBot.vWD_grBTC_USD.setValeur(fWD_getActualCoinValue(new WDChaineU("BTC"),new WDEntier(4),new WDChaineU("USD")));
			GWDPCryptoCBot.vWD_grBTC_EUR.setValeur(fWD_getActualCoinValue(new WDChaineU("BTC"),new WDEntier(4),new WDChaineU("EUR")));
	
			//ON MET A JOUR LES VALEURS DE LTC
			GWDPCryptoCBot.vWD_grLTC_USD.setValeur(fWD_getActualCoinValue(new WDChaineU("LTC"),new WDEntier(4),new WDChaineU("USD")));
			GWDPCryptoCBot.vWD_grLTC_EUR.setValeur(fWD_getActualCoinValue(new WDChaineU("LTC"),new WDEntier(4),new WDChaineU("EUR")));
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_getActualCoinSellValue( WDObjet pMonnaie, WDObjet pSource, WDObjet pMarche)
	{
		initExecProcGlobale("GetActualCoinSellValue");
		try
		{
			// Parametres
			pMonnaie = WDParametre.traiterParametre(pMonnaie,1,false,16);
			pSource = WDParametre.traiterParametre(pSource,2,false,8);
			pMarche = WDParametre.traiterParametre(pMarche,3,false,16);
	
			//Variables
			WDObjet vWD_valeurChaine = null;
			WDObjet vWD_chainePourtout = null;
			WDObjet vWD_codeTexte = null;
			WDObjet vWD_echangeTexte = null;
	
			// Initialisation des variables
			vWD_valeurChaine = new WDChaineA();
			vWD_chainePourtout = new WDChaineA();
			vWD_codeTexte = new WDChaineA();
			vWD_echangeTexte = new WDChaineA();
	
			// Code
			//ON SELECTIONNE LA BONNE SOURCE
			if (pSource.opEgal(1))
			{
				{
					// Parcours de toutes les occurrences du marche dans les donnees de la source
					IWDParcours pourtoutParcours = null ;
					try
					{
						pourtoutParcours = WDParcoursSousChaine.pourTout(new WDChaineU(),GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(1).getString(),WDAPIChaine.majuscule(pMonnaie).opPlus("/").opPlus(pMarche).opPlus(" <span class=\"pull-right glyphicon glyphicon-arrownone leftmarketinfo_").getString(),2);
	
						while (pourtoutParcours.testParcours())
						{
							vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(pourtoutParcours.getVariableParcours(),1 ,new WDChaineU("_arrow"),0));
						}
					}
					finally
					{
						if (pourtoutParcours != null)
							pourtoutParcours.finParcours();
					}
					;
				}
				;
				//ON RECUPERE LA VALEUR EN SELL
				if (WDAPIChaine.val(vWD_chainePourtout).opSup(0))
				{
					if (WDAPIHttp.HTTPRequete(new WDChaineU("http://pubapi.cryptsy.com/api.php?method=singlemarketdata&marketid=").opPlus(vWD_chainePourtout).getString(),"CCBot").getBoolean())
					{
						vWD_chainePourtout.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
						vWD_chainePourtout.setValeur(WDAPIChaine.remplace(vWD_chainePourtout,new WDChaineU("},"),new WDChaineU("}|")));
						//RECUPERE LA PARTIR QUI DONNE LES ETAT DE CRYPTSY
						vWD_valeurChaine.setValeur(WDAPIChaine.extraitChaine(vWD_chainePourtout,new WDEntier8(-2147483648).getInt(),new WDChaineU("}|")));
						while (WDAPIChaine.chaineOccurrence(vWD_valeurChaine,new WDChaineU("buyorders")).opEgal(0) & vWD_valeurChaine.opDiff("\u0004"))
						{
							vWD_valeurChaine.setValeur(WDAPIChaine.extraitChaine(vWD_chainePourtout,new WDEntier8(-2147483647).getInt(),new WDChaineU("}|")));
						}
						//ON RECUPERE LA VALEUR EN BTC
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_valeurChaine,new WDChaineA("price")));
					}
				}
			}
			else if (pSource.opEgal(2))
			{
				vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483648).getInt(),new WDChaineU("}|")));
				while (vWD_chainePourtout.opDiff("\u0004") & vWD_valeurChaine.opEgal(""))
				{
					//ON CHERCHE LA MONNAIE
					if (WDAPIChaine.chaineOccurrence(vWD_chainePourtout,pMarche.opPlus("_").opPlus(WDAPIChaine.majuscule(pMonnaie)),2).opSup(0))
					{
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("highestBid")));
					}
					else
					{
						vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483647).getInt(),new WDChaineU("}|")));
					}
				}
			}
			else if (pSource.opEgal(3))
			{
				vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483648).getInt(),new WDChaineU("}|{")));
				while (vWD_chainePourtout.opDiff("\u0004") & vWD_valeurChaine.opEgal(""))
				{
					vWD_codeTexte.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("code")));
					vWD_echangeTexte.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("exchange")));
	
					if (vWD_codeTexte.opEgal(WDAPIChaine.majuscule(pMonnaie)) & vWD_echangeTexte.opEgal(pMarche))
					{
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("top_bid")));
					}
					else
					{
						vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483647).getInt(),new WDChaineU("}|{")));
					}
				}
			}
			else if (pSource.opEgal(4))
			{
				if (WDAPIHttp.HTTPRequete(WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gtabTableAdressesSources.get(pSource),new String[] { WDAPIChaine.minuscule(pMonnaie).getString(), WDAPIChaine.minuscule(pMarche).getString() }).getString(),"CCBot").getBoolean())
				{
					GWDPCryptoCBot.vWD_gnNombreRequete.opInc();
					vWD_chainePourtout.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("sell"),new WDEntier(1)));
				}
			}
			else if (pSource.opEgal(5))
			{
				if (WDAPIChaine.majuscule(pMonnaie).opEgal("BTC") & pMarche.opEgal("USD"))
				{
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDChaineA("bid"),new WDEntier(2)));
				}
			}
			else if (pSource.opEgal(6))
			{
				if (WDAPIHttp.HTTPRequete(WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gtabTableAdressesSources.get(pSource),new String[] { pMarche.getString(), WDAPIChaine.majuscule(pMonnaie).getString() }).getString(),"CCBot").getBoolean())
				{
					GWDPCryptoCBot.vWD_gnNombreRequete.opInc();
					vWD_chainePourtout.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("Bid"),new WDEntier(4)));
				}
			}
			//ON RETOURNE LA VALEUR
			return WDAPIChaine.val(vWD_valeurChaine);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	// Extrait la valeur associee a une cle JSON, selon le format de la source (mode 0 a 4)
	public static WDObjet fWD_jSONTrouveChaine( WDObjet pChaineAAnalyser, WDObjet pChaineAChercher, WDObjet pModeAnalyse)
	{
		initExecProcGlobale("JSONTrouveChaine");
		try
		{
			// Valeur de retour.
			WDObjet vWD_$RET = null;
			// Parametres
			pChaineAAnalyser = WDParametre.traiterParametre(pChaineAAnalyser,1,false,19);
			pChaineAChercher = WDParametre.traiterParametre(pChaineAChercher,2,false,19);
			pModeAnalyse = WDParametre.traiterParametre(pModeAnalyse,3,false,8);
	
			//Variables
			WDObjet vWD_posDebut = null;
			WDObjet vWD_posFin = null;
			WDObjet vWD_longueurCopie = null;
			WDObjet vWD_tailleChaine = null;
	
			// Initialisation des variables
			vWD_$RET = new WDChaineU();
			vWD_posDebut = new WDEntier();
			vWD_posFin = new WDEntier();
			vWD_longueurCopie = new WDEntier();
			vWD_tailleChaine = new WDEntier();
	
			// Code
			//MODE 0
			if (pModeAnalyse.opEgal(0))
			{
				pChaineAChercher.setValeur(WDAPIChaine.caract(34).opPlus(pChaineAChercher).opPlus(WDAPIChaine.caract(34)).opPlus(":").opPlus(WDAPIChaine.caract(34)));
				vWD_tailleChaine.setValeur(WDAPIChaine.taille(pChaineAChercher));
				vWD_posDebut.setValeur(WDAPIChaine.position(pChaineAAnalyser,pChaineAChercher));
				if (vWD_posDebut.opEgal(0))
				{
					vWD_$RET.setValeur("");
				}
				else
				{
					vWD_posDebut.setValeur(vWD_posDebut.opPlus(vWD_tailleChaine));
					vWD_posFin.setValeur(WDAPIChaine.position(pChaineAAnalyser,WDAPIChaine.caract(34).opPlus(",").opPlus(WDAPIChaine.caract(34)),vWD_posDebut.getInt()));
					vWD_longueurCopie.setValeur(vWD_posFin.opMoins(vWD_posDebut));
					vWD_$RET.setValeur(WDAPIChaine.milieu(pChaineAAnalyser,vWD_posDebut.getInt(),vWD_longueurCopie.getInt()));
				}
			}
			//MODE 1
			else if (pModeAnalyse.opEgal(1))
			{
				pChaineAChercher.setValeur(WDAPIChaine.caract(34).opPlus(pChaineAChercher).opPlus(WDAPIChaine.caract(34)).opPlus(":"));
				vWD_tailleChaine.setValeur(WDAPIChaine.taille(pChaineAChercher));
				vWD_posDebut.setValeur(WDAPIChaine.position(pChaineAAnalyser,pChaineAChercher));
				if (vWD_posDebut.opEgal(0))
				{
					vWD_$RET.setValeur("");
				}
				else
				{
					vWD_posDebut.setValeur(vWD_posDebut.opPlus(vWD_tailleChaine));
					vWD_posFin.setValeur(WDAPIChaine.position(pChaineAAnalyser,new WDChaineU(",").opPlus(WDAPIChaine.caract(34)),vWD_posDebut.getInt()));
					vWD_longueurCopie.setValeur(vWD_posFin.opMoins(vWD_posDebut));
					vWD_$RET.setValeur(WDAPIChaine.milieu(pChaineAAnalyser,vWD_posDebut.getInt(),vWD_longueurCopie.getInt()));
				}
			}
			//MODE 2
			else if (pModeAnalyse.opEgal(2))
			{
				pChaineAAnalyser.setValeur(WDAPIChaine.remplace(pChaineAAnalyser,new WDChaineU("}"),new WDChaineU("")));
				pChaineAAnalyser.setValeur(pChaineAAnalyser.opPlus(", ").opPlus(WDAPIChaine.caract(34)).opPlus("BUG").opPlus(WDAPIChaine.caract(34)));
				pChaineAAnalyser.setValeur(WDAPIChaine.ansiVersUnicode(pChaineAAnalyser));
				pChaineAChercher.setValeur(WDAPIChaine.caract(34).opPlus(pChaineAChercher).opPlus(WDAPIChaine.caract(34)).opPlus(":").opPlus(" ").opPlus(WDAPIChaine.caract(34)));
				vWD_tailleChaine.setValeur(WDAPIChaine.taille(pChaineAChercher));
				vWD_posDebut.setValeur(WDAPIChaine.position(pChaineAAnalyser,pChaineAChercher));
				if (vWD_posDebut.opEgal(0))
				{
					vWD_$RET.setValeur("");
				}
				else
				{
					vWD_posDebut.setValeur(vWD_posDebut.opPlus(vWD_tailleChaine));
					vWD_posFin.setValeur(WDAPIChaine.position(pChaineAAnalyser,WDAPIChaine.caract(34).opPlus(",").opPlus(" ").opPlus(WDAPIChaine.caract(34)),vWD_posDebut.getInt()));
					vWD_longueurCopie.setValeur(vWD_posFin.opMoins(vWD_posDebut));
					vWD_$RET.setValeur(WDAPIChaine.milieu(pChaineAAnalyser,vWD_posDebut.getInt(),vWD_longueurCopie.getInt()));
				}
			}
			//MODE 3
			else if (pModeAnalyse.opEgal(3))
			{
				pChaineAAnalyser.setValeur(WDAPIChaine.remplace(pChaineAAnalyser,new WDChaineU("}]"),new WDChaineU("")).opPlus(",").opPlus(WDAPIChaine.caract(34)).opPlus("BUG").opPlus(WDAPIChaine.caract(34)));
				pChaineAAnalyser.setValeur(WDAPIChaine.ansiVersUnicode(pChaineAAnalyser));
				pChaineAChercher.setValeur(WDAPIChaine.caract(34).opPlus(pChaineAChercher).opPlus(WDAPIChaine.caract(34)).opPlus(":").opPlus(WDAPIChaine.caract(34)));
				vWD_tailleChaine.setValeur(WDAPIChaine.taille(pChaineAChercher));
				vWD_posDebut.setValeur(WDAPIChaine.position(pChaineAAnalyser,pChaineAChercher));
				if (vWD_posDebut.opEgal(0))
				{
					vWD_$RET.setValeur("");
				}
				else
				{
					vWD_posDebut.setValeur(vWD_posDebut.opPlus(vWD_tailleChaine));
					vWD_posFin.setValeur(WDAPIChaine.position(pChaineAAnalyser,WDAPIChaine.caract(34).opPlus(",").opPlus(WDAPIChaine.caract(34)),vWD_posDebut.getInt()));
					vWD_longueurCopie.setValeur(vWD_posFin.opMoins(vWD_posDebut));
					vWD_$RET.setValeur(WDAPIChaine.milieu(pChaineAAnalyser,vWD_posDebut.getInt(),vWD_longueurCopie.getInt()));
				}
			}
			//MODE 4
			else if (pModeAnalyse.opEgal(4))
			{
				pChaineAAnalyser.setValeur(WDAPIChaine.remplace(pChaineAAnalyser,new WDChaineU("}"),new WDChaineU("")));
				pChaineAAnalyser.setValeur(pChaineAAnalyser.opPlus(", ").opPlus(WDAPIChaine.caract(34)).opPlus("BUG").opPlus(WDAPIChaine.caract(34)));
				pChaineAAnalyser.setValeur(WDAPIChaine.ansiVersUnicode(pChaineAAnalyser));
				pChaineAChercher.setValeur(WDAPIChaine.caract(34).opPlus(pChaineAChercher).opPlus(WDAPIChaine.caract(34)).opPlus(":"));
				vWD_tailleChaine.setValeur(WDAPIChaine.taille(pChaineAChercher));
				vWD_posDebut.setValeur(WDAPIChaine.position(pChaineAAnalyser,pChaineAChercher));
				if (vWD_posDebut.opEgal(0))
				{
					vWD_$RET.setValeur("");
				}
				else
				{
					vWD_posDebut.setValeur(vWD_posDebut.opPlus(vWD_tailleChaine));
					vWD_posFin.setValeur(WDAPIChaine.position(pChaineAAnalyser,new WDChaineU(","),vWD_posDebut.getInt()));
					vWD_longueurCopie.setValeur(vWD_posFin.opMoins(vWD_posDebut));
					vWD_$RET.setValeur(WDAPIChaine.milieu(pChaineAAnalyser,vWD_posDebut.getInt(),vWD_longueurCopie.getInt()));
				}
			}
			return vWD_$RET;
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	public static WDObjet fWD_jSONTrouveChaine( WDObjet pChaineAAnalyser, WDObjet pChaineAChercher)
	{
		return fWD_jSONTrouveChaine(pChaineAAnalyser,pChaineAChercher,new WDEntier(0));	}
	

	public static WDObjet fWD_getActualCoinValue( WDObjet pMonnaie, WDObjet pSource, WDObjet pMarche)
	{
		initExecProcGlobale("GetActualCoinValue");
		try
		{
			// Parametres
			pMonnaie = WDParametre.traiterParametre(pMonnaie,1,false,16);
			pSource = WDParametre.traiterParametre(pSource,2,false,8);
			pMarche = WDParametre.traiterParametre(pMarche,3,false,16);
	
			//Variables
			WDObjet vWD_valeurChaine = null;
			WDObjet vWD_chainePourtout = null;
			WDObjet vWD_codeTexte = null;
			WDObjet vWD_echangeTexte = null;
			WDChaineA vWD_Data = null;
	
			// Initialisation des variables
			vWD_valeurChaine = new WDChaineA();
			vWD_chainePourtout = new WDChaineA();
			vWD_codeTexte = new WDChaineA();
			vWD_echangeTexte = new WDChaineA();
			vWD_Data = new WDChaineA();
	
			// Code
			//ON SELECTIONNE LA BONNE SOURCE
			if (pSource.opEgal(1))
			{
				{
					// Parcours de toutes les occurrences du marche dans les donnees de la source
					IWDParcours pourtoutParcours = null ;
					try
					{
						pourtoutParcours = WDParcoursSousChaine.pourTout(vWD_Data,GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource).getString(),WDAPIChaine.majuscule(pMonnaie).opPlus("/").opPlus(pMarche).opPlus(" <span class=\"pull-right glyphicon glyphicon-arrownone leftmarketinfo_").getString(),2);
	
						while (pourtoutParcours.testParcours())
						{
							vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(pourtoutParcours.getVariableParcours(),1 ,new WDChaineU("_arrow"),0));
						}
					}
					finally
					{
						if (pourtoutParcours != null)
							pourtoutParcours.finParcours();
					}
					;
				}
				;
				//ON RECUPERE LA VALEUR LAST
				if (WDAPIChaine.val(vWD_chainePourtout).opSup(0))
				{
					if (WDAPIHttp.HTTPRequete(new WDChaineU("http://pubapi.cryptsy.com/api.php?method=singlemarketdata&marketid=").opPlus(vWD_chainePourtout).getString(),"CCBot").getBoolean())
					{
						vWD_chainePourtout.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
						vWD_chainePourtout.setValeur(WDAPIChaine.remplace(vWD_chainePourtout,new WDChaineU("},"),new WDChaineU("}|")));
						//RECUPERE LA PARTIR QUI DONNE LES ETAT DE CRYPTSY
						vWD_valeurChaine.setValeur(WDAPIChaine.extraitChaine(vWD_chainePourtout,new WDEntier8(-2147483648).getInt(),new WDChaineU("}|")));
						//ON RECUPERE LA VALEUR EN BTC
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_valeurChaine,new WDChaineA("lasttradeprice")));
					}
				}
			}
			else if (pSource.opEgal(2))
			{
				vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483648).getInt(),new WDChaineU("}|")));
				while (vWD_chainePourtout.opDiff("\u0004") & vWD_valeurChaine.opEgal(""))
				{
					//ON CHERCHE LA MONNAIE
					if (WDAPIChaine.chaineOccurrence(vWD_chainePourtout,pMarche.opPlus("_").opPlus(WDAPIChaine.majuscule(pMonnaie)),2).opSup(0))
					{
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("last")));
					}
					else
					{
						vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483647).getInt(),new WDChaineU("}|")));
					}
				}
			}
			else if (pSource.opEgal(3))
			{
				vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483648).getInt(),new WDChaineU("}|{")));
				while (vWD_chainePourtout.opDiff("\u0004") & vWD_valeurChaine.opEgal(""))
				{
					vWD_codeTexte.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("code")));
					vWD_echangeTexte.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("exchange")));
	
					if (vWD_codeTexte.opEgal(WDAPIChaine.majuscule(pMonnaie)) & vWD_echangeTexte.opEgal(pMarche))
					{
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("last_price")));
					}
					else
					{
						vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483647).getInt(),new WDChaineU("}|{")));
					}
				}
			}
			else if (pSource.opEgal(4))
			{
				if (WDAPIHttp.HTTPRequete(WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gtabTableAdressesSources.get(pSource),new String[] { WDAPIChaine.minuscule(pMonnaie).getString(), WDAPIChaine.minuscule(pMarche).getString() }).getString(),"CCBot").getBoolean())
				{
					GWDPCryptoCBot.vWD_gnNombreRequete.opInc();
					vWD_chainePourtout.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("last"),new WDEntier(1)));
				}
			}
			else if (pSource.opEgal(5))
			{
				if (WDAPIChaine.majuscule(pMonnaie).opEgal("BTC") & pMarche.opEgal("USD"))
				{
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDChaineA("last"),new WDEntier(2)));
				}
			}
			else if (pSource.opEgal(6))
			{
				if (WDAPIHttp.HTTPRequete(WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gtabTableAdressesSources.get(pSource),new String[] { pMarche.getString(), WDAPIChaine.majuscule(pMonnaie).getString() }).getString(),"CCBot").getBoolean())
				{
					GWDPCryptoCBot.vWD_gnNombreRequete.opInc();
					vWD_chainePourtout.setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("Last"),new WDEntier(4)));
				}
			}
			//ON RETOURNE LA VALEUR
			return WDAPIChaine.val(vWD_valeurChaine);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_downloadJSONFrom( WDObjet pSource)
	{
		initExecProcGlobale("DownloadJSONFrom");
		try
		{
			// Parametres
			pSource = WDParametre.traiterParametre(pSource,1,false,8);
	
			// Code
			if (WDAPIHttp.HTTPRequete(GWDPCryptoCBot.vWD_gtabTableAdressesSources.get(pSource).getString(),"CCBot").getBoolean())
			{
				GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource).setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
				if (pSource.opDiff(1))
				{
					GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource).setValeur(WDAPIChaine.remplace(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDChaineU("},"),new WDChaineU("}|")));
				}
				//ON INCREMENTE LE NOMBRE DE REQUETES EFFECTUEES
				GWDPCryptoCBot.vWD_gnNombreRequete.opInc();
				//ON PASSE A VRAI LA PREMIERE EXECUTION DE LA CLASSE SOURCE
				GWDPCryptoCBot.vWD_gtabTablePremiereInitSources.get(pSource).setValeur(true);
				return new WDBooleen(true);
			}
			else
			{
				GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(pSource).opInc();
				return new WDBooleen(false);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_getActualPercentChange( WDObjet pMonnaie, WDObjet pSource, WDObjet pMarche)
	{
		initExecProcGlobale("GetActualPercentChange");
		try
		{
			// Parametres
			pMonnaie = WDParametre.traiterParametre(pMonnaie,1,false,16);
			pSource = WDParametre.traiterParametre(pSource,2,false,8);
			pMarche = WDParametre.traiterParametre(pMarche,3,false,16);
	
			//Variables
			WDObjet vWD_valeurChaine = null;
			WDObjet vWD_chainePourtout = null;
			WDObjet vWD_codeTexte = null;
			WDObjet vWD_echangeTexte = null;
	
			// Initialisation des variables
			vWD_valeurChaine = new WDChaineA();
			vWD_chainePourtout = new WDChaineA();
			vWD_codeTexte = new WDChaineA();
			vWD_echangeTexte = new WDChaineA();
	
			// Code
			if (pSource.opEgal(1))
			{
				//PAS DE VALEUR DE POURCENTAGE CHANGE
				vWD_valeurChaine.setValeur("");
			}
			else if (pSource.opEgal(2))
			{
				vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483648).getInt(),new WDChaineU("}|")));
				if (vWD_chainePourtout.opDiff(""))
				{
					while (vWD_chainePourtout.opDiff("\u0004") & vWD_valeurChaine.opEgal(""))
					{
						//ON CHERCHE LA MONNAIE
						if (WDAPIChaine.chaineOccurrence(vWD_chainePourtout,pMarche.opPlus("_").opPlus(WDAPIChaine.majuscule(pMonnaie)),2).opSup(0))
						{
							vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("percentChange")));
						}
						else
						{
							vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483647).getInt(),new WDChaineU("}|")));
						}
					}
				}
			}
			else if (pSource.opEgal(3))
			{
				vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483648).getInt(),new WDChaineU("}|{")));
				if (vWD_chainePourtout.opDiff(""))
				{
					while (vWD_chainePourtout.opDiff("\u0004") & vWD_valeurChaine.opEgal(""))
					{
						vWD_codeTexte.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("code")));
						vWD_echangeTexte.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("exchange")));
	
						if (vWD_codeTexte.opEgal(WDAPIChaine.majuscule(pMonnaie)) & vWD_echangeTexte.opEgal(pMarche))
						{
							vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("change")));
						}
						else
						{
							vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483647).getInt(),new WDChaineU("}|{")));
						}
					}
				}
			}
			else if (pSource.opEgal(4))
			{
				vWD_valeurChaine.setValeur("");
			}
			else if (pSource.opEgal(5))
			{
				vWD_valeurChaine.setValeur("");
			}
			else if (pSource.opEgal(6))
			{
				vWD_valeurChaine.setValeur("");
			}
			//ON RETOURNE LA VALEUR (Poloniex's fraction in percent, the unit the sync stores)
			return pSource.opEgal(2) ? WDAPIMath.arrondi(WDAPIChaine.val(vWD_valeurChaine).opMult(100),2) : WDAPIChaine.val(vWD_valeurChaine);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static void fWD_downloadJSONThread( WDObjet pSource)
	{
		initExecProcGlobale("DownloadJSONThread");
		try
		{
			// Parametres
			pSource = WDParametre.traiterParametre(pSource,1,false,8);
	
			// Code
			WDAPIHttp.HTTPTimeout(20 * 1000);
	
			if (pSource.opEgal(1))
			{
				if (WDAPIHttp.HTTPRequete(GWDPCryptoCBot.vWD_gtabTableAdressesSources.get(pSource).getString(),"CCBot").getBoolean())
				{
					GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource).setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
					GWDPCryptoCBot.vWD_gnNombreRequete.opInc();
					//ON PASSE A VRAI LA PREMIERE EXECUTION DE LA CLASSE SOURCE
					GWDPCryptoCBot.vWD_gtabTablePremiereInitSources.get(pSource).setValeur(true);
				}
				else
				{
					GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(pSource).opInc();
				}
			}
			else if (!(pSource.opEgal(4)) && !(pSource.opEgal(6)))
			{
				if (WDAPIHttp.HTTPRequete(GWDPCryptoCBot.vWD_gtabTableAdressesSources.get(pSource).getString(),"CCBot").getBoolean())
				{
					//ON PREPARE LA DATA QUI INTERESSE
					GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource).setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
					GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource).setValeur(WDAPIChaine.remplace(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDChaineU("},"),new WDChaineU("}|")));
					//ON INCREMENTE LE NOMBRE DE REQUETES EFFECTUEES
					GWDPCryptoCBot.vWD_gnNombreRequete.opInc();
				}
				else
				{
					GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(pSource).opInc();
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static void fWD_getCoinDataFromSource( WDObjet pSource, WDObjet pMonnaie)
	{
		initExecProcGlobale("GetCoinDataFromSource");
		try
		{
			// Parametres
			pSource = WDParametre.traiterParametre(pSource,1,false,8);
			pMonnaie = WDParametre.traiterParametre(pMonnaie,2,false,8);
	
			//Variables
			WDObjet vWD_valeurChaine = null;
			WDObjet vWD_chainePourtout = null;
			WDObjet vWD_codeTexte = null;
			WDObjet vWD_echangeTexte = null;
			WDChaineA vWD_Data = null;
			WDObjet vWD_PrixAchat = null;
			WDObjet vWD_PrixVente = null;
			WDObjet vWD_DernierPrix = null;
			WDObjet vWD_pourcentage = null;
			WDObjet vWD_NomThread = null;
	
			// Initialisation des variables
			vWD_valeurChaine = new WDChaineA();
			vWD_chainePourtout = new WDChaineA();
			vWD_codeTexte = new WDChaineA();
			vWD_echangeTexte = new WDChaineA();
			vWD_Data = new WDChaineA();
			vWD_PrixAchat = new WDReel();
			vWD_PrixVente = new WDReel();
			vWD_DernierPrix = new WDReel();
			vWD_pourcentage = new WDReel();
			vWD_pourcentage.setValeur(0);
			vWD_NomThread = new WDChaineU();
	
			// Code
			//ON SELECTIONNE LA BONNE SOURCE
			if (pSource.opEgal(1))
			{
				{
					// Parcours de toutes les occurrences du marche dans les donnees de la source
					IWDParcours pourtoutParcours = null ;
					try
					{
						pourtoutParcours = WDParcoursSousChaine.pourTout(vWD_Data,GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource).getString(),WDAPIChaine.majuscule(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(pMonnaie)).opPlus("/").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(pMonnaie)).opPlus(" <span class=\"pull-right glyphicon glyphicon-arrownone leftmarketinfo_").getString(),2);
	
						while (pourtoutParcours.testParcours())
						{
							vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(pourtoutParcours.getVariableParcours(),1 ,new WDChaineU("_arrow"),0));
						}
					}
					finally
					{
						if (pourtoutParcours != null)
							pourtoutParcours.finParcours();
					}
					;
				}
				;
				//SI LE MARCHE A ETE TROUVE
				if (WDAPIChaine.val(vWD_chainePourtout).opSup(0))
				{
					//ON CREE UN THREAD POUR RECUPERER LES VALEURS
					vWD_NomThread.setValeur(new WDChaineU("JSONParser-").opPlus(pSource).opPlus("-").opPlus(WDAPIDate.dateSys()).opPlus(WDAPIDate.heureSys()));
					WDAPIThread.threadExecute(vWD_NomThread.getString(),0 ,new WDChaineU("GWDCPCOL_Robot.fWD_downloadJSONThreadSPE"), new WDObjet[] { pSource, vWD_chainePourtout });
					if (WDAPIThread.threadAttend(vWD_NomThread.getString(),(21 * 1000)).opEgal(true))
					{
						GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource).setValeur(WDAPIChaine.remplace(GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource),new WDChaineU("},"),new WDChaineU("}|")));
						//RECUPERE LA PARTIR QUI DONNE LES ETAT DE CRYPTSY
						vWD_valeurChaine.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource),new WDEntier8(-2147483648).getInt(),new WDChaineU("}|")));
						//ON RECUPERE LA VALEUR LAST
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_valeurChaine,new WDChaineA("lasttradeprice")));
						vWD_DernierPrix.setValeur(WDAPIChaine.val(vWD_valeurChaine));
						while (WDAPIChaine.chaineOccurrence(vWD_valeurChaine,new WDChaineU("sellorders")).opEgal(0) & vWD_valeurChaine.opDiff("\u0004"))
						{
							vWD_valeurChaine.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource),new WDEntier8(-2147483647).getInt(),new WDChaineU("}|")));
						}
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_valeurChaine,new WDChaineA("price")));
						vWD_PrixAchat.setValeur(WDAPIChaine.val(vWD_valeurChaine));
						vWD_valeurChaine.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource),new WDEntier8(-2147483648).getInt(),new WDChaineU("}|")));
						while (WDAPIChaine.chaineOccurrence(vWD_valeurChaine,new WDChaineU("buyorders")).opEgal(0) & vWD_valeurChaine.opDiff("\u0004"))
						{
							vWD_valeurChaine.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource),new WDEntier8(-2147483647).getInt(),new WDChaineU("}|")));
						}
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_valeurChaine,new WDChaineA("price")));
						vWD_PrixVente.setValeur(WDAPIChaine.val(vWD_valeurChaine));
	
						vWD_pourcentage.setValeur(0);
					}
					GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource).setValeur("");
				}
			}
			//CHANGEMNT POUR LA DEUXIEME SOURCE
			else if (pSource.opEgal(2))
			{
				vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483648).getInt(),new WDChaineU("}|")));
				while (vWD_chainePourtout.opDiff("\u0004") & vWD_valeurChaine.opEgal(""))
				{
					//ON CHERCHE LA MONNAIE
					if (WDAPIChaine.chaineOccurrence(vWD_chainePourtout,GWDPCryptoCBot.vWD_gtabTableNomMarche.get(pMonnaie).opPlus("_").opPlus(WDAPIChaine.majuscule(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(pMonnaie))),2).opSup(0))
					{
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("last")));
						vWD_DernierPrix.setValeur(WDAPIChaine.val(vWD_valeurChaine));
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("lowestAsk")));
						vWD_PrixAchat.setValeur(WDAPIChaine.val(vWD_valeurChaine));
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("highestBid")));
						vWD_PrixVente.setValeur(WDAPIChaine.val(vWD_valeurChaine));
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("percentChange")));
						vWD_pourcentage.setValeur(WDAPIMath.arrondi(WDAPIChaine.val(vWD_valeurChaine).opMult(100),2));
					}
					else
					{
						vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483647).getInt(),new WDChaineU("}|")));
					}
				}
			}
			else if (pSource.opEgal(3))
			{
				vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483648).getInt(),new WDChaineU("}|{")));
				while (vWD_chainePourtout.opDiff("\u0004") & vWD_valeurChaine.opEgal(""))
				{
					vWD_codeTexte.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("code")));
					vWD_echangeTexte.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("exchange")));
	
					if (vWD_codeTexte.opEgal(WDAPIChaine.majuscule(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(pMonnaie))) & vWD_echangeTexte.opEgal(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(pMonnaie)))
					{
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("last_price")));
						vWD_DernierPrix.setValeur(WDAPIChaine.val(vWD_valeurChaine));
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("top_ask"),new WDEntier(3)));
						vWD_PrixAchat.setValeur(WDAPIChaine.val(vWD_valeurChaine));
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("top_bid")));
						vWD_PrixVente.setValeur(WDAPIChaine.val(vWD_valeurChaine));
						vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(vWD_chainePourtout,new WDChaineA("change")));
						vWD_pourcentage.setValeur(WDAPIChaine.val(vWD_valeurChaine));
					}
					else
					{
						vWD_chainePourtout.setValeur(WDAPIChaine.extraitChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDEntier8(-2147483647).getInt(),new WDChaineU("}|{")));
					}
				}
			}
			else if (pSource.opEgal(4))
			{
				//ON CREE UN THREAD POUR RECUPERER LES VALEURS
				vWD_NomThread.setValeur(new WDChaineU("JSONParser-").opPlus(pSource).opPlus("-").opPlus(WDAPIDate.dateSys()).opPlus(WDAPIDate.heureSys()));
				WDAPIThread.threadExecute(vWD_NomThread.getString(),0 ,new WDChaineU("GWDCPCOL_Robot.fWD_downloadJSONThreadSPE"), new WDObjet[] { pSource, WDAPIChaine.minuscule(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(pMonnaie)), WDAPIChaine.minuscule(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(pMonnaie)) });
				if (WDAPIThread.threadAttend(vWD_NomThread.getString(),(21 * 1000)).opEgal(true))
				{
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource),new WDChaineA("last"),new WDEntier(1)));
					vWD_DernierPrix.setValeur(WDAPIChaine.val(vWD_valeurChaine));
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource),new WDChaineA("buy"),new WDEntier(1)));
					vWD_PrixAchat.setValeur(WDAPIChaine.val(vWD_valeurChaine));
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource),new WDChaineA("sell"),new WDEntier(1)));
					vWD_PrixVente.setValeur(WDAPIChaine.val(vWD_valeurChaine));
	
					vWD_pourcentage.setValeur(0);
					GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource).setValeur("");
				}
			}
			else if (pSource.opEgal(5))
			{
				if (WDAPIChaine.majuscule(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(pMonnaie)).opEgal("BTC") & GWDPCryptoCBot.vWD_gtabTableNomMarche.get(pMonnaie).opEgal("USD"))
				{
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDChaineA("last"),new WDEntier(2)));
					vWD_DernierPrix.setValeur(WDAPIChaine.val(vWD_valeurChaine));
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDChaineA("ask"),new WDEntier(2)));
					vWD_PrixAchat.setValeur(WDAPIChaine.val(vWD_valeurChaine));
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSources.get(pSource),new WDChaineA("bid"),new WDEntier(2)));
					vWD_PrixVente.setValeur(WDAPIChaine.val(vWD_valeurChaine));
	
					vWD_pourcentage.setValeur(0);
				}
			}
			else if (pSource.opEgal(6))
			{
				//ON CREE UN THREAD POUR RECUPERER LES VALEURS
				vWD_NomThread.setValeur(new WDChaineU("JSONParser-").opPlus(pSource).opPlus("-").opPlus(WDAPIDate.dateSys()).opPlus(WDAPIDate.heureSys()));
				WDAPIThread.threadExecute(vWD_NomThread.getString(),0 ,new WDChaineU("GWDCPCOL_Robot.fWD_downloadJSONThreadSPE"), new WDObjet[] { pSource, GWDPCryptoCBot.vWD_gtabTableNomMarche.get(pMonnaie), WDAPIChaine.majuscule(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(pMonnaie)) });
				if (WDAPIThread.threadAttend(vWD_NomThread.getString(),(21 * 1000)).opEgal(true))
				{
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource),new WDChaineA("Last"),new WDEntier(4)));
					vWD_DernierPrix.setValeur(WDAPIChaine.val(vWD_valeurChaine));
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource),new WDChaineA("Ask"),new WDEntier(4)));
					vWD_PrixAchat.setValeur(WDAPIChaine.val(vWD_valeurChaine));
					vWD_valeurChaine.setValeur(fWD_jSONTrouveChaine(GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource),new WDChaineA("Bid"),new WDEntier(4)));
					vWD_PrixVente.setValeur(WDAPIChaine.val(vWD_valeurChaine));
	
					vWD_pourcentage.setValeur(0);
					GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource).setValeur("");
				}
			}
			//SI ON A BESOIN DE METTRE A JOUR L ECRAN
			if (vWD_DernierPrix.opSup(0))
			{
				//ON COMPARE LES VALEURS ACTUELLES AVEC LES ANCIENNES
				if (GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(pMonnaie).opEgal(vWD_PrixAchat) & GWDPCryptoCBot.vWD_gtabTablePrixVente.get(pMonnaie).opEgal(vWD_PrixVente) & GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(pMonnaie).opEgal(vWD_DernierPrix) & GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(pMonnaie).opEgal(vWD_pourcentage))
				{
					//PAS DE CHANGEMNT
					GWDPCryptoCBot.vWD_gtabTableChgmtDetecte.get(pMonnaie).setValeur(false);
				}
				else
				{
					//ON MET A JOUR LES VALEURS
					GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(pMonnaie).setValeur(vWD_PrixAchat);
					GWDPCryptoCBot.vWD_gtabTablePrixVente.get(pMonnaie).setValeur(vWD_PrixVente);
					//ON ADAPTE LES VALEURS DU POURCENTAGE SELON LA SOURCE
					WDObjet vWD_sourceMonnaie = GWDPCryptoCBot.vWD_gtabTableDepuisSource.get(pMonnaie);
					if (vWD_sourceMonnaie.opEgal(2))
					{
						GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(pMonnaie).setValeur(WDAPIMath.arrondi(vWD_pourcentage,2));
					}
					else if (vWD_sourceMonnaie.opEgal(true))
					{
						if (GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(pMonnaie).opSup(0))
						{
							GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(pMonnaie).setValeur(WDAPIMath.arrondi(vWD_DernierPrix.opDiv(GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(pMonnaie)).opMult(100).opMoins(100),2));
						}
					}
					else
					{
						GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(pMonnaie).setValeur(WDAPIMath.arrondi(vWD_pourcentage,2));
					}
					GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(pMonnaie).setValeur(vWD_DernierPrix);
					//INFORMATION DE CHANGEMENT
					GWDPCryptoCBot.vWD_gtabTableChgmtDetecte.get(pMonnaie).setValeur(true);
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static void fWD_downloadJSONThreadSPE( WDObjet pSource, WDObjet pAbrev)
	{
		fWD_downloadJSONThreadSPE(pSource,pAbrev,new WDChaineU(""));}

	public static void fWD_downloadJSONThreadSPE( WDObjet pSource, WDObjet pAbrev, WDObjet pMarche)
	{
		initExecProcGlobale("DownloadJSONThreadSPE");
		try
		{
			// Parametres
			pAbrev = WDParametre.traiterParametre(pAbrev,2,false,16);
			pMarche = WDParametre.traiterParametre(pMarche,3,false,16);
	
			// Code
			WDAPIHttp.HTTPTimeout(20 * 1000);

			//Variables
			WDObjet vWD_URL = null;
	
			// Initialisation des variables
			vWD_URL = new WDChaineU();
	
			if (pSource.opEgal(1))
			{
				vWD_URL.setValeur("http://pubapi.cryptsy.com/api.php?method=singlemarketdata&marketid=%1");
			}
			else
			{
				vWD_URL.setValeur(GWDPCryptoCBot.vWD_gtabTableAdressesSources.get(pSource));
			}
			if (WDAPIHttp.HTTPRequete(WDAPIChaine.chaineConstruit(vWD_URL,new String[] { pAbrev.getString(), pMarche.getString() }).getString(),"CCBot").getBoolean())
			{
				//ON PREPARE LA DATA QUI INTERESSE
				GWDPCryptoCBot.vWD_gtabTableDataJSONSourceSpe.get(pSource).setValeur(WDAPIChaine.ansiVersUnicode(WDAPIHttp.HTTPDonneResultat(2)));
				//ON INCREMENTE LE NOMBRE DE REQUETES EFFECTUEES
				GWDPCryptoCBot.vWD_gnNombreRequete.opInc();
			}
			else
			{
				GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(pSource).opInc();
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

}
