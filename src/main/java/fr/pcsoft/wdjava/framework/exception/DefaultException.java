/*
 * Checked exception with a message and an optional detail string; the no-argument constructor
 * passes an empty message and sets no detail.
 */
package fr.pcsoft.wdjava.framework.exception;

public class DefaultException extends DetailedException
{

	/**
	 * Constructeur.
	 */
	public DefaultException()
	{
		super ("");
	}

	/***************** Constructors **********************/
	public DefaultException(String _message)
	{
		super (_message);
	}

	public DefaultException(String _message, String _detail)
	{
		super (_message, _detail);
	}

}
