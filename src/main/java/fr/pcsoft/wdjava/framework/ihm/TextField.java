package fr.pcsoft.wdjava.framework.ihm;

public interface TextField extends ComponentBase {
    /** Position de la borne inférieure de la sélection (plage sélectionnée = texte entre les 2 bornes). */
    public int  getDebutSelection();
    /** Position de la borne supérieure de la sélection (plage sélectionnée = texte entre les 2 bornes). */
    public int  getFinSelection();
    public String getTexteAffiche();
    public boolean isFinSaisieAutomatique();
    public void modifValeurInterne(String valeur);
    public void selectionnerTout();
}
