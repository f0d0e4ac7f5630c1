/*
 * Writes timestamped trace lines to standard output or standard error, but only when a marker file
 * existed when the class was loaded; otherwise every call does nothing. The many public entry
 * points are thin aliases that funnel into printIf, printException or printStackTrace, and each of
 * those checks the debugEnabled flag before printing. Fixed text pieces and the date pattern come
 * from the messages table. That table must be initialised before debugEnabled, because
 * debugFileExists reads it during static initialisation.
 */
package fr.pcsoft.wdjava.framework.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Petit systŠme de traces un peu am‚lior‚ par rapport aux System.out.println
 * classiques.
 *
 */
public class Logger {

   /**
    * Built once at class load through decode: index 0 is the date pattern, index 7 is the marker
    * file path, and the others prefix the printed lines; keep this declaration above debugEnabled.
    */
   private static final String[] messages = new String[]
 {
   decode(stringToChars("")),//0
   decode(stringToChars("")),//1
   decode(stringToChars("")),//2
   decode(stringToChars("")),//3
   decode(stringToChars("")),//4
   decode(stringToChars("")),//5
   decode(stringToChars("")),//6
   decode(stringToChars("")),//7
 };

   /**
    * Computed once at class load, so creating or deleting the marker file afterwards changes
    * nothing for the life of the loaded class.
    */
   private static final boolean debugEnabled = debugFileExists();

   public static final String label = decode(stringToChars(""));

   /**
    * Created on the first timestamp request and reused by every later call.
    */
   private static SimpleDateFormat timestampFormat = null;

   /**
    * Affiche une chaine de caractŠres par le System.out.println().
    *
    * @param p_message
    *           le message … afficher
    */
   public static final void print(String p_message) {
      // Passing false makes printIf treat the condition as failed, so the message is always
      // printed whenever tracing is enabled.
      printIf(false, p_message);
   }

   /**
    * Affiche une erreur provenant d'un throwable.
    *
    * @param p_message
    *           Message personnel de l'objet et la pile d'appel.
    * @param p_throwable
    *           Exception ou erreur à afficher.
    */
   public static final void printException(String p_message, Throwable p_throwable) {
      if(debugEnabled) {
         System.out.println(messages[1] + currentTimestamp()
               + messages[2] + p_message);
         if(p_throwable != null) {
            System.out.println(messages[4] + p_throwable.getClass());
            System.out.println(messages[3] + p_throwable.getMessage());
            // Only the first frame of the stack is printed here, unlike printStackTrace, which
            // prints every element it is given.
            if (p_throwable.getStackTrace() != null) {
               System.out.println(messages[5] + p_throwable.getStackTrace()[0]);
            }
         }
      }
   }

   /**
    * Affiche une erreur issue d'une classe Throwable.
    * 
    * @param p_message
    * @param p_elements
    */
   public static final void printStackTrace(String p_message,
         StackTraceElement[] p_elements) {
      if(debugEnabled) {
         // This path writes to standard error, while printException and printIf write to standard
         // output.
         System.err.println(messages[1] + currentTimestamp()
               + messages[2] + p_message);
         if(p_elements != null) {
            int length = p_elements.length;
            for(int i = 0; i < length; i++) {
               System.err.println(p_elements[i]);
            }
         }
      }
   }

   /**
    * Affiche une chaine de caractŠres par le System.out.println().
    *
    * @param p_bTest
    * @param p_message
    *           le message … afficher
    */
   public static final void printIf(boolean p_bTest, String p_message) {
      if(debugEnabled) {
         // The message is printed only when the test is false, so callers pass the condition they
         // expect to hold.
         if(p_bTest == false) {
            System.out.println(messages[6] + currentTimestamp()
                  + messages[2] + p_message);
         }
      }
   }

   /**
    * V‚rifie l'existence du fichier de trace.
    *
    * @return true si le fichier existe, false sinon
    */
   private final static boolean debugFileExists() {
      // Runs during static initialisation, which is why messages must already be assigned.
      return(new File(messages[7]).exists());
   }

   private static final String currentTimestamp() {
      // Lazy creation means no date formatter is built when tracing is disabled.
      if(timestampFormat == null) {
         timestampFormat = new SimpleDateFormat(messages[0]);
      }
      return(timestampFormat.format(new Date(System.currentTimeMillis())));
   }

   public static final void logException(String p_message,
         Exception p_throwable) {
      printException(p_message, p_throwable);
   }

   public static final void log(String p_message) {
      print(p_message);
   }

   public static final void logMessage(String p_message) {
      print(p_message);
   }

   public static final void trace(String p_message) {
      print(p_message);
   }

   public static final void warn(String p_message) {
      print(p_message);
   }

   public static final void error(String p_message) {
      print(p_message);
   }

   public static final void fail(String p_message) {
      print(p_message);
   }

   public static final void error(String p_message, Throwable p_throwable) {
      printException(p_message, p_throwable);
   }

   public static final void logError(String p_message, Throwable p_throwable) {
      printException(p_message, p_throwable);
   }

   public static final void logErreur(String p_message, Throwable p_throwable) {
      printException(p_message, p_throwable);
   }

   public static final void logWarning(String p_message, Throwable p_throwable) {
      printException(p_message, p_throwable);
   }

   public static final void warning(String p_message, Throwable p_throwable) {
      printException(p_message, p_throwable);
   }

   public static final void logStackTrace(String p_message, StackTraceElement[] p_elements) {
      printStackTrace(p_message, p_elements);
   }

   /**
    * Trace le message si la condition attendue est fausse.
    */
   public static final void check(boolean p_bTest, String p_message) {
      printIf(p_bTest, p_message);
   }

   public static final void verify(boolean p_bTest, String p_message) {
      printIf(p_bTest, p_message);
   }

   public static final void assertCondition(boolean p_bTest, String p_message) {
      printIf(p_bTest, p_message);
   }

   public static final void assertTrue(boolean p_bTest, String p_message) {
      printIf(p_bTest, p_message);
   }

   /**
    * Reports the flag fixed at class load, so callers can skip building messages when nothing
    * would be printed.
    */
   public static final boolean isEnabled() {
      return(debugEnabled);
   }

   /**
    * XORs each character with a key chosen by its position modulo 5, writing the results back into
    * the array it is given, and returns the interned string.
    */
   private static String decode(char[] p_source) {
      int nLength = p_source.length;
      for (int i = 0; nLength > i; i++) {
         char c = p_source[i];
         int nKey;
         switch (i % 5) {
         case 0:
            nKey = 117;
            break;
         case 1:
            nKey = 104;
            break;
         case 2:
            nKey = 101;
            break;
         case 3:
            nKey = 109;
            break;
         default:
            nKey = 36;
         }
         p_source[i] = (char) (nKey ^ c);
      }
      return new String(p_source).intern();
   }

   private static char[] stringToChars(String p_source) {
      char[] result = p_source.toCharArray();
      // Only a one-character input gets this extra XOR before decode; longer inputs pass through
      // unchanged.
      if (result.length == 1) {
         result[0] = (char) (result[0] ^ 36);
      }
      return result;
   }
}
