/*
 * Inset drawable with zero inset that, once attached to a repeated-zone row, narrows its vertical
 * bounds to that row's content view. Without a row it keeps the bounds it is given.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

class InsetBoundsDrawable extends InsetDrawable {
	private ZoneRepeteeRowLayout rowLayout = null;

	public InsetBoundsDrawable(Drawable paramDrawable) {
		super(paramDrawable, 0);
	}

	public final void setRowLayout(ZoneRepeteeRowLayout paramZoneRepeteeRowLayout) {
		rowLayout = paramZoneRepeteeRowLayout;
	}

	@Override
	public void setBounds(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
		if (rowLayout != null) {
			View localObject = rowLayout.getContentView();
			// Example: with a row 100 high and content spanning 20..90, bounds (0,0,w,100) become
			// (0,20,w,90); horizontal bounds are never changed.
			paramInt2 += localObject.getTop();
			paramInt4 -= (rowLayout.getHeight() - localObject.getBottom());
		}
		super.setBounds(paramInt1, paramInt2, paramInt3, paramInt4);
	}
}
