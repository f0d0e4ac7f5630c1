package fr.pcsoft.wdjava.framework.ihm.animation;

import fr.pcsoft.wdjava.framework.util.MessageTask;

/**
 * Tâche assignant le prochain snapshot à la vue de transition.
 */
class SnapshotTask extends MessageTask<Void> {
	/**
	 * Référence à l'objet support
	 */
	final ImageTransitionView transitionView;

	/**
	 * Constructeur
	 * 
	 * @param argObjet
	 *          Référence à l'objet support
	 */
	SnapshotTask(ImageTransitionView argObjet) {
		transitionView=argObjet;
	}
	
	@Override
	protected void process() {
		transitionView.setImageDrawable(transitionView.nextSnapshot);
	}
}
