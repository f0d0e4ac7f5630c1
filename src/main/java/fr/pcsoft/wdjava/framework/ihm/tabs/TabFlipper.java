/*
 * Tab container that shows one panel at a time in a ViewFlipper. buildView adds one flipper child
 * per model panel in model order, so the flipper's child index is the model index that setSelected
 * and getCurrentIndex use directly.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import fr.pcsoft.wdjava.framework.ihm.WDVoletOnglet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

public class TabFlipper extends TabContainer {

    private ViewFlipper flipper;

    public TabFlipper(Context context) {
        super(context);
        this.flipper = new ViewFlipper(context);
    }

    /**
     * Does nothing when the index is already displayed, so listeners hear only of real changes,
     * and they are called in list order.
     */
    @Override
    public void setSelected(int index, boolean smoothScroll) {
        int currentIndex = getCurrentIndex();
        if (index != currentIndex) {
            this.flipper.setDisplayedChild(index);

            int size = this.listeners != null ? this.listeners.size() : 0;

            if (size > 0) {
                for (TabSelectionListener l : this.listeners) {
                    l.onSelectionVolet(index);
                }
            }
        }
    }

    @Override
    public void buildView() {
        for (WDVoletOnglet volet : this.model) {
            this.flipper.addView(volet.getPanel());
        }
        // Without tabs, the flipper fills the container. Otherwise it takes the remaining height
        // (weight 1), and the strip goes below it only for the bottom position; every other
        // position, left and right included, puts the strip first.
        if ((this.flags & FLAG_MODE_TAB_NONE) != 0) {
            addView(this.flipper, new LinearLayout.LayoutParams(-1, -1));
        } else {
            TabScrollView nav = new TabScrollView(ActivityHolder.getActivity(), this);
            nav.refreshTabs();
            LayoutParams adapterparams = new LinearLayout.LayoutParams(-1, -2);
            adapterparams.weight = 1.0f;
            addView(this.flipper, adapterparams);
            if ((this.flags & FLAG_POSITION_TAB_BOTTOM) > 0) {
                addView(nav, new LinearLayout.LayoutParams(-1, -2));
            } else {
                addView(nav, 0, new LinearLayout.LayoutParams(-1, -2));
            }
        }
    }

    @Override
    public int getCurrentIndex() {
        return this.flipper.getDisplayedChild();
    }
}
