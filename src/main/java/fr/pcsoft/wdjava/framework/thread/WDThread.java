package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.framework.error.FrameworkException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hyperfile.HFContext;
import fr.pcsoft.wdjava.framework.notification.WDNotification;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.service.WDServiceLocal;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;

/**
 * Implémentation d'un thread de projet.
 */
public abstract class WDThread extends Thread implements ManagedThread {
    private static final String[] messages={
        decode(toChars(""))
       ,decode(toChars(""))
       ,decode(toChars(""))
   };

   /**
    * Référence sur le contexte du thread.
    */
   private ServiceRegistry registry;

   /**
    * Le conteneur associé au thread.
    */
   private ThreadContainer container = null;
   
   /**
    * Le thread de la hiérarchie parente.
    */
   private WDThread parent = null;
   
   /**
    * Le drapeau indiquant si le thread est en pause.
    */
   private boolean suspended = false;
   
   /**
    * La clé de synchronisation du thread.
    */
   private final Object lock = new Object();
   
   /**
    * Le déclencheur associé au thread.
    */
   private HFContext owner = null;
   
   /**
    * La liste des sémaphores associée au thread.
    */
   private LinkedList<Semaphore> semaphores = null;
   
   /**
    * Indique qu'une fin d'application est en attente.
    */
   private boolean finishPending = false;

   /**
    * Constructeur.
    *
    * @param name le nom du thread.
    */
   public WDThread(String name) {
      super();
      setName(name);
      // On donne-là une référence sur le thread parent
      Thread parentThread = Thread.currentThread();
      if (parentThread instanceof WDThread) {
         this.parent = (WDThread) parentThread;
      }
   }

   /**
    * Libère les sémaphores contenus dans le thread.
    */
   private void cleanup(boolean push) {
      if (semaphores != null) {
         while (semaphores.size() > 0) {
            semaphores.removeLast().release(1);
         }
      }
      if (finishPending) {
         finishPending = false;
         // On regarde si l'application doit être terminée et déclenche les procédures d'arrêts si besoin
         if (! ThreadManager.hasRunningThread()) {
            final WDProjet projet = WDProjet.getInstance();
            WDServiceLocal service = projet.getServiceLocal(false);
            if (service != null) {
               service.terminate();
            }
            projet.checkFinApplication(null);
         }
      }
   }

   /**
    * Décode une chaîne chiffrée.
    */
   private static String decode(char[] ac) {
      for (int i = 0, l = ac.length; l > i; i++) {
         ac[i] ^= "Z&Cl\u001a".charAt(i % 5);
      }
      return new String(ac).intern();
   }

   /**
    * Convertit une chaîne chiffrée en tableau de caractères.
    */
   private static char[] toChars(String s) {
      char[] ac = s.toCharArray();
      if (ac.length == 1) {
         ac[0] ^= 26;
      }
      return ac;
   }

   /**
    * Retourne le {@link ManagedThread} parent.<br>
    * @return un ManagedThread ou <code>null</code>
    */
   @Override
   public final ManagedThread getParent() {
      return parent;
   }

   /**
    * Définit le déclencheur associé au thread.<br>
    * @param src le HFContext source du déclenchement.
    */
   @Override
   public void setOwner(HFContext src) {
      owner = src;
   }

   /**
    * Ajoute un sémaphore au thread.<br>
    * @param semaphore le Semaphore à associer au thread.
    */
   public void addSemaphore(Semaphore semaphore) {
      if (semaphores == null) {
         semaphores = new LinkedList<Semaphore>();
      }
      semaphores.add(semaphore);
   }

   /**
    * Définit le conteneur associé au thread.<br>
    * @param value le ThreadContainer.
    */
   public void setContainer(ThreadContainer value) {
       container = value;
   }
 
   /**
    * Attache une notification au thread.
    * @param notification la notification à attacher
    * @throws FrameworkException si le thread a un conteneur ou si aucun service local n'existe.
    */
   public final void attachNotification(WDNotification notification) throws FrameworkException {
      // Refus si le thread a un conteneur
      if (container!=null) {
         throw new FrameworkException(WDMSG.formatMessage(messages[2]),WDMSG.formatMessage(messages[1]));
      }

      // Recherche du service local
      WDServiceLocal service = WDProjet.getInstance().getServiceLocal(false);
      
      // On assigne la notification sur ce service local
      // et une fin d'application est mise en attente
      if (service!=null) {
         finishPending=true;
         service.setNotification(notification);
      } else {
         throw new FrameworkException(WDMSG.formatMessage(messages[2]),WDMSG.formatMessage(messages[0]));
      }
   }
   
   /**
    * Vérifie l'état du thread pendant un traitement et assure les arrêts du thread en cours d'exécution
    * si nécessaire.<br>
    * @param attente le code de l'attente.
    * @return <code>true</code> si l'arrêt du thread a été demandé.
    */
   @Override
   public synchronized boolean checkState(int attente) {
     boolean result = false;
     // Appelle la méthode d'arrêt de thread si fin d'application demandée
     if (getContext().getOrCreateService(WDContexte.class).demanderArretThread(attente, this)) {
        // On libère les éventuelles ressources
        cleanup(true);
        // On retire le thread de la liste des threads en cours
        ThreadManager.removeThread(this);
        // On indique le drapeau de sortie.
        result = true;
     }
     return result;
   }
   
   /**
    * Retourne le déclencheur associé au thread.<br>
    * @return le HFContext ou <code>null</code>
    */
   @Override
   @SuppressWarnings("unchecked")
   public <T extends HFContext> T  getOwner() {
      return (T)owner;
   }

   /**
    * Définit le niveau de priorité du thread.
    * @param niveau <code>0</code> pour la priorité basse, <code>1</code> pour la priorité moyenne et
    * <code>2</code> pour la priorité haute.
    */
   public void setPriorityLevel(int niveau) {
      int priority;
      switch (niveau) {
         case 0 :
            priority = MIN_PRIORITY;
            break;
         case 1 :
            priority = NORM_PRIORITY;
            break;
         case 2 :
            priority = MAX_PRIORITY;
            break;
         default:
            // Cas d'un numéro de priorité directe
            priority = Math.max(Math.min(MAX_PRIORITY, niveau), MIN_PRIORITY);
      }
      setPriority(priority);
   }

   /**
    * Retire un sémaphore du thread.<br>
    * @param semaphore le Semaphore à retirer du thread.
    */
   public void removeSemaphore(Semaphore semaphore) {
      if (semaphores != null) {
         semaphores.remove(semaphore);
      }
   }

   @Override
   public synchronized void demarrer() {
      start();
   }

   /**
    * Indique si le thread détient le sémaphore passé en paramètre.<br>
    * @param semaphore le Semaphore à tester.
    * @return <code>true</code> si le thread détient le jeton de sémaphore.
    */
   public boolean containsSemaphore(Semaphore semaphore) {
      return (semaphores != null && semaphores.contains(semaphore));
   }
   
   @Override
   public final ServiceRegistry getContext() {
      if (registry == null) {
          registry = new ServiceRegistry();
      }
      return registry;
   }

   /**
    * Retourne le nom du thread.<br>
    * @return une chaîne de caractères.
    */
   public String getThreadName() {
      return getName();
   }

   /**
    * Compare ce thread à un autre thread.<br>
    * @param thread le thread en question.
    * @return une valeur booléenne.
    */
   @Override
   public boolean equals(Object thread) {
      boolean result = false;
      if (thread instanceof WDThread) {
         result = ((WDThread) thread).getName().equals(getName());
      }
      return result;
   }

   /**
    * Libère les ressources du thread lorsque son exécution est terminée.
    */
   public synchronized void dispose() {
    // Elimine le conteneur
      container = null;
    
      // On perd également la référence sur le parent
      parent = null;
      // Destruction des services
      if (registry != null) {
          registry.releaseAll();
          registry = null;
      }
      owner = null;
      if (semaphores != null) {
         semaphores.clear();
         semaphores = null;
      }
   }

   /**
    * Suspend l'exécution du thread.
    */
   public synchronized void pause() {
      if (isAlive() && !suspended) {
         suspended = true;
         suspend();
      }
   }

   /**
    * Réveille l'exécution d'un thread en pause.
    */
   public synchronized void resumeThread() {
      if (suspended) {
         suspended = false;
         resume();
      }
   }

   /**
    * Retourne le code de hachage du thread.<br>
    * @return une valeur entière.
    */
   @Override
   public int hashCode() {
      return getName().hashCode();
   }

   /**
    * Retourne la clé de synchronisation du thread.<br>
    * @return un objet.
    */
   public final Object getLock() {
      return lock;
   }

   /**
    * Retourne l'indicateur de fin d'application en attente.<br>
    * @return <code>true</code> si une fin d'application est en attente.
    */
   public final boolean isFinishPending() {
      return finishPending;
   }

   /**
    * Retourne un entier indiquant si le thread est en pause ou pas.<br>
    * @return <code>1</code> si le thread est en pause, <code>0</code> sinon.
    */
   public synchronized int getSuspendState() {
     return suspended ? 1 : 0;
   }

   /**
    * Appelle la méthode d'exécution du thread.
    * @throws InvocationTargetException en cas d'erreur.
    */
   abstract protected void execute() throws InvocationTargetException;

   /**
    * Retourne la valeur du conteneur associé au thread.
    * @return le ThreadContainer associé au thread.
    */
   public final ThreadContainer getContainer() {
     return container;
   }

   /**
    * Retourne le niveau de priorité du thread;
    * @return etiquette entre 0 et 2 ou code directe.
    */
   public int getPriorityLevel() {
      int result = getPriority();
      switch (result) {
         case MIN_PRIORITY :
            result = 0;
            break;
         case NORM_PRIORITY :
            result = 1;
            break;
         case MAX_PRIORITY :
            result = 2;
            break;
      }
      return result;
   }

   @Override
   public void run() {
      try {
         // Lancement de la méthode d'exécution du thread
         execute();
      } catch (InvocationTargetException e) {
         Throwable t = e.getTargetException();
         if (!(t instanceof ThreadDeath)) {
            WDErreurManager.handleThrowable(t);
         }
      } finally {
         try {
            // On s'assure que le sémaphore associé au thread aura été libéré
            cleanup(false);
         } finally {
            // Suppression du thread de la liste des threads actifs
            ThreadManager.removeThread(this);
            // On supprime la référence sur le thread parent
            parent = null;  
         }
      }
   }

   /**
    * État du thread : STATE_NONE, STATE_ACTIVE une fois lancé par le gestionnaire de threads.
    */
   private int state = STATE_NONE;

   public void setState(int value) {
      state = value;
   }

   public int getThreadState() {
      return state;
   }
}
