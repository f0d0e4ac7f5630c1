/*
 * Holds a media error message, optionally with a title handed to DetailedException or with an
 * integer error code; the code stays 0 unless the constructor taking an int sets it.
 */
package fr.pcsoft.wdjava.framework.media;

import fr.pcsoft.wdjava.framework.exception.DetailedException;

public class MediaException extends DetailedException {

	private int	errorCode	= 0;

	public MediaException(String p_sMessage) {
		super(p_sMessage);
	}

	public MediaException(String p_sMessage, int p_errorCode) {
		super(p_sMessage);
		errorCode = p_errorCode;
	}

	public MediaException(String p_sMessage, String p_sTitre) {
		super(p_sMessage,p_sTitre);
	}

	public int getErrorCode() {
		return errorCode;
	}
}
