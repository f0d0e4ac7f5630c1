package fr.pcsoft.wdjava.framework.serialisation;

import fr.pcsoft.wdjava.framework.exception.WDException2;
import fr.pcsoft.wdjava.framework.xml.reader.XmlAccessor;

import java.io.IOException;

/**
 * Interface à implémenter pour permettre la sérialisation d'un objet.
 */
public interface XmlSerializable {
	/**
	 * Sérialiser tout ou partie d'un objet.
	 * @param pContexte Contexte de sérialisation
	 * @exception IOException En cas d'erreur lors de l'écriture.
	 */
	void serialiser_XML(XmlWriter pContexte) throws IOException;
	/**
	 * Déserialise tout ou partie d'un objet sérialisé précédemment.
	 * @param pContexte Contexte de désérialisation
	 * @param pNoeud Noeud associé à la classe.
	 * @exception WDException2 En cas d'une erreur
	 */
	void deserialiser_XML(XmlConstants pContexte,XmlAccessor pNoeud) throws WDException2;
}
