/*
 * Runs the task, then wakes every thread waiting on this object, even if run throws.
 */
package fr.pcsoft.wdjava.framework.util;

@SuppressWarnings("WeakerAccess")
public abstract class NotifyingTask<T> extends ResultTask<T> {
  @Override
  public void run() {
    try {
      super.run();
    }
    finally {
      synchronized (this) {
        notifyAll();
      }
    }
  }
}
