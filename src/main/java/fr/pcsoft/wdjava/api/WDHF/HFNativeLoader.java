/*
 * Manages the native HF library as a Controllable. isReady checks the project against
 * HFFileLoader.minApiLevel and loads the library with System.loadLibrary. It then builds the path
 * to the library's file, passes it to WDHF.jniLoadHF and records the outcome in m_libLoaded.
 * isRunning reports that flag, and stop calls WDHF.jniUnLoadHF only when it is set, so stop after
 * a failed or absent load does nothing. Failures at each step are reported through
 * WDErreurManager.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.android.AppContext;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDPathException;
import fr.pcsoft.wdjava.framework.util.Controllable;
import fr.pcsoft.wdjava.framework.util.DeviceInfo;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class HFNativeLoader implements Controllable
{
   /**
    * Library name used for System.loadLibrary, inside the path handed to the native side and in
    * link-error messages.
    */
   public final static String NOM_LIB_JAV;
   private static final String[] strings;
   static {
	      String[] strDec = new String[8];
	      
	      NOM_LIB_JAV = decodeChars(toDecodableChars(""));
	      strDec[0] = 
	        decodeChars(toDecodableChars(""));
	      strDec[1] = 
	        decodeChars(toDecodableChars(""));
	      strDec[2] = 
	        decodeChars(toDecodableChars(""));
	      strDec[3] = 
	        decodeChars(toDecodableChars(""));
	      strDec[4] = 
	        decodeChars(toDecodableChars(""));
	      strDec[5] = 
	        decodeChars(toDecodableChars(""));
	      strDec[6] = 
	        decodeChars(toDecodableChars(""));
	      strDec[7] = 
	        decodeChars(toDecodableChars(""));
	      strings = strDec;
	   }
   
   /**
    * Path handed to jniLoadHF. It stays empty until System.loadLibrary succeeds and the
    * application directory has been resolved.
    */
   private String m_strCheminLibJava = "";
   /**
    * Set by isReady and cleared by stop.
    */
   private boolean m_libLoaded = false;

   @Override
   public void stop()
   {
      if(m_libLoaded)
      {
         // Cleared before the unload call, so a failing unload still leaves the loader marked as
         // stopped and a second stop does not retry.
         m_libLoaded = false;
         try
         {
            WDHF.jniUnLoadHF();
         }
         catch(UnsatisfiedLinkError e)
         {
            // Message 4 is formatted with entry 7 and the library name, followed by the error text
            // and its cause on separate lines.
            WDErreurManager.throwMessage(
                  WDMSG.formatMessage2(strings[4],strings[7],NOM_LIB_JAV)
                  + "\n" + e.getMessage() + "\n"+e.getCause());
         }
      }
   }

   @Override
   public boolean isRunning()
   {
      return m_libLoaded;
   }

   @Override
   public boolean isReady()
   { 
      boolean libChargee = true;
      
      // Flags a call made while the library is already loaded.
      Logger.verify( !m_libLoaded, strings[1]);
      
      // Compares project compatibility against the minimum level from HFFileLoader. On a mismatch
      // it reports the required version name and the device's current one.
      if ( !WDProjet.getInstance().isVersionCompatible( HFFileLoader.minApiLevel.getNumero()))
         WDErreurManager.throwMessages(new String[] {
            WDMSG.formatMessage2(strings[3], DeviceInfo.getVersionName(HFFileLoader.minApiLevel.getNumero()),DeviceInfo.getSdkVersionName())});

      try
      {  
         // Loads the Java-side binding first; the path to the library file is built only after
         // this succeeds.
         System.loadLibrary(HFNativeLoader.NOM_LIB_JAV);
         m_strCheminLibJava = FileUtils.ensureTrailingSeparator(AppContext.getInstance().getApplicationDirectory())
               + strings[0] + HFNativeLoader.NOM_LIB_JAV + strings[6];
      }
      catch(UnsatisfiedLinkError e)
      {
         // Only this failure clears libChargee. A WDPathException is reported but leaves it set.
         WDErreurManager.throwMessages(new String[] {WDMSG.formatMessage(strings[5])});
         libChargee = false;
      }
      catch(WDPathException e)
      {
         WDErreurManager.throwMessages(new String[] {e.getMessage()});
      }
      
      // The short-circuit && means jniLoadHF runs only when the library was loaded. A false result
      // is reported with the native side's own text from jniMessageErreur.
      try 
      {
         // chargement de la librairie HF côté natif
         if ((libChargee)&&(!WDHF.jniLoadHF(m_strCheminLibJava)))
         {
            WDErreurManager.throwMessage(WDHF.jniMessageErreur());
         }
      }
      catch(UnsatisfiedLinkError e)
      {
         // Same format as in stop, but with entry 2 in place of entry 7.
         WDErreurManager.throwMessage(
               WDMSG.formatMessage2(strings[4],strings[2],NOM_LIB_JAV)
               + "\n" + e.getMessage() + "\n"+e.getCause());
      }
      // libChargee is cleared only by the System.loadLibrary failure, so a failed jniLoadHF is
      // reported but does not by itself change the returned value.
      m_libLoaded = libChargee;
      return m_libLoaded;
   }
   
   // reverses the XOR obfuscation of the string table
   private static String decodeChars(char[] _chars)
   {
      // Keys here are 80, 57, 30, 111 and 47, chosen by index modulo 5.
      int size = _chars.length;
      for(int i=0; size>i; i++)
      {
          int whichKey;
          switch(i%5)
          {
              case 0: whichKey = 80; break;
              case 1: whichKey = 57; break;
              case 2: whichKey = 30; break;
              case 3: whichKey = 111; break;
              default: whichKey = 47;
          }
          _chars[i] = (char) (whichKey ^ _chars[i]);
      }
      return new String(_chars).intern();
   }
   private static char[] toDecodableChars(String _val)
   {
      // A lone character is pre-XOR-ed with 47, giving a net XOR of 47 ^ 80 = 127 after
      // decodeChars.
      char[] chars = _val.toCharArray();
      if (chars.length == 1) chars[0] ^= 47;
      return chars;
   }
}
