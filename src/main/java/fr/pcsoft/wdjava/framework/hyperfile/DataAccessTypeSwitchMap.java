/*
 * Maps each DataAccessType ordinal to a one-based case number, filled once at class load; for
 * example, FICHIER, ordinal 1, gives 2.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Cas de HFSessionContext.getDataAccess pour chaque DataAccessType (1 connexion, 2 fichier, 3 requête, 4 rubrique).
 */
final class DataAccessTypeSwitchMap
{
	static final int[] values = new int[DataAccessType.values().length];

	static
	{
		for (DataAccessType type : DataAccessType.values())
			values[type.ordinal()] = type.ordinal() + 1;
	}
}
