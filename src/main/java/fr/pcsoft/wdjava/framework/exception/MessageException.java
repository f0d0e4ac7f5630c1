/*
 * Checked exception holding only a message, so its getDetail always returns an empty string.
 */
package fr.pcsoft.wdjava.framework.exception;

public class MessageException extends DetailedException
{

	/***************** Constructors **********************/
	public MessageException(String _message)
	{
		super (_message);
	}

}
