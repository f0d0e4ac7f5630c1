package fr.pcsoft.wdjava.framework.rmi;

/**
 * Objet qui peut être appelé à distance (serveur de données, serveur RMI).
 */
public interface WDRemote
{
}
