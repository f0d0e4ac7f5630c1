/*
 * Launcher activity: onCreate gives the application context and this activity to the framework,
 * builds the splash view, lets the subclass run init, registers a title listener and posts the
 * start task to the main looper. That task (DemarrageApplication) runs only after onCreate
 * returns. It calls demarrer, then run on success, and always finishes the activity. onDestroy
 * removes the listener again. Title changes reach the splash view's first TextView through
 * ChangementTitre on the UI thread.
 */
package fr.pcsoft.wdandroid;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;
import fr.pcsoft.wdjava.framework.projet.EcouteurProjet;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Activité de lancement de l'application : elle affiche l'écran de lancement (WDSplashScreenGen du projet), initialise
 * le projet (init), puis démarre l'application (run ouvre la première fenêtre) et se termine.
 */
public abstract class WDAbstractLanceur extends Activity
{
	/** Vue du titre de l'écran de lancement : le titre suivant du projet la remplace (ChangementTitre). */
	static final int ID_TITRE = 3;

	/**
	 * Only title changes are forwarded; project closing and low memory are ignored. The listener
	 * is registered after init and removed in onDestroy.
	 */
	private final EcouteurProjet ecouteur = new EcouteurProjet()
	{
		@Override
		public void onChangementTitre(String titre)
		{
			// A TextView may only be changed on the UI thread; runOnUiThread runs the task at once
			// when already on it, or posts it otherwise.
			runOnUiThread(new ChangementTitre(WDAbstractLanceur.this, titre));
		}

		@Override
		public void onFermetureProjet()
		{
		}

		@Override
		public void onLowMemory()
		{
		}
	};

	/**
	 * Initialisation du projet (le contexte Android est déjà donné au projet).
	 */
	public abstract void init();

	/**
	 * Démarrage de l'application : ouverture de sa première fenêtre.
	 */
	public abstract void run();

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		WDAppManager.setCtxAndroid(getApplicationContext());
		ActivityHolder.setActivity(this);
		AbstractDialogManager.utiliserDialoguesApplication();
		afficherEcranLancement();
		init();
		WDProjet.getInstance().ajouterEcouteurProjet(ecouteur);
		// Posting instead of calling directly lets onCreate return before the project starts and
		// the application opens its first window.
		new Handler(Looper.getMainLooper()).post(new DemarrageApplication(this));
	}

	@Override
	protected void onDestroy()
	{
		// Removing the listener keeps later title changes from reaching this finished activity.
		if (WDProjet.isCree())
			WDProjet.getInstance().supprimerEcouteurProjet(ecouteur);
		super.onDestroy();
	}

	private void afficherEcranLancement()
	{
		final IWDSplashScreen ecran;
		try
		{
			// The splash class is looked up by name in the subclass's package, so a launcher in
			// package p needs p.WDSplashScreenGen with an accessible no-argument constructor.
			ecran = (IWDSplashScreen) Class.forName(getClass().getPackage().getName() + ".WDSplashScreenGen").newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			// Without that class no content view is set, so no title view exists for later title
			// changes.
			return;
		}
		final LinearLayout vue = new LinearLayout(this);
		vue.setOrientation(LinearLayout.VERTICAL);
		vue.setGravity(Gravity.CENTER);
		// The colour is set first; a non-zero image id then replaces it as the background.
		vue.setBackgroundColor(ColorUtils.toAndroidColor(ecran.getCouleurFond()));
		if (ecran.getIdImageFond() != 0)
			vue.setBackgroundResource(ecran.getIdImageFond());
		if (ecran.getIdLogo() != 0)
		{
			final ImageView logo = new ImageView(this);
			logo.setImageResource(ecran.getIdLogo());
			vue.addView(logo);
		}
		// Array order fixes the lines under the logo: application name, loading message, then
		// version info.
		final int[] textes = {ecran.getIdNomApplication(), ecran.getIdMessageChargement(), ecran.getIdInfoVersion()};
		for (int i = 0; i < textes.length; i++)
		{
			final TextView texte = new TextView(this);
			texte.setGravity(Gravity.CENTER);
			texte.setTextColor(ColorUtils.toAndroidColor(ecran.getCouleurLibelle()));
			// A zero id leaves the TextView empty, but it is still added, so the three lines keep
			// their places and the first can still receive titles.
			if (textes[i] != 0)
				texte.setText(textes[i]);
			// Only the first line gets ID_TITRE, so ChangementTitre replaces the application name
			// line.
			if (i == 0)
				texte.setId(ID_TITRE);
			vue.addView(texte);
		}
		// The ProgressBar goes last, below the three text lines.
		if (ecran.isAvecAnimationChargement())
			vue.addView(new ProgressBar(this));
		setContentView(vue);
	}
}
