package fr.pcsoft.wdjava.framework.error;

import fr.pcsoft.wdjava.framework.exception.BaseException;

public class FrameworkException extends BaseException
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
