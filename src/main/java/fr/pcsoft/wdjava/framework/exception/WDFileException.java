package fr.pcsoft.wdjava.framework.exception;

/**
 * Erreur sur un fichier : le message et, en détail, le chemin du fichier.
 */
public class WDFileException extends DetailedException
{
	public WDFileException(String _message, String _detail)
	{
		super(_message, _detail);
	}
}
