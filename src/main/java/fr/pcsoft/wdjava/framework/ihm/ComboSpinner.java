/*
 * Spinner used by a combo control. When no background drawable is set, it paints the combo's frame
 * path under the spinner content; otherwise it behaves like a plain Spinner.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.widget.Spinner;

class ComboSpinner extends Spinner {
	final WDCombo combo;

	ComboSpinner( WDCombo paramWDCombo, Context paramContext) {
		super(paramContext);
		combo = paramWDCombo;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		super.onClick(dialogInterface, i);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The frame is drawn before super.onDraw so the spinner content ends up on top of it.
		if (getBackground() == null && combo.cadre != null)
			combo.cadre.drawOnViewPath(canvas, this, null);
		super.onDraw(canvas);
	}
}
