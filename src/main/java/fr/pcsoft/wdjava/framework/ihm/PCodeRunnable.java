package fr.pcsoft.wdjava.framework.ihm;

class PCodeRunnable implements Runnable {
	/**
	 * le champ dont on appelle le code
	 */
	final BaseChampWidget widget;

	PCodeRunnable(BaseChampWidget paramBaseChampWidget) {
		widget = paramBaseChampWidget;
	}

	@Override
	public void run() {
		widget.appelPCode(31);
	}
}
