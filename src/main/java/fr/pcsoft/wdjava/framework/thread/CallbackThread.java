package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.InvocationTargetException;

/**
 * Implémentation de thread appelant une procédure (interne).
 */
final class CallbackThread extends WDThread {
    private static final String message = decode(toChars(""));
   /**
    * La procédure à appeler.
    */
   final WDCallback callback;
   final WDObjet[] params;

   /**
    * @param name Le nom du thread.
    * @param procedure La procédure à lancer.
    * @param params Les paramètres passés à la procédure.
    */
   CallbackThread(String name, WDCallback procedure, WDObjet[] params) {
      super(name);
      callback = procedure;
      this.params = params;
   }

   /**
    * Décode une chaîne chiffrée.
    */
   private static String decode(char[] ac) {
      for (int i = 0, l = ac.length; l > i; i++) {
         ac[i] ^= "=.pT0".charAt(i % 5);
      }
      return new String(ac).intern();
   }

   /**
    * Convertit une chaîne chiffrée en tableau de caractères.
    */
   private static char[] toChars(String s) {
      char[] ac = s.toCharArray();
      if (ac.length == 1) {
         ac[0] ^= 48;
      }
      return ac;
   }

   @Override
   protected void execute() throws InvocationTargetException {
      try {
         callback.executerProcedureCallback(params, 2);
      } catch (InvocationTargetException e) {
          throw e;
      } catch (Exception e) {
         WDErreurManager.throwWithDetailAndSource(e.getMessage(),"", WDMSG.getRawString(message));
      }
   }
}
