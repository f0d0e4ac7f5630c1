/*
 * Checked exception with a message only, so getDetail yields an empty string.
 */
package fr.pcsoft.wdjava.framework.exception;

public class SimpleMessageException extends DetailedException
{

	public SimpleMessageException(final String _message)
	{
		super (_message);
	}
}
