package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur d'accès aux données (HFSQL), signalée comme une erreur WLangage.
 */
public class HFAccessException extends WDException
{
	public HFAccessException(String _message)
	{
		super(_message);
	}
}
