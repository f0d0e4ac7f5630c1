/*
 * Timeout error built from a message alone, with no detail text.
 */
package fr.pcsoft.wdjava.framework.exception;

/**
 * Délai d'attente dépassé.
 */
public class WDTimeoutException extends DetailedException
{
	public WDTimeoutException(String _message)
	{
		super(_message);
	}
}
