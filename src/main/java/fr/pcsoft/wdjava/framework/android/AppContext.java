/*
 * Single, eagerly built instance that gives the data directory of the running Android application,
 * read from the context that WDAppManager holds.
 */
package fr.pcsoft.wdjava.framework.android;

import android.content.Context;

import fr.pcsoft.wdjava.framework.exception.WDPathException;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/**
 * Répertoires de l'application Android en cours.
 */
public class AppContext
{
	private static final AppContext instance = new AppContext();

	public static AppContext getInstance()
	{
		return instance;
	}

	/**
	 * @return Le répertoire de données de l'application (celui qui contient ses bibliothèques natives).
	 * @throws WDPathException si le contexte Android n'est pas encore connu.
	 */
	public String getApplicationDirectory() throws WDPathException
	{
		final Context ctx = WDAppManager.getCtxAndroid();
		// Before WDAppManager has a context, callers get a checked WDPathException instead of a
		// NullPointerException.
		if (ctx == null)
			throw new WDPathException("Android context not set");
		// ApplicationInfo.dataDir is the path of the application's private data directory.
		return ctx.getApplicationInfo().dataDir;
	}
}
