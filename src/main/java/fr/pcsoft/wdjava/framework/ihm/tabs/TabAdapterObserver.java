/*
 * Model listener that asks the pager's adapter to refresh when the tab data changes; it does
 * nothing while the pager has no ViewPager.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import fr.pcsoft.wdjava.framework.ihm.WDOnglet;

class TabAdapterObserver implements WDOnglet.ModeleDonneesOnglet.IModelListener
{	
	final TabPager tabPager;
	TabAdapterObserver(TabPager adapter)
	{
		tabPager = adapter;
	}
	@Override
	public void onDataSetChanged()
	{
		if(tabPager.pager != null)
		{
			tabPager.pager.getAdapter().notifyDataSetChanged();
		}
	}

}
