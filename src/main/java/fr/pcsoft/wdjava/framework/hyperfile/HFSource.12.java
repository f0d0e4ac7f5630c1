package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.WDHF;
import fr.pcsoft.wdjava.api.WDHF.HFRemote;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class HFSource extends WDDataAccess implements HFResourceLookup, HFFacade
{

	private final static String[] messages;
	private String lastError = null;

	protected String defaultConnexion2;
	
	protected HFSource parent;
	
	protected boolean countEnabled;
	
	private String defaultPath = "";
	
	protected String connectionName = "";

	private String abbreviation = null;

	protected LinkedHashMap fields = new LinkedHashMap();

	protected ColumnDef currentField = null;

	protected int cursorPosition = 0;

	protected boolean closed = false;

	protected boolean changed = false;

	private boolean dirty;

	protected boolean active = true;

	protected Object[] cachedRecords = null;

	protected Object[] values = null;

	protected Object[] backupValues = null;

	protected QualifiedName cachedValue = null;

	protected boolean connected = false;

	protected ColumnDef currentItem = null;
	protected ColumnDef auxColumn = null;

	
	protected HashMap attributes = null;


	protected Boolean cachedResult = null;
	
	protected boolean alreadyConnected = false;
	protected boolean forceConnect = false;

	protected byte state = 0;
	
	long handle;
	
	
	protected boolean keepOpen;

	
	private int bufferSize;
	

	/**
	 * Pending work is flushed before any state is cleared. resetName also drops the connection
	 * name; otherwise it is kept.
	 */
	public void reset(boolean resetName)
	{
		flushPending();

		if (resetName) {
			defaultConnexion2 = null;
			connectionName = "";
		}

		cursorPosition = 0;
		closed = false;
		changed = false;
		active = true;
		connected = false;
		state = 3;
		bufferSize = 16;

		keepOpen = false;

		alreadyConnected = false;
		forceConnect = false;
		countEnabled = false;

		// While inactive, getNouvelEnregistrement reports this flag, so a reset source reads as a
		// new record until a remote answer replaces it.
		dirty = true;
		if (fields != null) {
			for (Iterator iter = fields.values().iterator(); iter.hasNext();) {
				ColumnDef col = (ColumnDef) iter.next();
				if (col != null) {
					col.disconnect();
				}
			}
		}
		currentField = null;

		// Buffers are emptied slot by slot and then dropped. The next user must allocate them
		// again before insertRow indexes into them.
		if (cachedRecords != null)
		{
			for (int i = 0, length = cachedRecords.length; i < length; i++) {
				cachedRecords[i] = null;
			}

			cachedRecords = null;
		}

		if (values != null)
		{
			for (int i = 0, length = values.length; i < length; i++) {
				values[i] = null;
			}
			values = null;
		}

		if (backupValues != null)
		{
			for (int i = 0, length = backupValues.length; i < length; i++) {
				backupValues[i] = null;
			}
			backupValues = null;
		}
		cachedValue = null;
		currentItem = null;
		auxColumn = null;

		if (attributes != null)
		{
			attributes.clear();
			attributes = null;
		}

		cachedResult = null;
	}

	private static final String separator;

	/**
	 * This is lighter than reset. Columns are disconnected and reset, but values, cachedRecords
	 * and the name stay. attributes is emptied but kept non-null. It always returns true.
	 */
	public boolean closeCursor()
	{
		Iterator iter = fields.values().iterator();
		ColumnDef col = null;

		while (iter.hasNext()) {
			col = (ColumnDef) iter.next();
			col.disconnect();
			col.reset(false);
		}

		forceConnect = false;

		cursorPosition = 0;
		closed = false;
		backupValues = null;
		cachedValue = null;
		connected = false;
		
		if (attributes != null) {
			attributes.clear();
		}
		
		// keep only what follows the separator
		if (lastError != null) {
			// Only the first separator counts. For example, "a" + separator + "b" + separator +
			// "c" keeps "b" + separator + "c". Text with no separator is left unchanged.
			final int position = lastError.indexOf(separator);
			if (position != -1) {
				lastError = lastError
						.substring(
								position + separator.length(),
								lastError.length());
			}
		}

		alreadyConnected = false;

		return true;
	}
	


	/**
	 * The name must not already be registered in the session. The copy gets this source as parent
	 * before it is registered, so it is never registered without one.
	 */
	public HFSource addFile(String filename) throws WDException
	{
		if (HFSessionContext.getCurrentOrCreate().lookupRequest(filename) != null)
		{
			final String szError = WDMSG.formatMessage(messages[58], filename);
			WDErreurManager.throwMessage(szError);
		}
		

		final HFSource source = copy(filename);

		source.setParent(this);


		registerChild(source);

		return source;
	}

	public void addField(ColumnDef column)
	{
		final String name = StringUtils.normalizeKey(column.getName().toLowerCase());
		// Indexes follow insertion order, 0 to n-1, and address values and cachedRecords. If
		// several key columns are added, the last one becomes currentField.
		column.setIndex(fields.size());
		
		fields.put(name, column);


		if (column.isKey()) {
			currentField = column;
		}
		column.setOwner(this);
	}


	/**
	 * A false result goes through checkError, which may throw. HFRuntimeException is shown and
	 * IoFailure is handled after both blocks. Both paths return false.
	 */
	protected final boolean tryExecute()
	{
		boolean returnValue = false;
		IoFailure failure;
		try {
			try {
				returnValue = getConnection().execute(getCurrentHandle());
				if (returnValue == false)
				{
					HFConnexionManager.checkError(getConnection());
				}

				return returnValue;
			} catch (IoFailure e1) {
				failure = e1;
			}
		} catch (HFRuntimeException e) {
			WDErreurManager.showError(e);
			return returnValue;
		}
		
		WDErreurManager.handleThrowable(failure);
		return returnValue;
	}
	
	/**
	 * An inactive source writes nothing and reports success.
	 */
	public final boolean saveRecord(boolean sendValues)
	{
		boolean returnValue = true;
		

		if (isActive())
		{
			try {
				returnValue = getConnection().write(handle, sendValues);
				
				if (returnValue == false)
				{
					HFConnexionManager.checkError(getConnection());
				}
			} catch (IoFailure e1) {
				WDErreurManager.handleThrowable(e1);
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
			}			
		}

		return returnValue;
	}
	
	/**
	 * When active, a null column asks for the row count instead of a field position. If the value
	 * is -1 or an IoFailure occurs, -1 is returned after the error is reported.
	 */
	public int locateField(ColumnDef column)
	{
		int returnValue;

		if (isActive())
		{
			returnValue = -1;
			IoFailure failure;
			try {
				try {
					if (column == null) {
						returnValue = getConnection().getRowCount(handle);
					} else {
						final long fieldHandle = column.getHandle();
						try {
							returnValue = getConnection().findField(handle, fieldHandle);
						} catch (IllegalArgumentException e) {
							// retry once the column is bound to the connection
							column.bindTo(getConnection(), handle);
							returnValue = getConnection().findField(handle, fieldHandle);
						}
					}

					if (returnValue != -1) {
						registerRecord(new Integer(returnValue), FetchResult.getEmpty());
						return returnValue;
					}

					HFConnexionManager.checkError(getConnection());
					return returnValue;
				} catch (IoFailure e) {
					failure = e;
				}
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
				return returnValue;
			}
			WDErreurManager.handleThrowable(failure);
		} else {
			// When inactive, the current state is captured under a fresh session counter. That
			// counter is returned and given to the column, or to every column when none is given.
			final FetchResult state = new FetchResult(this, changed, active, cachedRecords, cachedValue, connected);

			returnValue = HFSessionContext.getCurrentOrCreate().nextCounter();
			
			final Integer position = new Integer(returnValue);
			
			registerRecord(position, state);

			if (column != null) {
				column.refresh(position);
			} else {
				for (Iterator iter = fields.values().iterator(); iter.hasNext();) {
					final ColumnDef col = (ColumnDef) iter.next();
					col.refresh(position);
				}
			}
		}

		return returnValue;
	}

	WDHF getHFHandle()
	{
		WDHF hf = null;
		try
		{
			hf = (WDHF) getConnection();
		}
		catch(ClassCastException ex)
		{
			// Null is returned only if throwMessage returns.
			WDErreurManager.throwMessage(WDMSG.formatMessage(messages[49]));
		}
		return hf;
	}

	public void setFiltered(boolean isFiltred)
	{
		// Without a filter value the call is ignored.
		if (cachedValue != null) {
			connected = isFiltred;
		}
	}


	public boolean removeField(String name)
	{
		// Any failure, or an inactive source, falls through to record error 73001 and return
		// false.
		if (isActive())
		{
			try {
				final HFRemote remote = getConnection();
				final boolean result = remote.checkValue(handle, name);

				if (!result) {
					HFConnexionManager.checkError(remote);
				}

				return result;
			} catch (IoFailure e1) {
				WDErreurManager.handleThrowable(e1);
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
			}			
		}
		final String message = WDMSG.formatMessage(messages[56], WDMSG.getRawString(messages[57]));
		
		HFSessionContext.getCurrentOrCreate().setErrorInfo(new HFErrorInfo(73001, message, getFileName()));
		
		return false;

	}

	public int getRemoteStatus()
	{
		// the checked failure raised by checkError is passed on unchecked
		try {
			int result;
			if (isActive())
			{
				try {
					result = getConnection().getStatus(handle);
				} catch (IoFailure e1) {
					WDErreurManager.handleThrowable(e1);
					result = -1;
				} catch (HFRuntimeException e) {
					WDErreurManager.showError(e);
					result = -1;
				}
				// A handled failure leaves -1, so checkError also runs after it.
				if (result < 0) {
					HFConnexionManager.checkError(getConnection());
				}
			} else {
				// An inactive source always reports status 0.
				result = 0;
			}
			return result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	public void setKeepOpen(boolean keepOpen)
	{
		this.keepOpen = keepOpen;
	}

	public void setPhysicalNameDesc(String name)
	{
		defaultPath = name;
	}
	
	public boolean insertRow(boolean checkKey)
	{
		// values and cachedRecords must be allocated and indexed by column index. Excluded columns
		// are skipped without advancing nNbField.
		StringBuffer szQueryMembers = new StringBuffer(messages[12]);
		final StringBuffer szQuery = new StringBuffer(messages[15]).append(getFullName()).append(messages[10]);
		final LinkedList lstValues = new LinkedList();
	
		boolean bWrote = false;
		
		int nNbField = 0;
		ColumnDef column = null;
		for (Iterator iter = fields.values().iterator(); iter.hasNext();)
		{
			column = (ColumnDef) iter.next();
			
			
			if (column.isExcluded()) {
				continue;
			}
			
			if (column.isKey())
			{
				final long nKeyValue;
				
				// Non-numeric key values are parsed from their text.
				if (values[column.getIndex()] instanceof Number) {
					nKeyValue = ((Number) values[column.getIndex()]).longValue();
				} else {
					nKeyValue = new WDEntier(values[column.getIndex()].toString()).getInt();
				}
				
				if (checkKey)
				{
					// Negative keys are rejected before anything is sent.
					if (nKeyValue < 0)
					{
						final String szError = WDMSG.formatMessage2(messages[5], String.valueOf(nKeyValue), getFileName());
						reportError(szError);
						return false;
					}
				} else {
					// When keys are not checked, the key column becomes the whole condition. It is
					// left out of the value list.
					szQueryMembers = new StringBuffer(messages[12]).append(formatComparison(column, cachedRecords[column.getIndex()], 1, true, true, true));
					bWrote = true;
					continue;
				}
			}
		
			
			if (nNbField > 0) {
				szQuery.append(messages[4]);
			}

			// string values of this item type are passed as query parameters
			if (column.getType() == 30)
			{
				final Object value = values[column.getIndex()];
				if (value != null && value instanceof WDChaine)
				{
					// The parameter order in keys follows the order of these string columns.
					lstValues.add(value);
					szQuery.append(column.formatSql(true, null)).append(messages[11]);
				}
				else
				{
					szQuery.append(column.formatSql(true, null)).append(messages[13]);
				}
			}
			else
			{
				szQuery.append(formatComparison(column, values[column.getIndex()], 1, true, false, true));
			}
			
	
			// A key or required column replaces the accumulated condition with its own. bWrote
			// then stops later columns from being appended.
			if (column.isKey() || column.isRequired())
			{
				szQueryMembers = new StringBuffer(messages[12]).append(formatComparison(column, cachedRecords[column.getIndex()], 1, true, true, true));
				bWrote = true;
			}
			else if (!bWrote)
			{
				if (column.getType() != 30)
				{
					// The joiner is added only after the first counted column, so the condition
					// never starts with it.
					if (nNbField > 0) {
						szQueryMembers.append(messages[9]);
					}

					szQueryMembers.append(formatComparison(column, cachedRecords[column.getIndex()], 1, true, true, true));
				}
			}
			
			nNbField++;
		}
		
		szQuery.append(szQueryMembers.toString()).append(")");
	

		final WDHF_Connexion connexion = getConnexion2("", true, true);
	
		if (connexion == null)
			return false;
	
		// This check runs after the query is built. It rejects checked inserts for database type
		// 3.
		if (checkKey && connexion._getTypeBase() == 3)
		{
			reportError(WDMSG.formatMessage(messages[14]));
			return false;
		}
		
		final Object[] keys = lstValues.toArray();
		
		final boolean result = connexion.getDBAccess().executeQuery(szQuery.toString(), 1, keys);
		
		if (!result)
		{
			reportConnectionError(connexion, "");
			return false;
		}
		
		return true;
	}
	
	@Override
	public boolean isFichier()
	{
		return true;
	}

	@Override
	public boolean isSourceDonnees(){
		return true;
	}

	// cached; defaults to the key item, else the item with the highest weight
	public ColumnDef getReferenceColumn()
	{
		if (auxColumn != null) {
			return auxColumn;
		}

		if (currentField != null) {
			auxColumn = currentField;
			return auxColumn;
		}

		// Ties keep the earliest column because the comparison is strict. With no columns, null is
		// returned and nothing is cached, so the search runs again on the next call.
		for (Iterator iter = fields.values().iterator(); iter.hasNext();)
		{
			final ColumnDef col = (ColumnDef) iter.next();
			if (auxColumn == null) {
				auxColumn = col;
				continue;
			}
			if (col.getWeight() > auxColumn.getWeight()) {
				auxColumn = col;
			}
		}

		return auxColumn;
	}
	
	@Override
	public WDChaine getAbreviation()
	{
		final String result = abbreviation != null ? abbreviation : "";
		return new WDChaine(result);
	}
	
	@Override
	public WDChaine getBaseDeDonnees()
	{
		final WDHF_Connexion connexion = getConnexion2(connectionName, false, false);
		final String s = connexion != null ? connexion._getBaseDeDonneesConnexion() : "";
		return new WDChaine(s);
	}
	
	@Override
	public WDObjet getBorneMax()
	{
		final String szResult = cachedValue != null ? cachedValue.getFallback() : "";
		return new WDChaine(szResult);
	}
	
	@Override
	public WDObjet getBorneMin()
	{
		final String szResult = cachedValue != null ? cachedValue.getOwner() : "";
		return new WDChaine(szResult);
	}
	
	@Override
	public WDChaine getConditionFiltre()
	{
		String result = "";
		if (hasFilter()) {
			result = cachedValue.getLabel();
		}
		return new WDChaine(result);
	}

	@Override
	public WDChaine getConnexion()
	{
		return new WDChaine(getConnectionString());
	}
	
	@Override
	public WDObjet getElement(String szName)
	{
		WDObjet result = chercherSousElement(szName);
		
		if (result == null)
		{
			// The assignment runs only if throwMessage returns.
			WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[1], szName, getFileName()));
			result = null;			
		}
		
		return result;
	}
	
	@Override
	public WDBooleen getFiltreAvecBornes()
	{
		final boolean result = cachedValue != null && cachedValue.hasOwnerOrFallback();
		return new WDBooleen(result);
	}	
	
	@Override
	public String getMessageAccesPropieteInterdite(String name)
	{
		return WDMSG.formatMessage2(messages[16], name, getFileName());
	}
	
	@Override
	public String getMessageLecturePropieteInterdite(String name)
	{
		return WDMSG.formatMessage2(messages[72], name, getFileName());
	}

	@Override
	public WDEntier getNbRubrique()
	{
		return new WDEntier(fields.size());
	}

	
	@Override
	public WDEntier getNbRubriqueCle()
	{
		int result = 0;
		ColumnDef colonne = null;
		for (Iterator iter = fields.values().iterator(); iter.hasNext();)
		{
			colonne = (ColumnDef) iter.next();
			// Only primary-key columns are counted, not every isKey column.
			if (colonne.isPrimaryKey())
			{
				result++;
			}
		}		
		return new WDEntier(result);
	}
	
	@Override
	public WDEntier getNbRubriqueMemo()
	{
		int result = 0;

		ColumnDef colonne = null;
		for (Iterator iter = fields.values().iterator(); iter.hasNext();)
		{
			colonne = (ColumnDef) iter.next();
			if (colonne.isMemo())
			{
				result++;
			}
		}
		
		return new WDEntier(result);
	}
	
	@Override
	public WDChaine getNom()
	{
		return new WDChaine(getFileName());
	}

	@Override
	public WDChaine getNomDecrit()
	{		
		String s;
		// A described child reports its parent's name.
		if (hasParent() && parent != null)
		{
			s = parent.getFileName();
		}
		else
		{
			s = getFileName();
		}
		
		return new WDChaine(s);
	}

	@Override
	public WDChaine getNomPhysique()
	{
		return new WDChaine(getDatabaseName(false, null));
	}

	@Override
	public WDChaine getNomPhysiqueDecrit()
	{
		return new WDChaine(defaultPath);
	}
	

	@Override
	public String getNomSourceDonnees()
	{
		return getFileName();
	}

	@Override
	public WDBooleen getNouvelEnregistrement()
	{
		// If the source is inactive or the remote call fails, dirty is reported.
		boolean reponse = dirty;
		if (isActive())
		{
			try {
				reponse = getConnection().isNew(handle);
			} catch (IoFailure e1) {
				WDErreurManager.handleThrowable(e1);
			} catch (HFRuntimeException e) {
				WDErreurManager.showError(e);
			}
		}

		return new WDBooleen(reponse);
	}
	
	@Override
	public WDBooleen getNullSupporte()
	{
		return new WDBooleen(isNullSupported());
	}	
	
	@Override
	public WDChaine getRubriqueFiltree()
	{
		final String s = cachedValue != null ? cachedValue.getName() : "";
		return new WDChaine(s);
	}


	public WDDataAccess getRubriqueSansCasseNiAccent(String name)
	{
		final ColumnDef result = (ColumnDef) getRequest(name);
		

		if (result == null) {
			WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[1], name, getFileName()));
		}


		return result;
	}
	
	@Override
	public WDObjet getValeur()
	{
		return new WDChaine(getFileName());
	}
}
