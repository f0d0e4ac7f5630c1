/*
 * Runnable that forwards a start to the window, passing the host's Activity as it stands when
 * run() executes.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

final class OnStartTask implements Runnable
{
	final WDFenetre fenetre;
	final ActivityHost activite;
	
	OnStartTask( WDFenetre _fenetre, ActivityHost _activite )
	{
		fenetre = _fenetre;
		activite = _activite;
	}
	
	@Override
	public void run()
	{
		fenetre.activity_onStart( activite.getActivity() );			
	}
}
