/*
 * Runnable that moves the drag image's window x back toward controller.windowOffsetX by at most
 * PAS pixels every 10 ms on the list's queue. finish then shows the hidden row again, restores the
 * saved list selector and resets the controller's drag. It reads and writes the controller's
 * shared dragView, layoutParams and savedSelector. It stops at once if the image or its layout
 * params are gone.
 */
package fr.pcsoft.wdjava.framework.ihm.deplacement;

import android.app.Activity;
import android.view.View;

import fr.pcsoft.wdjava.framework.ihm.drawing.DisplayUtils;

/**
 * Balayage abandonné : l'image de la ligne revient à sa place, puis la ligne réapparaît.
 */
final class ShadowAnimator implements Runnable
{
	private static final int PAS = DisplayUtils.scaleToDpi(20);
	final ListDragController controller;
	private View view;
	private boolean running = false;

	ShadowAnimator(ListDragController controller, View view)
	{
		this.controller = controller;
		this.view = view;
	}

	public boolean isRunning()
	{
		return running;
	}

	public void clearView()
	{
		view = null;
	}

	public void start()
	{
		running = true;
		controller.listView.post(this);
	}

	@Override
	public void run()
	{
		if (!running || controller.dragView == null || controller.layoutParams == null)
		{
			finish();
			return;
		}
		// Taking PAS as 20, a gap of 45 becomes 25, then 5, then 0; the gap is measured before the
		// move, so finish comes on the run after x reaches the offset.
		final int ecart = controller.layoutParams.x - controller.windowOffsetX;
		controller.layoutParams.x -= Integer.signum(ecart) * Math.min(Math.abs(ecart), PAS);
		// The window is updated only while the image is attached to it.
		if (controller.dragView.getParent() != null)
			((Activity) controller.dragView.getContext()).getWindowManager().updateViewLayout(controller.dragView, controller.layoutParams);
		if (ecart == 0)
			finish();
		else
			controller.listView.postDelayed(this, 10);
	}

	/**
	 * La ligne réapparaît, l'image est retirée et le sélecteur de la liste rétabli.
	 */
	public void finish()
	{
		// Guarded so that finish runs once, whether reached from run or called from outside;
		// removeCallbacks then drops any pending delayed step.
		if (!running)
			return;
		running = false;
		controller.listView.removeCallbacks(this);
		if (view != null)
			view.setVisibility(View.VISIBLE);
		if (controller.savedSelector != null)
		{
			controller.listView.setSelector(controller.savedSelector);
			controller.savedSelector = null;
		}
		controller.resetDrag();
	}
}
