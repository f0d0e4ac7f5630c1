package fr.pcsoft.wdjava.framework.exception;

/**
 * Exception de base pour les erreurs charg&eacute;es de d&eacute;tails suppl&eacute;mentaires contextuels.
 */
public abstract class DetailedException extends Exception
{
	private String 						detail 	= null;

	public DetailedException(String _message)
	{
		super (_message);
	}

	public DetailedException(String _message, String _detail)
	{
		super (_message);
		detail = _detail;
	}

	/**
	 * Détail de l'erreur ou une chaine vide si pas de détails.
	 * @return Détail de l'erreur
	 */
	public String getDetail()
	{
		if( detail != null )
			return detail;
		return "";
	}
}
