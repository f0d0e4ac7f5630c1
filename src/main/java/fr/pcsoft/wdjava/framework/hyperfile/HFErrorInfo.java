/*
 * Holds the details of one data-access error (code, message, severity, source, hint, path, stack
 * and extra text) with the function name that the current call context reports when the error is
 * built, and exposes them through getters. Both constructors read that name from WDAppelContexte,
 * so an instance can only be created where a call context exists. clear sets every string field to
 * null but keeps the code and severity. copy returns a shallow clone, or this same instance if
 * cloning fails.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

public class HFErrorInfo implements HFFacade, Cloneable
{
    /**
     * Text logged when cloning fails, computed once at class load by passing an input through
     * decodeString and then decodeChars.
     */
    private static final String cloneErrorText = decodeChars(decodeString(""));
    private int errorCode;
    private String message;
    private int severity;
    private String source;
    private String hint;
    private String path;
    private String extra;
    private String stack;
    private String functionName;

    public HFErrorInfo(int errorCode, String message, int severity, String source, String hint, String path, String stack, String extra)
    {
        // Fields get defaults first and are then overwritten by the arguments, so null arguments
        // are stored as given; extra and functionName get no default here.
        this.errorCode = 0;
        this.message = "";
        this.severity = 0;
        this.source = "";
        this.hint = "";
        this.path = "";
        this.stack = "";
        this.errorCode = errorCode;
        this.message = message;
        this.source = source;
        this.severity = severity;
        this.hint = hint;
        this.path = path;
        this.stack = stack;
        this.extra = extra;
        // Taken at construction, so it names the function running when the error was recorded, not
        // when it is read.
        this.functionName = WDAppelContexte.getContexte().getNomFonctionWLEnCours();
    }

    public HFErrorInfo(int errorCode, String message, String hint)
    {
        // Only code, message and hint come from the arguments; severity stays 0 and source, path,
        // stack and extra stay empty strings.
        this.errorCode = 0;
        this.severity = 0;
        this.source = "";
        this.hint = "";
        this.path = "";
        this.stack = "";
        this.extra = "";
        this.errorCode = errorCode;
        this.message = message;
        this.hint = hint;
        this.functionName = WDAppelContexte.getContexte().getNomFonctionWLEnCours();
    }

    /**
     * XORs each char in place with a key chosen by its index modulo 5, so the array passed in is
     * overwritten, then interns the resulting string.
     */
    private static String decodeChars(final char[] c)
    {
        int n = c.length;
        for(int i=0; i < n; i++)
        {
            char c2 = c[i];
            int n2;
            switch (i % 5)
            {
                case 0:
                    n2 = 12;
                    break;
                case 1:
                    n2 = 60;
                    break;
                case 2:
                    n2 = 113;
                    break;
                case 3:
                    n2 = 75;
                    break;
                default:
                    n2 = 113;
                    break;
            }
            c[i] = (char) (n2 ^ c2);
        }
        return new String(c).intern();
    }

    /**
     * Only a one-character input is changed, by XOR of that single char; empty or longer input is
     * returned unchanged.
     */
    private static char[] decodeString(final String c)
    {
        final char[] chars = c.toCharArray();
        if (chars.length == 1)
        {
            final char[] array = chars;
            final int n = 0;
            array[n] ^= 0x71;
        }
        return chars;
    }


    public void clear()
    {
        // errorCode and severity are left as they are; afterwards every string getter, including
        // getFunctionName, returns null.
        this.message = null;
        this.source = null;
        this.hint = null;
        this.path = null;
        this.functionName = null;
        this.stack = null;
        this.extra = null;
    }

    public String getFunctionName()
    {
        return this.functionName;
    }

    public HFErrorInfo copy() {
        HFErrorInfo erreurs = this;
        try
        {
            // The clone shares the same String objects as this one; if cloning fails, the failure
            // is logged and the caller gets this instance back.
            erreurs = (HFErrorInfo) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            Logger.error(cloneErrorText, e);
        }
        return erreurs;
    }

    public String getPath() {
        return this.path;
    }

    public int getSeverity() {
        return this.severity;
    }

    public String getSource() {
        return this.source;
    }

    public String getHint() {
        return this.hint;
    }

    public String getStack() {
        return this.stack;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getMessage() {
        return this.message;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
