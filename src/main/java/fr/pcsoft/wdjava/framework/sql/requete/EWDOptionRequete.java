/*
 * Keys of the per-element option map of WDDescRequeteWDR.Element; an option that was never set
 * reads as null.
 */
package fr.pcsoft.wdjava.framework.sql.requete;

/**
 * Options d'un élément de requête (WDDescRequeteWDR.Element.getOption).
 */
public enum EWDOptionRequete
{
	TYPE_SOUS_REQUETE, OPERATEUR_SOUS_REQUETE, NOT_IN, NOT_BETWEEN, NOT_LIKE, LIKE_COMMENCE_PAR, LIKE_FINI_PAR, LIKE_CONTIENT,
	LIKE_CASE_SENSITIVE, MATCH_AGAINST_ALL, TRI, INDEX_RUB, SELECT
}
