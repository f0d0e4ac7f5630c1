/*
 * Compares WDObjet values key by key. Each key is an Extracteur that pulls a value from the
 * object, paired with its own ascending flag. On a tie the comparator moves to the next non-null
 * extractor and calls itself again, then resets to the first key so the next pair starts over.
 * Because the current position is kept in fields, one instance must not serve two sorts at once.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.poo.TypeDescriptor;

import java.util.Comparator;

@SuppressWarnings("nls")
class ChaineComparateur implements Comparator<WDObjet> {

   /**
    * Indice du membre courant de comparaison.
    */
   private int index;

   private final Extracteur[] extracteurs;

   private final boolean[]    ascending;

   private Extracteur         extracteurCourant;

   private boolean            ascendantCourant;

   /**
    * Both arrays must be non-empty and indexed alike: the first entries are read here, and
    * ascending is read at every extractor index.
    */
   public ChaineComparateur(Extracteur[] pfields, boolean[] pascending) {
      this.extracteurs = pfields;
      this.ascending = pascending;
      this.extracteurCourant = this.extracteurs[0];
      this.ascendantCourant = this.ascending[0];

   }

   /*
    * (non-Javadoc)
    * 
    * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
    */
   @Override
   public int compare(WDObjet pobjet1, WDObjet pobjet2) {
      int v_resultat;

      WDObjet champ1 = pobjet1;
      champ1 = this.extracteurCourant.extract((WDObjet) champ1.checkType(TypeDescriptor.class));

      WDObjet champ2 = pobjet2;
      champ2 = this.extracteurCourant.extract((WDObjet) champ2.checkType(TypeDescriptor.class));

      // Example: keys [A ascending, B descending]. If the objects are equal on A and object 1 is
      // greater on B, the recursive call at index 1 returns -1.
      if (champ1.opEgal(champ2)) {
         // Si on a d'autres membres
         if (this.index < this.extracteurs.length - 1) {

            this.index++;
            this.extracteurCourant = this.extracteurs[this.index];

            // le membre sur lequel on trie est non défini
            while (this.extracteurCourant == null && this.index < this.extracteurs.length - 1) {
               this.index++;
               this.extracteurCourant = this.extracteurs[this.index];

            }
            this.ascendantCourant = this.ascending[this.index];
            v_resultat = this.compare(pobjet1, pobjet2);
            // la comparaison suivante repart du premier membre
            this.index = 0;
            this.extracteurCourant = this.extracteurs[0];
            this.ascendantCourant = this.ascending[0];

         }
         // sinon fini
         else {

            // A tie on the last key gives 0.
            v_resultat = 0;
         }

      }

      // si l'objet 1 est supérieur
      else if (champ1.opSup(champ2)) {

         // on compare avec la direction
         if (this.ascendantCourant) {
            v_resultat = 1;
         }

         else {
            v_resultat = -1;
         }
      }

      else {

         if (this.ascendantCourant) {
            v_resultat = -1;
         }

         else {
            v_resultat = 1;
         }
      }

      return v_resultat;
   }

}
