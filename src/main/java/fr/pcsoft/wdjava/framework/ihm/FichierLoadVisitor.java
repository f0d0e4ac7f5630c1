/*
 * Visitor that loads a file into each visited component by calling fichierVersEcran with the
 * stored file name. Named controls are left untouched.
 */
package fr.pcsoft.wdjava.framework.ihm;

class FichierLoadVisitor implements ElementVisitor {
	final WDConteneurManager manager;
	final String             strNomFichier;

	FichierLoadVisitor(WDConteneurManager paramWDConteneurManager, String paramString) {
		manager = paramWDConteneurManager;
		strNomFichier = paramString;
	}

	/**
	 * Each ComponentBase it receives must be a BaseChampWidget, because it is cast before
	 * fichierVersEcran is called.
	 */
	@Override
	public void visit(ComponentBase paramUIComponent) {
		((BaseChampWidget) paramUIComponent).fichierVersEcran(strNomFichier);
	}

	@Override
	public void visit(WDNamedControl paramWDChamp) {
	}
}
