package fr.pcsoft.wdjava.framework.cache;

import fr.pcsoft.wdjava.framework.projet.ProjectListener;

final class ProjectCloseListener implements ProjectListener {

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
