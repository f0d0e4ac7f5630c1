package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.framework.ihm.WDOnglet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.drawing.DisplayUtils;
import fr.pcsoft.wdjava.framework.ihm.laf.color.ColorSpec;
import fr.pcsoft.wdjava.framework.util.StringUtils;

public class TabPager extends TabContainer {

    private final static String[] STRINGS = new String[] {
        decode(toChars("")),
        decode(toChars(""))
    };

    ViewPager pager = null;

    static final int padding = DisplayUtils.scaleToDpi(16);

    public TabPager(Context context) {
        super(context);
        this.pager = new TabPagerView(this, context);
        this.pager.setAdapter(new TabPagerAdapter(this));
        this.pager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void setSelected(int index, boolean smoothScroll) {
        this.pager.setCurrentItem(this.model.convertIndexModelToView(index), smoothScroll);
    }

    @Override
    public void setModel(WDOnglet.ModeleDonneesOnglet model) {
        super.setModel(model);
        if (null != this.model) {
            this.model.setModelListener(new TabAdapterObserver(this));
        }
    }

    @Override
    public void setTabText(String text, int index) {
        super.setTabText(text, index);
        if ((this.flags & FLAG_MODE_TAB_ANDROID) != 0) {
            this.pager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setVoletVisible(boolean isVisible, int index) {
        super.setVoletVisible(isVisible, index);
        this.pager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void buildView() {
        Activity activity = ActivityHolder.getActivity();
        if ((this.flags & FLAG_MODE_TAB_NONE) != 0) {
            addView(this.pager, new LinearLayout.LayoutParams(-1, -1));
        } else if ((this.flags & FLAG_MODE_TAB_ANDROID) != 0) {
            final FixedSizeTabTitleStrip titleStrip = new FixedSizeTabTitleStrip(this, activity);
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.gravity = (this.flags & FLAG_POSITION_TAB_BOTTOM) > 0 ? Gravity.BOTTOM : Gravity.TOP;
            layoutParams.height = -2;
            layoutParams.width = -1;
            titleStrip.setDrawFullUnderline(true);
            if (StringUtils.isEmpty(getBackgroundImage())) {
                if (this.tabStyle != null) {
                    titleStrip.setTabIndicatorColor(((ColorSpec) this.tabStyle.getValue(2, false)).getColor());
                    titleStrip.paintFullLine = new Paint();
                    titleStrip.paintFullLine.setStyle(Paint.Style.FILL);
                    titleStrip.paintFullLine.setColor(((ColorSpec) this.tabStyle.getValue(3, false)).getColor());
                }
                if (this.backgroundStyle != null) {
                    titleStrip.setBackgroundColor(((ColorSpec) this.backgroundStyle.getValue(3, false)).getColor());
                }
            } else {
                // setPaddingRelative passe outre le minimum de PagerTabStrip.setPadding : les images des titres vont jusqu'au bas du bandeau
                titleStrip.setPaddingRelative(titleStrip.getPaddingStart(), titleStrip.getPaddingTop(), titleStrip.getPaddingEnd(), 0);
            }
            this.pager.addView(titleStrip, layoutParams);
            addView(this.pager, new LinearLayout.LayoutParams(-1, -1));
        } else {
            TabScrollView nav = new TabScrollView(activity, this);
            nav.refreshTabs();
            LayoutParams adapterparams = new LinearLayout.LayoutParams(-1, -2);
            adapterparams.weight = 1.0f;
            addView(this.pager, adapterparams);
            if ((this.flags & FLAG_POSITION_TAB_BOTTOM) > 0) {
                addView(nav, new LinearLayout.LayoutParams(-1, -2));
            } else {
                addView(nav, 0, new LinearLayout.LayoutParams(-1, -2));
            }
        }
    }

    @Override
    public int getCurrentIndex() {
        return this.model.convertIndexViewToModel(this.pager.getCurrentItem());
    }

    @Override
    public void release() {
        super.release();

        if (null != this.pager) {
            this.pager.setAdapter(null);
            this.pager.setOnPageChangeListener(null);
            this.pager = null;
        }
    }

    private static char[] toChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length == 1) {
            cs[0] = (char) (cs[0] ^ 'J');
        }
        return cs;
    }

    private static String decode(char[] cs) {
        int cLength = cs.length;
        for (int i = 0; cLength > i; i++) {
            char c = cs[i];
            char c2;
            switch (i % 5) {
                case 0:
                    c2 = '!';
                    break;
                case 1:
                    c2 = '2';
                    break;
                case 2:
                    c2 = 'q';
                    break;
                case 3:
                    c2 = '\u0007';
                    break;
                default:
                    c2 = 'J';
                    break;
            }
            cs[i] = (char) (c ^ c2);
        }
        return new String(cs).intern();
    }
}
