package fr.pcsoft.wdjava.framework.rmi;

/**
 * Objet qui peut être appelé à distance (serveur HyperFile, serveur RMI).
 */
public interface WDRemote
{
}
