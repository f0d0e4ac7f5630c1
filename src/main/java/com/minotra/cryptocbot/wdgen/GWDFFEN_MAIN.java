/*
 * Builds the main window as a tree of framework controls and starts the background work once the
 * window opens. Building runs in two passes. First, the constructors of GWDONG_HOME and its nested
 * classes create every control object. Then each initialiserObjet sets a control's properties,
 * calls initialiserSousObjets to set up its children and attach them to their parent, and ends
 * with terminerInitialisation. The tab ONG_HOME holds three panes: a repeating list with one row
 * of market figures per entry, a settings pane, and a robot pane with counters, the sync interval
 * and two action buttons. Once the tree exists, init loads saved alerts, prepares speech output,
 * and starts two threads and a system timer that call procedures of other classes by name. The
 * controls exchange data with the rest of the program through project globals in GWDPCryptoCBot
 * and GWDCPCOL_Robot, and by opening child windows held by the project instance.
 */
package com.minotra.cryptocbot.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDVM.WDAPIThread;
import fr.pcsoft.wdjava.api.WDVM.WDAPITimer;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDActionBar;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDCaseACocher;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDInterrupteur;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDOnglet;
import fr.pcsoft.wdjava.framework.ihm.WDVoletOnglet;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.FabriquePolice;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Main window, opened first by the launcher. The procedures of GWDCPCOL_IHM and GWDCPCOL_Robot,
 * FEN_GestionErr and FEN_ZR_PARAMS reach its controls through getFEN_MAIN().mWD_ONG_HOME.
 */
public class GWDFFEN_MAIN extends WDFenetre
{

	/**
	 * Activity the framework uses to host this window. getFenetre never builds a window of its
	 * own: it always returns the FEN_MAIN instance stored on the project object, so the activity
	 * and the project share the same window and the same control state.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre( )
		{
			return GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN ;
		}
	}

	/**
	 * Action bar of the window, with no child controls and no listener of its own. It is created
	 * in creerChamps and set up entirely in initialiserObjet, and is attached after the tab.
	 */
	class GWDActionBar extends WDActionBar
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
			// Binds the bar to the enclosing window through the outer-class reference. This comes
			// before the name, colours and terminerInitialisation, so the bar already knows its
			// owner when its setup is closed.
			setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
			setNom( "ActionBar" );
			setNote( WDChaineMultilangue.getString( "", "", "", "" ) );
			setCouleur( -16777215 );
			setCouleurFond( -16777215 );
			setActionHome( 0 );
			setImageFond( WDChaineMultilangue.getString( "", "", "", "" ) );
			terminerInitialisation( );
		}
	}

	/**
	 * Created in creerChamps and registered through ajouterActionBar rather than ajouter, unlike
	 * the tab. It only exists as a child after initialiserObjet has run.
	 */
	public GWDActionBar mWD_ActionBar ;

	/**
	 * Root of every visible control. All the nested controls hang off this field, so renaming a
	 * field anywhere below it breaks every caller that walks down from here.
	 */
	public GWDONG_HOME mWD_ONG_HOME ;

	public GWDFFEN_MAIN( )
	{
		super( ) ;
	}

	/**
	 * Runs after the control tree exists, since it writes into IMG_WelcomePIC. The background
	 * workers are started last, after the saved alerts are in memory and speech output is
	 * prepared, so the order of these steps should be kept when adding new ones.
	 */
	@Override
	public void init()
	{
		// The framework's own init runs first; the project steps follow it.
		super.init( ) ;
		// Alertes sauvegardées : avant le thread de sauvegarde, qui réécrit le fichier
		GWDCPCOL_DATA.fWD_readBackup( ) ;
		// Set up before any thread or the timer below is started, so speech output is ready if one
		// of them asks for it.
		GWDCPCOL_Synth.InitialiseSyntheseVocale( ) ;
		// Overwrites the picture set in GWDIMG_WelcomePIC.initialiserObjet with the path held in
		// the project global vWD_gsPIC_WELCOME. From this point on, the global decides the image
		// shown at run time.
		mWD_ONG_HOME.mWD_IMG_WelcomePIC.setValeur( GWDPCryptoCBot.vWD_gsPIC_WELCOME ) ;
		// Threads arrêtés par gbStopBitThread, timer 1 arrêté dans term() du projet
		WDAPIThread.threadExecute( "ProcessusSync", 0, new WDChaineU( "GWDCPCOL_Robot.fWD_processusSync" ) ) ;
		// Both threads get a name and a procedure written as a string of the form Class.procedure.
		// The string is resolved only at run time, so renaming fWD_processusSync or fWD_saveAlert
		// still compiles, but the thread would no longer reach its procedure.
		WDAPIThread.threadExecute( "SaveAlert", 0, new WDChaineU( "GWDCPCOL_DATA.fWD_saveAlert" ) ) ;
		// The system timer calls GWDCPCOL_IHM.fWD_actualiseInterface repeatedly with the period
		// argument 100, also named by string. It is started only after both threads already run.
		WDAPITimer.timerSys( new WDChaineU( "GWDCPCOL_IHM.fWD_actualiseInterface" ), 100 ) ;
	}

	/**
	 * Empty override, so the window registers no listener of its own. In this file, only the
	 * list's selection and the buttons' clicks have a listener with a body.
	 */
	@Override
	public void activerEcoute() {}

	/**
	 * Builds only the two top-level objects. The constructor of GWDONG_HOME creates the whole
	 * nested tree at once, so every field below is set before initialiserObjet begins to read
	 * them.
	 */
	@Override
	protected void creerChamps( )
	{
		mWD_ONG_HOME = new GWDONG_HOME( ) ;

		mWD_ActionBar = new GWDActionBar( ) ;
	}

	/**
	 * Sets the window's own properties, then sets up and attaches the tab and the action bar. Each
	 * child is initialised before it is added, the same initialise-then-attach pattern used at
	 * every level below.
	 */
	@Override
	public void initialiserObjet()
	{
		setQuid( 2556112407651590024L ) ;
		setChecksum( "" ) ;
		setNom( "FEN_MAIN" ) ;
		setType( 1 ) ;
		setMenuContextuelSysteme( ) ;
		setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
		setCouleur( 0 ) ;
		setCouleurFond( 16053492 ) ;
		setPositionInitiale( 0, 0 ) ;
		// Window of 360 by 567. ONG_HOME is 360 by 568 and sits at y -1, so it spans from -1 to
		// 567 and covers the full height.
		setTailleInitiale( 360, 567 ) ;
		setTitre( WDChaineMultilangue.getString( "CryptoCurrency Bot", "CryptoCurrency Bot", "CryptoCurrency Bot", "CryptoCurrency Bot" ) ) ;
		setTailleMin( -1, -1 ) ;
		setTailleMax( 20000, 20000 ) ;
		setVisibleInitial( true ) ;
		setPersistant( true ) ;
		setGFI( true ) ;
		setAnimationFenetre( 0 ) ;
		setImageFond( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\BG.png?_3NP_50_11_30_30", "C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\BG.png?_3NP_50_11_30_30", "C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\BG.png?_3NP_50_11_30_30", "C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\BG.png?_3NP_50_11_30_30" ),1,0, 1);
		// Calls the empty override below, so no listener is registered for the window itself.
		activerEcoute( ) ;
		// Initialising the tab here cascades into its three panes and every control they hold. All
		// of them are therefore complete before the action bar is attached and before
		// terminerInitialisation closes the window setup.
		mWD_ONG_HOME.initialiserObjet( ) ;
		ajouter( "ONG_HOME", mWD_ONG_HOME ) ;
		mWD_ActionBar.initialiserObjet( ) ;
		ajouterActionBar( mWD_ActionBar );

		// Runs after both children are attached. Every initialiserObjet in this file ends with
		// this call.
		terminerInitialisation( ) ;
	}

	/**
	 * This method and the four after it give fixed answers the framework queries about the window:
	 * maximised, with title bar, system bar, automatic scrollbar and action bar. The last answer
	 * matches the bar attached in initialiserObjet.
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
	 * Fixed name of the style template the window uses.
	 */
	@Override
	public String getNomGabarit( )
	{
		 return "180 Morelia" ;
	}

	/**
	 * Tab that fills the window. Its constructor creates the controls of all three panes.
	 * initialiserSousObjets attaches the panes as Report, Settings, then Robot, which fixes their
	 * order on the tab.
	 */
	class GWDONG_HOME extends WDOnglet
	{
		/**
		 * Every control of every pane is a field of the tab, not of its pane. Each pane's
		 * initialiserSousObjets reaches back into these fields and attaches the controls to itself
		 * with ajouterFils.
		 */
		public GWDZR_RAPPORT mWD_ZR_RAPPORT ;
		public GWDIMG_WelcomePIC mWD_IMG_WelcomePIC ;
		public GWDONG_HOME_Volet1 mWD_ONG_HOME_Volet1 ;
		/**
		 * ZM_ParametreAlertes, ZM_AlertSound, ZM_STATS and ZM_SONNERIE are plain holder objects,
		 * not controls. Their members are attached directly to a pane; the holder only groups them
		 * in code, so callers reach a control through the holder field and then the control field.
		 */
		public GWDZM_ParametreAlertes mWD_ZM_ParametreAlertes ;
		public GWDZM_AlertSound mWD_ZM_AlertSound ;
		public GWDBTN_Assistant mWD_BTN_Assistant ;
		public GWDBTN_Devices mWD_BTN_Devices ;
		public GWDBTN_Lang mWD_BTN_Lang ;
		public GWDONG_HOME_Volet2 mWD_ONG_HOME_Volet2 ;
		public GWDZM_STATS mWD_ZM_STATS ;
		public GWDZM_SONNERIE mWD_ZM_SONNERIE ;
		public GWDBTN_Sync mWD_BTN_Sync ;
		public GWDBTN_ReArms mWD_BTN_ReArms ;
		public GWDONG_HOME_Volet3 mWD_ONG_HOME_Volet3 ;

		/**
		 * Each pane is initialised before ajouterVolet, so it is added fully built. Swapping these
		 * pairs would change which pane comes first and which one the starting value selects.
		 */
		@Override
		public void initialiserSousObjets( )
		{
			super.initialiserSousObjets( ) ;
			mWD_ONG_HOME_Volet1.initialiserObjet( ) ;
			ajouterVolet( mWD_ONG_HOME_Volet1 ) ;
			mWD_ONG_HOME_Volet2.initialiserObjet( ) ;
			ajouterVolet( mWD_ONG_HOME_Volet2 ) ;
			mWD_ONG_HOME_Volet3.initialiserObjet( ) ;
			ajouterVolet( mWD_ONG_HOME_Volet3 ) ;
		}
		/**
		 * Sets the tab's properties, then builds the panes through initialiserSousObjets. As in
		 * every container in this file, that call comes after activerEcoute and before
		 * terminerInitialisation.
		 */
		@Override
		public void initialiserObjet( )
		{
			super.initialiserObjet( ) ;
			setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
			setQuid( 2556112407651590023L ) ;
			setChecksum( "" ) ;
			setNom( "ONG_HOME" ) ;
			setType( 16 ) ;
			setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
			setMenuContextuel( null );
			setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
			setCouleurFond( -1 ) ;
			setNavigable( true ) ;
			setEtatInitial( 0 ) ;
			setPositionInitiale( 0, -1 ) ;
			// 360 by 568: the window's width, and one more than its height to make up for the y
			// position of -1 set above.
			setTailleInitiale( 360, 568 ) ;
			// The starting value 1 selects the first pane added in initialiserSousObjets, Report.
			setValeurInitiale( 1 ) ;
			setPlan( 0 ) ;
			setAncrage( 10 ) ;
			setTailleMin( 0, 0 ) ;
			setTailleMax( 2147483647, 2147483647 ) ;
			setVisibleInitial( true ) ;
			setAltitude( 1 ) ;
			setTauxAncrage( 1000, 1000, 1000, 1000 ) ;
			setNumTab( 1 ) ;
			setLettreAppel( '\uffff' ) ;
			// Not persistent, so the selected pane is not carried over from one run to the next.
			setPersistant( false ) ;
			setScrollAuDoigt( true ) ;
			setParamTabs( 24, 1, 0 ) ;
			// The active and inactive pane styles differ in colour, background and font size (9
			// against 8), so the selected pane stands out.
			setStyleVoletActif( 33023, 16053492, creerPolice( "Roboto Condensed",-9.0,1) , 1, 0, 0 );
			setStyleVoletInactif( -251658240, 13158600, creerPolice( "Roboto",-8.0,1) , 1, 0, 0 );
			setImage( "C:\\WinDev Mobile 18\\Personnel\\Gabarits\\180 Morelia\\Morelia_TabSlide_Top.png?E2_Tabs_1NP" , true);
			setPresenceLibelle( false ) ;
			activerEcoute( ) ;
			initialiserSousObjets( ) ;

			terminerInitialisation( ) ;
		}

		/**
		 * Empty override: switching pane runs no code in this window.
		 */
		@Override
		public void activerEcoute() {}

		// Une ligne par monnaie surveillée, dans l'ordre des tableaux globaux (jamais triée).
		// ATT_LowestAskTemp, ATT_HighestBidTemp, ATT_PercentChangeColors : couleur du libellé (32768 vert, 128 rouge)
		class GWDZR_RAPPORT extends WDZoneRepetee
		{
			/**
			 * Eleven attributes carry row values and eight controls show them. Each attribute
			 * writes one property of one control in every row, so a row is filled through its
			 * attributes, not by touching controls.
			 */
			public GWDATT_SOURCE mWD_ATT_SOURCE ;
			public GWDATT_IMG mWD_ATT_IMG ;
			public GWDATT_NAME mWD_ATT_NAME ;
			public GWDATT_COIN_VALUE mWD_ATT_COIN_VALUE ;
			public GWDATT_ETAT mWD_ATT_ETAT ;
			public GWDATT_LowestAsk mWD_ATT_LowestAsk ;
			public GWDATT_HighestBid mWD_ATT_HighestBid ;
			public GWDATT_PercentChange mWD_ATT_PercentChange ;
			/**
			 * These three share their control with ATT_LowestAsk, ATT_HighestBid and
			 * ATT_PercentChange. The text attribute sets a label's text and the colour attribute
			 * sets the same label's colour, so each row holds a price and its colour
			 * independently.
			 */
			public GWDATT_LowestAskTemp mWD_ATT_LowestAskTemp ;
			public GWDATT_HighestBidTemp mWD_ATT_HighestBidTemp ;
			public GWDATT_PercentChangeColors mWD_ATT_PercentChangeColors ;
			/**
			 * Controls of a single row, repeated by the list once per row. The attributes above
			 * point at these objects.
			 */
			public GWDLIB_SOURCE mWD_LIB_SOURCE ;
			public GWDIMG_COIN mWD_IMG_COIN ;
			public GWDLIB_NAME mWD_LIB_NAME ;
			public GWDLIB_COIN_VALUE mWD_LIB_COIN_VALUE ;
			public GWDLIB_ETAT mWD_LIB_ETAT ;
			public GWDLIB_LowestAsk mWD_LIB_LowestAsk ;
			public GWDLIB_HighestBid mWD_LIB_HighestBid ;
			public GWDLIB_PercentChange mWD_LIB_PercentChange ;

			/**
			 * Holds, for each row, the text of LIB_SOURCE.
			 */
			class GWDATT_SOURCE extends WDAttributZR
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
					setNom( "ATT_SOURCE" );
					// Reads the label through the looper's field. The looper's constructor sets
					// that field after creating this attribute, but the field is read only now,
					// during initialisation, when both objects exist.
					setChampAssocie( GWDZR_RAPPORT.this.mWD_LIB_SOURCE );
					setProprieteAssocie( EWDPropriete.PROP_LIBELLE );
					// Calls the looper's activerEcoute, which registers its selection listener.
					// Every attribute does this, and the looper calls it once more in its own
					// initialiserObjet.
					GWDZR_RAPPORT.this.activerEcoute( ) ;

					terminerInitialisation( ) ;
				}
			}

			/**
			 * Unlike every other attribute, this one writes PROP_VALEUR of IMG_COIN, so each row's
			 * value is the picture that the coin image shows.
			 */
			class GWDATT_IMG extends WDAttributZR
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
					setNom( "ATT_IMG" );
					setChampAssocie( GWDZR_RAPPORT.this.mWD_IMG_COIN );
					setProprieteAssocie( EWDPropriete.PROP_VALEUR );
					GWDZR_RAPPORT.this.activerEcoute( ) ;

					terminerInitialisation( ) ;
				}
			}

			/**
			 * Holds, for each row, the text of LIB_NAME.
			 */
			class GWDATT_NAME extends WDAttributZR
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
					setNom( "ATT_NAME" );
					setChampAssocie( GWDZR_RAPPORT.this.mWD_LIB_NAME );
					setProprieteAssocie( EWDPropriete.PROP_LIBELLE );
					GWDZR_RAPPORT.this.activerEcoute( ) ;

					terminerInitialisation( ) ;
				}
			}

			/**
			 * Holds, for each row, the text of LIB_COIN_VALUE.
			 */
			class GWDATT_COIN_VALUE extends WDAttributZR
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
					setNom( "ATT_COIN_VALUE" );
					setChampAssocie( GWDZR_RAPPORT.this.mWD_LIB_COIN_VALUE );
					setProprieteAssocie( EWDPropriete.PROP_LIBELLE );
					GWDZR_RAPPORT.this.activerEcoute( ) ;

					terminerInitialisation( ) ;
				}
			}

			/**
			 * Holds, for each row, the text of LIB_ETAT.
			 */
			class GWDATT_ETAT extends WDAttributZR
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
					setNom( "ATT_ETAT" );
					setChampAssocie( GWDZR_RAPPORT.this.mWD_LIB_ETAT );
					setProprieteAssocie( EWDPropriete.PROP_LIBELLE );
					GWDZR_RAPPORT.this.activerEcoute( ) ;

					terminerInitialisation( ) ;
				}
			}

			/**
			 * Holds, for each row, the text of LIB_LowestAsk; ATT_LowestAskTemp sets the same
			 * label's colour.
			 */
			class GWDATT_LowestAsk extends WDAttributZR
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
					setNom( "ATT_LowestAsk" );
					setChampAssocie( GWDZR_RAPPORT.this.mWD_LIB_LowestAsk );
					setProprieteAssocie( EWDPropriete.PROP_LIBELLE );
					GWDZR_RAPPORT.this.activerEcoute( ) ;

					terminerInitialisation( ) ;
				}
			}

			/**
			 * Holds, for each row, the text of LIB_HighestBid; ATT_HighestBidTemp sets the same
			 * label's colour.
			 */
			class GWDATT_HighestBid extends WDAttributZR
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
					setNom( "ATT_HighestBid" );
					setChampAssocie( GWDZR_RAPPORT.this.mWD_LIB_HighestBid );
					setProprieteAssocie( EWDPropriete.PROP_LIBELLE );
					GWDZR_RAPPORT.this.activerEcoute( ) ;

					terminerInitialisation( ) ;
				}
			}

			/**
			 * Holds, for each row, the text of LIB_PercentChange; ATT_PercentChangeColors sets the
			 * same label's colour.
			 */
			class GWDATT_PercentChange extends WDAttributZR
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
					setNom( "ATT_PercentChange" );
					setChampAssocie( GWDZR_RAPPORT.this.mWD_LIB_PercentChange );
					setProprieteAssocie( EWDPropriete.PROP_LIBELLE );
					GWDZR_RAPPORT.this.activerEcoute( ) ;

					terminerInitialisation( ) ;
				}
			}

			/**
			 * Writes PROP_COULEUR of LIB_LowestAsk, the label whose text ATT_LowestAsk fills, so
			 * changing one leaves the other alone.
			 */
			class GWDATT_LowestAskTemp extends WDAttributZR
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
					setNom( "ATT_LowestAskTemp" );
					setChampAssocie( GWDZR_RAPPORT.this.mWD_LIB_LowestAsk );
					setProprieteAssocie( EWDPropriete.PROP_COULEUR );
					GWDZR_RAPPORT.this.activerEcoute( ) ;

					terminerInitialisation( ) ;
				}
			}

			/**
			 * Writes PROP_COULEUR of LIB_HighestBid, the label ATT_HighestBid fills with text.
			 */
			class GWDATT_HighestBidTemp extends WDAttributZR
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
					setNom( "ATT_HighestBidTemp" );
					setChampAssocie( GWDZR_RAPPORT.this.mWD_LIB_HighestBid );
					setProprieteAssocie( EWDPropriete.PROP_COULEUR );
					GWDZR_RAPPORT.this.activerEcoute( ) ;

					terminerInitialisation( ) ;
				}
			}

			/**
			 * Writes PROP_COULEUR of LIB_PercentChange, the label ATT_PercentChange fills with
			 * text.
			 */
			class GWDATT_PercentChangeColors extends WDAttributZR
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
					setNom( "ATT_PercentChangeColors" );
					setChampAssocie( GWDZR_RAPPORT.this.mWD_LIB_PercentChange );
					setProprieteAssocie( EWDPropriete.PROP_COULEUR );
					GWDZR_RAPPORT.this.activerEcoute( ) ;

					terminerInitialisation( ) ;
				}
			}

			/**
			 * Row label on the second line of the left column, just under LIB_NAME. It has no
			 * listener, so tapping it falls through to the row's selection.
			 */
			class GWDLIB_SOURCE extends WDLibelle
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
					setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
					setQuid( 2556112407651590001L ) ;
					setChecksum( "" ) ;
					setNom( "LIB_SOURCE" ) ;
					setType( 3 ) ;
					setTypeSaisie( 0 ) ;
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setEtatInitial( 0 ) ;
					// At x 46, four pixels right of IMG_COIN, which ends at 2 plus 40 = 42. At y
					// 24, directly under LIB_NAME, which ends at 2 plus 22.
					setPositionInitiale( 46, 24 ) ;
					setTailleInitiale( 150, 18 ) ;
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
					setStyleLibelle( -201326592, -1, creerPolice( "Roboto",-7.0,1) , 3 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

			/**
			 * Coin picture at the row's top-left corner. Its initial value is empty, so a row
			 * shows no picture until ATT_IMG gives it one.
			 */
			class GWDIMG_COIN extends WDChampImage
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
					setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
					setQuid( 2556112407651590002L ) ;
					setChecksum( "" ) ;
					setNom( "IMG_COIN" ) ;
					setType( 30001 ) ;
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setMenuContextuelSysteme( ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNavigable( false ) ;
					setEtatInitial( 0 ) ;
					// Placed at (2, 2), 40 by 40, so it spans the first two text lines of the row,
					// which end at y 42.
					setPositionInitiale( 2, 2 ) ;
					setTailleInitiale( 40, 40 ) ;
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
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

			/**
			 * Row label on the first line of the left column. It uses the larger condensed font,
			 * like LIB_COIN_VALUE, which it faces across the row.
			 */
			class GWDLIB_NAME extends WDLibelle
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
					setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
					setQuid( 2556112407651590003L ) ;
					setChecksum( "" ) ;
					setNom( "LIB_NAME" ) ;
					setType( 3 ) ;
					setTypeSaisie( 0 ) ;
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setEtatInitial( 0 ) ;
					// At (46, 2), 150 wide and 22 high, so it ends at x 196, two pixels before the
					// right column starts.
					setPositionInitiale( 46, 2 ) ;
					setTailleInitiale( 150, 22 ) ;
					setPlan( 0 ) ;
					setCadrageHorizontal( 0 ) ;
					setCadrageVertical( 1 ) ;
					setAncrage( 5 ) ;
					setTailleMin( 0, 0 ) ;
					setTailleMax( 2147483647, 2147483647 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 3 ) ;
					setTauxAncrage( 1000, 1000, 500, 500 ) ;
					setEllipse( 0 ) ;
					setPresenceLibelle( true ) ;
					setStyleLibelle( -201326592, -1, creerPolice( "Roboto Condensed",-9.0,1) , 3 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

			/**
			 * Row label on the first line of the right column, opposite LIB_NAME.
			 */
			class GWDLIB_COIN_VALUE extends WDLibelle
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
					setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
					setQuid( 2556112407651590004L ) ;
					setChecksum( "" ) ;
					setNom( "LIB_COIN_VALUE" ) ;
					setType( 3 ) ;
					setTypeSaisie( 0 ) ;
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setEtatInitial( 0 ) ;
					// Starts at x 198, which is 46 + 150 + 2. It is 150 wide, so it ends at x 348,
					// the same right edge as LIB_PercentChange.
					setPositionInitiale( 198, 2 ) ;
					setTailleInitiale( 150, 22 ) ;
					setPlan( 0 ) ;
					// Horizontal alignment 2, as for the other right-edge labels, LIB_ETAT and
					// LIB_PercentChange. The labels of the left column use 0.
					setCadrageHorizontal( 2 ) ;
					setCadrageVertical( 1 ) ;
					setAncrage( 5 ) ;
					setTailleMin( 0, 0 ) ;
					setTailleMax( 2147483647, 2147483647 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 4 ) ;
					setTauxAncrage( 1000, 1000, 500, 500 ) ;
					setEllipse( 0 ) ;
					setPresenceLibelle( true ) ;
					setStyleLibelle( -201326592, -1, creerPolice( "Roboto Condensed",-9.0,1) , 3 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

			/**
			 * Row label on the second line of the right column, under LIB_COIN_VALUE at (198, 24),
			 * and the same size as LIB_SOURCE.
			 */
			class GWDLIB_ETAT extends WDLibelle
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
					setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
					setQuid( 2556112407651590005L ) ;
					setChecksum( "" ) ;
					setNom( "LIB_ETAT" ) ;
					setType( 3 ) ;
					setTypeSaisie( 0 ) ;
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setEtatInitial( 0 ) ;
					setPositionInitiale( 198, 24 ) ;
					setTailleInitiale( 150, 18 ) ;
					setPlan( 0 ) ;
					setCadrageHorizontal( 2 ) ;
					setCadrageVertical( 1 ) ;
					setAncrage( 5 ) ;
					setTailleMin( 0, 0 ) ;
					setTailleMax( 2147483647, 2147483647 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 5 ) ;
					setTauxAncrage( 1000, 1000, 500, 500 ) ;
					setEllipse( 0 ) ;
					setPresenceLibelle( true ) ;
					setStyleLibelle( -201326592, -1, creerPolice( "Roboto",-7.0,1) , 3 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

			/**
			 * First of three labels that share the bottom line of the row. At x 2, 130 wide, they
			 * fill 2 to 132; the next two fill 134 to 264 and 266 to 348.
			 */
			class GWDLIB_LowestAsk extends WDLibelle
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
					setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
					setQuid( 2556112407651590006L ) ;
					setChecksum( "" ) ;
					setNom( "LIB_LowestAsk" ) ;
					setType( 3 ) ;
					setTypeSaisie( 0 ) ;
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setEtatInitial( 0 ) ;
					// y 44 is 24 + 18 + 2, just below the second line. With a height of 18, the
					// row contents end at y 62.
					setPositionInitiale( 2, 44 ) ;
					setTailleInitiale( 130, 18 ) ;
					setPlan( 0 ) ;
					setCadrageHorizontal( 0 ) ;
					setCadrageVertical( 1 ) ;
					setAncrage( 5 ) ;
					setTailleMin( 0, 0 ) ;
					setTailleMax( 2147483647, 2147483647 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 6 ) ;
					setTauxAncrage( 1000, 1000, 500, 500 ) ;
					setEllipse( 0 ) ;
					setPresenceLibelle( true ) ;
					setStyleLibelle( -201326592, -1, creerPolice( "Roboto",-7.0,1) , 3 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

			/**
			 * Middle label of the bottom line, at x 134, and its text colour is set separately by
			 * ATT_HighestBidTemp.
			 */
			class GWDLIB_HighestBid extends WDLibelle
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
					setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
					setQuid( 2556112407651590007L ) ;
					setChecksum( "" ) ;
					setNom( "LIB_HighestBid" ) ;
					setType( 3 ) ;
					setTypeSaisie( 0 ) ;
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setEtatInitial( 0 ) ;
					setPositionInitiale( 134, 44 ) ;
					setTailleInitiale( 130, 18 ) ;
					setPlan( 0 ) ;
					setCadrageHorizontal( 0 ) ;
					setCadrageVertical( 1 ) ;
					setAncrage( 5 ) ;
					setTailleMin( 0, 0 ) ;
					setTailleMax( 2147483647, 2147483647 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 7 ) ;
					setTauxAncrage( 1000, 1000, 500, 500 ) ;
					setEllipse( 0 ) ;
					setPresenceLibelle( true ) ;
					setStyleLibelle( -201326592, -1, creerPolice( "Roboto",-7.0,1) , 3 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

			/**
			 * Last label of the bottom line, narrower at 82 so it ends at x 348, level with the
			 * right column above it.
			 */
			class GWDLIB_PercentChange extends WDLibelle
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
					setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
					setQuid( 2556112407651590008L ) ;
					setChecksum( "" ) ;
					setNom( "LIB_PercentChange" ) ;
					setType( 3 ) ;
					setTypeSaisie( 0 ) ;
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setEtatInitial( 0 ) ;
					setPositionInitiale( 266, 44 ) ;
					setTailleInitiale( 82, 18 ) ;
					setPlan( 0 ) ;
					setCadrageHorizontal( 2 ) ;
					setCadrageVertical( 1 ) ;
					setAncrage( 5 ) ;
					setTailleMin( 0, 0 ) ;
					setTailleMax( 2147483647, 2147483647 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 8 ) ;
					setTauxAncrage( 1000, 1000, 500, 500 ) ;
					setEllipse( 0 ) ;
					setPresenceLibelle( true ) ;
					setStyleLibelle( -201326592, -1, creerPolice( "Roboto",-7.0,1) , 3 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

			/**
			 * Creates the attributes before the labels they point at. This is harmless because the
			 * attributes read the looper's label fields only in initialiserObjet, after this
			 * constructor has finished.
			 */
			public GWDZR_RAPPORT( )
			{
				super( ) ;
				mWD_ATT_SOURCE = new GWDATT_SOURCE( ) ;
				mWD_ATT_IMG = new GWDATT_IMG( ) ;
				mWD_ATT_NAME = new GWDATT_NAME( ) ;
				mWD_ATT_COIN_VALUE = new GWDATT_COIN_VALUE( ) ;
				mWD_ATT_ETAT = new GWDATT_ETAT( ) ;
				mWD_ATT_LowestAsk = new GWDATT_LowestAsk( ) ;
				mWD_ATT_HighestBid = new GWDATT_HighestBid( ) ;
				mWD_ATT_PercentChange = new GWDATT_PercentChange( ) ;
				mWD_ATT_LowestAskTemp = new GWDATT_LowestAskTemp( ) ;
				mWD_ATT_HighestBidTemp = new GWDATT_HighestBidTemp( ) ;
				mWD_ATT_PercentChangeColors = new GWDATT_PercentChangeColors( ) ;
				mWD_LIB_SOURCE = new GWDLIB_SOURCE( ) ;
				mWD_IMG_COIN = new GWDIMG_COIN( ) ;
				mWD_LIB_NAME = new GWDLIB_NAME( ) ;
				mWD_LIB_COIN_VALUE = new GWDLIB_COIN_VALUE( ) ;
				mWD_LIB_ETAT = new GWDLIB_ETAT( ) ;
				mWD_LIB_LowestAsk = new GWDLIB_LowestAsk( ) ;
				mWD_LIB_HighestBid = new GWDLIB_HighestBid( ) ;
				mWD_LIB_PercentChange = new GWDLIB_PercentChange( ) ;
			}
			/**
			 * Registers the eleven attributes, then the eight row controls under their names, each
			 * initialised before it is added. creerAttributAuto comes last, after all of them are
			 * registered.
			 */
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
				 mWD_ATT_SOURCE.initialiserObjet( ) ;
				 ajouterAttributZR( mWD_ATT_SOURCE ) ;
				 mWD_ATT_IMG.initialiserObjet( ) ;
				 ajouterAttributZR( mWD_ATT_IMG ) ;
				 mWD_ATT_NAME.initialiserObjet( ) ;
				 ajouterAttributZR( mWD_ATT_NAME ) ;
				 mWD_ATT_COIN_VALUE.initialiserObjet( ) ;
				 ajouterAttributZR( mWD_ATT_COIN_VALUE ) ;
				 mWD_ATT_ETAT.initialiserObjet( ) ;
				 ajouterAttributZR( mWD_ATT_ETAT ) ;
				 mWD_ATT_LowestAsk.initialiserObjet( ) ;
				 ajouterAttributZR( mWD_ATT_LowestAsk ) ;
				 mWD_ATT_HighestBid.initialiserObjet( ) ;
				 ajouterAttributZR( mWD_ATT_HighestBid ) ;
				 mWD_ATT_PercentChange.initialiserObjet( ) ;
				 ajouterAttributZR( mWD_ATT_PercentChange ) ;
				 mWD_ATT_LowestAskTemp.initialiserObjet( ) ;
				 ajouterAttributZR( mWD_ATT_LowestAskTemp ) ;
				 mWD_ATT_HighestBidTemp.initialiserObjet( ) ;
				 ajouterAttributZR( mWD_ATT_HighestBidTemp ) ;
				 mWD_ATT_PercentChangeColors.initialiserObjet( ) ;
				 ajouterAttributZR( mWD_ATT_PercentChangeColors ) ;
				 mWD_LIB_SOURCE.initialiserObjet( ) ;
				 ajouterChamp( "LIB_SOURCE", mWD_LIB_SOURCE ) ;
				 mWD_IMG_COIN.initialiserObjet( ) ;
				 ajouterChamp( "IMG_COIN", mWD_IMG_COIN ) ;
				 mWD_LIB_NAME.initialiserObjet( ) ;
				 ajouterChamp( "LIB_NAME", mWD_LIB_NAME ) ;
				 mWD_LIB_COIN_VALUE.initialiserObjet( ) ;
				 ajouterChamp( "LIB_COIN_VALUE", mWD_LIB_COIN_VALUE ) ;
				 mWD_LIB_ETAT.initialiserObjet( ) ;
				 ajouterChamp( "LIB_ETAT", mWD_LIB_ETAT ) ;
				 mWD_LIB_LowestAsk.initialiserObjet( ) ;
				 ajouterChamp( "LIB_LowestAsk", mWD_LIB_LowestAsk ) ;
				 mWD_LIB_HighestBid.initialiserObjet( ) ;
				 ajouterChamp( "LIB_HighestBid", mWD_LIB_HighestBid ) ;
				 mWD_LIB_PercentChange.initialiserObjet( ) ;
				 ajouterChamp( "LIB_PercentChange", mWD_LIB_PercentChange ) ;

				 creerAttributAuto( ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
				// Row area of 353 by 66 from (2, 2). The row contents end at x 348 and y 62, so
				// they fit inside it.
				setRectCompPrincipal( 2, 2, 353, 66 ) ;
				setQuid( 2556112407651590009L ) ;
				setChecksum( "" ) ;
				setNom( "ZR_RAPPORT" ) ;
				setType( 30 ) ;
				setLibelle( WDChaineMultilangue.getString( "Zone répétée", "", "", "" ) ) ;
				setMenuContextuelSysteme( ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNavigable( true ) ;
				setEtatInitial( 0 ) ;
				// Placed just below the welcome image, which spans y 30 to 180. The list starts at
				// 182 and, 380 high, ends at 562, inside the tab's 568.
				setPositionInitiale( 2, 182 ) ;
				setTailleInitiale( 356, 380 ) ;
				setValeurInitiale( "" ) ;
				setPlan( 0 ) ;
				setAncrage( 10 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 1 ) ;
				setTauxAncrage( 1000, 1000, 1000, 1000 ) ;
				setNumTab( 1 ) ;
				setModeAscenseur( 1, 1 ) ;
				setModeSelection( 99 ) ;
				setSaisieEnCascade( false ) ;
				setLettreAppel( '\uffff' ) ;
				setEnregistrementSortieLigne( true ) ;
				// Not persistent, so rows are not carried over from one run to the next.
				setPersistant( false ) ;
				setParamAffichage( 0, 1, 351, 66 ) ;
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
				activerEcoute( ) ;
				// Runs after the list's properties and listener are set, so attributes and row
				// controls are added to a list that is already configured.
				initialiserSousObjets( ) ;

				terminerInitialisation( ) ;
			}

			/**
			 * Tapping a row stores the value of WDContexte.getMoiMeme() in the global
			 * vWD_gnIDWatcherUnlockWrite, then opens FEN_ZR_PARAMS as a child window. The store
			 * comes first, so the global already holds the row's value when the child opens.
			 */
			@Override
			public void selectionLigne( )
			{
				super.selectionLigne( ) ;
				// La ligne n de la zone est l'entrée n des tableaux globaux
				GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite.setValeur( WDContexte.getMoiMeme( ) ) ;
				WDAPIFenetre.ouvreFille( GWDPCryptoCBot.ms_Project.mWD_FEN_ZR_PARAMS ) ;
			}
			/**
			 * The list's only listener, for row selection. It is registered once per attribute and
			 * once more in the list's own initialiserObjet.
			 */
			@Override
			public void activerEcoute()
			{
				activerEcouteurSelection( ) ;
			}
		}

		// Image d'accueil, au-dessus de ZR_RAPPORT ; GWDCPCOL_IHM la laisse visible (état 2 quand la liste a des lignes)
		class GWDIMG_WelcomePIC extends WDChampImage
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
			}
			/**
			 * Sets up the welcome picture above the list, with no listener.
			 */
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
				setQuid( 2556112407651590010L ) ;
				setChecksum( "" ) ;
				setNom( "IMG_WelcomePIC" ) ;
				setType( 30001 ) ;
				setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setMenuContextuelSysteme( ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNavigable( false ) ;
				setEtatInitial( 0 ) ;
				// At (2, 30), 356 by 150, ending at y 180, two pixels above ZR_RAPPORT.
				setPositionInitiale( 2, 30 ) ;
				setTailleInitiale( 356, 150 ) ;
				// This first image is overwritten in FEN_MAIN.init with the value of
				// vWD_gsPIC_WELCOME, so changing it here has no lasting effect on what the window
				// shows.
				setValeurInitiale( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\WelcomePic_fr_FR.png", "C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\WelcomePic_fr_FR.png", "C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\WelcomePic_fr_FR.png", "C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\WelcomePic_fr_FR.png" ) ) ;
				setPlan( 0 ) ;
				setAncrage( 10 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 2 ) ;
				setTauxAncrage( 1000, 1000, 1000, 1000 ) ;
				setTransparence( 1 ) ;
				setParamImage( 6, 0, true, 100 ) ;
				setZoneClicage( true ) ;
				setPCodeMultitouch( false ) ;
				setChargementEnTacheDeFond( false ) ;
				setOrientationExif( false ) ;
				setSymetrie( 0 ) ;
				setPresenceLibelle( false ) ;
				setStyleLibelle( 6250335, creerPolice( "Tahoma",-8.0,0) , 0 );
				setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			@Override
			public void activerEcoute() {}
		}

		/**
		 * Report pane, holding the row list and the welcome image. Both are fields of GWDONG_HOME
		 * and are read here through the outer reference.
		 */
		class GWDONG_HOME_Volet1 extends WDVoletOnglet
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
				 // Each control is initialised before ajouterFils, the list first, then the image.
				 mWD_ZR_RAPPORT.initialiserObjet( ) ;
				 ajouterFils( "ZR_RAPPORT", mWD_ZR_RAPPORT ) ;
				 mWD_IMG_WelcomePIC.initialiserObjet( ) ;
				 ajouterFils( "IMG_WelcomePIC", mWD_IMG_WelcomePIC ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				// Binds the pane to its tab through the outer reference, before the pane's
				// children are built.
				setOnglet( GWDONG_HOME.this.getWDOngletThis( ) );
				// WDChaineMultilangue.getString takes one string per project language, in a fixed
				// order. Every text in this file follows that order, so a new text needs all four
				// entries.
				setLibelle( WDChaineMultilangue.getString( "Rapport", "Report", "Bericht", "Отчёт" ) ) ;
				setEtatInitial( 0 ) ;
				setVisibleInitial( true ) ;
				setImage( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\Rapport.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Rapport.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Rapport.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Rapport.png?E5" ) );
				initialiserSousObjets( ) ;

				terminerInitialisation( ) ;
			}
		}

		// Paramètres des notifications
		class GWDZM_ParametreAlertes
		{
			/**
			 * Two switches attached to the Settings pane, not to this holder.
			 */
			public GWDINT_VIBREUR mWD_INT_VIBREUR ;
			public GWDINT_ALERTE_SONORE mWD_INT_ALERTE_SONORE ;

			/**
			 * Builds both switches. It runs from the GWDONG_HOME constructor, before the Settings
			 * pane reads them.
			 */
			GWDZM_ParametreAlertes( )
			{
				mWD_INT_VIBREUR = new GWDINT_VIBREUR( ) ;
				mWD_INT_ALERTE_SONORE = new GWDINT_ALERTE_SONORE( ) ;
			}

			/**
			 * On/off switch for vibration, with a single checkbox option.
			 */
			class GWDINT_VIBREUR extends WDInterrupteur
			{
				public GWDINT_VIBREUR_Option_0 mWD_INT_VIBREUR_Option_0 ;
				/**
				 * Its only option; it sets just its label and font, and its position is worked out
				 * by positionnerOptions.
				 */
				class GWDINT_VIBREUR_Option_0 extends WDCaseACocher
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
						setLibelle( WDChaineMultilangue.getString( "Vibreur", "Vibrate", "Vibration", "Вибрация" ) ) ;
						setHauteurOption( 0 ) ;
						setStyleLibelleOption( -251658240, FabriquePolice.creerPolice( "Roboto Condensed",-8.0,1) );
						terminerInitialisation( ) ;
					}
				}

				/**
				 * The option is created here and attached only in initialiserSousObjets.
				 */
				public GWDINT_VIBREUR( )
				{
					super( ) ;
					mWD_INT_VIBREUR_Option_0 = new GWDINT_VIBREUR_Option_0( ) ;
				}
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
					 // The option is added before positionnerOptions, which lays out the options
					 // already added.
					 ajouterOption( mWD_INT_VIBREUR_Option_0 ) ;

					 positionnerOptions( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
					// Main area of 356 by 34, the same as the switch's own size, so the single
					// option takes the whole control.
					setRectCompPrincipal( 0, 0, 356, 34 ) ;
					setQuid( 2556112407651590015L ) ;
					setChecksum( "" ) ;
					setNom( "INT_VIBREUR" ) ;
					setType( 5 ) ;
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setMenuContextuelSysteme( ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNavigable( true ) ;
					setEtatInitial( 0 ) ;
					setPositionInitiale( 2, 34 ) ;
					setTailleInitiale( 356, 34 ) ;
					// Starts checked.
					setValeurInitiale( "1" ) ;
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
					// Persistent, so the user's last choice is kept instead of the starting value.
					setPersistant( true ) ;
					setLibelleMultiligne( false ) ;
					setHauteurOptionAuto( true ) ;
					setPresenceLibelle( false ) ;
					setStyleLibelle( -251658240, creerPolice( "Roboto Condensed",-8.0,1) , 2 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					setImageCoche( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio" ), 6 );
					activerEcoute( ) ;
					initialiserSousObjets( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

			/**
			 * On/off switch for sound alerts, built like INT_VIBREUR.
			 */
			class GWDINT_ALERTE_SONORE extends WDInterrupteur
			{
				public GWDINT_ALERTE_SONORE_Option_0 mWD_INT_ALERTE_SONORE_Option_0 ;
				/**
				 * Its only option, with its label and font.
				 */
				class GWDINT_ALERTE_SONORE_Option_0 extends WDCaseACocher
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
						setLibelle( WDChaineMultilangue.getString( "Alerte sonore", "Sound alert", "Tonsignal", "Звуковой сигнал" ) ) ;
						setHauteurOption( 0 ) ;
						setStyleLibelleOption( -251658240, FabriquePolice.creerPolice( "Roboto Condensed",-8.0,1) );
						terminerInitialisation( ) ;
					}
				}

				public GWDINT_ALERTE_SONORE( )
				{
					super( ) ;
					mWD_INT_ALERTE_SONORE_Option_0 = new GWDINT_ALERTE_SONORE_Option_0( ) ;
				}
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
					 // The option is added before positionnerOptions lays it out.
					 ajouterOption( mWD_INT_ALERTE_SONORE_Option_0 ) ;

					 positionnerOptions( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
					setRectCompPrincipal( 0, 0, 356, 34 ) ;
					setQuid( 2556112407651590016L ) ;
					setChecksum( "" ) ;
					setNom( "INT_ALERTE_SONORE" ) ;
					setType( 5 ) ;
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setMenuContextuelSysteme( ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNavigable( true ) ;
					setEtatInitial( 0 ) ;
					// y 70 is 34 + 34 + 2, two pixels below INT_VIBREUR.
					setPositionInitiale( 2, 70 ) ;
					setTailleInitiale( 356, 34 ) ;
					// Starts checked, and it is persistent like the other switches.
					setValeurInitiale( "1" ) ;
					setPlan( 0 ) ;
					setAncrage( 5 ) ;
					setTailleMin( 0, 0 ) ;
					setTailleMax( 2147483647, 2147483647 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 2 ) ;
					setTauxAncrage( 1000, 1000, 500, 500 ) ;
					setNumTab( 2 ) ;
					setNombreColonne( 1 ) ;
					setLettreAppel( '\uffff' ) ;
					setColonneProportionnelle( true ) ;
					setPersistant( true ) ;
					setLibelleMultiligne( false ) ;
					setHauteurOptionAuto( true ) ;
					setPresenceLibelle( false ) ;
					setStyleLibelle( -251658240, creerPolice( "Roboto Condensed",-8.0,1) , 2 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					setImageCoche( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio" ), 6 );
					activerEcoute( ) ;
					initialiserSousObjets( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

		}

		// Type d'alerte sonore : coché = synthèse vocale
		class GWDZM_AlertSound
		{
			/**
			 * The single switch of this holder, attached to the Settings pane.
			 */
			public GWDINT_ALERTE_TYPE1 mWD_INT_ALERTE_TYPE1 ;

			/**
			 * Creates the switch, which the Settings pane later initialises and attaches.
			 */
			GWDZM_AlertSound( )
			{
				mWD_INT_ALERTE_TYPE1 = new GWDINT_ALERTE_TYPE1( ) ;
			}

			/**
			 * Switch with one option.
			 */
			class GWDINT_ALERTE_TYPE1 extends WDInterrupteur
			{
				public GWDINT_ALERTE_TYPE1_Option_0 mWD_INT_ALERTE_TYPE1_Option_0 ;
				/**
				 * Its only option, with its label and font.
				 */
				class GWDINT_ALERTE_TYPE1_Option_0 extends WDCaseACocher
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
						setLibelle( WDChaineMultilangue.getString( "Annoncer l'alerte à voix haute", "Speak the alert aloud", "Alarm vorlesen", "Озвучивать оповещение" ) ) ;
						setHauteurOption( 0 ) ;
						setStyleLibelleOption( -251658240, FabriquePolice.creerPolice( "Roboto Condensed",-8.0,1) );
						terminerInitialisation( ) ;
					}
				}

				public GWDINT_ALERTE_TYPE1( )
				{
					super( ) ;
					mWD_INT_ALERTE_TYPE1_Option_0 = new GWDINT_ALERTE_TYPE1_Option_0( ) ;
				}
				@Override
				public void initialiserSousObjets( )
				{
					 super.initialiserSousObjets( ) ;
					 // As in the other switches, the option is added before positionnerOptions.
					 ajouterOption( mWD_INT_ALERTE_TYPE1_Option_0 ) ;

					 positionnerOptions( ) ;
				}
				@Override
				public void initialiserObjet( )
				{
					super.initialiserObjet( ) ;
					setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
					setRectCompPrincipal( 0, 0, 356, 34 ) ;
					setQuid( 2556112407651590017L ) ;
					setChecksum( "" ) ;
					setNom( "INT_ALERTE_TYPE1" ) ;
					setType( 5 ) ;
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setMenuContextuelSysteme( ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNavigable( true ) ;
					setEtatInitial( 0 ) ;
					// y 106 continues the 36-pixel step: 34, 70, 106.
					setPositionInitiale( 2, 106 ) ;
					setTailleInitiale( 356, 34 ) ;
					// Unlike the two switches above it, this one starts unchecked ("0").
					setValeurInitiale( "0" ) ;
					setPlan( 0 ) ;
					setAncrage( 5 ) ;
					setTailleMin( 0, 0 ) ;
					setTailleMax( 2147483647, 2147483647 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 3 ) ;
					setTauxAncrage( 1000, 1000, 500, 500 ) ;
					setNumTab( 3 ) ;
					setNombreColonne( 1 ) ;
					setLettreAppel( '\uffff' ) ;
					setColonneProportionnelle( true ) ;
					// Persistent, like INT_VIBREUR and INT_ALERTE_SONORE.
					setPersistant( true ) ;
					setLibelleMultiligne( false ) ;
					setHauteurOptionAuto( true ) ;
					setPresenceLibelle( false ) ;
					setStyleLibelle( -251658240, creerPolice( "Roboto Condensed",-8.0,1) , 2 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					setImageCoche( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio" ), 6 );
					activerEcoute( ) ;
					initialiserSousObjets( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

		}

		/**
		 * Button that opens the FEN_ASSISTANT window held by the project.
		 */
		class GWDBTN_Assistant extends WDBouton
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
				setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
				setQuid( 2556112407651590018L ) ;
				setChecksum( "" ) ;
				setNom( "BTN_Assistant" ) ;
				setType( 4 ) ;
				setLibelle( WDChaineMultilangue.getString( "Nouvelle alerte", "New alert", "Neuer Alarm", "Новое оповещение" ) ) ;
				setMenuContextuelSysteme( ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNavigable( true ) ;
				setEtatInitial( 0 ) ;
				// At y 160, 41 high. BTN_Devices and BTN_Lang follow at 207 and 254, each 47
				// lower: the height plus a 6-pixel gap.
				setPositionInitiale( 2, 160 ) ;
				setTailleInitiale( 356, 41 ) ;
				setPlan( 0 ) ;
				setAncrage( 5 ) ;
				setImageEtat( 5 ) ;
				setImageFondEtat( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 4 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setNumTab( 4 ) ;
				setLettreAppel( '\uffff' ) ;
				setTypeBouton( 0 ) ;
				setTypeActionPredefinie( 0 ) ;
				setBoutonOnOff( false ) ;
				setLibelleVAlign( 1 ) ;
				setLibelleHAlign( 5 ) ;
				setPresenceLibelle( true ) ;
				setImage( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Pict_Add_16_5.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Pict_Add_16_5.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Pict_Add_16_5.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Pict_Add_16_5.png?E5" ) ,0,2);
				setStyleLibelleRepos( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleLibelleSurvol( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleLibelleEnfonce( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleCadreRepos( 2, 3068414, 427474, 1362, 4, 4 );
				setStyleCadreSurvol( 2, 15255216, 427474, 1362, 4, 4 );
				setStyleCadreEnfonce( 2, 3068414, 427474, 1362, 4, 4 );
				setImageFond9Images( new int[] {1,4,1,2,2,2,1,4,1}, 10, 10, 8, 8 );
				setImageFond( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10" ), 4, 0, 1, 6);
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			/**
			 * The base handler runs first, then the child window is opened. It is the instance
			 * stored on the project, not a new one.
			 */
			@Override
			public void clicSurBoutonGauche( )
			{
				super.clicSurBoutonGauche( ) ;
				WDAPIFenetre.ouvreFille( GWDPCryptoCBot.ms_Project.mWD_FEN_ASSISTANT ) ;
			}
			/**
			 * Registers the click listener that leads to clicSurBoutonGauche. The labels and
			 * switches leave activerEcoute empty and get none.
			 */
			@Override
			public void activerEcoute()
			{
				activerEcouteurClic( ) ;
			}
		}

		/**
		 * Button that opens the FEN_DEVICES window held by the project, styled like BTN_Assistant.
		 */
		class GWDBTN_Devices extends WDBouton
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
				setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
				setQuid( 2556112407651590019L ) ;
				setChecksum( "" ) ;
				setNom( "BTN_Devices" ) ;
				setType( 4 ) ;
				setLibelle( WDChaineMultilangue.getString( "Devise d'affichage", "Display currency", "Anzeigewährung", "Валюта отображения" ) ) ;
				setMenuContextuelSysteme( ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNavigable( true ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 2, 207 ) ;
				setTailleInitiale( 356, 41 ) ;
				setPlan( 0 ) ;
				setAncrage( 5 ) ;
				setImageEtat( 5 ) ;
				setImageFondEtat( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 5 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setNumTab( 5 ) ;
				setLettreAppel( '\uffff' ) ;
				setTypeBouton( 0 ) ;
				setTypeActionPredefinie( 0 ) ;
				setBoutonOnOff( false ) ;
				setLibelleVAlign( 1 ) ;
				setLibelleHAlign( 5 ) ;
				setPresenceLibelle( true ) ;
				setImage( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\Devise.png", "C:\\Mes Projets Mobile\\CryptoCBot\\Devise.png", "C:\\Mes Projets Mobile\\CryptoCBot\\Devise.png", "C:\\Mes Projets Mobile\\CryptoCBot\\Devise.png" ) ,0,2);
				setStyleLibelleRepos( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleLibelleSurvol( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleLibelleEnfonce( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleCadreRepos( 2, 3068414, 427474, 1362, 4, 4 );
				setStyleCadreSurvol( 2, 15255216, 427474, 1362, 4, 4 );
				setStyleCadreEnfonce( 2, 3068414, 427474, 1362, 4, 4 );
				setImageFond9Images( new int[] {1,4,1,2,2,2,1,4,1}, 10, 10, 8, 8 );
				setImageFond( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10" ), 4, 0, 1, 6);
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			@Override
			public void clicSurBoutonGauche( )
			{
				// The base handler runs first, then the child window is opened.
				super.clicSurBoutonGauche( ) ;
				WDAPIFenetre.ouvreFille( GWDPCryptoCBot.ms_Project.mWD_FEN_DEVICES ) ;
			}
			@Override
			public void activerEcoute()
			{
				activerEcouteurClic( ) ;
			}
		}

		/**
		 * Button that opens the FEN_LANG window held by the project.
		 */
		class GWDBTN_Lang extends WDBouton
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
				setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
				setQuid( 2556112407651590020L ) ;
				setChecksum( "" ) ;
				setNom( "BTN_Lang" ) ;
				setType( 4 ) ;
				setLibelle( WDChaineMultilangue.getString( "Langue", "Language", "Sprache", "Язык" ) ) ;
				setMenuContextuelSysteme( ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNavigable( true ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 2, 254 ) ;
				setTailleInitiale( 356, 41 ) ;
				setPlan( 0 ) ;
				setAncrage( 5 ) ;
				// Unlike the two buttons above, it has an empty picture and uses image state 1 and
				// text alignment 1 instead of 5.
				setImageEtat( 1 ) ;
				setImageFondEtat( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 6 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setNumTab( 6 ) ;
				setLettreAppel( '\uffff' ) ;
				setTypeBouton( 0 ) ;
				setTypeActionPredefinie( 0 ) ;
				setBoutonOnOff( false ) ;
				setLibelleVAlign( 1 ) ;
				setLibelleHAlign( 1 ) ;
				setPresenceLibelle( true ) ;
				setImage( WDChaineMultilangue.getString( "", "", "", "" ) ,0,2);
				setStyleLibelleRepos( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleLibelleSurvol( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleLibelleEnfonce( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleCadreRepos( 2, 3068414, 427474, 1362, 4, 4 );
				setStyleCadreSurvol( 2, 15255216, 427474, 1362, 4, 4 );
				setStyleCadreEnfonce( 2, 3068414, 427474, 1362, 4, 4 );
				setImageFond9Images( new int[] {1,4,1,2,2,2,1,4,1}, 10, 10, 8, 8 );
				setImageFond( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10" ), 4, 0, 1, 6);
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			@Override
			public void clicSurBoutonGauche( )
			{
				// The base handler runs first, then the child window is opened.
				super.clicSurBoutonGauche( ) ;
				WDAPIFenetre.ouvreFille( GWDPCryptoCBot.ms_Project.mWD_FEN_LANG ) ;
			}
			@Override
			public void activerEcoute()
			{
				activerEcouteurClic( ) ;
			}
		}

		/**
		 * Settings pane: the three switches, then the three buttons, each initialised before
		 * ajouterFils. The holder objects give access to the switches but are never added
		 * themselves.
		 */
		class GWDONG_HOME_Volet2 extends WDVoletOnglet
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
				 mWD_ZM_ParametreAlertes.mWD_INT_VIBREUR.initialiserObjet( ) ;
				 ajouterFils( "INT_VIBREUR", mWD_ZM_ParametreAlertes.mWD_INT_VIBREUR ) ;
				 mWD_ZM_ParametreAlertes.mWD_INT_ALERTE_SONORE.initialiserObjet( ) ;
				 ajouterFils( "INT_ALERTE_SONORE", mWD_ZM_ParametreAlertes.mWD_INT_ALERTE_SONORE ) ;
				 mWD_ZM_AlertSound.mWD_INT_ALERTE_TYPE1.initialiserObjet( ) ;
				 ajouterFils( "INT_ALERTE_TYPE1", mWD_ZM_AlertSound.mWD_INT_ALERTE_TYPE1 ) ;
				 mWD_BTN_Assistant.initialiserObjet( ) ;
				 ajouterFils( "BTN_Assistant", mWD_BTN_Assistant ) ;
				 mWD_BTN_Devices.initialiserObjet( ) ;
				 ajouterFils( "BTN_Devices", mWD_BTN_Devices ) ;
				 mWD_BTN_Lang.initialiserObjet( ) ;
				 ajouterFils( "BTN_Lang", mWD_BTN_Lang ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				// Binds the pane to its tab, like the other panes.
				setOnglet( GWDONG_HOME.this.getWDOngletThis( ) );
				setLibelle( WDChaineMultilangue.getString( "Paramètres", "Settings", "Einstellungen", "Настройки" ) ) ;
				setEtatInitial( 0 ) ;
				setVisibleInitial( true ) ;
				setImage( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\Paramètre.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Paramètre.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Paramètre.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Paramètre.png?E5" ) );
				initialiserSousObjets( ) ;

				terminerInitialisation( ) ;
			}
		}

		// Statistiques du robot
		class GWDZM_STATS
		{
			/**
			 * Three labels attached to the Robot pane.
			 */
			public GWDLIB_EtatRobotNow mWD_LIB_EtatRobotNow ;
			public GWDLIB_NbAlerte mWD_LIB_NbAlerte ;
			public GWDLIB_NbRequest mWD_LIB_NbRequest ;

			/**
			 * Creates the three labels before the Robot pane reads them.
			 */
			GWDZM_STATS( )
			{
				mWD_LIB_EtatRobotNow = new GWDLIB_EtatRobotNow( ) ;
				mWD_LIB_NbAlerte = new GWDLIB_NbAlerte( ) ;
				mWD_LIB_NbRequest = new GWDLIB_NbRequest( ) ;
			}

			/**
			 * Robot-state label across the full width, with the largest font in the file (11).
			 */
			class GWDLIB_EtatRobotNow extends WDLibelle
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
					setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
					setQuid( 2556112407651590012L ) ;
					setChecksum( "" ) ;
					setNom( "LIB_EtatRobotNow" ) ;
					setType( 3 ) ;
					setTypeSaisie( 0 ) ;
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
					// Starts with empty text.
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setEtatInitial( 0 ) ;
					// At (2, 34), 44 high, so it ends at 78. LIB_NbAlerte follows at 80 and
					// LIB_NbRequest at 106.
					setPositionInitiale( 2, 34 ) ;
					setTailleInitiale( 356, 44 ) ;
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
					setStyleLibelle( -201326592, -1, creerPolice( "Roboto Condensed",-11.0,1) , 3 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

			/**
			 * Single-line label across the width, below the robot state.
			 */
			class GWDLIB_NbAlerte extends WDLibelle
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
					setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
					setQuid( 2556112407651590013L ) ;
					setChecksum( "" ) ;
					setNom( "LIB_NbAlerte" ) ;
					setType( 3 ) ;
					setTypeSaisie( 0 ) ;
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setEtatInitial( 0 ) ;
					setPositionInitiale( 2, 80 ) ;
					setTailleInitiale( 356, 24 ) ;
					setPlan( 0 ) ;
					setCadrageHorizontal( 0 ) ;
					setCadrageVertical( 1 ) ;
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
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

			/**
			 * Single-line label across the width, under LIB_NbAlerte.
			 */
			class GWDLIB_NbRequest extends WDLibelle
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
					setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
					setQuid( 2556112407651590014L ) ;
					setChecksum( "" ) ;
					setNom( "LIB_NbRequest" ) ;
					setType( 3 ) ;
					setTypeSaisie( 0 ) ;
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "0", "0", "0", "0" ) ) );
					setLibelle( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setEtatInitial( 0 ) ;
					setPositionInitiale( 2, 106 ) ;
					setTailleInitiale( 356, 24 ) ;
					setPlan( 0 ) ;
					setCadrageHorizontal( 0 ) ;
					setCadrageVertical( 1 ) ;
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
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

		}

		// Intervalle de synchronisation
		class GWDZM_SONNERIE
		{
			/**
			 * The only control of this holder, attached to the Robot pane.
			 */
			public GWDSAI_SyncTime mWD_SAI_SyncTime ;

			/**
			 * Creates the entry field before the Robot pane reads it.
			 */
			GWDZM_SONNERIE( )
			{
				mWD_SAI_SyncTime = new GWDSAI_SyncTime( ) ;
			}

			/**
			 * Numeric entry field for the interval between syncs.
			 */
			class GWDSAI_SyncTime extends WDChampSaisieSimple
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
					setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
					// The label area spans x 0 to 220 and the input area x 220 to 356. Together
					// they make up the field's 356-pixel width.
					setRectLibelle( 0, 2, 220, 40 ) ;
					setRectCompPrincipal( 220, 2, 136, 40 ) ;
					setQuid( 2556112407651590011L ) ;
					setChecksum( "" ) ;
					setNom( "SAI_SyncTime" ) ;
					setType( 20004 ) ;
					setLibelle( WDChaineMultilangue.getString( "Synchroniser toutes les (s)", "Sync every (s)", "Synchronisieren alle (s)", "Синхронизировать каждые (с)" ) ) ;
					setMenuContextuelSysteme( ) ;
					setNote( WDChaineMultilangue.getString( "Moins de 1 : synchronisation manuelle", "Below 1: manual sync", "Unter 1: manuelle Synchronisation", "Меньше 1: ручная синхронизация" ) ) ;
					setTaille( 0 ) ;
					setNavigable( true ) ;
					setEtatInitial( 0 ) ;
					setPositionInitiale( 2, 140 ) ;
					setTailleInitiale( 356, 44 ) ;
					// Secondes entre deux synchronisations ; moins de 1 = synchronisation manuelle
					setValeurInitiale( WDChaineMultilangue.getString( "30", "30", "30", "30" ) ) ;
					setPlan( 0 ) ;
					setCadrageHorizontal( 2 ) ;
					setMotDePasse( false ) ;
					setAncrage( 5 ) ;
					setTypeSaisie( 1 ) ;
					// Both masks are six 9s, one per digit, which limits the entry to six digits.
					setMasqueSaisie( new WDChaineU( WDChaineMultilangue.getString( "999999", "999999", "999999", "999999" ) ) );
					setTailleMin( 0, 0 ) ;
					setTailleMax( 2147483647, 2147483647 ) ;
					setVisibleInitial( true ) ;
					setAltitude( 4 ) ;
					setTauxAncrage( 1000, 1000, 500, 500 ) ;
					setEllipse( 0 ) ;
					setIndication( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setNumTab( 1 ) ;
					setModeAscenseur( 2, 2 ) ;
					setEffacementAutomatique( true ) ;
					setFinSaisieAutomatique( false ) ;
					setLettreAppel( '\uffff' ) ;
					setSelectionEnAffichage( false ) ;
					// Persistent, so a value the user enters replaces the starting 30 on later
					// runs.
					setPersistant( true ) ;
					setClavierEnSaisie( true ) ;
					setMasqueAffichage( new WDChaineU( WDChaineMultilangue.getString( "999999", "999999", "999999", "999999" ) ) );
					setParamBtnActionClavier( 0, WDChaineMultilangue.getString( "", "", "", "" ) ) ;
					setPresenceLibelle( true ) ;
					setStyleLibelle( -251658240, creerPolice( "Roboto Condensed",-8.0,1) , -2 );
					setCadreExterieur( 1, -1, 13158600, 4737096, 4, 4 );
					setCadreInterne9Images( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Edt.png?E5_3NP_8_8_8_8" , new int[] {1,4,1,2,2,2,1,4,1}, new int[] {8,8,8,8}, 1, 5);
					setStyleSaisie( 65536, 16777215, creerPolice( "Tahoma",-11.0,0) );
					activerEcoute( ) ;

					terminerInitialisation( ) ;
				}

				@Override
				public void activerEcoute() {}
			}

		}

		/**
		 * Button that asks the sync thread to run now.
		 */
		class GWDBTN_Sync extends WDBouton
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
				setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
				setQuid( 2556112407651590021L ) ;
				setChecksum( "" ) ;
				setNom( "BTN_Sync" ) ;
				setType( 4 ) ;
				setLibelle( WDChaineMultilangue.getString( "Synchroniser", "Sync now", "Jetzt synchronisieren", "Синхронизировать" ) ) ;
				setMenuContextuelSysteme( ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNavigable( true ) ;
				setEtatInitial( 0 ) ;
				// At y 194, 10 below the interval field, which ends at 140 + 44 = 184. BTN_ReArms
				// follows 47 lower at 241.
				setPositionInitiale( 2, 194 ) ;
				setTailleInitiale( 356, 41 ) ;
				setPlan( 0 ) ;
				setAncrage( 5 ) ;
				setImageEtat( 5 ) ;
				setImageFondEtat( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				setVisibleInitial( true ) ;
				setAltitude( 5 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setNumTab( 2 ) ;
				setLettreAppel( '\uffff' ) ;
				setTypeBouton( 0 ) ;
				setTypeActionPredefinie( 0 ) ;
				setBoutonOnOff( false ) ;
				setLibelleVAlign( 1 ) ;
				setLibelleHAlign( 5 ) ;
				setPresenceLibelle( true ) ;
				setImage( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\SynchroMenu.png", "C:\\Mes Projets Mobile\\CryptoCBot\\SynchroMenu.png", "C:\\Mes Projets Mobile\\CryptoCBot\\SynchroMenu.png", "C:\\Mes Projets Mobile\\CryptoCBot\\SynchroMenu.png" ) ,0,2);
				setStyleLibelleRepos( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleLibelleSurvol( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleLibelleEnfonce( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleCadreRepos( 2, 3068414, 427474, 1362, 4, 4 );
				setStyleCadreSurvol( 2, 15255216, 427474, 1362, 4, 4 );
				setStyleCadreEnfonce( 2, 3068414, 427474, 1362, 4, 4 );
				setImageFond9Images( new int[] {1,4,1,2,2,2,1,4,1}, 10, 10, 8, 8 );
				setImageFond( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10" ), 4, 0, 1, 6);
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			/**
			 * The handler only sets a shared flag and returns. The sync itself runs on the
			 * ProcessusSync thread started in init, not in this handler.
			 */
			@Override
			public void clicSurBoutonGauche( )
			{
				super.clicSurBoutonGauche( ) ;
				// Débloque l'attente de GWDCPCOL_Robot.fWD_processusSync
				GWDCPCOL_Robot.vWD_gbForceSynchro.setValeur( true ) ;
			}
			@Override
			public void activerEcoute()
			{
				activerEcouteurClic( ) ;
			}
		}

		/**
		 * Button that turns every source back on.
		 */
		class GWDBTN_ReArms extends WDBouton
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
				setFenetre( GWDFFEN_MAIN.this.getWDFenetreThis( ) );
				setQuid( 2556112407651590022L ) ;
				setChecksum( "" ) ;
				setNom( "BTN_ReArms" ) ;
				setType( 4 ) ;
				setLibelle( WDChaineMultilangue.getString( "Réactiver les sources", "Re-enable sources", "Quellen wieder aktivieren", "Снова включить источники" ) ) ;
				setMenuContextuelSysteme( ) ;
				setNote( WDChaineMultilangue.getString( "", "", "", "" ) ) ;
				setNavigable( true ) ;
				setEtatInitial( 0 ) ;
				setPositionInitiale( 2, 241 ) ;
				setTailleInitiale( 356, 41 ) ;
				setPlan( 0 ) ;
				setAncrage( 5 ) ;
				setImageEtat( 1 ) ;
				setImageFondEtat( 5 ) ;
				setTailleMin( 0, 0 ) ;
				setTailleMax( 2147483647, 2147483647 ) ;
				// Starts hidden.
				setVisibleInitial( false ) ;
				setAltitude( 6 ) ;
				setTauxAncrage( 1000, 1000, 500, 500 ) ;
				setNumTab( 3 ) ;
				setLettreAppel( '\uffff' ) ;
				setTypeBouton( 0 ) ;
				setTypeActionPredefinie( 0 ) ;
				setBoutonOnOff( false ) ;
				setLibelleVAlign( 1 ) ;
				setLibelleHAlign( 1 ) ;
				setPresenceLibelle( true ) ;
				setImage( WDChaineMultilangue.getString( "", "", "", "" ) ,0,2);
				setStyleLibelleRepos( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleLibelleSurvol( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleLibelleEnfonce( 2894637, creerPolice( "Roboto Condensed",-9.0,1) );
				setStyleCadreRepos( 2, 3068414, 427474, 1362, 4, 4 );
				setStyleCadreSurvol( 2, 15255216, 427474, 1362, 4, 4 );
				setStyleCadreEnfonce( 2, 3068414, 427474, 1362, 4, 4 );
				setImageFond9Images( new int[] {1,4,1,2,2,2,1,4,1}, 10, 10, 8, 8 );
				setImageFond( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10" ), 4, 0, 1, 6);
				activerEcoute( ) ;

				terminerInitialisation( ) ;
			}

			/**
			 * Sets entries 1 to 6 of the shared source table to true, then hides the button again.
			 */
			@Override
			public void clicSurBoutonGauche( )
			{
				super.clicSurBoutonGauche( ) ;
				// Réactive les sources désactivées depuis FEN_GestionErr
				WDObjet vWD_nSource = new WDEntier( ) ;
				// The counter starts at 1, the first entry the loop writes.
				vWD_nSource.setValeur( 1 ) ;
				// opInfEgal(6) tests counter <= 6. The body runs for 1, 2, 3, 4, 5 and 6, and the
				// loop ends when opInc brings the counter to 7: six entries in all.
				while ( vWD_nSource.opInfEgal( 6 ) )
				{
					// Each entry is set to true whatever its current value. Entries past 6, if
					// any, are left untouched.
					GWDPCryptoCBot.vWD_gtabTableEtatSources.get( vWD_nSource ).setValeur( true ) ;
					vWD_nSource.opInc( ) ;
				}
				// Hidden only after all six entries are set. It stays hidden until something makes
				// it visible again, so the same tap cannot be repeated in the meantime.
				setVisible( false ) ;
			}
			@Override
			public void activerEcoute()
			{
				activerEcouteurClic( ) ;
			}
		}

		/**
		 * Robot pane. It attaches, in order, the three state labels, the interval field, BTN_Sync
		 * and BTN_ReArms, each initialised before ajouterFils.
		 */
		class GWDONG_HOME_Volet3 extends WDVoletOnglet
		{
			@Override
			public void initialiserSousObjets( )
			{
				 super.initialiserSousObjets( ) ;
				 mWD_ZM_STATS.mWD_LIB_EtatRobotNow.initialiserObjet( ) ;
				 ajouterFils( "LIB_EtatRobotNow", mWD_ZM_STATS.mWD_LIB_EtatRobotNow ) ;
				 mWD_ZM_STATS.mWD_LIB_NbAlerte.initialiserObjet( ) ;
				 ajouterFils( "LIB_NbAlerte", mWD_ZM_STATS.mWD_LIB_NbAlerte ) ;
				 mWD_ZM_STATS.mWD_LIB_NbRequest.initialiserObjet( ) ;
				 ajouterFils( "LIB_NbRequest", mWD_ZM_STATS.mWD_LIB_NbRequest ) ;
				 mWD_ZM_SONNERIE.mWD_SAI_SyncTime.initialiserObjet( ) ;
				 ajouterFils( "SAI_SyncTime", mWD_ZM_SONNERIE.mWD_SAI_SyncTime ) ;
				 mWD_BTN_Sync.initialiserObjet( ) ;
				 ajouterFils( "BTN_Sync", mWD_BTN_Sync ) ;
				 mWD_BTN_ReArms.initialiserObjet( ) ;
				 ajouterFils( "BTN_ReArms", mWD_BTN_ReArms ) ;
			}
			@Override
			public void initialiserObjet( )
			{
				super.initialiserObjet( ) ;
				// Binds the pane to its tab, like the other panes.
				setOnglet( GWDONG_HOME.this.getWDOngletThis( ) );
				setLibelle( WDChaineMultilangue.getString( "Robot", "Robot", "Roboter", "Робот" ) ) ;
				setEtatInitial( 0 ) ;
				setVisibleInitial( true ) ;
				setImage( WDChaineMultilangue.getString( "C:\\Mes Projets Mobile\\CryptoCBot\\Android.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Android.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Android.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Android.png?E5" ) );
				initialiserSousObjets( ) ;

				terminerInitialisation( ) ;
			}
		}

		/**
		 * Creates every control and holder before the pane that will read it, then the pane
		 * itself. Panes read these fields only in their initialiserSousObjets, so all of them must
		 * exist before ONG_HOME.initialiserObjet runs, and this constructor guarantees that.
		 */
		public GWDONG_HOME( )
		{
			super( ) ;
			mWD_ZR_RAPPORT = new GWDZR_RAPPORT( ) ;
			mWD_IMG_WelcomePIC = new GWDIMG_WelcomePIC( ) ;
			mWD_ONG_HOME_Volet1 = new GWDONG_HOME_Volet1( ) ;
			mWD_ZM_ParametreAlertes = new GWDZM_ParametreAlertes( ) ;
			mWD_ZM_AlertSound = new GWDZM_AlertSound( ) ;
			mWD_BTN_Assistant = new GWDBTN_Assistant( ) ;
			mWD_BTN_Devices = new GWDBTN_Devices( ) ;
			mWD_BTN_Lang = new GWDBTN_Lang( ) ;
			mWD_ONG_HOME_Volet2 = new GWDONG_HOME_Volet2( ) ;
			mWD_ZM_STATS = new GWDZM_STATS( ) ;
			mWD_ZM_SONNERIE = new GWDZM_SONNERIE( ) ;
			mWD_BTN_Sync = new GWDBTN_Sync( ) ;
			mWD_BTN_ReArms = new GWDBTN_ReArms( ) ;
			mWD_ONG_HOME_Volet3 = new GWDONG_HOME_Volet3( ) ;
		}
	}

}
