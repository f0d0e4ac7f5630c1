/*
 * Holds a named query description and the names of its parameters, and turns it into SQL.
 * getCodeSQL binds the positional values to those names, then hands the description and the
 * resulting map to a SqlBuilder obtained from the formatter.
 */
package fr.pcsoft.wdjava.framework.sql.requete;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.SqlFormatter;

import java.util.HashMap;

/**
 * Requête décrite dans le projet : son nom, sa description et le nom de ses paramètres.
 */
public class RequeteWDR
{
	private final String nom;
	private final WDDescRequeteWDR.Requete description;
	private final String[] nomsParametres;

	public RequeteWDR(String nom, WDDescRequeteWDR.Requete description, String[] nomsParametres)
	{
		this.nom = nom;
		this.description = description;
		this.nomsParametres = nomsParametres;
	}

	public String getNom()
	{
		return nom;
	}

	/**
	 * @param parametres Les valeurs des paramètres, dans l'ordre de leur déclaration (null : paramètres sans valeur).
	 * @return Le code SQL de la requête écrit par le formateur donné.
	 */
	public String getCodeSQL(SqlFormatter formateur, WDObjet[] parametres) throws WDInvalidSQLException
	{
		// Values are matched by position: names {A, B} with values {x} give A=x and B=null. Extra
		// values are ignored, and a repeated name keeps the later value.
		final HashMap<String, WDObjet> valeurs = new HashMap<String, WDObjet>();
		for (int i = 0; i < nomsParametres.length; i++)
			valeurs.put(nomsParametres[i], parametres != null && i < parametres.length ? parametres[i] : null);
		return formateur.newQuery().formatRequete(description, valeurs);
	}
}
