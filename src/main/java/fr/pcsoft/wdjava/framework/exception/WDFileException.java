/*
 * File error that carries both a message and a detail text.
 */
package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur sur un fichier (création, accès) avec son détail.
 */
public class WDFileException extends DetailedException
{
	public WDFileException(String _message, String _detail)
	{
		super(_message, _detail);
	}
}
