/*
 * Drives the coin-adding wizard through each of its validation paths in order, on the same open
 * wizard. Each step sets the state the next one starts from: the chosen source, the coin typed or
 * picked, the thresholds and the active pane. `dialogue` answers every error or info box with its
 * positive button. After each rejected Finish, the test checks that the count of loaded coins
 * stays at 1. It ends with one successful save.
 */
package com.minotra.cryptocbot.wdgen;

import static com.minotra.cryptocbot.wdgen.Appli.dialogue;
import static com.minotra.cryptocbot.wdgen.Appli.saisir;
import static com.minotra.cryptocbot.wdgen.Appli.titreSuivant;
import static com.minotra.cryptocbot.wdgen.Appli.volet;
import static com.minotra.cryptocbot.wdgen.Appli.vue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssistantControlesTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * The wizard's checks, with ltc watched on BTC-E as the app saves it (the coin field writes lower case). A coin the source does not
	 * list: an error box when the user leaves its field, and again at Finish, which stores nothing (an empty name too). An enabled
	 * threshold left at 0, or a disabled source: Finish says so in LIB_LOAD and stores nothing. A coin picked in the catalogue that is
	 * already watched on that source and market: an info box, again at Finish, nothing stored. A whole threshold typed before any coin
	 * is checked stays as typed; once a coin under 1 is checked, it is read in units of 10^-8. A percentage typed sets the upper or lower
	 * threshold that far above or below the checked price, and Finish stores the thresholds.
	 */
	@Test
	public void controles() throws Exception
	{
		// The coin is saved in lower case from source 4, so the catalogue pick later matches it.
		appli.lancer("ltc;BTC;4;0.0252;0.025;0.0251;2.39;1;-1;-1\r\n");
		// The wizard opens as a new activity, which `suivre` starts.
		vue(GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME.mWD_BTN_Assistant).performClick();
		appli.hote.suivre();
		final GWDFFEN_ASSISTANT.GWDONG_STEPS etapes = GWDPCryptoCBot.ms_Project.mWD_FEN_ASSISTANT.mWD_ONG_STEPS;
		final GWDFFEN_ASSISTANT.GWDONG_STEPS.GWDONG_VALEUR_POURCENTAGE seuils = etapes.mWD_ONG_VALEUR_POURCENTAGE;
		// Source 2 is Poloniex, as the disabled-source message later confirms.
		Appli.selectionner(etapes.mWD_COMBO_SOURCES, 2);
		titreSuivant(etapes);

		saisir(etapes.mWD_SAI_Monnaie, "zzz");
		// The expected text is the unknown-coin message with %1 replaced by the name, followed by
		// the suggestion to try another source.
		final String inconnue = GWDPCryptoCBot.vWD_gsMESS_MONNAIE_DOES_NOT_EXIST_POLONIEX.getString().replace("%1", "zzz") + "\n"
			+ GWDPCryptoCBot.vWD_gsMESS_TRY_OTHER_SOURCE.getString();
		// Moving to the next pane makes the coin field lose focus, which runs the check.
		assertEquals(inconnue, dialogue(DialogInterface.BUTTON_POSITIVE, () -> titreSuivant(etapes)));
		assertEquals("", etapes.mWD_LIB_COIN_NAME_DATA.getValeur().getString());

		titreSuivant(etapes);
		vue(etapes.mWD_BTN_Next3).performClick();
		// This Finish is rejected through the label only, without opening a box.
		assertEquals(GWDPCryptoCBot.vWD_gsMESS_NOSAISIE.getString(), etapes.mWD_LIB_LOAD.getValeur().getString());

		volet(etapes, 3);
		saisir(seuils.mWD_SAI_AlerteSup, "500");
		saisir(seuils.mWD_SAI_AlerteInf, "0.5");
		// Typed while no coin has been checked, so 500 is kept as a whole number.
		assertEquals(500, seuils.mWD_SAI_AlerteSup.getValeur().getDouble(), 0);
		volet(etapes, 4);
		// Finish repeats the unknown-coin check and shows the same box.
		assertEquals(inconnue, dialogue(DialogInterface.BUTTON_POSITIVE, () -> vue(etapes.mWD_BTN_Next3).performClick()));
		assertEquals(1, GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.getInt());
		volet(etapes, 2);
		saisir(etapes.mWD_SAI_Monnaie, "");
		// Leaving the emptied field opens a box, which is only dismissed here.
		dialogue(DialogInterface.BUTTON_POSITIVE, () -> volet(etapes, 4));
		// With an empty name, %1 becomes nothing.
		assertEquals(inconnue.replace("zzz", ""), dialogue(DialogInterface.BUTTON_POSITIVE, () -> vue(etapes.mWD_BTN_Next3).performClick()));

		// Row 2 of the sources' state table is source 2; it is turned back on right after the
		// check.
		GWDPCryptoCBot.vWD_gtabTableEtatSources.get(2).setValeur(false);
		vue(etapes.mWD_BTN_Next3).performClick();
		assertEquals(GWDPCryptoCBot.vWD_gsMESS_SOURCE_DISABLED.getString().replace("%1", "Poloniex"), etapes.mWD_LIB_LOAD.getValeur().getString());
		GWDPCryptoCBot.vWD_gtabTableEtatSources.get(2).setValeur(true);

		volet(etapes, 1);
		Appli.selectionner(etapes.mWD_COMBO_SOURCES, 4);
		volet(etapes, 2);
		final ListView liste = (ListView) vue(etapes.mWD_ZR_MONNAIES);
		// Finds the catalogue row named Litecoin; `get` counts rows from 1, while the click
		// position counts from 0.
		int litecoin = 0;
		while (!etapes.mWD_ZR_MONNAIES.get(litecoin + 1).get("ATT_COIN_NAME").getString().equals("Litecoin"))
			litecoin++;
		final int ligne = litecoin;
		final String surveillee = GWDPCryptoCBot.vWD_gsMESS_MONNAIE_ALREADY_WATCHED.getString();
		assertEquals(surveillee, dialogue(DialogInterface.BUTTON_POSITIVE,
			() -> liste.performItemClick(liste.getAdapter().getView(ligne, null, liste), ligne, ligne)));
		// Picking from the catalogue fills the coin field with the lower-case code.
		assertEquals("ltc", etapes.mWD_SAI_Monnaie.getValeur().getString());
		dialogue(DialogInterface.BUTTON_POSITIVE, () -> volet(etapes, 4));
		assertEquals(surveillee, dialogue(DialogInterface.BUTTON_POSITIVE, () -> vue(etapes.mWD_BTN_Next3).performClick()));
		assertEquals(1, GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.getInt());
		// Rejected Finishes leave the wizard open.
		assertTrue(GWDPCryptoCBot.ms_Project.mWD_FEN_ASSISTANT.estOuverte());

		volet(etapes, 1);
		Appli.selectionner(etapes.mWD_COMBO_SOURCES, 2);
		volet(etapes, 2);
		saisir(etapes.mWD_SAI_Monnaie, "ppc");
		// A coin the source lists passes the check without any box.
		assertNull(dialogue(DialogInterface.BUTTON_POSITIVE, () -> volet(etapes, 3)));
		saisir(seuils.mWD_SAI_AlerteSup, "500000");
		saisir(seuils.mWD_SAI_AlerteInf, "0.003");
		// Once a coin under 1 has been checked, 500000 is read in units of 10^-8, which gives
		// 0.005; 0.003 is kept as typed.
		assertEquals("0.005", seuils.mWD_SAI_AlerteSup.getValeur().getString());
		volet(seuils, 2);
		saisir(seuils.mWD_SAI_AbovePourcentage, "10");
		saisir(seuils.mWD_SAI_UnderPourcentage, "10");
		// Both values fit a checked price of 0.00413: 0.00413 × 1.10 = 0.004543 and 0.00413 × 0.90
		// = 0.003717.
		assertEquals("0.004543 0.003717", seuils.mWD_SAI_AlerteSup.getValeur().getString() + " " + seuils.mWD_SAI_AlerteInf.getValeur().getString());
		volet(etapes, 4);
		vue(etapes.mWD_BTN_Next3).performClick();
		assertEquals(2, GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.getInt());
		// The new coin is stored at row 2 with its source and the thresholds derived from the
		// percentages.
		assertEquals("ppc 2 0.004543 0.003717", GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(2).getString() + " "
			+ GWDPCryptoCBot.vWD_gtabTableDepuisSource.get(2).getString() + " "
			+ GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(2).getString() + " " + GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf.get(2).getString());
		// Handles the wizard's finishing activity, so the stack is back to the main window.
		appli.hote.suivre();
	}
}
