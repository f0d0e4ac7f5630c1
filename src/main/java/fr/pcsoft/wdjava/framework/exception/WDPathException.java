package fr.pcsoft.wdjava.framework.exception;

/**
 * Chemin de l'application ou d'un fichier impossible à déterminer.
 */
public class WDPathException extends DetailedException
{
	public WDPathException(String _message)
	{
		super(_message);
	}
}
