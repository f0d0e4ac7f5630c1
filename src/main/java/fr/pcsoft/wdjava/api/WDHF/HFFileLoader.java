/*
 * Opens an embedded database. openDatabase creates and initializes a WDHF, reads the named
 * resource fully into memory and hands the bytes to load. It then makes sure the application's
 * database directory exists and points the instance at it. A missing name, a missing resource, a
 * read failure and a failed load are all reported through WDErreurManager. minApiLevel is shared
 * with HFNativeLoader, which checks it before loading the native library.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.android.AndroidVersion;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.ressource.RessourceHelper;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class HFFileLoader
{	
	/**
	 * Message 0 takes the database name as a parameter for load errors; entry 1 is the log message
	 * for read failures.
	 */
	private static final String[] strings;
	static {
	      String[] strDec = new String[2];
	      
	      strDec[0] = 
	        decodeChars(toDecodableChars(""));
	      strDec[1] = 
	        decodeChars(toDecodableChars(""));
	      strings = strDec;
	   }
	
	/**
	 * Package-private so that HFNativeLoader.isReady can compare it, through getNumero, with the
	 * project's version.
	 */
	static final AndroidVersion minApiLevel = AndroidVersion.GINGERBREAD;

	public static final HFRemote openDatabase(String p_name, String p_user)
			throws IoFailure, HFRuntimeException {
		WDHF hf = new WDHF();
		// initialize runs first, so the instance is set up before load hands it any data.
		hf.initialize();
		byte[] data = null;

		// An empty name skips the lookup, which leaves data null and sends control to the error
		// branch below.
		if (!StringUtils.isEmpty(p_name)) {
			InputStream is = RessourceHelper.openResourceStream(p_name, false);
			if (is != null) {
				try {
					data = FileUtils.readStreamBytes(is, -1L);
				} catch (IOException e) {
					// The IOException is only logged. data stays null, and the name message is
					// raised in the else branch.
					Logger.error(strings[1], e);
				}
			}
		}

		if (data != null) {
			// A failed load reports the formatted name message joined with error info 1070, plus
			// error info 1089 as a second message.
			if (!hf.load(p_name, data)) {
				WDErreurManager.throwMessages(new String[] {
						WDMSG.formatMessageWithParam(strings[0],p_name)
								+ '\n' + hf.getErrorInfo(1070),
						hf.getErrorInfo(1089) });
			}
			// The directory is created if absent before changeDirectory points the loaded database
			// at its path.
			File f = WDAppManager.getRepertoireBDD();
			if (!f.exists()) {
				f.mkdir();
			}
			hf.changeDirectory("", f.getPath());
		} else {
			WDErreurManager.throwMessages(new String[] { WDMSG
					.formatMessageWithParam(strings[0],p_name) });
		}
		return hf;

	}
	// reverses the XOR obfuscation of the string table
	private static String decodeChars(char[] _chars)
	{
	  // Keys 117, 21, 114, 14 and 20 are picked by index modulo 5, so index 4 and every fifth
	  // index after it use 20.
	  int size = _chars.length;
	  for(int i=0; size>i; i++)
	  {
	      int whichKey;
	      switch(i%5)
	      {
	          case 0: whichKey = 117; break;
	          case 1: whichKey = 21; break;
	          case 2: whichKey = 114; break;
	          case 3: whichKey = 14; break;
	          default: whichKey = 20;
	      }
	      _chars[i] = (char) (whichKey ^ _chars[i]);
	  }
	  return new String(_chars).intern();
	}	private static char[] toDecodableChars(String _val)
	{
		// A lone character is pre-XOR-ed with 20. Combined with key 117 at index 0, it ends up
		// XOR-ed with 20 ^ 117 = 97.
		char[] chars = _val.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 20;
		return chars;
	}
}
