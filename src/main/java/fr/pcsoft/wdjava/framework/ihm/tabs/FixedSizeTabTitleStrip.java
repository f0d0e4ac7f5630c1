/*
 * Tab title strip whose height is forced to the pager's strip height, and which can draw a
 * one-pixel line across its full width at the bottom, over what the parent strip paints.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

class FixedSizeTabTitleStrip extends TabTitleStrip
{
	final TabPager tabPager;
	/** Peinture du trait sur toute la largeur du bandeau (null : celui de l'indicateur). */
	Paint paintFullLine = null;
	FixedSizeTabTitleStrip(TabPager tabPager, Context context)
	{
		super(tabPager, context);
		this.tabPager = tabPager;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// The EXACTLY spec makes the parent measure at the strip height whatever height the layout
		// asked for.
		super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(tabPager.getStripHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (paintFullLine != null)
			canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), paintFullLine);
	}
}
