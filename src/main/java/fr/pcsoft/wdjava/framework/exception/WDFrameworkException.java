package fr.pcsoft.wdjava.framework.exception;

public class WDFrameworkException extends DetailedException
{

	/**
	 * Constructeur d'objet
	 * @param _message Message de l'exception
	 */
	public WDFrameworkException( String _message )
	{
		super( _message );
	}
	
	/**
	 * Constructeur d'objet
	 * @param _message Message de l'exception
	 * @param _details Détail de l'exception
	 */
	public WDFrameworkException( String _message, String _details )
	{
		super( _message, _details );
	}
}
