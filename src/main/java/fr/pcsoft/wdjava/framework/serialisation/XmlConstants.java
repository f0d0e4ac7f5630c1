package fr.pcsoft.wdjava.framework.serialisation;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException2;
import fr.pcsoft.wdjava.framework.xml.reader.XmlAccessor;

public interface XmlConstants {
	public static final String	TYPE	= "type";
	public static final String	ARRAY_TYPE	= "arrayType";
	public static final String	HREF	= "href";
	public static final String	EMPTY	= "";
	public static final String	DOCUMENT_NAME	= "DOCUMENT";
	
	/**
	 * Retourne l'objet ({@link WDObjet}) correspondant à un identifiant.
	 * @param pId {@link String identifiant de l'objet}
	 */
	WDObjet getObjet(String pId);
	Object lireValeur(XmlAccessor reader) throws WDException2, fr.pcsoft.wdjava.framework.xml.XmlException;
}
