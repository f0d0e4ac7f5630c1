/*
 * Walks a silent Poloniex source through its whole cycle. After three failed syncs, the error
 * window opens. Disabling the source from it shows FEN_MAIN's BTN_ReArms. The exchange is then
 * brought back and BTN_ReArms is used to turn the source on again. The book is updated before the
 * server starts, so the first sync after the source is re-enabled already carries LTC's new price.
 */
package com.minotra.cryptocbot.wdgen;

import static com.minotra.cryptocbot.wdgen.Surveillance.attendre;
import static com.minotra.cryptocbot.wdgen.Surveillance.notifications;
import static com.minotra.cryptocbot.wdgen.Surveillance.onglet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SourceMuetteTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * LTC is watched on Poloniex, which stops answering: after two failed syncs nothing is shown; the third raises a notification naming the
	 * source and opens FEN_GestionErr. Its Disable turns the source off and shows FEN_MAIN's BTN_ReArms; the exchange answers again, and
	 * BTN_ReArms turns the source back on: the next sync brings LTC's new price.
	 */
	@Test
	public void sourceQuiNeRepondPlus() throws Exception
	{
		appli.lancer("LTC;BTC;2;0.0252;0.025;0.0251;2.39;1;-1;-1\r\n");
		// The tab reference is taken once here and is still the one checked at the end, since no
		// restart happens in between.
		final GWDFFEN_MAIN.GWDONG_HOME onglet = onglet();
		Surveillance.sourceMuette(appli, 2);
		assertEquals("CryptoCurrency Bot | The Poloniex source doesn't reply to requests. Some action is required.", Surveillance.texte(notifications().get(0)));
		final GWDFFEN_GestionErr fenetre = GWDPCryptoCBot.ms_Project.mWD_FEN_GestionErr;
		assertEquals("Poloniex does not answer!", fenetre.mWD_LIB_ERROR.getValeur().getString());

		// Disable asks for confirmation; its click is run inside dialogue so that the positive
		// answer is in place.
		Appli.dialogue(DialogInterface.BUTTON_POSITIVE, () -> Appli.vue(fenetre.mWD_BTN_Disable).performClick());
		appli.hote.suivre();
		assertTrue(appli.hote.haut() instanceof GWDFFEN_MAIN.WDActiviteFenetre);
		// Entry 2 of the per-source state table is false once the source is disabled.
		assertFalse(GWDPCryptoCBot.vWD_gtabTableEtatSources.get(2).getBoolean());
		assertTrue(onglet.mWD_BTN_ReArms._isVisible());

		// The new ask is 0.0262, which the final wait looks for in row 1.
		appli.serveur.book.put("LTC", "BTC", 0.0261, 0.0262, 0.026, 2.39);
		appli.serveur.start();
		Appli.vue(onglet.mWD_BTN_ReArms).performClick();
		assertFalse(onglet.mWD_BTN_ReArms._isVisible());
		Surveillance.synchroniser();
		// The wait is needed because the sync runs asynchronously. The price is shown with its
		// market as a suffix, as in "0.0262 BTC".
		attendre(appli, () -> onglet.mWD_ZR_RAPPORT.get(1).get("ATT_LowestAsk").getString().equals("0.0262 BTC"));
	}
}
