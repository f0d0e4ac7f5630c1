package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.util.ViewUtils;

class TabHostView extends TabHost {

	final WDOnglet_old onglet;

	private int tabCount = 0;

	/**
	 * @param pOnglet
	 *            L'onglet.
	 * @param pContext
	 *            Le contexte de creation.
	 */
	public TabHostView(WDOnglet_old pOnglet, Context pContext) {
		super(pContext, null);
		onglet = pOnglet;
		TabWidget tw = new TabWidget(super.getContext());
		tw.setId(android.R.id.tabs);
		addView(tw, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		FrameLayout tabContent = new FrameLayout(super.getContext());
		tabContent.setId(android.R.id.tabcontent);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
		requestLayout();
		flp.setMargins(0, (int) (65), 0, 0);
		addView(tabContent, flp);
		super.setup();
	}

	/**
	 * Permet d'obtenir le texte affichee dans le label d'un onglet.
	 * 
	 * @param pIndice
	 *            L'indice de l'onglet.
	 * @return Le texte affichee.
	 */
	private String getTabTitle(int pIndice) {
		ViewGroup vg = (ViewGroup)super.getTabWidget().getChildAt(pIndice);
		return ((TextView) vg.getChildAt(1)).getText().toString();
	}

	/**
	 * Permet d'obtenir le nombre d'onglets
	 * 
	 * @return Le nombre d'onglet
	 */
	public int getTabCount() {
		return tabCount;
	}

	/**
	 * Permet d'affecter une icon a un onglet.
	 * 
	 * @param pIndice
	 *            L'indice de l'onglet
	 * @param pDrawable
	 *            L'icon a afficher.
	 */
	public void setTabIcon(int pIndice, final Drawable pDrawable) {
		View c = super.getTabWidget().getChildAt(pIndice);
		if (c instanceof ViewGroup) {
			ViewGroup vg=(ViewGroup) c;
			ImageView v = (ImageView) vg.getChildAt(0);
			v.setImageDrawable(pDrawable);
			TextView tv = (TextView)vg.getChildAt(1);
			if (pDrawable == null) {
				ViewGroup.LayoutParams rapTV=tv.getLayoutParams();
				rapTV.width=ViewGroup.LayoutParams.MATCH_PARENT;
				rapTV.height=ViewGroup.LayoutParams.MATCH_PARENT;
				ViewUtils.setHorizontalAlign(tv, 1);
				ViewUtils.setVerticalAlign(tv, 1);
			} else {
				if (c instanceof RelativeLayout) {
					RelativeLayout.LayoutParams rap = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					rap.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
							1);
					tv.setLayoutParams(rap);
				}
				ViewUtils.setHorizontalAlign(tv,2);
				ViewUtils.setVerticalAlign(tv,1);
			}
		}
	}

	/**
	 * Permet d'affecter le label d'un onglet
	 * 
	 * @param pIndice
	 *            L'indice de l'onglet
	 * @param pLibelle
	 *            Le libelle de l'onglet
	 */
	public void setTabTitle(int pIndice, String pLibelle) {
		ViewGroup vg=(ViewGroup)super.getTabWidget().getChildAt(pIndice);
		((TextView) vg.getChildAt(1)).setText(pLibelle);
	}

	/**
	 * Permet d'ajouter un onglet
	 * 
	 * @param pIHM
	 *            Le contenu de l'onglet
	 * @param pTitle
	 *            Le libellé de l'onglet
	 */
	public void addTab(View pIHM, String pTitle) {
		TabSpec ts = super.newTabSpec(pTitle);
		ts.setContent(new TabViewFactory(this,pIHM));
		ts.setIndicator(pTitle, null);
		tabCount++;
		super.addTab(ts);
		View c = super.getTabWidget().getChildAt(tabCount - 1);
		if (c instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) c;
			TextView lbl = (TextView) vg.getChildAt(1);
			onglet.styleLibelle.appliquer(lbl);
		}
	}

	/**
	 * Permet de supprimer tous les onglets
	 */
	public void clearTabs() {
		super.setCurrentTab(0);
		super.clearAllTabs();
		tabCount = 0;
	}

}
