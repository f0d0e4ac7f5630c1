/*
 * Helpers that the alert tests call to drive the running app under Robolectric and read back what
 * it produced. Every wait goes through attendre, which advances the app with appli.hote.tourner in
 * 100 ms steps, so callers must pass the Appli that the test rule started. The home tab is re-read
 * from the project's FEN_MAIN on each call, so onglet() follows whatever window instance the app
 * holds at that moment. sourceMuette chains the others: it waits for the first request and stops
 * the server. It then presses Sync three times through synchroniser, checking the failure counter,
 * the notifications and the top window between presses.
 */
package com.minotra.cryptocbot.wdgen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.speech.tts.TextToSpeech;

import com.zalrelix.synthese.SyntheseVocale;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * What the alert tests share: FEN_MAIN's home tab, the user's tap on its Sync button, a source that stops answering, waiting for what the app's
 * threads and timer do, the notifications Android got and the text its speech engine spoke.
 */
final class Surveillance
{
	private Surveillance()
	{
	}

	static GWDFFEN_MAIN.GWDONG_HOME onglet()
	{
		return GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME;
	}

	/**
	 * @return Row n of FEN_MAIN's list of watched coins, once the app's timer has put it there.
	 */
	static WDObjet ligne(Appli appli, int n) throws Exception
	{
		// The rows are added by the app's timer, so reading before the count reaches n could miss
		// the row; the count is re-read on every poll.
		attendre(appli, () -> onglet().mWD_ZR_RAPPORT.getNbElement() >= n);
		return onglet().mWD_ZR_RAPPORT.get(n);
	}

	/**
	 * Android's speech engine reports that it is ready (Robolectric does not call the engine's listener itself).
	 */
	static void moteurVocalPret()
	{
		shadowOf(SyntheseVocale.mTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
	}

	/**
	 * The user goes to FEN_MAIN's Robot pane and taps its Sync button: the sync thread starts its next pass.
	 */
	static void synchroniser()
	{
		// The tab switches to pane 3 before the click, so the button's view is the one on screen
		// when it is tapped.
		Appli.volet(onglet(), 3);
		Appli.vue(onglet().mWD_BTN_Sync).performClick();
	}

	/**
	 * The exchanges stop answering once the app has made its first request, and the user asks for syncs: the source's first two
	 * failures show nothing; the third raises a notification and opens FEN_GestionErr.
	 */
	static void sourceMuette(Appli appli, int source) throws Exception
	{
		// The server stops only once the request counter is above zero, so the app's first request
		// succeeds and the failures counted below come from later syncs.
		attendre(appli, () -> GWDPCryptoCBot.vWD_gnNombreRequete.getInt() > 0);
		appli.serveur.stop();
		for (int echecs = 1; echecs <= 2; echecs++)
		{
			// The lambda below needs an effectively final copy of the loop counter.
			final int n = echecs;
			synchroniser();
			attendre(appli, () -> GWDPCryptoCBot.vWD_gtabTableNombreEchecReqParSource.get(source).getInt() == n);
			// The app runs 1.5 s more so that a notification or window the failure might bring has
			// time to appear before the two assertions.
			appli.hote.tourner(1500);
			assertTrue(notifications().isEmpty());
			assertTrue(appli.hote.haut() instanceof GWDFFEN_MAIN.WDActiviteFenetre);
		}
		synchroniser();
		// The third failure should bring FEN_GestionErr on top; this waits for it rather than
		// asserting at once.
		attendre(appli, () -> appli.hote.haut() instanceof GWDFFEN_GestionErr.WDActiviteFenetre);
	}

	/**
	 * The app runs until the condition holds (at most 30 s).
	 */
	static void attendre(Appli appli, BooleanSupplier condition) throws Exception
	{
		// The condition is tested before each step, so one that is already true costs nothing;
		// otherwise the app advances 100 ms at a time until it holds or 30 s of wall clock pass.
		for (long fin = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < fin;)
			appli.hote.tourner(100);
		// The check is repeated after the loop so that a timeout fails the test instead of
		// returning silently.
		assertTrue(condition.getAsBoolean());
	}

	static List<Notification> notifications()
	{
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
	}

	static String texte(Notification n)
	{
		// Title and text are joined with " | " so one string can be compared; a missing extra
		// appears as the text "null" through string concatenation.
		return n.extras.getString(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	/**
	 * @return The channel the notification was posted on: its vibration and sound.
	 */
	static NotificationChannel canal(Notification n)
	{
		// The channel is looked up by the notification's id because Android keeps vibration and
		// sound on the channel, not on the notification.
		return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId());
	}

	static String texteDit()
	{
		// This reads what Robolectric's TextToSpeech shadow recorded last; SyntheseVocale.mTts
		// must already have been set by the app.
		return shadowOf(SyntheseVocale.mTts).getLastSpokenText();
	}
}
