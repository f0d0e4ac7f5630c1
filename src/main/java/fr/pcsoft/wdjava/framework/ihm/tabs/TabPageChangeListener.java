/*
 * Page-change listener that ignores scrolling and forwards only page selection. Each listener
 * registered on the TabPager receives the selected position, converted from a view index to a
 * model index.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
	final TabPager tabPager;
	TabPageChangeListener(TabPager pager)
	{
		tabPager = pager;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) 
	{ }

	@Override
	public void onPageScrollStateChanged(int state) 
	{ }
	
	@Override
	public void onPageSelected(int position) 
	{
		// Synchronise les différents Listeners
		if(tabPager.listeners != null && ! tabPager.listeners.isEmpty())
		{
			for(TabSelectionListener listener : tabPager.listeners)
			{
				listener.onSelectionVolet(tabPager.model.convertIndexViewToModel(position));
			}
		}
	}
}
