/*
 * Exception that holds either a message or a resource name with a description, each passed
 * straight to DetailedException.
 */
package fr.pcsoft.wdjava.framework.error;

import fr.pcsoft.wdjava.framework.exception.DetailedException;

public class FrameworkException extends DetailedException
{
	public FrameworkException( String p_message )
	{
		super( p_message );
	}

	public FrameworkException( String ressourceName, String description )
	{
		super( ressourceName, description );
	}
}
