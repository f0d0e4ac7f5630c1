/*
 * Drives the notification layer through Robolectric and inspects what reaches the shadowed
 * NotificationManager and PowerManager. The first test registers an associated drawable on a
 * project, sets the Android context, fills a notification through generic property setters and
 * publishes it. It then checks the title, the text, the small icon, vibration and default sound on
 * the channel, and the class the tap intent launches. The second test creates a WDServiceLocal,
 * gives it a notification, and checks that the latest wake lock is held until the service is
 * destroyed.
 */
package fr.pcsoft.wdjava.framework.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.PowerManager;
import android.provider.Settings;

import com.minotra.cryptocbot.R;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPINotification;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.service.WDServiceLocal;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest
{
	/**
	 * Une alerte comme la publie GWDCPCOL_IHM.fWD_lanceNotification.
	 */
	@Test
	public void notifAjoutePublieLAlerte()
	{
		Application app = RuntimeEnvironment.getApplication();
		// The small-icon assertion below expects the icon name built later to resolve to the
		// resource registered here.
		new WDProjet()
		{
		}.ajouterFichierAssocie("DOGE.png", R.drawable.doge_374, "");
		WDAppManager.setCtxAndroid(app);

		WDObjet notification = new WDInstance(new WDNotification());
		notification.setProp(EWDPropriete.PROP_TITRE, "Alerte doge");
		notification.setProp(EWDPropriete.PROP_MESSAGE, "doge vaut 0.5 BTC sur Poloniex.");
		notification.setProp(EWDPropriete.PROP_AFFICHAGELED, true);
		notification.setProp(EWDPropriete.PROP_ACTIVEAPPLICATION, true);
		notification.setProp(EWDPropriete.PROP_VIBRATION, true);
		// This sound keyword is expected to become the system default notification URI on the
		// channel, as checked further down.
		notification.setProp(EWDPropriete.PROP_SON, "*SON_NOTIF_DEFAUT*");
		// Concatenation on the WDChaineU gives "doge.png" while the file was registered as
		// "DOGE.png", so the icon assertion passes only if that lookup ignores letter case.
		notification.setProp(EWDPropriete.PROP_ICONE, new WDChaineU("doge").opPlus(".png"));
		WDAPINotification.notifAjoute(notification);

		NotificationManager nm = app.getSystemService(NotificationManager.class);
		List<Notification> publiees = shadowOf(nm).getAllNotifications();
		assertEquals(1, publiees.size());
		Notification n = publiees.get(0);
		assertEquals("Alerte doge", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("doge vaut 0.5 BTC sur Poloniex.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.doge_374, n.getSmallIcon().getResId());
		// Vibration and sound are read from the channel and not from the notification, because
		// from Android 8 onward those settings belong to the notification channel.
		assertTrue(nm.getNotificationChannel(n.getChannelId()).shouldVibrate());
		assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, nm.getNotificationChannel(n.getChannelId()).getSound());
		assertEquals("com.minotra.cryptocbot.wdgen.GWDPCryptoCBot$WDLanceur", shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/**
	 * Le service local mis au premier plan par une notification garde l'appareil éveillé jusqu'à sa destruction.
	 */
	@Test
	public void serviceDetruitAuPremierPlanRelacheLeVerrou()
	{
		WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
		new WDProjet()
		{
		};
		WDNotification notification = new WDNotification();
		notification.setProp(EWDPropriete.PROP_TITRE, "Surveillance");
		// create() runs only onCreate, so the service is never started through onStartCommand
		// before the notification is attached.
		ServiceController<WDServiceLocal> service = Robolectric.buildService(WDServiceLocal.class).create();
		service.get().setNotification(notification);
		// The most recent lock created through the shadowed PowerManager is taken to be the one
		// the foreground setup acquired, and it must be held right away.
		PowerManager.WakeLock verrou = ShadowPowerManager.getLatestWakeLock();
		assertTrue(verrou.isHeld());
		service.destroy();
		assertFalse(verrou.isHeld());
	}
}
