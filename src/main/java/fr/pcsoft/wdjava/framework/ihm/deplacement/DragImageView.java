/*
 * ImageView that shows the dragged item and, after the normal image draw, has its
 * ListDragController draw grip marks over it, but only while the controller's state is
 * GESTURE_DND.
 */
package fr.pcsoft.wdjava.framework.ihm.deplacement;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

/**
 * Image de l'élément en cours de déplacement ; en glisser-déplacer, elle montre la poignée de l'élément.
 */
class DragImageView extends ImageView
{
	final ListDragController controller;

	DragImageView(ListDragController controller, Context context)
	{
		super(context);
		this.controller = controller;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (controller.state == ListDragController.GESTURE_DND)
			controller.drawGripMarks(canvas, getWidth(), getHeight());
	}
}
