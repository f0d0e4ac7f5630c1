package fr.pcsoft.wdjava.framework.ihm;

/**
 * Interface des composants graphiques pouvant etre temporises
 */
public interface Temporisable extends ComponentBase { 
    /**
     * Definir le delai
     * @param delaiFermeture
     */
    public void setDelai(int delaiFermeture);

}
