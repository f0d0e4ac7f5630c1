/*
 * Declares an empty interface with no methods for types to implement.
 */
package fr.pcsoft.wdjava.framework.registry;

public interface Marker { }
