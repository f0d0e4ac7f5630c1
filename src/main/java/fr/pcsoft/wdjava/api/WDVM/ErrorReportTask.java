/*
 * Holds a context, a message and a numeric code, and reports them as a non-fatal error with that
 * code when the action is executed. Nothing is reported at construction time, so the report
 * happens whenever the holder of this action decides to call it.
 */
package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.framework.Action;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

/**
 * The three fields are final and set once, so a queued task always reports exactly the values
 * given to the constructor.
 */
final class ErrorReportTask implements Action {
   final WDContexte ctx;
   final String message;
   final int code;

   ErrorReportTask(final WDContexte ctx, final String message, final int code) {
      this.ctx = ctx;
      this.message = message;
      this.code = code;
   }

   @Override
   public void execute() {
      WDErreurManager.notifyNonFataleWithCode(this.ctx, this.message, this.code);
   }
}
