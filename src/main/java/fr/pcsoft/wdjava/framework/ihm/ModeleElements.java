/*
 * Index-based list model contract: count, read, append, insert, replace with optional refresh,
 * sort by comparator, clear, and remove at an index.
 */
package fr.pcsoft.wdjava.framework.ihm;

import java.util.Comparator;

public interface ModeleElements {
	public int getNombre();
	public Object getElement(int indice);
	public void ajouter(Object element);
	public void inserer(Object element, int indice);
	public void remplacer(Object element, int indice, boolean rafraichir);
    public void trier(Comparator comparaison);
    public void vider();
	public void supprimer(int indice);
}
