package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur d'accès à une source de données HyperFile.
 */
public class HFAccessException extends WDException
{
	public HFAccessException(String _message)
	{
		super(_message);
	}
}
