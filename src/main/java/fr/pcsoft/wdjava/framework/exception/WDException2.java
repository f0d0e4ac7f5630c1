package fr.pcsoft.wdjava.framework.exception;

public class WDException2 extends DetailedException
{

	// ==================================================================================================================
	// INITIALISATION OF INSTANCE MEMBERS
	// ==================================================================================================================

	/**
	 * Constructeur
	 * 
	 * @param _message
	 *            Message d'exception.
	 */
	public WDException2(String _message)
	{
		super (_message);
	}

	/**
	 * Constructeur.
	 * 
	 * @param _message
	 *            Message d'exception
	 * @param _detail
	 *            Détail
	 */
	public WDException2(String _message, String _detail)
	{
		super (_message, _detail);
	}

}
