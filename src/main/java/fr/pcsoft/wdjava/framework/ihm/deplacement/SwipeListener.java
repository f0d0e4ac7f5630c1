package fr.pcsoft.wdjava.framework.ihm.deplacement;

/**
 * Listener associé au controle du swipe d'un objet dans une liste.
 */
public interface SwipeListener {
	/**
	 * Déclenché lorsque l'utilisateur a glissé un objet à gauche ou à droite.
	 * @param _position La position glissée.
	 */
	boolean onSwipe( int _position );
	
	/**
	 * Cette methode est appelée lorsque la ligne de la liste représentant l'objet a été redimensionnée.<br>
	 * @param _position La position swipée.
	 */
	void onPostSwipe( int _position );	
}
