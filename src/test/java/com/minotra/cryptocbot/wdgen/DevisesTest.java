/*
 * Checks that the display currency chosen in FEN_DEVICES drives how FEN_MAIN shows prices. choisir
 * opens the window, checks which currency is saved, picks a new one and validates. prix reads a
 * row back for comparison. Each change is followed by waiting until the rows carry the new suffix,
 * because the refresh that converts the prices runs after the window closes.
 */
package com.minotra.cryptocbot.wdgen;

import static com.minotra.cryptocbot.wdgen.Appli.vue;
import static com.minotra.cryptocbot.wdgen.Surveillance.attendre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.framework.WDObjet;

@RunWith(RobolectricTestRunner.class)
public class DevisesTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * FEN_MAIN's BTN_Devices opens FEN_DEVICES on the display currency saved (LTC / BTC first); the one the user picks there is saved
	 * and, at FEN_MAIN's next refresh, every row shows its last, buy and sell prices in it, at the exchange's BTC rate: USD, then EUR.
	 */
	@Test
	public void devises() throws Exception
	{
		appli.lancer(Appli.MONNAIES);
		// The conversions need the BTC/EUR rate, so the test waits until it has been fetched (that
		// is, is positive) before choosing a currency.
		attendre(appli, () -> GWDPCryptoCBot.vWD_grBTC_EUR.getDouble() > 0);
		// The saved place starts at 1; place 2 is USD and place 3 is EUR.
		choisir(1, 2);
		// Row 2's suffix is the last thing checked before comparing, so a row still showing the
		// old currency fails the wait rather than the assertion.
		attendre(appli, () -> prix(2).endsWith(" USD"));
		assertEquals("11.18205 USD 11.2266 USD 11.1375 USD", prix(1));
		assertEquals("0.000681615 USD 0.00068607 USD 0.00067716 USD", prix(2));
		// The combo now opens on 2, which confirms that the previous choice was saved.
		choisir(2, 3);
		attendre(appli, () -> prix(2).endsWith(" EUR"));
		assertEquals("8.16754 EUR 8.20008 EUR 8.135 EUR", prix(1));
		assertEquals("0.000497862 EUR 0.000501116 EUR 0.000494608 EUR", prix(2));
	}

	/**
	 * The user opens FEN_DEVICES, which shows the currency saved (its place in the combo), picks the one in place n and saves.
	 */
	private void choisir(int avant, int n) throws Exception
	{
		vue(GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME.mWD_BTN_Devices).performClick();
		appli.hote.suivre();
		final GWDFFEN_DEVICES devises = GWDPCryptoCBot.ms_Project.mWD_FEN_DEVICES;
		assertTrue(appli.hote.haut() instanceof GWDFFEN_DEVICES.WDActiviteFenetre);
		assertEquals(avant, devises.mWD_COMBO_Device.getValeur().getInt());
		Appli.selectionner(devises.mWD_COMBO_Device, n);
		vue(devises.mWD_BTN_Valid).performClick();
		appli.hote.suivre();
		// The global stores the combo place itself, so the value saved equals n.
		assertEquals(n, GWDPCryptoCBot.vWD_gnTableTypeDevise.getInt());
		assertTrue(appli.hote.haut() instanceof GWDFFEN_MAIN.WDActiviteFenetre);
	}

	/**
	 * @return Row n's last, buy and sell prices as FEN_MAIN shows them.
	 */
	private static String prix(int n)
	{
		final WDObjet ligne = GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME.mWD_ZR_RAPPORT.get(n);
		// The order is last price, lowest ask, highest bid, which is the order used by the
		// expected strings in devises.
		return ligne.get("ATT_COIN_VALUE").getString() + " " + ligne.get("ATT_LowestAsk").getString() + " " + ligne.get("ATT_HighestBid").getString();
	}
}
