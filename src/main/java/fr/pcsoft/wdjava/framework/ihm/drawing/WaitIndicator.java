/*
 * Keeps at most one indeterminate progress dialog through a single shared instance. show opens the
 * dialog over the current activity, hide dismisses it, and isShown lets UIState report the
 * interface as busy.
 */
package fr.pcsoft.wdjava.framework.ihm.drawing;

import android.app.Activity;
import android.app.ProgressDialog;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

/**
 * Sablier de l'application : une boîte d'attente avec un titre sur l'activité en cours, une seule à la fois.
 */
@SuppressWarnings("deprecation")
public class WaitIndicator
{
	private static final WaitIndicator INSTANCE = new WaitIndicator();
	private ProgressDialog dialogue = null;

	public static WaitIndicator getInstance()
	{
		return INSTANCE;
	}

	public void show(String titre, boolean annulable)
	{
		final Activity activite = ActivityHolder.getActivity();
		// A second show while a dialog is open is ignored, even with a different title. With no
		// activity, nothing opens.
		if (dialogue == null && activite != null)
			dialogue = ProgressDialog.show(activite, titre, null, true, annulable);
	}

	public void hide()
	{
		if (dialogue != null)
			dialogue.dismiss();
		// Cleared even when it is already null, so hide can be called any number of times.
		dialogue = null;
	}

	public boolean isShown()
	{
		return dialogue != null;
	}
}
