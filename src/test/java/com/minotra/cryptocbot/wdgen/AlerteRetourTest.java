/*
 * Checks that a watched row that is in alert at launch is cleared once the exchange's price moves
 * back between the row's thresholds.
 */
package com.minotra.cryptocbot.wdgen;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.framework.WDObjet;

@RunWith(RobolectricTestRunner.class)
public class AlerteRetourTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * LTC's saved ask, 0.0252, is above its upper threshold 0.025: its row is marked at start. The exchange's ask falls back to 0.0249: after
	 * the next sync the row's mark is cleared (its state, the ask in green).
	 */
	@Test
	public void prixRevenuEntreLesSeuils() throws Exception
	{
		// A single saved coin, from source 2, whose saved ask is already above its upper
		// threshold.
		appli.lancer("LTC;BTC;2;0.0252;0.025;0.0251;2.39;1;0.025;-1\r\n");
		final WDObjet ligne = Surveillance.ligne(appli, 1);
		assertEquals("Superior!", ligne.get("ATT_ETAT").getString());
		// This is the colour value the row has while it is in alert.
		assertEquals(128, ligne.get("ATT_LowestAskTemp").getInt());

		// The server's book now returns the lower price for LTC in BTC on the next sync.
		appli.serveur.book.put("LTC", "BTC", 0.0248, 0.0249, 0.0247, 2.39);
		Surveillance.synchroniser();
		// Polls until the sync has updated the row, since the sync runs asynchronously.
		Surveillance.attendre(appli, () -> ligne.get("ATT_ETAT").getString().equals("NTP"));
		// This is the colour value the row gets once it is back between its thresholds.
		assertEquals(32768, ligne.get("ATT_LowestAskTemp").getInt());
	}
}
