/*
 * Detailed exception built from a message and an optional detail text. The base getCode returns 0,
 * which means no code.
 */
package fr.pcsoft.wdjava.framework.exception;

/**
 * Exception dont l'appelant transmet le code d'erreur (0 : aucun code) avec le message.
 */
public abstract class WDCodedException extends DetailedException
{
	public WDCodedException(String _message)
	{
		super(_message);
	}

	public WDCodedException(String _message, String _detail)
	{
		super(_message, _detail);
	}

	public int getCode()
	{
		return 0;
	}
}
