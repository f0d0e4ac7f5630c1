/*
 * Contract for a thread the framework manages: it has a parent, an HFContext owner, an integer
 * state checked against the constants below, a start call and a service registry.
 */
package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.framework.hyperfile.HFContext;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;

public interface ManagedThread {
   int STATE_NONE = 0;
   int STATE_ABORTED = -1;
   int STATE_ACTIVE = 1;

   ManagedThread getParent();

   void setOwner(HFContext owner);

   boolean checkState(int state);

   <T extends HFContext> T getOwner();

   void demarrer();

   ServiceRegistry getContext();
}
