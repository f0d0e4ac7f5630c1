/*
 * Base vertical LinearLayout for a tabbed container whose panels come from a WDOnglet model,
 * keeping the display options packed into one int of flags. Bit 0 is finger scrolling, bits 4–7
 * the tab mode, bits 8–11 the tab-strip position and bits 12–15 the icon position. Subclasses
 * supply buildView, setSelected and getCurrentIndex, and read the flags, styles and model in
 * buildView, so those must be set before it runs. The shared methods find the TabScrollView child,
 * if one was added, and forward tab text, icon and visibility changes to it, while selection
 * listeners are kept in an ordered list.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.framework.ihm.WDOnglet;
import fr.pcsoft.wdjava.framework.ihm.WDVoletOnglet;
import fr.pcsoft.wdjava.framework.ihm.laf.style.LafStyle;
import fr.pcsoft.wdjava.framework.log.Logger;

import java.util.LinkedList;

public abstract class TabContainer extends LinearLayout {

    /**
     * Onglets gérés par le bandeau de titres Android
     */
    public static final int FLAG_MODE_TAB_ANDROID = 64;
    /**
     * Gestion des onglets de façon classique
     */
    public static final int FLAG_MODE_TAB_CLASSIC = 32;
    /**
     * Pas de gestion des onglets
     */
    public static final int FLAG_MODE_TAB_NONE = 16;

    /**
     * Positionnement par défaut (haut)
     */
    public static final int FLAG_POSITION_TAB_TOP = 256;
    /**
     * Positionnement des boutons d'onglet en bas
     */
    public static final int FLAG_POSITION_TAB_BOTTOM = 512;
    /**
     * Positionnement des boutons d'onglet à gauche
     */
    public static final int FLAG_POSITION_TAB_LEFT = 1024;
    /**
     * Positionnement des boutons d'onglet à droite
     */
    public static final int FLAG_POSITION_TAB_RIGHT = 2048;

    /**
     * Position des icones en haut
     */
    public static final int FLAG_POSITION_ICON_TOP = 4096;

    /**
     * Positionnement des icones en bas
     */
    public static final int FLAG_POSITION_ICON_BOTTOM = 8192;

    /**
     * Positionnement des icones à gauche
     */
    public static final int FLAG_POSITION_ICON_LEFT = 16384;

    /**
     * Positionnement des icones à droite
     */
    public static final int FLAG_POSITION_ICON_RIGHT = 32768;

    /**
     * Scroll au doigt dans les volets
     */
    public static final int FLAG_SCROLL_AU_DOIGT = 1;

    private final static int DEFAULT_DISPLAY_MODE = 65;

    protected static final int MASK_TAB_MODE = 0xf0;
    protected static final int MASK_TAB_POSITION = FLAG_POSITION_TAB_TOP | FLAG_POSITION_TAB_BOTTOM | FLAG_POSITION_TAB_LEFT | FLAG_POSITION_TAB_RIGHT;
    protected static final int MASK_ICON_POSITION = FLAG_POSITION_ICON_TOP | FLAG_POSITION_ICON_BOTTOM | FLAG_POSITION_ICON_LEFT | FLAG_POSITION_ICON_RIGHT;

    /**
     * Messages handed to Logger when input is rejected: entry 0 by setTabMode, entry 1 by
     * setTabPosition and setIconPosition, entry 2 by removeListener.
     */
    private final static String[] STRINGS = new String[] {
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars(""))
    };

    protected LafStyle backgroundStyle;
    protected int displayMode;
    protected int flags;
    protected LafStyle tabStyle;
    private String backgroundImage;
    private int stripHeight;

    /**
     * Notified in list order on selection changes; created on the first addListener and set back
     * to null by release.
     */
    protected LinkedList<TabSelectionListener> listeners;

    protected WDOnglet.ModeleDonneesOnglet model = null;

    /**
     * Starts with exactly one bit in each flag group: icon on top, strip on top, classic mode, and
     * finger scrolling off. Example: 4096|256|32 = 4384.
     */
    TabContainer(Context context) {
        super(context);
        this.backgroundStyle = null;
        this.tabStyle = null;
        this.displayMode = DEFAULT_DISPLAY_MODE;
        this.flags = FLAG_POSITION_ICON_TOP | FLAG_POSITION_TAB_TOP | FLAG_MODE_TAB_CLASSIC;
        this.backgroundImage = "";
        setOrientation(VERTICAL);
    }

    /**
     * Returns the first TabScrollView child, or null when none was added, for instance in
     * FLAG_MODE_TAB_NONE, before buildView or after release has removed all views.
     */
    private final TabScrollView findTabBar() {
        TabScrollView t;
        int n = getChildCount();
        View v;
        for (int i = 0; i < n; i++) {
            v = getChildAt(i);
            if (v != null && v instanceof TabScrollView) {
                t = (TabScrollView) v;
                return t;
            }
        }
        t = null;
        return t;

    }

    public abstract void buildView();

    public abstract int getCurrentIndex();

    public final LafStyle getBackgroundStyle() {
        return this.backgroundStyle;
    }

    public final int getDisplayMode() {
        return this.displayMode;
    }

    /**
     * Masking keeps just the icon group, so the result is one of the FLAG_POSITION_ICON_* values
     * that the setters can store.
     */
    public final int getIconPosition() {
        return this.flags & MASK_ICON_POSITION;
    }

    public final WDOnglet.ModeleDonneesOnglet getModel() {
        return this.model;
    }

    public final int getTabMode() {
        return this.flags & MASK_TAB_MODE;
    }

    public final int getTabPosition() {
        return this.flags & MASK_TAB_POSITION;
    }

    public final LafStyle getTabStyle() {
        return this.tabStyle;
    }

    public final String getBackgroundImage() {
        return this.backgroundImage;
    }

    public final void setBackgroundStyle(LafStyle style) {
        this.backgroundStyle = style;
    }

    /**
     * @return La hauteur du bandeau des onglets (pixels).
     */
    public final int getStripHeight() {
        return this.stripHeight;
    }

    public final void setStripHeight(int height) {
        this.stripHeight = height;
    }

    public final void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }


    public final void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    public final void setTabStyle(LafStyle style) {
        this.tabStyle = style;
    }

    /**
     * Maps 0..3 (top, bottom, left, right) to its flag bit, then clears the whole position group
     * so that only one position stays set; any other input is logged and leaves flags unchanged.
     * Example: flags 4384 with position 1 gives 4384 & ~3840 = 4128, then | 512 = 4640.
     */
    public final void setTabPosition(int position) {
        int pos;
        switch (position) {
            case 0:
                pos = 256;
                break;
            case 1:
                pos = 512;
                break;
            case 2:
                pos = 1024;
                break;
            case 3:
                pos = 2048;
                break;
            default:
                Logger.print(STRINGS[1]);
                return;
        }
        // -3841 is ~MASK_TAB_POSITION, which clears bits 256 to 2048 before the new bit is set.
        this.flags = (this.flags & -3841) | pos;
    }

    /**
     * Maps 0, 1 and 2 to classic, Android and none, and clears the 0xf0 group first so only one
     * mode bit remains. Invalid values are logged and ignored.
     */
    public void setTabMode(int mode) {
        int s;
        switch (mode) {
            case 0:
                s = 32;
                break;
            case 1:
                s = 64;
                break;
            case 2:
                s = 16;
                break;
            default:
                Logger.print(STRINGS[0]);
                return;
        }
        // -241 is ~MASK_TAB_MODE.
        this.flags = (this.flags & -241) | s;
    }

    /**
     * Accepts a FLAG_POSITION_ICON_* value directly, unlike the index-based setters; -61441 is
     * ~MASK_ICON_POSITION, so the previous icon bit is replaced.
     */
    public final void setIconPosition(int intPosition) {
        switch (intPosition) {
            case 4096:
            case 8192:
            case 16384:
            case 32768:
                this.flags = (this.flags & -61441) | intPosition;
                return;
            default:
                Logger.print(STRINGS[1]);
                return;
        }
    }

    public final void setScrollByFinger(boolean isScrollingByFinger) {
        if (isScrollingByFinger) {
            this.flags |= FLAG_SCROLL_AU_DOIGT;
        } else {
            this.flags &= ~FLAG_SCROLL_AU_DOIGT;
        }
    }

    public void setModel(WDOnglet.ModeleDonneesOnglet model) {
        this.model = model;
    }

    /**
     * Looks backwards first, then forwards, and selects the nearest visible panel without smooth
     * scrolling. Example: with 5 panels, index 2, panel 1 hidden and panel 0 visible, panel 0 is
     * selected. If no other panel is visible, the selection does not change.
     */
    public void selectNearbyVisible(int index) {
        int nb = getModel().getNbVolets();
        for (int i = index - 1; i >= 0; i--) {
            if (this.model.get(i)._isVisible()) {
                setSelected(i, false);
                return;
            }
        }
        for (int i2 = index + 1; i2 < nb; i2++) {
            if (this.model.get(i2)._isVisible()) {
                setSelected(i2, false);
                return;
            }
        }
    }

    /**
     * Moves the selection away before hiding the current panel, so the container never stays on a
     * hidden one. It then notifies the model and hides the tab with GONE so the tab takes no room
     * in the strip.
     */
    public void setVoletVisible(boolean isVisible, int index) {
        if (!isVisible && getCurrentIndex() == index) {
            selectNearbyVisible(index);
        }
        getModel().notifyDataSetChanged();
        final TabScrollView tabBar = findTabBar();
        if (null != tabBar) {
            tabBar.getTab(index).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract void setSelected(int index, boolean smoothScroll);

    /**
     * Releases the tab strip while it is still a child, since removeAllViews would stop findTabBar
     * from reaching it, then resets the styles and drops the model and listeners.
     */
    public void release() {
        final TabScrollView tabBar = findTabBar();
        if (null != tabBar) {
            tabBar.release();
        }

        this.model = null;

        if (null != this.listeners) {
            this.listeners.clear();
            this.listeners = null;
        }

        if (null != this.tabStyle) {
            this.tabStyle.reset();
            this.tabStyle = null;
        }

        if (null != this.backgroundStyle) {
            this.backgroundStyle.reset();
            this.backgroundStyle = null;
        }

        removeAllViews();
    }

    public void setTabText(String text, int index) {
        TabScrollView t = findTabBar();
        if (null != t) {
            t.getTab(index).setText(text);
        }
    }

    /**
     * Index -1 appends; any other index is clamped to 0..size. Example: with 2 listeners, index 5
     * becomes 2 and index -3 becomes 0.
     */
    public final void addListener(TabSelectionListener listener, int index) {
        if (null == this.listeners) {
            this.listeners = new LinkedList<TabSelectionListener>();
        }
        int size = this.listeners.size();
        if (index == -1) {
            index = size;
        }
        this.listeners.add(Math.max(0, Math.min(index, size)), listener);
    }

    public final void removeListener(TabSelectionListener listener) {
        // Passes whether a removal happened (false when there is no list) to Logger.printIf
        // together with message entry 2.
        Logger.printIf((null != this.listeners) ? this.listeners.remove(listener) : false, STRINGS[2]);
    }

    /**
     * The tab is found by the panel's own index, so the icon lands on the tab that matches that
     * panel.
     */
    public final void setTabIcon(WDVoletOnglet volet) {
        TabScrollView t = findTabBar();
        if (null != t) {
            t.setTabIcon(volet.getDrawable(), volet.getIndiceVolet());
        }
    }

    private static char[] toChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length == 1) {
            cs[0] = (char) (cs[0] ^ 'j');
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
                    c2 = 'B';
                    break;
                case 1:
                    c2 = '!';
                    break;
                case 2:
                    c2 = 'l';
                    break;
                case 3:
                    c2 = '<';
                    break;
                default:
                    c2 = 'j';
                    break;
            }
            cs[i] = (char) (c ^ c2);
        }
        return new String(cs).intern();
    }

}
