/*
 * Deferred task that reapplies the action bar's stored couleur field through setCouleur whenever
 * it is run.
 */
package fr.pcsoft.wdjava.framework.ihm;

class ActionBarCouleurRunnable implements Runnable {
	final WDActionBar bar;

	ActionBarCouleurRunnable( WDActionBar paramWDActionBar) {
		bar = paramWDActionBar;
	}

	@Override
	public void run() {
		bar.setCouleur(bar.couleur);
	}
}
