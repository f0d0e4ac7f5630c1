package fr.pcsoft.wdjava.framework.ihm.deplacement;

import java.util.EventObject;

/**
 * Evenement associé au déplacement d'un enregistrement dans une liste 
 */
public class DragEvent extends EventObject {

	/**
	 * Position de l'enregistrement source.
	 */
	private int position = 0 ;

	/**
	 * Position de l'enregistrement destination.
	 */
	private int targetPosition = 0 ;
	
	/**
	 * True si l'évènement est le déclenchement d'un swipe.<br>
	 * Résultat de la méthode {@link #isSwipe()}
	 */
	private boolean swipe = false ;

	/**
	 * Constructeur d'un évenement de déplacement.
	 * @param _source L'objet instigateur de l'évenement (la liste souvent).
	 * @param _nPosition La position de l'enregistrement source.
	 * @param _nTargetPosition La position de l'enregistrement destination.
	 * @param _bSwipe True si l'évènement est dû à un déclenchement d'un swipe.
	 */
	public DragEvent(Object _source, int _nPosition, int _nTargetPosition, boolean _bSwipe) {
		super(_source);
		position = _nPosition ;
		targetPosition = _nTargetPosition ;
		swipe = _bSwipe ;
	}
	
	/**
	 * Indique si l'évènement est le déclenchement d'un swipe ou s'il s'agit du déclenchement d'un déplacement.
	 * @return True dans le cas d'un swipe.
	 */
	public boolean isSwipe() {
		return swipe ;
	}
	
	/**
	 * @return La position de l'enregistrement destination.
	 */
	public int getTargetPosition() {
		return targetPosition ;
	}
	
	/**
	 * @return La position de l'enregistrement source.
	 */
	public int getPosition() {
		return position ;
	}
}
