package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

class ObjetComparateur implements Comparator {
   /**
    * Variable indiquant si on souhaite trier de manière ascendante les éléments ou non.
    */
   private boolean ascendant = true;

   /**
    * Constructeur de la classe ObjetComparateur.
    * 
    * @param pascendant true pour un tri ascendant
    */
   public ObjetComparateur(boolean pascendant) {
      this.ascendant = pascendant;
   }

   /*
    * (non-Javadoc)
    * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
    */
   @Override
   public int compare(Object pobjet1, Object pobjet2) {
      int v_resultat = 1;
      WDObjet v_objet1 = (WDObjet) pobjet1;
      WDObjet v_objet2 = (WDObjet) pobjet2;

      if (v_objet1.opEgal(v_objet2)) {
         v_resultat = 0;
      }

      else if (v_objet1.opSup(v_objet2)) {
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
