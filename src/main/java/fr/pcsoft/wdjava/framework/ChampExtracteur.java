/*
 * An Extracteur that reads one reflected Field from each object and returns its value as a WDObjet
 * key. An access failure is logged under cleLog, a label decoded when the class loads, and yields
 * null instead of an exception.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.log.Logger;

import java.lang.reflect.Field;

class ChampExtracteur implements Extracteur {
   private final static String cleLog  = dechiffrer(versCaracteres(""));

   final WDTableauSimple tableau;
   final Field           membreFinal;

   ChampExtracteur(WDTableauSimple ptableau, Field pmembreFinal) {
      this.tableau = ptableau;
      this.membreFinal = pmembreFinal;
   }

   // Dechiffre une chaine stockee sous forme masquee.
   private static String dechiffrer(char[] pcaracteres) {
      int longueur = pcaracteres.length;
      for (int i = 0; longueur > i; i++) {
         char c = pcaracteres[i];
         int cle;
         switch (i % 5) {
            case 0:
               cle = 32;
               break;
            case 1:
               cle = 113;
               break;
            case 2:
               cle = 2;
               break;
            case 3:
               cle = 51;
               break;
            default:
               cle = 97;
               break;
         }
         pcaracteres[i] = (char) (cle ^ c);
      }
      return new String(pcaracteres).intern();
   }

   private static char[] versCaracteres(String pchaine) {
      char[] v_caracteres = pchaine.toCharArray();
      if (v_caracteres.length == 1) {
         v_caracteres[0] ^= 0x61;
      }
      return v_caracteres;
   }

   /*
    * (non-Javadoc)
    * 
    * @see fr.pcsoft.wdjava.framework.Extracteur#extract(fr.pcsoft.wdjava.framework.WDObjet)
    */
   @Override
   @SuppressWarnings("synthetic-access")
   public WDObjet extract(WDObjet pobjet) {
      WDObjet v_resultat;
      try {
         // Field.get reads the member on pobjet, and the value must be a WDObjet or the cast
         // throws ClassCastException.
         v_resultat = (WDObjet) this.membreFinal.get(pobjet);

      } catch (IllegalAccessException e) {
         Logger.logException(cleLog, e);
         // Null is returned after logging, so callers must handle a key that could not be read.
         v_resultat = null;
      }
      return v_resultat;
   }
}
