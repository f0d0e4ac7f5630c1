package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Section critique utilisable par les threads.<br>
 */
public class CriticalSection extends Semaphore {
    
   private static final String message = decode(toChars(""));

   /**
    * Constructeur.
    */
   public CriticalSection() {
      super();
   }

   /**
    * Décode une chaîne chiffrée.
    */
   private static String decode(char[] ac) {
      for (int i = 0, l = ac.length; l > i; i++) {
         ac[i] ^= "\u0014Fo+^".charAt(i % 5);
      }
      return new String(ac).intern();
   }

   /**
    * Convertit une chaîne chiffrée en tableau de caractères.
    */
   private static char[] toChars(String s) {
      char[] ac = s.toCharArray();
      if (ac.length == 1) {
         ac[0] ^= 94;
      }
      return ac;
   }

   @Override
   public synchronized int release(int nombre) {
      if (count == 0) {
         throw new IllegalStateException(WDMSG.formatMessage(message));
      }
      return super.release(nombre);
   }
}
