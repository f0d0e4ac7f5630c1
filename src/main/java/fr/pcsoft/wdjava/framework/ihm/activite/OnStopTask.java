/*
 * Runnable that forwards a stop to the host's window, then calls appelPCode(221) on that window
 * and on the project, but only while ActivityLifecycle.stopEventEnabled is set and stopEventSent
 * is still clear.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

final class OnStopTask implements Runnable
{
	final ActivityHost activite;
	
	OnStopTask( ActivityHost _activite )
	{
		activite = _activite;
	}
	
	@Override
	public void run()
	{
		activite.getFenetre().activity_onStop( activite.getActivity() );
		// Notifier une seule fois la fenêtre puis le projet
		if ( ActivityLifecycle.stopEventEnabled && !ActivityLifecycle.stopEventSent )
		{
			// Setting the flag first makes later stops skip the notification.
			ActivityLifecycle.stopEventSent = true;
			WDFenetre f =activite.getFenetre();
			if ( f != null )
			{
				f.appelPCode( 221 );
			}
			WDProjet.getInstance().appelPCode(221);					
		}
	}
}
