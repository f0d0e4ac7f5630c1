/*
 * Runs the whole app under Robolectric for a manual look at it. The exchange server is started and
 * stopped around the run. A `Hote` with an image folder launches the launcher activity, drives the
 * main looper in real time for the configured number of seconds, shows the top window again, and
 * then closes every activity. The printed project state tells whether closing released the project
 * object. The custom runner chooses the graphics mode before Robolectric reads it.
 */
package com.minotra.cryptocbot;

import exchange.ExchangeServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.OsUtil;

import com.minotra.cryptocbot.wdgen.GWDPCryptoCBot;

/**
 * The start (README): `mvn -q test -Dtest=AppStart -Dstart.seconds=60`. Starts the exchange stand-in, launches the app's
 * launcher as Android would on a 360x640 dp screen, runs it in real time for the given seconds (60 by default), prints each
 * window shown with its controls and their values and saves it as target/start/WINDOW.png where Robolectric can draw it (the
 * window on top again at the end), then closes the app as Android closes it. Not named *Test: the normal test run leaves it out.
 */
@RunWith(AppStart.Lanceur.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart
{
	/**
	 * Robolectric's runner in native graphics where this machine has Robolectric's native runtime (the library the SDK's jar holds
	 * for this system and processor), in legacy graphics elsewhere (no PNG): Robolectric reads the property as the default graphics
	 * mode when the runner is built.
	 */
	public static class Lanceur extends RobolectricTestRunner
	{
		static
		{
			// Builds the resource path of the native runtime library; for example, Linux on amd64
			// gives native/linux/x86_64/libandroid_runtime.so. On Windows, `mapLibraryName` adds
			// no "lib", so the prefix is added here.
			final String bibliotheque = "native/" + (OsUtil.isLinux() ? "linux" : OsUtil.isMac() ? "mac" : OsUtil.isWindows() ? "windows" : "?") + "/"
				+ System.getProperty("os.arch").replace("amd64", "x86_64") + "/" + System.mapLibraryName((OsUtil.isWindows() ? "lib" : "") + "android_runtime");
			// Set in a static block so the property exists before any `Lanceur` constructor runs.
			// A missing resource selects legacy mode, where `Hote` prints the windows without
			// saving any PNG.
			System.setProperty("robolectric.graphicsMode", Lanceur.class.getClassLoader().getResource(bibliotheque) != null ? "NATIVE" : "LEGACY");
		}

		public Lanceur(Class<?> classe) throws InitializationError
		{
			super(classe);
		}
	}

	@Test
	public void start() throws Exception
	{
		final ExchangeServer serveur = new ExchangeServer();
		serveur.start();
		try
		{
			final File images = new File("target/start");
			// `Hote` writes each PNG directly into this folder and does not create it, so it must
			// exist first.
			images.mkdirs();
			final Hote hote = new Hote(images.getPath());
			hote.lancer(GWDPCryptoCBot.WDLanceur.class, null);
			// The system property is in seconds and defaults to 60, giving 60000 ms to `tourner`.
			hote.tourner(Long.getLong("start.seconds", 60) * 1000);
			System.out.println("After " + Long.getLong("start.seconds", 60) + " s:");
			// Prints and saves the top window once more, so the saved image reflects the state
			// after the run.
			hote.montrer(hote.haut());
			hote.fermer();
			// Reports whether the project's static instance was cleared by the close sequence.
			System.out.println("Closed: project " + (GWDPCryptoCBot.ms_Project == null ? "closed" : "still open"));
		}
		finally
		{
			// The server is stopped even when the run throws, so the next run can start it again.
			serveur.stop();
		}
	}
}
