/*
 * Checked exception holding a message and, through the two-argument constructor, a detail that
 * getDetail returns.
 */
package fr.pcsoft.wdjava.framework.exception;

public class DetailMessageException extends DetailedException
{
	public DetailMessageException(String message)
	{
		super (message);
	}

	public DetailMessageException(String message, String detail)
	{
		super (message, detail);
	}

}
