/*
 * Visitor that resets each visited component through raz, passing the stored flag that controls
 * whether list content is emptied as well. Named controls are ignored.
 */
package fr.pcsoft.wdjava.framework.ihm;

class ViderListeVisitor implements ElementVisitor {
	final WDConteneurManager manager;
	final boolean            bViderListe;

	ViderListeVisitor(WDConteneurManager paramWDConteneurManager, boolean paramBoolean) {
		manager = paramWDConteneurManager;
		bViderListe = paramBoolean;
	}

	@Override
	public void visit(ComponentBase paramUIComponent) {
		((BaseChampWidget) paramUIComponent).raz(bViderListe);
	}

	@Override
	public void visit(WDNamedControl paramWDChamp) {
	}
}
