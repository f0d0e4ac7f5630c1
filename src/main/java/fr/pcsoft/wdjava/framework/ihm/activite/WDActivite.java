/*
 * Base Activity for windows that hands each lifecycle, key, menu, saved-state, configuration,
 * intent and result callback to ActivityEvents together with the private host hote, instead of
 * running the Android code itself. The host gives access to this activity and its window and, for
 * each event, calls the Activity superclass implementation. ActivityEvents therefore decides when
 * the default Android behavior runs. Subclasses only supply getFenetre.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

/**
 * Activité d'une fenêtre : chaque fenêtre générée déclare la sienne (WDActiviteFenetre) et rend sa fenêtre par getFenetre().
 * <br>Les événements passent par ActivityEvents avec un hôte dont chaque méthode appelle celle de l'activité Android.
 */
public abstract class WDActivite extends Activity
{
	/**
	 * The host uses WDActivite.super to reach Activity's own code, since calling the overrides
	 * below would loop back into ActivityEvents; Android throws SuperNotCalledException when a
	 * lifecycle callback such as onCreate or onStart never reaches super, so ActivityEvents has to
	 * call the matching host method.
	 */
	private final ActivityHost hote = new ActivityHost()
	{
		@Override
		public Activity getActivity()
		{
			return WDActivite.this;
		}

		@Override
		public WDFenetre getFenetre()
		{
			return WDActivite.this.getFenetre();
		}

		@Override
		public void onCreate(Bundle etat)
		{
			WDActivite.super.onCreate(etat);
		}

		@Override
		public void onStart()
		{
			WDActivite.super.onStart();
		}

		@Override
		public void onResume()
		{
			WDActivite.super.onResume();
		}

		@Override
		public void onRestart()
		{
			WDActivite.super.onRestart();
		}

		@Override
		public void onPause()
		{
			WDActivite.super.onPause();
		}

		@Override
		public void onStop()
		{
			WDActivite.super.onStop();
		}

		@Override
		public void onDestroy()
		{
			WDActivite.super.onDestroy();
		}

		// isFinishing and finish go through WDActivite.this, not super, so an override in a
		// subclass still applies.
		@Override
		public boolean isFinishing()
		{
			return WDActivite.this.isFinishing();
		}

		@Override
		public boolean onKeyDown(int code, KeyEvent evenement)
		{
			return WDActivite.super.onKeyDown(code, evenement);
		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu)
		{
			return WDActivite.super.onCreateOptionsMenu(menu);
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem option)
		{
			return WDActivite.super.onOptionsItemSelected(option);
		}

		@Override
		public void finish()
		{
			WDActivite.this.finish();
		}

		@Override
		public void onWindowFocusChanged(boolean focus)
		{
			WDActivite.super.onWindowFocusChanged(focus);
		}

		@Override
		public void onSaveInstanceState(Bundle etat)
		{
			WDActivite.super.onSaveInstanceState(etat);
		}

		@Override
		public void onConfigurationChanged(Configuration configuration)
		{
			WDActivite.super.onConfigurationChanged(configuration);
		}

		@Override
		public void onNewIntent(Intent intent)
		{
			WDActivite.super.onNewIntent(intent);
		}

		@Override
		public void onActivityResult(int requete, int resultat, Intent donnees)
		{
			WDActivite.super.onActivityResult(requete, resultat, donnees);
		}

		@Override
		public void onBackPressed()
		{
			WDActivite.super.onBackPressed();
		}
	};

	/**
	 * @return La fenêtre affichée par l'activité.
	 */
	protected abstract WDFenetre getFenetre();

	/**
	 * Android calls this, and Activity.onCreate runs only when ActivityEvents calls hote.onCreate.
	 */
	@Override
	protected void onCreate(Bundle etat)
	{
		ActivityEvents.onCreate(hote, etat);
	}

	@Override
	protected void onStart()
	{
		ActivityEvents.onStart(hote);
	}

	@Override
	protected void onResume()
	{
		ActivityEvents.onResume(hote);
	}

	@Override
	protected void onRestart()
	{
		ActivityEvents.onRestart(hote);
	}

	@Override
	protected void onPause()
	{
		ActivityEvents.onPause(hote);
	}

	@Override
	protected void onStop()
	{
		ActivityEvents.onStop(hote);
	}

	@Override
	protected void onDestroy()
	{
		ActivityEvents.onDestroy(hote);
	}

	/**
	 * The value ActivityEvents returns is what Android sees, with true meaning the key was
	 * handled.
	 */
	@Override
	public boolean onKeyDown(int code, KeyEvent evenement)
	{
		return ActivityEvents.onKeyDown(hote, code, evenement);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return ActivityEvents.onPrepareOptionsMenu(hote, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem option)
	{
		return ActivityEvents.onOptionsItemSelected(hote, option);
	}

	@Override
	protected void onSaveInstanceState(Bundle etat)
	{
		ActivityEvents.onSaveInstanceState(hote, etat);
	}

	@Override
	public void onConfigurationChanged(Configuration configuration)
	{
		ActivityEvents.onConfigurationChanged(hote, configuration);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		ActivityEvents.onNewIntent(hote, intent);
	}

	@Override
	protected void onActivityResult(int requete, int resultat, Intent donnees)
	{
		ActivityEvents.onActivityResult(hote, requete, resultat, donnees);
	}

	@Override
	public void onLowMemory()
	{
		// The only callback that calls super itself, before ActivityEvents, so the default
		// low-memory handling always runs.
		super.onLowMemory();
		ActivityEvents.onLowMemory(hote);
	}
}
