/*
 * Exception for the XML layer that passes either a message alone or a message plus a detailed
 * message to DetailedException.
 */
package fr.pcsoft.wdjava.framework.xml;

import fr.pcsoft.wdjava.framework.exception.DetailedException;

public class XmlException
   extends DetailedException {

   public XmlException(String p_sMessage){
      super(p_sMessage);
   }

   public XmlException(String p_sMessage,String p_sDetailedMessage){
      super(p_sMessage,p_sDetailedMessage);
   }
}
