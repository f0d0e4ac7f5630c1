/*
 * Visitor that makes each visited ComponentBase write itself to fileName through ecranVersFichier.
 */
package fr.pcsoft.wdjava.framework.ihm;

class ScreenToFileCallback implements ElementVisitor {

	final String fileName;

	final WDConteneurManager manager;

	ScreenToFileCallback(final WDConteneurManager pManager,
			final String pFileName) {
		manager = pManager;
		fileName = pFileName;
	}

	@Override
	public void visit(ComponentBase pElement) {
		((BaseChampWidget) pElement).ecranVersFichier(fileName);
	}

	/**
	 * Named controls are left untouched.
	 */
	@Override
	public void visit(WDNamedControl pElement) {
	}

}
