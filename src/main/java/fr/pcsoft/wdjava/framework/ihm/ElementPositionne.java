/*
 * A list element that also carries an hPosition integer, set at construction and changeable
 * through setHPosition. Each constructor forwards to ElementListe and also keeps its own reference
 * to the ListeElements parent.
 */
package fr.pcsoft.wdjava.framework.ihm;

public class ElementPositionne extends ElementListe {

    final ListeElements parent;
    private int hPosition = -1;

    /**
     * Constructeur
     */
    public ElementPositionne(ListeElements parent, String nom, int type, int hPosition) {
        super(parent,nom, type);
        this.parent = parent;
        this.hPosition = hPosition;
    }

    /**
     * Constructeur
     */
    public ElementPositionne(ListeElements parent, String typeId, String libelle, int type, int hPosition) {
        super(parent,typeId, libelle, type);
        this.parent = parent;
        this.hPosition = hPosition;
    }

    public int getHPosition() {
        return hPosition;
    }

    public void setHPosition(int position) {
        hPosition = position;
    }
}
