package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemote;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.rmi.SessionState;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Data source that answers from the server connection while active, and from its local field
 * definitions, cached parameters and stored names otherwise.
 */
public class HFSource
      extends WDDataAccess
      implements HFResourceLookup, HFFacade
{
   
   
   /**
    * Séparateur qui termine le nom de la base dans la chaîne d'accès.<br>
    */
   private final static String SEPARATOR;
   
   private final static String[] ASCII;
   
   
   protected String defaultName = "";
   
   private String defaultPath = "";
   
   private String lastError = null;
   
   protected LinkedHashMap fields = new LinkedHashMap();
   
   protected boolean changed = false;
   
   protected boolean active = true;
   
   /**
    * Holds the array last given to setParameters, by reference; assignValue copies it back into
    * values.
    */
   protected Object[] cachedRecords = null;
   
   protected Object[] values = null;
   
   /**
    * Value 2 sends performOperation through a session. bindSource puts back the value it found on
    * entry.
    */
   protected byte state = 0;
   
   /**
    * Server-side handle passed to every connection call made for this source.
    */
   long handle;
   
   private boolean dirty;
   
   
   /**
    * Cette méthode permet de retourner la description des champs.<br>
    * 
    * @return la description des champs.
    */
   public String describeFields(String child, String headerName, int options)
   {
      String fieldName = "";
      if(!isActive())
      {
         boolean bCle, bInfos, bOutput, bInput, bNotNull, bUnique, bValue, bSorted, bAll;
         
         bCle = (options & 0x80) == 0x80;
         bInfos = (options & 0x8) == 0x8;
         bOutput = (options & 0x4) == 0x4;
         bInput = (options & 0x2) == 0x2;
         bNotNull = (options & 0x2000) == 0x2000;
         bUnique = (options & 0x10) == 0x10;
         bValue = (options & 0x20) == 0x20;
         bSorted = (options & 0x40) == 0x40;
         bAll = (options & 0x100) == 0x100;
         
         // bCle, bNotNull and bSorted only shape or order the output. When none of the selection
         // bits is set, every plain, key and unique column is listed. Example: options 0x40 alone
         // lists them all, sorted.
         if(!bAll && !bUnique && !bOutput && !bInfos && !bInput && !bValue)
         {
            //On veut tout les champs sans distinction
            bAll = true;
         }
         
         ArrayList tabLignes = new ArrayList();
         ColumnDef liste;
         // Offline, lines follow the insertion order of fields unless bSorted is set. With no
         // matching column the result is "".
         Iterator itrFields = fields.values().iterator();
         while(itrFields.hasNext())
         {
            liste = (ColumnDef)itrFields.next();
            // Composite keys are listed only with bInfos or bValue. bAll does not include them.
            if(liste.isCompositeKey())
            {
               if(bInfos || bValue)
               {
                  tabLignes.add(liste.describe(bCle, bNotNull));
               }
               continue;
            }
            if(liste.isUniqueKey())
            {
               if(bUnique || bValue || bAll)
               {
                  tabLignes.add(liste.describe(bCle, bNotNull));
               }
               continue;
            }
            if(liste.isKey())
            {
               if(bOutput || bValue || bAll)
               {
                  tabLignes.add(liste.describe(bCle, bNotNull));
               }
               continue;
            }
            if(bInput || bValue || bAll)
            {
               tabLignes.add(liste.describe(bCle, bNotNull));
            }
         }
         if(bSorted)
         {
            Collections.sort(tabLignes);
         }
         Iterator itrLignes = tabLignes.iterator();
         int i = 0;
         StringBuffer _champs = new StringBuffer();
         while(itrLignes.hasNext())
         {
            if(i > 0)
            {
               _champs.append(ASCII[42]);
            }
            _champs.append(itrLignes.next());
            i++;
         }
         fieldName = _champs.toString();
      }
      else
      {
         try
         {
            // On failure the error is shown and the initial "" is returned.
            fieldName = getConnection().getFieldDescription(handle,child,headerName,options);
         }
         catch(IoFailure cneve)
         {
            WDErreurManager.showException(cneve);
         }
         catch(HFRuntimeException jre)
         {
            WDErreurManager.showError(jre);
         }
      }
      return fieldName;
   }
   
   
   /**
    * Cette fonction permet de retourner le nom de la base associée à la source de données.<br>
    * Le nom est demandé au serveur si la source est active, sinon il est déduit
    * de la chaîne d'accès, du chemin ou du nom de la source.<br>
    * 
    * @param bHideConn <b>true</b> si le nom doit être mis en forme par le formateur.
    * @param sqlFormatter formateur utilisé pour la mise en forme du nom ; s'il est null,
    *           celui de la connexion est utilisé.
    * @return le nom de la base.
    */
   public String getDatabaseName(boolean bHideConn, SqlFormatter sqlFormatter)
   {
      String databaseName = "";
      if(isActive())
      {
         try
         {
            //On interroge le serveur
            databaseName = getConnection().getDatabaseName(handle);
         }
         catch(IoFailure cneve)
         {
            WDErreurManager.showException(cneve);
         }
         catch(HFRuntimeException jre)
         {
            WDErreurManager.showError(jre);
         }
         //Si on a trouve quelque chose on s'arrete la !
         if(databaseName != null)
         {
            return databaseName;
         }
      }
      
      //Cas ou la connexion n'est pas utilisee !
      databaseName = lastError;
      //Sans chaîne d'accès, on prend le chemin ou à défaut le nom
      if(lastError == null && defaultPath.equals(""))
         databaseName = defaultName;
      else if(lastError == null)
         databaseName = defaultPath;
      //Sinon on garde la partie qui précède le séparateur
      else
      {
         int indexOfSeparator = lastError.indexOf(SEPARATOR);
         if(indexOfSeparator != -1)
            databaseName = lastError.substring(0,indexOfSeparator);
      }
      //Mise en forme du nom par le formateur
      if(bHideConn)
      {
         // Without a formatter, the one from the connection is tried. If there is still none, the
         // name is returned unformatted and a warning is logged.
         if(sqlFormatter==null)
         {
            WDHF_Connexion hfConn = getConnexion2("",true,false);
            if(hfConn!=null)
               sqlFormatter = hfConn.getDBAccess();
         }
         if(sqlFormatter!=null)
            databaseName = sqlFormatter.protectName(databaseName);
         else
            fr.pcsoft.wdjava.framework.debug.DebugLog.warn(ASCII[2]);
      }
      return databaseName;
   }
   
   
   /**
    * Construit la condition qui enchaîne les comparaisons des colonnes avec leurs paramètres.<br>
    * 
    * @return la phrase SQL.
    */
   public String buildCallString(Object[] fields, boolean jdbcMode, Object[] parameters)
   {
      StringBuffer _szPhrase = new StringBuffer(ASCII[12]);
      //Cette reference nous permet d'avoir la reference sur la colonne precedente
      ColumnDef columnRef = null;
      int nNbTrou=0;
      ColumnDef temp1;
      HashMap aSens;
      ColumnDef temp2;
      Object oObjet;
      for(int i=0; i<fields.length;i++)
      {
         temp1 = (ColumnDef)fields[i];
         //Traitement de priorite
         if(temp1.isCompositeKey())
         {
            aSens = temp1.getKeyDirections();
            Iterator itSens = aSens.keySet().iterator();
            while(itSens.hasNext())
               
            {
               String sKey = itSens.next().toString();
               //Recherche de la colonne concernee
               temp2 = (ColumnDef)getQuery(sKey);
               boolean bPrec = temp2.isAscending();
               try
               {
                  //On lui fixe la valeur prioritaire !
                  temp2.setAscending(((Boolean)aSens.get(sKey)).booleanValue());
                  //Est ce le premier champ avec priorite ?//
                  if(columnRef==null)
                     columnRef = temp2;
                  else
                  {//On enchaine avec la colonne precedente.
                     // The previous column is written with mode 1 and the current one with mode 0.
                     // parameters must therefore have an entry at every column index used.
                     _szPhrase.append(ASCII[78]);
                     oObjet=parameters[columnRef.getIndex()];
                     _szPhrase.append(formatComparison(columnRef,oObjet,1,jdbcMode,true,false));
                     _szPhrase.append(ASCII[66]);
                     nNbTrou+=2;
                  }
                  _szPhrase.append(formatComparison(temp2,parameters[temp2.getIndex()],0,jdbcMode,true,false));
                  //On remet ce que l'on a pris.
                  temp2.setAscending(bPrec);
                  columnRef = temp2;
               }
               catch(HFRuntimeException jre)
               {
                  throw jre;
               }
            }
         }
         else
         {
            int nNumNoeud;
            try
            {
               nNumNoeud=temp1.getType();
            }
            catch(HFRuntimeException jre)
            {
               throw jre;
            }
            //S'agit il d'un Field
            if(nNumNoeud!=((byte)100))
            {
               if(i>0)
               {
                  int nPrec;
                  try
                  {
                     nPrec = temp1.getType();
                  }
                  catch(HFRuntimeException jre)
                  {
                     throw jre;
                  }
                  //Hors du premier champ, les colonnes de type 6 sont ignorees.
                  if(nPrec==6)
                     continue;
               }
               if(columnRef==null)
                  columnRef = temp1;
               else
               {    
                  _szPhrase.append(ASCII[78]);
                  oObjet=parameters[columnRef.getIndex()];
                  _szPhrase.append(formatComparison(columnRef,oObjet,1,jdbcMode,true,false));
                  _szPhrase.append(ASCII[66]);
                  nNbTrou+=2;
               }
               _szPhrase.append(formatComparison(temp1,parameters[temp1.getIndex()],0,jdbcMode,true,false));
               columnRef = temp1;
            }
         }
      }
      // Each chaining step added 2 to nNbTrou, so this closes those groups and then adds one final
      // parenthesis. Example: three chained columns give two steps, nNbTrou = 4, and five closing
      // parentheses in all.
      for(int i=0;i<nNbTrou;i++)
         _szPhrase.append(")");
      _szPhrase.append(")");
      return _szPhrase.toString();
   }
   
   
   public void reportConnectionError(WDHF_Connexion connexion, String cause)
   {
      SqlFormatter impl = connexion.getDBAccess();
      //Saisie du message d'erreur
      switch(impl.getFlags())
      {
         case 1:
         {
            // Only flag 1 also marks the session context active.
            HFSessionContext.getCurrentOrCreate().setActive(true);
            HFErrorInfo hfi = new HFErrorInfo(impl.getFlags(), WDMSG
                  .format(ASCII[24],getFileName()),impl.getCount(),
                  WDMSG.format(ASCII[26],impl.getAlias(),String.valueOf(impl.getCount()),
                        impl.getName()),getFileName(),"",connexion.getDriverJDBC(),connexion._getSourceConnexion());
            HFSessionContext.getCurrentOrCreate().setErrorInfo(hfi);
            break;
         }
         case 3:
         {
            HFErrorInfo hfi = new HFErrorInfo(impl.getFlags(),WDMSG
                  .format(ASCII[21],getFileName()),impl.getCount(),
                  WDMSG.format(ASCII[26],impl.getAlias(),String.valueOf(impl.getCount()),
                        impl.getName()),getFileName(),"",connexion.getDriverJDBC(),connexion._getSourceConnexion());
            HFSessionContext.getCurrentOrCreate().setErrorInfo(hfi);
            break;
         }
         case 70018:
         {
            HFErrorInfo hfi = new HFErrorInfo(impl.getFlags(),WDMSG
                  .format(ASCII[22],getFileName()),impl.getCount(),
                  WDMSG.format(ASCII[26],impl.getAlias(),String.valueOf(impl.getCount()),
                        impl.getName()),getFileName(),"",connexion.getDriverJDBC(),connexion._getSourceConnexion());
            HFSessionContext.getCurrentOrCreate().setErrorInfo(hfi);
            break;
         }
         default:
         {
            String sLibelle=impl.getName();
            String sCause;
            // cause must not be null; an empty cause selects the generic message.
            if(!cause.equals(""))
               sCause=WDMSG.format(ASCII[23],cause);
            else
               sCause=WDMSG.format(ASCII[25]);
            if(sLibelle!=null && !sLibelle.equals(""))
               sCause=StringUtils.join(new String[]{sCause,sLibelle});
            
            HFErrorInfo hfi = new HFErrorInfo(73001, sCause,impl.getCount(),
                  WDMSG.format(ASCII[26],impl.getAlias(),String.valueOf(impl.getCount()),
                        sLibelle),getFileName(),"",connexion.getDriverJDBC(),connexion._getSourceConnexion());
            HFSessionContext.getCurrentOrCreate().setErrorInfo(hfi);
            break;
         }
      }
   }
   
   
   public void setActive(boolean b)
   {
      active=b;
   }
   
   
   /**
    * @param array
    * @param copy <b>true</b> pour copier aussi le tableau dans les valeurs courantes.
    */
   public void setParameters(Object[] array, boolean copy)
   {
      try
      {
         // The array is kept as passed, not copied. Only values receives a copy, and only when
         // copy is true.
         cachedRecords=array;
         dirty = false;
         if (copy) {
            values = copyArray(array);
         }
      }
      catch(HFRuntimeException jre)
      {
         throw jre;
      }
   }
   
   
   /**
    * Indique si la source des données est "active"<br>
    * 
    * @return true si « active ».
    */
   public final boolean isActive2()
   {
      return active;
   }
   
   
   /**
    * Permet d'exécuter une action sur la source.<br>
    * 
    * @return true en cas de succés.
    */
   public boolean performOperation(int action, int parm)
   {
      HFRemote cnx = getConnection();
      boolean bRet = false;
      try
      {
         // En mode 2, l'opération passe par une session
         if (state == 2)
         {
            SessionState out = cnx.createSession(handle, action, parm);

            bRet = applySessionState(out, out.getData());
         }
         else
         {
            // Values are refreshed only after a successful execute. The modified and active flags
            // are re-read from the handle in every case.
            bRet = getHFHandle().execute(handle, action, parm);
            if(bRet)
            {
               refreshValues();
            }
            changed = getHFHandle().isModified(handle);
            active = getHFHandle().isActive(handle);
         }
         // Any failure, whether from a session or a direct call, is checked against the
         // connection's error state.
         if(!bRet)
            HFConnexionManager.checkError(getConnection());
      }
      catch(IoFailure cneve)
      {
         WDErreurManager.showException(cneve);
      }
      catch(HFRuntimeException jre)
      {
         WDErreurManager.showError(jre);
      }

      return bRet;
   }
   
   
   /**
    * Modifie la valeur d'un des champs d'un enregistrement coté serveur.<br>
    * 
    * @return true si modifié.
    */
   public boolean updateField(int recordIndex, String code, String value)
   {
      boolean modified = false;
      //On renvoi la valeur
      if(isActive())
      {
         try
         {
            HFRemote connection = getConnection();
            modified = connection.setFieldText(handle, recordIndex, code, value);
            if(!modified)
               HFConnexionManager.checkError(connection);
            // Returns here only when the call completed. An inactive source, or a call that threw,
            // ends with a 73001 error and false.
            return modified;
         }
         catch(IoFailure cneve)
         {
            WDErreurManager.showException(cneve);
         }
         catch(HFRuntimeException jre)
         {
            WDErreurManager.showError(jre);
         }
      }
      HFSessionContext.getCurrentOrCreate().setErrorInfo(new HFErrorInfo(73001,WDMSG.format(ASCII[56],
                  WDMSG.getMessage(ASCII[60])),getFileName()));
      return modified;
   }
   
   
   /**
    * Vérifie auprès du serveur la position demandée.<br>
    * 
    * @param index numéro de la position souhaitée.
    * @return true si la position a été trouvée.
    */
   public boolean selectRecord(long index)
   {
      if(isActive())
      {
         try
         {
            HFRemote connection = getConnection();
            // When inactive or on a failed call, a 73001 error is recorded and false is returned.
            return connection.isRecordValid(handle,index);
         }
         catch(IoFailure cneve)
         {
            WDErreurManager.showException(cneve);
         }
         catch(HFRuntimeException jre)
         {
            WDErreurManager.showError(jre);
         }
      }
      HFSessionContext.getCurrentOrCreate().setErrorInfo(new HFErrorInfo(73001,WDMSG.format(ASCII[56],
                  WDMSG.getMessage(ASCII[87])),getFileName()));
      return false;
   }
   
   
   /**
    * Recherche un enregistrement depuis son handle.<br>
    * Hors connexion, un handle à 0 remet les paramètres en cache dans les valeurs.<br>
    * 
    * @return true si trouvé.
    */
   public boolean assignValue(long handle, long type)
   {
      boolean bSuccess=false;
      try
      {
         // The parameter shadows the handle field. type is cast to int, so values outside the int
         // range are truncated.
         if(isActive())
            return matchHandle(handle,(int)type);
      }
      catch(HFRuntimeException jre)
      {
         throw jre;
      }
      // Offline, only handle 0 is accepted. It restores values from a copy of the cached
      // parameters, and fails if none were ever set.
      if(handle!=0L)
      {
         try
         {
            reportError(WDMSG.format(ASCII[19],String.valueOf(handle)));
         }
         catch(HFRuntimeException jre)
         {
            throw jre;
         }
      }
      else
      {
         try
         {
            if(cachedRecords==null)
            {
               reportError(WDMSG.format(ASCII[17],getFileName()));
               return bSuccess;
            }
         }
         catch(HFRuntimeException jre)
         {
            throw jre;
         }
         //On remet les valeurs
         values = copyArray(cachedRecords);
         bSuccess=true;
      }
      return bSuccess;
   }
   
   
   /**
    * Permet d'associer un fichier de donnée a une source de données.<br>
    * 
    * @param src
    * @return true en cas de succés.
    */
   public boolean bindSource(WDObjet src)
   {
      String value = "";
      if(src!=null)
         value = src.getString();
      boolean bFound;
      // A null source or an empty string skips the lookup and resets the binding.
      if(!value.equals(""))
      {
         byte cOldState = state;
         // Automatic creation of data files is turned off during the lookup. It is restored in
         // finally, together with state, even when the exception is rethrown.
         boolean bPrevValue = WDProjet.getInstance().isCreationAutoFichierDonnees();
         WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(false);
         bFound = false;
         try
         {
            boolean bWasActive = isActive();
            HFRemote connection;
            try
            {
               connection = getConnection();
               bFound = false;
            }
            catch(WDException e)
            {
               // With no connection, a source that was active propagates the error. An inactive
               // one goes straight on to addFile.
               if(bWasActive)
                  throw e;
               //Sans connexion on passe directement a l'ajout du fichier
               connection = null;
               bFound = true;
            }
            if(connection != null)
               bFound = connection.matchKey(getHandle(),value);
         }
         catch(IoFailure cneve)
         {
            WDErreurManager.showException(cneve);
         }
         catch(HFRuntimeException jre)
         {
            WDErreurManager.showError(jre);
         }
         finally
         {
            state = cOldState;
            WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(bPrevValue);
         }
         // A key the server does not match returns false after the connection's error is checked.
         if(!bFound)
         {
            try
            {
               HFConnexionManager.checkError(getConnection());
               return bFound;
            }
            catch(WDException e)
            {
               throw e;
            }
         }
      }
      else
         bFound = false;
      HFSource source;
      try{
         if(value.equals(""))
            return resetBinding(true,"");
         source = addFile(value);
         // At this point bFound is true, so a null source still returns true.
         if(source == null)
            return bFound;
      }
      catch(WDException e)
      {
         // Errors from addFile are raised again with their detail and an added source message.
         WDErreurManager.
         throwWithDetailAndSource(e.getMessage(),e.getMessageDetail(),
               WDMSG.getMessage(ASCII[0]));
         return bFound;
      }
      try
      {
         //On lui a associe un source donnees ?
         if(src instanceof WDSourceDonnees)
         {
            ((WDSourceDonnees)src).setValeur(source);
         }
      }
      catch(WDException e)
      {
         WDErreurManager.
         throwWithDetailAndSource(e.getMessage(),e.getMessageDetail(),
               WDMSG.getMessage(ASCII[0]));
      }
      return true; 
   }
   
}
