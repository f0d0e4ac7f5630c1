package fr.pcsoft.wdjava.framework.exception;

public class NamedException extends DetailedException
{

	/**
	 * Constructeur.
	 * 
	 * @param _message
	 *            Message de l'exception.
	 */
	public NamedException(String _message)
	{
		super(_message);
	}

	/**
	 * Constructeur.
	 * 
	 * @param _message
	 *            Message de l'exception.
	 * @param _detail
	 *            D&eacute;tail de l'exception.
	 */
	public NamedException(String _message, String _detail)
	{
		super(_message, _detail);
	}
}
