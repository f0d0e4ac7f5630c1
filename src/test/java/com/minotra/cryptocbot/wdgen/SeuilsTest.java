/*
 * Checks how alerts are decided on three Poloniex coins, each compared on its watched price
 * against its thresholds, first at start and then after one price moves. It reads each row's state
 * and colour fields, collects the notification texts as a set, and finally checks each
 * notification's channel and that nothing was spoken.
 */
package com.minotra.cryptocbot.wdgen;

import static com.minotra.cryptocbot.wdgen.Surveillance.attendre;
import static com.minotra.cryptocbot.wdgen.Surveillance.ligne;
import static com.minotra.cryptocbot.wdgen.Surveillance.notifications;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeuilsTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * The rules alerts rest on, switches as they start (vibration and sound on, spoken alerts off): each coin is judged on the price it watches
	 * (1 lowest ask, 2 highest bid), against its upper threshold, then its lower one; -1 leaves a threshold unset. At start: DOGE (ask, lower
	 * threshold only) alerts below; PPC (bid, upper threshold between bid and ask) does not alert; NMC (bid, lower threshold only, between bid
	 * and ask) alerts below, naming its bid. Then PPC's bid rises above its threshold: it alerts, naming its bid. Each alert vibrates with the
	 * default sound and speaks nothing.
	 */
	@Test
	public void seuilsEtPrixSurveille() throws Exception
	{
		// DOGE watches its ask: 0.00000154 < 0.000002, so it alerts below. PPC watches its bid:
		// 0.0041 < its upper threshold 0.004115, so it stays quiet. NMC watches its bid: 0.00204 <
		// 0.00205, so it alerts below.
		appli.lancer("DOGE;BTC;2;0.00000154;0.00000152;0.00000153;-1.29;1;-1;0.000002\r\n"
			+ "PPC;BTC;2;0.00413;0.0041;0.00412;3.05;2;0.004115;-1\r\n"
			+ "NMC;BTC;2;0.00206;0.00204;0.00205;-2.1;2;-1;0.00205\r\n");
		Surveillance.moteurVocalPret();
		assertEquals("Inferior!", ligne(appli, 1).get("ATT_ETAT").getString());
		// This is the colour field of the watched price. Each alerting row holds 128, and the
		// quiet PPC row holds 32768.
		assertEquals(128, ligne(appli, 1).get("ATT_LowestAskTemp").getInt());
		assertEquals("NTP", ligne(appli, 2).get("ATT_ETAT").getString());
		assertEquals(32768, ligne(appli, 2).get("ATT_HighestBidTemp").getInt());
		assertEquals("Inferior!", ligne(appli, 3).get("ATT_ETAT").getString());
		assertEquals(128, ligne(appli, 3).get("ATT_HighestBidTemp").getInt());
		assertEquals(Set.of("Alert for DOGE | DOGE is now worth 0.00000154 BTC on Poloniex.", "Alert for NMC | NMC is now worth 0.00204 BTC on Poloniex."),
			textes());

		// PPC's bid becomes 0.00412, above 0.004115, which the third notification names.
		appli.serveur.book.put("PPC", "BTC", 0.00413, 0.00414, 0.00412, 3.05);
		Surveillance.synchroniser();
		// The sync runs asynchronously, so the test waits for the count to reach 3 before checking
		// the texts.
		attendre(appli, () -> notifications().size() == 3);
		assertTrue(textes().contains("Alert for PPC | PPC is now worth 0.00412 BTC on Poloniex."));
		assertEquals("Superior!", ligne(appli, 2).get("ATT_ETAT").getString());
		assertEquals(128, ligne(appli, 2).get("ATT_HighestBidTemp").getInt());
		for (Notification n : notifications())
		{
			assertTrue(Surveillance.canal(n).shouldVibrate());
			assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, Surveillance.canal(n).getSound());
		}
		assertNull(Surveillance.texteDit());
	}

	/**
	 * A set is used because the order in which the notifications are posted is not checked.
	 */
	private static Set<String> textes()
	{
		final Set<String> textes = new HashSet<>();
		for (Notification n : notifications())
			textes.add(Surveillance.texte(n));
		return textes;
	}
}
