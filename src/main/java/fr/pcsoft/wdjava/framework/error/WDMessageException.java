/*
 * Exception holding a message, with an optional detail text, both passed unchanged to the
 * WDCodedException constructors.
 */
package fr.pcsoft.wdjava.framework.error;

import fr.pcsoft.wdjava.framework.exception.WDCodedException;

public class WDMessageException extends WDCodedException {

	public WDMessageException(String pMsg) {
		super(pMsg);
	}

	public WDMessageException(String pMsg, String pDetail) {
		super(pMsg, pDetail);
	}

	
}
