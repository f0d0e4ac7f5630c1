/*
 * Represents one tab page of a tab control. It owns a layout panel that receives the container
 * views of its child widgets. Label, icon, visibility and state changes are forwarded to the
 * TabContainer that serves as the tab control's main component, but only once this page has a
 * non-negative index.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.tabs.TabContainer;
import fr.pcsoft.wdjava.framework.ihm.view.DrawableLoader;
import fr.pcsoft.wdjava.framework.util.StringUtils;

public class WDVoletOnglet extends AbstractVolet {

    @Override
    protected void appliquerImageVolet(final String imgVoletExt) {
        // A negative index means the page is not yet placed in the container, so the icon is only
        // applied later.
        if (indiceVolet>=0) {
            ((TabContainer)onglet.getCompPrincipal()).setTabIcon(this);
        }
    }

    @Override
    public int[] getPositionVolet() {
        final TabContainer tc = (TabContainer) onglet.getCompPrincipal();
        // The offset is the display mode unless tab mode is 16. The offset is used only when tab
        // position is 256, otherwise y is 0, and x is always 0.
        final int iXY = tc.getTabMode()!=16?tc.getDisplayMode():0;
        return new int[]{0,tc.getTabPosition()!=256?0:iXY};
    }

    private WDLayout layoutPanel = null;

    public WDVoletOnglet() {
        layoutPanel = new WDLayout(ActivityHolder.getActivity());
    }
    public Drawable getDrawable() {
        return StringUtils.isEmpty(image)?null:DrawableLoader.loadDrawable(image);
    }

    public ViewGroup getPanel() {
        return layoutPanel;
    }

    public boolean isChampDuVolet(final BaseChampWidget w) {
        // Only direct children of the panel count; views nested deeper return false.
        return w.getCompConteneur().getParent() == getPanel();
    }

    @Override
    public void ajouterFils(final String nom, final BaseChampWidget widget) {
        super.ajouterFils(nom, widget);
        layoutPanel.addView(widget.getCompConteneur());
    }

    @Override
    public String _getNom() {
        return "";
    }

    @Override
    public void release() {
        super.release();
        this.layoutPanel = null;
    }

    @Override
    public void setEtat(final int iEtat) {
        // The state is stored first so that the selection check below uses the new value.
        this.etat = iEtat;
        // when the selected tab leaves the normal state, another tab is selected
        if (indiceVolet>=0 && etat!=0 && onglet.getSelectedTabIndex() == indiceVolet) {
            ((TabContainer)onglet.getCompPrincipal()).selectNearbyVisible(indiceVolet);
        }
    }

    @Override
    public void setLibelle(final String libelle) {
        super.setLibelle(libelle);
        if (indiceVolet>=0) {
            ((TabContainer)onglet.getCompPrincipal()).setTabText(this.libelle,indiceVolet);
        }
    }

    @Override
    public void setVisible(final boolean visible) {
        // Before the window is created, the value is pushed even when it is unchanged.
        if (this.visible!=visible || !onglet.isFenetreCree()) {
            this.visible = visible;
            if (indiceVolet>=0) {
                ((TabContainer) onglet.getCompPrincipal()).setVoletVisible(visible, indiceVolet);
            }
        }
    }
}
