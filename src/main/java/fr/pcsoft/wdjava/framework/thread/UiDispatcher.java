/*
 * Routes work onto the Android main thread through one shared MainHandler. Code already on the
 * main thread runs directly. Other threads either queue the work and return (runOnMain,
 * postMessage) or post a NotifyingTask and block until it is notified (runBlocking).
 * executeProcedure uses the blocking path to call a named procedure from a background thread.
 */
package fr.pcsoft.wdjava.framework.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.NotifyingTask;

public class UiDispatcher {
    private static final String message = decode(toChars(""));
    /**
     * Created on the first getHandler call and reused by every later post.
     */
    private static MainHandler handler = null;

    public UiDispatcher() {
    }

    public static WDObjet executeProcedure(String name, WDObjet... args) {
        WDObjet result;
        if (isMainThread()) {
            result = WDCallback.executerProcWL(name, args);
        } else {
            // Off the main thread the procedure is looked up by name and argument count so it can
            // be wrapped in a task for the main thread.
            WDCallback proc = WDCallback.chercherProcedure(name, args.length);
            if (proc == null) {
                WDErreurManager.throwMessage(WDMSG.formatMessage(message, name));
            }
            result = runBlocking(new CallbackTask(proc, args));
            // runBlocking yields null after an interrupt, after a handled error, or when the task
            // returns null; a WDVoid named after the procedure is returned instead.
            if (result == null) {
                result = new WDVoid(name);
            }
        }
        return result;
    }

    public static final MainHandler getHandler() {
        return handler == null?(handler = new MainHandler()):handler;
    }

    /**
     * Exécute la tâche sur le thread principal et attend son résultat.
     */
    public static <T> T runBlocking(NotifyingTask<T> task) {
        T result = null;
        if(isMainThread()){
            // Running inline here avoids waiting on the very looper that would have to execute the
            // task.
            task.run();
        } else {
            try {
                // The task's monitor is held while posting, so a notify made under that monitor
                // cannot slip in before wait starts; wait releases it.
                synchronized (task) {
                    getHandler().postDelayed(task, 50L);
                    task.wait();
                }
            } catch (InterruptedException e) {
                // On interrupt the result is not read and null is returned, even though the posted
                // task may still run later.
                return result;
            }
        }
        try {
            result = task.getResult();
        } catch (Exception e) {
            // An exception from getResult goes to the error manager, and null is returned.
            WDErreurManager.handleThrowable((Throwable) e);
        }
        return result;
    }

    public static void runOnMain(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }

    }

    public static void postMessage(Runnable runnable) {
        Handler handler = getHandler();
        // Unlike runOnMain, this always queues, even on the main thread, so the runnable runs
        // after the current message rather than inline.
        Message m = Message.obtain(handler, runnable);
        m.what = 1108;
        handler.sendMessageDelayed(m, 0L);
    }

    public static final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * XORs each character with a key picked by its index modulo 5, then interns the string.
     */
    private static String decode(char[] encoded) {
        int i = 0;

        for (int l = encoded.length; l > i; ++i) {
            char c = encoded[i];
            byte k;
            switch (i % 5) {
                case 0:
                    k = 42;
                    break;
                case 1:
                    k = 22;
                    break;
                case 2:
                    k = 121;
                    break;
                case 3:
                    k = 120;
                    break;
                default:
                    k = 49;
            }

            encoded[i] = (char) (k ^ c);
        }

        return (new String(encoded)).intern();
    }

    private static char[] toChars(String encoded) {
        char[] keys = encoded.toCharArray();
        if (keys.length == 1) {
            keys[0] ^= 49;
        }

        return keys;
    }
}
