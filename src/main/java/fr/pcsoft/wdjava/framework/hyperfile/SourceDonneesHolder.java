package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Objet qui désigne une source de données (fichier, requête, variable source de données).
 */
public interface SourceDonneesHolder
{
	/**
	 * @return La source de données désignée, null si aucune.
	 */
	SourceDonneesHolder getSourceDonnees();
}
