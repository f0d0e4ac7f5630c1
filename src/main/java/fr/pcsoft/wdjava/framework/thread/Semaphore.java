package fr.pcsoft.wdjava.framework.thread;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Sémaphore interne utilisable par les threads.<br>
 */
public class Semaphore {
   
    /**
     * Messages d'erreur.
     */
   private static final String[] messages={
         decode(toChars(""))
        ,decode(toChars(""))
   };
   
   /**
    * Nombre de ressources maximum en même temps disponibles.
    */
   private int maximum = 1;
   
   /**
    * Nombre de ressources occupées.
    */
   protected int count = 0;

   /**
    * Constructeur.
    */
   public Semaphore() {
      super();
       //mutex
      maximum = 1;
      count   = 0;
   }

   /**
    * Constructeur.
    *
    * @param max le nombre total de ressources.
    * @param current le nombre de ressources déjà occupées.
    */
   public Semaphore(int max, int current) throws IllegalArgumentException {
      super();
      if (max < 1 || current < 0 || current>max ) {
         throw new IllegalArgumentException(WDMSG.formatMessage(messages[0]));
      }
      maximum = max;
      count   = current;
   }

   /**
    * Décode une chaîne chiffrée.
    */
   private static String decode(char[] ac) {
     for (int i = 0, l = ac.length; l > i; i++) {
        ac[i] ^= "\"\u001b\t'n".charAt(i % 5);
     }
     return new String(ac).intern();
   }

   /**
    * Convertit une chaîne chiffrée en tableau de caractères.
    */
   private static char[] toChars(String s) {
     char[] ac = s.toCharArray();
     if (ac.length == 1) {
        ac[0] ^= 110;
     }
     return ac;
   }

   /**
    * Libère une ressource.
    *
    * @param nombre le nombre de jetons de ressources à libérer de la ressource.
    * @return la valeur courante du sémaphore, c'est à dire le nombre de ressources restant occupées.
    */
   public synchronized int release(int nombre) {
      if (nombre > count) {
         throw new IllegalArgumentException(WDMSG.formatMessage(messages[1]));
      }
      if (count == maximum) {
         for (int i = 0; i <= nombre; i++) {
            notify();
         }
      }
      count -= nombre;

      // On retire le sémaphore du thread
      Thread parent = Thread.currentThread();
      if (parent instanceof WDThread) {
         WDThread thread = (WDThread) parent;
         thread.removeSemaphore(this);
      }
      return count;
   }

   /**
    * Ferme la ressource même si elle n'a pas été totalement libérée.
    */
   public synchronized void close() {
      notifyAll();
      count = -1;
   }
   
   /**
    * Acquiert un jeton d'une ressource.
    * @param timeout le temps d'attente d'acquisition le cas échéant.
    * @return <code>true</code> si l'attente n'a pas échoué.
    * @throws InterruptedException si une exception survient.
    */
   public synchronized boolean acquire(int timeout) throws InterruptedException {
      // Initialisation du temps d'attente
      long now = System.currentTimeMillis();
      // Récupération du thread
      Thread currentThread = Thread.currentThread();
      // Impossible à acquérir, attente
      while (count > 0 && count == maximum) {
         if (!ThreadManager.waitOn(this, timeout)) {
            return false;
         }
         // Décrémentation du temps écoulé depuis le passage précédent (une attente infinie le reste)
         if (timeout > 0) timeout -= Math.min(timeout, Math.max(0, (System.currentTimeMillis() - now)));
         now = System.currentTimeMillis();
      }
      if (count >= 0) {
         count++;
         // Ajout du sémaphore au thread
         if (currentThread instanceof WDThread) {
            ((WDThread) currentThread).addSemaphore(this);
         }
      }
      return true;
   }
}
