/*
 * Exposes HTTP functions as static entry points that each open a WDContexte from ServiceRegistry
 * under a name from the string table, delegate to a static HttpRequester method, and close the
 * context with finExecFoncWL in a finally block, so the context is closed on normal return and on
 * exception alike. Shorter overloads only fill in defaults and forward to the fullest overload.
 * Destination, gauge, timeout and proxy settings, the request itself and result retrieval all go
 * through HttpRequester. The class keeps no state besides its string table.
 */
package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.http.HttpRequester;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDCodedException;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDAPIHttp
{
   /**
    * Context and message names built once at class load. Index 0 serves both HTTPDestination and
    * HTTPRequete, 1 both HTTPTimeout overloads, 2 HTTPJauge, 3 HTTPDonneResultat, 4 the invalid
    * result-type message and 5 proxy.
    */
   private static final String[] strings;
   
   static
   {
      String[] strDec = new String[6];
      
      // Each entry passes through toDecodableChars and then decodeChars, so the table is fixed
      // before any entry point can run.
      strDec[0] = decodeChars(toDecodableChars(""));
      strDec[1] = decodeChars(toDecodableChars(""));
      strDec[2] = decodeChars(toDecodableChars(""));
      strDec[3] = decodeChars(toDecodableChars(""));
      strDec[4] = decodeChars(toDecodableChars(""));
      strDec[5] = decodeChars(toDecodableChars(""));
      strings = strDec;
   }
   
   public static WDBooleen HTTPDestination(String sNomFichier)
   {
      // Returns true whenever setOutputFile returns normally. If it throws, the exception
      // propagates after the finally block has closed the context.
      WDContexte context = ServiceRegistry.openContext(strings[0]);
      try {
         HttpRequester.setOutputFile(sNomFichier);
         return new WDBooleen(true);
      }
      finally {
         context.finExecFoncWL();
      }
   }

   public static WDChaine HTTPDonneResultat()
   {
      // Type 2 is the byte branch of the switch below, so the no-argument call returns the raw
      // response bytes.
      return HTTPDonneResultat(2);
   }

   public static WDChaine HTTPDonneResultat(int iTypeResultat)
   {
      WDContexte context = ServiceRegistry.openContext(strings[3]);
      try {
         WDBuffer res = new WDBuffer();
         // 1 stores the response text and 2 the response bytes in the buffer. Any other value,
         // such as 0 or 3, is reported through WDErreurManager with message 4.
         switch (iTypeResultat)
         {
            case 1:
               res.setValeur(HttpRequester.getResponseText());
               break;
            
            case 2:
               res.setValeur(HttpRequester.getResponseBytes());
               break;
            
            default:
               WDErreurManager.throwMessage(WDMSG.formatMessage(strings[4]));
         }
         return res;
      }
      finally {
         context.finExecFoncWL();
      }
   }

   public static void HTTPJauge(WDObjet jauge)
   {
      // Uses a step of 10000 when the caller gives none.
      HTTPJauge(jauge, 10000);
   }

   public static void HTTPJauge(WDObjet jauge, int iTaillePas)
   {
      WDContexte context = ServiceRegistry.openContext(strings[2]);
      try {
         HttpRequester.setProgressHandler(jauge, iTaillePas);
      }
      finally {
         context.finExecFoncWL();
      }
   }

   public static WDBooleen HTTPRequete(String strURL)
   {
      // Absent text arguments become empty strings and absent data objects become null; in this
      // overload the method is empty too.
      return HTTPRequete(strURL, "", null, null, "", "", "");
   }

   public static WDBooleen HTTPRequete(String strURL, String strMethode)
   {
      return HTTPRequete(strURL, strMethode, null, null, "", "", "");
   }

   public static WDBooleen HTTPRequete(String strURL, String strMethode, WDObjet pDonneesAEnvoyer)
   {
      return HTTPRequete(strURL, strMethode, pDonneesAEnvoyer, null, "", "", "");
   }

   public static WDBooleen HTTPRequete(String strURL, String strMethode, WDObjet pDonneesAEnvoyer, WDObjet pDonneesRecues)
   {
      return HTTPRequete(strURL, strMethode, pDonneesAEnvoyer, pDonneesRecues, "", "", "");
   }

   public static WDBooleen HTTPRequete(String strURL, String strMethode, WDObjet pDonneesAEnvoyer, WDObjet pDonneesRecues,
         String strUtilisateur)
   {
      return HTTPRequete(strURL, strMethode, pDonneesAEnvoyer, pDonneesRecues, strUtilisateur, "", "");
   }

   public static WDBooleen HTTPRequete(String strURL, String strMethode, WDObjet pDonneesAEnvoyer, WDObjet pDonneesRecues,
         String strUtilisateur, String strMotDePasse)
   {
      return HTTPRequete(strURL, strMethode, pDonneesAEnvoyer, pDonneesRecues, strUtilisateur, strMotDePasse, "");
   }

   public static WDBooleen HTTPRequete(String strURL, String strMethode, WDObjet pDonneesAEnvoyer, WDObjet pDonneesRecues,
         String strUtilisateur, String strMotDePasse, String strParametresSSL)
   {
      // Shares context name 0 with HTTPDestination.
      WDContexte context = ServiceRegistry.openContext(strings[0]);
      try {
         return new WDBooleen(HttpRequester.sendRequest(strURL, strMethode, pDonneesAEnvoyer, pDonneesRecues, strUtilisateur,
               strMotDePasse, strParametresSSL));
      }
      catch (WDCodedException e) {
         WDErreurManager.notifyNonFataleWithCode(context, e.getMessage(), e.getCode());
      }
      finally {
         context.finExecFoncWL();
      }
      // Reached only through the catch, because a normal send returns inside the try.
      return new WDBooleen(false);
   }

   public static WDEntier HTTPTimeout()
   {
      // The getter and the setter share context name 1 and read or write the connection timeout
      // held by HttpRequester.
      WDContexte context = ServiceRegistry.openContext(strings[1]);
      try {
         return new WDEntier(HttpRequester.getConnectTimeout());
      }
      finally {
         context.finExecFoncWL();
      }
   }

   public static void HTTPTimeout(int iTimeout)
   {
      WDContexte context = ServiceRegistry.openContext(strings[1]);
      try {
         HttpRequester.setConnectTimeout(iTimeout);
      }
      finally {
         context.finExecFoncWL();
      }
   }

   public static void proxy(String strNomHoteProxy)
   {
      // Defaults to port 80 with an empty user and password.
      proxy(strNomHoteProxy, 80, "", "");
   }

   public static void proxy(String strNomHoteProxy, int iNumPort)
   {
      proxy(strNomHoteProxy, iNumPort, "", "");
   }

   public static void proxy(String strNomHoteProxy, int iNumPort, String strUtilisateur)
   {
      proxy(strNomHoteProxy, iNumPort, strUtilisateur, "");
   }

   public static void proxy(String strNomHoteProxy, int iNumPort, String strUtilisateur, String strMotDePasse)
   {
      WDContexte context = ServiceRegistry.openContext(strings[5]);
      try {
         HttpRequester.setProxy(strNomHoteProxy, iNumPort, strUtilisateur, strMotDePasse);
      }
      finally {
         context.finExecFoncWL();
      }
   }
   
   // reverses the XOR obfuscation of the string table
   private static String decodeChars(char[] _chars)
   {
      // Rewrites the array in place, XOR-ing each character with a key picked by its index modulo
      // 5 (22, 34, 45, 39, 51). For example, index 7 gives 7 % 5 = 2 and uses key 45. Interning
      // makes equal results share one String instance.
      int size = _chars.length;
      for(int i=0; size>i; i++)
      {
          int whichKey;
          switch(i%5)
          {
              case 0: whichKey = 22; break;
              case 1: whichKey = 34; break;
              case 2: whichKey = 45; break;
              case 3: whichKey = 39; break;
              default: whichKey = 51;
          }
          _chars[i] = (char) (whichKey ^ _chars[i]);
      }
      return new String(_chars).intern();
   }
   /**
    * Returns the characters of the input and pre-XORs a lone character with 51. decodeChars then
    * XORs index 0 with 22, so a one-character input ends up XOR-ed with 51 ^ 22 = 37, while longer
    * inputs get only the decodeChars keys.
    */
   private static char[] toDecodableChars(String _val)
   {
      char[] chars = _val.toCharArray();
      if (chars.length == 1) chars[0] ^= 51;
      return chars;
   }
}
