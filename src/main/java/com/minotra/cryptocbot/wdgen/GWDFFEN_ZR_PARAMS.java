/*
 * Edits or deletes one watched coin's alert settings, which live in global parallel arrays on the
 * project class at the position held in vWD_gnIDWatcherUnlockWrite. On initialisation, init copies
 * the stored upper and lower thresholds and the monitoring type into two entry fields, two on/off
 * switches and a two-option selector, showing a disabled threshold as a switch that is off with 0
 * in its field. The edit button writes those controls back to the same array slot, storing -1 for
 * a switched-off threshold, and marks the entry as changed. The delete button asks for a yes/no
 * confirmation, then removes that slot from the per-coin arrays it lists and the matching row of
 * the main window's repeating zone, and closes the window. Controls are instantiated by
 * creerChamps and configured by initialiserObjet, and init and every click and exit handler read
 * the index without setting it, so it must hold the right position before the window opens.
 */
package com.minotra.cryptocbot.wdgen;

import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDBoutonRadio;
import fr.pcsoft.wdjava.framework.ihm.WDCaseACocher;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDInterrupteur;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDSelecteur;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.FabriquePolice;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * Every control class below is an inner class, so each can reach the window through
 * GWDFFEN_ZR_PARAMS.this and the sibling controls through its fields, as the edit button does with
 * both switches, both alert fields and the selector; apart from those controls, the only per-coin
 * input is the global index vWD_gnIDWatcherUnlockWrite.
 */
@SuppressWarnings("rawtypes")
public class GWDFFEN_ZR_PARAMS extends WDFenetre { 
    /**
     * Image Logo
     */
    public  GWDIMG_Logo mWD_IMG_Logo;
    
    /**
     * Libelle CryptoCurrency Bot
     */
    public  GWDLIB_TITRE mWD_LIB_TITRE;
    
    /**
     * Sai Alerte Sup
     */
    public  GWDSAI_AlerteSup mWD_SAI_AlerteSup;
    
    /**
     * Sai Alerte Inf
     */
    public  GWDSAI_AlerteInf mWD_SAI_AlerteInf;
    
    /**
     * Valeur supérieur active.
     */
    public  GWDINT_ValSupEnable mWD_INT_ValSupEnable;
    
    /**
     * Valeur Inférieur Active
     */
    public  GWDINT_ValInfEnable mWD_INT_ValInfEnable;
    
    /**
     * Type de surveillance.
     */
    public  GWDSEL_Achat_Vente mWD_SEL_Achat_Vente;
    
    /**
     * Bouton Modifier
     */
    public  GWDBTN_Modifier mWD_BTN_Modifier;
    
    /**
     * Bouton Delete
     */
    public  GWDBTN_Delete mWD_BTN_Delete;
    
    /**
     * Android activity wrapper: when the platform starts this activity, the framework calls
     * getFenetre to find out which window object to display.
     */
    public static class WDActiviteFenetre extends WDActivite
    {
        /**
         * Permet de spécifier dans une activité Android la fenêtre<br>
         * qui sera associée à cette dernière.<br>
         *<br>
         * @return objet de la fenêtre WLangage.
         */
        protected WDFenetre getFenetre()
        {
            // Returns the window instance held by the static project object rather than creating a
            // new one, so the controls built on that instance are the ones the activity shows.
            return GWDPCryptoCBot.ms_Project.mWD_FEN_ZR_PARAMS;
        }
    }
    
    /**
     * Two-option radio selector whose value init loads from the monitoring-type array and the edit
     * button stores back; it registers no event handlers of its own.
     */
    class GWDSEL_Achat_Vente extends WDSelecteur
    {
        /**
         * These fields keep the two option objects reachable after construction; the selector
         * registers them as its options in initialiserSousObjets.
         */
        public GWDSEL_Achat_Vente_Option_0 mWD_SEL_Achat_Vente_Option_0;
        
        public GWDSEL_Achat_Vente_Option_1 mWD_SEL_Achat_Vente_Option_1;
        
        /**
         * The option objects are created in the constructor, so they already exist when
         * initialiserSousObjets registers them during initialiserObjet.
         */
        @SuppressWarnings("unchecked")
        GWDSEL_Achat_Vente()
        {
            mWD_SEL_Achat_Vente_Option_0 = new GWDSEL_Achat_Vente_Option_0();
            mWD_SEL_Achat_Vente_Option_1 = new GWDSEL_Achat_Vente_Option_1();
        }
        
        @Override
        public void initialiserSousObjets()
        {
            super.initialiserSousObjets();
            // Options are registered in this order, purchase-price option first and sale-price
            // option second, and positionnerOptions is called only after both have been added, so
            // it works on the full set.
            ajouterOption(mWD_SEL_Achat_Vente_Option_0);
            ajouterOption(mWD_SEL_Achat_Vente_Option_1);
            positionnerOptions();
        }
        
        /**
         * Initialisation de l'objet {@link #GWDSEL_Achat_Vente}
         */
        public void initialiserObjet()
        {
            super.initialiserObjet();
            // Binds the control to the enclosing window instance; every control in this window
            // makes this call first after super.initialiserObjet.
            setFenetre( GWDFFEN_ZR_PARAMS.this.<GWDFFEN_ZR_PARAMS> getWDFenetreThis() );
            setRectCompPrincipal(0, 0, 294, 79);
            setQuid(2554935011163398700L);
            setChecksum("1208967351");
            setNom("SEL_Achat_Vente");
            setType(6);
            setLibelle(WDChaineMultilangue.getString("","","",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("","","",""));
            setNavigable(true);
            setEtatInitial(0);
            setPositionInitiale(2,210);
            setTailleInitiale(294,79);
            // The initial value "1" is only a default: init overwrites it with the stored
            // monitoring type each time the window is initialised.
            setValeurInitiale("1");
            setPlan(0);
            setAncrage(5);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(7);
            setTauxAncrage(1000, 1000, 500, 500);
            setNumTab(5);
            setNombreColonne(1);
            setLettreAppel(65535);
            setColonneProportionnelle(true);
            setPersistant(false);
            setLibelleMultiligne(false);
            setHauteurOptionAuto(true);
            setValeurRenvoyeeParProgrammation(false);
            setPresenceLibelle(false);
            setStyleLibelle(6250335,creerPolice("Roboto", -8.0, 1),2);
            setCadreExterieur(1, -1, 13158600, 4737096, 4, 4);
            setImageCoche(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Radio.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Radio.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Radio.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Radio.png?E12_A6_Radio"),6);
            // Closing sequence shared by the option-based controls: listeners first, then
            // sub-objects, which adds the radio options, then terminerInitialisation to finish the
            // control.
            activerEcoute();
            initialiserSousObjets();
            terminerInitialisation();
        }
        
        /**
         * Activation de l'écouteur de l'objet {@link #GWDSEL_Achat_Vente}
         */
        public void activerEcoute()
        {
        }
        
        /**
         * Radio option for monitoring the purchase price; its label holds one string per language,
         * in the same four-slot order as every other multilingual string in this window.
         */
        class GWDSEL_Achat_Vente_Option_0 extends WDBoutonRadio
        {
            GWDSEL_Achat_Vente_Option_0()
            {
            }
            
            @Override
            public void initialiserSousObjets()
            {
                super.initialiserSousObjets();
            }
            
            /**
             * Initialisation de l'objet {@link #GWDSEL_Achat_Vente_Option_0}
             */
            public void initialiserObjet()
            {
                super.initialiserObjet();
                setLibelle(WDChaineMultilangue.getString("Je veux surveiller le prix d'achat.","I want to monitor the purchase price.","Ich möchte den Kaufpreis zu überwachen.","Я хочу контролировать закупочную цену."));
                setHauteurOption(0);
                setValeurRenvoyee(new WDChaineU(""));
                setStyleLibelleOption(-201326592,FabriquePolice.creerPolice("Roboto", -8.0, 1));
                terminerInitialisation();
            }
        }
        
        /**
         * Radio option for monitoring the sale price, styled the same way as the purchase-price
         * option.
         */
        class GWDSEL_Achat_Vente_Option_1 extends WDBoutonRadio
        {
            GWDSEL_Achat_Vente_Option_1()
            {
            }
            
            @Override
            public void initialiserSousObjets()
            {
                super.initialiserSousObjets();
            }
            
            /**
             * Initialisation de l'objet {@link #GWDSEL_Achat_Vente_Option_1}
             */
            public void initialiserObjet()
            {
                super.initialiserObjet();
                setLibelle(WDChaineMultilangue.getString("Je veux surveiller le prix de vente.","I want to monitor the sale price.","Ich möchte den Kaufpreis zu überwachen.","Я хочу контролировать отпускную цену."));
                setHauteurOption(0);
                setValeurRenvoyee(new WDChaineU(""));
                setStyleLibelleOption(-201326592,FabriquePolice.creerPolice("Roboto", -8.0, 1));
                terminerInitialisation();
            }
        }
    }
    
    /**
     * Single-checkbox switch that says whether the upper threshold is active; the edit button
     * reads it to decide between saving the upper field's value and saving -1.
     */
    class GWDINT_ValSupEnable extends WDInterrupteur
    {
        public GWDINT_ValSupEnable_Option_0 mWD_INT_ValSupEnable_Option_0;
        
        @SuppressWarnings("unchecked")
        GWDINT_ValSupEnable()
        {
            // Creates the lone checkbox option here so that initialiserSousObjets can add it.
            mWD_INT_ValSupEnable_Option_0 = new GWDINT_ValSupEnable_Option_0();
        }
        
        @Override
        public void initialiserSousObjets()
        {
            super.initialiserSousObjets();
            ajouterOption(mWD_INT_ValSupEnable_Option_0);
            positionnerOptions();
        }
        
        /**
         * Initialisation de l'objet {@link #GWDINT_ValSupEnable}
         */
        public void initialiserObjet()
        {
            super.initialiserObjet();
            setFenetre( GWDFFEN_ZR_PARAMS.this.<GWDFFEN_ZR_PARAMS> getWDFenetreThis() );
            // The main component rectangle matches the 37 by 42 size set as the initial size
            // below.
            setRectCompPrincipal(0, 0, 37, 42);
            setQuid(2555868835340226140L);
            setChecksum("711613550");
            setNom("INT_ValSupEnable");
            setType(5);
            setLibelle(WDChaineMultilangue.getString("","","",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("","","",""));
            setNavigable(true);
            setEtatInitial(0);
            setPositionInitiale(5,75);
            setTailleInitiale(37,42);
            // Starts off; init then turns it on or off, depending on whether the stored upper
            // threshold differs from -1.
            setValeurInitiale("0");
            setPlan(0);
            setAncrage(5);
            setTailleMin(0,0);
            setTailleMax(134217727,134217727);
            setVisibleInitial(true);
            setAltitude(8);
            setTauxAncrage(1000, 1000, 500, 500);
            setNumTab(6);
            setNombreColonne(1);
            setLettreAppel(65535);
            setColonneProportionnelle(true);
            setPersistant(false);
            setLibelleMultiligne(false);
            setHauteurOptionAuto(true);
            setPresenceLibelle(false);
            setStyleLibelle(6250335,creerPolice("Tahoma", -8.0, 0),2);
            setCadreExterieur(1, -1, 13158600, 4737096, 4, 4);
            setImageCoche(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio"),6);
            activerEcoute();
            initialiserSousObjets();
            terminerInitialisation();
        }
        
        /**
         * Activation de l'écouteur de l'objet {@link #GWDINT_ValSupEnable}
         */
        public void activerEcoute()
        {
        }
        
        /**
         * The checkbox behind the switch, with an empty label; the upper alert field, placed to
         * its right (x 54 against the switch's x 5), carries the text.
         */
        class GWDINT_ValSupEnable_Option_0 extends WDCaseACocher
        {
            GWDINT_ValSupEnable_Option_0()
            {
            }
            
            @Override
            public void initialiserSousObjets()
            {
                super.initialiserSousObjets();
            }
            
            /**
             * Initialisation de l'objet {@link #GWDINT_ValSupEnable_Option_0}
             */
            public void initialiserObjet()
            {
                super.initialiserObjet();
                setLibelle(WDChaineMultilangue.getString("","","",""));
                setHauteurOption(0);
                setStyleLibelleOption(6250335,FabriquePolice.creerPolice("Tahoma", -8.0, 0));
                terminerInitialisation();
            }
        }
    }
    
    /**
     * The same kind of switch for the lower threshold, which the edit button tests to store either
     * the lower alert field or -1.
     */
    class GWDINT_ValInfEnable extends WDInterrupteur
    {
        public GWDINT_ValInfEnable_Option_0 mWD_INT_ValInfEnable_Option_0;
        
        @SuppressWarnings("unchecked")
        GWDINT_ValInfEnable()
        {
            mWD_INT_ValInfEnable_Option_0 = new GWDINT_ValInfEnable_Option_0();
        }
        
        @Override
        public void initialiserSousObjets()
        {
            super.initialiserSousObjets();
            ajouterOption(mWD_INT_ValInfEnable_Option_0);
            positionnerOptions();
        }
        
        /**
         * Initialisation de l'objet {@link #GWDINT_ValInfEnable}
         */
        public void initialiserObjet()
        {
            super.initialiserObjet();
            setFenetre( GWDFFEN_ZR_PARAMS.this.<GWDFFEN_ZR_PARAMS> getWDFenetreThis() );
            setRectCompPrincipal(0, 0, 37, 42);
            setQuid(2555868852524425372L);
            setChecksum("715943602");
            setNom("INT_ValInfEnable");
            setType(5);
            setLibelle(WDChaineMultilangue.getString("","","",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("","","",""));
            setNavigable(true);
            setEtatInitial(0);
            // Placed at y 148, level with the lower alert field (y 125, height 75), just as the
            // upper switch at y 75 sits beside the upper field (y 53, height 72).
            setPositionInitiale(7,148);
            setTailleInitiale(37,42);
            setValeurInitiale("0");
            setPlan(0);
            setAncrage(5);
            setTailleMin(0,0);
            setTailleMax(134217727,134217727);
            setVisibleInitial(true);
            setAltitude(9);
            setTauxAncrage(1000, 1000, 500, 500);
            setNumTab(7);
            setNombreColonne(1);
            setLettreAppel(65535);
            setColonneProportionnelle(true);
            setPersistant(false);
            setLibelleMultiligne(false);
            setHauteurOptionAuto(true);
            setPresenceLibelle(false);
            setStyleLibelle(6250335,creerPolice("Tahoma", -8.0, 0),2);
            setCadreExterieur(1, -1, 13158600, 4737096, 4, 4);
            setImageCoche(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_CBox.png?E12_A6_Radio"),6);
            activerEcoute();
            initialiserSousObjets();
            terminerInitialisation();
        }
        
        /**
         * Activation de l'écouteur de l'objet {@link #GWDINT_ValInfEnable}
         */
        public void activerEcoute()
        {
        }
        
        class GWDINT_ValInfEnable_Option_0 extends WDCaseACocher
        {
            GWDINT_ValInfEnable_Option_0()
            {
            }
            
            @Override
            public void initialiserSousObjets()
            {
                super.initialiserSousObjets();
            }
            
            /**
             * Initialisation de l'objet {@link #GWDINT_ValInfEnable_Option_0}
             */
            public void initialiserObjet()
            {
                super.initialiserObjet();
                setLibelle(WDChaineMultilangue.getString("","","",""));
                setHauteurOption(0);
                setStyleLibelleOption(6250335,FabriquePolice.creerPolice("Tahoma", -8.0, 0));
                terminerInitialisation();
            }
        }
    }
    
    /**
     * Button that deletes the watched coin at the current index once the user confirms.
     */
    class GWDBTN_Delete extends WDBouton
    {
        @Override
        public void initialiserSousObjets()
        {
            super.initialiserSousObjets();
        }
        
        /**
         * Initialisation de l'objet {@link #GWDBTN_Delete}
         */
        public void initialiserObjet()
        {
            super.initialiserObjet();
            setFenetre( GWDFFEN_ZR_PARAMS.this.<GWDFFEN_ZR_PARAMS> getWDFenetreThis() );
            setQuid(2554934594544200148L);
            setChecksum("1201595502");
            setNom("BTN_Delete");
            setType(4);
            setLibelle(WDChaineMultilangue.getString("Supprimer","Delete","Löschen","удалять"));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("","","",""));
            setNavigable(true);
            setEtatInitial(0);
            // Shares the button row at y 306 with the edit button, which spans x 19 to 150, so
            // this button starts just after it at x 152.
            setPositionInitiale(152,306);
            setTailleInitiale(127,41);
            setPlan(0);
            setAncrage(5);
            setImageEtat(1);
            setImageFondEtat(5);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(6);
            setTauxAncrage(1000, 1000, 500, 1000);
            setNumTab(4);
            setLettreAppel(65535);
            setTypeBouton(0);
            setTypeActionPredefinie(0);
            setBoutonOnOff(false);
            setLibelleVAlign(1);
            setLibelleHAlign(1);
            setPresenceLibelle(true);
            setImage(WDChaineMultilangue.getString("","","",""),0,2);
            setStyleLibelleRepos(2894637,creerPolice("Roboto Condensed", -9.0, 1));
            setStyleLibelleSurvol(2894637,creerPolice("Roboto Condensed", -9.0, 1));
            setStyleLibelleEnfonce(2894637,creerPolice("Roboto Condensed", -9.0, 1));
            setStyleCadreRepos(2, 3068414, 427474, 1362, 4, 4);
            setStyleCadreSurvol(2, 3068414, 427474, 1362, 4, 4);
            setStyleCadreEnfonce(2, 3068414, 427474, 1362, 4, 4);
            setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1},12,12,10,10);
            setImageFond(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu2.png?E5_A6_3NP_10_10_12_12","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu2.png?E5_A6_3NP_10_10_12_12","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu2.png?E5_A6_3NP_10_10_12_12","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Menu2.png?E5_A6_3NP_10_10_12_12"),1,0,1,6);
            activerEcoute();
            terminerInitialisation();
        }
        
        /**
         * Activation de l'écouteur de l'objet {@link #GWDBTN_Delete}
         */
        public void activerEcoute()
        {
            // Registers the click listener; this is what lets the framework route clicks to
            // clicSurBoutonGauche below.
            activerEcouteurClic();
        }
        
        /**
         * Action lors de l'événement <code>Clic sur bouton gauche</code> de l'objet {@link #GWDBTN_Delete}.
         *
         */
        public void clicSurBoutonGauche()
        {
            // Runs the framework's own click handling before the deletion logic.
            super.clicSurBoutonGauche();
            // Asks a yes/no question using the global confirmation message; only a yes answer
            // deletes anything, while a no leaves every array, the repeating zone and this window
            // as they were.
            if (WDAPIDialogue.ouiNon(new WDEntier(0),new String[]{GWDPCryptoCBot.vWD_gsMESS_CONFIRM_DELETE.getString()}).<WDObjet> opEgal(true))
            {
                // The loaded-coin counter drops before the arrays shrink: the save and sync threads
                // loop from 1 to this count over the arrays and must not reach past their end.
                GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.<WDObjet>opDec();
                // Removes the slot at the current index from each per-coin array; the entries
                // after it shift down by one, so the same index has to be removed from every one
                // of these arrays to keep them aligned. Example: with coins at positions 1, 2 and
                // 3 and index 2, coin 3 moves to position 2 in every array.
                WDAPITableau.tableauSupprime(GWDPCryptoCBot.vWD_gtabTableNomMonnaie, GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite);
                WDAPITableau.tableauSupprime(GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf, GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite);
                WDAPITableau.tableauSupprime(GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup, GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite);
                WDAPITableau.tableauSupprime(GWDPCryptoCBot.vWD_gtabTablePrixAchat, GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite);
                WDAPITableau.tableauSupprime(GWDPCryptoCBot.vWD_gtabTablePrixVente, GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite);
                WDAPITableau.tableauSupprime(GWDPCryptoCBot.vWD_gtabTableDernierPrix, GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite);
                WDAPITableau.tableauSupprime(GWDPCryptoCBot.vWD_gtabTableTypeSurveillance, GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite);
                WDAPITableau.tableauSupprime(GWDPCryptoCBot.vWD_gtabTableChgmtDetecte, GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite);
                WDAPITableau.tableauSupprime(GWDPCryptoCBot.vWD_gtabTableNomMarche, GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite);
                WDAPITableau.tableauSupprime(GWDPCryptoCBot.vWD_gtabTableValeurPourcentage, GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite);
                // Decrement the coin count of the source before its entry is removed
                GWDPCryptoCBot.vWD_gtabTableNombreMonnaieParSource.get(GWDPCryptoCBot.vWD_gtabTableDepuisSource.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite)).<WDObjet>opDec();
                WDAPITableau.tableauSupprime(GWDPCryptoCBot.vWD_gtabTableDepuisSource, GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite);
                WDAPITableau.tableauSupprime(GWDPCryptoCBot.vWD_gtabTableauSignalisationAlertes, GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite);
                // Removes the matching row from the main window's repeating zone, converting the
                // index to an int for this call, so the zone's rows stay in step with the array
                // positions that the same index addresses.
                WDAPIZoneRepetee.zoneRepeteeSupprime(GWDPCryptoCBot.ms_Project.getFEN_MAIN().mWD_ONG_HOME.mWD_ZR_RAPPORT, GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite.getInt());
                // Closes the window once the entry is gone; the index itself is left unchanged, so
                // any later use of it refers to whichever coin now occupies that position.
                WDAPIFenetre.ferme();
            }
        }
    }
    
    /**
     * Button that saves the control values back into the current coin's slot and closes the
     * window.
     */
    class GWDBTN_Modifier extends WDBouton
    {
        @Override
        public void initialiserSousObjets()
        {
            super.initialiserSousObjets();
        }
        
        /**
         * Initialisation de l'objet {@link #GWDBTN_Modifier}
         */
        public void initialiserObjet()
        {
            // Same set-up pattern as the delete button, with a save icon and a different hover
            // frame colour.
            super.initialiserObjet();
            setFenetre( GWDFFEN_ZR_PARAMS.this.<GWDFFEN_ZR_PARAMS> getWDFenetreThis() );
            setQuid(2554934594544069076L);
            setChecksum("1201464430");
            setNom("BTN_Modifier");
            setType(4);
            setLibelle(WDChaineMultilangue.getString("Modifier","Edit","Ändern","изменить"));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("","","",""));
            setNavigable(true);
            setEtatInitial(0);
            setPositionInitiale(19,306);
            setTailleInitiale(131,41);
            setPlan(0);
            setAncrage(5);
            setImageEtat(5);
            setImageFondEtat(5);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(5);
            setTauxAncrage(1000, 1000, 500, 1000);
            setNumTab(3);
            setLettreAppel(65535);
            setTypeBouton(0);
            setTypeActionPredefinie(0);
            setBoutonOnOff(false);
            setLibelleVAlign(1);
            setLibelleHAlign(5);
            setPresenceLibelle(true);
            setImage(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Pict_Save_16_5.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Pict_Save_16_5.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Pict_Save_16_5.png?E5","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Pict_Save_16_5.png?E5"),0,2);
            setStyleLibelleRepos(2894637,creerPolice("Roboto Condensed", -9.0, 1));
            setStyleLibelleSurvol(2894637,creerPolice("Roboto Condensed", -9.0, 1));
            setStyleLibelleEnfonce(2894637,creerPolice("Roboto Condensed", -9.0, 1));
            setStyleCadreRepos(2, 3068414, 427474, 1362, 4, 4);
            setStyleCadreSurvol(2, 15255216, 427474, 1362, 4, 4);
            setStyleCadreEnfonce(2, 3068414, 427474, 1362, 4, 4);
            setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1},10,10,8,8);
            setImageFond(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10","C:\\Mes Projets Mobile\\CryptoCBot\\Morelia_Btn_Std.png?E5_A6_3NP_8_8_10_10"),4,0,2,6);
            activerEcoute();
            terminerInitialisation();
        }
        
        /**
         * Activation de l'écouteur de l'objet {@link #GWDBTN_Modifier}
         */
        public void activerEcoute()
        {
            // Registers the click listener that leads the framework to call clicSurBoutonGauche.
            activerEcouteurClic();
        }
        
        /**
         * Action lors de l'événement <code>Clic sur bouton gauche</code> de l'objet {@link #GWDBTN_Modifier}.
         *
         */
        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            // A switched-off lower threshold is stored as -1, the marker init treats as disabled,
            // and the typed value is saved only while the switch is on. Example: with the switch
            // off and 0.002 typed, -1 is stored, and reopening shows the switch off with 0 in the
            // field.
            if (mWD_INT_ValInfEnable.<WDObjet> opEgal(true))
            {
                // Stores the field's current value, which already includes any rescaling its exit
                // handler applied if that handler ran.
                GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite).setValeur(mWD_SAI_AlerteInf);
            }
            else
            {
                GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite).setValeur(-1);
            }
            // Same rule for the upper threshold: the field value when the switch is on, -1
            // otherwise.
            if (mWD_INT_ValSupEnable.<WDObjet> opEgal(true))
            {
                GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite).setValeur(mWD_SAI_AlerteSup);
            }
            else
            {
                GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite).setValeur(-1);
            }
            // Resets this coin's alert-signalling flag to false and sets its change-detected flag
            // to true, so code that reads those arrays sees the edited entry as changed with no
            // alert raised.
            GWDPCryptoCBot.vWD_gtabTableauSignalisationAlertes.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite).setValeur(false);
            GWDPCryptoCBot.vWD_gtabTableChgmtDetecte.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite).setValeur(true);
            // Saves the selector value as the monitoring type; init loads that value back into the
            // same selector, so both sides use the selector's own value encoding.
            GWDPCryptoCBot.vWD_gtabTableTypeSurveillance.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite).setValeur(mWD_SEL_Achat_Vente);
            // Closes the window only after every write above has been made.
            WDAPIFenetre.ferme();
        }
    }
    
    /**
     * Entry field for the lower alert threshold, loaded by init and saved by the edit button.
     */
    class GWDSAI_AlerteInf extends WDChampSaisieSimple
    {
        @Override
        public void initialiserSousObjets()
        {
            super.initialiserSousObjets();
        }
        
        /**
         * Initialisation de l'objet {@link #GWDSAI_AlerteInf}
         */
        public void initialiserObjet()
        {
            super.initialiserObjet();
            setFenetre( GWDFFEN_ZR_PARAMS.this.<GWDFFEN_ZR_PARAMS> getWDFenetreThis() );
            // The caption takes the top 20 pixels and the input the 53 pixels below it, inside the
            // 232 by 75 control size set further down.
            setRectLibelle(0, 0, 232, 20);
            setRectCompPrincipal(0, 20, 232, 53);
            setQuid(2554934594543413701L);
            setChecksum("1200854604");
            setNom("SAI_AlerteInf");
            setType(20004);
            setLibelle(WDChaineMultilangue.getString("Alerte si en dessous de","Alert if under","Alarm wenn unter","предупреждение если ниже чем"));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("","","",""));
            setTaille(0);
            setNavigable(true);
            setEtatInitial(0);
            setPositionInitiale(54,125);
            setTailleInitiale(232,75);
            // Starts empty, but init sets it to the stored threshold, or to 0, each time the
            // window is initialised.
            setValeurInitiale(WDChaineMultilangue.getString("","","",""));
            setPlan(0);
            setCadrageHorizontal(2);
            setMotDePasse(false);
            setAncrage(5);
            setTypeSaisie(1);
            // The same numeric mask is used for input and for display, so a stored value is shown
            // in the same format it is typed in.
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("+99999999,99999999","+99999999,99999999","+99999999,99999999","+99999999,99999999")));
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(4);
            setTauxAncrage(1000, 1000, 500, 500);
            setEllipse(0);
            setIndication(WDChaineMultilangue.getString("","","",""));
            setNumTab(2);
            setModeAscenseur(2, 2);
            setEffacementAutomatique(false);
            setFinSaisieAutomatique(false);
            setLettreAppel(65535);
            setSelectionEnAffichage(false);
            setPersistant(false);
            setClavierEnSaisie(true);
            setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("+99999999,99999999","+99999999,99999999","+99999999,99999999","+99999999,99999999")));
            setParamBtnActionClavier(0,WDChaineMultilangue.getString("","","",""));
            setPresenceLibelle(true);
            setStyleLibelle(-201326592,creerPolice("Roboto Condensed", -7.0, 1),3);
            setCadreExterieur(1, -1, 1644825, 0, 4, 4);
            setCadreInterne9Images("C:\\Mes Projets Mobile\\CryptoCBot\\ActivAndroid 2_Edt.png?E5_3NP_10_10_10_10",new int[]{1, 4, 1, 4, 2, 4, 1, 4, 1},new int[]{10,10,10,10},5,5);
            setStyleSaisie(0,-1,creerPolice("Droid Sans", -9.0, 0));
            activerEcoute();
            terminerInitialisation();
        }
        
        /**
         * Activation de l'écouteur de l'objet {@link #GWDSAI_AlerteInf}
         */
        public void activerEcoute()
        {
            // Registers focus listeners, which is what makes sortieChamp below run when the user
            // leaves the field.
            activerEcouteurFocus();
        }
        
        /**
         * Action lors de l'événement <code>Sortie de champ</code> de l'objet {@link #GWDSAI_AlerteInf}.
         *
         */
        public void sortieChamp()
        {
            // Runs the framework's exit handling before the rescaling rule.
            super.sortieChamp();
            // This test reduces to a purchase price below 1 (not above 1 and below 1); for a coin
            // priced at 1 or more, the field is left alone. It reads the purchase-price array even
            // when the selector is set to sale price.
            if (!GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite).<WDObjet> opSup(1) && GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite).<WDObjet>opInf(1))
            {
                // For such a coin, a typed value of 1 or more is read as a count of 10^-8 units
                // and scaled down. Example: purchase price 0.00004 and typed 4000 give 4000 ×
                // 10^-8 = 0.00004, while a typed 0.00005 is below 1 and kept as it is.
                if (WDContexte.getMoiMeme().<WDObjet>opSupEgal(1))
                {
                    // getMoiMeme is the field whose exit triggered this handler, so the scaled
                    // result replaces that field's own value.
                    WDContexte.getMoiMeme().setValeur( WDContexte.getMoiMeme().<WDObjet>opMult( WDAPIMath.puissance( 10.0, -8.0 )) );
                }
            }
        }
    }
    
    /**
     * Entry field for the upper alert threshold; apart from position, size, tab order and caption,
     * it is set up like the lower field.
     */
    class GWDSAI_AlerteSup extends WDChampSaisieSimple
    {
        @Override
        public void initialiserSousObjets()
        {
            super.initialiserSousObjets();
        }
        
        /**
         * Initialisation de l'objet {@link #GWDSAI_AlerteSup}
         */
        public void initialiserObjet()
        {
            super.initialiserObjet();
            setFenetre( GWDFFEN_ZR_PARAMS.this.<GWDFFEN_ZR_PARAMS> getWDFenetreThis() );
            setRectLibelle(0, 0, 232, 20);
            // The input area is 50 pixels high here against 53 in the lower field, inside a
            // 72-pixel-high control.
            setRectCompPrincipal(0, 20, 232, 50);
            setQuid(2554934594543282629L);
            setChecksum("1200723532");
            setNom("SAI_AlerteSup");
            setType(20004);
            setLibelle(WDChaineMultilangue.getString("Alerte si en dessus de","Alert if above","Alarm wenn über","предупреждение если выше чем"));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("","","",""));
            setTaille(0);
            setNavigable(true);
            setEtatInitial(0);
            setPositionInitiale(54,53);
            setTailleInitiale(232,72);
            setValeurInitiale(WDChaineMultilangue.getString("","","",""));
            setPlan(0);
            setCadrageHorizontal(2);
            setMotDePasse(false);
            setAncrage(5);
            setTypeSaisie(1);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("+99999999,99999999","+99999999,99999999","+99999999,99999999","+99999999,99999999")));
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(3);
            setTauxAncrage(1000, 1000, 500, 500);
            setEllipse(0);
            setIndication(WDChaineMultilangue.getString("","","",""));
            setNumTab(1);
            setModeAscenseur(2, 2);
            setEffacementAutomatique(false);
            setFinSaisieAutomatique(false);
            setLettreAppel(65535);
            setSelectionEnAffichage(false);
            setPersistant(false);
            setClavierEnSaisie(true);
            setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("+99999999,99999999","+99999999,99999999","+99999999,99999999","+99999999,99999999")));
            setParamBtnActionClavier(0,WDChaineMultilangue.getString("","","",""));
            setPresenceLibelle(true);
            setStyleLibelle(-201326592,creerPolice("Roboto Condensed", -7.0, 1),3);
            setCadreExterieur(1, -1, 1644825, 0, 4, 4);
            setCadreInterne9Images("C:\\Mes Projets Mobile\\CryptoCBot\\ActivAndroid 2_Edt.png?E5_3NP_10_10_10_10",new int[]{1, 4, 1, 4, 2, 4, 1, 4, 1},new int[]{10,10,10,10},5,5);
            setStyleSaisie(0,-1,creerPolice("Droid Sans", -9.0, 0));
            activerEcoute();
            terminerInitialisation();
        }
        
        /**
         * Activation de l'écouteur de l'objet {@link #GWDSAI_AlerteSup}
         */
        public void activerEcoute()
        {
            activerEcouteurFocus();
        }
        
        /**
         * Action lors de l'événement <code>Sortie de champ</code> de l'objet {@link #GWDSAI_AlerteSup}.
         *
         */
        public void sortieChamp()
        {
            super.sortieChamp();
            // Same rescaling rule as the lower field, also keyed on the purchase price. Example:
            // purchase price 0.5 and typed 60000000 give 60000000 × 10^-8 = 0.6.
            if (!GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite).<WDObjet> opSup(1) && GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite).<WDObjet>opInf(1))
            {
                if (WDContexte.getMoiMeme().<WDObjet>opSupEgal(1))
                {
                    WDContexte.getMoiMeme().setValeur( WDContexte.getMoiMeme().<WDObjet>opMult( WDAPIMath.puissance( 10.0, -8.0 )) );
                }
            }
        }
    }
    
    /**
     * Title label whose text ends up as the design-time title followed by ": " and the current
     * coin's name.
     */
    class GWDLIB_TITRE extends WDLibelle
    {
        @Override
        public void initialiserSousObjets()
        {
            super.initialiserSousObjets();
        }
        
        /**
         * Initialisation de l'objet {@link #GWDLIB_TITRE}
         */
        public void initialiserObjet()
        {
            super.initialiserObjet();
            setFenetre( GWDFFEN_ZR_PARAMS.this.<GWDFFEN_ZR_PARAMS> getWDFenetreThis() );
            setQuid(2554934452804806502L);
            setChecksum("1196122135");
            setNom("LIB_TITRE");
            setType(3);
            setTypeSaisie(0);
            setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0","0","0")));
            setLibelle(WDChaineMultilangue.getString("CryptoCurrency Bot","CryptoCurrency Bot","CryptoCurrency Bot","CryptoCurrency Bot"));
            setNote(WDChaineMultilangue.getString("","","",""));
            setEtatInitial(0);
            setPositionInitiale(49,5);
            setTailleInitiale(247,26);
            setPlan(0);
            setCadrageHorizontal(0);
            setCadrageVertical(1);
            setAncrage(8);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(2);
            setTauxAncrage(1000, 1000, 1000, 1000);
            setEllipse(0);
            setPresenceLibelle(true);
            setStyleLibelle(6250335,-1,creerPolice("Roboto", -8.0, 1),3);
            setCadreExterieur(1, -1, 13158600, 4737096, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }
        
        /**
         * Activation de l'écouteur de l'objet {@link #GWDLIB_TITRE}
         */
        public void activerEcoute()
        {
        }
        
        /**
         * Initialisation de l'objet {@link #GWDLIB_TITRE} : ajoute le nom de la monnaie au titre.
         */
        public void init()
        {
            super.init();
            // Appends rather than replaces: the current text, then ": ", then the name from the
            // coin-name array at the current index; for example "CryptoCurrency Bot" and a coin
            // named ABC give "CryptoCurrency Bot: ABC".
            WDContexte.getMoiMeme().setValeur(WDContexte.getMoiMeme().<WDObjet>opPlus(": ").<WDObjet>opPlus(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite)));
        }
    }
    
    /**
     * Static logo image in the top-left corner, with no listeners.
     */
    class GWDIMG_Logo extends WDChampImage
    {
        @Override
        public void initialiserSousObjets()
        {
            super.initialiserSousObjets();
        }
        
        /**
         * Initialisation de l'objet {@link #GWDIMG_Logo}
         */
        public void initialiserObjet()
        {
            super.initialiserObjet();
            setFenetre( GWDFFEN_ZR_PARAMS.this.<GWDFFEN_ZR_PARAMS> getWDFenetreThis() );
            setQuid(2554934452804544342L);
            setChecksum("1195862255");
            setNom("IMG_Logo");
            setType(30001);
            setLibelle(WDChaineMultilangue.getString("","","",""));
            setMenuContextuelSysteme();
            setNote(WDChaineMultilangue.getString("","","",""));
            // Left out of keyboard navigation, unlike the input controls and buttons.
            setNavigable(false);
            setEtatInitial(0);
            setPositionInitiale(2,2);
            setTailleInitiale(45,29);
            setValeurInitiale(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\Logo.png","C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\Logo.png","C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\Logo.png","C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\Logo.png"));
            setPlan(0);
            setAncrage(0);
            setTailleMin(0,0);
            setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
            setVisibleInitial(true);
            setAltitude(1);
            setTauxAncrage(1000, 1000, 1000, 1000);
            setTransparence(1);
            setParamImage(6,0,true,100);
            setZoneClicage(true);
            setPCodeMultitouch(false);
            setChargementEnTacheDeFond(false);
            setOrientationExif(false);
            setSymetrie(0);
            setPresenceLibelle(false);
            setStyleLibelle(6250335,creerPolice("Tahoma", -8.0, 0),0);
            setCadreExterieur(1, -1, 13158600, 4737096, 4, 4);
            activerEcoute();
            terminerInitialisation();
        }
        
        /**
         * Activation de l'écouteur de l'objet {@link #GWDIMG_Logo}
         */
        public void activerEcoute()
        {
        }
    }
    
    /**
     * Only instantiates the controls; their set-up happens later in initialiserObjet, which calls
     * a method on each field assigned here, so this has to run first.
     */
    @SuppressWarnings("unchecked")
    protected void creerChamps()
    {
        mWD_IMG_Logo = new GWDIMG_Logo();
        mWD_LIB_TITRE = new GWDLIB_TITRE();
        mWD_SAI_AlerteSup = new GWDSAI_AlerteSup();
        mWD_SAI_AlerteInf = new GWDSAI_AlerteInf();
        mWD_BTN_Modifier = new GWDBTN_Modifier();
        mWD_BTN_Delete = new GWDBTN_Delete();
        mWD_SEL_Achat_Vente = new GWDSEL_Achat_Vente();
        mWD_INT_ValSupEnable = new GWDINT_ValSupEnable();
        mWD_INT_ValInfEnable = new GWDINT_ValInfEnable();
    }
    
    /**
     * Initialisation de la fenêtre
     */
    public void init()
    {
        // Runs the framework's own initialisation before any stored value is loaded into the
        // controls.
        super.init();
        // -1 means the alert threshold is disabled
        if (GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite).opDiff(-1))
        {
            // A stored upper threshold other than -1 is shown in the field and turns the switch
            // on. Example: stored 1.25 gives field 1.25 with the switch on, while stored -1 gives
            // the switch off and 0 in the field.
            mWD_SAI_AlerteSup.setValeur(GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite));
            mWD_INT_ValSupEnable.setValeur(true);
        }
        else
        {
            mWD_INT_ValSupEnable.setValeur(false);
            mWD_SAI_AlerteSup.setValeur(0);
        }
        // The lower threshold uses the same -1 marker, tested the other way round (equal to -1
        // rather than different), with the branches swapped to match.
        if (GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite).opEgal(-1))
        {
            mWD_INT_ValInfEnable.setValeur(false);
            mWD_SAI_AlerteInf.setValeur(0);
        }
        else
        {
            mWD_SAI_AlerteInf.setValeur(GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite));
            mWD_INT_ValInfEnable.setValeur(true);
        }
        // Puts the stored monitoring type back into the selector, replacing its initial value of
        // "1".
        mWD_SEL_Achat_Vente.setValeur(GWDPCryptoCBot.vWD_gtabTableTypeSurveillance.get(GWDPCryptoCBot.vWD_gnIDWatcherUnlockWrite));
    }
    
    /**
     * Activation des écouteurs de la fenêtre
     */
    public void activerEcoute()
    {
        
    }
    
    /**
     * Initialisation des éléments de la fenêtre (objets graphiques, ...)
     */
    public void initialiserObjet()
    {
        // Sets the window's own properties, then initialises each control and registers it under
        // its name; each control is initialised before ajouter adds it.
        setQuid(2554934354017717958L);
        setChecksum("1197236017");
        setNom("FEN_ZR_PARAMS");
        setType(1);
        setMenuContextuelSysteme();
        setNote(WDChaineMultilangue.getString("","","",""));
        setCouleur(0);
        setCouleurFond(16053492);
        setPositionInitiale(0,0);
        // The 296 by 366 size fits the layout: the buttons start at y 306 and are 41 high, so they
        // end at 347.
        setTailleInitiale(296,366);
        setTitre(WDChaineMultilangue.getString("","","",""));
        setTailleMin(-1,-1);
        setTailleMax(20000,20000);
        setVisibleInitial(true);
        setPersistant(true);
        setGFI(true);
        setAnimationFenetre(0);
        setImageFond(WDChaineMultilangue.getString("","","",""),1,0,1);
        // The window's own activerEcoute is empty, so only the buttons and alert fields register
        // listeners.
        activerEcoute();
        // Controls are initialised and added in the same order in which creerChamps created them.
        mWD_IMG_Logo.initialiserObjet();
        ajouter("IMG_Logo",mWD_IMG_Logo);
        mWD_LIB_TITRE.initialiserObjet();
        ajouter("LIB_TITRE",mWD_LIB_TITRE);
        mWD_SAI_AlerteSup.initialiserObjet();
        ajouter("SAI_AlerteSup",mWD_SAI_AlerteSup);
        mWD_SAI_AlerteInf.initialiserObjet();
        ajouter("SAI_AlerteInf",mWD_SAI_AlerteInf);
        mWD_BTN_Modifier.initialiserObjet();
        ajouter("BTN_Modifier",mWD_BTN_Modifier);
        mWD_BTN_Delete.initialiserObjet();
        ajouter("BTN_Delete",mWD_BTN_Delete);
        mWD_SEL_Achat_Vente.initialiserObjet();
        ajouter("SEL_Achat_Vente",mWD_SEL_Achat_Vente);
        mWD_INT_ValSupEnable.initialiserObjet();
        ajouter("INT_ValSupEnable",mWD_INT_ValSupEnable);
        mWD_INT_ValInfEnable.initialiserObjet();
        ajouter("INT_ValInfEnable",mWD_INT_ValInfEnable);
        // Finishes the window after every control has been initialised and added.
        terminerInitialisation();
    }
    
    /**
     * Fixed display flags read by the framework: not maximised, no title bar and no action bar,
     * with a system bar and automatic scrollbars.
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
     * Name of the style template this window is built on.
     */
    public String getNomGabarit()
    {
        return "180 Morelia";
    }
}
