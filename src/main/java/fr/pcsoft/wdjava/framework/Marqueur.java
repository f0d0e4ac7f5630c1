package fr.pcsoft.wdjava.framework;

/**
 * Interface de marquage.
 */
public interface Marqueur {
}
