/*
 * Builds a fixed-layout loading window holding a logo image and two text labels, a title and a
 * wait message. creerChamps creates one instance of each inner control class. The window's
 * initialiserObjet then sets its own properties, runs each control's initialiserObjet, registers
 * the control under its name with ajouter, and ends with terminerInitialisation. The controls are
 * inner, non-static classes, so each one reaches the enclosing window through GWDFFEN_LOAD.this
 * when it attaches itself. A static nested activity class finds the window through a static
 * project field rather than through an instance.
 */
package com.minotra.cryptocbot.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

public class GWDFFEN_LOAD extends WDFenetre
{
	public GWDIMG_Logo mWD_IMG_Logo;
	/**
	 * Image control whose whole setup happens in initialiserObjet: every setter runs before
	 * terminerInitialisation, which closes the configuration.
	 */
	class GWDIMG_Logo extends WDChampImage
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Attaches the control to the enclosing window; this compiles only because the class
			// is an inner class bound to a GWDFFEN_LOAD instance.
			super.setFenetre(GWDFFEN_LOAD.this.getWDFenetreThis());
			super.setQuid(2551851722695069473l);
			super.setChecksum("");
			super.setNom("IMG_Logo");
			super.setType(30001);
			super.setLibelle(WDChaineMultilangue.getString("", "", "", ""));
			super.setMenuContextuelSysteme();
			super.setNote(WDChaineMultilangue.getString("", "", "", ""));
			super.setNavigable(false);
			super.setEtatInitial(0);
			// Position (2, 2) and size 45 by 29 put the logo's right edge at 47 and its bottom at
			// 31, so the title at x 49 and the message at y 33 each sit two units away from it.
			super.setPositionInitiale(2, 2);
			super.setTailleInitiale(45, 29);
			// The same absolute local path is passed in all four language slots, so the image
			// source does not change with the language.
			super.setValeurInitiale(WDChaineMultilangue.getString("C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\Logo.png", "C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\Logo.png", "C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\Logo.png", "C:\\Mes Projets Mobile\\CryptoCBot\\Exe\\Logo.png"));
			super.setPlan(0);
			super.setAncrage(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setTauxAncrage(1000, 1000, 1000, 1000);
			super.setTransparence(1);
			super.setParamImage(6, 0, true, 100);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setSymetrie(0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(6250335, creerPolice("Tahoma", -8.0, 0), 0);
			super.setCadreExterieur(1, -1, 13158600, 4737096, 4, 4);
			// activerEcoute is overridden with an empty body below, so no handlers are attached
			// before terminerInitialisation.
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	public GWDLIB_TITRE mWD_LIB_TITRE;
	class GWDLIB_TITRE extends WDLibelle
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_LOAD.this.getWDFenetreThis());
			super.setQuid(2551851946037681112l);
			super.setChecksum("");
			super.setNom("LIB_TITRE");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0")));
			super.setLibelle(WDChaineMultilangue.getString("CryptoCurrency Bot", "CryptoCurrency Bot", "CryptoCurrency Bot", "CryptoCurrency Bot"));
			super.setNote(WDChaineMultilangue.getString("", "", "", ""));
			super.setEtatInitial(0);
			super.setPositionInitiale(49, 5);
			// A width of 272 from x 49 ends at 321, which matches the message label's right edge
			// (2 + 319) and leaves two units inside the 323-wide window.
			super.setTailleInitiale(272, 26);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(1);
			super.setAncrage(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setTauxAncrage(1000, 1000, 1000, 1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(6250335, -1, creerPolice("Roboto", -8.0, 1), 3);
			super.setCadreExterieur(1, -1, 13158600, 4737096, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	public GWDLIB_LOAD mWD_LIB_LOAD;
	class GWDLIB_LOAD extends WDLibelle
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_LOAD.this.getWDFenetreThis());
			super.setQuid(2551852298230586048l);
			super.setChecksum("");
			super.setNom("LIB_LOAD");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0", "0", "0")));
			// Unlike the title, the first language slot holds a different text from the other
			// three, so the message shown depends on which slot is active.
			super.setLibelle(WDChaineMultilangue.getString("Rechargement des sources..", "Please wait..", "Please wait..", "Please wait.."));
			super.setNote(WDChaineMultilangue.getString("", "", "", ""));
			super.setEtatInitial(0);
			super.setPositionInitiale(2, 33);
			// A height of 129 from y 33 ends at 162, which is four units above the bottom of the
			// 166-high window.
			super.setTailleInitiale(319, 129);
			super.setPlan(0);
			super.setCadrageHorizontal(1);
			super.setCadrageVertical(1);
			super.setAncrage(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			// Altitudes 1, 2 and 3 give the three controls distinct values in the order they are
			// created and added.
			super.setAltitude(3);
			super.setTauxAncrage(1000, 1000, 1000, 1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(6250335, -1, creerPolice("Roboto", -12.0, 1), 3);
			super.setCadreExterieur(1, -1, 13158600, 4737096, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Only instantiates the controls. The fields stay null until this runs, so it must come before
	 * initialiserObjet, which dereferences each of them.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_IMG_Logo = new GWDIMG_Logo();
		mWD_LIB_TITRE = new GWDLIB_TITRE();
		mWD_LIB_LOAD = new GWDLIB_LOAD();
	}
	/**
	 * Classe d'activité associée à la fenêtre.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPCryptoCBot.ms_Project.mWD_FEN_LOAD;
		}
	}
	@Override
	public void initialiserObjet()
	{
		super.setQuid(2551850240926878914l);
		super.setChecksum("");
		super.setNom("");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote(WDChaineMultilangue.getString("", "", "", ""));
		super.setCouleur(0);
		super.setCouleurFond(16053492);
		super.setPositionInitiale(0, 0);
		// Every control position is laid out against this 323 by 166 frame; changing it means
		// recomputing the right and bottom edges worked out on the controls.
		super.setTailleInitiale(323, 166);
		super.setTitre(WDChaineMultilangue.getString("CryptoCurrency Bot", "CryptoCurrency Bot", "CryptoCurrency Bot", "CryptoCurrency Bot"));
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond(WDChaineMultilangue.getString("", "", "", ""), 1, 0, 1);
		// The window's own properties are set first. Each control is then initialised before
		// ajouter registers it under the same name its setNom gives, which keeps the lookup names
		// and the control names matched.
		activerEcoute();
		mWD_IMG_Logo.initialiserObjet();
		super.ajouter("IMG_Logo", mWD_IMG_Logo);
		mWD_LIB_TITRE.initialiserObjet();
		super.ajouter("LIB_TITRE", mWD_LIB_TITRE);
		mWD_LIB_LOAD.initialiserObjet();
		super.ajouter("LIB_LOAD", mWD_LIB_LOAD);
		terminerInitialisation();
	}
	@Override
	public void activerEcoute()
	{
	}
	@Override
	public String getNomGabarit()
	{
		return "180 Morelia";
	}
	/**
	 * These flags return constants regardless of state: not maximised, no title bar, system bar
	 * shown, automatic scrollbars on and no action bar.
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
}
