package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.registry.Releasable;

/**
 * Service d'accès aux données enregistré dans le registre de services d'un thread.
 */
public interface HyperFileService extends Releasable
{
	/**
	 * @return Le message de l'erreur d'accès aux données en cours (1089 : description complète).
	 */
	String getMessage(int messageId);
}
