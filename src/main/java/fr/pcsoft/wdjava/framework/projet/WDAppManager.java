/*
 * Holds the process-wide Android context and the widget flag in static fields, and derives from
 * that context the resources, the content resolver, the private directories and the relaunch
 * intent. setCtxAndroid must run first, because every other accessor dereferences the stored
 * context.
 */
package fr.pcsoft.wdjava.framework.projet;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import java.io.File;
import java.io.IOException;

/**
 * Contexte Android de l'application, donné par le lanceur ou le fournisseur de widget avant l'initialisation du projet.
 */
public class WDAppManager
{
	private static Context ctxAndroid = null;
	private static boolean modeWidget = false;

	public static void setCtxAndroid(Context ctx)
	{
		final Context application = ctx.getApplicationContext();
		// Keeping the application context rather than the given one, which is often an activity,
		// keeps it usable after that activity ends. The given context is kept only when no
		// application context is available.
		ctxAndroid = application != null ? application : ctx;
	}

	public static Context getCtxAndroid()
	{
		return ctxAndroid;
	}

	public static Resources getRessources()
	{
		return ctxAndroid.getResources();
	}

	public static ContentResolver getResolver()
	{
		return ctxAndroid.getContentResolver();
	}

	/**
	 * @return Le répertoire privé des fichiers de l'application (noms relatifs, ressources extraites).
	 */
	public static File getRepertoireFichiersApplication()
	{
		return ctxAndroid.getFilesDir();
	}

	/**
	 * @return Le répertoire des fichiers de données : celui des fichiers de l'application.
	 */
	public static File getRepertoireBDD()
	{
		return getRepertoireFichiersApplication();
	}

	/**
	 * @return true si le fichier est dans le répertoire privé de l'application.
	 */
	public static boolean isFichierApplication(File fichier)
	{
		try
		{
			// Canonical paths resolve "..", so "dataDir/../other" is not taken for a private file.
			// The trailing separator stops a sibling such as "dataDir2" from matching by prefix.
			final String rep = new File(ctxAndroid.getApplicationInfo().dataDir).getCanonicalPath() + File.separator;
			return fichier.getCanonicalPath().startsWith(rep);
		}
		catch (IOException e)
		{
			// A path that cannot be resolved counts as outside the private directory.
			return false;
		}
	}

	public static boolean isModeWidget()
	{
		return modeWidget;
	}

	public static void setModeWidget()
	{
		// Nothing here ever resets the flag.
		modeWidget = true;
	}

	/**
	 * Relance l'application par son activité de lancement (processus recréé sans projet).
	 */
	public static void restartApplication()
	{
		final Intent intent = ctxAndroid.getPackageManager().getLaunchIntentForPackage(ctxAndroid.getPackageName());
		// If the package has no launch activity, nothing happens.
		if (intent != null)
		{
			// NEW_TASK is required to start an activity from a non-activity context, and
			// CLEAR_TASK removes the activities of the existing task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			ctxAndroid.startActivity(intent);
		}
	}
}
