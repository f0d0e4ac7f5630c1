/*
 * Visitor that calls restaurerValeur on each visited named control and ignores plain components.
 */
package fr.pcsoft.wdjava.framework.ihm;

class RestoreValueVisitor implements ElementVisitor {
	final WDConteneurManager manager;

	RestoreValueVisitor(WDConteneurManager paramWDConteneurManager) {
		manager = paramWDConteneurManager;
	}

	@Override
	public void visit(ComponentBase paramUIComponent) {
	}

	@Override
	public void visit(WDNamedControl paramWDChamp) {
		paramWDChamp.restaurerValeur();
	}
}
