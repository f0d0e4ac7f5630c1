package fr.pcsoft.wdjava.framework.error2;

import fr.pcsoft.wdjava.framework.exception.DetailedException;

public class WDMessageException extends DetailedException {

	public WDMessageException(String pMsg) {
		super(pMsg);
	}

	
}
