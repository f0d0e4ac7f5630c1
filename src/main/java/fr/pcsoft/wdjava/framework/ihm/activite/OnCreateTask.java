/*
 * Runnable that hands a host's creation to its window: run() passes the host's Activity and the
 * Bundle captured at construction to activity_onCreate.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.os.Bundle;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

final class OnCreateTask implements Runnable
{
	final WDFenetre fenetre;
	final ActivityHost activite;
	final Bundle savedInstanceState;
	
	OnCreateTask( WDFenetre _fenetre, ActivityHost _activite, Bundle _savedInstanceState )
	{
		fenetre = _fenetre;
		activite = _activite;
		savedInstanceState = _savedInstanceState;
	}

	@Override
	public void run()
	{
		// The Activity is fetched from the host when the task runs, not when it is built.
		fenetre.activity_onCreate( activite.getActivity(), savedInstanceState );			
	}
}
