package fr.pcsoft.wdjava.framework.ihm;

/**
 * Interface marqueur des composants simples.
 */
public interface ComposantSimple extends ComponentBase { 
}
