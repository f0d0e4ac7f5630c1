/*
 * Static helpers that turn error situations into thrown WDException objects, record non-fatal
 * errors in a WDContexte and format the context's last non-fatal error as text. Most public entry
 * points only forward to a throwing method, so they do not return normally. handleThrowable sorts
 * any Throwable by type: it rethrows while the call stack holds more than one level and displays
 * the error otherwise. Message fragments come from the strings table, which decodeChars builds
 * once when the class loads.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager;
import fr.pcsoft.wdjava.framework.hyperfile.HyperFileService;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreBase;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;

public class WDErreurManager
{

    /**
     * Builds text for the context's last non-fatal error according to p_type. Type 0 gives the
     * code, 1 the message plus any detail, 2 the message, 4 the text looked up from the message
     * key, 17 the detail, and 19 a multi-line report; any other value gives an empty string. For
     * example, p_type 0 with an error of code 5 returns "5".
     */
    public static final String getErreurMessage(WDContexte p_contexte, int p_type)
    {
        WDErreurNonFatale lastError = p_contexte.getDerniereErreurNonFatale();
        // With no recorded error an empty one is used, so every branch can call its getters
        // without null checks and gets empty parts.
        if(lastError == null)
            lastError = new WDErreurNonFatale("", "");
        StringBuffer sb = new StringBuffer("");
        switch(p_type)
        {
        default:
			return "";

			case 19: // '\023'
				// For an error flagged as raised under an HyperFile function, the report is not
				// assembled here; the HyperFileService message is returned instead.
				if(lastError.isFonctionHF())
					return WDAppelContexte.getContexte(HyperFileService.class).getMessage(1089);
				sb.append(strings[7]).append(WDMSG.getLibelle(strings[8])).append(strings[1]).append(lastError.getMessageText()).append(strings[6]);
				sb.append(strings[7]).append(WDMSG.getLibelle(strings[4])).append("\n");
				// getDetail maps a null detail to an empty string, so this one test covers both
				// cases.
				if(!lastError.getDetail().equals(""))
			{
				sb.append(strings[7]).append(WDMSG.getLibelle(strings[9])).append(strings[10]).append(lastError.getDetail()).append("\n");
			} else
			{
				sb.append(strings[7]).append(WDMSG.getLibelle(strings[2])).append("\n");
			}
				sb.append(strings[7]).append(WDMSG.getLibelle(strings[11])).append(strings[3]).append(lastError.getMessage()).append("\n");
			break;

			case 1: // '\001'
				// getMessage can be null when the error was built with a null message; in that
				// case empty text is appended instead of "null".
				String chaine = lastError.getMessage();
				if(chaine == null)
				chaine = "";
				sb.append(chaine);
				// The detail line is added only when a detail exists, so an error without detail
				// yields just its message.
				if(!lastError.getDetail().equals(""))
			{
				sb.append("\n").append(WDMSG.getLibelle(strings[5])).append(strings[0]);
				sb.append(lastError.getDetail());
			}
			break;

			case 17: // '\021'
				sb.append(lastError.getDetail());
			break;

			case 0: // '\0'
				sb.append(lastError.getCode());
			break;

			case 2: // '\002'
				sb.append(lastError.getMessage());
			break;

			case 4: // '\004'
				sb.append(lastError.getMessageText());
			break;
        }
        return sb.toString();
    }
    
	/**
	 * At least one info string is required. The strings are joined into one message and thrown
	 * with p_code, so this method never returns normally.
	 */
	public static final void throwErreur(int p_code, String ... p_info) 
	{
		Logger.assertCondition(p_info.length > 0,strings[12]);
		throw new WDException(StringUtils.join(p_info), p_code);
	}
	/**
	 * Only the outermost call level displays the exception: with more than one entry on the call
	 * stack it is rethrown so that an outer level handles it.
	 */
	public static final void handleWDException(WDException e){
		if (WDAppelContexte.getContexte().getTaillePileAppel() > 1)
			throw e;
		e.afficher();
	}
	public static final void throwWithCode(WDCodedException p_exception) {
		throw new WDException(p_exception.getMessage(),p_exception.getDetail(),p_exception.getCode(), true);
	}
	
	/**
	 * Each notify method builds a WDErreurNonFatale tagged with the id of the running WL function.
	 * It passes the error to the context's notifErreurNonFatale and then to
	 * executerTraitementErreurNonFatale with 0.
	 */
	public static void notifyNonFatale(WDContexte p_contexte,String p_messageKey)
	{
		WDErreurNonFatale erreur = new WDErreurNonFatale(p_messageKey, p_contexte.getIdFonctionWLEnCours());
		p_contexte.notifErreurNonFatale(erreur);
		p_contexte.executerTraitementErreurNonFatale(erreur, 0);
	}

	public static void notifyNonFataleWithCode(WDContexte p_contexte,String p_messageKey, int p_code)
	{
		WDErreurNonFatale erreur = new WDErreurNonFatale(p_messageKey, p_contexte.getIdFonctionWLEnCours(),p_code);
		p_contexte.notifErreurNonFatale(erreur);
		p_contexte.executerTraitementErreurNonFatale(erreur, 0);
	}
	
	public static void notifyNonFataleWithDetail(WDContexte p_contexte,String p_messageKey, String p_detail)
	{
		WDErreurNonFatale erreur = new WDErreurNonFatale(p_messageKey, p_contexte.getIdFonctionWLEnCours(),p_detail);
		p_contexte.notifErreurNonFatale(erreur);
		p_contexte.executerTraitementErreurNonFatale(erreur, 0);
	}

	public static void notifyNonFataleOptional(WDContexte p_contexte,String p_messageKey, 
			boolean p_nonFataleSousErreurNonFatale)
	{
		// When the flag is set, the error is reported only while an HyperFile function is running;
		// otherwise the call does nothing.
		if(p_nonFataleSousErreurNonFatale && !p_contexte.isFonctionHFEnCours())
		return;
		WDErreurNonFatale erreur = new WDErreurNonFatale(
				p_messageKey, p_contexte.getIdFonctionWLEnCours(),null,p_nonFataleSousErreurNonFatale);
		p_contexte.notifErreurNonFatale(erreur);
		p_contexte.executerTraitementErreurNonFatale(erreur, 0);
	}
	
	/**
	 * The methods from here to handleRuntimeError only forward to a throwing or notifying method.
	 * All of them except raiseContextError end by throwing a WDException.
	 */
	public static void raiseError(String p_message)
	{
		throwMessage(p_message);
	}

	public static void reportError(String[] p_info)
	{
		throwMessages(p_info);
	}

	public static void handleMessage(String p_message)
	{
		throwMessage(p_message);
	}

	public static void raiseErrorWithCode(String p_message, String p_detail, int p_code)
	{
		throwWithDetailAndCode(p_message, p_detail, p_code);
	}

	public static void raiseErrorWithContext(String p_message, String p_detail, String p_source)
	{
		throwWithDetailAndSource(p_message, p_detail, p_source);
	}

	public static void raiseContextError(WDContexte p_contexte, String p_messageKey, boolean p_nonFataleSousErreurNonFatale)
	{
		notifyNonFataleOptional(p_contexte, p_messageKey, p_nonFataleSousErreurNonFatale);
	}

	public static void handleException(Exception e)
	{
		showException(e);
	}

	public static void handleIoFailure(IoFailure e)
	{
		showException(e);
	}

	public static void handleRuntimeException(WDException e)
	{
		showError(e);
	}

	public static void handleRuntimeError(WDException e)
	{
		showError(e);
	}

	/**
	 * Despite the name, this throws a new WDException whose text is a formatted prefix, a newline
	 * and the caught exception's message; the exception object itself is not attached.
	 */
	public static void showException(final Exception e)
	{
		throwMessage(WDMSG.formatMessage(strings[16]) + "\n" + e.getMessage());
	}

	public static void throwMessage(String p_message) 
	{
		throw new WDException(p_message);
	}

	public static void throwWithDetail(String p_message, String p_detail) 
	throws WDException
	{
		throw new WDException(p_message, p_detail, true);
	}
	public static void throwWithDetailAndCode(String p_message, String p_detail, int p_code) 
	throws WDException
	{
		throw new WDException(p_message, p_detail,p_code, true);
	}
	public static void throwWithDetailAndSource(String p_message, String p_detail, String p_source)
	throws WDException
	{
		throw new WDException(p_message, p_detail,p_source, true);
	}
	public static void throwFullDetail(String p_message, String p_detail, String p_source, int p_code)
	throws WDException
	{
		throw new WDException(p_message, p_detail,p_source, p_code,true);
	}
	
	/**
	 * Despite the name, this logs the prefixed message with the given stack trace and displays a
	 * WDException built from them. It then returns normally instead of throwing.
	 */
	public static void throwWithStack(String p_message, StackTraceElement[] p_stackTrace)
	throws WDException
	{
		String message = WDMSG.formatMessage(strings[17]) + "\n" + p_message;
		Logger.logStackTrace(message,p_stackTrace);
		new WDException(message,p_stackTrace).afficher();
	}
	/**
	 * Same as throwErreur, except that p_title goes where throwWithDetail passes its detail, in
	 * place of a code.
	 */
	public static final void throwWithTitle(String p_title, String ... p_info) {
		Logger.assertCondition(p_info.length > 0,strings[12]);
		throw new WDException(StringUtils.join(p_info), p_title, true);
	}
	
	/**
	 * Traite une exception générique.
	 * 
	 * @param p_t l'exception générique de type Throwable.
	 */
	public static final void handleThrowable(Throwable p_t)	{	
		// A WDException follows the same rethrow-or-display rule as handleWDException.
		if (p_t instanceof WDException){
			handleWDException((WDException)p_t);
		}else if (p_t instanceof PanelError){
			final WDContexte ctx = WDAppelContexte.getContexte();
			// A PanelError is rethrown only below the outermost level, and only when the running
			// code belongs to no control, to the error's panel, to a control whose parent window
			// is that panel, or to a released control. In every other case it is dropped here.
			if (ctx.getTaillePileAppel() > 1){
				final WDContexte.PCode ppc = ctx.getLastPCode();
				final WDNamedControl curWin = ppc != null ? ppc.getObjetAPCode() : null;
				PanelError pe = (PanelError)p_t;
				final WDNamedControl w = pe.getPanel();
				if (curWin == null || curWin == w || 
					curWin.getFenetreMere() == w || curWin.isReleased())
					throw (PanelError)p_t;
			}
		}else if (p_t instanceof FocusError){
			// A FocusError is consumed: focus is requested, the panel is cleared, and nothing is
			// rethrown.
			FocusError fe = (FocusError)p_t;
			fe.requestFocus();
			fe.clearPanel();
		} else if (p_t instanceof InvocationTargetException){
			InvocationTargetException ite = (InvocationTargetException)p_t;
			// Reflection wraps the real exception, so the target is unwrapped and sorted again by
			// the same rules.
			handleThrowable(ite.getTargetException());
		} else {
			Throwable t = p_t.getCause();
			// A WDException carried as the cause is handled as if it had been thrown directly.
			if (t != null && p_t.getCause() instanceof WDException){
				handleWDException((WDException)p_t.getCause());
				return;
			}
			// Other throwables are reported with their class name, or with strings[0] followed by
			// the message when one exists. The report keeps the throwable's own stack trace.
			String msgErr = p_t.getClass().getName();
			if (p_t.getMessage() != null)
				msgErr = strings[0] + p_t.getMessage();
			throwWithStack(msgErr, p_t.getStackTrace());
		}
	}

	/**
	 * Joins the info strings and throws them with code 0.
	 */
	public static final void throwMessages(String ... p_info) {
		throwErreur(0, p_info);
	}
	/**
	 * Throws, rather than displays, a new WDException whose text starts with a formatted prefix.
	 */
	public static void showError(WDException p_e)
	{
		throwMessage(WDMSG.formatMessage(strings[15]) + "\n" + p_e.getMessage());
	}
	public static void throwWithTrace(String p_message, StackTraceElement[] p_stackTrace)
	{
		throw new WDException(p_message,p_stackTrace);
	}

	/**
	 * Affiche une erreur de type generation
	 * 
	 * @param p_message Message d'erreur.
	 */
	public static void erreurGeneration(String p_message)
	{
		final WDContexte contexte = WDAppelContexte.getContexte();
		// When the project defines an error file, the message is written to it, replacing earlier
		// content, and the application ends. Any failure while writing is ignored, so the
		// application then keeps running.
		File errFile = WDProjet.getInstance().getFichierErrWL();
		if (errFile != null){
			try {
			    FileOutputStream fos = new FileOutputStream(errFile); 
			    fos.write(ValueConverter.stringToDefaultBytesUtf(p_message));
			    fos.close();
			    WDProjet.getInstance().terminerApplication();
			} catch (Exception e){
			}
		}else{
			final WDFenetreBase fenetreActive = contexte.getFenetreEnCours();
			// No dialog is shown while the active window's name equals strings[14]. Otherwise the
			// message is shown in a dialog, and the application ends when the dialog returns 0.
			if(fenetreActive == null || (!fenetreActive.getNomFenetre().equals(strings[14])))
			{
				if (AbstractDialogManager.getInstance().showMessage(
						2,WDMSG.formatMessage2(strings[13], p_message), new String[0], 1) == 0)
					WDProjet.getInstance().terminerApplication();
			}
		}
	}

    /**
     * Only a one-character input is XORed with a fixed character before decodeChars runs; longer
     * input passes through unchanged.
     */
    private static char[] toKeyChars(String s)
    {
    	char[] ac = s.toCharArray();
    	if(ac.length == 1)ac[0] ^= 'H';
        return ac;
    }

    /**
     * Each character is XORed in place with a key picked by its index modulo 5, so the key
     * sequence repeats every five characters. The result is interned so that equal strings share
     * one instance.
     */
    private static String decodeChars(char[] ac)
    {
        for(int i = 0, l = ac.length; l > i; i++)
        {
        	int key;
        	switch (i % 5) {
        		case 0: key = 72; break;
        		case 1: key = 121; break;
        		case 2: key = 82; break;
        		case 3: key = 14; break;
        		default: key = 72; break;
        	}
        	ac[i] ^= key;
        }
        return (new String(ac)).intern();
    }
    
    /**
     * Built once when the class loads. The methods above read it by position, so entries must not
     * be reordered.
     */
    private static final String strings[] = {
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
    };

}
