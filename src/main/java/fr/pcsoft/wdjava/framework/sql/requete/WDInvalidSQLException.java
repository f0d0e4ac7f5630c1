/*
 * Checked exception raised when SqlBuilder cannot produce SQL from a query description; it carries
 * only a message.
 */
package fr.pcsoft.wdjava.framework.sql.requete;

import fr.pcsoft.wdjava.framework.exception.DetailedException;

/**
 * Description de requête dont le code SQL ne peut pas être produit.
 */
public class WDInvalidSQLException extends DetailedException
{
	public WDInvalidSQLException(String message)
	{
		super(message);
	}
}
