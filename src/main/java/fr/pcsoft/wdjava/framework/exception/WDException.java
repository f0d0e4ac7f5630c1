/*
 * Unchecked runtime error that, when built, records the current window, prefixes the message with
 * caller context and formats a report from the stack trace. Each constructor calls reset, stores
 * its arguments, then, unless display is declined, calls buildMessage. buildMessage reads
 * errorCode and functionName and fills the file, class, method, line and stack-text fields.
 * afficher and all three printStackTrace overrides hand that report to showError, which writes it
 * to the project's error file and ends the application, or shows it in a dialog.
 * executerProcedureWL runs a named WL procedure and turns its numeric result into a rethrow, a
 * FocusError or termination.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager;
import fr.pcsoft.wdjava.framework.ihm.WDWindow;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;

public class WDException extends RuntimeException
{
      /* =========================================================================================================
       * VARIABLES
       ========================================================================================================== */

    private String                  className 		= null;
    /**
     * Detail shown after the formatted report in the dialog; reset sets it to an empty string, so
     * constructors without a detail show an empty detail.
     */
    private String                  messageDetail   = null;
    /**
     * Shadows Throwable's message: buildMessage and showError may prepend context text to it,
     * while getMessage still returns the raw constructor argument.
     */
    private String                  message    		= null;
    private String                  fileName 	    = null;
    private int                     lineNumber 	    = 0;
    private String                  methodName      = null;

    /**
     * Stays empty when a constructor is told not to display, in which case the error file and the
     * dialog details receive an empty report.
     */
    private String 	                formattedMessage   	= "";
    /**
     * Holds the stack frames from the first frame whose file name starts with strings[1] onward,
     * one per line; it is empty when no frame matches or buildMessage never ran.
     */
    private String                  stackTraceText     	= "";

    /**
     * Fenetre en cours lors de l'erreur declenchee.
     */
    public static WDWindow          m_fenetreEnCours = null;

    /**
     * Code d'erreur
     */
    private int                     errorCode       = 0;

    /**
     * WL function name; when it is null or empty at buildMessage time, it is replaced by the call
     * context's current function name.
     */
    private String                  functionName    = null;

    /**
     * Text table computed once at class load, each entry passed through splitChars then decrypt;
     * buildMessage, showError and executerProcedureWL read it by index.
     */
    private static final String[] strings = {
            decrypt(splitChars("")),
            decrypt(splitChars("")),
            decrypt(splitChars("")),
            decrypt(splitChars("")),
            decrypt(splitChars("")),
            decrypt(splitChars("")),
            decrypt(splitChars("")),
            decrypt(splitChars("")),
            decrypt(splitChars("")),
            decrypt(splitChars("")),
            decrypt(splitChars("")),
            decrypt(splitChars("")),
            decrypt(splitChars("")),
            decrypt(splitChars("")),
            decrypt(splitChars(""))
    };

    /**
     * Only a one-character input is altered, by XOR with 67, before decrypt runs; longer input
     * passes through unchanged.
     */
    private static char[] splitChars(String s) {
        char[] tabChars = s.toCharArray();
        if (tabChars.length == 1) {
            tabChars[0] ^= 67;
        }

        return tabChars;
    }

    /**
     * XORs each character in place with one of five key characters chosen by index modulo 5, so
     * index 7 uses the key of case 2, then interns the result.
     */
    private static String decrypt(char[] tabChar) {
        int a = tabChar.length;

        for(int i = 0; a > i; i++) {
            char c = tabChar[i];
            char b;
            switch(i % 5) {
                case 0:
                    b = '\u0018';
                    break;
                case 1:
                    b = 'A';
                    break;
                case 2:
                    b = 'q';
                    break;
                case 3:
                    b = '\u001e';
                    break;
                default:
                    b = 'C';
            }

            c ^= b;
            tabChar[i] = c;
        }

        return new String(tabChar).intern();
    }

    /**
     * Constructeur d'objet
     *
     * @param _message Message d'erreur
     */
    public WDException(String _message)
    {
        super(_message);
        // reset must run before the fields are assigned, because it clears message, errorCode and
        // functionName.
        reset();
        message         		= _message;
        // Formats from this exception's own stack trace, which Throwable captures during
        // construction.
        formattedMessage = buildMessage(getStackTrace());
    }

    /**
     * Constructeur d'objet
     *
     * @param _message Message d'erreur
     * @param _error Code Erreur
     */
    public WDException(String _message, int _error)
    {
        super(_message);
        reset();
        message 		= _message;
        errorCode 		= _error;
        // errorCode is set first so that buildMessage can skip the context prefix for codes 1 to
        // 1000.
        formattedMessage = buildMessage(getStackTrace());
    }

    /**
     * Constructeur d'objet
     *
     * @param _message Message d'erreur
     */
    public WDException(String _message, String _nomFonctionWL)
    {
        super(_message);
        reset();
        message 		= _message;
        functionName    = _nomFonctionWL;
        formattedMessage = buildMessage(getStackTrace());
    }

    /**
     * Constructeur d'objet
     *
     * @param _message Message d'erreur
     * @param _detail Détail
     */
    public WDException(String _message, String _detail, int _codeErreur, boolean _afficher)
    {
        super(_message);
        reset();

        message 		= _message;
        messageDetail 	= _detail;
        errorCode 		= _codeErreur;

        // With _afficher false, formattedMessage and stackTraceText stay empty, and the file,
        // class, method and line fields keep reset's values.
        if (_afficher)
            formattedMessage = buildMessage(getStackTrace());
    }

    /**
     * Constructeur d'objet
     *
     * @param _message Message d'erreur
     * @param _detail Détail
     */
    public WDException(String _message, String _detail, String _nomFonctionWL, int _codeErreur, boolean _afficher)
    {
        super(_message);
        reset();

        message 		= _message;
        messageDetail 	= _detail;
        functionName    = _nomFonctionWL;
        errorCode 		= _codeErreur;

        if (_afficher)
            formattedMessage = buildMessage(getStackTrace());
    }

    /**
     * Constructeur d'objet
     *
     * @param _message Message d'erreur
     * @param _detail Détail
     */
    public WDException(String _message, String _detail, String _nomFonctionWL, boolean _afficher)
    {
        super(_message);
        reset();

        message 		= _message;
        messageDetail 	= _detail;
        functionName    = _nomFonctionWL;

        if (_afficher)
            formattedMessage = buildMessage(getStackTrace());
    }

    /**
     * Constructeur d'objet
     *
     * @param _message Message d'erreur
     * @param _detail Détail
     */
    public WDException(String _message, String _detail, boolean _afficher)
    {
        super(_message);
        reset();
        message 		= _message;
        messageDetail 	= _detail;

        if (_afficher)
            formattedMessage = buildMessage(getStackTrace());
    }

    /**
     * Constructeur d'objet
     *
     * @param _message Message d'erreur
     * @param _afficher Affichage du message
     */
    public WDException(String _message, boolean _afficher)
    {
        super(_message);
        reset();
        message 		= _message;

        if (_afficher)
            formattedMessage = buildMessage(getStackTrace());
    }

    public WDException(String _message, StackTraceElement[] _stackTrace)
    {
        super(_message);
        reset();
        message 		= _message;
        // Uses a caller-supplied trace; a null array leaves stackTraceText empty and the location
        // fields at reset's values.
        formattedMessage = buildMessage(_stackTrace);
    }

    /**
     * Builds the report string and, as side effects, rewrites message and fills the location
     * fields and stackTraceText.
     */
    private String buildMessage(StackTraceElement[] _stackTrace)
    {
        boolean isWL    = false;
        String prefix   = "";

        // Codes 1 to 1000 get no prefix; every other code, including 0 and 73001, gets the context
        // lines. For example, code 500 skips this block while 1001 enters it.
        if (!((errorCode > 0) && (errorCode <= 1000)))
        {
            // Adds a formatted line naming the last PCode when the call context reports one.
            String nomLastPCode = WDAppelContexte.getContexte().getNomLastPCode();
            if (!nomLastPCode.equals(""))
                prefix = WDMSG.formatMessage2(strings[8],
                        nomLastPCode) + "\n";

            // The context lookup also fills functionName, so getNomFonctionWL later returns the
            // name used here.
            if ((functionName == null) || (functionName.equals("")))
                functionName = WDAppelContexte.getContexte().getNomFonctionWLEnCours();

            if (!functionName.equals(""))
                prefix += WDMSG.formatMessage(strings[3],
                        functionName) + "\n";

            // Only 73001 adds an extra formatted label followed by strings[2]; other codes add
            // nothing.
            switch (errorCode)
            {
                case 73001:
                    prefix += WDMSG.formatMessage(strings[4])+strings[2];
                    break;
            }
            // message itself now carries the prefix, so getMessageException and showError see it.
            message = prefix + message;
        }

        // mess starts from the prefixed message and collects the location lines added below, each
        // label joined to its value by strings[11].
        String mess = message + strings[7];

        StringBuffer buf = new StringBuffer();

        if (_stackTrace != null)
        {
            for (int i = 0; i < _stackTrace.length; i++)
            {
                // Matches only the first frame whose file name starts with strings[1]; isWL then
                // blocks further matches, so the location fields describe the most recent such
                // call, since Java lists the newest frame first.
                if (!isWL
                        && (_stackTrace[i] != null)
                        && (_stackTrace[i].getFileName() != null)
                        && (_stackTrace[i].getFileName().startsWith(strings[1])))
                {

                    fileName = _stackTrace[i].getFileName();
                    mess += strings[2] + WDMSG.getLabel(
                            strings[10])
                            + strings[11] + fileName;

                    className = _stackTrace[i].getClassName();
                    mess += "\n" + WDMSG.getLabel(
                            strings[6])
                            + strings[11] + className;

                    methodName = _stackTrace[i].getMethodName();
                    mess += "\n" + WDMSG.getLabel(
                            strings[5])
                            + strings[11] + methodName;

                    lineNumber = _stackTrace[i].getLineNumber();
                    mess += "\n" + WDMSG.getLabel(
                            strings[9])
                            + strings[11] + lineNumber;

                    isWL = true;
                }

                // Once a match is found, that frame and every later one in the array go into the
                // stack text, so the more recent frames before it are left out.
                if (isWL)
                    buf.append(_stackTrace[i]).append("\n");
            }
            // Assigned only when a trace is given; a trace with no matching frame yields an empty
            // string.
            this.stackTraceText = buf.toString();
        }
        return mess;
    }

    /**
     * Displays or records the error: with no call context it shows a simple dialog, with a
     * configured error file it writes and terminates, otherwise it shows a detailed dialog.
     */
    private void showError(String _strMessage)
    {
        // For 73001 a formatted label is prepended to message in place, so every call for that
        // code adds it again.
        switch (errorCode)
        {
            case 73001:
                message = WDMSG.formatMessage(
                        strings[14])
                        + strings[2] + message;
                break;
            default:
                break;
        }
        // Without a call context, only the prefixed message is shown and nothing is written.
        if (WDAppelContexte.getContexte() == null)
        {
            AbstractDialogManager.getInstance().showMessage(99,
                    message,
                    new String[]{},
                    0);
            return;
        }
        // When the project names an error file, the report passed in is written there as bytes
        // from ValueConverter.stringToDefaultBytesUtf, replacing any previous content.
        File f = WDProjet.getInstance().getFichierErrWL();
        if (f != null)
        {
            try
            {
                FileOutputStream fileOS = new FileOutputStream( f );
                fileOS.write( ValueConverter.stringToDefaultBytesUtf( _strMessage ) );
                fileOS.close();
                // Termination follows only a successful write; any exception from opening, writing
                // or closing is swallowed, so the application then keeps running and no dialog is
                // shown.
                WDProjet.getInstance().terminerApplication();
            }
            catch( Exception _err )
            {
            }
        }
        else
        {
            // Builds the first detail entry from the project name, strings[12] and a label.
            String  strVersion  = WDProjet.getInstance().getNom();
            strVersion += strings[12]
                    + WDMSG.getLabel(
                    strings[13]);

            // The dialog shows message as its text and three detail entries: the version string,
            // the report joined to messageDetail by strings[2], and the stack text.
            AbstractDialogManager.getInstance().showMessage(99,
                    message,
                    new String[]{strVersion,formattedMessage+strings[2]+messageDetail,stackTraceText},
                    0);
        }
    }

    public String getClasse()
    {
        return className;
    }

    /**
     * @return the errorCode
     */
    public int getCode()
    {
        return errorCode;
    }

    /**
     * fileName, className, methodName and lineNumber stay empty or 0 until buildMessage matches a
     * frame.
     */
    public String getFichier()
    {
        return fileName;
    }

    public int getLigne()
    {
        return lineNumber;
    }

    /**
     * @return the message
     */
    public String getMessageException()
    {
        return message;
    }

    public String getMethode()
    {
        return methodName;
    }

    /**
     * Clears the per-instance fields to empty strings or zero and sets functionName to null; the
     * static m_fenetreEnCours is overwritten, so it always reflects the most recently built
     * exception.
     */
    public void reset()
    {
        this.message       = "";
        this.messageDetail = "";
        this.lineNumber 	  = 0;
        this.errorCode 	  = 0;
        this.methodName    = "";
        this.fileName       = "";
        this.className     = "";
        this.functionName  = null;

        // Every constructor reaches this line, so building any WDException requires
        // WDAppelContexte.getContexte() to return a context.
        m_fenetreEnCours = WDAppelContexte.getContexte().getFenetreEnCours();
    }

    /**
     * Affichage de l'erreur.
     */
    public void afficher()
    {
        // Same effect as printStackTrace: the formatted report goes to showError.
        showError(formattedMessage);
    }

    /**
     * Ex&eacute;cution de la proc&eacute;dure g&eacute;n&eacute;rique.
     */
    public void executerProcedureWL(String _nomFonctionWL)
    {
        // When no procedure is found, the method returns without terminating or throwing.
        WDCallback callback = WDCallback.chercherProcedure(_nomFonctionWL, 0);
        if (callback != null)
        {
            WDObjet resultat;
            try
            {
                resultat = callback.executerProcedureCallback(new WDObjet[0], 1);
            }
            catch (IllegalArgumentException ex)
            {
                // Reflection failures are logged with strings[0] and the procedure name, then
                // treated as a null result, which leads to termination.
                Logger.printException(strings[0] + _nomFonctionWL, ex);
                resultat = null;
            }
            catch (IllegalAccessException ex)
            {
                Logger.printException(strings[0] + _nomFonctionWL, ex);
                resultat = null;
            }
            catch (InvocationTargetException ex)
            {
                // A WDException raised inside the procedure is rethrown unchanged; any other cause
                // is logged and treated as a null result.
                Logger.printException(strings[0] + _nomFonctionWL, ex);
                Throwable targetExcetpion = ex.getTargetException();
                if (targetExcetpion instanceof WDException)
                    throw (WDException)targetExcetpion;
                resultat = null;
            }

            // A null or non-numeric result falls through to termination below.
            if (resultat != null)
            {
                // traitement specifique a la valeur demandee
                if (resultat instanceof WDObjet && resultat.isNumerique())
                {
                    // The result's int value selects the outcome: -2147483647 rethrows this
                    // exception, -2147483645 throws a FocusError with a null argument, and any
                    // other value terminates the application.
                    switch (resultat.getInt())
                    {
                        case -2147483647:
                            throw this;
                        case -2147483645:
                            throw new FocusError(null);
                        default:
                            WDProjet.getInstance().terminerApplication();
                            return;
                    }
                }
            }

            // fin d'application
            WDProjet.getInstance().terminerApplication();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Throwable#getCause()
     */
    @Override
    public Throwable getCause()
    {
        // Plain delegation; since no constructor here passes a cause, it stays null unless
        // initCause is called.
        return super.getCause();
    }

    /**
     * @return the messageDetail
     */
    public String getMessageDetail()
    {
        return messageDetail;
    }

    /**
     * Obtient le nom de la fonction WL depuis laquelle cette erreur a ete declenchee
     *
     * @return Nom de la fonction WL
     */
    public final String getNomFonctionWL()
    {
        return functionName != null ? functionName:""; // Retourne une chaîne vide si le nom est null
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace()
     */
    @Override
    public void printStackTrace()
    {
        // Overridden so that standard stack printing shows or records the report instead of
        // printing the Java trace; the overloads below ignore their stream argument.
        showError(formattedMessage);
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
     */
    @Override
    public void printStackTrace( PrintStream _err )
    {
        showError(formattedMessage);
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
     */
    @Override
    public void printStackTrace( PrintWriter _err )
    {
        showError(formattedMessage);
    }

    /**
     * Positionne le nom de la fonction WL depuis laquelle cette erreur est declenchee
     * @param _nomFonctionWL Nom de la fonction WL
     */
    public final void setNomFonctionWL(String _nomFonctionWL)
    {
        // Changing the name after construction does not rebuild formattedMessage or message, which
        // already hold the earlier name.
        functionName = _nomFonctionWL;
    }
}
