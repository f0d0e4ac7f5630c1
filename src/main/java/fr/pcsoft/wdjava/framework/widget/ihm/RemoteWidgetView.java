/*
 * Graphical field drawn through RemoteViews: it gives the view set, its provider class and the
 * target view id.
 */
package fr.pcsoft.wdjava.framework.widget.ihm;

import android.widget.RemoteViews;

import fr.pcsoft.wdjava.framework.ihm.ChampGraphique;

public interface RemoteWidgetView extends ChampGraphique {

	RemoteViews getRemoteViews();

	Class getClasseWidgetProvider();

	int getViewId();

}
