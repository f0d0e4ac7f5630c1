/*
 * Runnable that ends a swipe for the row at the swipePosition captured when the task was built.
 * When the list exists and the swipe listener's onSwipe accepts that position, a SwipeAnimator
 * starts on the row; otherwise the row is made visible again. The drag is reset in both cases.
 */
package fr.pcsoft.wdjava.framework.ihm.deplacement;

import android.view.View;

/**
 * Fin d'un balayage (1 vers la droite, 2 vers la gauche) : si l'observateur l'accepte, la ligne balayée se réduit (SwipeAnimator), puis le balayage se termine.
 */
class SwipeTask implements Runnable
{
	final ListDragController controller;
	final int sens;
	final View item;
	private final int position;

	SwipeTask(ListDragController controller, int sens, View item)
	{
		this.controller = controller;
		this.sens = sens;
		this.item = item;
		position = controller.swipePosition;
	}

	@Override
	public void run()
	{
		if (controller.listView != null && controller.swipeListener != null && controller.swipeListener.onSwipe(position))
		{
			controller.swipeAnimator = new SwipeAnimator(controller, item, position);
			controller.swipeAnimator.start();
		}
		else
			item.setVisibility(View.VISIBLE);
		controller.resetDrag();
	}
}
