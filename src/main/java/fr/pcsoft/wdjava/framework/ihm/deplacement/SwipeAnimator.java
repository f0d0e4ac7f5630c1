package fr.pcsoft.wdjava.framework.ihm.deplacement;

import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.framework.ihm.drawing.DisplayUtils;

/**
 * Animateur servant à réduire une ligne complète dans une liste après le 
 * déplacement de celle-ci.
 */
final class SwipeAnimator implements Runnable {

	/**
	 * La vue animée. 
	 */
	private View view = null ;
	
	/**
	 * La position de la ligne animée.
	 */
	private int position = -1 ;
	
	/**
	 * La hauteur de la ligne animée.
	 */
	private int height = 0 ;
	
	/**
	 * Controleur de la liste.
	 */
	final ListDragController controller ;
		
	/**
	 * L'information sur l'animation actuelle.
	 */
	private boolean running = false ;

	/**
	 * Constructeur de l'animation.
	 * @param _controller Le controleur de la liste.
	 * @param _view La vue animée. 
	 * @param _nPosition La position de la ligne animée.
	 */
	public SwipeAnimator( ListDragController _controller, View _view, int _nPosition ) {
		super();
		controller = _controller ;
		view = _view ;
		height = view.getHeight() ;
		position = _nPosition ;		
	}
	
	
	/**
	 * Arrete le processus de redimensionnement de la ligne swipée.
	 */
	public void finish() {
		if( running  ) {
			try {
				if( controller.savedSelector != null ) {	
					// Rétablit le sélecteur d'origine de la liste
					controller.listView.setSelector(controller.savedSelector);
					controller.savedSelector = null ;
				}
				controller.listView.removeCallbacks(this);
				if( controller.swipeListener != null ) {
					controller.swipeListener.onPostSwipe( position );					
				}
			} finally {
				running = false ;
				if( view != null && controller.listView.getParent() != null ) {
					ViewGroup.LayoutParams params = view.getLayoutParams();
					params.height = height;
					view.setLayoutParams(params);
					view.setVisibility(View.VISIBLE);		
				}
			}
		}
	}
	
	/**
	 * @return True si l'animation est en cours.
	 */
	public final boolean isRunning() {
		return running ;
	}
	
	/**
	 * Relache le vue.
	 */
	public final void clearView() {
		view = null;
	}
	
	/**
	 * Debute l'aniamation.
	 */
	public void start() {
		running = true ;
		controller.listView.getHandler().post(this);
	}

	@Override
	public void run() {
		if( position == controller.listView.getCount()-1 ) {
			finish() ;
		} else {
			if( view != null && view.getParent() != null ) {
				int nHeight = Math.max(0, view.getHeight() - DisplayUtils.scaleToDpi( 10 ) );
				ViewGroup.LayoutParams params = view.getLayoutParams();
				params.height = nHeight;
				view.setLayoutParams(params);
				if( nHeight > 0 ) {
					controller.listView.getHandler().postDelayed(this, 5);
				} else {
					finish() ;
				}
			}
		}
	}
}
