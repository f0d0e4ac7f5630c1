/*
 * Holds a non-fatal error: a message, a message key resolved to text through WDMSG, an optional
 * detail, a code, an HyperFile flag, a return value and a stack level. It extends Error, so it
 * passes through code that catches only Exception. getValeurRetour uses the stack level to rethrow
 * the error a set number of times before it returns the stored value.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDErreurNonFatale extends Error
{

    public WDErreurNonFatale(String p_message, String p_messageKey)
    {
        super(p_message);
        messageKey = "";
        detail = null;
        fonctionHF = false;
        valeurRetour = null;
        code = 0;
        m_nNiveauPile = 0;
        messageKey = p_messageKey;
    }
    
    public WDErreurNonFatale(String p_message, String p_messageKey, int p_code)
    {
        super(p_message);
        messageKey = "";
        detail = null;
        fonctionHF = false;
        valeurRetour = null;
        code = 0;
        m_nNiveauPile = 0;
        messageKey = p_messageKey;
        code = p_code;
    }

    public WDErreurNonFatale(String p_message, String p_messageKey, String detail)
    {
        this(p_message, p_messageKey);
        this.detail = null;
        fonctionHF = false;
        valeurRetour = null;
        code = 0;
        m_nNiveauPile = 0;
        this.detail = detail;
    }

    public WDErreurNonFatale(String p_message, String p_messageKey, String detail, boolean fonctionHF)
    {
        this(p_message, p_messageKey, detail);
        this.fonctionHF = false;
        valeurRetour = null;
        code = 0;
        m_nNiveauPile = 0;
        this.fonctionHF = fonctionHF;
    }

    public final String getDetail()
    {   
        // A null detail reads as an empty string, so callers can compare with "" without a null
        // check.
        return detail == null ? "" : detail;
    }

    public final void setNiveauPile(int p_nNiveauPile){
        m_nNiveauPile = p_nNiveauPile;
    }

    public void setValeurRetour(WDObjet p_obj){
        valeurRetour = p_obj;
    }

    public final int getNiveauPile(){
        return m_nNiveauPile;
    }

    public final boolean isFonctionHF(){
        return fonctionHF;
    }

    public final int getCode(){
        return code;
    }

    public final String getMessageText()
    {
        // An empty key gives empty text without any lookup.
        return !messageKey.equals("") ? WDMSG.getRawString(messageKey) : "";
    }

    public WDObjet getValeurRetour()
    {
        // While the level is above zero, each call lowers it by one and throws this same error
        // instead of returning. With a level of 2, the first two calls throw and the third returns
        // the value.
        if(m_nNiveauPile > 0)
        {
            m_nNiveauPile--;
            throw this;
        }
        return valeurRetour;
    }
    
    private String messageKey;
    private String detail;
    private boolean fonctionHF;
    private WDObjet valeurRetour;
    private int code;
    /**
     * Public, so the level can be changed directly as well as through setNiveauPile.
     */
    public int m_nNiveauPile;

}
