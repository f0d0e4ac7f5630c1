package fr.pcsoft.wdjava.framework.indirection;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ihm.CallbackContainer;
import fr.pcsoft.wdjava.framework.ihm.InternalWindowHost;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.poo.ObjectTypeDescriptor;
import fr.pcsoft.wdjava.framework.poo.ReflectionHelper;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDCollProc;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.registry.Marker;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @brief Procédure WL appelée par réflexion.
 */
public class WDCallback {
  private WDCallback(String pNomProcedure, Method pCallback, WDObjet pInstance) {
    nom = pNomProcedure;
    callback = pCallback;
    instance = pInstance;
    callback.setAccessible(true);
  }

  private WDCallback(String pNomProcedure, Method pCallback) {
    nom = pNomProcedure;
    callback = pCallback;
    callback.setAccessible(true);
  }

  /**
   * Flag utilisé lors de l'évaluation afin de ne pas supprimer les paramètres en trop. Par défaut les paramètres en trop
   * ne sont pas pris en compte.
   */
  public static final int FLAG_NO_AJUSTE_PARAM  = 1;

  /**
   * Flag utilisé lors de l'évaluation afin de ne pas gérer les exceptions WL. Par défaut les exceptions WL sont
   * gérées.
   */
  public static final int FLAG_THROW_EXCEPTION  = 1 << 1;

  private static final String[] strings = {
    decodeString(toCharArray("")),
    decodeString(toCharArray("")),
    decodeString(toCharArray("")),
    decodeString(toCharArray("")),
    decodeString(toCharArray("")),
    decodeString(toCharArray("")),
    decodeString(toCharArray("")),
    decodeString(toCharArray("")),
    decodeString(toCharArray("")),
    decodeString(toCharArray("")),
  };

  private        String                 nom                    = "";           //$NON-NLS-1$
  private Method                        callback               = null;
  private WDObjet                       instance               = null;

  private static WDCallback findProcedureInCollections(final String pNomProcedure, final int pNbParam) {
    final String[] nomClasses = WDProjet.getInstance().getNomCollectionProcedure();
    Class<?>   classeWL;
    String     nomCollProc;
    WDCallback result = null;
    String     nomProc;
    Method m;
    if (nomClasses != null) {
      for (int i = 0; i < nomClasses.length; i++) {
        nomCollProc = nomClasses[i];
        try {
          classeWL = ReflectionHelper.loadClass(nomCollProc);
          nomProc = nomClasses[i];
          if (nomProc.startsWith(strings[6]))
            nomProc = nomProc.substring(strings[6].length(), nomProc.length());
          m = findMethod(classeWL, pNomProcedure, pNbParam);
          if (m != null) {
            result = new WDCallback(nomProc + "" + pNomProcedure, m); //$NON-NLS-1$
            break;
          }
        }
        catch (Exception e) {
        }
      }
    }
    return result;
  }

  private static WDCallback findCallbackForObject(String pNomObjet, final String pNomProcedure,
      final int pNbParam) {
    String      nomProc = pNomProcedure;
    WDCallback  result  = null;
    WDNamedControl objet;
      if (!nomProc.startsWith(strings[2]))
        nomProc = strings[2] + ValueConverter.toJavaIdentifier(pNomProcedure, true);
      // Essai 1 : l'objet est peut-être une fenêtre interne
      objet = (WDNamedControl) WDIndirection.get2(pNomObjet, 4);
      if (objet != null) {
        InternalWindowHost fic = objet.checkType(InternalWindowHost.class);
        if (fic != null)
          objet = (WDNamedControl) fic.getFenetreInterneChargee();

        if (objet != null) {
          final boolean isSC = objet.isSuperChamp();
          if (isSC || objet.isFenetre() || objet instanceof CallbackContainer) {
            final Method m = findMethod(objet.getClass(), nomProc, pNbParam);
            if (m != null)
              result = new WDCallback(nomProc, m, objet);
          }
        }
      }
      // Si la procédure n'a pas été trouvée jusqu'à présent, on fait d'autres essais :
      if (result == null) {

        // Essai 2 : on la cherche dans les collections de procédures
        String nomColl;
        try {
          if (!pNomObjet.startsWith(strings[6]))
            nomColl = strings[6] + ValueConverter.toJavaIdentifier(pNomObjet, false);
          else
            nomColl = pNomObjet;
          Class<WDCollProc> classe = WDCollProc.class;
          Class<?>          clInst = ReflectionHelper.loadClass(nomColl);
          if (classe.isAssignableFrom(clInst)) {
            final Method m = findMethod(clInst, nomProc, pNbParam);
            if (m != null)
              result = new WDCallback(nomColl + "" + nomProc, m); //$NON-NLS-1$
          }
        }
        catch (final Exception ex) {
        }

        // Essai 3 : On la cherche dans les objets globaux
        if (result == null) {
          try {
            if (!pNomObjet.startsWith(strings[5]))
              nomColl = strings[5] + ValueConverter.toJavaIdentifier(pNomObjet, false);
            else
              nomColl = pNomObjet;
            Class<ObjectTypeDescriptor> classe = ObjectTypeDescriptor.class;
            Class<?>                    cInst  = ReflectionHelper.loadClass(nomColl);
            if (classe.isAssignableFrom(cInst)) {
              final Method m = findMethod(cInst, nomProc, pNbParam);
              if (m != null)
                result = new WDCallback(nomColl + "" + nomProc, m, //$NON-NLS-1$
                    WDAppelContexte.getContexte().getInstanceEnCours());
            }
          }
          catch (final Exception ex) {
            Logger.logException(strings[8] + pNomObjet, ex);
          }
        }
      }
    return result;
  }

  /**
   * Méthode qui recherche une méthode dans une classe en prenant en compte le nom et le nombre de paramètres. Dans
   * le cas où plusieurs méthodes correspondent, c'est la dernière trouvée qui est utilisée.
   * @param pClasse Classe dans laquelle est recherchée la méthode.
   * @param pNomProcedure Nom de la méthode recherchée.
   * @param pNbParam Nombre de paramètres de la méthode recherchée (ou -1 si on ne sait pas)
   * @return La méthode trouvée (ou null si on n'a trouvé aucune méthode).
   */
  private static Method findMethod(final Class<?> pClasse, final String pNomProcedure, final int pNbParam) {
    Method result  = null;
    Method methods[];
    // On recherche la méthode
    methods = pClasse.getMethods();
    for (int i = 0; i < methods.length; i++) {
      if (methods[i].getName().equalsIgnoreCase(pNomProcedure)) {
        result = methods[i];
        if (pNbParam < 0 || result.getParameterTypes().length == pNbParam)
          break;
      }
    }
    return result;
  }

  /**
   * Méthode qui permet de retrouver dans le contexte en cours une procédure ou une fonction interne en lui
   * transmettant son nom et son nombre de paramètres.
   * @param pNomProcedure Le nom de la procédure ou son masque.
   * @param pNbParam Le nombre de paramètres attendu par la fonction ou -1 si ce nombre n'est pas connu.
   * @return La procédure trouvée ou null si elle n'a pas été trouvée.
   */
  public static WDCallback chercherProcedure(final String pNomProcedure, final int pNbParam) {
    WDCallback result = null;
    String     nomProc;
    String     nomClasse; // nom de la classe contenant la méthode
    Class<?>   classe; // classe contenant la méthode à traiter
    Method     m; // méthode WL traitée
    String     nomProcedure;
    int        pos;
    pos = pNomProcedure.indexOf(strings[1]);
    if (pos >= 0)
      nomProcedure = pNomProcedure.substring(0, pos)
      + pNomProcedure.substring(pos + strings[4].length(), pNomProcedure.length());
    else
      nomProcedure = pNomProcedure;
    if (nomProcedure.indexOf('.') != -1) { // On est dans le cas d'une callback de variable globale ou d'un contrôle
      if (contient(nomProcedure, strings[3]) || commencePar(nomProcedure, "") || finitPar(nomProcedure, "")) {
        result = null;
      } else {
        int nPos = nomProcedure.lastIndexOf('.');
        result = findCallbackForObject(nomProcedure.substring(0, nPos), nomProcedure.substring(nPos + 1, nomProcedure.length()), pNbParam);
      }
    } else if (commencePar(nomProcedure, strings[0])) { // Procédure de la classe WL en cours
      nomProc = strings[2] + ValueConverter.toJavaIdentifier(nomProcedure.substring(2), true);
      nomClasse = WDAppelContexte.getContexte().getNomClasseWLEnCours();
      if (!nomClasse.equals("")) { //$NON-NLS-1$
        if (!nomClasse.startsWith(strings[5]))
          nomClasse = strings[5] + nomClasse;
        classe = null;
        try {
          classe = ReflectionHelper.loadClass(nomClasse);
        }
        catch (final ClassNotFoundException ex) {
        }
        if (classe != null) {
          m = findMethod(classe, nomProc, pNbParam);
          if (m != null)
            result = new WDCallback(nomProc, m);
        }
      }
    } else if (commencePar(nomProcedure, "")) { // Procédure de l'instance en cours
      nomProc = strings[2] + ValueConverter.toJavaIdentifier(nomProcedure.substring(1), true);
      // On la cherche d'abord dans la classe en cours :
      final WDObjet dc = WDAppelContexte.getContexte().getInstanceEnCours();
      if (dc != null) {
        m = findMethod(dc.getClass(), nomProc, pNbParam);
        if (m != null)
          result = new WDCallback(nomProc, m, dc);
      }
    } else { // On peut avoir une procédure (externe, dans le même fichier, propre à un contrôle)
      if (!nomProcedure.startsWith(strings[2]))
        nomProc = strings[2] + ValueConverter.toJavaIdentifier(nomProcedure, true);
      else
        nomProc = nomProcedure;
      // On la cherche d'abord dans l'objet en cours :
      final WDNamedControl ct = WDAppelContexte.getContexte().getObjetEnCours();
      if (ct != null) {
        // tout d'abord la callback peut être un marker
        if (ct instanceof Marker) {
          m = findMethod(ct.getClass(), nomProc, pNbParam);
          if (m != null)
            result = new WDCallback(nomProc, m, ct);
        }
        if (result == null) {
          // Puis on remonte à ses parents s'ils sont eux-mêmes des markers
          for (WDNamedControl p = (WDNamedControl) ct.getPere(); p != null; p = (WDNamedControl) p.getPere()) {
            if (p instanceof Marker) {
              m = findMethod(p.getClass(), nomProc, pNbParam);
              if (m != null) {
                result = new WDCallback(nomProc, m, p);
                break;
              }
            }
          }
        }
      }
      if (result == null)
        result = findProcedureInCollections(nomProc, pNbParam);
    }
    return result;
  }

  // Un marqueur de nom vide ne désigne rien.
  private static boolean contient(final String pNom, final String pMarqueur) {
    return pMarqueur.length() > 0 && pNom.indexOf(pMarqueur) != -1;
  }

  private static boolean commencePar(final String pNom, final String pPrefixe) {
    return pPrefixe.length() > 0 && pNom.startsWith(pPrefixe);
  }

  private static boolean finitPar(final String pNom, final String pSuffixe) {
    return pSuffixe.length() > 0 && pNom.endsWith(pSuffixe);
  }

  /**
   * Créer les paramètres envoyé en paramètre à une callback.
   * @param pValeur Valeur du paramètre à envoyer.
   * @return Le paramètre WL équivalent
   */
  public static final WDObjet creerParamCallback(final double pValeur) {
    final WDObjet result = AllocationFactory.createByType(12);
    result.setValeur(pValeur);
    return result;
  }

  
  
  /**
   * Créer les paramètres envoyé en paramètre à une callback.
   * @param pValeur Valeur du paramètre à envoyer.
   * @return Le paramètre WL équivalent
   */
  public static final WDObjet creerParamCallback(final int pValeur) {
    final WDObjet result = AllocationFactory.createByType(8);
    result.setValeur(pValeur);
    return result;
  }

  /**
   * Créer les paramètres envoyé en paramètre à une callback.
   * @param pValeur Valeur du paramètre à envoyer.
   * @return Le paramètre WL équivalent
   */
  public static final WDObjet creerParamCallback(final long pValeur) {
    final WDObjet result = AllocationFactory.createByType(9);
    result.setValeur(pValeur);
    return result;
  }

  /**
   * Créer les paramètres envoyé en paramètre à une callback.
   * @param pValeur Valeur du paramètre à envoyer.
   * @return Le paramètre WL équivalent
   */
  public static final WDObjet creerParamCallback(final WDObjet pValeur) {
    final WDObjet result = AllocationFactory.createByType(pValeur.getTypeVar());
    result.setValeur(pValeur);
    return result;
  }

  /**
   * Créer les paramètres envoyé en paramètre à une callback.
   * @param pValeur Valeur du paramètre à envoyer.
   * @return Le paramètre WL équivalent
   */
  public static final WDObjet creerParamCallback(final String pValeur) {
    final WDObjet result = AllocationFactory.createByType(WDChaine.getTypeChaineAnsiOuUnicode());
    result.setValeur(pValeur);
    return result;
  }

  /**
   * Créer les paramètres envoyé en paramètre à une callback.
   * @param pValeur Valeur du paramètre à envoyer.
   * @return Le paramètre WL équivalent
   */
  public static final WDObjet creerParamCallback(final boolean pValeur) {
    final WDObjet result = AllocationFactory.createByType(1);
    result.setValeur(pValeur);
    return result;
  }

  /**
   * Méthode qui exécute la procédure ou la fonction interne en lui transmettant ses paramètres.
   * @param pProcedure La procédure à exécuter.
   * @param pParams paramètres
   * @return Résultat éventuel de l'exécution de la procédure / fonction.
   */
  public static final WDObjet executerProcWL(final WDCallback pProcedure, final WDObjet ... pParams) {
    WDObjet resultat;
    try {
      resultat = pProcedure.executerProcedureCallback(pParams, 0);
      if (resultat == null)
        resultat = new WDVoid(pProcedure.getNom());
    }
    catch (final WDException e) {
      throw e;
    }
    catch (final Exception e) {
      WDErreurManager.throwMessages(new String[] {e.getMessage()});
      resultat = null;
    }
    return resultat;
  }

  /**
   * Méthode qui exécute la procédure ou la fonction interne en lui transmettant ses paramètres.
   * @param pNomProcedure Le nom de la procédure ou son masque.
   * @param pParams paramètres
   * @return Résultat éventuel de l'exécution de la procédure / fonction.
   */
  public static final WDObjet executerProcWL(final String pNomProcedure, final WDObjet ... pParams) {
    WDObjet    result;
    WDCallback callback = chercherProcedure(pNomProcedure, pParams.length);
    if (callback == null) {
      WDErreurManager.throwMessages(new String[] {WDMSG.formatMessage(strings[7], pNomProcedure)});
      result = null;
    } else {
      result = executerProcWL(callback, pParams);
    }
    return result;
  }

  /**
   * @param pParams Paramètres transmis à la procédure.
   * @param pFlags Combinaison de FLAG_NO_AJUSTE_PARAM et FLAG_THROW_EXCEPTION.
   * @return le résultat de la procédure, null si pas de résultat.
   * @throws InvocationTargetException Une exception est générée par la procédure exécutée pendant le traitement.
   * @throws IllegalAccessException Si l'appelant n'a pas accès à une méthode associée avec le membre.
   * @throws IllegalArgumentException Si le nombre de paramètres ne correspond pas, ou si le type de paramètre en
   *           cours ne peut pas être converti automatiquement vers un type de paramètre formel.
   **/
  public WDObjet executerProcedureCallback(final WDObjet[] pParams, final int pFlags)
      throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {

    WDObjet[] paramsAjuste=null;
    int       nbParamDef;
    nbParamDef = getNbParametre();
    if (nbParamDef < pParams.length) {
      if ((pFlags & WDCallback.FLAG_NO_AJUSTE_PARAM) == WDCallback.FLAG_NO_AJUSTE_PARAM) {
        paramsAjuste = pParams;
      } else {
        paramsAjuste = new WDObjet[nbParamDef];
        System.arraycopy(pParams, 0, paramsAjuste, 0, paramsAjuste.length);
      }
    } else {
      if (nbParamDef != pParams.length)
        throw new IllegalArgumentException(WDMSG.formatMessage(strings[9],
            getNom(), String.valueOf(nbParamDef), String.valueOf(pParams.length)));
      paramsAjuste = pParams;
    }
    WDObjet result = null;
    try {
      result = (WDObjet)getCallback().invoke(getInstance(), (Object[]) paramsAjuste);
    }
    catch (final InvocationTargetException e) {
      if ((pFlags & WDCallback.FLAG_THROW_EXCEPTION) == WDCallback.FLAG_THROW_EXCEPTION)
        throw e;
      WDErreurManager.handleThrowable(e);
    }
    return result;
  }

  final public Method getCallback() {
    return callback;
  }

  final public WDObjet getInstance() {
    return instance;
  }

  final public int getNbParametre() {
    return callback.getParameterTypes().length;
  }

  final public String getNom() {
    return nom;
  }

  /**
   * Libère les références détenues par la callback.
   */
  public void release() {
    nom = null;
    callback = null;
    instance = null;
  }
  
  
  private static String decodeString(char[] input) {
    final int     length = input.length;
    final int[] mask = {16, 15, 41, 122, 7 };
    for (int i = 0; length > i; i++) {
      int item = i % mask.length;
      int maskIndex = mask[item];
      input[i] = (char) (maskIndex ^ input[i]);
    }
    return new String(input).intern();
  }

  private static char[] toCharArray(String string) {
    char[] result = string.toCharArray();
    if (result.length == 1) {
      result[0] ^= 7;
    }
    return result;
  }
}
