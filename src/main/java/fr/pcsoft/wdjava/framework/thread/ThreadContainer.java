/*
 * Implemented by windows that keep track of the threads ThreadManager attaches to them.
 */
package fr.pcsoft.wdjava.framework.thread;

public interface ThreadContainer {
   void enregistrerThread(ManagedThread thread);

   void stopperThread();

   void supprimerThread(ManagedThread thread);
}
