/*
 * Data-access error built from a message alone and reported as a WDException.
 */
package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur d'accès aux données, signalée comme une erreur du langage de l'application.
 */
public class HFAccessException extends WDException
{
	public HFAccessException(String _message)
	{
		super(_message);
	}
}
