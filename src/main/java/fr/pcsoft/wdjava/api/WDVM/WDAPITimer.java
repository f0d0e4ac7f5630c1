/*
 * Starts, stops and queries system timers by delegating to SysTimer. The start call and the
 * stop-by-id call each open a registry context first and close it in a finally block, so the
 * context is ended even when SysTimer throws. The parameterless forms fall back to SysTimer's
 * current timer or default option.
 */
package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.framework.Marqueur;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;
import fr.pcsoft.wdjava.framework.timer.SysTimer;

public class WDAPITimer {
   private static final String[] encodedStrings = new String[] {
      decode(toChars("")),
      decode(toChars("")),
   };

   private static char[] toChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 8);
      }

      return chars;
   }

   private static String decode(char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         int key;
         switch(index % 5) {
         case 0:
            key = 111;
            break;
         case 1:
            key = 46;
            break;
         case 2:
            key = 97;
            break;
         case 3:
            key = 20;
            break;
         default:
            key = 8;
         }

         chars[index] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }

   public static void finTimerSys() {
      // Without an id, the timer currently running (as SysTimer reports it) is stopped.
      finTimerSys(SysTimer.getCurrentTimer());
   }

   public static void finTimerSys(int timerId) {
      WDContexte contexte = ServiceRegistry.openContext(encodedStrings[0]);

      try {
         SysTimer.stopTimer(timerId);
      } finally {
         contexte.finExecFoncWL();
      }

   }

   public static WDEntier timerSys() {
      // Returns the id SysTimer reports for the current timer without opening a context.
      return new WDEntier(SysTimer.getCurrentTimer());
   }

   public static WDEntier timerSys(Marqueur procedure, int delay) {
      // The option defaults to SysTimer's default, so both start forms behave the same unless an
      // option is given.
      return timerSys(procedure, delay, SysTimer.getDefaultOption());
   }

   public static WDEntier timerSys(Marqueur procedure, int delay, long option) {
      WDContexte contexte = ServiceRegistry.openContext(encodedStrings[1]);

      WDEntier result;
      try {
         // The procedure is passed by its name together with delay and option, and the returned
         // timer id is wrapped for the caller; if startTimer throws, the context is still closed
         // and the exception propagates.
         result = new WDEntier(SysTimer.startTimer(procedure.toString(), delay, option, true));
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }
}
