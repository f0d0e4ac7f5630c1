package fr.pcsoft.wdjava.framework.ihm.util;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.SimpleMessageException;
import fr.pcsoft.wdjava.framework.exception.WDObjetException;
import fr.pcsoft.wdjava.framework.ihm.BaseFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.ihm.WDWindow;
import fr.pcsoft.wdjava.framework.ihm.menu.OptionMenu;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDComponentFinder {

    private static final String[] messages = {
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer(""))
    };

    /**
     * Lance une exception si la fenêtre n'est pas retrouvée
     *
     * @param objet      L'objet contenant la fenêtre ou son nom. Si vide, la fenêtre en cours est utilisée.
     * @param load       transmis à la recherche de la fenêtre dans le projet.
     * @param verifyOpen <code>true</code> si on vérifie que la fenêtre est ouverte, <code>false</code> sinon.
     * @return la fenêtre recherchée.
     */
    public static WDWindow getFenetre2(final WDObjet objet, final boolean load, final boolean verifyOpen) throws SimpleMessageException {
        WDWindow window = objet != null ? objet.checkType(WDWindow.class) : null;
        if (window == null) {
            final String id = objet != null ? objet.getString() : "";
            if (id.equals(""))
                // Lecture de la fenêtre en cours.
                window = WDAppelContexte.getContexte().getFenetreEnCours();
            else {
                // Recherche de la fenêtre passé en paramètre.
                window = (BaseFenetre) WDProjet.getInstance().getFenetre(objet.getString());
            }
            if (window == null)
                throw new SimpleMessageException(WDMSG.formatMessage(messages[3], id));
        }
        if (verifyOpen)
            window.verifierOuverte();
        return window;
    }

    /**
     * Lance une exception si le champ n'est pas retrouvé ou n'est pas du bon type
     *
     * @param objet       objet Le paramètre issu d'une fonction WLangage qui contient soit l'objet du type recherché, soit
     *                    le nom sous forme de chaîne de l'objet recherché.
     * @param targetClass Le type de l'objet recherché
     * @return L'objet recherché.
     */
    public static final <T extends WDNamedControl> T getObjectOfType(final WDObjet objet, final Class<T> targetClass) throws SimpleMessageException, WDObjetException {
        WDObjet matchingObject = objet;
        if ((matchingObject == null || objet.isChaine())) {
            final String id = matchingObject == null ? "" : objet.getString();
            matchingObject = resolveObject(id);
            if (matchingObject == null)
                throw new SimpleMessageException(WDMSG.formatMessage(messages[0], id));
        }
        WDNamedControl res = matchingObject.checkType(targetClass);
        if (res == null)
            throw new WDObjetException(matchingObject);
        else
            return (T) res;
    }

    /**
     * Retourne le menu recherché si trouvé.
     *
     * @param pObjet  le paramètre wlangage concerné. Null si pas de paramètre.
     * @param fenetre La fenêtre en cours
     * @return le menu option concerné
     * @throws fr.pcsoft.wdjava.framework.exception.SimpleMessageException
     */
    public static final OptionMenu getOptionMenu(WDObjet pObjet, WDWindow fenetre) throws SimpleMessageException {
        // sans paramètre, l'objet en cours (comme pour les champs)
        if (pObjet == null && (pObjet = resolveObject("")) == null)
            throw new SimpleMessageException(WDMSG.formatMessage2(messages[2], "", fenetre.getNomFenetre()));
        OptionMenu res = pObjet.checkType(OptionMenu.class);
        if (res == null) {
            if (pObjet.isNumerique()) {
                // la recherche se fait sur l'ID de l'objet
                final int id = pObjet.getInt();
                res = fenetre.chercherOptionMenu(id);
                if (res == null)
                    throw new SimpleMessageException(WDMSG.formatMessage2(messages[1], String.valueOf(id), fenetre.getNomFenetre()));
            } else {
                // la recherche se fait sur le nom du menu
                res = fenetre.chercherOptionMenu(pObjet.getString());
                if (res == null)
                    throw new SimpleMessageException(WDMSG.formatMessage2(messages[2], pObjet.getString(), fenetre.getNomFenetre()));
            }
        }
        return res;
    }

    /**
     * Permet d'obtenir l'objet sur lequel doit porter les opérations.
     *
     * @param id L'identifiant de l'objet
     * @return L'objet recherché
     */
    private static final WDObjet resolveObject(final String id) {
        return id.equals("") ? WDAppelContexte.getContexte().getObjetEnCours() : WDIndirection.get2(id, 4);
    }

    //---------------------------------------------------------------------//
    private static String decodeString(final char[] s) {
        int len = s.length;
        for (int i = 0; len > i; i++) {
            s[i] ^= (i % 5) == 0 ? 102 : (i % 5) == 1 ? 52 : (i % 5) == 2 ? 69 : (i % 5) == 3 ? 119 : 94;
        }
        return (new String(s)).intern();
    }

    private static char[] toCharBuffer(final String pString) {
        char[] chars = pString.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 94;
        }
        return chars;
    }

}
