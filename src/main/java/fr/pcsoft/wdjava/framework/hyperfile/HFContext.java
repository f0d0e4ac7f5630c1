/*
 * Declares what a per-thread data-access context offers. It can look up connections, files,
 * queries and items by name, build and parse references, reload the analysis, step through a
 * source and tell whether it is locked. As a HyperFileService it also gives error messages and can
 * be released.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hf.reference.Reference;

/**
 * Contexte d'accès aux données d'un thread (implémenté par HFSessionContext).
 */
public interface HFContext extends HyperFileService
{
	/**
	 * @return La connexion, le fichier, la requête ou la rubrique (de la source en cours) de ce nom.
	 */
	WDDataAccess getDataAccess(String name, DataAccessType type);

	/**
	 * @return La référence décrite (« fichier.rubrique », éventuellement suivie des liaisons séparées par des tabulations).
	 */
	Reference parseDescriptor(String descriptor);

	Reference createDescriptor(String owner, String name);

	Reference createDescriptor(String owner, String name, String group, String key, String value);

	Reference createDescriptor(String owner, String name, String group, String key, String value, String root, String rootKey, String rootValue);

	void reloadAnalysis();

	/**
	 * Lecture d'une source pour un parcours : 16 premier, 17 dernier, 18 suivant, 19 précédent.
	 */
	boolean compareObjects(int operation, WDObjet source, WDObjet item);

	boolean isLocked();
}
