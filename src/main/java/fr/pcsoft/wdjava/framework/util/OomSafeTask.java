/*
 * Runs the task and, on OutOfMemoryError, notifies the project of memory saturation, logs
 * messages[1], requests garbage collection and retries once. A second OutOfMemoryError is reported
 * through WDErreurManager with messages[0].
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public abstract class OomSafeTask<T> extends ResultTask<T> {
  private static final String[] messages;
  static {
    messages = new String[] {
      decrypt(prepareKey("")), decrypt(prepareKey(""))
    };
  }

  private static String decrypt(char[] key) {
    int keyLen = key.length;
    for (int i = 0; keyLen > i; i++) {
      char c = key[i];
      switch(i % 5) {
        case 0: c ^= 53; break;
        case 1: c ^= 48; break;
        case 2: c ^= 119; break;
        case 3: c ^= 44; break;
        default: c ^= 34; break;
      }
      key[i] = c;
    }
    return new String(key).intern();
  }

  private static char[] prepareKey(String key) {
    char[] result = key.toCharArray();
    if (result.length == 1) result[0] = (char) (result[0] ^ 34);
    return result;
  }

  /**
   * Calls ResultTask.run directly, bypassing this class's run override, so the retry cannot start
   * another recovery.
   */
  protected void runTask() {
    super.run();
  }

  @Override
  public void run() {
    try {
      super.run();
    }
    catch (OutOfMemoryError ignored) {
      WDProjet.getInstance().notifSaturationMemoire();
      Logger.log(messages[1]);
      //noinspection CallToSystemGC
      System.gc();
      try {
        runTask();
      }
      catch (OutOfMemoryError ex) {
        WDErreurManager.throwMessage(WDMSG.formatMessage(messages[0]));
      }
    }
  }
}
