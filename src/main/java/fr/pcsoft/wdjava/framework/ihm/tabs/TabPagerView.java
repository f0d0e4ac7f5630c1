/*
 * ViewPager that lets touch reach the pager only when it is enabled and the container has
 * FLAG_SCROLL_AU_DOIGT set, so swiping between panels can be turned off.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

class TabPagerView extends ViewPager {
    final TabPager tabPager;

    TabPagerView(TabPager tp, Context context) {
        super(context);
        this.tabPager = tp;
    }

    /**
     * Returns false, so the pager claims no gesture, when swiping is off. The flags are read on
     * every event, so setScrollByFinger takes effect straight away.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isEnabled()
                && (this.tabPager.flags & TabPager.FLAG_SCROLL_AU_DOIGT) != 0) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    /**
     * Ignores the event when the pager is disabled or swiping is off, so the pages cannot be
     * dragged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()
                && (this.tabPager.flags & TabPager.FLAG_SCROLL_AU_DOIGT) != 0) {
            return super.onTouchEvent(event);
        }
        return false;
    }

}
