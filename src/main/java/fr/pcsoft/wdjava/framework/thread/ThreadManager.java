/*
 * Static registry of named threads, semaphores, critical sections and gates. Each kind lives in a
 * lazily created map keyed by normalizeName, so lookups ignore case. startThread validates and
 * registers a name, then starts the thread through the window that owns the callback, a local
 * service, or directly; removeThread undoes that registration. The class lock guards the thread
 * map and each other map is guarded by its own monitor. The static initializer prepares names and
 * messages and registers a listener that calls stopAllThreads when the project closes.
 */
package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDParametre;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.service.WDServiceLocal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ThreadManager {
   public static final String THREAD_PRINCIPAL = "";
   private static final int MAX_WAITERS = 2;
   private static final int MIN_COUNT = 1;
   /**
    * Maps a normalized thread name to its WDThread. It is created by the first startThread and
    * written only under the ThreadManager class lock.
    */
   private static HashMap threads;
   private static HashMap semaphores;
   private static HashMap criticalSections;
   private static HashMap gates;
   private static final String reservedPrefix;
   private static final String mainThreadName;
   public static final String NOM_SECTION_CRITIQUE_DEFAUT;
   /**
    * messages[1] is the class name given to Class.forName. The other entries are texts passed to
    * WDMSG.formatMessage, Logger or WDErreurManager.
    */
   private static final String[] messages;
   /**
    * Monitor that waitCurrent uses when the caller is not a WDThread, so whoever wakes such a
    * caller must notify this object.
    */
   public static final Object VERROU_THREAD_PRINCIPAL = new Object();

   /**
    * Only a one-character input gets an extra XOR before decode; longer input passes through
    * unchanged.
    */
   private static char[] toChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length == 1) {
         chars[0] ^= 79;
      }

      return chars;
   }

   // Reverses the XOR obfuscation applied to string constants
   private static String decode(char[] chars) {
      // Each char is XORed with one of five keys chosen by its index modulo 5, and the result is
      // interned.
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         byte key;
         switch(index % 5) {
         case 0:
            key = 43;
            break;
         case 1:
            key = 81;
            break;
         case 2:
            key = 12;
            break;
         case 3:
            key = 30;
            break;
         default:
            key = 79;
         }

         chars[index] = (char)(key ^ current);
      }

      return (new String(chars)).intern();
   }

   /**
    * The whole method holds the class lock, so two calls cannot register the same name. A reserved
    * or already used name throws IllegalArgumentException before any thread object is created.
    */
   public static synchronized WDThread startThread(String name, WDCallback callback, WDObjet[] params, int flags) throws IllegalArgumentException {
      String key = normalizeName(name);
      if(!isValidName(key)) {
         throw new IllegalArgumentException(WDMSG.formatMessage(messages[4], name));
      } else {
         if(threads == null) {
            threads = new HashMap();
         } else if(threads.containsKey(key)) {
            throw new IllegalArgumentException(WDMSG.formatMessage(messages[2], name));
         }

         WDParametre.traiterParametreTraitementNonBloquant(params);
         WDThread thread = new CallbackThread(name, callback, params);
         // State 1 equals ManagedThread.STATE_ACTIVE and is set before the thread is registered or
         // started.
         thread.setState(1);
         // Flag 1: hand the new thread to an optional class loaded by reflection
         if((flags & 1) > 0) {
            Class hookClass = null;

            // A missing class is only logged and the thread still starts. If the invoked method
            // fails, the error goes to WDErreurManager with that exception's stack.
            try {
               hookClass = Class.forName(messages[1]);
            } catch (ClassNotFoundException e) {
               Logger.logMessage(messages[3]);
            }

            if(hookClass != null) {
               try {
                  // Invoked as a static method (null target) whose only argument is the new
                  // thread.
                  hookClass.getMethod("", new Class[]{ManagedThread.class}).invoke((Object)null, new Object[]{thread});
               } catch (Exception e) {
                  WDErreurManager.throwWithStack(messages[0], e.getStackTrace());
               }
            }
         }

         // Registration comes after every check and the optional hook but before the start, so the
         // running thread can already be found by name.
         threads.put(key, thread);
         WDProjet.getInstance().notifCreationThreadWLSecondaire();
         // Example: with flags 0 and a window as callback instance, the window holds the thread;
         // with flags 2, or a null or non-window instance, it goes to the local service or starts
         // directly.
         WDObjet instance = callback.getInstance();
         // Flag 2: never attach the thread to the calling window
         if(((flags & 2) <= 0) && (instance != null) && (instance.isFenetre())) {
            ((ThreadContainer)instance).enregistrerThread(thread);
            // Recording the container lets removeThread detach the thread from the window later.
            thread.setContainer((ThreadContainer)instance);
            thread.demarrer();
            return thread;
         } else {
            WDServiceLocal serviceLocal = WDProjet.getInstance().getServiceLocal(true);
            if(serviceLocal != null) {
               serviceLocal.runThread(thread);
            } else {
               thread.demarrer();
            }

            return thread;
         }
      }
   }

   /**
    * A taken name throws, whereas createCriticalSection returns the existing object instead.
    */
   public static Semaphore createSemaphore(String name, int initialCount, int maxCount) throws IllegalArgumentException {
      String key = normalizeName(name);
      Map map = getSemaphoreMap();
      synchronized(map) {
         if(map.containsKey(key)) {
            throw new IllegalArgumentException(WDMSG.formatMessage(messages[6], name));
         } else {
            Semaphore semaphore = new Semaphore(initialCount, maxCount);
            map.put(key, semaphore);
            return semaphore;
         }
      }
   }

   /**
    * A missing section gives null when create is false. createCriticalSection locks the same map
    * again, which works because Java monitors are reentrant.
    */
   public static CriticalSection getCriticalSection(String name, boolean create) {
      Map map = getCriticalSectionMap();
      synchronized(map) {
         CriticalSection section = (CriticalSection)map.get(normalizeName(name));
         if(section == null && create) {
            section = createCriticalSection(name);
         }

         return section;
      }
   }

   /**
    * Only a newly created gate uses signaled, and such a gate is always fair.
    */
   public static ThreadGate getThreadGate(String name, boolean create, boolean signaled) {
      Map map = getGateMap();
      synchronized(map) {
         ThreadGate gate = (ThreadGate)map.get(normalizeName(name));
         if(gate == null && create) {
            gate = createGate(name, true, signaled);
         }

         return gate;
      }
   }

   /**
    * Lazy creation happens under the class lock, the same lock that guards the thread map.
    */
   private static final synchronized Map getSemaphoreMap() {
      if(semaphores == null) {
         semaphores = new HashMap();
      }

      return semaphores;
   }

   /**
    * Detaches the thread from its window, if it has one, then drops the entry and disposes the
    * thread. The key is rebuilt from getThreadName, so it finds the entry only if that name
    * normalizes to the key startThread stored.
    */
   public static synchronized void removeThread(WDThread thread) {
      if(thread.getContainer() != null) {
         thread.getContainer().supprimerThread(thread);
      }

      String key = normalizeName(thread.getThreadName());
      if(threads != null) {
         threads.remove(key);
      }

      thread.dispose();
   }

   /**
    * The gate is removed under the map lock but released outside it. Later lookups with create
    * true then build a new gate under the same name.
    */
   public static void releaseGate(String name) {
      Map map = getGateMap();
      ThreadGate gate;
      synchronized(map) {
         gate = (ThreadGate)map.remove(normalizeName(name));
      }

      if(gate != null) {
         gate.releaseAll();
      }

   }

   /**
    * WDThreads wait on their own lock object and every other thread waits on
    * VERROU_THREAD_PRINCIPAL.
    */
   public static boolean waitCurrent(int timeout) throws InterruptedException {
      Thread current = Thread.currentThread();
      return waitOn(current instanceof WDThread?((WDThread)current).getLock():VERROU_THREAD_PRINCIPAL, timeout);
   }

   /**
    * The timeout is in milliseconds. 0 does not wait and only reports whether the thread has
    * ended, and a negative value waits until it ends. Example: 500 joins for up to 500 ms and
    * returns true only if the thread is no longer alive.
    */
   public static boolean joinThread(WDThread thread, int timeout) throws InterruptedException {
      if(timeout >= 0) {
         if(timeout > 0) thread.join((long)timeout);
         return !thread.isAlive();
      } else {
         thread.join();
         return true;
      }
   }

   /**
    * Returns true if woken before the timeout ran out, judged by elapsed wall-clock time. Example:
    * timeout 1000 with a notify after 300 ms gives 300 < 1000, so true. Reentrant locking lets
    * ThreadGate call this while it holds the gate monitor.
    */
   public static boolean waitOn(Object lock, int timeout) throws InterruptedException {
      synchronized(lock) {
         if(timeout >= 0) {
            if(timeout == 0) {
               return false;
            } else {
               long start = System.currentTimeMillis();
               lock.wait((long)timeout);
               return timeout <= 0 || System.currentTimeMillis() - start < (long)timeout;
            }
         } else {
            lock.wait();
            return true;
         }
      }
   }

   /**
    * A missing semaphore is created with counts 1 and 0. createSemaphore cannot throw for a
    * duplicate here, because the map lock has been held since the lookup.
    */
   public static Semaphore getSemaphore(String name, boolean create) {
      Map map = getSemaphoreMap();
      synchronized(map) {
         Semaphore semaphore = (Semaphore)map.get(normalizeName(name));
         if(semaphore == null && create) {
            semaphore = createSemaphore(name, 1, 0);
         }

         return semaphore;
      }
   }

   public static ThreadGate createGate(String name, boolean fair, boolean signaled) throws IllegalArgumentException {
      String key = normalizeName(name);
      Map map = getGateMap();
      synchronized(map) {
         if(map.containsKey(key)) {
            throw new IllegalArgumentException(WDMSG.formatMessage(messages[5], name));
         } else {
            ThreadGate gate = new ThreadGate(fair, signaled);
            map.put(key, gate);
            return gate;
         }
      }
   }

   /**
    * Threads that are not WDThreads get the same constant as THREAD_PRINCIPAL, which isSameThread
    * accepts.
    */
   public static final String currentThreadName() {
      Thread current = Thread.currentThread();
      return current instanceof WDThread?current.getName():"";
   }

   /**
    * The semaphore is removed under the map lock and closed outside it.
    */
   public static void releaseSemaphore(String name) {
      Map map = getSemaphoreMap();
      Semaphore semaphore;
      synchronized(map) {
         semaphore = (Semaphore)map.remove(normalizeName(name));
      }

      if(semaphore != null) {
         semaphore.close();
      }

   }

   private static final synchronized Map getCriticalSectionMap() {
      if(criticalSections == null) {
         criticalSections = new HashMap();
      }

      return criticalSections;
   }

   /**
    * THREAD_PRINCIPAL matches whatever the caller is. Other names are compared with
    * StringUtils.compare using option 20 and without normalizeName, unlike the registry lookups.
    */
   public static boolean isSameThread(String name) {
      return name.equals(THREAD_PRINCIPAL) || StringUtils.compare(name, Thread.currentThread().getName(), 20) == 0;
   }

   public static WDThread getThread(String name) {
      if(threads == null) {
         return null;
      } else {
         synchronized(ThreadManager.class) {
            return (WDThread)threads.get(normalizeName(name));
         }
      }
   }

   /**
    * Scans until it finds a live thread, so registered threads that have finished do not count.
    */
   public static synchronized boolean hasRunningThread() {
      if(threads == null) {
         return false;
      }

      Iterator iterator = threads.values().iterator();

      WDThread thread;
      do {
         if(!iterator.hasNext()) {
            return false;
         }

         thread = (WDThread)iterator.next();
      } while(!thread.isAlive());

      return true;
   }

   /**
    * An existing section is returned instead of an exception, so two calls with one name give the
    * same object.
    */
   public static CriticalSection createCriticalSection(String name) {
      String key = normalizeName(name);
      Map map = getCriticalSectionMap();
      synchronized(map) {
         CriticalSection section;
         if(map.containsKey(key)) {
            section = (CriticalSection)map.get(key);
         } else {
            section = new CriticalSection();
            map.put(key, section);
         }

         return section;
      }
   }

   private static final synchronized Map getGateMap() {
      if(gates == null) {
         gates = new HashMap();
      }

      return gates;
   }

   public static void stopAllThreads() {
      final Object[] all;
      synchronized(ThreadManager.class) {
         all = threads != null ? threads.values().toArray() : new Object[0];
      }
      // Threads are stopped outside the lock: a stopping thread takes it to remove itself (removeThread).
      for(int index = 0; index < all.length; ++index) {
         WDThread thread = (WDThread)all[index];
         if(thread != null) {
            // -1 equals ManagedThread.STATE_ABORTED. Threads are only asked to stop here and not
            // removed from the map.
            thread.checkState(-1);
         }
      }

   }

   /**
    * Rejects the reserved main-thread name, and names starting with the reserved prefix when that
    * prefix has characters.
    */
   private static boolean isValidName(String name) {
      return !name.equals(mainThreadName) && !(reservedPrefix.length() > 0 && name.startsWith(reservedPrefix));
   }

   /**
    * Lowercasing before StringUtils.normalize gives "Worker" and "WORKER" the same key, and a null
    * name throws NullPointerException.
    */
   public static String normalizeName(String name) {
      return StringUtils.normalize(name.toLowerCase());
   }

   static {
      // Runs once when the class loads. It fills the names and messages, then registers
      // ProjectEventListener, so WDProjet.getInstance() must be usable by then.
      String[] strings = new String[7];
      reservedPrefix = decode(toChars(""));
      mainThreadName = decode(toChars(""));
      NOM_SECTION_CRITIQUE_DEFAUT = decode(toChars(""));
      strings[0] = decode(toChars(""));
      strings[1] = decode(toChars(""));
      strings[2] = decode(toChars(""));
      strings[3] = decode(toChars(""));
      strings[4] = decode(toChars(""));
      strings[5] = decode(toChars(""));
      strings[6] = decode(toChars(""));
      messages = strings;
      WDProjet.getInstance().ajouterEcouteurProjet(new ProjectEventListener());
   }
}
