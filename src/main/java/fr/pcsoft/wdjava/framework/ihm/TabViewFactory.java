/*
 * Supplies a pane's view to a TabHost; every tag gets the same view that was given at
 * construction.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;
import android.widget.TabHost;

/**
 * Contenu d'un onglet d'un TabHostView : la vue de son volet.
 */
class TabViewFactory implements TabHost.TabContentFactory
{
	private final View contenu;

	TabViewFactory(TabHostView onglets, View contenu)
	{
		this.contenu = contenu;
	}

	@Override
	public View createTabContent(String tag)
	{
		return contenu;
	}
}
