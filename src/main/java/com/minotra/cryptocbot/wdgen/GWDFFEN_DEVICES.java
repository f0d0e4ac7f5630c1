/*
 * Builds a small window where the user picks what prices are compared with (LTC / BTC, USD or EUR)
 * and saves that choice. creerChamps builds the four fields, and initialiserObjet then configures
 * the window, initialises and registers each field by name, and finally calls
 * terminerInitialisation. On display, the combo is preset from the global gnTableTypeDevise. The
 * button writes the choice back to that global, raises the change flag of every loaded currency
 * and closes the window.
 */
package com.minotra.cryptocbot.wdgen;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDCombo;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class GWDFFEN_DEVICES extends fr.pcsoft.wdjava.framework.ihm.WDFenetre
{
/**
 * These are created in creerChamps and are null before it; initialiserObjet dereferences all four,
 * so creerChamps has to have run first.
 */
public GWDCOMBO_Device mWD_COMBO_Device;
public GWDBTN_Valid mWD_BTN_Valid;
public GWDIMG_Logo mWD_IMG_Logo;
public GWDLIB_TITRE mWD_LIB_TITRE;

@Override
protected void creerChamps()
{
mWD_COMBO_Device = new GWDCOMBO_Device();
mWD_BTN_Valid = new GWDBTN_Valid();
mWD_IMG_Logo = new GWDIMG_Logo();
mWD_LIB_TITRE = new GWDLIB_TITRE();
}

@Override
public void initialiserObjet()
{
setQuid(2555340460976498330L);
setChecksum("1816412959");
setNom("FEN_DEVICES");
setType(1);
setMenuContextuelSysteme();
setNote(WDChaineMultilangue.getString("","","",""));
setCouleur(0);
setCouleurFond(16053492);
setPositionInitiale(0,0);
// The 314 by 165 window holds the combo from y 44 to 109 and the button from y 111 to 152, leaving
// room below the logo and title at the top.
setTailleInitiale(314,165);
setTitre(WDChaineMultilangue.getString("CCBot","CCBot","CCBot","CCBot"));
setTailleMin(-1,-1);
setTailleMax(20000,20000);
setVisibleInitial(true);
setPersistant(true);
setGFI(true);
setAnimationFenetre(0);
setImageFond(WDChaineMultilangue.getString("","","",""),1,0,1);

activerEcoute();
// Each field is initialised before being added under its name, and terminerInitialisation runs
// only once all four are in place.
mWD_COMBO_Device.initialiserObjet();
ajouter("COMBO_Device", mWD_COMBO_Device);
mWD_BTN_Valid.initialiserObjet();
ajouter("BTN_Valid", mWD_BTN_Valid);
mWD_IMG_Logo.initialiserObjet();
ajouter("IMG_Logo", mWD_IMG_Logo);
mWD_LIB_TITRE.initialiserObjet();
ajouter("LIB_TITRE", mWD_LIB_TITRE);
terminerInitialisation();
}

public void activerEcoute()
{
}

/**
 * These overrides fix the window style: never maximised, no title bar, system bar shown, automatic
 * scrolling, no action bar.
 */
@Override
public boolean isMaximisee()
{
return false;
}

@Override
public boolean isAvecBarreDeTitre()
{
return false;
}

@Override
public boolean isAvecBarreSysteme()
{
return true;
}

@Override
public boolean isAvecAscenseurAuto()
{
return true;
}

@Override
public boolean isAvecActionBar()
{
return false;
}

@Override
public String getNomGabarit()
{
return "180 Morelia";
}

/**
 * The Android activity for this window always resolves to the single instance held by the project
 * object, so every display shares that one window's state.
 */
public static class WDActiviteFenetre extends WDActivite
{
@Override
protected WDFenetre getFenetre()
{
return GWDPCryptoCBot.ms_Project.mWD_FEN_DEVICES;
}
}
class GWDCOMBO_Device extends WDCombo
{
@Override
public void initialiserObjet()
{
super.initialiserObjet();
setFenetre(GWDFFEN_DEVICES.this.getWDFenetreThis());
// The label occupies the top 23 pixels and the list the next 40, within the 65-pixel field height
// set below.
setRectLibelle(0,0,310,23);
setRectCompPrincipal(0,23,310,40);
setNom("COMBO_Device");
setType(10002);
setLibelle(WDChaineMultilangue.getString("Comparer avec:","Compare with:","Vergleichen Sie mit:","\u0421\u0440\u0430\u0432\u043d\u0438\u0442\u044c \u0441:"));
setMenuContextuelSysteme();
setNote(WDChaineMultilangue.getString("","","",""));
setNavigable(true);
setEtatInitial(0);
setPositionInitiale(2,44);
setTailleInitiale(310,65);
setValeurInitiale(WDChaineMultilangue.getString("","","",""));
setPlan(0);
setCadrageHorizontal(0);
setAncrage(4);
// There are three CRLF-separated entries; their order matters because the combo value is copied to
// gnTableTypeDevise on save and restored from it in init.
setContenuInitial(WDChaineMultilangue.getString("LTC / BTC\r\nUSD\r\nEUR","LTC / BTC\r\nUSD\r\nEUR","LTC / BTC\r\nUSD\r\nEUR","LTC / BTC\r\nUSD\r\nEUR"));
// Sorting stays off so that stored choices keep pointing at the same entry.
setTriee(false);
setTailleMin(0,0);
setTailleMax(134217727,134217727);
setVisibleInitial(true);
setAltitude(1);
setTauxAncrage(1000,1000,500,1000);
// Tab order puts the combo first and the save button second.
setNumTab(1);
setLettreAppel(65535);
setRetourneValeurProgrammation(false);
setPersistant(false);
setPresenceLibelle(true);
setStyleLibelle(6250335,creerPolice("Roboto",-8.00,1),0);
setCadreExterieur(1,-1,13158600,4737096,4,4);
setCadreInterne9Images("C:\\WinDev Mobile 18\\Personnel\\Gabarits\\180 Morelia\\Morelia_Combo.png?E5_3NP_6_6_42_6",new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1},new int[] {6, 42, 6, 6},1,5);
setStyleElement(65536,16777215,creerPolice("Roboto Condensed",-9.00,1),48);
setStyleSelection(2960685,3068414,creerPolice("Roboto Condensed",-9.00,1));

activerEcoute();
terminerInitialisation();
}

@Override
public void init()
{
super.init();
// When the field is initialised, the combo itself (getMoiMeme) is set to the saved choice, so the
// window reopens on it.
WDContexte.getMoiMeme().setValeur(GWDPCryptoCBot.vWD_gnTableTypeDevise);
}

public void activerEcoute()
{
}

public GWDCOMBO_Device()
{
}
}
class GWDBTN_Valid extends WDBouton
{
@Override
public void initialiserObjet()
{
super.initialiserObjet();
setFenetre(GWDFFEN_DEVICES.this.getWDFenetreThis());
setQuid(2555340911963176998L);
setChecksum("1829563467");
setNom("BTN_Valid");
setType(4);
setLibelle(WDChaineMultilangue.getString("Enregistrer","Save","Rekord","\u0437\u0430\u043f\u0438\u0441\u044b\u0432\u0430\u0442\u044c"));
setMenuContextuelSysteme();
setNote(WDChaineMultilangue.getString("","","",""));
setNavigable(true);
setEtatInitial(0);
setPositionInitiale(74,111);
setTailleInitiale(160,41);
setPlan(0);
setAncrage(4);
setImageEtat(1);
setImageFondEtat(5);
setTailleMin(0,0);
setTailleMax(2147483647,2147483647);
setVisibleInitial(true);
setAltitude(2);
setTauxAncrage(1000,1000,500,1000);
setNumTab(2);
setLettreAppel(65535);
setTypeBouton(0);
setTypeActionPredefinie(0);
setBoutonOnOff(false);
setLibelleVAlign(1);
setLibelleHAlign(1);
setPresenceLibelle(true);
setImage(WDChaineMultilangue.getString("","","",""),0,2);
setStyleLibelleRepos(2894637,creerPolice("Roboto",-11.00,1));
setStyleLibelleSurvol(2894637,creerPolice("Roboto",-11.00,1));
setStyleLibelleEnfonce(2894637,creerPolice("Roboto",-11.00,1));
setStyleCadreRepos(2,3068414,427474,1362,4,4);
setStyleCadreSurvol(2,3068414,427474,1362,4,4);
setStyleCadreEnfonce(2,3068414,427474,1362,4,4);
setImageFond9Images(new int[] {1, 4, 1, 2, 2, 2, 1, 4, 1},12,12,10,10);
setImageFond(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu.png?E5_A6_3NP_10_10_12_12","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu.png?E5_A6_3NP_10_10_12_12","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu.png?E5_A6_3NP_10_10_12_12","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu.png?E5_A6_3NP_10_10_12_12"),1,0,1,6);

activerEcoute();
terminerInitialisation();
}

/**
 * Saves the combo selection, then marks every loaded currency as changed. The count is copied
 * first and the loop runs from 1 to it, so with 3 currencies elements 1, 2 and 3 are flagged, and
 * with 0 none are. WDAPIFenetre.ferme then closes the current window.
 */
@Override
public void clicSurBoutonGauche()
{
super.clicSurBoutonGauche();
WDObjet vWD_IDevise = new WDEntier();
vWD_IDevise.setValeur(1);
WDObjet vWD_Nocc = new WDEntier();
vWD_Nocc.setValeur(GWDPCryptoCBot.vWD_gnNombreMonnaieChargee);
// Stores the combo's current value, which init later feeds back into the same combo.
GWDPCryptoCBot.vWD_gnTableTypeDevise.setValeur(mWD_COMBO_Device);
vWD_IDevise.setValeur(1);
while (vWD_IDevise.opInfEgal(vWD_Nocc))
	{
	// Indexing assumes gtabTableChgmtDetecte holds at least gnNombreMonnaieChargee entries, as the
	// loading code keeps them equal.
	GWDPCryptoCBot.vWD_gtabTableChgmtDetecte.get(vWD_IDevise).setValeur(true);
	vWD_IDevise.opInc();
	}
WDAPIFenetre.ferme();
}

public void activerEcoute()
{
// The button is the only field here that enables a listener; the window and the other fields leave
// activerEcoute empty.
activerEcouteurClic();
}

public GWDBTN_Valid()
{
}
}
class GWDIMG_Logo extends WDChampImage
{
@Override
public void initialiserObjet()
{
super.initialiserObjet();
setFenetre(GWDFFEN_DEVICES.this.getWDFenetreThis());
setQuid(2555341096650680115L);
setChecksum("1833474723");
setNom("IMG_Logo");
setType(30001);
setLibelle(WDChaineMultilangue.getString("","","",""));
setMenuContextuelSysteme();
setNote(WDChaineMultilangue.getString("","","",""));
setNavigable(false);
setEtatInitial(0);
// The 45 by 29 logo sits at 2,2, so it ends at x 47 and the title starts just to its right at x
// 49.
setPositionInitiale(2,2);
setTailleInitiale(45,29);
setValeurInitiale(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png","C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png","C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png","C:\\Mes Projets Mobile\\CryptoCBot\\CCBot_Preview_18.png"));
setPlan(0);
setAncrage(0);
setTailleMin(0,0);
setTailleMax(2147483647,2147483647);
setVisibleInitial(true);
setAltitude(3);
setTauxAncrage(1000,1000,1000,1000);
setTransparence(1);
setParamImage(6,0,true,100);
setZoneClicage(true);
setPCodeMultitouch(false);
setChargementEnTacheDeFond(false);
setOrientationExif(false);
setSymetrie(0);
setPresenceLibelle(false);
setStyleLibelle(6250335,creerPolice("Tahoma",-8.00,0),0);
setCadreExterieur(1,-1,13158600,4737096,4,4);

activerEcoute();
terminerInitialisation();
}

public void activerEcoute()
{
}

public GWDIMG_Logo()
{
}
}
class GWDLIB_TITRE extends WDLibelle
{
@Override
public void initialiserObjet()
{
super.initialiserObjet();
setFenetre(GWDFFEN_DEVICES.this.getWDFenetreThis());
setQuid(2555341096650942259L);
setChecksum("1833734587");
setNom("LIB_TITRE");
setType(3);
setTypeSaisie(0);
setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0")));
setLibelle(WDChaineMultilangue.getString("CryptoCurrency Bot","CryptoCurrency Bot","CryptoCurrency Bot","CryptoCurrency Bot"));
setNote(WDChaineMultilangue.getString("","","",""));
setEtatInitial(0);
setPositionInitiale(49,5);
setTailleInitiale(272,26);
setPlan(0);
setCadrageHorizontal(0);
setCadrageVertical(1);
setAncrage(0);
setTailleMin(0,0);
setTailleMax(2147483647,2147483647);
setVisibleInitial(true);
setAltitude(4);
setTauxAncrage(1000,1000,1000,1000);
setEllipse(0);
setPresenceLibelle(true);
setStyleLibelle(6250335,-1,creerPolice("Roboto",-8.00,1),3);
setCadreExterieur(1,-1,13158600,4737096,4,4);

activerEcoute();
terminerInitialisation();
}

public void activerEcoute()
{
}

public GWDLIB_TITRE()
{
}
}
}
