/*
 * Wraps one shared java.util.Random for the whole process. nextDouble, nextIntInRange and setSeed
 * lock on the class so their uses of it are serialised, and reseeding affects every later draw.
 * newGuid builds identifiers from UUID.randomUUID instead.
 */
package fr.pcsoft.wdjava.framework.util;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Random;
import java.util.UUID;

public class RandomUtils
{
  public static final int GUID_BRUT = 0x0;
  public static final int GUID_FORMATE = GUID_BRUT + 1;
  
  private static final String[] randomMessages = new String[] {
    decodeStrings(toCharArray("")),
    decodeStrings(toCharArray("")),
  };
  
  public static Random ms_random = new Random();
  

  public static final synchronized double nextDouble()
  {
    return ms_random.nextDouble();
  }

  /**
   * Returns a value in [lo, hi] with both ends included: lo 1 and hi 6 give range 6, nextInt
   * yields 0 to 5, and adding lo gives 1 to 6. Lowering a hi of Integer.MAX_VALUE keeps hi - lo +
   * 1 from overflowing when lo is 0 or more, so MAX_VALUE is never returned.
   */
  public static final synchronized int nextIntInRange(int lo, int hi)
  {
    // Edge case
    if (hi == Integer.MAX_VALUE)
      hi--;

    if (lo > hi)
    {
      // Invalid range
      WDErreurManager.throwMessage(WDMSG.formatMessage(randomMessages[0],
          WDMSG.getRawString(randomMessages[1])));
    }
    
    int range = Math.abs(hi - lo) + 1;
    int val = ms_random.nextInt(range);
    return val + lo;
  }

  public static final synchronized void setSeed(int newSeed)
  {
    // A seed of -1 asks for a time-based seed from System.currentTimeMillis.
    if (newSeed == -1)
    {      
      ms_random.setSeed(System.currentTimeMillis());
    }
    else
    {
      ms_random.setSeed(newSeed);
    }
  }

  public static final String newGuid(int format)
  {
    String id = UUID.randomUUID().toString();
    
    if (format == GUID_BRUT)
    {
      id = StringUtils.replace(id, "", ""); 
    }
    else
    {
      // Other formats wrap the UUID text in braces; the capacity adds room for those two
      // characters.
      StringBuilder copy = new StringBuilder(id.length() + 2);
      id = copy.append('{').append(id).append('}').toString();
    }
    
    return id;
  }
  private static final String decodeStrings(char[] values)  {
    final int max=values.length;
    for(int n=0;max>n;n++){
      switch(n%5){
        case 0: { values[n]=(char)((int)values[n]^18); break; } 
        case 1: { values[n]=(char)((int)values[n]^28); break; } 
        case 2: { values[n]=(char)((int)values[n]^73); break; } 
        case 3: { values[n]=(char)((int)values[n]^38); break; } 
        default: { values[n]=(char)((int)values[n]^102); break; } 
      }
    }
    return new String(values).intern();
  }  
  private static final char[] toCharArray(String text) {
    char[] values=text.toCharArray();
    if(1 == values.length) {
      values[0]=(char)((int)values[0]^102);
    }
    return values;
  }  
}
