/*
 * Orders AbstractWDTableau rows by the element at one fixed index, in ascending or descending
 * order.
 */
package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

class ClePropComparateur implements Comparator {
   private boolean ascendant = true;
   private int     cle       = 0;

   public ClePropComparateur(int pcle, boolean pascendant) {
      this.cle = pcle;
      this.ascendant = pascendant;
   }

   @Override
   public int compare(Object pobjet1, Object pobjet2) {
      // Starting from 1 means only the other cases need changing. Example: with elements 5 and 3,
      // ascending keeps 1, while descending turns the result into -1.
      int v_resultat = 1;

      AbstractWDTableau v_objet1 = (AbstractWDTableau) pobjet1;
      AbstractWDTableau v_objet2 = (AbstractWDTableau) pobjet2;

      if (v_objet1.get(this.cle).opEgal(v_objet2.get(this.cle))) {
         v_resultat = 0;
      } else if (v_objet1.get(this.cle).opSup(v_objet2.get(this.cle))) {
         if (!this.ascendant) {
            v_resultat = -1;
         }
      } else {
         if (this.ascendant) {
            v_resultat = -1;
         }
      }
      return v_resultat;
   }

}
