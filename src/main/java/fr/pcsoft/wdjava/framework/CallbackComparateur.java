/*
 * Orders WDObjet values by handing each pair to a WDCallback procedure and reading its returned
 * WDObjet as an int whose sign gives the order. cleMessage is decoded once, when the class loads,
 * from a masked form, and is the message reported when the callback returns nothing. An
 * IllegalArgumentException from the callback is reported through WDErreurManager, while any other
 * exception makes the pair compare as equal.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Comparator;

class CallbackComparateur implements Comparator {
   private static final String cleMessage = dechiffrer(versCaracteres(""));

   private final WDCallback callback;

   public CallbackComparateur(WDCallback pcallback) {
      this.callback = pcallback;
   }

   // Dechiffre une chaine stockee sous forme masquee.
   private static String dechiffrer(char[] pcaracteres) {
      int longueur = pcaracteres.length;
      for (int i = 0; longueur > i; i++) {
         char c = pcaracteres[i];
         int cle;
         switch (i % 5) {
            case 0:
               cle = 87;
               break;
            case 1:
               cle = 66;
               break;
            case 2:
               cle = 121;
               break;
            case 3:
               cle = 32;
               break;
            default:
               cle = 21;
               break;
         }
         pcaracteres[i] = (char) (cle ^ c);
      }
      return new String(pcaracteres).intern();
   }

   private static char[] versCaracteres(String pchaine) {
      char[] v_caracteres = pchaine.toCharArray();
      if (v_caracteres.length == 1) {
         v_caracteres[0] ^= 0x15;
      }
      return v_caracteres;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
    */
   @Override
   public int compare(Object pobjet1, Object pobjet2) {
      int v_resultat = 0;
      WDObjet v_objet1 = (WDObjet) pobjet1;
      WDObjet v_objet2 = (WDObjet) pobjet2;
      WDObjet v_callback = null;
      try {
         // Both operands go to the callback in the order compare received them.
         v_callback = this.callback.executerProcedureCallback(new WDObjet[] {
               v_objet1, v_objet2
         }, 1);
      } catch (IllegalArgumentException e) {
         WDErreurManager.throwMessage(e.getMessage());
      } catch (@SuppressWarnings("unused") Exception e) {
         // Any other failure returns 0, so the sort treats the pair as equal instead of stopping.
         return v_resultat;
      }

      if (v_callback == null) {
         try {
            WDErreurManager.throwMessage(WDMSG.formatMessage(cleMessage));
         } catch (IllegalArgumentException e) {
            throw e;
         }
      }

      // The callback's integer becomes the comparison result, so its sign decides the order.
      v_resultat = v_callback.getInt();

      return v_resultat;

   }

}
