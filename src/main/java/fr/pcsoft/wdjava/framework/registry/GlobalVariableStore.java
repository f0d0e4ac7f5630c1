/*
 * Declares storing a WDObjet under a name and looking one up by name.
 */
package fr.pcsoft.wdjava.framework.registry;

import fr.pcsoft.wdjava.framework.WDObjet;

public interface GlobalVariableStore {
   void ajouterVariableGlobale(String p_nom, WDObjet p_valeur);

   WDObjet chercherVariableGlobale(String p_nom);
}
