/*
 * Holds one process-wide error state in static fields: a message, a detail, a title and a flag
 * that callers set and read one by one. reset clears all four and lowers WDObjet.ErreurDetectee.
 * reportError raises that indicator, records the message and hands a non-fatal error to the
 * current call context's handler.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

public class ErrorState
{
	private static String errorMessage = "";
	private static String errorDetail = "";
	private static String errorTitle = "";
	private static boolean errorFlag = false;

	public static void setErrorTitle(String _titre)
	{
		errorTitle = _titre;
	}

	public static void setErrorFlag(boolean _etat)
	{
		errorFlag = _etat;
	}

	public static boolean isErrorFlag()
	{
		return errorFlag;
	}

	public static String getErrorMessage()
	{
		return errorMessage;
	}

	public static void setErrorDetail(String _detail)
	{
		errorDetail = _detail;
	}

	public static void reset()
	{
		errorMessage="";
		errorDetail="";
		errorTitle="";
		errorFlag=false;

		WDObjet.ErreurDetectee.setValeur(false);
	}

	public static void reportError(String _message)
	{
		WDObjet.ErreurDetectee.setValeur(true);

		errorMessage = _message;

		// Only the message is stored here; the title, detail and errorFlag keep their previous
		// values.
		WDAppelContexte.getContexte().executerTraitementErreurNonFatale(new WDErreurNonFatale(errorMessage,""),0);
	}

	public static String getErrorTitle()
	{
		return errorTitle;
	}

	public static String getErrorDetail()
	{
		return errorDetail;
	}
}
