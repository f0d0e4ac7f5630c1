/*
 * Project listener that ThreadManager's static initializer registers. When the project closes it
 * stops every managed thread, and logs any exception instead of passing it on. Title changes and
 * low-memory events are ignored.
 */
package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.EcouteurProjet;

final class ProjectEventListener implements EcouteurProjet {
   private static final String logTag = decode(toChars(""));

   @Override
   public void onChangementTitre(String title) {
   }

   @Override
   public void onFermetureProjet() {
      try {
         // Called from the project's close notification, so a failure here must not escape into
         // the project code.
         ThreadManager.stopAllThreads();
      } catch (Exception e) {
         Logger.logException(logTag, e);
      }

   }

   @Override
   public void onLowMemory() {
   }

   /**
    * Only a one-character input gets an extra XOR before decode; longer input is returned
    * unchanged.
    */
   private static char[] toChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length == 1) {
         chars[0] ^= 85;
      }

      return chars;
   }

   // Reverses the XOR obfuscation applied to string constants
   private static String decode(char[] chars) {
      // Each char is XORed with one of five keys chosen by its index modulo 5, and the result is
      // interned.
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         byte key;
         switch(index % 5) {
         case 0:
            key = 99;
            break;
         case 1:
            key = 72;
            break;
         case 2:
            key = 26;
            break;
         case 3:
            key = 70;
            break;
         default:
            key = 85;
         }

         chars[index] = (char)(key ^ current);
      }

      return (new String(chars)).intern();
   }
}
