/*
 * Supplies the ViewPager with pages built from the TabPager model, counting only visible panels.
 * Pager positions are view indices and are mapped to model indices through
 * convertIndexViewToModel; getItemPosition returns POSITION_NONE for hidden panels, so a
 * notifyDataSetChanged drops their pages.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import fr.pcsoft.wdjava.framework.ihm.WDVoletOnglet;
import fr.pcsoft.wdjava.framework.util.StringUtils;

class TabPagerAdapter extends PagerAdapter {
    final TabPager tabPager;

    /**
     * Holds the last position passed to getPageTitle, and stays -1 until the first title is
     * requested.
     */
    private int currentPosition = -1;

    TabPagerAdapter(TabPager tp) {
        this.tabPager = tp;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        if (object instanceof WDVoletOnglet) {
            ((ViewPager) container).removeView(((WDVoletOnglet) object).getPanel());
        }
    }

    /**
     * Zero with no model, so the pager shows no pages until setModel runs.
     */
    @Override
    public int getCount() {
        return this.tabPager.model != null ? this.tabPager.model.getNbVoletsVisibles() : 0;
    }

    /**
     * A hidden panel returns POSITION_NONE, so the pager removes its page; a visible one returns
     * its current view index, which may have shifted after other panels changed visibility.
     */
    @Override
    public int getItemPosition(Object object) {
        if ((object instanceof WDVoletOnglet)) {
            boolean isVisible = ((WDVoletOnglet) object)._isVisible();
            return !isVisible ? POSITION_NONE : this.tabPager.getModel().convertIndexModelToView(((WDVoletOnglet) object).getIndiceVolet());
        } else {
            return super.getItemPosition(object);
        }
    }

    /**
     * Returns "" for positions outside 0..getNbVolets()-1, and a single space when a panel's title
     * is empty.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        this.currentPosition = position;
        if (position < 0 || position >= this.tabPager.model.getNbVolets()) {
            return "";
        }
        String titre = this.tabPager.model.get(this.tabPager.model.convertIndexViewToModel(position))._getLibelle();
        if (StringUtils.isEmpty(titre)) {
            return " ";
        }
        return titre;
    }

    /**
     * Clamps past-the-end positions to the last visible page. Example: with 3 visible pages,
     * position 4 becomes 2.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        if (position >= getCount()) {
            position = getCount() - 1;
        }
        WDVoletOnglet volet = (WDVoletOnglet) this.tabPager.model.get(this.tabPager.model.convertIndexViewToModel(position));
        ((ViewPager) container).addView(volet.getPanel());
        return volet;
    }

    /**
     * Pages are keyed by the panel object, so a view matches when it is that panel's view.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        if ((object instanceof WDVoletOnglet)) {
            return ((WDVoletOnglet) object).getPanel() == view;
        } else {
            return view == object;
        }
    }

    /**
     * @return La position du dernier titre demandé à l'adaptateur.
     */
    static int getCurrentPosition(TabPagerAdapter adapter) {
        return adapter.currentPosition;
    }
}
