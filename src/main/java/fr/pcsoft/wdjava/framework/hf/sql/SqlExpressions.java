/*
 * Appends a COLLATE clause to a column, e.g. NOM with NOCASE gives NOM COLLATE NOCASE.
 */
package fr.pcsoft.wdjava.framework.hf.sql;

/**
 * Expressions SQL construites autour d'une colonne.
 */
public class SqlExpressions
{
	/**
	 * @return La colonne comparée selon la collation donnée (comparaison insensible à la casse ou aux accents).
	 */
	public static String convertColumn(String column, String collation)
	{
		return column + " COLLATE " + collation;
	}
}
