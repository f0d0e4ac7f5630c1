package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemote;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Source de données HyperFile.
 */
public class HFSource extends WDDataAccess implements HFResourceLookup, HFFacade {
	private static final String[] messages;
	protected LinkedHashMap fields=new LinkedHashMap();
	protected int cursorPosition=0;
	protected boolean changed=false;
	protected Object[] cachedRecords=null;
	protected Object[] values=null;
	protected QualifiedName cachedValue=null;
	protected ColumnDef currentItem=null;
	protected boolean forceConnect=false;
	protected byte state=0;
	/**
	 * Handle du fichier.
	 */
	long handle;
	private boolean dirty;

	/**
	 * Construit une chaîne à partir des colonnes spécifiées.
	 */
	public String buildQuery(Object[] columnNames,boolean ignoreGrouping) {	
		if (columnNames==null || columnNames.length==0) return ""; 
		
		final StringBuffer sb=new StringBuffer();

		sb.append(messages[59]); 
		for(int i=0,len=columnNames.length,lastIndex=len-1;i<len;i++) {				
			String item=((ColumnDef)columnNames[i]).toSqlString(ignoreGrouping);
			
			sb.append(item);
											
			// No separator follows the last item or an item that renders as an empty string.
			if (i<lastIndex && !item.equals("")) sb.append(messages[4]);				
		}
		
		return sb.toString();
	}

	/**
	 * Permet d'initialiser la valeur de tous les champs avec le tableau spécifié.
	 * @param values tableau contenant les valeurs associées à la source
	 */
	public void setValues(Object[] values) {
		this.values=values;
	}
	
	public boolean updateItem(int fieldname,int fetchMode) {
		final Integer i=new Integer(fieldname);
		final FetchResult result=getPage(i);
		return (result!=null)?openFile(i,result,fetchMode):false;	    
	}

	public final boolean deleteRecord(long idx) { 
		if (isActive()) {
			boolean rc=true;
			try {
				// An index of -1 deletes every record of the file.
				if (idx!=-1) {
					rc=getConnection().deleteRow(getHandle(),idx);
				} else // On supprime tout les enregistrements du fichier
					rc=getConnection().deleteAll(getHandle());				
			 	      				
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			} catch(HFRuntimeException ione) {
				WDErreurManager.showError(ione);
			}	
			if (!rc) HFConnexionManager.checkError(getConnection()); 
			
			return rc;
			
		}
		// An inactive source counts as a successful delete without contacting the connection.
		return true;
	}

	/**
	 * @param handle handle de la ligne.
	 * @param options options transmises à la connexion
	 * @return true en cas de succès faux autrement
	 */
	public boolean lockRecord(long handle,int options) { 
		if (isActive()) {				
			try {
				return getConnection().updateRow(this.handle,handle,options);
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			} catch(HFRuntimeException ione) {
				WDErreurManager.showError(ione);
			}
		}
		// This is reached both when the source is inactive and after a connection exception has
		// been handled.
		HFSessionContext.getCurrentOrCreate().setErrorInfo(new HFErrorInfo(73001,WDMSG.formatMessage(messages[56],WDMSG.getRawString(messages[74])),getFileName()));
		return false;
	}

	public boolean writeRecord(long handle,long flags) {
		if (isActive()) { // Le fichier est déjà ouvert c'est donc qu'il y a des items de liés à la source
			boolean rc=false;
			
			try {
				rc=getConnection().lockRow(this.handle,handle,(int)flags);
				if (!rc) HFConnexionManager.checkError(getConnection());
			} catch(HFRuntimeException ione) {
				WDErreurManager.showError(ione);
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			}
			
			return rc;
		
		} else {
			// Without an active source only handle 0 is accepted.
			if (handle!=0) {
				// Un handle non nul est une erreur
				// car la source n'est pas active. 
				reportError(WDMSG.formatMessage(messages[19],String.valueOf(handle)));
				return false;
			}
			// Ici handle=0 car on ne possède aucun handle valide
			
			if (forceConnect) reportError(WDMSG.formatMessage(messages[18],getFileName()));
	           
			// A missing cache stops here, while forceConnect above only reports and carries on.
			if (cachedRecords==null) { // L'active source est vide et n'est donc pas ouverte
	            	reportError(WDMSG.formatMessage(messages[17],getFileName()));
	            	return false;
	           
	        } 
	        final boolean result=saveRecord();
	        // Il faut marquer la ligne courante
	        if (result && (currentItem!=null) && 
	        	currentItem.getRecordSet()!=null)
	            currentItem.getRecordSet().markCurrent();
	        return result;
		}
	}

	public boolean setItemValue(ColumnDef column) {
		if (values==null) values=createValues();		
		if (isActive()) return loadColumn(column);
		else {			
			// A null column resets every field value rather than a single one.
			if (column==null) 
				values=createValues(); // On doit réinitialiser tous les champs
			 else
				values[column.getColumnIndex()]=column.getCurrentValue();
		
		}
		// Only the inactive path reaches this point; the active path has already returned.
		this.dirty=true;
		return true;
		
	}

	public boolean attachItem(ColumnDef column, int attachFlag) {
		boolean rc=true;
		if (isActive()) { 
		    // Si le fichier de la source est déjà ouvert =>
		    // connexion avec BD
		    try {
		    	final long rowId=column.getRowId();
		    	
		    	// An IllegalArgumentException means the column is not yet bound to the connection,
		    	// so it is bound and the write is retried once; a second failure propagates.
		    	try {
		    		rc=getConnection().writeRow(handle,rowId,attachFlag);
		    	} catch(IllegalArgumentException iae) {
		    		// Le champ n'est pas encore lié à la connexion
		    		column.bind(getConnection(),handle);
		    		rc=getConnection().writeRow(handle,rowId,attachFlag);
		    	}
		    } catch (IoFailure e) {
		    	rc=false;
				WDErreurManager.handleThrowable(e);
			} catch(HFRuntimeException ione) {
				rc=false;
				WDErreurManager.showError(ione);
			}
			if (!rc) HFConnexionManager.checkError(getConnection());
			
		} else {			
 		   
			// Any existing record set is reset to the current cursor position before a new one
			// replaces it.
			if (column.getRecordSet()!=null) {
				// Si le champ a déjà un objet associé, on le reset
				column.getRecordSet().reset(cursorPosition);
			}
           
			final RecordSet recordSet=new RecordSet(column,cursorPosition);
			column.setRecordSet(recordSet);
            // On positionne le flag "modification"
            recordSet.setModified(true);
           // Flag 16384 marks the column for update, but only while a cached value exists.
           if ((attachFlag==16384)&& (cachedValue!=null))
        	   column.setUpdateFlag(true);
         

		}
		return rc;
	}
	
	
	/**
	 * @return le résultat de la comparaison par la connexion, 1031 si la source
	 * n'est pas active ou en cas d'erreur.
	 */
	public int compare(int handle1,int handle2) {
 		
		// 1031 is returned both for an inactive source and after a handled exception.
		if (!isActive()) return 1031;
		
		try {
			return getConnection().compareRecords(handle,handle1,handle2);
			
		} catch (IoFailure e) {			
			WDErreurManager.handleThrowable(e);
		} catch(HFRuntimeException ione) {
			WDErreurManager.showError(ione);
		} 
		return 1031;		
	}

	public void setEditable(boolean flag) {
		this.changed=flag;
	}

	public boolean addRecord(long flags) {
		boolean pushState=true;
		// Either 0x100 or 0x400 selects write mode, and 0x40 is required to push state; for
		// example flags 0x140 gives write mode with a state push, while 0x100 alone gives write
		// mode without one.
		boolean writeMode=(flags&0x100L)==256L || (flags&0x400L)==1024L;
		if ((flags&0x40L)!=64L) pushState=false;
		
		if (values==null) values=createValues();
		
		if (isActive()) return insertActiveRecord((int)flags,writeMode);
		
		if (forceConnect) reportError(WDMSG.formatMessage(messages[18],getFileName()));
		
		boolean rc=insertRecord(values,writeMode);
		if (rc) setParameters(copyArray(values),false);
		if (rc) pushState(pushState);
		return rc;
	}

	public boolean findRecord(long hfHandle, long locationFlag) { 
		
		// Same flag rules as addRecord: 0x100 or 0x400 selects write mode, and 0x40 enables the
		// state push.
		boolean writeMode=(locationFlag&0x100L)==256L || (locationFlag&0x400L)==1024L;
		boolean pushState=true;
		if ((locationFlag&0x40L)!=64L) pushState=false;
		
		// On a pas de valeur à transférer donc il faut initialiser les valeurs
		if (values==null) values=createValues();
	           
		if (isActive()) return checkHandle(hfHandle,(int)locationFlag);		
		
		if (cachedRecords==null) {
			WDErreurManager.throwMessage(WDMSG.formatMessage(messages[17],getFileName()));	        
			return false;
		}
     
        // A negative handle is logged with code 70500 and a positive one is reported as an error;
        // neither branch returns here.
        if (hfHandle!=0) { 
        	if (hfHandle<0) 
        		logConnection(70500
        							,WDMSG.formatMessage(messages[20]
        							,String.valueOf(hfHandle)),"");
        	else
        		reportError(WDMSG.formatMessage(messages[19],String.valueOf(hfHandle)));
        }     
		        
        if (forceConnect) reportError(WDMSG.formatMessage(messages[18],getFileName()));
        
		boolean rc=insertRow(writeMode);
		if (rc) { 
			setParameters(copyArray(values),false);
			pushState(pushState);
		}       
		
		return rc;
	}

	public boolean containsField(ColumnDef column) {
		boolean rc=false;
		// A null column always yields false.
		if (column!=null) {
			if (isActive()) {
				try {
					
					// Same bind-then-retry-once pattern as attachItem.
					try {
						rc=getConnection().findRow(handle,column.getRowId());
					} catch(IllegalArgumentException iae) {
						// Le champ n'est pas encore lié à la connexion
						column.bind(getConnection(),handle);
						rc=getConnection().findRow(handle,column.getRowId());
					}
					
		    	
					if (!rc) HFConnexionManager.checkError(getConnection());
		    	
				} catch (IoFailure e) {
					WDErreurManager.handleThrowable(e);
				} catch(HFRuntimeException ione) {
					WDErreurManager.showError(ione);
				}
			} else {				
				
				// When inactive, the column's filter is cleared, its record set is reset and
				// marked modified, and the call reports success.
				final RecordSet recordSet=column.getRecordSet();
				if (recordSet!=null) {
					recordSet.setFilter((String)null);
					recordSet.reset(cursorPosition);					
					// Il faut positioner le drapeau modifié.
					recordSet.setModified(true);					
				}
				rc=true;
			}
		}
		return rc;
	}

	public boolean isFieldDefined(String key) {
		boolean b=false;
		try {
			final HFSource source=getParent();
			// Without a parent the field is reported as not defined.
			if (source!=null) b=source.closeNamed(false,key);
		} catch(WDException ione) {
			WDErreurManager.throwWithDetailAndSource(ione.getMessage(),ione.getMessageDetail(),WDMSG.getRawString(messages[0]));
		}	
		return b;
	}

	

	/**
	 * @param vars valeurs des champs à insérer
	 * @param update true si la clé fournie doit être utilisée
	 * @return true en cas de succès
	 */
	public boolean insertRecord(Object[] vars,boolean update) {		
		final WDHF_Connexion cnx=getConnexion2("",true,true);
		
		if (cnx==null) return false;		
			
		// On va maintenant construire la requète pour effectuer l'opération.
		final SqlFormatter dbAccess=cnx.getDBAccess();
		final StringBuffer query=new StringBuffer(messages[6]);
		query.append(getLabel2());
 		
		final StringBuffer fieldNames=new StringBuffer();
		// This local buffer shadows the values field, so code below that needs the stored field
		// values must write this.values explicitly.
		final StringBuffer values=new StringBuffer(messages[7]);
		ColumnDef keyField=null;		
		int fieldCount=0;			
		// Liste de paramètres si la source contient des champs binaire
		final LinkedList binaryFields=new LinkedList();

		for(final Iterator it=fields.values().iterator();it.hasNext();) {
			final ColumnDef fld=(ColumnDef)it.next();
			
			if (fld.isSkipped()) 
				continue;

			// A key column enters the statement only when update is true and its value is
			// non-zero; otherwise it is left out and only remembered so the generated key can be
			// written back after the insert.
			if (fld.isKey()) {
				long handle=0;
				if (vars[fld.getColumnIndex()] instanceof Number)
					handle=((Number)vars[fld.getColumnIndex()]).longValue();
				else 
					handle=ValueConverter.parseLong(vars[fld.getColumnIndex()].toString());
				
				if (update && handle!=0) {
					// A negative key aborts the whole insert before any statement is built or run.
					if (handle<0) {
						reportError(WDMSG.formatMessage2(messages[5],String.valueOf(handle),getFileName()));
						return false;
					}
					keyField = fld;
				} else {					
					// When the key is the source's only field, no column list is emitted and
					// messages[3] alone fills the values clause.
					if (fields.size()==1) {
						// c'est l'unique champ de la source
						values.append(messages[3]);
						keyField = fld;
						
					} else 
						keyField = fld;					
					continue;
				}							
			}
			// The separator is written only before the second and later columns actually emitted,
			// so skipped columns and omitted keys never leave stray separators.
			if (fieldCount>0) {
				fieldNames.append(messages[4]);
				values.append(messages[4]);				
			}						
			// On continue donc l'enregistrement
			fieldCount++;				
			fieldNames.append(fld.toSqlExpression(true,dbAccess));

			// Si le champ est de type binaire, il faut mettre un parametre
			if (fld.getType()==30) {
				final Object value=this.values[fld.getColumnIndex()];
				if (value!=null) {
					// A binary value held as a WDChaine is sent as a "?" parameter; binaryFields
					// is filled in column order, so parameter positions match the placeholders.
					if (value instanceof WDChaine) {
						// Il faut ajouter un paramètre
						binaryFields.add(value);
						values.append("?");
						continue;
					}
				}
				values.append(messages[3]);						
			} else 
				values.append(dbAccess.formatValue(fld,vars[fld.getColumnIndex()],0)); 
		
		} // for		
		if (fieldNames.length()>0)
			query.append('(').append(fieldNames).append(')');
		
		query.append(values.toString()).append(")");
		// On va maintenant exécuter la requète
		String requestFinal=query.toString();
		if (!dbAccess.executeStatement(update?dbAccess.combine(requestFinal,getDatabaseName(true,dbAccess)):requestFinal
				,binaryFields.toArray())) {
        	reportConnectionError(cnx,"");
        	return false;
        }
		
		// Récupération de la clé générée si la connexion le permet
		String autoGenereKeyID=null;
		Object oKey=null;
		if (isAccessible(cnx)) oKey=dbAccess.getValue();
		   
		// After a plain insert, the key column takes the key returned by the connection when there
		// is one, otherwise the value from getSize.
		if (!update && keyField!=null) {
			if ((autoGenereKeyID==null) && (oKey!=null)) 
				this.values[keyField.getColumnIndex()]=oKey;
			else 
				this.values[keyField.getColumnIndex()]=new Long((autoGenereKeyID==null)?dbAccess.getSize(this,keyField):0);
		}
		return true;   
	}

	/**
	 * @return this.values
	 */
	public Object[] getValues() {
		return values;
	}

	@Override
	public WDObjet chercherSousElement(String name) {
		return (WDObjet)getItem(name);
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public final int getState() {
		return state;
	}

	/**
	 * @param open true pour obtenir le handle auprès de la connexion s'il n'est pas encore connu
	 * @return le handle du fichier, -1 s'il n'est pas connu
	 */
	public long resolveHandle(boolean open) {
		// -1 means the handle is unknown; it is only requested when open is true, and stays -1 if
		// opening fails.
		if (handle==-1L && open) {
			try {
				final HFRemote connection=getConnection();
				if (this.handle==-1L) this.handle=connection.openFileHandle(getFileName());
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			} catch(HFRuntimeException ione) {
				WDErreurManager.showError(ione);
			}
		}
		return this.handle;
	}

	public void setCurrentItem(ColumnDef column) {
		currentItem=column;
	}

	/**
	 * @param name nom de l'item, ou chaîne vide pour l'item courant
	 */
	public ColumnDef getItemOrDefault(String name) {
		// name must not be null; an empty name falls back to the current item and then to the
		// default item.
		if (!name.equals("")) return (ColumnDef)getItem(name);
		if (currentItem!=null) return currentItem;
		return getDefaultItem();
	}

}
