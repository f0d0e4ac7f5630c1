/*
 * Deferred task that runs event code 17 on a tab control and on its associated control, if there
 * is one, and then flags the tab as modified. The flag is set only after both code calls have
 * returned.
 */
package fr.pcsoft.wdjava.framework.ihm;

class OngletModifiedNotifier implements Runnable {
	final WDOnglet onglet;

	OngletModifiedNotifier(WDOnglet paramWDOnglet) {
		onglet = paramWDOnglet;
	}

	@Override
	public void run() {
		onglet.appelPCode(17);
		if (onglet.champAssocie != null)
			((WDNamedControl) onglet.champAssocie).appelPCode(17);
		onglet.setModifie(true);
	}
}
