/*
 * Checks that the sync thread turns the exchange server's price book into the app's per-row tables
 * and reference rates, across two syncs with a price change between them. The test writes a
 * saved-coins file with one coin per source and launches the app on it. It syncs once, raises
 * every book entry by 2 % and its change by one, then syncs again. Each sync goes through
 * synchroniser, which presses Sync, polls until the run ends (judged by enCours from the status
 * message) and compares every row with the book.
 */
package com.minotra.cryptocbot.wdgen;

import static org.junit.Assert.assertEquals;

import exchange.PriceBook;

import java.math.BigDecimal;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncTest
{
	/** Coin, market, source 1..6 (Cryptsy, Poloniex, MintPal, BTC-E, Bitstamp, Bittrex); MintPal's PPC is the last object of its feed. */
	private static final String[][] MONNAIES = { { "LTC", "BTC", "1" }, { "DOGE", "BTC", "2" }, { "PPC", "BTC", "3" }, { "LTC", "BTC", "4" }, { "BTC", "USD", "5" },
		{ "NMC", "BTC", "6" } };

	@Rule
	public final Appli appli = new Appli();

	/**
	 * With a coin watched on each source (saved by an earlier run), the sync thread fills its last price, buy and sell prices and
	 * change from the exchanges' answers (the stand-in's book); a change in the book shows at the next sync the user asks for; the
	 * BTC and LTC reference rates follow the book.
	 */
	@Test
	public void synchronisation() throws Exception
	{
		// Each MONNAIES entry becomes one line of coin;market;source followed by the same fixed
		// fields and a CRLF, which is the data the app starts from.
		StringBuilder dat = new StringBuilder();
		for (String[] m : MONNAIES)
			dat.append(m[0]).append(';').append(m[1]).append(';').append(m[2]).append(";0;0;0.025;0;1;-1;-1\r\n");
		appli.lancer(dat.toString());
		// Cryptsy's coin needs its market id from the homepage fetched after the first sync: the second one fills it.
		synchroniser("0.4");

		// Last, ask and bid go up 2 % and change goes up by one for every entry, so each row must
		// show new values after the next sync.
		for (PriceBook.Entry e : appli.serveur.book.entries())
			appli.serveur.book.put(e.coin(), e.market(), hausse(e.last()), hausse(e.ask()), hausse(e.bid()), e.change().add(BigDecimal.ONE).doubleValue());
		// Row 1's change at its new price is then the 2 % rise set above: a price of 100 moving to
		// 102 reads as 2.
		synchroniser("2");
	}

	/**
	 * The user presses Sync: once the sync that brings Cryptsy's new price has run, each coin's row holds the book's last, ask
	 * (buy price) and bid (sell price), and its change: the book's for Poloniex and MintPal, none for BTC-E, Bitstamp and Bittrex;
	 * Cryptsy's, read as its new price shows (a later sync without a new price sets it to 0), is the change since its previous
	 * price. The reference rates are the book's BTC and LTC prices in USD and EUR.
	 */
	private void synchroniser(String changeCryptsy) throws Exception
	{
		// Row 1's last price before the press is kept so the loop can spot the moment the new one
		// lands.
		final String avant = GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(1).getString();
		String change = null;
		Surveillance.synchroniser();
		// The loop runs for up to 60 s and ends only when row 1's change has been captured and the
		// status no longer shows a running sync; a timeout leaves change null, and the assertion
		// below then fails.
		for (long fin = System.currentTimeMillis() + 60000; System.currentTimeMillis() < fin && (change == null || enCours());)
		{
			// The change is captured at the first poll where row 1's price differs, because a
			// later pass with no new price writes 0 there.
			if (change == null && !avant.equals(GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(1).getString()))
				change = GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(1).getString();
			appli.hote.tourner(100);
		}
		assertEquals(changeCryptsy, change);
		final PriceBook livre = appli.serveur.book;
		for (int i = 1; i <= MONNAIES.length; i++)
		{
			PriceBook.Entry e = livre.get(MONNAIES[i - 1][0], MONNAIES[i - 1][1]);
			String coin = MONNAIES[i - 1][0] + " on " + i;
			// PriceBook.plain(x, 0) renders the book value as the text the app's table holds, so
			// values compare as strings.
			assertEquals(coin, PriceBook.plain(e.last(), 0), GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(i).getString());
			assertEquals(coin, PriceBook.plain(e.ask(), 0), GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(i).getString());
			assertEquals(coin, PriceBook.plain(e.bid(), 0), GWDPCryptoCBot.vWD_gtabTablePrixVente.get(i).getString());
			// Row 1 is skipped because its change was checked when captured; rows 2 and 3 must
			// hold the book's change, and rows 4 to 6 must hold 0.
			if (i > 1)
				assertEquals(coin, PriceBook.plain(i <= 3 ? e.change() : BigDecimal.ZERO, 0), GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(i).getString());
		}
		// The reference rates come from book entries that need not be watched rows, such as BTC in
		// EUR.
		assertEquals(PriceBook.plain(livre.get("BTC", "USD").last(), 0), GWDPCryptoCBot.vWD_grBTC_USD.getString());
		assertEquals(PriceBook.plain(livre.get("BTC", "EUR").last(), 0), GWDPCryptoCBot.vWD_grBTC_EUR.getString());
		assertEquals(PriceBook.plain(livre.get("LTC", "USD").last(), 0), GWDPCryptoCBot.vWD_grLTC_USD.getString());
		assertEquals(PriceBook.plain(livre.get("LTC", "EUR").last(), 0), GWDPCryptoCBot.vWD_grLTC_EUR.getString());
	}

	/**
	 * @return The price 2 % higher.
	 */
	private static double hausse(BigDecimal prix)
	{
		// Multiplying in BigDecimal keeps 1.02 exact before the conversion: 0.0251 gives 0.025602.
		return prix.multiply(new BigDecimal("1.02")).doubleValue();
	}

	/**
	 * @return True while a sync runs (its status says it downloads or analyses).
	 */
	private static boolean enCours()
	{
		// Any other status, idle included, counts as not running, so the caller's loop ends once
		// the status leaves these two messages.
		final String etat = GWDCPCOL_IHM.vWD_gsMessageEtatSync.getString();
		return etat.equals(GWDPCryptoCBot.vWD_gsMESS_SYNCDATA.getString()) || etat.equals(GWDPCryptoCBot.vWD_gsMESS_ANALYSEDATA.getString());
	}
}
