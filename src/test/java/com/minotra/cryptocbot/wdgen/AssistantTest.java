/*
 * Drives the coin wizard end to end through its real event code under Robolectric, checking each
 * pane's state as the user's choices fire their events. Appli, the JUnit rule, supplies the app
 * launch and the simulated taps, typing, toggles and list picks; the project's generated globals
 * and window objects (GWDPCryptoCBot.ms_Project) are read directly for the checks. Every step
 * depends on the one before it: each pane is only reachable after the previous one has run its
 * events, and the final table checks read the row that Finish appended.
 */
package com.minotra.cryptocbot.wdgen;

import static com.minotra.cryptocbot.wdgen.Appli.fichier;
import static com.minotra.cryptocbot.wdgen.Appli.saisir;
import static com.minotra.cryptocbot.wdgen.Appli.titreSuivant;
import static com.minotra.cryptocbot.wdgen.Appli.vue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.framework.WDObjet;

@RunWith(RobolectricTestRunner.class)
public class AssistantTest
{
	/**
	 * Appli is a JUnit rule, so each test gets a fresh app and its state is not carried over to
	 * the next test.
	 */
	@Rule
	public final Appli appli = new Appli();

	/**
	 * FEN_MAIN's BTN_Assistant opens the wizard on its first pane with the coin catalogue (coinname.txt up to its first empty line) in
	 * its list, sorted by name; the user's tap on the next title shows the next pane. The user's choices run their events: source
	 * Bitstamp reloads the list and sets the market to USD (3); the coin typed is checked as the user moves on (FEN_LOAD shows while
	 * Bitstamp's prices load) and its price shows; the display-only switch turns the upper-alert switch (on since its init event) off
	 * and greys its field. Finish appends the coin to the tables and closes the wizard; FEN_MAIN's next refresh shows its row with the
	 * exchange's price.
	 */
	@Test
	public void assistant() throws Exception
	{
		// A null argument gives no saved-coin text, so the tables start empty and the coin that
		// Finish adds lands in place 1, as the count of 1 further down shows.
		appli.lancer(null);
		vue(GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME.mWD_BTN_Assistant).performClick();
		// suivre is called after each tap that opens or closes a window, before the top of the
		// window stack (hote.haut) is read.
		appli.hote.suivre();
		assertTrue(appli.hote.haut() instanceof GWDFFEN_ASSISTANT.WDActiviteFenetre);
		final GWDFFEN_ASSISTANT.GWDONG_STEPS etapes = GWDPCryptoCBot.ms_Project.mWD_FEN_ASSISTANT.mWD_ONG_STEPS;
		assertEquals(1, etapes.getValeur().getInt());
		// The catalogue is read as ISO-8859-1, so that its bytes map one-to-one onto chars and no
		// line fails to decode.
		final List<String> noms = new ArrayList<>(Files.readAllLines(fichier("coinname.txt").toPath(), StandardCharsets.ISO_8859_1));
		// When there is no empty line, indexOf returns -1 and the whole list is kept. For example,
		// ["b","a","","x"] becomes ["b","a"], and after sorting ["a","b"].
		noms.subList(noms.indexOf("") < 0 ? noms.size() : noms.indexOf(""), noms.size()).clear();
		Collections.sort(noms);
		assertEquals(noms.size(), etapes.mWD_ZR_MONNAIES.getNbElement());
		// The repeat zone's rows are 1-based, while the list is 0-based, hence the n - 1.
		for (int n = 1; n <= noms.size(); n++)
			assertEquals(noms.get(n - 1), etapes.mWD_ZR_MONNAIES.get(n).get("ATT_COIN_NAME").getString());
		titreSuivant(etapes);
		assertEquals(2, etapes.getValeur().getInt());

		// Place 5 is Bitstamp; the same index 5 is later read in the per-source count table.
		Appli.selectionner(etapes.mWD_COMBO_SOURCES, 5);
		assertEquals(3, etapes.mWD_COMBO_Market.getValeur().getInt());
		assertEquals(noms.size(), etapes.mWD_ZR_MONNAIES.getNbElement());

		saisir(etapes.mWD_SAI_Monnaie, "btc");
		titreSuivant(etapes);
		// Robolectric's shadow application records each started activity, and
		// getNextStartedActivity pops the oldest one not yet read, which here is FEN_LOAD.
		assertEquals(GWDFFEN_LOAD.WDActiviteFenetre.class.getName(),
			shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(GWDPCryptoCBot.vWD_gsMESS_RELOAD_SOURCES.getString() + "\r\nBitstamp..", GWDPCryptoCBot.ms_Project.mWD_FEN_LOAD.mWD_LIB_LOAD.getValeur().getString());
		// FEN_LOAD has already closed by the time the coin check returns; only its last label text
		// remains to show that it ran.
		assertFalse(GWDPCryptoCBot.ms_Project.mWD_FEN_LOAD.estOuverte());
		assertEquals("BTC/USD", etapes.mWD_LIB_COIN_NAME_DATA.getValeur().getString());
		// 445.5 is the last price; the buy and sell prices, 445.9 and 445.2, only show up in the
		// tables after Finish.
		assertEquals("btc is now worth 445.5 USD on Bitstamp.", etapes.mWD_LIB_VALUE_BUY_DATA.getValeur().getString());

		assertTrue(etapes.mWD_ONG_VALEUR_POURCENTAGE.mWD_INT_ALLOW_ABOVE.getValeur().getBoolean());
		// Toggling ALLOW_ALERT clears ALLOW_ABOVE, which was true just before.
		Appli.basculer(etapes.mWD_INT_ALLOW_ALERT);
		assertFalse(etapes.mWD_ONG_VALEUR_POURCENTAGE.mWD_INT_ALLOW_ABOVE.getValeur().getBoolean());
		assertEquals(1, etapes.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteSup._getEtat());
		titreSuivant(etapes);
		vue(etapes.mWD_BTN_Next3).performClick();
		assertFalse(GWDPCryptoCBot.ms_Project.mWD_FEN_ASSISTANT.estOuverte());
		assertEquals(1, GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.getInt());
		assertEquals(1, GWDPCryptoCBot.vWD_gtabTableNombreMonnaieParSource.get(5).getInt());
		// With alerts off, both thresholds are stored as -1, the unset value. The coin keeps its
		// typed case, "btc", in the tables.
		assertEquals("btc;USD;5;445.9;445.2;445.5;-1;-1", String.join(";", GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(1).getString(),
			GWDPCryptoCBot.vWD_gtabTableNomMarche.get(1).getString(), GWDPCryptoCBot.vWD_gtabTableDepuisSource.get(1).getString(),
			GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(1).getString(), GWDPCryptoCBot.vWD_gtabTablePrixVente.get(1).getString(),
			GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(1).getString(), GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(1).getString(),
			GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf.get(1).getString()));
		appli.hote.suivre();
		// The row shows the name in upper case (BTC) even though the table holds "btc".
		final WDObjet ligne = Surveillance.ligne(appli, 1);
		assertEquals("BTC 445.5 USD Bitstamp", ligne.get("ATT_NAME").getString() + " " + ligne.get("ATT_COIN_VALUE").getString() + " " + ligne.get("ATT_SOURCE").getString());
	}
}
