/*
 * SqlBuilder driven directly by the given NoOpSqlFormatter, with none of the SqlBuilder behaviour
 * changed here.
 */
package fr.pcsoft.wdjava.framework.sql.requete;

import fr.pcsoft.wdjava.framework.hyperfile.NoOpSqlFormatter;

/**
 * Générateur de requêtes du formateur sans base SQL (NoOpSqlFormatter) : les valeurs y sont écrites sans conversion.
 */
public class NoOpQuery extends SqlBuilder
{
	public NoOpQuery(NoOpSqlFormatter formatter)
	{
		super(formatter);
	}
}
