/*
 * Thin wrappers over UiDispatcher that post work to the UI thread's handler and test whether the
 * caller is on the main thread. isFeatureSupported returns false for every id, and isLegacyMode
 * always returns false.
 */
package fr.pcsoft.wdjava.framework.ihm.util;

import java.lang.reflect.InvocationTargetException;

import fr.pcsoft.wdjava.framework.thread.UiDispatcher;

public class UiThread {
	public static void postToUiThread(final Runnable pRunnable) {
		UiDispatcher.getHandler().post(pRunnable);
	}

	public static boolean isMainThread() {
		return UiDispatcher.isMainThread();
	}

	public final static boolean isFeatureSupported(final int pnFeatureId) {
		boolean bRes = false;
		switch (pnFeatureId) {
			default:
				break;
		}
		return bRes;
	}

	/**
	 * Exécute directement la tâche dans le thread appelant.
	 * @param pRunnable une fonction à exécuter
	 */
	public static void runSynchronously(final Runnable pRunnable) throws InvocationTargetException, InterruptedException {
		// Runs on the caller's thread. The checked exceptions it declares are never thrown by this
		// body.
		pRunnable.run();
	}

	public static final boolean isLegacyMode() {
		return false;
	}

}
