/*
 * Walks through one price alert from end to end. The app is launched with LTC watched on source 2,
 * the alert settings are changed through its own switches, and the exchange's price is then raised
 * above the upper threshold. After one sync, the test checks what the user is notified of, what is
 * spoken aloud, how the row is marked and how the counters change.
 */
package com.minotra.cryptocbot.wdgen;

import static com.minotra.cryptocbot.wdgen.Surveillance.attendre;
import static com.minotra.cryptocbot.wdgen.Surveillance.notifications;
import static com.minotra.cryptocbot.wdgen.Surveillance.onglet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Notification;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.framework.WDObjet;

@RunWith(RobolectricTestRunner.class)
public class AlerteTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * LTC is watched at its lowest ask between 0.02 and 0.03; the user turns vibration off and spoken alerts on. The exchange's ask rises to
	 * 0.0312: after the next sync the app posts a notification naming the coin and the price, with no vibration and no sound, speaks the alert
	 * (the name spelt, the price to 3 decimals), marks the row (its state, the ask in red) and counts the alert.
	 */
	@Test
	public void prixAuDessusDuSeuil() throws Exception
	{
		appli.lancer("LTC;BTC;2;0.0252;0.025;0.0251;2.39;1;0.03;0.02\r\n");
		// Reports the text-to-speech engine as ready, so spoken alerts can be produced.
		Surveillance.moteurVocalPret();
		final GWDFFEN_MAIN.GWDONG_HOME onglet = onglet();
		final WDObjet ligne = Surveillance.ligne(appli, 1);
		assertEquals("NTP", ligne.get("ATT_ETAT").getString());
		// The alert switches are on the tab's next pane, so it is shown before they are tapped.
		Appli.titreSuivant(onglet);
		Appli.basculer(onglet.mWD_ZM_ParametreAlertes.mWD_INT_VIBREUR);
		Appli.basculer(onglet.mWD_ZM_AlertSound.mWD_INT_ALERTE_TYPE1);

		// An ask of 0.0312 is above the 0.03 upper threshold saved for LTC.
		appli.serveur.book.put("LTC", "BTC", 0.031, 0.0312, 0.0308, 2.39);
		Surveillance.synchroniser();
		// The notification comes from the sync thread, so the test waits for it instead of
		// asserting at once.
		attendre(appli, () -> notifications().size() == 1);
		final Notification n = notifications().get(0);
		assertEquals("Alert for LTC | LTC is now worth 0.0312 BTC on Poloniex.", Surveillance.texte(n));
		assertFalse(Surveillance.canal(n).shouldVibrate());
		assertNull(Surveillance.canal(n).getSound());
		// The coin's letters are spelt out with spaces, and 0.0312 is read as 0.031.
		assertEquals(" L T C is now worth 0.031 BTC on Poloniex.", Surveillance.texteDit());
		assertEquals("Superior!", ligne.get("ATT_ETAT").getString());
		assertEquals(128, ligne.get("ATT_LowestAskTemp").getInt());
		// The global counter and the statistics label must agree that there was one alert.
		assertEquals(1, GWDPCryptoCBot.vWD_gnNombreAlerte.getInt());
		assertEquals("1 alert(s) made", onglet.mWD_ZM_STATS.mWD_LIB_NbAlerte.getValeur().getString());
	}
}
