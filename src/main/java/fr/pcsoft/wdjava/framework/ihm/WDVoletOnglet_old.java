/*
 * A tab page variant whose overrides do nothing or return null.
 */
package fr.pcsoft.wdjava.framework.ihm;

public class WDVoletOnglet_old extends AbstractVolet {
    @Override
    protected void appliquerImageVolet(final String imgVoletExt) {
    }

    @Override
    public String _getNom() {
        return null;
    }

    @Override
    public void setEtat(final int iEtat) {

    }

    @Override
    public int[] getPositionVolet() {
        return null;
    }
}
