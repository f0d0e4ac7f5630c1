/*
 * Event-style gate whose own monitor is the object threads wait on. In fair mode each signal
 * releases one waiter, or is kept for the next await if nobody waits. Otherwise the signal stays
 * set and wakes every waiter.
 */
package fr.pcsoft.wdjava.framework.thread;

public class ThreadGate {
   private boolean signaled = false;
   private boolean fair = true;
   /**
    * Number of threads blocked in await. The notifier decrements it on wake-up, and the waiter
    * itself decrements it on timeout.
    */
   private int waiters = 0;

   public ThreadGate(boolean fair, boolean signaled) {
      this.signaled = signaled;
      this.fair = fair;
   }

   /**
    * Wakes every waiter but leaves the signal flag unchanged; ThreadManager.releaseGate calls it
    * after removing the gate from its map.
    */
   public synchronized void releaseAll() {
      this.notifyAll();
      this.waiters = 0;
   }

   // Mode 1 clears the signal, mode 2 wakes waiting threads without keeping the signal,
   // any other mode sets the signal (or hands it to a waiting thread).
   public synchronized void signal(int mode) {
      switch(mode) {
      case 1:
         this.signaled = false;
         break;
      case 2:
         if(this.fair) {
            if(this.waiters > 0) {
               this.notify();
               --this.waiters;
            }
         } else {
            this.notifyAll();
            this.waiters = 0;
         }

         this.signaled = false;
         break;
      default:
         if(this.fair) {
            if(this.waiters > 0) {
               this.notify();
               --this.waiters;
               this.signaled = false;
            } else {
               this.signaled = true;
            }
         } else {
            this.signaled = true;
            this.notifyAll();
            this.waiters = 0;
         }
      }

   }

   /**
    * Returns true at once when signaled, and consumes the signal only in fair mode. Otherwise it
    * waits through ThreadManager.waitOn on this same monitor, which the wait releases. A timeout
    * of 0 returns false at once and a negative timeout waits without limit.
    */
   public synchronized boolean await(int timeout) throws InterruptedException {
      if(!this.signaled) {
         ++this.waiters;
         boolean woken = ThreadManager.waitOn(this, timeout);
         if(!woken) --this.waiters;
         return woken;
      } else {
         if(this.fair) {
            this.signaled = false;
         }

         return true;
      }
   }
}
