package com.minotra.cryptocbot;

import exchange.ExchangeServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.minotra.cryptocbot.wdgen.GWDPCryptoCBot;

/**
 * The start (README): `mvn -q test -Dtest=AppStart -Dstart.seconds=60`. Starts the exchange stand-in, launches the app's
 * launcher as Android would on a 360x640 dp screen, runs it in real time for the given seconds (60 by default), prints each
 * window shown with its controls and their values and saves it as target/start/WINDOW.png (the window on top again at the
 * end), then closes the app as Android closes it. Not named *Test: the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		final ExchangeServer serveur = new ExchangeServer();
		serveur.start();
		try
		{
			final File images = new File("target/start");
			images.mkdirs();
			final Hote hote = new Hote(images.getPath());
			hote.lancer(GWDPCryptoCBot.WDLanceur.class, null);
			hote.tourner(Long.getLong("start.seconds", 60) * 1000);
			System.out.println("After " + Long.getLong("start.seconds", 60) + " s:");
			hote.montrer(hote.haut());
			hote.fermer();
			System.out.println("Closed: project " + (GWDPCryptoCBot.ms_Project == null ? "closed" : "still open"));
		}
		finally
		{
			serveur.stop();
		}
	}
}
