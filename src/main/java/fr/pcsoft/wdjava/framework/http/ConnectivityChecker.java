/*
 * Reports whether the device has a network that is connected or connecting. It asks the Android
 * ConnectivityManager obtained from the application's context, using a service name built once
 * into strings when the class loads.
 */
package fr.pcsoft.wdjava.framework.http;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;

/**
 * Classe utilitaire permettant de vérifier la connectivité du réseau.
 */
public class ConnectivityChecker extends NetworkUtils {
	
	/**
	 * Determine si reseau est connecte
	 * 
	 * @return vrai si le reseau est connecte
	 */
	public static final boolean isNetworkConnected() {
		ConnectivityManager cm =  (ConnectivityManager)WDAppManager.getCtxAndroid().getSystemService(strings);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Without an active network the result is false; a network that is still connecting counts
		// as connected.
		return (ni != null) ? ni.isConnectedOrConnecting() : false;
	}
		
    //==================================================================================
    private static char[] toKeyChars(String s)
    {
    	// Only a one-character input is XORed before decoding.
    	char[] ac = s.toCharArray();
    	if(ac.length == 1)ac[0] ^= '!';
        return ac;
    }

    private static String decodeChars(char[] ac)
    {
        // XORs each character in place with a key chosen by its index modulo 5, then interns the
        // result.
        for(int i = 0, l = ac.length; l > i; i++)
        {
        	int key;
        	switch (i % 5) {
        		case 0: key = 59; break;
        		case 1: key = 35; break;
        		case 2: key = 2; break;
        		case 3: key = 98; break;
        		default: key = 33; break;
        	}
        	ac[i] ^= key;
        }
        return (new String(ac)).intern();
    }
    
    private static final String strings = decodeChars(toKeyChars(""));

}
