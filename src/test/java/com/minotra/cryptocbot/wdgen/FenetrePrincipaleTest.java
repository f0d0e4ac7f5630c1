/*
 * Checks FEN_MAIN's layout and content after a launch with the two saved coins. The tab's Android
 * views are reached through the view tree: the ViewPager is the tab's first child, and its first
 * child holds the titles. Each ZR_RAPPORT row is then built through the ListView adapter,
 * measured, laid out and drawn, so that the shared row controls show that row's values before they
 * are read.
 */
package com.minotra.cryptocbot.wdgen;

import static com.minotra.cryptocbot.wdgen.Appli.titreSuivant;
import static com.minotra.cryptocbot.wdgen.Appli.vue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;

@RunWith(RobolectricTestRunner.class)
public class FenetrePrincipaleTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * FEN_MAIN: its tab shows pane 1 of 3 (its title laid out inside the title strip) and the user's tap on the next title shows
	 * pane 2; its opening showed the language's welcome picture and started the sync thread, whose status the timer shows; the
	 * timer's pass put one ZR_RAPPORT row per coin, row n holding coin n and showing it in the row's controls (name, colour of the
	 * buy price).
	 */
	@Test
	public void fenetrePrincipale() throws Exception
	{
		appli.lancer(Appli.MONNAIES);
		final GWDFFEN_MAIN.GWDONG_HOME onglet = GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME;
		// The tab's first child view is the ViewPager; its adapter's count is the number of panes.
		assertEquals(3, ((ViewPager) ((ViewGroup) vue(onglet)).getChildAt(0)).getAdapter().getCount());
		assertEquals(1, onglet.getValeur().getInt());
		// Child 1 is taken from the pager's first child, the strip that holds the pane titles.
		final View titre = ((ViewGroup) ((ViewGroup) ((ViewGroup) vue(onglet)).getChildAt(0)).getChildAt(0)).getChildAt(1);
		// The title must fit inside its parent's height, with a top that is not negative and a
		// bottom that does not go below the parent's bottom edge.
		assertTrue(titre.getTop() >= 0 && titre.getBottom() <= ((View) titre.getParent()).getHeight());
		assertEquals(GWDPCryptoCBot.vWD_gsPIC_WELCOME.getString(), onglet.mWD_IMG_WelcomePIC.getValeur().getString());
		// The sync status label must not be empty, which shows that the timer has written to it.
		assertFalse(onglet.mWD_ZM_STATS.mWD_LIB_EtatRobotNow.getValeur().getString().isEmpty());
		titreSuivant(onglet);
		assertEquals(2, onglet.getValeur().getInt());

		final GWDFFEN_MAIN.GWDONG_HOME.GWDZR_RAPPORT zone = onglet.mWD_ZR_RAPPORT;
		assertEquals(2, zone.getNbElement());
		for (int n = 1; n <= 2; n++)
		{
			final WDObjet ligne = zone.get(n);
			assertEquals(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(n).getString(), ligne.get("ATT_NAME").getString());
			// Both coins in Appli.MONNAIES come from BTC-E.
			assertEquals("BTC-E", ligne.get("ATT_SOURCE").getString());
			final ListView liste = (ListView) vue(zone);
			// The adapter positions are 0-based, so row n is position n - 1. Passing null means a
			// new view is built.
			final View vueLigne = liste.getAdapter().getView(n - 1, null, liste);
			// The width is fixed at 400 px and the height is left unspecified, so the row takes
			// its natural height; the width and height after layout then size the bitmap the row
			// is drawn into.
			vueLigne.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
			vueLigne.layout(0, 0, vueLigne.getMeasuredWidth(), vueLigne.getMeasuredHeight());
			vueLigne.draw(new Canvas(Bitmap.createBitmap(vueLigne.getWidth(), vueLigne.getHeight(), Bitmap.Config.ARGB_8888)));
			// The controls of the repeat zone are shared by all rows, so reading them after the
			// draw only works because the row drawn last is row n.
			assertEquals(ligne.get("ATT_NAME").getString(), ((TextView) vue(zone.mWD_LIB_NAME)).getText().toString());
			// The colour is held as an integer in the row attribute; ColorUtils converts it into
			// the Android colour that the TextView reports.
			assertEquals(ColorUtils.toAndroidColor(ligne.get("ATT_LowestAskTemp").getInt()), ((TextView) vue(zone.mWD_LIB_LowestAsk)).getCurrentTextColor());
		}
	}
}
