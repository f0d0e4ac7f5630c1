package fr.pcsoft.wdjava.framework.hyperfile;
import fr.pcsoft.wdjava.api.WDHF.HFRemote;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

public class HFSource extends WDDataAccess implements HFResourceLookup , HFFacade {

	// separateur utilise pour construire le chemin d'acces
	private static final String separator;
	private static final String[] messages;

	@Override
	public void release() {
		super.release();
		reset(true);
	
		defaultName = null;
		defaultPath = null;
		lastError = null;
		abbreviation = null;
		connexionConfig = null;
		parent = null;
		if(childList != null) {
			childList.clear();
			childList = null;
		}
		
		invalidate();
		fields = null;
	}
    
    protected QualifiedName cachedValue = null;
    protected boolean connected = false;
    protected Boolean cachedResult = null;
    protected boolean alreadyConnected = false;

    /**
     * Connexion courante a utiliser pour cette source
     */
    protected HFRemote connexionConfig = null;
    protected byte state = 0;
	protected String defaultConnexion2;
	private String defaultPath = "";

    
	long handle; // handle associe à la source de donnees
	protected String connectionName = "";
	protected boolean keepOpen;
	private ArrayList childList;
    /**
     * Libelle de la source de donnees.
     */
    private String abbreviation = null;

    private String lastError = null;

    /**
     * When alreadyConnected, names accumulate onto the file name, so with file name "A",
     * addPath("x") then addPath("y") gives "A", separator, "x", separator, "y". Otherwise each
     * call replaces the previous value.
     */
    public void addPath(String elPath)  {
    	if(alreadyConnected){
    		if(lastError == null){
    			lastError = getFileName() + separator + elPath;
    		} else {
    			lastError += separator + elPath;
    		}
    	} else {
    		this.lastError = elPath;
    	}
    }
    
	protected String defaultName = "";
	private int bufferSize;
	private int count;

    
	protected LinkedHashMap fields = new LinkedHashMap<>();
	protected int cursorPosition = 0;
	protected HFSource parent;
    
	public final LinkedHashMap getElements() {
		return fields;
	}
	
	public void setAlias(String libelle) {
		this.abbreviation = libelle;
	}
	
	public boolean hasField(String nomChamp) {
		// Starts true, so a name counts as present unless the connection reports otherwise; if the
		// call throws, res keeps true.
		boolean res = true;
		
    	if(isActive()) {
    		try {
            	res = getConnection().hasItem(handle , nomChamp);
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
			}
        	if(!res) {
            	HFConnexionManager.checkError(getConnection());
        	}
        } else if(alreadyConnected){
        	return res;
        }
        
    	// An empty field name records defaultPath instead.
    	if(nomChamp.equals("")) {
    		addPath(defaultPath);
    	} else {
    		addPath(nomChamp);
    	}
        return res;
	}

	public final boolean isSynchronous() {
		return alreadyConnected;
	}
	
	public final int getFieldCount() {
		return cursorPosition;
	}
	
	public void applyConnexion(String connexion) {
		
		// An empty argument falls back to defaultConnexion2, and an empty result means no named
		// connection (state 1, bufferSize 16).
		connectionName = connexion.equals("")?defaultConnexion2:connexion;
		
		if(connectionName.equals("")){
			state = 1;
			bufferSize = 16;
		} else {
			WDHF_Connexion c = HFSessionContext.getCurrentOrCreate().getConnection(connectionName);
			// An unknown connection name leaves state and bufferSize unchanged.
			if(c != null) {
				if(c.isConnexionHyperFile()){
					this.state = 1;
					
					if(connexionConfig != null) {
						try {
							// State rises from 1 to 2 only when the current connexionConfig
							// reports ready.
							if(connexionConfig.isReady()){
								this.state = 2;
							}
						} catch (IoFailure e) {
							WDErreurManager.handleThrowable(e);
						}
					}
					
					bufferSize = c._getTypeBase();
				} else {
					// Pending work is flushed before connexionConfig and handle are dropped, since
					// the source leaves HyperFile here.
					flushPending();
					connexionConfig = null;
					handle = -1;
					// Base type 17 is the only accepted non-HyperFile type and gives state 3; any
					// other raises a message.
					if(c._getTypeBase() == 17){
						state = 3;
						bufferSize = 17;
					} else {
						WDErreurManager.throwMessage(WDMSG.formatMessage(messages[64], getFileName()));
					}
				}
			}
		}
	}

	public void setDefaultConnexion(String defaultConnexion) {
		// defaultConnexion2 is only stored while no connection name is set, but applyConnexion
		// runs in every case.
		if(connectionName.equals("")) {
			this.defaultConnexion2 = defaultConnexion;
		}
		applyConnexion(defaultConnexion);
	}

	public int getCount() {
		// -1 means not yet computed. An inactive source caches 0; if the query throws, count stays
		// -1 and the next call asks again.
		if(count == -1) {
			if(isActive()) {
				try {
					count = (int) getConnection().getInfo(getHandle(), 97);
				} catch (IoFailure e) {
					WDErreurManager.handleThrowable(e);
				} catch (HFRuntimeException e) {
					WDErreurManager.showError(e);
				}
			} else {
				count = 0;
			}
		}
		return count;
	}

	protected HFSource createCopy(String name) {
		HFSource copy = new HFSource(name);
		copy.setDefaultConnexion(defaultConnexion2);
		if(cachedResult != null) {
			copy.cachedResult = cachedResult;
		}
		copy.setKeepOpen(keepOpen);
		// Each column is passed through copy() before being added to the new source.
		for (ColumnDef column : (Collection<ColumnDef>) fields.values()) {
			copy.addElement(column.copy());
		}
		return copy;
	}
	
	/**
	 * Methode appelee pour vider les champs de la source de donnees
	 */
	final void invalidate(){
		// Each element is released before the map is cleared; release() calls this before setting
		// fields to null.
		if(fields != null){
			for (ColumnDef currentElement : (Collection<ColumnDef>) fields.values()) {
				if(currentElement != null){
					currentElement.release();
				}
			}
			fields.clear();
		}
	}
	
	/**
	 * Methode permettant de recuperer les informations d'un champ à partir de son nom
	 */
	public ColumnDef getElement2(String columnName) {
		ColumnDef elementResult = (ColumnDef) getRequest(columnName);
		// A missing column raises a message naming both the column and the file.
		if(elementResult == null){
			WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[1], columnName , getFileName()));
		}		
		return elementResult;
	}

	@Override
	public HFSource getSourceDonnees() {
		return this;
	}
	
	public final String getFileName() {
		return defaultName;
	}

	public String getFullName() {
		return getDatabaseName(true, (SqlFormatter) null);
	}

	protected final boolean hasRequest() {
        return (cachedValue != null && connected);
    }

	public boolean hasHandle() {
		return (connexionConfig != null);
	}

	public boolean exists(String nomRequete) {
		if(isActive()){
	    	try {
	    		HFRemote cnx = getConnection();
				boolean result = cnx.exists(handle , nomRequete);
				if(result == false){
					HFConnexionManager.checkError(cnx);
					return result;
				}
				
				return result;
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
			}
	    }
		
		// Reached when the source is inactive or the existence check threw; records error 73001
		// and answers false.
		HFSessionContext.getCurrentOrCreate().setErrorInfo(
				 new HFErrorInfo(73001 , 
						 		 WDMSG.formatMessage(messages[56], WDMSG.getRawString(messages[86])) , 
						 		 getFileName()
			));
		return false;
	}
	
	public void closeCursor() {
		if(isActive()){
	    	try {
	    		getConnection().closeCursor(handle);
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
			}
	    }
	}

	@Override
	public void setConnexion(String nomConnexion) {
		WDHF_Connexion connexion = HFSessionContext.getCurrentOrCreate().getConnection(nomConnexion);
		if(connexion == null) {
			WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage(messages[71], nomConnexion)});
		} else {
			// Open state is closed before the source is attached to the new connection.
			closeAll();
			HFConnexionManager.attach(this, connexion);
		}
	}

	@Override
	public void setValeur(WDObjet valeur) {
		WDMSG.formatMessage(messages[55], getFileName());
	}

	public boolean checkSession() {
		boolean result = false;
		if(isActive()) {
			return isSessionValid();
		}
		// An inactive source records error 70405 with the connection's driver and source, then
		// answers false.
		WDHF_Connexion connexion = getCurrentConnexion();
		HFErrorInfo errorInfo = new HFErrorInfo(70405, WDMSG.formatMessage(messages[77], getFileName()), 0, "", getFileName(), "",
				connexion.getDriverJDBC(), connexion._getSourceConnexion());
		HFSessionContext.getCurrentOrCreate().setErrorInfo(errorInfo);
		return result;
	}

	public boolean closeSession() {
		boolean result = true;
		if(isActive()){
	    	try {
	    		// Set before the call so that an exception leaves the result false.
	    		result = false;
				result = getConnection().closeSession(handle);
				if(result == false){
					HFConnexionManager.checkError(getConnection());
				}
			} catch (IoFailure e) {
				WDErreurManager.handleThrowable(e);
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
			}
	    } else {
	    	if(this.cachedValue != null){
	    		if(hasRequest()){
	    			// The flag is cleared before the session is released.
	    			connected = false;
	    			this.releaseSession();
	    		}
	    	}
	    }
		return result;
	}
	
	public final long getHandle() {
		return getHandle(true);
	}

	protected final String getConnectionString() {
		return connectionName;
	}
	
	public String getLabel2() {
		return getDatabaseName(true, (SqlFormatter) null);
	}
}
