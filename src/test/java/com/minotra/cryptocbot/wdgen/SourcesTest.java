/*
 * Calls the robot's procedures directly against a local exchange server whose PriceBook holds the
 * expected prices. The order of the steps matters. echecs needs the server stopped. formats needs
 * it restarted and each feed downloaded. sansChangement needs coin 1, the DOGE saved at launch.
 * variationAffichee rebuilds that coin's row.
 */
package com.minotra.cryptocbot.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import exchange.PriceBook;

import java.math.BigDecimal;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;

@RunWith(RobolectricTestRunner.class)
public class SourcesTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * What the sync rests on, through the robot's procedures against the exchange stand-in: a failed request counted against its
	 * source, each source's answer read as its format says, an unknown coin reported, a coin whose prices did not move not flagged.
	 */
	@Test
	public void sources() throws Exception
	{
		// One Poloniex coin is saved with every price and the change at 0.
		appli.lancer("DOGE;BTC;2;0;0;0;0;1;-1;-1\r\n");
		// Stopping the server makes every download in echecs fail.
		appli.serveur.stop();
		echecs();
		appli.serveur.start();
		formats();
		monnaieInconnue();
		sansChangement();
		variationAffichee();
	}

	/**
	 * With the exchanges unreachable, a failed download counts against its source: Cryptsy's homepage (then still to be
	 * fetched at the next sync), a shared feed, a per-pair ticker.
	 */
	private void echecs()
	{
		GWDCPCOL_Robot.fWD_downloadJSONThread(new WDEntier(1));
		assertEquals(1, GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(1).getInt());
		// PremiereInitSources stays false, so Cryptsy's homepage is still fetched at the next
		// sync.
		assertFalse(GWDPCryptoCBot.vWD_gtabTablePremiereInitSources.get(1).getBoolean());
		GWDCPCOL_Robot.fWD_downloadJSONThread(new WDEntier(3));
		assertEquals(1, GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(3).getInt());
		// The SPE variant fetches one pair; it takes the source, then the market, then the coin.
		GWDCPCOL_Robot.fWD_downloadJSONThreadSPE(new WDEntier(6), new WDChaineU("BTC"), new WDChaineU("NMC"));
		assertEquals(1, GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(6).getInt());
	}

	/**
	 * Each source's quote of a coin typed in lower case: last, buy (ask) and sell (bid) prices and change as the book says;
	 * Poloniex's change (a fraction in its feed) and MintPal's in percent (its coin here is the last object of its feed), the others none.
	 */
	private void formats()
	{
		// Sources 1, 2, 3 and 5 must download before their quotes are read, and each call must
		// return true.
		for (int s : new int[] { 1, 2, 3, 5 })
			assertTrue(GWDCPCOL_Robot.fWD_downloadJSONFrom(new WDEntier(s)).getBoolean());
		// monnaies[s - 1] is source s's pair; only source 5 quotes in USD.
		final String[][] monnaies = { { "ltc", "BTC" }, { "doge", "BTC" }, { "ppc", "BTC" }, { "ltc", "BTC" }, { "btc", "USD" }, { "nmc", "BTC" } };
		for (int s = 1; s <= 6; s++)
		{
			final PriceBook.Entry e = appli.serveur.book.get(monnaies[s - 1][0], monnaies[s - 1][1]);
			final WDChaineU coin = new WDChaineU(monnaies[s - 1][0]), marche = new WDChaineU(monnaies[s - 1][1]);
			final String cas = coin + " on " + s;
			// The expected string is the book's value rendered by PriceBook.plain(value, 0); the
			// message cas names the coin and the source when a check fails.
			assertEquals(cas, PriceBook.plain(e.last(), 0), GWDCPCOL_Robot.fWD_getActualCoinValue(coin, new WDEntier(s), marche).getString());
			assertEquals(cas, PriceBook.plain(e.ask(), 0), GWDCPCOL_Robot.fWD_getActualCoinBuyValue(coin, new WDEntier(s), marche).getString());
			assertEquals(cas, PriceBook.plain(e.bid(), 0), GWDCPCOL_Robot.fWD_getActualCoinSellValue(coin, new WDEntier(s), marche).getString());
			// The expected change is the book's only for sources 2 and 3; every other source is
			// expected to give 0.
			assertEquals(cas, PriceBook.plain(s == 2 || s == 3 ? e.change() : BigDecimal.ZERO, 0),
				GWDCPCOL_Robot.fWD_getActualPercentChange(coin, new WDEntier(s), marche).getString());
		}
	}

	/**
	 * A coin no source lists is reported unknown on each; a listed one typed in lower case is known.
	 */
	private void monnaieInconnue()
	{
		for (int s = 1; s <= 6; s++)
			assertFalse("source " + s, GWDCPCOL_Robot.fWD_verifierExistanceMonnaie(new WDChaineU("xyz"), new WDEntier(s), new WDChaineU("BTC")).getBoolean());
		// The existence check accepts a lower-case code: "doge" on source 3 is found.
		assertTrue(GWDCPCOL_Robot.fWD_verifierExistanceMonnaie(new WDChaineU("doge"), new WDEntier(3), new WDChaineU("BTC")).getBoolean());
	}

	/**
	 * A sync of the watched Poloniex coin where its prices and change did not move does not flag it changed.
	 */
	private void sansChangement()
	{
		GWDCPCOL_Robot.fWD_getCoinDataFromSource(new WDEntier(2), new WDEntier(1));
		// The second call compares against the values the first one stored, and since nothing
		// moved, the flag stays false.
		GWDCPCOL_Robot.fWD_getCoinDataFromSource(new WDEntier(2), new WDEntier(1));
		assertFalse(GWDPCryptoCBot.vWD_gtabTableChgmtDetecte.get(1).getBoolean());
	}

	/**
	 * A Poloniex coin's change, kept in percent as the sync stores it (and as a restart restores it), shows as is in its new row.
	 */
	private void variationAffichee()
	{
		final GWDFFEN_MAIN.GWDONG_HOME.GWDZR_RAPPORT zone = GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME.mWD_ZR_RAPPORT;
		// Every row is removed first, so that the new row lands as row 1.
		WDAPIZoneRepetee.zoneRepeteeSupprimeTout(zone);
		GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(1).setValeur(2.39);
		GWDCPCOL_IHM.fWD_ajouteMonnaieInit(new WDEntier(1));
		// 2.39 shows as "2.39 %", with no scaling applied to the stored percent.
		assertEquals("2.39 %", zone.get(1).get("ATT_PercentChange").getString());
	}
}
