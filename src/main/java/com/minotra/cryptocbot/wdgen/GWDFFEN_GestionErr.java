/*
 * Displays an error window saying a data source is not responding, and lets the user either just
 * close it or turn that source off. The message is chosen from a global error identifier held by
 * the project class, and that identifier is read again when the Deactivate button is clicked.
 * creerChamps builds the five controls, initialiserObjet configures the window and then each
 * control, and init fills in the message once base initialization has returned. Deactivate writes
 * to a global source-state table and to the main window, and Close touches no shared state.
 */
package com.minotra.cryptocbot.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

/**
 * The window's controls are exposed as public fields so that project-level code can reach them
 * through the shared window instance.
 */
public class  GWDFFEN_GestionErr extends WDFenetre
{
	/**
	 * Returns the project's single registered instance of this window, so the activity and the
	 * project share one object rather than each building its own.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override	protected WDFenetre getFenetre()	{ return GWDPCryptoCBot.ms_Project.mWD_FEN_GestionErr; }
	}
	/**
	 * Each of these fields stays null until creerChamps assigns it, and both initialiserObjet and
	 * fWD_setUpErrMess dereference them without checking.
	 */
	public GWDIMG_Logo mWD_IMG_Logo;
	public GWDLIB_TITRE mWD_LIB_TITRE;
	public GWDLIB_ERROR mWD_LIB_ERROR;
	public GWDBTN_Close mWD_BTN_Close;
	public GWDBTN_Disable mWD_BTN_Disable;
	/**
	 * Reads the global identifier at call time, so it must be set before the window is
	 * initialized. The initExecProcLocale and finExecProcLocale calls bracket the procedure by
	 * name.
	 */
	public void fWD_setUpErrMess()
	{
		initExecProcLocale("SetUpErrMess");
		try
		{
			// The global field is read once here, so all six comparisons below test the same
			// object even if another path reassigns the field meanwhile.
			WDObjet vWD_gnIdentifiantErreurLocal=GWDPCryptoCBot.vWD_gnIdentifiantErreurLocal;
			// Maps the global error identifier to an exchange name and fills it into the shared
			// "source not responding" message. Identifiers 1 to 6 each name one exchange. Any
			// other value, zero included, matches no branch, so the label keeps its initial
			// "Loading.." text. For example, an identifier of 2 yields the message built with
			// "Poloniex".
			if(vWD_gnIdentifiantErreurLocal.opEgal(1))	{ mWD_LIB_ERROR.setValeur(WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gsMESS_SOURCE_NOT_RESP,new String[]{"Cryptsy"})); } else { if(vWD_gnIdentifiantErreurLocal.opEgal(2))	{ mWD_LIB_ERROR.setValeur(WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gsMESS_SOURCE_NOT_RESP,new String[]{"Poloniex"})); } else { if(vWD_gnIdentifiantErreurLocal.opEgal(3))	{ mWD_LIB_ERROR.setValeur(WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gsMESS_SOURCE_NOT_RESP,new String[]{"MintPal"})); } else { if(vWD_gnIdentifiantErreurLocal.opEgal(4))	{ mWD_LIB_ERROR.setValeur(WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gsMESS_SOURCE_NOT_RESP,new String[]{"BTC-E"})); } else { if(vWD_gnIdentifiantErreurLocal.opEgal(5))	{ mWD_LIB_ERROR.setValeur(WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gsMESS_SOURCE_NOT_RESP,new String[]{"BitStamp"})); } else { if(vWD_gnIdentifiantErreurLocal.opEgal(6))	{ mWD_LIB_ERROR.setValeur(WDAPIChaine.chaineConstruit(GWDPCryptoCBot.vWD_gsMESS_SOURCE_NOT_RESP,new String[]{"Bittrex"})); } } } } } }
		}
		finally
		{
			// This sits in finally so the closing call that pairs with initExecProcLocale runs
			// even if building or setting the message throws.
			finExecProcLocale();
		}
	}
	@Override
	public void init()
	{
		// The message is written only after the base init returns, so it replaces whatever text
		// the error label holds at that point.
		super.init();
		fWD_setUpErrMess();
	}
	@Override
	public void activerEcoute()	{}
	@Override
	protected void creerChamps()
	{
		// These constructors only create the controls, and all their settings are applied later in
		// initialiserObjet, so this must run first.
		mWD_IMG_Logo=new GWDIMG_Logo();
		mWD_LIB_TITRE=new GWDLIB_TITRE();
		mWD_LIB_ERROR=new GWDLIB_ERROR();
		mWD_BTN_Close=new GWDBTN_Close();
		mWD_BTN_Disable=new GWDBTN_Disable();
	}
	@Override
	public void initialiserObjet()
	{
		setQuid(2552426028151711335L);
		setChecksum("654331819");
		setNom("FEN_GestionErr");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", "", "", ""));
		setCouleur(0);
		setCouleurFond(16053492);
		setPositionInitiale(0, 0);
		setTailleInitiale(319, 195);
		setTitre(WDChaineMultilangue.getString("CryptoCurrency Bot", "CryptoCurrency Bot", "CryptoCurrency Bot", "CryptoCurrency Bot"));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", "", "", ""), 1, 0, 1);
		// Listening is activated before any child is added; for the window this call does nothing.
		activerEcoute();
		// Each child is fully initialized before being registered. The name passed to ajouter
		// matches the one the child sets with setNom, and the add order follows the altitudes 1 to
		// 5 that the children assign themselves.
		mWD_IMG_Logo.initialiserObjet();
		ajouter("IMG_Logo",mWD_IMG_Logo);
		mWD_LIB_TITRE.initialiserObjet();
		ajouter("LIB_TITRE",mWD_LIB_TITRE);
		mWD_LIB_ERROR.initialiserObjet();
		ajouter("LIB_ERROR",mWD_LIB_ERROR);
		mWD_BTN_Close.initialiserObjet();
		ajouter("BTN_Close",mWD_BTN_Close);
		mWD_BTN_Disable.initialiserObjet();
		ajouter("BTN_Disable",mWD_BTN_Disable);
		// Called last, after all five children are registered.
		terminerInitialisation();
	}
	/**
	 * These fixed answers describe the window's frame: it is never maximized and has no title bar
	 * or action bar, but it does have a system bar and automatic scrolling.
	 */
	public boolean isMaximisee()	{ return false; }
	public boolean isAvecBarreDeTitre()	{ return false; }
	public boolean isAvecBarreSysteme()	{ return true; }
	public boolean isAvecAscenseurAuto()	{ return true; }
	public boolean isAvecActionBar()	{ return false; }
	public String getNomGabarit()	{ return "180 Morelia"; }
	class GWDIMG_Logo extends WDChampImage
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// The controls are inner classes, so each attaches itself to the enclosing window
			// instance that created it.
			setFenetre(GWDFFEN_GestionErr.this.getWDFenetreThis());
			setQuid(2552426028151776871L);
			setChecksum("652131994");
			setNom("IMG_Logo");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", "", "", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", ""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(2, 2);
			setTailleInitiale(45, 29);
			setValeurInitiale(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png", "C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png", "C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png", "C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(6, 0, true, 100);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(6250335, creerPolice("Tahoma", -8.0, 0), 0);
			setCadreExterieur(1, -1, 13158600, 4737096, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		/**
		 * Empty, so the logo image reacts to no events.
		 */
		public void activerEcoute()	{}
	}
	class GWDLIB_TITRE extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Shares the same enclosing window as the logo, which is why this class is also
			// non-static.
			setFenetre(GWDFFEN_GestionErr.this.getWDFenetreThis());
			setQuid(2552426028151842407L);
			setChecksum("652195250");
			setNom("LIB_TITRE");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0")));
			setLibelle(WDChaineMultilangue.getString("CryptoCurrency Bot", "CryptoCurrency Bot", "CryptoCurrency Bot", "CryptoCurrency Bot"));
			setNote(WDChaineMultilangue.getString("", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(49, 2);
			setTailleInitiale(266, 28);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(1);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(6250335, -1, creerPolice("Roboto", -8.0, 1), 3);
			setCadreExterieur(1, -1, 13158600, 4737096, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void activerEcoute()	{}
	}
	class GWDLIB_ERROR extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// This label is the target of setValeur in fWD_setUpErrMess.
			setFenetre(GWDFFEN_GestionErr.this.getWDFenetreThis());
			setQuid(2552426028151907943L);
			setChecksum("652260786");
			setNom("LIB_ERROR");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0")));
			// One caption per configured language; the third and fourth entries show only dots.
			setLibelle(WDChaineMultilangue.getString("Chargement..", "Loading..", "..", ".."));
			setNote(WDChaineMultilangue.getString("", "", "", ""));
			setEtatInitial(0);
			setPositionInitiale(2, 48);
			setTailleInitiale(319, 89);
			setPlan(0);
			setCadrageHorizontal(1);
			setCadrageVertical(1);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			// Uses a larger font size than the title label (-12 against -8), so the error text
			// stands out.
			setStyleLibelle(192, -1, creerPolice("Roboto", -12.0, 1), 3);
			setCadreExterieur(1, -1, 13158600, 4737096, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		public void activerEcoute()	{}
	}
	class GWDBTN_Close extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_GestionErr.this.getWDFenetreThis());
			setQuid(2552426045338073176L);
			setChecksum("658557295");
			setNom("BTN_Close");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Fermer", "Close", "Schlie\u00dfen", "\u0431\u043B\u0438\u0437\u043A\u043E"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(160, 145);
			setTailleInitiale(138, 36);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 1000, 1000);
			// Close comes first in tab order and Deactivate second, even though Deactivate is
			// placed to its left.
			setNumTab(1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", "", "", ""), 0, 2);
			setStyleLibelleRepos(2894637, creerPolice("Roboto Condensed", -11.0, 1));
			setStyleLibelleSurvol(2894637, creerPolice("Roboto Condensed", -11.0, 1));
			setStyleLibelleEnfonce(2894637, creerPolice("Roboto Condensed", -11.0, 1));
			setStyleCadreRepos(2, 3068414, 427474, 1362, 4, 4);
			setStyleCadreSurvol(2, 3068414, 427474, 1362, 4, 4);
			setStyleCadreEnfonce(2, 3068414, 427474, 1362, 4, 4);
			setImageFond9Images(new int[]{ 1,    4,    1,    2,    2,    2,    1,    4,    1}, 12, 12, 10, 10);
			setImageFond(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu2.png?E5_A6_3NP_10_10_12_12", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu2.png?E5_A6_3NP_10_10_12_12", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu2.png?E5_A6_3NP_10_10_12_12", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu2.png?E5_A6_3NP_10_10_12_12"), 1, 0, 1, 6);
			activerEcoute();
			terminerInitialisation();
		}
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		/**
		 * Without this listener, clicSurBoutonGauche would never be invoked for this button.
		 */
		public void activerEcoute()	{ activerEcouteurClic(); }
		public void clicSurBoutonGauche()
		{
			// The base click handling runs before the window closes.
			super.clicSurBoutonGauche();
			// Only closes the window; the source's state entry and the main window are left
			// unchanged.
			WDAPIFenetre.ferme();
		}
	}
	class GWDBTN_Disable extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFFEN_GestionErr.this.getWDFenetreThis());
			setQuid(2552427849268666304L);
			setChecksum("702886523");
			setNom("BTN_Disable");
			// Same button type and size as Close, but with its own background image and a smaller
			// font.
			setType(4);
			setLibelle(WDChaineMultilangue.getString("D\u00E9sactiver", "Deactivate", "Deaktivieren", "\u0434\u0435\u0437\u0430\u043A\u0442\u0438\u0432\u0438\u0440\u043E\u0432\u0430\u0442\u044C"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "", "", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(12, 145);
			setTailleInitiale(138, 36);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(2);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", "", "", ""), 0, 2);
			setStyleLibelleRepos(2894637, creerPolice("Roboto Condensed", -9.0, 1));
			setStyleLibelleSurvol(2894637, creerPolice("Roboto Condensed", -9.0, 1));
			setStyleLibelleEnfonce(2894637, creerPolice("Roboto Condensed", -9.0, 1));
			setStyleCadreRepos(2, 3068414, 427474, 1362, 4, 4);
			setStyleCadreSurvol(2, 3068414, 427474, 1362, 4, 4);
			setStyleCadreEnfonce(2, 3068414, 427474, 1362, 4, 4);
			setImageFond9Images(new int[]{ 1,    4,    1,    2,    2,    2,    1,    4,    1}, 12, 12, 10, 10);
			setImageFond(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu.png?E5_A6_3NP_10_10_12_12", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu.png?E5_A6_3NP_10_10_12_12", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu.png?E5_A6_3NP_10_10_12_12", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu.png?E5_A6_3NP_10_10_12_12"), 1, 0, 1, 6);
			activerEcoute();
			terminerInitialisation();
		}
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		/**
		 * Registers for clicks exactly as Close does.
		 */
		public void activerEcoute()	{ activerEcouteurClic(); }
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// The global identifier that chose the message is used here again as the key into the
			// source-state table, so the entry set to false is the one for the source named in the
			// message.
			GWDPCryptoCBot.vWD_gtabTableEtatSources.get(GWDPCryptoCBot.vWD_gnIdentifiantErreurLocal).setValeur(false);
			// Reaches the home tab of the main window through the project and shows its re-arm
			// button there, so the main window offers a way back after the source is turned off.
			GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_BTN_ReArms.setVisible(true);
			// The how-to-re-arm text is shown before ferme, so the window closes only after this
			// call returns.
			WDAPIDialogue.info(GWDPCryptoCBot.vWD_gsMESS_SOURCE_HOWTOREARMS.getString());
			WDAPIFenetre.ferme();
		}
	}
}
