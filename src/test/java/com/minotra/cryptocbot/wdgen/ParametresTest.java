/*
 * Exercises FEN_ZR_PARAMS on coin 1 of the two saved coins. First it sets the thresholds and the
 * watch type and saves them. Then it deletes the coin, answering "no" and then "yes". The table
 * checks read place 1, which after the delete holds what used to be coin 2, so the order of the
 * steps matters.
 */
package com.minotra.cryptocbot.wdgen;

import static com.minotra.cryptocbot.wdgen.Appli.dialogue;
import static com.minotra.cryptocbot.wdgen.Appli.saisir;
import static com.minotra.cryptocbot.wdgen.Appli.vue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParametresTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * FEN_ZR_PARAMS, opened by a tap on a coin's row: the thresholds typed and the watch type picked reach the coin's tables when the
	 * window saves them (for a coin under 1, a whole threshold is read in units of 10^-8 when the user leaves its field); its delete
	 * asks yes/no: "no" keeps the coin, "yes" deletes it from every table, and FEN_MAIN's list has one row left, holding coin 2.
	 */
	@Test
	public void seuilsEtSuppression() throws Exception
	{
		appli.lancer(Appli.MONNAIES);
		final GWDFFEN_ZR_PARAMS fenetre = GWDPCryptoCBot.ms_Project.mWD_FEN_ZR_PARAMS;
		// choisirLigne taps row 1 of FEN_MAIN's list, which opens the window on coin 1.
		appli.choisirLigne(1);
		// Coin 1 is priced under 1, so a whole threshold is read in units of 10^-8: 2000000 ×
		// 10^-8 = 0.02, the value checked after saving.
		saisir(fenetre.mWD_SAI_AlerteInf, "2000000");
		Appli.basculer(fenetre.mWD_INT_ValInfEnable);
		((ViewGroup) vue(fenetre.mWD_SEL_Achat_Vente)).getChildAt(1).performClick();
		saisir(fenetre.mWD_SAI_AlerteSup, "2.5");
		// The upper switch is set directly to true rather than toggled, so its starting state does
		// not matter.
		fenetre.mWD_INT_ValSupEnable.setValeur(true);
		vue(fenetre.mWD_BTN_Modifier).performClick();
		assertEquals(2.5, GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(1).getDouble(), 0);
		assertEquals("0.02 2", GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf.get(1).getString() + " " + GWDPCryptoCBot.vWD_gtabTableTypeSurveillance.get(1).getString());
		assertFalse(fenetre.estOuverte());

		appli.choisirLigne(1);
		// Answering "no" leaves the count at 2 and the window open.
		dialogue(DialogInterface.BUTTON_NEGATIVE, () -> vue(fenetre.mWD_BTN_Delete).performClick());
		assertEquals(2, GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.getInt());
		assertTrue(fenetre.estOuverte());
		dialogue(DialogInterface.BUTTON_POSITIVE, () -> vue(fenetre.mWD_BTN_Delete).performClick());
		assertEquals(1, GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.getInt());
		// After the delete, the entries that followed shifted down one place, so place 1 now holds
		// DOGE on source 4 with no thresholds and watch type 1.
		assertEquals("DOGE BTC 4 -1 -1 1", String.join(" ", GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(1).getString(),
			GWDPCryptoCBot.vWD_gtabTableNomMarche.get(1).getString(), GWDPCryptoCBot.vWD_gtabTableDepuisSource.get(1).getString(),
			GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(1).getString(), GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf.get(1).getString(),
			GWDPCryptoCBot.vWD_gtabTableTypeSurveillance.get(1).getString()));
		// Source 4's coin count drops to 1 for the one coin left.
		assertEquals(1, GWDPCryptoCBot.vWD_gtabTableNombreMonnaieParSource.get(4).getInt());
		assertFalse(fenetre.estOuverte());
		// suivre is called before the list is read back.
		appli.hote.suivre();

		final GWDFFEN_MAIN.GWDONG_HOME.GWDZR_RAPPORT zone = GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME.mWD_ZR_RAPPORT;
		assertEquals(1, zone.getNbElement());
		assertEquals("DOGE", zone.get(1).get("ATT_NAME").getString());
	}
}
