/*
 * Serves as a JUnit rule that starts the exchange server before each test and stops it afterwards.
 * It also stands in for the system around the app: it launches the app through a `Hote`, simulates
 * a process restart, performs user gestures on windows, tabs and dialogs, and drives the
 * home-screen widget. The widget is driven through its provider broadcast and its service.
 * Gestures run the main looper afterwards, so handlers the app posts have finished before the
 * caller checks anything. `hote` is replaced on every restart, so tests must read it through the
 * rule each time.
 */
package com.minotra.cryptocbot.wdgen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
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

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import com.minotra.cryptocbot.Hote;
import com.minotra.cryptocbot.R;

import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.ihm.WDOnglet;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.thread.WDThread;

/**
 * What the app's tests share (the generated classes are package-private): the exchange stand-in around each test (a JUnit
 * rule), the app launched as Android launches it and started again as a new process, the user's gestures on its windows and on
 * its home-screen widget.
 */
public class Appli extends ExternalResource
{
	/** Two coins saved by an earlier run: LTC and DOGE, in bitcoins, from source 4. */
	static final String MONNAIES = "LTC;BTC;4;0.02;0.021;0.0251;2.39;1;-1;-1\r\nDOGE;BTC;4;0.0000005;0.0000006;0.00000055;1.5;1;-1;-1\r\n";

	/**
	 * Package-visible so tests can change the server's order book while the app is running.
	 */
	final ExchangeServer serveur = new ExchangeServer();
	/**
	 * Built with no image folder, so it prints nothing and saves no PNGs.
	 */
	Hote hote = new Hote(null);
	/**
	 * Id of the placed widget; it is set by `placerWidget` and must be set before any other widget
	 * call.
	 */
	private int widget;

	@Override
	protected void before() throws Throwable
	{
		serveur.start();
	}

	@Override
	protected void after()
	{
		serveur.stop();
	}

	/**
	 * Resolves a name inside the application files directory that `WDAppManager` reports.
	 */
	static File fichier(String nom)
	{
		return new File(WDAppManager.getRepertoireFichiersApplication(), nom);
	}

	/**
	 * Android launches the app's launcher (its saved coins, if not null, in its files); the app runs for 1.5 s.
	 */
	void lancer(String monnaies) throws Exception
	{
		// The Android context is given first, because `fichier` reads its directory from
		// `WDAppManager`.
		WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
		// With null, the files from an earlier launch are kept, which is how `redemarrer`
		// relaunches.
		if (monnaies != null)
			Files.write(fichier("CryptoCurrencyBot.dat").toPath(), monnaies.getBytes(StandardCharsets.UTF_8));
		hote.lancer(GWDPCryptoCBot.WDLanceur.class, null);
		// 1.5 s of real time lets the startup syncs and the first display finish.
		hote.tourner(1500);
	}

	/**
	 * The app's process ends and Android starts it again: see arreter(); the launcher is launched again.
	 */
	void redemarrer() throws Exception
	{
		arreter();
		lancer(null);
	}

	/**
	 * Android closes the app (Hote.fermer()) and its process ends: its worker threads (sync and save, stopped by gbStopBitThread)
	 * end, woken until they do (a pass of the sync thread that reads the closed project waits on an error box), what it posted is
	 * dropped. Then what a new process of the app has: the app's classes stay loaded under Robolectric, so the project object
	 * is made here as GWDPCryptoCBot's static initializer makes it in a new process. The app's files stay.
	 */
	void arreter() throws Exception
	{
		hote.fermer();
		// Each of the app's worker threads is interrupted and given 50 ms, again and again until
		// it ends. A thread that is waiting is therefore woken as many times as it needs.
		for (Thread fil : Thread.getAllStackTraces().keySet())
			while (fil instanceof WDThread && fil.isAlive())
			{
				fil.interrupt();
				fil.join(50);
			}
		// Drops everything the old process posted, so none of it runs in the new one.
		shadowOf(Looper.getMainLooper().getQueue()).reset();
		// Clears the kill record, otherwise `Hote.tue()` would stay true and end every loop of the
		// new `Hote` at once.
		ShadowProcess.clearKilledProcesses();
		// A new empty stack; the old controllers belong to the ended process.
		hote = new Hote(null);
		// GWDPCryptoCBot's static initializer, as a new process runs it (the same arguments)
		GWDPCryptoCBot.ms_Project = new GWDPCryptoCBot();
		GWDPCryptoCBot.ms_Project.setLangueProjet(new int[] {5, 3, 1, 16}, new int[] {0, 0, 0, 204}, 1);
		GWDPCryptoCBot.ms_Project.setNomCollectionProcedure(new String[] {"GWDCPCOL_IHM", "GWDCPCOL_Robot", "GWDCPCOL_DATA", "GWDCPCOL_Synth"});
	}

	/**
	 * @return The view a control shows.
	 */
	static View vue(Object champ)
	{
		// Only works for arguments that are `BaseChampWidget`; anything else fails the cast.
		return ((BaseChampWidget) champ).getCompPrincipal();
	}

	/**
	 * The user taps row n of FEN_MAIN's list of watched coins: it opens FEN_ZR_PARAMS on that coin.
	 */
	void choisirLigne(int n) throws Exception
	{
		final ListView liste = (ListView) vue(GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME.mWD_ZR_RAPPORT);
		// Rows are numbered from 1, so row n is position n-1; the row view is built through the
		// adapter so the click carries a real view.
		liste.performItemClick(liste.getAdapter().getView(n - 1, null, liste), n - 1, n - 1);
		// The tap asks for a new activity; `suivre` starts it.
		hote.suivre();
	}

	/**
	 * The user taps the next pane's title in a tab's title strip.
	 */
	static void titreSuivant(WDOnglet onglet)
	{
		// The tab's first child is its pager.
		final ViewGroup pager = (ViewGroup) ((ViewGroup) vue(onglet)).getChildAt(0);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i) instanceof PagerTitleStrip)
				((ViewGroup) pager.getChildAt(i)).getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The user places the app's home-screen widget: the system's update broadcast reaches the provider, whose service handles it.
	 */
	void placerWidget()
	{
		// `createWidget` both places the widget and returns its id; placing it sends the update
		// broadcast that starts the service.
		widget = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).createWidget(GWDFFEN_Widget.WidgetProvider.class,
			R.layout.layoutgwdffen_widget_445);
		servirWidget();
	}

	/**
	 * The system sends the widget its update broadcast.
	 */
	void actualiserWidget()
	{
		// An explicit broadcast to the provider, carrying only this widget's id.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
			.setClass(RuntimeEnvironment.getApplication(), GWDFFEN_Widget.WidgetProvider.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { widget }));
		// Lets the provider handle the broadcast and request its service before that service is
		// built.
		shadowOf(Looper.getMainLooper()).idle();
		servirWidget();
	}

	/**
	 * The widget's service, started by the provider for the broadcast it received, handles it.
	 */
	private static void servirWidget()
	{
		// Builds the service from the last intent the provider started it with and runs one
		// command, with flags 0 and start id 1.
		Robolectric.buildService(GWDFFEN_Widget.ServiceWidget.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create()
			.startCommand(0, 1);
	}

	void clicWidget(int id)
	{
		// Looks the view up in the widget's current views, so the click goes to the pending intent
		// that was last sent.
		shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widget).findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		servirWidget();
	}

	TextView vueWidget(int id)
	{
		// Returns the view from the widget's current views, so it reflects the last update.
		return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widget).findViewById(id);
	}

	String texteWidget(int id)
	{
		return vueWidget(id).getText().toString();
	}

	/**
	 * The user taps an entry field and types this text in it (the field loses the focus when the user moves on).
	 */
	static void saisir(Object champ, String texte)
	{
		final EditText saisie = (EditText) vue(champ);
		// The focus is taken first, so the app's exit handling for the field runs when another
		// field or pane takes the focus later.
		saisie.requestFocus();
		saisie.setText(texte);
	}

	/**
	 * The user taps a switch.
	 */
	static void basculer(Object interrupteur)
	{
		((ViewGroup) vue(interrupteur)).getChildAt(0).performClick();
	}

	/**
	 * The user picks the entry in place n of a combo.
	 */
	static void selectionner(Object combo, int n)
	{
		((Spinner) vue(combo)).setSelection(n - 1);
		// Entries are numbered from 1, so entry n is index n-1; the looper then runs the selection
		// handlers.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The user swipes a tab to its pane n.
	 */
	static void volet(WDOnglet onglet, int n)
	{
		// Panes are numbered from 1; only a `ViewPager` child of the tab is moved.
		final ViewGroup onglets = (ViewGroup) vue(onglet);
		for (int i = 0; i < onglets.getChildCount(); i++)
			if (onglets.getChildAt(i) instanceof ViewPager)
				((ViewPager) onglets.getChildAt(i)).setCurrentItem(n - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The user makes the gesture; a dialog it shows gets this button pressed as soon as it is shown.
	 * @return The dialog's message, null if the gesture showed none.
	 */
	static String dialogue(int bouton, Runnable geste)
	{
		// The latest dialog before the gesture; a different one afterwards means the gesture
		// opened a dialog.
		final Dialog avant = ShadowDialog.getLatestDialog();
		// Posted before the gesture, so it is already queued when a dialog opens; it presses the
		// button only if a new dialog is the latest one.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (ShadowDialog.getLatestDialog() != avant)
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(bouton).performClick();
		});
		geste.run();
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when no new dialog appeared; otherwise it returns the new dialog's message
		// as text.
		return ShadowDialog.getLatestDialog() == avant ? null : String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}
}
