package com.minotra.cryptocbot.wdgen;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.minotra.cryptocbot.R;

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
		assertEquals("???", appli.texteWidget(R.id.FEN_Widget_LIB_COIN_NAME_id6));
		assertEquals("+0 %", appli.texteWidget(R.id.FEN_Widget_LIB_VALUE_PERCENT_id7));

		appli.lancer(Appli.MONNAIES);
		appli.hote.tourner(3000);
		appli.arreter();
		appli.actualiserWidget();
		monnaie(1);
		appli.clicWidget(R.id.FEN_Widget_BTN_NEXT_id4);
		monnaie(2);
		appli.clicWidget(R.id.FEN_Widget_BTN_NEXT_id4);
		monnaie(2);
		appli.clicWidget(R.id.FEN_Widget_BTN_Previous_id5);
		monnaie(1);
		appli.clicWidget(R.id.FEN_Widget_BTN_Previous_id5);
		monnaie(1);
	}

	/**
	 * The widget shows coin n of the app's tables (watched at its lowest ask), with its change in green.
	 */
	private void monnaie(int n)
	{
		assertEquals(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(n).getString().toUpperCase(), appli.texteWidget(R.id.FEN_Widget_LIB_COIN_NAME_id6));
		assertEquals("+ " + GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(n).getString() + "%", appli.texteWidget(R.id.FEN_Widget_LIB_VALUE_PERCENT_id7));
		assertEquals(0xFF008000, appli.vueWidget(R.id.FEN_Widget_LIB_VALUE_PERCENT_id7).getCurrentTextColor());
		assertEquals(GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(n).getString() + " " + GWDPCryptoCBot.vWD_gtabTableNomMarche.get(n).getString(),
			appli.texteWidget(R.id.FEN_Widget_LIB_VALUE_id8));
	}
}
