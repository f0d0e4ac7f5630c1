package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

class MultiClesComparateur implements Comparator {
   private int   i             = 0;

   private final int[] parametres2;

   /**
    * Constructeur de la classe MultiClesComparateur.
    * 
    * @param pparametres2 indices des clés, négatifs pour un tri descendant
    */
   public MultiClesComparateur(int[] pparametres2) {
      this.parametres2 = pparametres2;
   }

   /**
    * Methode de comparaison de la classe des tableau des clés.
    * 
    * @param pobjet1
    * @param pobjet2
    * @param pindiceStartCle indice de debut de clé
    * @param pascendant
    * @return le résultat de la comparaison
    */
   public int compareFrom(Object pobjet1, Object pobjet2, int pindiceStartCle,
         boolean pascendant) {
      int v_resultat = 1;

      AbstractWDTableau v_objet1 = (AbstractWDTableau) pobjet1;
      AbstractWDTableau v_objet2 = (AbstractWDTableau) pobjet2;

      if (v_objet1.get(pindiceStartCle).opEgal(v_objet2.get(pindiceStartCle))) {

         // Si on a d'autres clés
         if (this.i < this.parametres2.length - 1) {
            this.i++;
            int param = this.parametres2[this.i];
            boolean v_ascending = param >= 0;
            v_resultat = this.compareFrom(pobjet1, pobjet2, Math.abs(param),
                  v_ascending);
         }

         // sinon fini
         else {
            this.i = 0;
            v_resultat = 0;
         }

      }

      // si l'objet 1 est supérieur
      else if (v_objet1.get(pindiceStartCle).opSup(v_objet2.get(pindiceStartCle))) {

         this.i = 0;

         if (!pascendant) {
            v_resultat = -1;
         }
      }

      else {

         this.i = 0;
         if (pascendant) {
            v_resultat = -1;
         }
      }

      return v_resultat;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
    */
   @Override
   public int compare(Object pobjet1, Object pobjet2) {
      // On part chercher les paramètres (numéro de la cle, direction)
      int param = this.parametres2[this.i];
      boolean pascendant = param >= 0;
      int pindiceStartCle = Math.abs(param);
      return this.compareFrom(pobjet1, pobjet2, pindiceStartCle, pascendant);
   }

}
