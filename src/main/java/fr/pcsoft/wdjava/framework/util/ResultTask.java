/*
 * Adapts a Callable into a Runnable: run() calls call() and keeps either its value or its
 * Exception. getResult() then returns that value or rethrows the stored exception; errors are not
 * caught.
 */
package fr.pcsoft.wdjava.framework.util;

import java.util.concurrent.Callable;

public abstract class ResultTask<T> implements Runnable, Callable<T> {

  private T result;
  private Exception error;

  public ResultTask() {
    result = null;
    error = null;
  }

  private final void setResult(T result) {
    this.result = result;
  }

  public final T getResult() throws Exception {
    if (error != null) {
      throw error;
    }

    return result;
  }

  @Override
  public void run() {
    try {
      setResult(call());
    }
    catch (Exception e) {
      error = e;
    }
  }

}
