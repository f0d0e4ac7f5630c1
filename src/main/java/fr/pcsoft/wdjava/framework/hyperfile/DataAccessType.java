/*
 * Kinds of data-access object that a lookup by name can return.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Nature d'un objet d'accès aux données recherché par son nom.
 */
public enum DataAccessType
{
	CONNEXION, FICHIER, REQUETE, RUBRIQUE
}
