/*
 * Simulates the Android activity manager for tests and manual runs. Activities live in a list
 * whose last element is the top of the stack. `lancer` and `suivre` push newly started activities
 * and remove finished ones in Android's lifecycle order. `tourner` advances the main looper's
 * clock by the real time that has elapsed and calls `suivre` on each pass, and `fermer` finishes
 * activities from the top down. Both loops stop as soon as the app kills its own process.
 * `montrer` prints a window's controls, read through reflection, and can save the window as an
 * image.
 */
package com.minotra.cryptocbot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowProcess;

import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

/**
 * Plays Android's part for the app under Robolectric: starts the activities it asks for, keeps their stack (the one below
 * comes back when the top one finishes), destroys the finished ones, and lets the main looper's clock follow real time.
 * With a non-null image folder, each window shown is printed with its controls and saved as a PNG there (in native graphics).
 */
public final class Hote
{
	/**
	 * Ordered bottom to top; `haut()` reads the last element.
	 */
	private final ArrayList<ActivityController<? extends Activity>> pile = new ArrayList<>();
	/**
	 * Null disables all printing and image saving in `montrer`.
	 */
	private final String images;

	public Hote(String images)
	{
		this.images = images;
	}

	public Activity lancer(Class<? extends Activity> classe, Intent intent)
	{
		// Only a top that is not finishing is paused and stopped here; a finishing top is paused
		// and destroyed by `suivre`.
		if (!pile.isEmpty() && !haut().isFinishing())
			pile.get(pile.size() - 1).pause().stop();
		// `setup()` takes the new activity through create, start and resume before it is pushed.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(classe, intent).setup();
		pile.add(c);
		// Runs what the new activity posted during startup, so the window is filled in before it
		// is shown.
		shadowOf(Looper.getMainLooper()).idle();
		montrer(c.get());
		return c.get();
	}

	public Activity haut()
	{
		return pile.isEmpty() ? null : pile.get(pile.size() - 1).get();
	}

	/**
	 * Starts the activities asked for; a finishing top pauses, the one left on top resumes, then the finished ones are destroyed.
	 */
	@SuppressWarnings("unchecked")
	public void suivre() throws ClassNotFoundException
	{
		// Drains every start request the app has made. Each request is launched by the class named
		// in its component, with its own intent passed on.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
			lancer((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i);
		final ArrayList<ActivityController<? extends Activity>> finies = new ArrayList<>();
		// Walks from the top down; `dessus` keeps the top's index as it was before any removal.
		// Removing during a backward walk leaves the lower indexes valid.
		for (int i = pile.size() - 1, dessus = i; i >= 0; i--)
			if (pile.get(i).get().isFinishing())
			{
				// Only the top is paused here, because the activities below it were already paused
				// and stopped by `lancer`.
				if (i == dessus)
					pile.get(i).pause();
				finies.add(pile.remove(i));
			}
		// As Android: the finishing top pauses, the one below comes back, then the finished ones stop and go.
		if (!finies.isEmpty() && !pile.isEmpty() && !haut().isFinishing())
			pile.get(pile.size() - 1).restart().resume();
		for (ActivityController<? extends Activity> c : finies)
			c.stop().destroy();
	}

	/**
	 * Runs the main looper for the given time, its clock in step with real time, following the activities.
	 */
	public void tourner(long millis) throws Exception
	{
		// `horloge` is the last real time the looper was advanced to, so each pass advances it by
		// exactly the real time since the previous pass.
		long debut = System.currentTimeMillis(), horloge = debut;
		while (System.currentTimeMillis() - debut < millis && !tue())
		{
			long maintenant = System.currentTimeMillis();
			// For example, a pass 20 ms after the previous one runs everything due within those 20
			// ms, including delayed timers.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(maintenant - horloge));
			horloge = maintenant;
			suivre();
			// Short pause so a run follows real time without spinning.
			Thread.sleep(20);
		}
	}

	/**
	 * Closes the app as Android does when its tasks are removed: every activity finishes, top first.
	 */
	public void fermer() throws Exception
	{
		// Also stops when the process has been killed, since nothing the app posts runs after
		// that.
		while (haut() != null && !tue())
		{
			haut().finish();
			suivre();
			if (!tue())
				shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * @return Vrai si l'application a mis fin à son processus (rien de ce qu'elle a posté ne s'exécute plus).
	 */
	public static boolean tue()
	{
		return ShadowProcess.wasKilled(Process.myPid());
	}

	public void montrer(Activity activite)
	{
		// Only the app's own activities have a `WDFenetre` to describe.
		if (images == null || !(activite instanceof WDActivite))
			return;
		try
		{
			// `getFenetre` is not public, so it is called through reflection.
			Method m = WDActivite.class.getDeclaredMethod("getFenetre");
			m.setAccessible(true);
			WDFenetre fenetre = (WDFenetre) m.invoke(activite);
			// Windows with an empty name are labelled by their generated class name, which is also
			// used as the PNG file name.
			String nom = fenetre.getNomFenetre().isEmpty() ? fenetre.getClass().getSimpleName() : fenetre.getNomFenetre();
			System.out.println("Window " + nom + " \"" + fenetre.getTitreFenetre() + "\"");
			champs(fenetre, "  ");
			// Drawing the decor view into a bitmap needs native graphics; in legacy mode only the
			// text is printed.
			if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE)
			{
				System.out.println("  (no PNG: Robolectric has no native graphics on this machine)");
				return;
			}
			View vue = activite.getWindow().getDecorView();
			// Sized to the decor view as laid out, and encoded at quality 100.
			Bitmap image = Bitmap.createBitmap(vue.getWidth(), vue.getHeight(), Bitmap.Config.ARGB_8888);
			vue.draw(new Canvas(image));
			try (FileOutputStream sortie = new FileOutputStream(images + "/" + nom + ".png"))
			{
				image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
			}
		}
		catch (Exception | LinkageError e)
		{
			System.out.println("  (" + e + ")");
		}
	}

	/**
	 * Prints the controls the generated class holds in its mWD_ fields (those of its zones too), and theirs, with their values.
	 */
	private static void champs(Object objet, String retrait) throws IllegalAccessException
	{
		// `getFields` lists public fields only, inherited ones included.
		for (Field f : objet.getClass().getFields())
			if (f.getName().startsWith("mWD_") && f.trySetAccessible() && f.get(objet) instanceof BaseChampWidget)
			{
				BaseChampWidget champ = (BaseChampWidget) f.get(objet);
				String valeur;
				try
				{
					// Some controls fail when asked for their value; those are printed as "?".
					valeur = champ.getValeur().getString();
				}
				catch (RuntimeException e)
				{
					valeur = "?";
				}
				// A control with an empty name is not printed, but its own controls are, at the
				// same indent.
				if (champ._getNom().isEmpty())
					champs(champ, retrait);
				else
				{
					// Both CRLF and LF line breaks become " / ", so each control stays on one
					// output line.
					System.out.println(retrait + champ._getNom() + " = " + valeur.replace("\r\n", " / ").replace("\n", " / ") + (champ._isVisible() ? "" : " (hidden)"));
					champs(champ, retrait + "  ");
				}
			}
			else if (f.getName().startsWith("mWD_ZM_"))
				champs(f.get(objet), retrait);
	}
}
