/*
 * Runnable that reapplies the bar's stored couleur through setCouleur.
 */
package fr.pcsoft.wdjava.framework.ihm;

class ActionBarColorRunnable implements Runnable {

	final WDActionBar bar;

	ActionBarColorRunnable(final WDActionBar pWd) {
		bar = pWd;
	}

	@Override
	public void run() {
		bar.setCouleur(bar.couleur);
	}

}
