package fr.pcsoft.wdjava.framework.ihm;

public interface AffichablePopup extends ComponentBase {
	/** Affiche le champ à l'intérieur d'un popup. */
	void afficherDansPopup(BaseChampWidget popup);
}
