/*
 * IOException subtype with the three usual constructors, each passing its arguments straight to
 * IOException.
 */
package fr.pcsoft.wdjava.framework.exception;

import java.io.IOException;

@SuppressWarnings("serial")
public class IoFailure extends IOException
{
	public IoFailure()
	{
		super();
	}

	public IoFailure(String message)
	{
		super(message);
	}

	public IoFailure(String message, Throwable cause)
	{
		super(message, cause);
	}
}
