/*
 * Runs process() and, unless completion was already marked, waits in a modal loop under a fresh
 * loop id. The wait ends when cancel posts that id to the app handler, or when the timeout
 * expires. available records whether the task was built on the main thread; only then can a wait
 * indicator appear, and otherwise ModalLoop.prepare runs first. Any exception caught during the
 * run is stored through setException and rethrown. Without completion, OPTION_EXCEPTION_TIMEOUT
 * turns the return into a WDTimeoutException.
 */
package fr.pcsoft.wdjava.framework.util;

import android.os.Message;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public abstract class MessageTask<T>
{
  private static final String fallbackText;
  static {
    char[] key = prepareKey("");
    fallbackText = decrypt(key);
  }

  public static final int OPTION_AFFICHE_SABLIER = 1;
  public static final int OPTION_EXCEPTION_TIMEOUT = 2;

  private final boolean available;
  private int messageWhat;
  private boolean done;
  private Exception exception;
  private T result;

  private static String decrypt(char[] key) {
    int keyLen = key.length;
    for (int i = 0; keyLen > i; i++) {
      char c = key[i];
      switch(i % 5) {
        case 0: c ^= 107; break;
        case 1: c ^= 31; break;
        case 2: c ^= 17; break;
        case 3: c ^= 52; break;
        default: c ^= 28; break;
      }
      key[i] = c;
    }
    return new String(key).intern();
  }

  private static char[] prepareKey(String key) {
    char[] result = key.toCharArray();
    if (result.length == 1) result[0] = (char) (result[0] ^ 28);
    return result;
  }

  public MessageTask() {
    // Captured at construction, so it reflects the building thread rather than the thread that
    // later calls runWithOptions.
    available = fr.pcsoft.wdjava.framework.thread.UiDispatcher.isMainThread();
    // Stays -1 until runWithOptions assigns a loop id after process() returns.
    messageWhat = -1;
    done = false;
    exception = null;
    result = null;
  }

  public final void runWithOptions(int options, String titre, int timeout) throws Exception {
    try {
      if (timeout < 0) timeout = 0;

      if (!available) {
        fr.pcsoft.wdandroid.modal.ModalLoop.prepare();
      }
      process();

      // done is set only by cancel, so a process() that calls cancel skips the loop entirely.
      if (!done) {
        messageWhat = fr.pcsoft.wdandroid.modal.ModalLoop.newLoopId();
        
        boolean afficheSablier = false;
        if ((options & OPTION_AFFICHE_SABLIER) == OPTION_AFFICHE_SABLIER) {
          // The indicator is shown only on a main-thread task, while the UI is not busy, and
          // outside widget mode.
          if (available && !fr.pcsoft.wdjava.framework.ihm.state.UIState.isBusy() && !WDAppManager.isModeWidget()) {
            afficheSablier = true;
          }
        }
        if (afficheSablier) {
          if (titre.equals("")) {
            titre = WDProjet.getInstance().getTitreSuivant();
            if (titre == null) titre = "";
          }
          fr.pcsoft.wdjava.framework.ihm.drawing.WaitIndicator.getInstance().show(titre, false);
        }
        fr.pcsoft.wdandroid.modal.ModalLoop.run(timeout, messageWhat, 3, null);
        if (afficheSablier) {
          fr.pcsoft.wdjava.framework.ihm.drawing.WaitIndicator.getInstance().hide();
        }
      }
    }
    catch (Exception e) {
      setException(e);
    }

    if (exception != null) {
      throw exception;
    }

    // Reaching here with done still false means the loop ended without cancel, which is treated as
    // a timeout when the option bit is set.
    if (!done && (options & OPTION_EXCEPTION_TIMEOUT) == OPTION_EXCEPTION_TIMEOUT) {
      throw new fr.pcsoft.wdjava.framework.exception.WDTimeoutException(WDMSG.formatMessage(fallbackText));
    }
  }

  @SuppressWarnings("WeakerAccess")
  protected void setException(Exception e) {
    exception = e;
  }

  public final void setResult(T result) {
    this.result = result;
  }

  public boolean isDone() {
    return done;
  }

  public final T getResult() {
    return result;
  }

  protected abstract void process();

  /**
   * Sends an empty message with the current loop id to the app handler, which ends the modal wait,
   * and marks the task done so a second call sends nothing.
   */
  public void cancel() {
    if (!isDone()) {
      Message.obtain(fr.pcsoft.wdandroid.app.HandlerProvider.getHandler(), messageWhat).sendToTarget();
      done = true;
    }
  }

}
