package fr.pcsoft.wdjava.framework.exception;

public class WDException3 extends DetailedException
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
	public WDException3(String _message)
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
	public WDException3(String _message, String _detail)
	{
		super (_message, _detail);
	}

}
