/*
 * Builds a small language-picker window: a logo image, a title label and four buttons in one
 * column, each with its own click handler. A click passes a numeric code to WDAPIVM.nation, stores
 * the same code in the window variable gnLangApplique and closes the window with
 * WDAPIFenetre.ferme. The closing handler then replaces localization.txt with one line holding
 * that code and shows a restart notice in the matching language. Setup runs in a fixed order:
 * creerChamps builds the control objects, then initialiserObjet configures the window and then
 * configures and registers each control in turn.
 */
package com.minotra.cryptocbot.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

/**
 * The control classes below are non-static inner classes, so each one reaches this window instance
 * through GWDFFEN_LANG.this.
 */
public class GWDFFEN_LANG extends WDFenetre
{
	/**
	 * Holds a shared placeholder until declarerGlobale replaces it with a new integer set to 0;
	 * the four click handlers write it and fermetureFenetre reads it.
	 */
	public WDObjet vWD_gnLangApplique = WDVarNonAllouee.ref;

	public GWDIMG_Logo mWD_IMG_Logo;
		/**
		 * A passive image control: its activerEcoute is empty, so unlike the buttons it turns on
		 * no click listening.
		 */
		class GWDIMG_Logo extends WDChampImage
		{
			/**
			 * Constructeur par défaut
			 */
			public GWDIMG_Logo()
			{
			}
			
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				// Attaches the control to the enclosing window instance right after the base
				// initialisation; every control in this window does the same.
				setFenetre(GWDFFEN_LANG.this.getWDFenetreThis());
				setQuid(2550459350869862044l);
				setChecksum("1779499552");
				setNom("IMG_Logo");				
				setType(30001);
				setLibelle(WDChaineMultilangue.getString("", "", "", ""));
				setMenuContextuelSysteme();
				setNote(WDChaineMultilangue.getString("", "", "", ""));
				setNavigable(false);
				setEtatInitial(0);
				setPositionInitiale(0,-1);
				setTailleInitiale(28,26);
				setValeurInitiale(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png", "C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png", "C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png", "C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png"));
				setPlan(0);
				setAncrage(0);
				setTailleMin(0, 0);
				// 2147483647 is Integer.MAX_VALUE, used for both the maximum width and the maximum
				// height.
				setTailleMax(2147483647, 2147483647);
				setVisibleInitial(true);
				setAltitude(1);
				setTauxAncrage(1000,1000,1000,1000);
				setTransparence(1);
				setParamImage(6,0,true,100);
				setZoneClicage(true);
				setPCodeMultitouch(false);
				setChargementEnTacheDeFond(false);
				setOrientationExif(false);
				setSymetrie(0);
				setPresenceLibelle(false);
				setStyleLibelle(6250335, creerPolice("Tahoma", -8.0, 0), 0);
				setCadreExterieur(1,-1,13158600, 4737096, 4,4);				
				activerEcoute();
				
				terminerInitialisation();
			}
			
			public void activerEcoute()
			{
			}
		}
	
	
	public GWDLIB_WidgetTitle mWD_LIB_WidgetTitle;
		/**
		 * The title label, which also has an empty activerEcoute and so reacts to no clicks.
		 */
		class GWDLIB_WidgetTitle extends WDLibelle
		{
			/**
			 * Constructeur par défaut
			 */
			public GWDLIB_WidgetTitle()
			{
			}
			
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFFEN_LANG.this.getWDFenetreThis());
				setQuid(2550459350870124203l);
				setChecksum("1779759431");
				setNom("LIB_WidgetTitle");				
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0")));
				// All four language slots hold the same text, so the title reads the same whatever
				// language is chosen.
				setLibelle(WDChaineMultilangue.getString("CryptoCurrency Bot", "CryptoCurrency Bot", "CryptoCurrency Bot", "CryptoCurrency Bot"));
				setNote(WDChaineMultilangue.getString("", "", "", ""));
				setEtatInitial(0);
				setPositionInitiale(30,2);
				setTailleInitiale(208,19);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(2147483647, 2147483647);
				setVisibleInitial(true);
				setAltitude(2);
				setTauxAncrage(1000,1000,1000,1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(6250335, -1, creerPolice("Roboto", -7.0, 3), 3);
				setCadreExterieur(1,-1,13158600, 4737096, 4,4);				
				activerEcoute();
				
				terminerInitialisation();
			}
			
			public void activerEcoute()
			{
			}
		}
	
	
	public GWDBTN_FR mWD_BTN_FR;
		/**
		 * The French button; the EN, AL and RU classes below repeat its setup and differ only in
		 * name, text, image, position, altitude, tab number and the code the handler applies.
		 */
		class GWDBTN_FR extends WDBouton
		{
			/**
			 * Constructeur par défaut
			 */
			public GWDBTN_FR()
			{
			}
			
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFFEN_LANG.this.getWDFenetreThis());
				setQuid(2550459411000270921l);
				setChecksum("1780364475");
				setNom("BTN_FR");				
				setType(4);
				// The four arguments are per-language variants of one text, in the order French,
				// English, German, Russian; every button label here uses this order.
				setLibelle(WDChaineMultilangue.getString("Français", "French", "Französisch", "французский"));
				setMenuContextuelSysteme();
				setNote(WDChaineMultilangue.getString("", "", "", ""));
				setNavigable(true);
				setEtatInitial(0);
				// The buttons form one column 160 wide and 48 tall at x=44 (the Russian one at
				// x=43), with tops at 42, 104, 163 and 222, so the last ends at 222+48=270.
				setPositionInitiale(44,42);
				setTailleInitiale(160,48);
				setPlan(0);
				setAncrage(0);
				setImageEtat(5);
				
				setImageFondEtat(5);
				
				setTailleMin(0, 0);
				setTailleMax(2147483647, 2147483647);
				setVisibleInitial(true);
				setAltitude(3);
				setTauxAncrage(1000,1000,1000,1000);
				// Tab order runs from 1 on this button down to 4 on the Russian one.
				setNumTab(1);
				setLettreAppel(65535);
				setTypeBouton(0);
				setTypeActionPredefinie(0);
				
				setBoutonOnOff(false);
				setLibelleVAlign(1);
				setLibelleHAlign(5);
				setPresenceLibelle(true);
				setImage(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\France.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\France.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\France.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\France.png?E5"), 0, 2);
				
				
				// The three label style calls and the three frame style calls below each pass
				// identical arguments.
				setStyleLibelleRepos(2894637, creerPolice("Tahoma", -8.0, 0));
				
				setStyleLibelleSurvol(2894637, creerPolice("Tahoma", -8.0, 0));
				
				setStyleLibelleEnfonce(2894637, creerPolice("Tahoma", -8.0, 0));
				
				setStyleCadreRepos(2,3068414, 427474, 1362, 4,4);
				
				setStyleCadreSurvol(2,3068414, 427474, 1362, 4,4);
				
				setStyleCadreEnfonce(2,3068414, 427474, 1362, 4,4);
				
				setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 8, 8);
				
				setImageFond(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10"), 1, 0, 1, 6);
				
				activerEcoute();
				
				terminerInitialisation();
			}
			
			public void activerEcoute()
			{
				// Turns on click listening, which the image and the label leave off by keeping
				// their activerEcoute empty.
				activerEcouteurClic();
			}
			
			/**
			 * Runs the base click behaviour first, then applies code 5 with WDAPIVM.nation and
			 * records the same 5 in gnLangApplique, so that when fermetureFenetre runs it writes 5
			 * to localization.txt and picks the French notice.
			 */
			public void clicSurBoutonGauche()
			{ 
				super.clicSurBoutonGauche();
				WDAPIVM.nation(5);
				// The value saved here, not the one passed to nation, is what gets persisted and
				// drives the notice; keep both numbers equal when changing a button's code.
				vWD_gnLangApplique.setValeur(5);
				
				// Nothing else happens in the handler after the close; saving and the restart
				// notice are left to fermetureFenetre.
				WDAPIFenetre.ferme();
			} 
		}
	
	
	public GWDBTN_EN mWD_BTN_EN;
		class GWDBTN_EN extends WDBouton
		{
			/**
			 * Constructeur par défaut
			 */
			public GWDBTN_EN()
			{
			}
			
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFFEN_LANG.this.getWDFenetreThis());
				setQuid(2550459574210244989l);
				setChecksum("1781581333");
				setNom("BTN_EN");				
				setType(4);
				setLibelle(WDChaineMultilangue.getString("Anglais", "English", "Englisch", "английский"));
				setMenuContextuelSysteme();
				setNote(WDChaineMultilangue.getString("", "", "", ""));
				setNavigable(true);
				setEtatInitial(0);
				setPositionInitiale(44,104);
				setTailleInitiale(160,48);
				setPlan(0);
				setAncrage(0);
				setImageEtat(5);
				
				setImageFondEtat(5);
				
				setTailleMin(0, 0);
				setTailleMax(2147483647, 2147483647);
				setVisibleInitial(true);
				setAltitude(4);
				setTauxAncrage(1000,1000,1000,1000);
				setNumTab(2);
				setLettreAppel(65535);
				setTypeBouton(0);
				setTypeActionPredefinie(0);
				
				setBoutonOnOff(false);
				setLibelleVAlign(1);
				setLibelleHAlign(5);
				setPresenceLibelle(true);
				setImage(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Anglais.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Anglais.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Anglais.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Anglais.png?E5"), 0, 2);
				
				
				setStyleLibelleRepos(2894637, creerPolice("Tahoma", -8.0, 0));
				
				setStyleLibelleSurvol(2894637, creerPolice("Tahoma", -8.0, 0));
				
				setStyleLibelleEnfonce(2894637, creerPolice("Tahoma", -8.0, 0));
				
				setStyleCadreRepos(2,3068414, 427474, 1362, 4,4);
				
				setStyleCadreSurvol(2,3068414, 427474, 1362, 4,4);
				
				setStyleCadreEnfonce(2,3068414, 427474, 1362, 4,4);
				
				setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 8, 8);
				
				setImageFond(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10"), 1, 0, 1, 6);
				
				activerEcoute();
				
				terminerInitialisation();
			}
			
			public void activerEcoute()
			{
				activerEcouteurClic();
			}
			
			/**
			 * Same flow as the French button with code 3; fermetureFenetre answers 3 with the
			 * English notice.
			 */
			public void clicSurBoutonGauche()
			{ 
				super.clicSurBoutonGauche();
				WDAPIVM.nation(3);
				vWD_gnLangApplique.setValeur(3);
				
				WDAPIFenetre.ferme();
			} 
		}
	
	
	public GWDBTN_AL mWD_BTN_AL;
		class GWDBTN_AL extends WDBouton
		{
			/**
			 * Constructeur par défaut
			 */
			public GWDBTN_AL()
			{
			}
			
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFFEN_LANG.this.getWDFenetreThis());
				setQuid(2550476600944242876l);
				setChecksum("-1029745456");
				setNom("BTN_AL");				
				setType(4);
				setLibelle(WDChaineMultilangue.getString("Allemand", "German", "Deutsch", "немецкий"));
				setMenuContextuelSysteme();
				setNote(WDChaineMultilangue.getString("", "", "", ""));
				setNavigable(true);
				setEtatInitial(0);
				setPositionInitiale(44,163);
				setTailleInitiale(160,48);
				setPlan(0);
				setAncrage(0);
				setImageEtat(5);
				
				setImageFondEtat(5);
				
				setTailleMin(0, 0);
				setTailleMax(2147483647, 2147483647);
				setVisibleInitial(true);
				setAltitude(5);
				setTauxAncrage(1000,1000,1000,1000);
				setNumTab(3);
				setLettreAppel(65535);
				setTypeBouton(0);
				setTypeActionPredefinie(0);
				
				setBoutonOnOff(false);
				setLibelleVAlign(1);
				setLibelleHAlign(5);
				setPresenceLibelle(true);
				setImage(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Allemand.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Allemand.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Allemand.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Allemand.png?E5"), 0, 2);
				
				
				setStyleLibelleRepos(2894637, creerPolice("Tahoma", -8.0, 0));
				
				setStyleLibelleSurvol(2894637, creerPolice("Tahoma", -8.0, 0));
				
				setStyleLibelleEnfonce(2894637, creerPolice("Tahoma", -8.0, 0));
				
				setStyleCadreRepos(2,3068414, 427474, 1362, 4,4);
				
				setStyleCadreSurvol(2,3068414, 427474, 1362, 4,4);
				
				setStyleCadreEnfonce(2,3068414, 427474, 1362, 4,4);
				
				setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 8, 8);
				
				setImageFond(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10"), 1, 0, 1, 6);
				
				activerEcoute();
				
				terminerInitialisation();
			}
			
			public void activerEcoute()
			{
				activerEcouteurClic();
			}
			
			/**
			 * Same flow with code 1; fermetureFenetre answers 1 with the German notice.
			 */
			public void clicSurBoutonGauche()
			{ 
				super.clicSurBoutonGauche();
				WDAPIVM.nation(1);
				vWD_gnLangApplique.setValeur(1);
				
				WDAPIFenetre.ferme();
			} 
		}
	
	
	public GWDBTN_RU mWD_BTN_RU;
		class GWDBTN_RU extends WDBouton
		{
			/**
			 * Constructeur par défaut
			 */
			public GWDBTN_RU()
			{
			}
			
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFFEN_LANG.this.getWDFenetreThis());
				setQuid(2550524297306808798l);
				setChecksum("-278990509");
				setNom("BTN_RU");				
				setType(4);
				setLibelle(WDChaineMultilangue.getString("Russe", "Russian", "Russian", "русский"));
				setMenuContextuelSysteme();
				setNote(WDChaineMultilangue.getString("", "", "", ""));
				setNavigable(true);
				setEtatInitial(0);
				setPositionInitiale(43,222);
				setTailleInitiale(160,48);
				setPlan(0);
				setAncrage(0);
				setImageEtat(5);
				
				setImageFondEtat(5);
				
				setTailleMin(0, 0);
				setTailleMax(2147483647, 2147483647);
				setVisibleInitial(true);
				setAltitude(6);
				setTauxAncrage(1000,1000,1000,1000);
				setNumTab(4);
				setLettreAppel(65535);
				setTypeBouton(0);
				setTypeActionPredefinie(0);
				
				setBoutonOnOff(false);
				setLibelleVAlign(1);
				setLibelleHAlign(5);
				setPresenceLibelle(true);
				setImage(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Russe.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Russe.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Russe.png?E5", "C:\\Mes Projets Mobile\\CryptoCBot\\Russe.png?E5"), 0, 2);
				
				
				setStyleLibelleRepos(2894637, creerPolice("Tahoma", -8.0, 0));
				
				setStyleLibelleSurvol(2894637, creerPolice("Tahoma", -8.0, 0));
				
				setStyleLibelleEnfonce(2894637, creerPolice("Tahoma", -8.0, 0));
				
				setStyleCadreRepos(2,3068414, 427474, 1362, 4,4);
				
				setStyleCadreSurvol(2,3068414, 427474, 1362, 4,4);
				
				setStyleCadreEnfonce(2,3068414, 427474, 1362, 4,4);
				
				setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 8, 8);
				
				setImageFond(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10", "C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10"), 1, 0, 1, 6);
				
				activerEcoute();
				
				terminerInitialisation();
			}
			
			public void activerEcoute()
			{
				activerEcouteurClic();
			}
			
			/**
			 * Same flow with code 16; fermetureFenetre answers 16 with the Russian notice.
			 */
			public void clicSurBoutonGauche()
			{ 
				super.clicSurBoutonGauche();
				WDAPIVM.nation(16);
				vWD_gnLangApplique.setValeur(16);
				
				WDAPIFenetre.ferme();
			} 
		}
	
	
	/**
	 * Replaces the placeholder with a new integer set to 0 and registers it under the name
	 * gnLangApplique. If no button changes it, 0 is what fermetureFenetre writes to the file, and
	 * it is answered with the English notice.
	 */
	@Override
	public void declarerGlobale(WDObjet [] pRef)
	{
		vWD_gnLangApplique = new WDEntier();
		vWD_gnLangApplique.setValeur(0);
		ajouterVariableGlobale("gnLangApplique",vWD_gnLangApplique);
	}
	
	/**
	 * Constructeur par défaut
	 */
	public GWDFFEN_LANG()
	{
		super();
	}
	
	/**
	 * Only constructs the six controls; initialiserObjet dereferences these fields, so this must
	 * run first or that method fails with a NullPointerException.
	 */
	protected void creerChamps()
	{
		mWD_IMG_Logo = new GWDIMG_Logo() ;
		mWD_LIB_WidgetTitle = new GWDLIB_WidgetTitle() ;
		mWD_BTN_FR = new GWDBTN_FR() ;
		mWD_BTN_EN = new GWDBTN_EN() ;
		mWD_BTN_AL = new GWDBTN_AL() ;
		mWD_BTN_RU = new GWDBTN_RU() ;
	}
	
	/**
	 * Configures the window itself, then each control in creation order: the control's
	 * initialiserObjet runs before ajouter registers it under the same name it gave setNom.
	 */
	public void initialiserObjet()
	{
		setQuid(2550459256378462739l);
		setChecksum("1780459098");
		setNom("FEN_LANG");				
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", "", "", ""));
		setCouleur(0);
		setCouleurFond(16053492);
		setPositionInitiale(0,0);
		// The 242x284 size holds the button column, which spans x=44 to 44+160=204 and ends at
		// y=270.
		setTailleInitiale(242,284);
		setTitre(WDChaineMultilangue.getString("Langage", "Language", "Langage", "Langage"));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
			
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", "", "", ""), 1, 0, 1);
		activerEcoute();
		
		mWD_IMG_Logo.initialiserObjet();
		ajouter("IMG_Logo", mWD_IMG_Logo);
		
		mWD_LIB_WidgetTitle.initialiserObjet();
		ajouter("LIB_WidgetTitle", mWD_LIB_WidgetTitle);
		
		mWD_BTN_FR.initialiserObjet();
		ajouter("BTN_FR", mWD_BTN_FR);
		
		mWD_BTN_EN.initialiserObjet();
		ajouter("BTN_EN", mWD_BTN_EN);
		
		mWD_BTN_AL.initialiserObjet();
		ajouter("BTN_AL", mWD_BTN_AL);
		
		mWD_BTN_RU.initialiserObjet();
		ajouter("BTN_RU", mWD_BTN_RU);
		// Runs only after all six controls have been configured and added.
		terminerInitialisation();
	}
	
	public void activerEcoute()
	{
	}
	
	
	/**
	 * Runs the base closing behaviour first, then saves the chosen code and tells the user to
	 * restart; because the file is deleted and reopened rather than appended to, it holds a single
	 * line after each close.
	 */
	public void fermetureFenetre()
	{ 
		super.fermetureFenetre();
		// Store the selected language code in localization.txt
		WDAPIFichier.fSupprime("localization.txt",8);
		WDObjet pWD_Fichier;
		pWD_Fichier = new WDEntier();
		// The code treats a handle of -1 as failure: writing and closing are skipped, but the
		// notice below is still shown.
		pWD_Fichier.setValeur(WDAPIFichier.fOuvre("localization.txt",512));
		if(pWD_Fichier.opDiff(-1))
		{
			// Writes the code in text form as one line, for example 16 after the Russian button.
			WDAPIFichier.fEcritLigne(pWD_Fichier.getInt(),vWD_gnLangApplique.opPlus("").getString());
			WDAPIFichier.fFerme(pWD_Fichier.getInt());
		}

		
		// Picks the notice by the stored code: 0 and 3 both get the English text, 16 the Russian,
		// 5 the French and 1 the German; any other value shows nothing.
		if( vWD_gnLangApplique.opEgal(0) )
			WDAPIDialogue.info("For the changes to take effect, restart the application.");
		else if( vWD_gnLangApplique.opEgal(16) )
			WDAPIDialogue.info("Для того чтобы изменения вступили в силу, перезапустите приложение.");
		else if( vWD_gnLangApplique.opEgal(5) )
			WDAPIDialogue.info("Pour que les changements prennent effet, redémarrer l'application.");
		else if( vWD_gnLangApplique.opEgal(1) )
			WDAPIDialogue.info("Damit die Änderungen wirksam werden, starten Sie die Anwendung.");
		else if( vWD_gnLangApplique.opEgal(3) )
			WDAPIDialogue.info("For the changes to take effect, restart the application.");
	} 
	/**
	 * Fixed window frame flags: not maximised, no title bar and no action bar, but with the system
	 * bar and automatic scrolling.
	 */
	public boolean isMaximisee()
	{
		return false;
	}
	public boolean isAvecBarreDeTitre()
	{
		return false;
	}
	public boolean isAvecBarreSysteme()
	{
		return true;
	}
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}
	public boolean isAvecActionBar()
	{
		return false;
	}
	
	/**
	 * The template name shares its Morelia prefix with the button background image set in each
	 * button's setImageFond.
	 */
	public String getNomGabarit()
	{
		return("180 Morelia");
	}
	/**
	 * Builds no window of its own: getFenetre returns the instance held in mWD_FEN_LANG on
	 * GWDPCryptoCBot.ms_Project.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPCryptoCBot.ms_Project.mWD_FEN_LANG;		}	}
}
