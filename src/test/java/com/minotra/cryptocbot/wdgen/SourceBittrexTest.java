/*
 * Checks that source 6, Bittrex, is reported like the other sources once it stops answering.
 * Surveillance.sourceMuette silences source 6 and waits out the failed syncs, after which both the
 * notification text and FEN_GestionErr's label must name Bittrex.
 */
package com.minotra.cryptocbot.wdgen;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SourceBittrexTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * The sixth source is watched like the others: NMC is watched on Bittrex, which stops answering; the third failed sync raises the
	 * notification naming Bittrex and FEN_GestionErr names it.
	 */
	@Test
	public void bittrexQuiNeRepondPlus() throws Exception
	{
		// NMC on source 6, with watch type 1 and no thresholds, is enough to make the sync poll
		// Bittrex.
		appli.lancer("NMC;BTC;6;0.00206;0.00204;0.00205;0;1;-1;-1\r\n");
		Surveillance.sourceMuette(appli, 6);
		// This is the first notification posted, the one about the source.
		assertEquals("CryptoCurrency Bot | The Bittrex source doesn't reply to requests. Some action is required.", Surveillance.texte(Surveillance.notifications().get(0)));
		assertEquals("Bittrex does not answer!", GWDPCryptoCBot.ms_Project.mWD_FEN_GestionErr.mWD_LIB_ERROR.getValeur().getString());
	}
}
