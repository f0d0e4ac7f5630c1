/*
 * Path error built from a message alone, with no detail text.
 */
package fr.pcsoft.wdjava.framework.exception;

/**
 * Chemin (répertoire, fichier) introuvable ou invalide.
 */
public class WDPathException extends DetailedException
{
	public WDPathException(String _message)
	{
		super(_message);
	}
}
