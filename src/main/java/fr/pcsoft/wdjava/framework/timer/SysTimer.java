/*
 * Runs named procedures periodically on the main thread. startTimer finds the procedure, picks the
 * lowest free number, registers a self-reposting Runnable under it and posts it on a main-looper
 * Handler; stopTimer unregisters the task and removes its pending posts. The map is what decides:
 * a task runs and reposts only while the map still holds that very task for its number. courant is
 * set around each procedure call so the procedure can ask which timer is running it.
 */
package fr.pcsoft.wdjava.framework.timer;

import android.os.Handler;
import android.os.Looper;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Timers système : une procédure désignée par son nom est appelée sur le thread de l'interface, à sa période, jusqu'à la
 * fin du timer.
 */
public class SysTimer
{
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static final ConcurrentHashMap<Integer, Runnable> timers = new ConcurrentHashMap<Integer, Runnable>();
	/** Timer dont la procédure s'exécute, 0 en dehors. */
	private static int courant = 0;

	public static long getDefaultOption()
	{
		return 0;
	}

	/**
	 * @param delai Période en centièmes de seconde.
	 * @param option Options du timer (seule celle par défaut existe).
	 * @param bAppelWL Appel depuis le code de l'application.
	 * @return Le numéro du timer : le plus petit libre, à partir de 1.
	 */
	public static synchronized int startTimer(String procedure, int delai, long option, boolean bAppelWL)
	{
		final WDCallback callback = WDCallback.chercherProcedure(procedure, 0);
		if (callback == null)
			WDErreurManager.throwMessage("TimerSys : procédure " + procedure + " inconnue");
		int id = 1;
		while (timers.containsKey(id))
			id++;
		final int numero = id;
		// The period is given in hundredths of a second and Handler delays are in milliseconds, so
		// delai 50 gives 500 ms.
		final long periode = delai * 10L;
		final Runnable tache = new Runnable()
		{
			@Override
			public void run()
			{
				// A run that was already queued when the timer stopped, or whose number now
				// belongs to a new timer, finds another task or none and does nothing.
				if (timers.get(numero) != this)
					return;
				courant = numero;
				try
				{
					callback.executerProcedureCallback(new WDObjet[0], 0);
				}
				catch (Exception e)
				{
					WDErreurManager.handleThrowable(e);
				}
				finally
				{
					courant = 0;
				}
				// Checked again after the call, because the procedure may have stopped its own
				// timer.
				if (timers.get(numero) == this)
					handler.postDelayed(this, periode);
			}
		};
		timers.put(numero, tache);
		handler.postDelayed(tache, periode);
		return numero;
	}

	public static synchronized void stopTimer(int id)
	{
		final Runnable tache = timers.remove(id);
		if (tache != null)
			handler.removeCallbacks(tache);
	}

	/**
	 * @return Le numéro du timer dont la procédure s'exécute, 0 en dehors d'une procédure de timer.
	 */
	public static int getCurrentTimer()
	{
		return courant;
	}
}
