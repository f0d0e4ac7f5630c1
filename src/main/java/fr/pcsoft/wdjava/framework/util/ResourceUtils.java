/*
 * Helpers that open packaged raw resources and test file locations. openRawResource2 maps a file
 * name to a resource id through RessourceHelper and opens it with WDAppManager's resources.
 * isInsideAppDirectory compares a file's canonical path with DeviceInfo's external storage
 * directory.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.ressource.RessourceHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utilitaires pour manipuler les ressources
 *
 */
public class ResourceUtils
{
  /**
   * Prefix for the error logged when a canonical path cannot be resolved.
   */
  private static final String logPrefix = decodeStrings(toCharArray("")); 

  public static final InputStream openRawResource2(String fileName)
  {
    InputStream inputStream = null;
    int resId = RessourceHelper.getResourceId(fileName);
    // An id of -1 means no resource matched, and null is returned. Otherwise the caller gets a
    // buffered stream and must close it.
    if( resId!=-1 )
    {
      BufferedInputStream bis = new BufferedInputStream(WDAppManager.getRessources().openRawResource(resId));
      inputStream = bis;
    }
    return inputStream;
  }
  
  public static final boolean isAllowed(File file)
  {
    // Returns false for every file.
    return false;
  }
  
  public static final boolean isInsideAppDirectory(File file)
  {
    String canonicalPath = "";
    try
    {
      // Resolves "..", "." and symbolic links before the prefix test below.
      canonicalPath = file.getCanonicalPath();
    }
    catch (IOException e)
    {
      // A resolution failure is logged with the raw path, and the check then goes on with
      // canonicalPath unchanged.
      Logger.logError(logPrefix+file.getPath(), e);
    }
    String storagePath = DeviceInfo.getExternalStorageDir().getPath();
    return canonicalPath.toLowerCase().startsWith(storagePath);
  }
  private static final String decodeStrings(char[] values)  {
    final int max=values.length;
    for(int n=0;max>n;n++){
      switch(n%5){
        case 0: { values[n]=(char)((int)values[n]^1); break; } 
        case 1: { values[n]=(char)((int)values[n]^68); break; } 
        case 2: { values[n]=(char)((int)values[n]^74); break; } 
        case 3: { values[n]=(char)((int)values[n]^71); break; } 
        default: { values[n]=(char)((int)values[n]^81); break; } 
      }
    }
    return new String(values).intern();
  }  
  private static final char[] toCharArray(String text) {
    char[] values=text.toCharArray();
    if(1 == values.length) {
      values[0]=(char)((int)values[0]^81);
    }
    return values;
  }  
}
