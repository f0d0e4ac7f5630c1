/*
 * Drives a home-screen widget that shows one saved currency entry at a time and lets the user step
 * through the list. fWD_getSavedData rereads a semicolon-separated data file into a count and six
 * parallel global arrays. fWD_widgetDisplayLocal then fills the labels from the entry at the
 * 1-based position held in gnMonnaieWidget. Each widget update, the refresh button and the next
 * and previous buttons run that same reload-then-display pair. The nested ServiceWidget and
 * WidgetProvider classes both give the platform the one window instance kept on the project
 * object.
 */
package com.minotra.cryptocbot.wdgen;

import com.minotra.cryptocbot.R;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.projet.WDParametre;
import fr.pcsoft.wdjava.framework.widget.WDServiceWidget;
import fr.pcsoft.wdjava.framework.widget.WDWidgetProvider;
import fr.pcsoft.wdjava.framework.widget.ihm.WDBoutonWidget;
import fr.pcsoft.wdjava.framework.widget.ihm.WDChampImageWidget;
import fr.pcsoft.wdjava.framework.widget.ihm.WDFenetreWidget;
import fr.pcsoft.wdjava.framework.widget.ihm.WDLibelleWidget;

/**
 * Window holding the nine controls below; the eight globals hold the loaded list and the current
 * position, and every handler in this class reads or rewrites them.
 */
public class GWDFFEN_Widget extends WDFenetreWidget
{
	/**
	 * Control fields stay null until creerChamps runs, and initialiserObjet calls into each of
	 * them, so creerChamps has to run first.
	 */
	public GWDIMG_Logo mWD_IMG_Logo;
	public GWDBTN_REFRESH mWD_BTN_REFRESH;
	public GWDLIB_TITRE mWD_LIB_TITRE;
	public GWDBTN_NEXT mWD_BTN_NEXT;
	public GWDBTN_Previous mWD_BTN_Previous;
	public GWDLIB_COIN_NAME mWD_LIB_COIN_NAME;
	public GWDLIB_VALUE_PERCENT mWD_LIB_VALUE_PERCENT;
	public GWDLIB_VALUE mWD_LIB_VALUE;
	public GWDLIB_PrixVente mWD_LIB_PrixVente;

	/**
	 * 1-based position of the entry on screen. Next only raises it while the result stays at or
	 * below gnNombreMonnaieLu, and Previous only lowers it while the result stays above 0. A
	 * reload that reads fewer lines can leave it above the count.
	 */
	public WDObjet vWD_gnMonnaieWidget = WDVarNonAllouee.ref;
	/**
	 * Number of lines parsed by the last reload. It equals the length of each of the six arrays
	 * below, because each parsed line appends exactly one element to every array and increments
	 * this once.
	 */
	public WDObjet vWD_gnNombreMonnaieLu = WDVarNonAllouee.ref;
	/**
	 * Parallel arrays, all indexed by the same position: coin name, market name, value, percentage
	 * change, watch type and source name of each line.
	 */
	public WDObjet vWD_gtabTableNomMonnaieLu = WDVarNonAllouee.ref;
	public WDObjet vWD_gtabTableNomMarcheLu = WDVarNonAllouee.ref;
	public WDObjet vWD_gtabTableValeurLu = WDVarNonAllouee.ref;
	public WDObjet vWD_gtabTablePourcentageLu = WDVarNonAllouee.ref;
	public WDObjet vWD_gtabTableTypeSurveillanceLu = WDVarNonAllouee.ref;
	public WDObjet vWD_gtabTableDepuisSourceLu = WDVarNonAllouee.ref;

	@Override
	public void declarerGlobale(final WDObjet[] plWD_Globales)
	{
		// Starts at 1, the first array position, so the first saved entry is shown until a button
		// moves it.
		vWD_gnMonnaieWidget = new WDEntier();
		((WDEntier)vWD_gnMonnaieWidget).setValeur(1);
		ajouterVariableGlobale("gnMonnaieWidget", vWD_gnMonnaieWidget);
		vWD_gnNombreMonnaieLu = new WDEntier();
		((WDEntier)vWD_gnNombreMonnaieLu).setValeur(0);
		ajouterVariableGlobale("gnNombreMonnaieLu", vWD_gnNombreMonnaieLu);
		// Every array starts with no elements; fWD_getSavedData empties and refills all of them on
		// each call, so nothing depends on these starting contents.
		vWD_gtabTableNomMonnaieLu = new WDTableauSimple(1, new int[]{0}, 0, 16);
		ajouterVariableGlobale("gtabTableNomMonnaieLu", vWD_gtabTableNomMonnaieLu);
		vWD_gtabTableNomMarcheLu = new WDTableauSimple(1, new int[]{0}, 0, 16);
		ajouterVariableGlobale("gtabTableNomMarcheLu", vWD_gtabTableNomMarcheLu);
		vWD_gtabTableValeurLu = new WDTableauSimple(1, new int[]{0}, 0, 12);
		ajouterVariableGlobale("gtabTableValeurLu", vWD_gtabTableValeurLu);
		vWD_gtabTablePourcentageLu = new WDTableauSimple(1, new int[]{0}, 0, 12);
		ajouterVariableGlobale("gtabTablePourcentageLu", vWD_gtabTablePourcentageLu);
		vWD_gtabTableTypeSurveillanceLu = new WDTableauSimple(1, new int[]{0}, 0, 8);
		ajouterVariableGlobale("gtabTableTypeSurveillanceLu", vWD_gtabTableTypeSurveillanceLu);
		vWD_gtabTableDepuisSourceLu = new WDTableauSimple(1, new int[]{0}, 0, 16);
		ajouterVariableGlobale("gtabTableDepuisSourceLu", vWD_gtabTableDepuisSourceLu);
	}

	/**
	 * Only allocates the control objects; their properties are set later by initialiserObjet.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_IMG_Logo = new GWDIMG_Logo();
		mWD_BTN_REFRESH = new GWDBTN_REFRESH();
		mWD_LIB_TITRE = new GWDLIB_TITRE();
		mWD_BTN_NEXT = new GWDBTN_NEXT();
		mWD_BTN_Previous = new GWDBTN_Previous();
		mWD_LIB_COIN_NAME = new GWDLIB_COIN_NAME();
		mWD_LIB_VALUE_PERCENT = new GWDLIB_VALUE_PERCENT();
		mWD_LIB_VALUE = new GWDLIB_VALUE();
		mWD_LIB_PrixVente = new GWDLIB_PrixVente();
	}

	/**
	 * Each control is initialised before it is added under its name, and terminerInitialisation
	 * runs only after all nine have been added.
	 */
	@Override
	public void initialiserObjet()
	{
		setQuid(2557486544407322459L);
		setChecksum("1758755258");
		setNom("FEN_Widget");
		setType(1);
		setNote(WDChaineMultilangue.getString("","","",""));
		setTitre(WDChaineMultilangue.getString("CryptoCurrency Bot","CryptoCurrency Bot","CryptoCurrency Bot","CryptoCurrency Bot"));
		activerEcoute();
		mWD_IMG_Logo.initialiserObjet();
		ajouter("IMG_Logo", mWD_IMG_Logo);
		mWD_BTN_REFRESH.initialiserObjet();
		ajouter("BTN_REFRESH", mWD_BTN_REFRESH);
		mWD_LIB_TITRE.initialiserObjet();
		ajouter("LIB_TITRE", mWD_LIB_TITRE);
		mWD_BTN_NEXT.initialiserObjet();
		ajouter("BTN_NEXT", mWD_BTN_NEXT);
		mWD_BTN_Previous.initialiserObjet();
		ajouter("BTN_Previous", mWD_BTN_Previous);
		mWD_LIB_COIN_NAME.initialiserObjet();
		ajouter("LIB_COIN_NAME", mWD_LIB_COIN_NAME);
		mWD_LIB_VALUE_PERCENT.initialiserObjet();
		ajouter("LIB_VALUE_PERCENT", mWD_LIB_VALUE_PERCENT);
		mWD_LIB_VALUE.initialiserObjet();
		ajouter("LIB_VALUE", mWD_LIB_VALUE);
		mWD_LIB_PrixVente.initialiserObjet();
		ajouter("LIB_PrixVente", mWD_LIB_PrixVente);
		terminerInitialisation();
	}

	/**
	 * The window registers no listener itself; only the three buttons call activerEcouteurClic in
	 * their own activerEcoute.
	 */
	@Override
	public void activerEcoute()
	{
	}

	/**
	 * After the base handling, reloads the file and shows the entry at the current position. The
	 * reload resets the count and arrays before opening the file, so an unreadable file ends in
	 * the '???' state.
	 */
	@Override
	public void trtMiseAJourWidget()
	{
		super.trtMiseAJourWidget();
		fWD_getSavedData();
		fWD_widgetDisplayLocal(vWD_gnMonnaieWidget);
	}

	/**
	 * Each control below returns its own view id in the same way.
	 */
	@Override
	public int getViewId()
	{
		return R.id.FEN_Widget_layout_id10;
	}

	/**
	 * Logo image; it is not navigable and its activerEcoute is empty.
	 */
	class GWDIMG_Logo extends WDChampImageWidget
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Ties the control to the enclosing window instance; every control below does the same
			// before setting its other properties.
			setFenetre(GWDFFEN_Widget.this.getWDFenetreThis());
			setQuid(2557487158588903352L);
			setChecksum("1758372605");
			setNom("IMG_Logo");
			setType(30001);
			setNote(WDChaineMultilangue.getString("","","",""));
			setNavigable(false);
			setTailleInitiale(28, 20);
			setValeurInitiale(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png","C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png","C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png","C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png"));
			setPlan(0);
			setAncrage(0);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setZoneClicage(true);
			activerEcoute();
			// Runs after all properties are set, matching the order used by the window and the
			// other controls.
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

		@Override
		public int getViewId()
		{
			return R.id.FEN_Widget_IMG_Logo_id1;
		}
	}

	/**
	 * Refresh button: rereads the file and redraws the current entry without moving the position.
	 */
	class GWDBTN_REFRESH extends WDBoutonWidget
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Widget.this.getWDFenetreThis());
			setQuid(2557487360464537362L);
			setChecksum("1770541926");
			setNom("BTN_REFRESH");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("","","",""));
			setNote(WDChaineMultilangue.getString("","","",""));
			setNavigable(true);
			setPlan(0);
			setAncrage(4);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(1);
			setPresenceLibelle(true);
			setStyleLibelleRepos(2894637, creerPolice("Tahoma", -8.0, 0));
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}

		@Override
		public void clicSurBoutonGauche()
		{
			// Base click handling runs first, then the same reload and display as a widget update.
			super.clicSurBoutonGauche();
			fWD_getSavedData();
			fWD_widgetDisplayLocal(vWD_gnMonnaieWidget);
		}

		@Override
		public int getViewId()
		{
			return R.id.FEN_Widget_BTN_REFRESH_id2;
		}
	}

	/**
	 * Title label with fixed text that no method in this class changes.
	 */
	class GWDLIB_TITRE extends WDLibelleWidget
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Widget.this.getWDFenetreThis());
			setQuid(2557487807145893014L);
			setChecksum("1775298442");
			setNom("LIB_TITRE");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("CryptoCurrency Bot","CryptoCurrency Bot","CryptoCurrency Bot","CryptoCurrency Bot"));
			setNote(WDChaineMultilangue.getString("","","",""));
			setPlan(0);
			setAncrage(0);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setPresenceLibelle(true);
			setStyleLibelle(-251658240, -1, creerPolice("Roboto", -8.0, 1), 3);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

		@Override
		public int getViewId()
		{
			return R.id.FEN_Widget_LIB_TITRE_id3;
		}
	}

	/**
	 * Next button; a click only has an effect while a later entry exists.
	 */
	class GWDBTN_NEXT extends WDBoutonWidget
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Widget.this.getWDFenetreThis());
			setQuid(2557488039080341164L);
			setChecksum("1781513118");
			setNom("BTN_NEXT");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("","","",""));
			setNote(WDChaineMultilangue.getString("","","",""));
			setNavigable(true);
			setPlan(0);
			setAncrage(4);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(2);
			setPresenceLibelle(true);
			setStyleLibelleRepos(2894637, creerPolice("Tahoma", -8.0, 0));
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}

		@Override
		public int getViewId()
		{
			return R.id.FEN_Widget_BTN_NEXT_id4;
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Move to the next currency if there is one
			if (vWD_gnMonnaieWidget.opPlus(1).opInfEgal(vWD_gnNombreMonnaieLu))
			{
				// Example: with 3 entries at position 2, 2+1=3 is at most 3, so the position
				// becomes 3 and the screen reloads. At position 3, 4 is more than 3 and the click
				// changes nothing, not even a reload.
				vWD_gnMonnaieWidget.opInc();
				fWD_getSavedData();
				fWD_widgetDisplayLocal(vWD_gnMonnaieWidget);
			}
		}
	}

	/**
	 * Previous button; a click only has an effect while the position is above 1.
	 */
	class GWDBTN_Previous extends WDBoutonWidget
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Widget.this.getWDFenetreThis());
			setQuid(2557488322550411825L);
			setChecksum("1783742309");
			setNom("BTN_Previous");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("","","",""));
			setNote(WDChaineMultilangue.getString("","","",""));
			setNavigable(true);
			setPlan(0);
			setAncrage(0);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(3);
			setPresenceLibelle(true);
			setStyleLibelleRepos(2894637, creerPolice("Tahoma", -8.0, 0));
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}

		@Override
		public int getViewId()
		{
			return R.id.FEN_Widget_BTN_Previous_id5;
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Move to the previous currency if there is one
			if (vWD_gnMonnaieWidget.opMoins(1).opSup(0))
			{
				// Example: at position 2, 2-1=1 is above 0, so the position becomes 1. At position
				// 1, 0 is not above 0 and nothing happens. The test ignores the count, so after a
				// shrinking reload this button still steps down toward valid entries.
				vWD_gnMonnaieWidget.opDec();
				fWD_getSavedData();
				fWD_widgetDisplayLocal(vWD_gnMonnaieWidget);
			}
		}
	}

	/**
	 * Its initial text says the app is off until fWD_widgetDisplayLocal writes the upper-cased
	 * coin name or '???'.
	 */
	class GWDLIB_COIN_NAME extends WDLibelleWidget
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Widget.this.getWDFenetreThis());
			setQuid(2557488983979527121L);
			setChecksum("1787893719");
			setNom("LIB_COIN_NAME");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("App non lanc\u00e9e","App is off\u200f","App is off\u200f","App is off\u200f"));
			setNote(WDChaineMultilangue.getString("","","",""));
			setPlan(0);
			setAncrage(8);
			setVisibleInitial(true);
			setAltitude(6);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setPresenceLibelle(true);
			setStyleLibelle(-184549376, -1, creerPolice("Roboto Condensed", -12.0, 1), 3);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

		@Override
		public int getViewId()
		{
			return R.id.FEN_Widget_LIB_COIN_NAME_id6;
		}
	}

	/**
	 * '+666%' is only starting text; fWD_widgetDisplayLocal sets both the text and the colour each
	 * time it runs.
	 */
	class GWDLIB_VALUE_PERCENT extends WDLibelleWidget
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Widget.this.getWDFenetreThis());
			setQuid(2557488983979658193L);
			setChecksum("1788024791");
			setNom("LIB_VALUE_PERCENT");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("+666%","+666%","+666%","+666%"));
			setNote(WDChaineMultilangue.getString("","","",""));
			setPlan(0);
			setAncrage(8);
			setVisibleInitial(true);
			setAltitude(7);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setPresenceLibelle(true);
			setStyleLibelle(32768, -1, creerPolice("Roboto", -8.0, 1), 3);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

		@Override
		public int getViewId()
		{
			return R.id.FEN_Widget_LIB_VALUE_PERCENT_id7;
		}
	}

	/**
	 * Starting text '0 BTC' lasts until a display of type 1 or 2 writes the value followed by the
	 * market name.
	 */
	class GWDLIB_VALUE extends WDLibelleWidget
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Widget.this.getWDFenetreThis());
			setQuid(2557488983979789265L);
			setChecksum("1788155863");
			setNom("LIB_VALUE");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("0 BTC","0 BTC","0 BTC","0 BTC"));
			setNote(WDChaineMultilangue.getString("","","",""));
			setPlan(0);
			setAncrage(8);
			setVisibleInitial(true);
			setAltitude(8);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setPresenceLibelle(true);
			setStyleLibelle(32768, -1, creerPolice("Roboto", -7.0, 1), 3);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

		@Override
		public int getViewId()
		{
			return R.id.FEN_Widget_LIB_VALUE_id8;
		}
	}

	/**
	 * Starts empty; a display writes the price side, source and time, or only the time when no
	 * entry exists at the position.
	 */
	class GWDLIB_PrixVente extends WDLibelleWidget
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_Widget.this.getWDFenetreThis());
			setQuid(2557488983980051409L);
			setChecksum("1788418007");
			setNom("LIB_PrixVente");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0")));
			setLibelle(WDChaineMultilangue.getString("","","",""));
			setNote(WDChaineMultilangue.getString("","","",""));
			setPlan(0);
			setAncrage(8);
			setVisibleInitial(true);
			setAltitude(9);
			setTauxAncrage(1000, 1000, 500, 1000);
			setPresenceLibelle(true);
			setStyleLibelle(-251658240, -1, creerPolice("Roboto Condensed", -7.0, 1), 3);
			activerEcoute();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
		}

		@Override
		public int getViewId()
		{
			return R.id.FEN_Widget_LIB_PrixVente_id9;
		}
	}

	/**
	 * This service and the provider below both return the same window instance from the project,
	 * so updates and clicks share one set of globals.
	 */
	public static class ServiceWidget extends WDServiceWidget
	{
		@Override
		protected WDFenetreWidget getFenetre()
		{
			return GWDPCryptoCBot.ms_Project.mWD_FEN_Widget;
		}
	}

	/**
	 * Provider class the window reports through getClasseWidgetProvider.
	 */
	public static class WidgetProvider extends WDWidgetProvider
	{
		@Override
		protected WDFenetreWidget getFenetre()
		{
			return GWDPCryptoCBot.ms_Project.mWD_FEN_Widget;
		}

		@Override
		protected void creerProjet()
		{
			GWDPCryptoCBot.GWDPCryptoCBot_InitProjet(null);
		}

		/**
		 * Ties the provider to the service class declared above.
		 */
		@Override
		protected Class getClasseServiceWidget()
		{
			return ServiceWidget.class;
		}
	}

	/**
	 * These getters hand the runtime resource ids for the widget layout, the window container, an
	 * error label and a gauge; each has to match an id declared in R.
	 */
	@Override
	protected int getWidgetLayoutId()
	{
		return R.layout.layoutgwdffen_widget_445;
	}

	@Override
	public String getNomGabarit()
	{
		return "180 Morelia";
	}

	@Override
	protected int getFenetreLayoutId()
	{
		return R.id.FEN_Widget_fenLayout_id13;
	}

	@Override
	protected int getLibErreurId()
	{
		return R.id.FEN_Widget_libErreur_id11;
	}

	@Override
	protected int getJaugeId()
	{
		return R.id.FEN_Widget_jauge_id12;
	}

	@Override
	public Class getClasseWidgetProvider()
	{
		return WidgetProvider.class;
	}

	/**
	 * Fills the four text labels from the entry at the given 1-based position; call
	 * fWD_getSavedData first, since the arrays and count come from the last reload. Positions
	 * above gnNombreMonnaieLu, including every position after a reload that read nothing, get '+0
	 * %', the current time and '???'. Example: name 'btc', market 'USD', value 1.5, percentage
	 * 3.2, type 1 gives 'BTC', '+ 3.2%' in green, '1.5 USD' and 'Lowest ask, <source>, HH:MM:SS.'.
	 * A percentage of -1.4 gives '-1.4%' in white, since the minus sign comes from the number.
	 */
	public void fWD_widgetDisplayLocal(WDObjet pWD_nMonnaieWidget)
	{
		// The finally block below calls finExecProcLocale on every exit, so the two stay paired
		// even when the body throws.
		initExecProcLocale("WidgetDisplayLocal");
		try
		{
			// Premier paramètre : nMonnaieWidget 
			pWD_nMonnaieWidget = WDParametre.traiterParametre(pWD_nMonnaieWidget,1,false,8);
			// nMonnaieWidget <= gnNombreMonnaieLu
			if (pWD_nMonnaieWidget.opInfEgal(vWD_gnNombreMonnaieLu))
			{
				// LIB_COIN_NAME = Majuscule(gtabTableNomMonnaieLu[nMonnaieWidget])
				mWD_LIB_COIN_NAME.setValeur(WDAPIChaine.majuscule(vWD_gtabTableNomMonnaieLu.get(pWD_nMonnaieWidget)));
				// gtabTablePourcentageLu[nMonnaieWidget] >= 0
				if (vWD_gtabTablePourcentageLu.get(pWD_nMonnaieWidget).opSupEgal(0))
				{
					// LIB_VALUE_PERCENT = "+ "+gtabTablePourcentageLu[nMonnaieWidget]+"%"
					mWD_LIB_VALUE_PERCENT.setValeur(new WDChaineU("+ ").opPlus(vWD_gtabTablePourcentageLu.get(pWD_nMonnaieWidget)).opPlus("%"));
					// LIB_VALUE_PERCENT.Couleur = Vert
					mWD_LIB_VALUE_PERCENT.setCouleur(32768);
				}
				else
				{
					// LIB_VALUE_PERCENT = gtabTablePourcentageLu[nMonnaieWidget]+"%"
					mWD_LIB_VALUE_PERCENT.setValeur(vWD_gtabTablePourcentageLu.get(pWD_nMonnaieWidget).opPlus("%"));
					// LIB_VALUE_PERCENT.Couleur = Blanc
					mWD_LIB_VALUE_PERCENT.setCouleur(16777215);
				}
				// selon gtabTableTypeSurveillanceLu[nMonnaieWidget]
				final WDObjet typeSurveillance = vWD_gtabTableTypeSurveillanceLu.get(pWD_nMonnaieWidget);
				// The type is the raw text of field 8. Type 1 labels the value as the lowest ask,
				// type 2 as the highest bid, and both write value and market to LIB_VALUE. Any
				// other type leaves LIB_VALUE and LIB_PrixVente holding what they showed before.
				if (typeSurveillance.opEgal(1))
				{
					// LIB_VALUE = gtabTableValeurLu[nMonnaieWidget]+" "+gtabTableNomMarcheLu[nMonnaieWidget]
					mWD_LIB_VALUE.setValeur(vWD_gtabTableValeurLu.get(pWD_nMonnaieWidget).opPlus(" ").opPlus(vWD_gtabTableNomMarcheLu.get(pWD_nMonnaieWidget)));
					// LIB_PrixVente = "Lowest ask, "+gtabTableDepuisSourceLu[nMonnaieWidget]+", "+HeureVersChaîne(HeureSys(),"HH:MM:SS")+"."
					mWD_LIB_PrixVente.setValeur(new WDChaineU("Lowest ask, ").opPlus(vWD_gtabTableDepuisSourceLu.get(pWD_nMonnaieWidget)).opPlus(", ").opPlus(WDAPIDate.heureVersChaine(WDAPIDate.heureSys(),"HH:MM:SS")).opPlus("."));
				}
				else if (typeSurveillance.opEgal(2))
				{
					// LIB_VALUE = gtabTableValeurLu[nMonnaieWidget]+" "+gtabTableNomMarcheLu[nMonnaieWidget]
					mWD_LIB_VALUE.setValeur(vWD_gtabTableValeurLu.get(pWD_nMonnaieWidget).opPlus(" ").opPlus(vWD_gtabTableNomMarcheLu.get(pWD_nMonnaieWidget)));
					// LIB_PrixVente = "Highest bid, "+gtabTableDepuisSourceLu[nMonnaieWidget]+", "+HeureVersChaîne(HeureSys(),"HH:MM:SS")+"."
					mWD_LIB_PrixVente.setValeur(new WDChaineU("Highest bid, ").opPlus(vWD_gtabTableDepuisSourceLu.get(pWD_nMonnaieWidget)).opPlus(", ").opPlus(WDAPIDate.heureVersChaine(WDAPIDate.heureSys(),"HH:MM:SS")).opPlus("."));
				}
			}
			else
			{
				// LIB_VALUE_PERCENT.Couleur = Blanc
				mWD_LIB_VALUE_PERCENT.setCouleur(16777215);
				// LIB_VALUE_PERCENT = "+0 %"
				mWD_LIB_VALUE_PERCENT.setValeur("+0 %");
				// LIB_PrixVente = HeureVersChaîne(HeureSys(),"HH:MM:SS")
				mWD_LIB_PrixVente.setValeur(WDAPIDate.heureVersChaine(WDAPIDate.heureSys(),"HH:MM:SS"));
				// LIB_COIN_NAME = "???"
				mWD_LIB_COIN_NAME.setValeur("???");
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Rebuilds the count and the six arrays from CryptoCurrencyBot.dat, one entry per line,
	 * reading fields by their 1-based place between semicolons. Everything is cleared before the
	 * file is opened, so a file that fails to open leaves zero entries. Reading stops at the first
	 * line of two characters or fewer. Field 3 picks the source name, field 8 is the watch type
	 * and chooses whether field 4 or field 5 becomes the value, and field 7 is the percentage;
	 * field 6 is never read.
	 */
	public void fWD_getSavedData()
	{
		initExecProcLocale("GetSavedData");
		try
		{
			WDObjet loc_sLigneLu = new WDChaineU();
			// Handle returned by fOuvre; -1 means the open failed, which skips the read loop and
			// leaves the count at 0.
			WDObjet loc_nHandle = new WDEntier();
			// nHandle = fOuvre("CryptoCurrencyBot.dat",foLecture)
			((WDEntier)loc_nHandle).setValeur(WDAPIFichier.fOuvre("CryptoCurrencyBot.dat",1));
			// nValeur est un Réel = 0
			(new WDReel()).setValeur(0);
			// nIDbourseLu est un Entier = 0
			WDObjet loc_nIDbourseLu = new WDEntier();
			((WDEntier)loc_nIDbourseLu).setValeur(0);
			// nCompteur est un Entier = 0
			(new WDEntier()).setValeur(0);
			// gnNombreMonnaieLu = 0
			((WDEntier)vWD_gnNombreMonnaieLu).setValeur(0);
			// Vider les tableaux
			WDAPITableau.tableauSupprimeTout(vWD_gtabTableNomMonnaieLu);
			WDAPITableau.tableauSupprimeTout(vWD_gtabTableNomMarcheLu);
			WDAPITableau.tableauSupprimeTout(vWD_gtabTableDepuisSourceLu);
			WDAPITableau.tableauSupprimeTout(vWD_gtabTableTypeSurveillanceLu);
			WDAPITableau.tableauSupprimeTout(vWD_gtabTableValeurLu);
			WDAPITableau.tableauSupprimeTout(vWD_gtabTablePourcentageLu);
			// nHandle <> -1
			if (loc_nHandle.opDiff(-1))
			{
				// sLigneLu = fLitLigne(nHandle)
				((WDChaineU)loc_sLigneLu).setValeur(WDAPIFichier.fLitLigne(loc_nHandle.getInt()));
				// Tant que Taille(sLigneLu) > 2
				while (WDAPIChaine.taille(loc_sLigneLu).opSup(2))
				{
					// Ajout d'un nouvel élément en fin  => gtabTableNomMonnaieLu 
					WDAPITableau.tableauAjoute(vWD_gtabTableNomMonnaieLu,WDAPIChaine.extraitChaine(loc_sLigneLu,1,new WDChaineU(";"),0));
					// Ajout d'un nouvel élément en fin  => gtabTableNomMarcheLu 
					WDAPITableau.tableauAjoute(vWD_gtabTableNomMarcheLu,WDAPIChaine.extraitChaine(loc_sLigneLu,2,new WDChaineU(";"),0));
					// nIDbourseLu = Extrait Chaîne(sLigneLu,3,";")
					loc_nIDbourseLu.setValeur(WDAPIChaine.extraitChaine(loc_sLigneLu,3,new WDChaineU(";"),0));
					// Source name from the exchange id
					if (loc_nIDbourseLu.opEgal(1))
					{
						// Field 3 was stored into an integer, so the id is compared as a number;
						// ids are tested from 1 upward and exactly one branch appends per line.
						WDAPITableau.tableauAjoute(vWD_gtabTableDepuisSourceLu,new WDChaineU("Cryptsy"));
					}
					else if (loc_nIDbourseLu.opEgal(2))
					{
						// A line such as 'btc;USD;2;1.5;1.6;x;3.2;1' lands here. The rest of its
						// pass stores '1' as the type, 1.5 from field 4 as the value because field
						// 8 is '1', and 3.2 as the percentage, then raises the count by one.
						WDAPITableau.tableauAjoute(vWD_gtabTableDepuisSourceLu,new WDChaineU("PoloniEX"));
					}
					else if (loc_nIDbourseLu.opEgal(3))
					{
						WDAPITableau.tableauAjoute(vWD_gtabTableDepuisSourceLu,new WDChaineU("MintPal"));
					}
					else if (loc_nIDbourseLu.opEgal(4))
					{
						WDAPITableau.tableauAjoute(vWD_gtabTableDepuisSourceLu,new WDChaineU("BTC-E"));
					}
					else if (loc_nIDbourseLu.opEgal(5))
					{
						WDAPITableau.tableauAjoute(vWD_gtabTableDepuisSourceLu,new WDChaineU("Bitstamp"));
					}
					else if (loc_nIDbourseLu.opEgal(6))
					{
						WDAPITableau.tableauAjoute(vWD_gtabTableDepuisSourceLu,new WDChaineU("BitTREX"));
					}
					else
					{
						// Field 3 is an exchange id from 1 to 6; any other value appends an empty
						// name, so this array stays in step with the others.
						WDAPITableau.tableauAjoute(vWD_gtabTableDepuisSourceLu,new WDChaineU(""));
					}
					// Ajout d'un nouvel élément en fin  => gtabTableTypeSurveillanceLu 
					WDAPITableau.tableauAjoute(vWD_gtabTableTypeSurveillanceLu,WDAPIChaine.extraitChaine(loc_sLigneLu,8,new WDChaineU(";"),0));
					// Extrait Chaîne(sLigneLu,8,";") = "1"
					if (WDAPIChaine.extraitChaine(loc_sLigneLu,8,new WDChaineU(";"),0).opEgal("1"))
					{
						// Ajout d'un nouvel élément en fin  => gtabTableValeurLu 
						WDAPITableau.tableauAjoute(vWD_gtabTableValeurLu,WDAPIChaine.val(WDAPIChaine.extraitChaine(loc_sLigneLu,4,new WDChaineU(";"),0)));
					}
					else
					{
						// Ajout d'un nouvel élément en fin  => gtabTableValeurLu 
						WDAPITableau.tableauAjoute(vWD_gtabTableValeurLu,WDAPIChaine.val(WDAPIChaine.extraitChaine(loc_sLigneLu,5,new WDChaineU(";"),0)));
					}
					// Ajout d'un nouvel élément en fin  => gtabTablePourcentageLu 
					WDAPITableau.tableauAjoute(vWD_gtabTablePourcentageLu,WDAPIChaine.val(WDAPIChaine.extraitChaine(loc_sLigneLu,7,new WDChaineU(";"),0)));
					// gnNombreMonnaieLu ++
					vWD_gnNombreMonnaieLu.opInc();
					// sLigneLu = fLitLigne(nHandle)
					((WDChaineU)loc_sLigneLu).setValeur(WDAPIFichier.fLitLigne(loc_nHandle.getInt()));
				}
			}
			// fFerme(nHandle)
			WDAPIFichier.fFerme(loc_nHandle.getInt());
		}
		finally
		{
			// Closes the local procedure context opened by initExecProcLocale, whether the body
			// returns normally or throws.
			finExecProcLocale();
		}
	}

}
