/*
 * Declares what an XML reader exposes. configure takes an XPath string, a first flag, minimum and
 * maximum occurrence counts, a before-first flag and an entity ID. The other methods test DOM
 * nodes, step with next, or report text, label, count, position, emptiness and range. All of them
 * except reset can throw XmlException.
 */
package fr.pcsoft.wdjava.framework.xml.reader;

import fr.pcsoft.wdjava.framework.xml.XmlException;

import org.w3c.dom.Node;

public interface XmlAccessor {
   public void configure(String p_sXPath, boolean p_bFirst, int p_iMinOccurs, int p_iMaxOccurs,
                         boolean p_bBeforeFirst, int p_iCorrespondingEntityID) throws XmlException;

   public boolean next() throws XmlException ;

   public boolean isInRange(int p_iMin, int p_iMax) throws XmlException;

   public boolean matches(Node node) throws XmlException;

   public void reset();

   public boolean selects(Node node) throws XmlException ;

   public String getText() throws XmlException;

   public String getLabel() throws XmlException;

   public int getCount() throws XmlException;

   public boolean isEmpty() throws XmlException;

   public int getPosition() throws XmlException;

   public boolean hasMore() throws XmlException;
}
