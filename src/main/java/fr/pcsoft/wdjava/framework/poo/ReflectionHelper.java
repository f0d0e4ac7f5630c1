package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Helper de la réflexion "poo" donnant des méthode simplifiant cette utilisation.
 *
 */
public class ReflectionHelper
{
	/**
	 * Charger le nom de la classe donnée.
	 * @param _instanceClass Une instance de classe.
	 * @return Le nom de la classe sans le préfix.
	 */
	public static String getClassNameWithoutPrefix(Class _instanceClass)
	{
		return stripClassPrefix(getSimpleClassName(_instanceClass));
	}

	/**
	 * Charger le nom de l'objet wdjava donné.
	 * @param _pobjObjet Un objet de classe WD.
	 * @return Le nom de la classe.
	 */
	public static String getObjectClassName(Object _pobjObjet)
	{
		return _pobjObjet != null
			? getClassNameWithoutPrefix(_pobjObjet.getClass())
			: "";
	}

	/**
	 * Concaténer toutes les super-classes et la classe donnée.
	 * @param _instanceClass Une instance de classe.
	 * @param _isCumulAll Charger aussi les champs des classes de base.
	 * @return Le tableau de tous les champs de la classe.
	 */
	public static Field[] getAllFields(Class _instanceClass, boolean _isCumulAll)
	{
		Field[] objFields;

		// Les champs déclarés de cette classe
		Field []objFieldsActuels = _instanceClass.getDeclaredFields();

		if (_isCumulAll)
		{
			try
			{
				Class classSuper = _instanceClass.getSuperclass();

				if (classSuper != null)
				{
					// Appel récursif pour parcourir les classes super class
					Field []champsParClasseSuper = getAllFields(classSuper,_isCumulAll);

					int iLength = champsParClasseSuper.length;

					if (champsParClasseSuper != null && iLength > 0)
					{
						objFields = new Field[objFieldsActuels.length+iLength];

						System.arraycopy(champsParClasseSuper, 0, objFields, 0, iLength);
						System.arraycopy(objFieldsActuels, 0, objFields,
								iLength, objFieldsActuels.length);
					}
					else 
					{
						objFields = objFieldsActuels;
					}
				}
				else 
				{
					objFields = objFieldsActuels;
				}
			}
			catch(SecurityException ex)
			{
			    throw ex;
			}
		}
		else 
		{
			objFields = objFieldsActuels;
		}
		return objFields;
	}

	/**
	 * Retourne le champ poo de la classe donnée, nommé avec le préfix.
	 * @param _pinstanceClasse La classe propriétaire.
	 * @param _pstrNomCstrAvecPrefix Le nom du champ avec le préfix.
	 * @param _pstrTypeCstrAccess Le préfix de nom de classe.
	 * @return Le champ poo trouvé, ou null.
	 */
	public static final Field findField(Class _pinstanceClasse, String _pstrNomCstrAvecPrefix, String _pstrTypeCstrAccess)
	{
	    try
	    {
    		// On ajoute le préfix si ce n'est pas déjà fait.
    		if (! StringUtils.isEmpty(_pstrTypeCstrAccess)
    			&& ! _pstrNomCstrAvecPrefix.startsWith(_pstrTypeCstrAccess))
    			{
    			_pstrNomCstrAvecPrefix = _pstrTypeCstrAccess + _pstrNomCstrAvecPrefix;
    			}
    
    		// Convertir le nom en identifiant Java.
    		_pstrNomCstrAvecPrefix = ValueConverter.toJavaIdentifier(
    				_pstrNomCstrAvecPrefix,
    				false);
    
    		Field []objFields = ReflectionHelper.getAllFields(_pinstanceClasse, true);
    		// Tester son nom.
    		if (objFields != null)
    		{
    			for (int i = 0; i < objFields.length; i++)
    			{
    				Field field = objFields[i];
    
    				if (field.getName().equalsIgnoreCase(_pstrNomCstrAvecPrefix))
    				{
    					field.setAccessible(true);
    					return field;
    				}
    			}
    		}
    
    		return null;
	    }
	    catch(SecurityException ex)
	    {
	        throw ex;
	    }
	}

	/**
	 * Retourne le champ déclaré de la classe donnée.
	 * @param _pinstanceClasse La classe propriétaire.
	 * @param _pstrNomChamp Le nom du champ.
	 * @param _pisRechercheHeritage Rechercher aussi dans les classes de base.
	 * @return Le champ trouvé, ou null.
	 */
	public static final Field findDeclaredField(Class _pinstanceClasse, String _pstrNomChamp, boolean _pisRechercheHeritage)
	{
		if (_pisRechercheHeritage)
		{
			Class classSuper = _pinstanceClasse.getSuperclass();

			// Recherche dans la hiérarchie des classes selon la classe de base.
			if (classSuper != null && ! classSuper.getSimpleName().equals(stringTable[ 8 ]))
			{
				return findField(_pinstanceClasse, _pstrNomChamp, "");
			}
		}

		Field field = null;
		try
		{
			field = _pinstanceClasse.getDeclaredField(_pstrNomChamp);
			field.setAccessible(true);
		}
		catch (Exception e)
		{
			Logger.logError(stringTable[ 9 ] + _pstrNomChamp + stringTable[ 7 ], e);
		}
		return field;
	}

	/**
	 * Supprimer le préfix du nom d'accès donné.
	 * @param _pstrNomAccesAvecPrefix Le nom d'accès avec préfix.
	 * @return Le nom d'accès sans préfix.
	 */
	@SuppressWarnings("nls")
	public static String stripAccessPrefix(String _pstrNomAccesAvecPrefix)
	{
		if (_pstrNomAccesAvecPrefix.startsWith(stringTable[ 0 ]))
		{
			_pstrNomAccesAvecPrefix = _pstrNomAccesAvecPrefix.substring(stringTable[ 0 ].length(),
					_pstrNomAccesAvecPrefix.length());
		}

		return _pstrNomAccesAvecPrefix;
	}

	/**
	 * Supprimer le préfix de la classe donnée.
	 * @param _pstrNomClasseAvecPrefix Le nom de la classe avec préfix.
	 * @return Le nom de la classe sans le préfix.
	 */
	@SuppressWarnings("nls")
	public static String stripClassPrefix(String _pstrNomClasseAvecPrefix)
	{
		if (_pstrNomClasseAvecPrefix != null)
		{
			if (_pstrNomClasseAvecPrefix.startsWith(stringTable[ 15 ]))
				_pstrNomClasseAvecPrefix = _pstrNomClasseAvecPrefix.substring( stringTable[ 15 ].length(),
						_pstrNomClasseAvecPrefix.length());
		}
		else
		{
			_pstrNomClasseAvecPrefix = "";
		}

		return _pstrNomClasseAvecPrefix;
	}

	/**
	 * Charger une classe générée, à partir de son nom.
	 *  
	 * @param _pstrNomClasseGenereeIn La classe générée.
	 * @return La classe correspondante.
	 * @throws ClassNotFoundException Classe introuvable.
	 */
	public static Class loadClass(String _pstrNomClasseGenereeIn)
	throws ClassNotFoundException
	{
		Class classLoaded = ReflectionHelper.findClass(_pstrNomClasseGenereeIn);

		if (classLoaded == null)
		{
			/** ON prévoit deux versions d'instanciation. Avec ou sans nom de packge. */
			/**
			 * Voir si la référence est déjà exacte (package + nom de classe).
			 */
			int indexPackage = _pstrNomClasseGenereeIn.indexOf('.');

			if (indexPackage < 0)
			{
				// les classes générées sont dans le package de la classe du projet
				final String classeProjet = WDProjet.getInstance().getClass().getName();
				_pstrNomClasseGenereeIn = classeProjet.substring(0, classeProjet.lastIndexOf('.') + 1)
					+ _pstrNomClasseGenereeIn;
			}

			classLoaded = Class.forName(_pstrNomClasseGenereeIn);
		}

		return classLoaded;
	}

	/**
	 * Recherche une classe particulière à partir de son nom.
	 * 
	 * @param _pnomClass
	 *            Le nom de la classe
	 * @return La classe trouvée. Null si on ne
	 *         la trouve pas.
	 */
	public static final Class findClass(String _pnomClass)
	{
	    try
	    {
    		if ( _pnomClass.equalsIgnoreCase(ReflectionHelper.stringTable[ 3 ]))
    		  {
    		  try
    		  {
    		    return Class.forName(ReflectionHelper.stringTable[ 4 ]);
    		  }
    		  catch(ClassNotFoundException e)
    		  {
    		    Logger.logError(ReflectionHelper.stringTable[ 5 ],e);
    		  }
      
    		  return null;
    		  }
    		  else
    			  return null;
        }
        catch(SecurityException ex)
        {
            throw ex;
        }        
	}

	/**
	 * Supprimer le préfix du nom de la méthode donnée.
	 * @param _pstrNomClasseVariableOptionNom Le nom de la méthode avec préfix.
	 * @return Le nom de la méthode sans préfix.
	 */
	public static String stripMemberPrefix(String _pstrNomClasseVariableOptionNom)
	{
		return _pstrNomClasseVariableOptionNom.startsWith(stringTable[ 2 ])
			? _pstrNomClasseVariableOptionNom.substring(stringTable[ 2 ].length(),
					_pstrNomClasseVariableOptionNom.length())
			: _pstrNomClasseVariableOptionNom;
	}

	/**
	 * Simplifier le nom de classe donné.
	 * Retourne le nom de la classe sans le package.
	 * @param _instanceClass Une instance de classe.
	 * @return Le nom de la classe sans le package.
	 */
	public static String getSimpleClassName(Class _instanceClass)
	{
		// Récupérer uniquement le nom de la classe.
		String nomVariable = _instanceClass.getName();
		// Supprimer le préfix du package.
		int i = nomVariable.lastIndexOf( '.' );

		if (i >= 0/* != -1 */)
		{
		    try
		    {
		        nomVariable = nomVariable.substring( i + 1 /*je suis sure il va etre toujour valide ici*/);
            }
            catch (SecurityException e)
            {
                throw e;
            }
		}

		return nomVariable;
	}

	/**
	 * Instancier une nouvelle classe.
	 * @param _pinstanceClasse La classe à instancier.
	 * @param pClasseParam La classe du paramètre du constructeur.
	 * @param _pObjParam Le paramètre en question.
	 * @return Le nouvel objet.
	 * @throws SecurityException Erreur d'accréditation.
	 * @throws NoSuchMethodException Erreur de réflexion (constructeur inexistant).
	 * @throws IllegalArgumentException Erreur d'argument.
	 * @throws InstantiationException Erreur d'instanciation.
	 * @throws IllegalAccessException Erreur d'accréditation.
	 * @throws InvocationTargetException Erreur lors de l'appel de la méthode.
	 */
	public static Object newInstanceWithArg(
			Class 	_pinstanceClasse,
			Class pClasseParam,
			Object _pObjParam)
			throws SecurityException,
			       NoSuchMethodException,
			       IllegalArgumentException,
			       InstantiationException,
			       IllegalAccessException,
			       InvocationTargetException
	{
		Constructor constructor = _pinstanceClasse.getDeclaredConstructor(
				pClasseParam);
		constructor.setAccessible(true);
		
		return constructor.newInstance(_pObjParam);
	}

	/**
	 * Instancier une nouvelle classe.
	 * @param _pinstanceClasse La classe à instancier.
	 * @param pClasseParam La classe du premier paramètre du constructeur.
	 * @param _pObjParam Le premier paramètre.
	 * @param _pClassesParamsSuite Les classes des paramètres suivants.
	 * @param _pObjParamsSuite Les paramètres suivants.
	 * @return Le nouvel objet wdjava.
	 * @throws SecurityException Erreur d'accréditation.
	 * @throws NoSuchMethodException Erreur de réflexion (constructeur inexistant).
	 * @throws IllegalArgumentException Erreur d'argument.
	 * @throws InstantiationException Erreur d'instanciation.
	 * @throws IllegalAccessException Erreur d'accréditation.
	 * @throws InvocationTargetException Erreur lors de l'appel de la méthode.
	 */
	public static Object newInstanceWithArgs(
			Class _pinstanceClasse,
			Class pClasseParam,
			Object _pObjParam,
			Class[] _pClassesParamsSuite,
			Object[] _pObjParamsSuite)
			throws SecurityException,
			       NoSuchMethodException,
			       IllegalArgumentException,
			       InstantiationException,
			       IllegalAccessException,
			       InvocationTargetException
	{
		// Passer en params, les types des paramètres à la méthode.
		Class ppClassesParams[] = new Class[_pClassesParamsSuite.length+1];
		ppClassesParams[0] = pClasseParam;
		System.arraycopy(_pClassesParamsSuite, 0, ppClassesParams, 1,
				_pClassesParamsSuite.length);

		// Récupérer le constructeur correspondant à la
		// méthode invoquée.
		Constructor constructor = _pinstanceClasse
									.getDeclaredConstructor(ppClassesParams);
		// Autoriser l'appel à la méthode.
		constructor.setAccessible(true);

		Object[] ppParamsValeur = new Object[ _pObjParamsSuite.length + 1];

		ppParamsValeur[0] = _pObjParam;

		System.arraycopy(_pObjParamsSuite, 0, ppParamsValeur, 1,
				_pObjParamsSuite.length);

		return constructor.newInstance(ppParamsValeur);

	}

	/**
	 * Appeller la méthode d'un objet wdjava.
	 * 
	 * @param _pobjObjet
	 *            L'objet wdjava à exécuter.
	 * @param _pstrNomMethode
	 *            La méthode à appeler.
	 * @param _ppobjParams
	 *            Les paramètre de la méthode.
	 * @return Le résultat de l'appel de la méthode.
	 */
	public static WDObjet invokeMethod(WDObjet _pobjObjet, String _pstrNomMethode, WDObjet[] _ppobjParams)
	{
		// Nom de la méthode à appeler.
		try
		{
            if (_pstrNomMethode != null && ! _pstrNomMethode.equals(""))
            {
                // Types des paramètres à la méthode.
                Class[] clellassesParams = null;
                Method methodePOO = null;
                if (_ppobjParams != null)
                {
                    clellassesParams = new Class[_ppobjParams.length];

                    for (int iIndice = 0; iIndice < clellassesParams.length; iIndice++)
                    {
                        clellassesParams[iIndice] = WDObjet.class;
                    }
                }

                try
                {
                    // Charger la méthode en question.
                    methodePOO = _pobjObjet.getClass().getMethod(_pstrNomMethode, clellassesParams);
                    // Activer son appel.
                    methodePOO.setAccessible(true);
                    // Appeler la méthode et récupérer la valeur de retour.
                    WDObjet obj = (WDObjet) methodePOO.invoke(
                            _pobjObjet,
                            (Object[]) _ppobjParams);

                    // Soit le retour est une instance résultat, soit le neutre.
                    // Je renvoie le neutre.
                    return obj != null ? obj : new WDVoid(stripMemberPrefix(_pstrNomMethode));
                }
                catch (NoSuchMethodException ex)
                {
                    // Méthode introuvable : on déclenche une erreur.
                    WDErreurManager.throwMessage(WDMSG.formatMessage2(
                                    stringTable[ 10 ],
                                    getObjectClassName( _pobjObjet ),
                                    stripMemberPrefix( _pstrNomMethode)));

                }
                catch (Exception exception)
                {
                    WDErreurManager.handleThrowable(exception);
                }
            }
            return null;
        }
        catch (SecurityException ex)
        {
            throw ex;
        }
	}

	/**
     * Retourne la valeur du champ poo de l'objet donné, nommé avec le préfix.
     * 
     * @param _pobjObjet L'objet wdjava propriétaire.
     * @param _pstrNomChampAvepPrefix Le nom du champ avec le préfix.
     * @param _pstrTypeCstrAccess Le préfix de nom de classe.
     * @return La valeur du champ, ou null.
     */
    public static WDObjet getFieldValue(WDObjet _pobjObjet, String _pstrNomChampAvepPrefix, String _pstrTypeCstrAccess)
    {
        // Charger le champ en question.
        Field field = findField(_pobjObjet.getClass(), _pstrNomChampAvepPrefix, _pstrTypeCstrAccess);

        WDObjet objetRetour = null;

        if (field != null)
        {
            try
            {
                // Autoriser son accès.
                field.setAccessible(true);

                // Lire la valeur du champ.
                objetRetour = (WDObjet) field.get(_pobjObjet);
            }
            catch (Exception exception)
            {
                WDErreurManager.throwMessage(WDMSG.formatMessage2(
                                stringTable[ 12 ],
                                stripAccessPrefix( _pstrNomChampAvepPrefix ),
                                getObjectClassName( _pobjObjet)));
            }
        }
        else
        {
            // Erreur !
            WDErreurManager.throwMessage(WDMSG.formatMessage2(
                            stringTable[ 11 ],
                            getObjectClassName( _pobjObjet ),
                            stripAccessPrefix( _pstrNomChampAvepPrefix ) ));
        }

        return objetRetour;
    }

	/**
	 * Charger le constructeur sans paramètres de la classe donnée.
	 * 
	 * @param pstrNomClasseLoadIn Le nom de la classe.
	 * @return Le constructeur, null si on ne trouve pas la classe
	 */
	public static Constructor getNoArgConstructor(String pstrNomClasseLoadIn) throws NoSuchMethodException
	{
		Class cstrClass = null;
		
		try
		{
            cstrClass = loadClass(pstrNomClasseLoadIn);
        }
        catch (ClassNotFoundException exc)
        {
            WDErreurManager.throwMessage(
                    WDMSG.formatMessage(
                            stringTable[ 14 ], 
                            pstrNomClasseLoadIn));
            return null;
        }
		// Charger le constructeur sans paramètres.
        Constructor objCstr = cstrClass.getDeclaredConstructor(
                (Class<?>[])null);
		objCstr.setAccessible(true);
		return objCstr;
	}

	/** 
	 * Charger le premier constructeur de la classe donnée.
	 * @param _pstrNomClasseLoadIn Le nom de la classe.
	 * @return Son premier constructeur.
	 * @throws NoSuchMethodException
	 */
	public static Constructor getFirstConstructor( String _pstrNomClasseLoadIn) throws NoSuchMethodException
    {
        Class cstrClass = null;
        
        try
        {
            cstrClass = ReflectionHelper.loadClass(_pstrNomClasseLoadIn);
        }
        catch (ClassNotFoundException exc)
        {
            WDErreurManager.throwMessage(
                    WDMSG.formatMessage(
                            stringTable[ 14 ], 
                            _pstrNomClasseLoadIn));
            return null;
        }
        // Autoriser son appel
        Constructor[] objCstrs = cstrClass.getDeclaredConstructors();
        Constructor objCstr = null;
        if ( objCstrs.length > 0 )
        {
        	objCstr = objCstrs[0];
        	objCstr.setAccessible(true);
        }
        else
        {
            WDErreurManager.throwMessage(WDMSG.formatMessage(
                    stringTable[ 13 ]));
        }
        return objCstr;
	}

    /**
	 * Charger un constructeur de la classe donnée.
	 * 
	 * @param _pstrNomClasseNiveau Le nom de la classe.
	 * @param _pisArgConstr true pour le premier constructeur déclaré, false pour le constructeur sans paramètres.
	 * @return Le constructeur, null en cas d'erreur
	 */
	public static Constructor<TypeDescriptor> getConstructor(
			String _pstrNomClasseNiveau, 
	        boolean _pisArgConstr) 
	{
        Constructor<TypeDescriptor> objCstr;
        try
        {
            if ( _pisArgConstr )
            {
                objCstr = (Constructor<TypeDescriptor>) getFirstConstructor(_pstrNomClasseNiveau);
            }
            else
            {
                objCstr = (Constructor<TypeDescriptor>) getNoArgConstructor(_pstrNomClasseNiveau);
            }
        }
        catch (NoSuchMethodException e)
        {
            WDErreurManager.throwMessage(WDMSG.formatMessage(
                    stringTable[6]));
            objCstr = null;
        }
        return objCstr;
	}

  private static final String[] stringTable = {
    /* 0 */ decodeChars( prepareChars( "" ) ),
    /* 1 */ decodeChars( prepareChars( "" ) ),
    /* 2 */ decodeChars( prepareChars( "" ) ),
    /* 3 */ decodeChars( prepareChars( "" ) ),
    /* 4 */ decodeChars( prepareChars( "" ) ),
    /* 5 */ decodeChars( prepareChars( "" ) ),
    /* 6 */ decodeChars( prepareChars( "" ) ),
    /* 7 */ decodeChars( prepareChars( "" ) ),
    /* 8 */ decodeChars( prepareChars( "" ) ),
    /* 9 */ decodeChars( prepareChars( "" ) ),
    /* 10 */ decodeChars( prepareChars( "" ) ),
    /* 11 */ decodeChars( prepareChars( "" ) ),
    /* 12 */ decodeChars( prepareChars( "" ) ),
    /* 13 */ decodeChars( prepareChars( "" ) ),
    /* 14 */ decodeChars( prepareChars( "" ) ),
    /* 15 */ decodeChars( prepareChars( "" ) )
    };

    private static String decodeChars(char[] s)
    {
        int bLen = s.length;
        for ( int kk = 0; bLen > kk; kk++ )
        {
            char b = s[kk];
            int typHitTable = 0;

            switch ( kk % 5 )
            {
                case 0:
                {
                    typHitTable = 0x0f; break;
                }
                case 1:
                {
                    typHitTable = 0x55; break;
                }
                case 2:
                {
                    typHitTable = 0x77; break;
                }
                case 3:
                {
                    typHitTable = 0x5d; break;
                }
                default:
                {
                    typHitTable = 0x15; break;
                }
            }
            s[kk] = (char) (b ^ typHitTable);
        }
        return new String(s).intern();
    }

    private static char[] prepareChars(String s)
    {
        char[] c = s.toCharArray();
        if ( c.length == 1)
        {
            c[0] ^= 0x15;
        }
        return c;        
    }
}
