/*
 * Unchecked WDException that takes only a message, so construction formats the report at once.
 */
package fr.pcsoft.wdjava.framework.exception;

import java.io.Serializable;

public class HFRuntimeException
extends WDException
implements Serializable
{
	public HFRuntimeException( String _message )
	{
		super( _message );
	}
}
