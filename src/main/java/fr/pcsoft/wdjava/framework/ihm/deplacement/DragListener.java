package fr.pcsoft.wdjava.framework.ihm.deplacement;

/**
 * Observateur du déplacement d'un élément d'une liste (ListDragController).
 */
public interface DragListener
{
	/**
	 * @return Vrai si l'élément de cette position peut être déplacé.
	 */
	boolean onDrag(int position);

	/**
	 * L'élément a été posé sur la position cible.
	 */
	void onDrop(int position, int positionCible);
}
