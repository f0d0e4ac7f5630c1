package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.content.Context;

class FixedSizeTabTitleStrip extends TabTitleStrip
{
	final TabPager tabPager;
	FixedSizeTabTitleStrip(TabPager tabPager, Context context)
	{
		super(tabPager, context);
		this.tabPager = tabPager;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(tabPager.getStripHeight(), MeasureSpec.EXACTLY));
	}
}
