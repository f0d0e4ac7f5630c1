/*
 * Check box view that ignores key and touch input while its owner's elementEtat reports state 1,
 * and dispatches normally otherwise.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;

class CheckBoxView extends CheckBox {

	final WDCaseACocher cocher;

	CheckBoxView(WDCaseACocher pCocher, final Context pContext) {
		super(pContext);
		cocher = pCocher;
	}

	/**
	 * Returning false without calling super means the event is neither handled nor passed on to
	 * the box; a null elementEtat falls through to normal dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent pKeyEvent) {
		return cocher.elementEtat != null && cocher.elementEtat._getEtat() == 1 ? false
				: super.dispatchKeyEvent(pKeyEvent);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent pMotionEvent) {
		return cocher.elementEtat != null && cocher.elementEtat._getEtat() == 1 ? false
				: super.dispatchTouchEvent(pMotionEvent);
	}
}
