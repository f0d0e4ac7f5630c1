/*
 * Horizontal scroll view that sends forward focus requests to the window's initial focus.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Rect;
import android.widget.HorizontalScrollView;

class FocusScrollView extends HorizontalScrollView {

	final WDFenetre fenetre;

	FocusScrollView(final WDFenetre pFenetre, final Context pContext) {
		super(pContext);
		fenetre = pFenetre;
	}

	@Override
	protected boolean onRequestFocusInDescendants(int direction,
			Rect previouslyFocusedRect) {
		boolean monFocus;
		// Any request with the FOCUS_FORWARD bit set is treated as handled after focusInitial;
		// other directions use the default search through descendants.
		if ((direction & FOCUS_FORWARD) != 0) {
			fenetre.focusInitial();
			monFocus = true;
		} else {
			monFocus = super.onRequestFocusInDescendants(direction,
					previouslyFocusedRect);
		}
		return monFocus;
	}
}
