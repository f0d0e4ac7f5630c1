package fr.pcsoft.wdjava.framework;

/**
 * Traitement exécutable.
 */
public interface Action {

   /**
    * Exécute le traitement.
    */
   void execute();

}
