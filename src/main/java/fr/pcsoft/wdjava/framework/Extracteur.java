package fr.pcsoft.wdjava.framework;

interface Extracteur {
   /**
    * Extrait une valeur de l'objet donné.
    * 
    * @param p objet source
    * @return la valeur extraite
    */
   WDObjet extract(WDObjet p);
}
