/*
 * Checks the home-screen widget against the app's own tables in three cases: with no saved data,
 * after a run has saved coins, and with a saved line whose exchange id is empty. Each test drives
 * Android through Appli: placerWidget, actualiserWidget and clicWidget act on the widget, while
 * texteWidget and vueWidget read its views by resource id. monnaie compares what the widget shows
 * with row n of the tables the app filled, so it is only meaningful after the app has run.
 */
package com.minotra.cryptocbot.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.minotra.cryptocbot.R;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * A home-screen widget placed while the app has never run: the provider creates the project and starts the widget's service; with
	 * no data file the widget shows its empty state. With the coins the app saves (the app ran its first sync, its save thread wrote
	 * them every 2 s, then Android closed it), the widget's update shows the first coin (name, change in green, value and market); Next and Previous page
	 * through the coins and stop at the ends.
	 */
	@Test
	public void widget() throws Exception
	{
		appli.placerWidget();
		// With nothing saved, the name falls back to "???" and the change to "+0 %", a format that
		// differs from the one monnaie expects for real coins.
		assertEquals("???", appli.texteWidget(R.id.FEN_Widget_LIB_COIN_NAME_id6));
		assertEquals("+0 %", appli.texteWidget(R.id.FEN_Widget_LIB_VALUE_PERCENT_id7));

		appli.lancer(Appli.MONNAIES);
		// Three seconds of app time let the save thread, which writes every 2 s, finish at least
		// one save before the app stops.
		appli.hote.tourner(3000);
		appli.arreter();
		// The refresh comes after arreter, so the update reads what the run saved.
		appli.actualiserWidget();
		monnaie(1);
		appli.clicWidget(R.id.FEN_Widget_BTN_NEXT_id4);
		monnaie(2);
		// Coin 2 is the last one, so a second Next leaves it showing.
		appli.clicWidget(R.id.FEN_Widget_BTN_NEXT_id4);
		monnaie(2);
		appli.clicWidget(R.id.FEN_Widget_BTN_Previous_id5);
		monnaie(1);
		// Previous on coin 1 likewise keeps it.
		appli.clicWidget(R.id.FEN_Widget_BTN_Previous_id5);
		monnaie(1);
	}

	/**
	 * A saved line whose exchange id is none of the six (here empty) still takes its place in the widget's tables: the next coin
	 * shows its own exchange.
	 */
	@Test
	public void sourceInconnue() throws Exception
	{
		WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
		// The XYZ line with an empty exchange id comes first, so the widget opens on it; the
		// replace changes the DOGE line's source field from 4 to 2.
		Files.write(Appli.fichier("CryptoCurrencyBot.dat").toPath(), ("XYZ;BTC;;0.1;0.2;0.15;1;1;-1;-1\r\n" + Appli.MONNAIES.replace("DOGE;BTC;4", "DOGE;BTC;2")).getBytes(StandardCharsets.UTF_8));
		appli.placerWidget();
		assertEquals("XYZ", appli.texteWidget(R.id.FEN_Widget_LIB_COIN_NAME_id6));
		appli.clicWidget(R.id.FEN_Widget_BTN_NEXT_id4);
		assertEquals("LTC", appli.texteWidget(R.id.FEN_Widget_LIB_COIN_NAME_id6));
		// The second coin's price label starts with its own exchange's name, so the empty id on
		// the line before did not shift the exchange column.
		assertTrue(appli.texteWidget(R.id.FEN_Widget_LIB_PrixVente_id9).startsWith("Lowest ask, BTC-E, "));
	}

	/**
	 * The widget shows coin n of the app's tables (watched at its lowest ask), with its change in green.
	 */
	private void monnaie(int n)
	{
		// The widget shows the name in upper case, whatever case the table holds.
		assertEquals(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(n).getString().toUpperCase(), appli.texteWidget(R.id.FEN_Widget_LIB_COIN_NAME_id6));
		assertEquals("+ " + GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(n).getString() + "%", appli.texteWidget(R.id.FEN_Widget_LIB_VALUE_PERCENT_id7));
		// 0xFF008000 is the opaque ARGB green expected for the change.
		assertEquals(0xFF008000, appli.vueWidget(R.id.FEN_Widget_LIB_VALUE_PERCENT_id7).getCurrentTextColor());
		// The value line is the buy price, a space, then the market name.
		assertEquals(GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(n).getString() + " " + GWDPCryptoCBot.vWD_gtabTableNomMarche.get(n).getString(),
			appli.texteWidget(R.id.FEN_Widget_LIB_VALUE_id8));
	}
}
