/*
 * A project listener that acts only on project close, by calling FileHandleTable.closeAll(), and
 * ignores title changes and low-memory notices.
 */
package fr.pcsoft.wdjava.framework.cache;

import fr.pcsoft.wdjava.framework.projet.EcouteurProjet;

final class ProjectCloseListener implements EcouteurProjet {

    @Override
    public void onFermetureProjet() {
        FileHandleTable.closeAll();
    }

    @Override
    public void onChangementTitre(String aNouveauTitre) {
    }

    @Override
    public void onLowMemory() {
    }
}
