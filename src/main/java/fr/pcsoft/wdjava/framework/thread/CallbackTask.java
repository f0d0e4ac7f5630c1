package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.util.NotifyingTask;

/**
 * Tâche appelant une procédure (interne).
 */
final class CallbackTask extends NotifyingTask<WDObjet> {
   /**
    * La procédure à appeler.
    */
   final WDCallback callback;
   final WDObjet[] params;

   /**
    * @param procedure La procédure à lancer.
    * @param params Les paramètres passés à la procédure.
    */
   CallbackTask(WDCallback procedure, WDObjet[] params) {
      super();
      callback = procedure;
      this.params = params;
   }

	@Override
	public WDObjet call() throws Exception {
		return callback.executerProcedureCallback(params, 0);
	}
}
