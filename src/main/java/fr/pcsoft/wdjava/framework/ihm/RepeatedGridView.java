/*
 * Grid view for a repeated zone that lets the zone take touches first, refreshes the zone's
 * renderer before each draw, and sets its width from the element count.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

class RepeatedGridView extends GridView {

	final WDZoneRepetee repetee;

	RepeatedGridView(final WDZoneRepetee pRepetee, final Context pContext) {
		super(pContext);
		repetee = pRepetee;
	}

	
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		// When traiterTouchEvent returns true, the grid never receives the event.
		return repetee.traiterTouchEvent(e) ? true : super.dispatchTouchEvent(e);
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (repetee.renderer != null) {
			// on dessine notre bitmap mis a jour
			repetee.renderer.update();
		}
		super.draw(canvas);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is largeurElement times getNbElement with EXACTLY mode added, so 4
		// elements of 120 give an exact width of 480 whatever width the parent offers.
		super.onMeasure(repetee.largeurElement * repetee.getNbElement()
				+ View.MeasureSpec.EXACTLY, heightMeasureSpec);
	}
}
