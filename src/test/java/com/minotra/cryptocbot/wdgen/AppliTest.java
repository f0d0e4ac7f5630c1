package com.minotra.cryptocbot.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import exchange.ExchangeServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowProcess;

import com.minotra.cryptocbot.Hote;
import com.minotra.cryptocbot.R;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.ihm.WDOnglet;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.thread.ThreadManager;
import fr.pcsoft.wdjava.framework.thread.WDThread;

/**
 * The app as Android runs it, launched once (the project lives once per process): the start job, then the windows' jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppliTest
{
	private final Hote hote = new Hote(null);

	@Test
	public void application() throws Exception
	{
		final ExchangeServer serveur = new ExchangeServer();
		serveur.start();
		try
		{
			widgetAvantLancement();
			demarrage();
			widgetPiecesDeMonnaie();
			fenetrePrincipale();
			langue();
			seuilsEtSuppression();
			zoneApresSuppression();
			assistant();
			reglagesApresRedemarrage();
		}
		finally
		{
			serveur.stop();
		}
	}

	private static File fichier(String nom)
	{
		return new File(WDAppManager.getRepertoireFichiersApplication(), nom);
	}

	/**
	 * Launching the launcher extracts the coin catalogue, registers the globals with their start values, sets the
	 * messages of the language, restores the saved coins and opens FEN_MAIN.
	 */
	private void demarrage() throws Exception
	{
		WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
		Files.write(fichier("CryptoCurrencyBot.dat").toPath(), ("LTC;BTC;4;0.02;0.021;0.0251;2.39;1;-1;-1\r\n"
			+ "DOGE;BTC;4;0.0000005;0.0000006;0.00000055;1.5;1;-1;-1\r\n").getBytes(StandardCharsets.UTF_8));
		hote.lancer(GWDPCryptoCBot.WDLanceur.class, null);
		hote.tourner(1500);
		assertTrue(fichier("coinname.txt").length() > 0 && fichier("coinabrev.txt").length() > 0);
		assertEquals(1, WDProjet.getInstance().chercherVariableGlobale("gnIDWatcherUnlockWrite").getInt());
		assertEquals("Do you want to remove this alert?", GWDPCryptoCBot.vWD_gsMESS_CONFIRM_DELETE.getString());
		assertEquals(2, GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.getInt());
		assertTrue(hote.haut() instanceof GWDFFEN_MAIN.WDActiviteFenetre);
	}

	/**
	 * FEN_MAIN's language button opens FEN_LANG; a flag button sets the language, and the window writes its code as it closes (after its message).
	 */
	private void langue() throws Exception
	{
		vue(GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME.mWD_BTN_Lang).performClick();
		hote.suivre();
		repondre(DialogInterface.BUTTON_POSITIVE);
		vue(GWDPCryptoCBot.ms_Project.mWD_FEN_LANG.mWD_BTN_FR).performClick();
		hote.suivre();
		assertEquals(5, WDProjet.getInstance().getLangueCourante());
		assertEquals("5", new String(Files.readAllBytes(fichier("localization.txt").toPath()), StandardCharsets.UTF_8).trim());
		assertTrue(hote.haut() instanceof GWDFFEN_MAIN.WDActiviteFenetre);
	}

	/**
	 * FEN_ZR_PARAMS, opened by a tap on a coin's row: a threshold typed in a field reaches the coin's table when the window saves it; its delete asks
	 * yes/no: "no" keeps the coin, "yes" deletes it.
	 */
	private void seuilsEtSuppression() throws Exception
	{
		final GWDFFEN_ZR_PARAMS fenetre = GWDPCryptoCBot.ms_Project.mWD_FEN_ZR_PARAMS;
		choisirLigne(1);
		((EditText) vue(fenetre.mWD_SAI_AlerteSup)).setText("2.5");
		((WDObjet) fenetre.mWD_INT_ValSupEnable).setValeur(true);
		vue(fenetre.mWD_BTN_Modifier).performClick();
		assertEquals(2.5, GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(1).getDouble(), 0);
		assertFalse(fenetre.estOuverte());

		choisirLigne(1);
		repondre(DialogInterface.BUTTON_NEGATIVE);
		vue(fenetre.mWD_BTN_Delete).performClick();
		assertEquals(2, GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.getInt());
		assertTrue(fenetre.estOuverte());
		repondre(DialogInterface.BUTTON_POSITIVE);
		vue(fenetre.mWD_BTN_Delete).performClick();
		assertEquals(1, GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.getInt());
		assertEquals("DOGE", GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(1).getString());
		assertFalse(fenetre.estOuverte());
		hote.suivre();
	}

	/**
	 * FEN_MAIN: its tab shows pane 1 of 3 and the user's tap on the next title shows pane 2; its opening showed the language's welcome picture and
	 * started the sync thread, whose status the timer shows; the timer's pass put one ZR_RAPPORT row per coin,
	 * row n holding coin n and showing it in the row's controls (name, colour of the buy price); BTN_Devices opens FEN_DEVICES on the saved
	 * display currency, and the one the user picks there (its number in the combo) is saved.
	 */
	private void fenetrePrincipale() throws Exception
	{
		final GWDFFEN_MAIN.GWDONG_HOME onglet = GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME;
		assertEquals(3, ((ViewPager) ((ViewGroup) vue(onglet)).getChildAt(0)).getAdapter().getCount());
		assertEquals(1, onglet.getValeur().getInt());
		assertEquals(GWDPCryptoCBot.vWD_gsPIC_WELCOME.getString(), onglet.mWD_IMG_WelcomePIC.getValeur().getString());
		assertFalse(onglet.mWD_ZM_STATS.mWD_LIB_EtatRobotNow.getValeur().getString().isEmpty());
		titreSuivant(onglet);
		assertEquals(2, onglet.getValeur().getInt());

		final GWDFFEN_MAIN.GWDONG_HOME.GWDZR_RAPPORT zone = onglet.mWD_ZR_RAPPORT;
		assertEquals(2, zone.getNbElement());
		for (int n = 1; n <= 2; n++)
		{
			final WDObjet ligne = zone.get(n);
			assertEquals(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(n).getString(), ligne.get("ATT_NAME").getString());
			assertEquals("BTC-E", ligne.get("ATT_SOURCE").getString());
			final ListView liste = (ListView) vue(zone);
			final View vueLigne = liste.getAdapter().getView(n - 1, null, liste);
			vueLigne.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
			vueLigne.layout(0, 0, vueLigne.getMeasuredWidth(), vueLigne.getMeasuredHeight());
			vueLigne.draw(new Canvas(Bitmap.createBitmap(vueLigne.getWidth(), vueLigne.getHeight(), Bitmap.Config.ARGB_8888)));
			assertEquals(ligne.get("ATT_NAME").getString(), ((TextView) vue(zone.mWD_LIB_NAME)).getText().toString());
			assertEquals(ColorUtils.toAndroidColor(ligne.get("ATT_LowestAskTemp").getInt()), ((TextView) vue(zone.mWD_LIB_LowestAsk)).getCurrentTextColor());
		}

		vue(onglet.mWD_BTN_Devices).performClick();
		hote.suivre();
		final GWDFFEN_DEVICES devises = GWDPCryptoCBot.ms_Project.mWD_FEN_DEVICES;
		assertTrue(hote.haut() instanceof GWDFFEN_DEVICES.WDActiviteFenetre);
		assertEquals(1, devises.mWD_COMBO_Device.getValeur().getInt());
		((Spinner) vue(devises.mWD_COMBO_Device)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		vue(devises.mWD_BTN_Valid).performClick();
		hote.suivre();
		assertEquals(3, GWDPCryptoCBot.vWD_gnTableTypeDevise.getInt());
		assertTrue(hote.haut() instanceof GWDFFEN_MAIN.WDActiviteFenetre);
	}

	/**
	 * After FEN_ZR_PARAMS deleted coin 1, FEN_MAIN's list has one row left, holding coin 2.
	 */
	private void zoneApresSuppression()
	{
		final GWDFFEN_MAIN.GWDONG_HOME.GWDZR_RAPPORT zone = GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME.mWD_ZR_RAPPORT;
		assertEquals(1, zone.getNbElement());
		assertEquals("DOGE", zone.get(1).get("ATT_NAME").getString());
	}

	/**
	 * FEN_MAIN's BTN_Assistant opens the wizard on its first pane with the coin catalogue (coinname.txt up to its first empty line) in its list,
	 * sorted by name; the user's tap on the next title shows the next pane. The user's choices run their events: source Bitstamp reloads the
	 * list and sets the market to USD (3); the display-only switch turns the upper-alert switch (on since its init event) off and greys its field.
	 */
	private void assistant() throws Exception
	{
		vue(GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME.mWD_BTN_Assistant).performClick();
		hote.suivre();
		assertTrue(hote.haut() instanceof GWDFFEN_ASSISTANT.WDActiviteFenetre);
		final GWDFFEN_ASSISTANT.GWDONG_STEPS etapes = GWDPCryptoCBot.ms_Project.mWD_FEN_ASSISTANT.mWD_ONG_STEPS;
		assertEquals(1, etapes.getValeur().getInt());
		final List<String> noms = new ArrayList<>(Files.readAllLines(fichier("coinname.txt").toPath(), StandardCharsets.ISO_8859_1));
		noms.subList(noms.indexOf("") < 0 ? noms.size() : noms.indexOf(""), noms.size()).clear();
		Collections.sort(noms);
		assertEquals(noms.size(), etapes.mWD_ZR_MONNAIES.getNbElement());
		for (int n = 1; n <= noms.size(); n++)
			assertEquals(noms.get(n - 1), etapes.mWD_ZR_MONNAIES.get(n).get("ATT_COIN_NAME").getString());
		titreSuivant(etapes);
		assertEquals(2, etapes.getValeur().getInt());

		((Spinner) vue(etapes.mWD_COMBO_SOURCES)).setSelection(4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, etapes.mWD_COMBO_Market.getValeur().getInt());
		assertEquals(noms.size(), etapes.mWD_ZR_MONNAIES.getNbElement());
		assertTrue(etapes.mWD_ONG_VALEUR_POURCENTAGE.mWD_INT_ALLOW_ABOVE.getValeur().getBoolean());
		((ViewGroup) vue(etapes.mWD_INT_ALLOW_ALERT)).getChildAt(0).performClick();
		assertFalse(etapes.mWD_ONG_VALEUR_POURCENTAGE.mWD_INT_ALLOW_ABOVE.getValeur().getBoolean());
		assertEquals(1, etapes.mWD_ONG_VALEUR_POURCENTAGE.mWD_SAI_AlerteSup._getEtat());
		hote.haut().finish();
		hote.suivre();
	}

	/**
	 * FEN_MAIN's settings survive a restart: the user turns the vibrate switch off and types a sync time, the app is closed and started again,
	 * and the switch and the field show the user's values.
	 */
	private void reglagesApresRedemarrage() throws Exception
	{
		GWDFFEN_MAIN.GWDONG_HOME onglet = GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME;
		((ViewGroup) vue(onglet.mWD_ZM_ParametreAlertes.mWD_INT_VIBREUR)).getChildAt(0).performClick();
		((EditText) vue(onglet.mWD_ZM_SONNERIE.mWD_SAI_SyncTime)).setText("45");
		redemarrer();
		onglet = GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME;
		assertFalse(onglet.mWD_ZM_ParametreAlertes.mWD_INT_VIBREUR.getValeur().getBoolean());
		assertEquals(45, onglet.mWD_ZM_SONNERIE.mWD_SAI_SyncTime.getValeur().getInt());
	}

	/**
	 * Closes the app as Android does, ends its threads and drops what they posted (as the end of its process does), makes the project object
	 * again as a new process's static initializer would, and launches the app again.
	 */
	private void redemarrer() throws Exception
	{
		hote.fermer();
		while (ThreadManager.hasRunningThread())
		{
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t instanceof WDThread)
					t.interrupt();
			Thread.sleep(20);
		}
		((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
		ShadowProcess.clearKilledProcesses();
		GWDPCryptoCBot.ms_Project = new GWDPCryptoCBot();
		GWDPCryptoCBot.ms_Project.setLangueProjet(new int[] {5, 3, 1, 16}, new int[] {0, 0, 0, 204}, 1);
		GWDPCryptoCBot.ms_Project.setNomCollectionProcedure(new String[] {"GWDCPCOL_IHM", "GWDCPCOL_Robot", "GWDCPCOL_DATA", "GWDCPCOL_Synth"});
		hote.lancer(GWDPCryptoCBot.WDLanceur.class, null);
	}

	/**
	 * The user taps the next pane's title in a tab's title strip.
	 */
	private static void titreSuivant(WDOnglet onglet)
	{
		final ViewGroup pager = (ViewGroup) ((ViewGroup) vue(onglet)).getChildAt(0);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i) instanceof PagerTitleStrip)
				((ViewGroup) pager.getChildAt(i)).getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The user taps row n of FEN_MAIN's list of watched coins: it opens FEN_ZR_PARAMS on that coin.
	 */
	private void choisirLigne(int n) throws Exception
	{
		final ListView liste = (ListView) vue(GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME.mWD_ZR_RAPPORT);
		liste.performItemClick(liste.getAdapter().getView(n - 1, null, liste), n - 1, n - 1);
		hote.suivre();
	}

	/**
	 * @return The view a control shows (the generated control classes are package-private).
	 */
	private static View vue(Object champ)
	{
		return ((BaseChampWidget) champ).getCompPrincipal();
	}

	/**
	 * The next dialog gets this button pressed as soon as it is shown.
	 */
	private static void repondre(int bouton)
	{
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(bouton).performClick());
	}

	private int widget;

	/**
	 * A home-screen widget placed while the app has never run: the system's update broadcast reaches the provider, which creates the project and
	 * starts the widget's service; with no data file the widget shows its empty state.
	 */
	private void widgetAvantLancement()
	{
		widget = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).createWidget(GWDFFEN_Widget.WidgetProvider.class,
			R.layout.layoutgwdffen_widget_445);
		servirWidget();
		assertEquals("???", texteWidget(R.id.FEN_Widget_LIB_COIN_NAME_id6));
		assertEquals("+0 %", texteWidget(R.id.FEN_Widget_LIB_VALUE_PERCENT_id7));
	}

	/**
	 * With the coins the app saves, the widget's update shows the first coin (name, change in green, value and market); Next and Previous page
	 * through the coins and stop at the ends.
	 */
	private void widgetPiecesDeMonnaie() throws Exception
	{
		hote.tourner(500);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
			.setClass(RuntimeEnvironment.getApplication(), GWDFFEN_Widget.WidgetProvider.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { widget }));
		shadowOf(Looper.getMainLooper()).idle();
		servirWidget();
		verifierMonnaieWidget(1);
		clicWidget(R.id.FEN_Widget_BTN_NEXT_id4);
		verifierMonnaieWidget(2);
		clicWidget(R.id.FEN_Widget_BTN_NEXT_id4);
		verifierMonnaieWidget(2);
		clicWidget(R.id.FEN_Widget_BTN_Previous_id5);
		verifierMonnaieWidget(1);
		clicWidget(R.id.FEN_Widget_BTN_Previous_id5);
		verifierMonnaieWidget(1);
	}

	/**
	 * The widget's service, started by the provider for the broadcast it received, handles it.
	 */
	private static void servirWidget()
	{
		Robolectric.buildService(GWDFFEN_Widget.ServiceWidget.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create()
			.startCommand(0, 1);
	}

	private void clicWidget(int id)
	{
		shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widget).findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		servirWidget();
	}

	private TextView vueWidget(int id)
	{
		return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widget).findViewById(id);
	}

	private String texteWidget(int id)
	{
		return vueWidget(id).getText().toString();
	}

	/**
	 * The widget shows coin n of the app's tables (watched at its lowest ask), with its change in green.
	 */
	private void verifierMonnaieWidget(int n)
	{
		assertEquals(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(n).getString().toUpperCase(), texteWidget(R.id.FEN_Widget_LIB_COIN_NAME_id6));
		assertEquals("+ " + GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(n).getString() + "%", texteWidget(R.id.FEN_Widget_LIB_VALUE_PERCENT_id7));
		assertEquals(0xFF008000, vueWidget(R.id.FEN_Widget_LIB_VALUE_PERCENT_id7).getCurrentTextColor());
		assertEquals(GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(n).getString() + " " + GWDPCryptoCBot.vWD_gtabTableNomMarche.get(n).getString(),
			texteWidget(R.id.FEN_Widget_LIB_VALUE_id8));
	}
}
