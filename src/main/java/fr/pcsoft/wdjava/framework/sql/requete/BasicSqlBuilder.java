/*
 * Builds SQL through a NoOpSqlFormatter whose only change is quoteName, which goes to the given
 * dialect. Every other formatting step, values included, stays as NoOpSqlFormatter does it.
 */
package fr.pcsoft.wdjava.framework.sql.requete;

import fr.pcsoft.wdjava.framework.hf.dialect.HFDialectBase;
import fr.pcsoft.wdjava.framework.hyperfile.NoOpSqlFormatter;

/**
 * Générateur de requêtes d'un dialecte JDBC : SQL standard dont les noms sont protégés par le dialecte, les valeurs
 * étant écrites sans conversion propre à la base.
 */
public class BasicSqlBuilder extends SqlBuilder
{
	public BasicSqlBuilder(final HFDialectBase dialect)
	{
		super(new NoOpSqlFormatter()
		{
			@Override
			public String quoteName(String name)
			{
				return dialect.quoteName(name);
			}
		});
	}
}
