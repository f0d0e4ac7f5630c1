/*
 * Exposes the language's thread functions as static calls: critical sections, named semaphores,
 * named signals (gates), and starting, waiting on, pausing, resuming and inspecting named threads.
 * Each call resolves its object by name through ThreadManager, which owns every section,
 * semaphore, gate and thread; these methods only look objects up, create them on demand where
 * asked, and forward the call. Timeouts and durations arrive in hundredths of a second and are
 * multiplied by 10 before reaching the millisecond-based primitives. An interrupted wait is
 * swallowed and reported as "not acquired" or "not signaled". Library errors are turned into
 * framework errors, using message keys taken from the encodedStrings table.
 */
package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.framework.Marqueur;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.error.FrameworkException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.notification.WDNotification;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.thread.CriticalSection;
import fr.pcsoft.wdjava.framework.thread.Semaphore;
import fr.pcsoft.wdjava.framework.thread.ThreadGate;
import fr.pcsoft.wdjava.framework.thread.ThreadManager;
import fr.pcsoft.wdjava.framework.thread.WDThread;
import fr.pcsoft.wdjava.framework.util.StringUtils;

public class WDAPIThread {
   /**
    * Message and resource keys built once at class load; methods below refer to them only by
    * index, so reordering entries changes which message each error shows.
    */
   private static final String[] encodedStrings = new String[] {
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
   };

   private static char[] toChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 42);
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
            key = 70;
            break;
         case 1:
            key = 60;
            break;
         case 2:
            key = 115;
            break;
         case 3:
            key = 23;
            break;
         default:
            key = 42;
         }

         chars[index] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }

   /**
    * The parameterless form uses one shared default section name, and sectionCritiqueFin() uses
    * the same one, so the two calls pair up.
    */
   public static void sectionCritiqueDebut() {
      sectionCritiqueDebut(encodedStrings[15]);
   }

   public static void sectionCritiqueDebut(String name) {
      // The section is created on first use (second argument true), so any name can be entered
      // without declaring it first.
      CriticalSection section = ThreadManager.getCriticalSection(name, true);

      try {
         section.acquire(-1);
      } catch (InterruptedException e) {
      }

   }

   public static void sectionCritiqueFin() {
      sectionCritiqueFin(encodedStrings[15]);
   }

   public static void sectionCritiqueFin(String name) {
      // Only the default section is created on lookup here; a named section that was never entered
      // comes back null and raises the "unknown section" error built from the name.
      CriticalSection section = ThreadManager.getCriticalSection(name, name.equals(encodedStrings[15]));
      if (section == null) {
         try {
            WDErreurManager.throwWithDetailAndSource(WDMSG.formatMessage(encodedStrings[21], name), "", WDMSG.getRawString(encodedStrings[20]));
         } catch (IllegalStateException e) {
            throw e;
         }
      }

      try {
         // Release errors reported by the section as IllegalStateException are rethrown as
         // framework errors with the critical-section source key.
         section.release(1);
      } catch (IllegalStateException e) {
         WDErreurManager.throwWithDetailAndSource(e.getMessage(), "", WDMSG.getRawString(encodedStrings[20]));
      }

   }

   public static void semaphoreCree(String name) {
      // Defaults: a maximum count of 1, so the semaphore behaves as a mutex, and mode 0.
      semaphoreCree(name, 1, 0);
   }

   public static void semaphoreCree(String name, int maxCount) {
      semaphoreCree(name, maxCount, 0);
   }

   public static void semaphoreCree(String name, int maxCount, int mode) {
      try {
         ThreadManager.createSemaphore(name, maxCount, mode);
      } catch (IllegalArgumentException e) {
         // An invalid name, count or mode rejected by ThreadManager becomes a framework error
         // instead of an IllegalArgumentException.
         WDErreurManager.throwWithDetailAndSource(e.getMessage(), "", WDMSG.getRawString(encodedStrings[19]));
      }

   }

   public static WDBooleen semaphoreDebut(String name) {
      return semaphoreDebut(name, -1);
   }

   public static WDBooleen semaphoreDebut(String name, int timeout) {
      boolean acquired = false;
      Semaphore semaphore = ThreadManager.getSemaphore(name, true);
      // Hundredths of a second to milliseconds, e.g. 50 becomes 500 ms.
      timeout *= 10;

      try {
         acquired = semaphore.acquire(timeout);
      } catch (InterruptedException e) {
      }

      // False means the wait timed out or was interrupted.
      return new WDBooleen(acquired);
   }

   public static void semaphoreDetruit(String name) {
      ThreadManager.releaseSemaphore(name);
   }

   public static WDEntier semaphoreFin(String name) {
      return semaphoreFin(name, 1);
   }

   public static WDEntier semaphoreFin(String name, int count) {
      int result = 0;
      Semaphore semaphore = ThreadManager.getSemaphore(name, true);

      try {
         // The int returned by the semaphore's release is passed back to the caller unchanged.
         result = semaphore.release(count);
      } catch (IllegalArgumentException e) {
         WDErreurManager.throwWithDetailAndSource(e.getMessage(), "", WDMSG.getRawString(encodedStrings[2]));
      }

      return new WDEntier(result);
   }

   public static WDEntier signalAttend(String name) {
      return signalAttend(name, -1);
   }

   public static WDEntier signalAttend(String name, int timeout) {
      boolean signaled = false;
      // The gate is created on demand if the name is unknown, so waiting never fails on a missing
      // signal.
      ThreadGate gate = ThreadManager.getThreadGate(name, true, false);
      timeout *= 10;

      try {
         signaled = gate.await(timeout);
      } catch (InterruptedException e) {
      }

      return new WDEntier(signaled);
   }

   public static void signalCree(String name) {
      signalCree(name, 0, 1);
   }

   public static void signalCree(String name, int mode) {
      signalCree(name, mode, 1);
   }

   public static void signalCree(String name, int mode, int initialState) {
      // Mode 1 selects automatic reset and any other value selects manual; initial state 0 means
      // open. The one-argument form passes mode 0 and state 1, giving a manual signal that starts
      // closed.
      boolean manualMode = mode != 1;
      boolean initialOpen = initialState == 0;

      try {
         ThreadManager.createGate(name, manualMode, initialOpen);
      } catch (IllegalArgumentException e) {
         WDErreurManager.throwWithDetailAndSource(e.getMessage(), "", WDMSG.getRawString(encodedStrings[16]));
      }

   }

   public static void signalDetruit(String name) {
      ThreadManager.releaseGate(name);
   }

   public static void signalModifie(String name) {
      signalModifie(name, 0);
   }

   public static void signalModifie(String name, int action) {
      // The action value is both forwarded to signal and decides the third lookup flag, which is
      // true only for action 0.
      ThreadManager.getThreadGate(name, true, action == 0).signal(action);
   }

   public static WDBooleen threadArrete(String name) {
      return threadArrete(name, -1);
   }

   public static WDBooleen threadArrete(String name, int timeout) {
      try {
         // An empty name asks the project to terminate the application; the lookup below still
         // runs with the empty name.
         if (name.equals("")) {
            WDProjet.getInstance().terminerApplication();
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      WDThread thread = ThreadManager.getThread(name);
      if (thread != null) {
         try {
            thread.checkState(timeout);
         } catch (IllegalArgumentException e) {
            throw e;
         }
      }

      // The result is true whether or not a thread was found or stopped.
      return new WDBooleen(true);
   }

   public static WDBooleen threadAttend(String name) {
      return threadAttend(name, -1);
   }

   public static WDBooleen threadAttend(String name, int timeout) {
      // Only -1 or a non-negative timeout is accepted; for example -5 raises an error.
      if (timeout < 0 && timeout != -1) {
         WDErreurManager.throwWithDetailAndSource(WDMSG.formatMessage(encodedStrings[6]), "", WDMSG.getRawString(encodedStrings[17]));
      }

      // A thread cannot wait for itself to finish, so naming the caller's own thread is an error.
      if (ThreadManager.isSameThread(name)) {
         WDErreurManager.throwWithDetailAndSource(WDMSG.formatMessage(encodedStrings[7]), "", WDMSG.getRawString(encodedStrings[17]));
      }

      WDThread thread = ThreadManager.getThread(name);
      WDBooleen result;
      if (thread != null) {
         try {
            // Timeout in hundredths becomes milliseconds; an interrupted join reports false.
            result = new WDBooleen(ThreadManager.joinThread(thread, timeout * 10));
         } catch (InterruptedException e) {
            result = new WDBooleen(false);
         } catch (IllegalArgumentException e) {
            throw e;
         }
      } else {
         // An unknown name counts as already finished, so the wait succeeds immediately.
         result = new WDBooleen(true);
      }

      return result;
   }

   public static WDBooleen threadAttendSignal() {
      return threadAttendSignal(-1);
   }

   public static WDBooleen threadAttendSignal(int timeout) {
      // Same timeout rule as threadAttend: -1 or non-negative only.
      if (timeout < 0 && timeout != -1) {
         WDErreurManager.throwWithDetailAndSource(WDMSG.formatMessage(encodedStrings[6]), "", WDMSG.getRawString(encodedStrings[5]));
      }

      boolean signaled = false;
      timeout *= 10;

      try {
         // Waits on the calling thread's own signal; the timeout is already in milliseconds here.
         signaled = ThreadManager.waitCurrent(timeout);
      } catch (InterruptedException e) {
      }

      return new WDBooleen(signaled);
   }

   public static WDChaine threadCourant() {
      return new WDChaine(ThreadManager.currentThreadName());
   }

   public static void threadEnvoieSignal(String name) {
      try {
         // Sending a signal to oneself is refused before any lock is looked up.
         if (ThreadManager.isSameThread(name)) {
            WDErreurManager.throwWithDetailAndSource(WDMSG.formatMessage(encodedStrings[1]), "", WDMSG.getRawString(encodedStrings[0]));
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      // An empty name targets the main thread
      Object lock = null;
      if (name.equals("")) {
         lock = ThreadManager.VERROU_THREAD_PRINCIPAL;
      } else {
         WDThread thread = ThreadManager.getThread(name);
         if (thread != null) {
            lock = thread.getLock();
         }
      }

      if (lock != null) {
         // notifyAll must be called while holding the object's monitor, otherwise Java throws
         // IllegalMonitorStateException; an unknown thread name leaves lock null and nothing is
         // woken.
         synchronized(lock) {
            lock.notifyAll();
         }
      }

   }

   public static WDEntier threadEtat(String name) {
      WDThread thread = ThreadManager.getThread(name);
      // -1 stands for "no such thread" instead of raising an error.
      int state = thread != null ? thread.getThreadState() : -1;
      return new WDEntier(state);
   }

   public static void threadExecute(String name, int mode, Marqueur procedure) {
      threadExecute(name, mode, procedure, new WDObjet[0]);
   }

   public static void threadExecute(String name, int mode, Marqueur procedure, WDObjet[] parameters) {
      String procedureName = procedure.toString();
      // The procedure is resolved by name and by the number of parameters, so the same name with
      // another arity is a different lookup.
      WDCallback callback = WDCallback.chercherProcedure(procedureName, parameters.length);
      if (callback == null) {
         try {
            WDErreurManager.throwWithDetailAndSource(WDMSG.formatMessage(encodedStrings[14], procedureName), "", WDMSG.getRawString(encodedStrings[13]));
         } catch (Exception e) {
            throw e;
         }
      } else {
         try {
            // Any exception while starting is rethrown as a framework error with the same source
            // key as the missing-procedure error.
            ThreadManager.startThread(name, callback, parameters, mode);
         } catch (Exception e) {
            WDErreurManager.throwWithDetailAndSource(e.getMessage(), "", WDMSG.getRawString(encodedStrings[13]));
         }

      }
   }

   public static void threadMode(int mode) {
   }

   public static void threadPause(int duration) {
      // Negative durations are rejected; for example 150 sleeps 1500 ms, and an interrupt ends the
      // pause early without an error.
      if (duration < 0) {
         WDErreurManager.throwWithDetailAndSource(WDMSG.formatMessage(encodedStrings[4]), "", WDMSG.getRawString(encodedStrings[3]));
      }

      // Duration is given in hundredths of a second
      try {
         Thread.sleep(duration * 10);
      } catch (InterruptedException e) {
      }

   }

   public static WDBooleen threadPersistant(String name, WDObjet value) {
      // The context opened here is closed in the finally block on every path, including the error
      // returns.
      WDContexte contexte = ServiceRegistry.openContext(encodedStrings[11]);

      try {
         WDNotification notification;
         if (value != null) {
            // The value must be a WDNotification; null or another type leads to the error below,
            // which names the value's type or an empty string for null.
            notification = value.checkType(WDNotification.class);
         } else {
            notification = null;
         }

         if (notification == null) {
            WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage(encodedStrings[9], String.valueOf(2)), WDMSG.formatMessageWithTwoArgs(encodedStrings[12], value != null ? value.getNomType() : "", WDMSG.getLabel(encodedStrings[10]))});
         }

         // An empty or missing name targets the calling thread.
         WDThread thread = ThreadManager.getThread(StringUtils.isEmpty(name) ? ThreadManager.currentThreadName() : name);
         if (thread != null) {
            thread.attachNotification(notification);
         }

         return new WDBooleen(true);
      } catch (WDException e) {
         WDErreurManager.notifyNonFataleWithDetail(contexte, e.getMessage(), e.getMessageDetail());
         return new WDBooleen(false);
      } catch (FrameworkException e) {
         WDErreurManager.notifyNonFataleWithDetail(contexte, e.getMessage(), e.getDetail());
         return new WDBooleen(false);
      } finally {
         contexte.finExecFoncWL();
      }
   }

   public static WDEntier threadPriorite(String name) {
      WDThread thread = ThreadManager.getThread(name);
      int priority = thread != null ? thread.getPriorityLevel() : -1;
      return new WDEntier(priority);
   }

   public static WDEntier threadPriorite(String name, int priority) {
      int previousPriority = -1;
      WDThread thread = ThreadManager.getThread(name);
      if (thread != null) {
         // The previous level is read before it is changed, so the caller gets the old value back;
         // an unknown thread returns -1 and nothing is set.
         previousPriority = thread.getPriorityLevel();
         thread.setPriorityLevel(priority);
      }

      return new WDEntier(previousPriority);
   }

   public static void threadReprend(String name) {
      try {
         // A thread may not resume itself, so the current thread's name is rejected first.
         if (ThreadManager.isSameThread(name)) {
            WDErreurManager.throwWithDetailAndSource(WDMSG.formatMessage(encodedStrings[7]), "", WDMSG.getRawString(encodedStrings[8]));
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      WDThread thread = ThreadManager.getThread(name);
      if (thread != null) {
         try {
            thread.resumeThread();
         } catch (IllegalArgumentException e) {
            throw e;
         }
      }

   }

   public static void threadSuspend(String name) {
      try {
         // A thread may not suspend itself, so the current thread's name is rejected before
         // looking up the target.
         if (ThreadManager.isSameThread(name)) {
            WDErreurManager.throwWithDetailAndSource(WDMSG.formatMessage(encodedStrings[7]), "", WDMSG.getRawString(encodedStrings[18]));
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      WDThread thread = ThreadManager.getThread(name);
      if (thread != null) {
         try {
            thread.pause();
         } catch (IllegalArgumentException e) {
            throw e;
         }
      }

   }
}
