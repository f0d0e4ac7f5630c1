package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.registry.Releasable;

/**
 * Contexte d'accès aux données d'un thread (implémenté par HFSessionContext).
 */
public interface HFContext extends Releasable
{
	/**
	 * @return Le message de l'erreur d'accès aux données en cours (1089 : description complète).
	 */
	String getMessage(int messageId);
}
