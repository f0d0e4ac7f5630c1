package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemote;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hf.rmi.RemoteRecord;
import fr.pcsoft.wdjava.framework.hf.rmi.SessionState;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public class HFSource extends WDDataAccess implements HFResourceLookup, HFFacade {
	protected ColumnDef currentItem = null;

	protected ColumnDef auxColumn = null;

	protected HFSource parent;

	private ArrayList childList;

	private static final String[] messages;

	protected LinkedHashMap columns = new LinkedHashMap<>();

	public final boolean hasKeyColumn() {
		return (currentField != null);
	}

	protected Object[] values = null;

	protected HFRemote connexionConfig = null;

	// 1 = opened locally, 2 = opened through the remote connection
	public final boolean isActive() {
		return (state == 1) || (state == 2);
	}

	/**
	 * Looks up record i in the given mode. Remote sessions ask the connection, local ones the file
	 * handle. When found and a key column is set, its value is copied into values. A miss reports
	 * the last error; exceptions go to WDErreurManager, and both return false.
	 */
	private boolean checkHandle(long i, int mode) {
		HFRemote connection = getConnection();
		boolean isExists = false;
		try {
			if (state == 2) {
				SessionState sessionState = new SessionState();
				sessionState.setValues(values);
				if (currentField != null) {
					SessionState result = connection.findColumn(sessionState, currentField.getIndex(), handle, i, mode);
					if (result != null) {
						isExists = result.isSuccess();
						if (isExists) {
							// The remote result carries only the key column, at position 0.
							values[currentField.getIndex()] = result.getValues()[0];
						}
					}
				} else {
					isExists = connection.find(sessionState, handle, i, mode);
				}
			} else {
				// The current values are pushed to the handle first, in column order, so the local
				// find works on them.
				getHFHandle().setRecord(handle, columns.values().toArray(), values);
				isExists = getHFHandle().find(handle, i, mode);
				if (isExists && currentField != null) {
					// type 24 columns hold a long, the others an int
					try {
						if (currentField.getDataType() == 24) {
							values[currentField.getIndex()] = new Long(getHFHandle().readLong(currentField.getHandle()));
						} else {
							values[currentField.getIndex()] = new Integer(getHFHandle().readInt(currentField.getHandle()));
						}
					} catch (IllegalArgumentException e) {
						// the column handle is stale: resolve it again and retry
						currentField.resolveHandle(getConnection(), handle);
						if (currentField.getDataType() == 24) {
							values[currentField.getIndex()] = new Long(getHFHandle().readLong(currentField.getHandle()));
						} else {
							values[currentField.getIndex()] = new Integer(getHFHandle().readInt(currentField.getHandle()));
						}
					}
				}
			}
			if (isExists) {
				return true;
			}
			HFErrorHandler.reportLastError(getConnection());
		} catch (HFRuntimeException e) {
			WDErreurManager.handleRuntimeException(e);
		} catch (IoFailure e) {
			WDErreurManager.handleException(e);
		}
		return isExists;
	}

	private final void reportError(String message) {
		addClause(message, "", 0, "");
	}

	/**
	 * A null column reads the whole record and replaces values. Otherwise only that column's slot
	 * changes. Returns false and reports the error when the read fails.
	 */
	private boolean loadColumn(ColumnDef column) {
		boolean result = false;
		HFRemote connection = getConnection();
		try {
			if (state == 2) {
				SessionState sessionState;
				if (column == null) {
					sessionState = connection.readRecord(handle);
				} else {
					sessionState = connection.readColumn(handle, column.getIndex());
				}
				if (sessionState != null) {
					result = sessionState.isSuccess();
					if (result) {
						if (column == null) {
							values = sessionState.getValues();
						} else {
							// Only the requested column comes back, at position 0 of the result.
							values[column.getIndex()] = sessionState.getValues()[0];
						}
					}
				}
				if (!result) {
					HFErrorHandler.reportLastError(connection);
				}
			} else if (column == null) {
				result = getHFHandle().readRecord(handle);
				if (result) {
					// The full local read is mirrored into values by reading every column again.
					refreshValues();
				}
			} else {
				long i = column.getHandle();
				try {
					result = getHFHandle().readColumn(handle, i);
				} catch (IllegalArgumentException e) {
					// the column handle is stale: look it up again by name
					i = getHFHandle().getColumnHandle(handle, column.getName());
					column.setHandle(i);
					result = getHFHandle().readColumn(handle, i);
				}
				if (result) {
					values[column.getIndex()] = getHFHandle().getValue(handle, column);
				}
			}
			if (result) {
				return true;
			}
			HFErrorHandler.reportLastError(getConnection());
		} catch (HFRuntimeException e) {
			WDErreurManager.handleRuntimeException(e);
		} catch (IoFailure e) {
			WDErreurManager.handleException(e);
		}
		return result;
	}

	private boolean runQuery(String query) {
		boolean result = true;
		try {
			result = getConnection().execute(query);
		} catch (IoFailure e) {
			WDErreurManager.handleException(e);
		} catch (HFRuntimeException e) {
			WDErreurManager.handleRuntimeException(e);
		}
		if (!result) {
			HFErrorHandler.reportLastError(getConnection());
		}
		return result;
	}

	private final HFSource getParent() {
		return parent;
	}

	/**
	 * Keeps the second part of each list entry. For a prefixed "x/a;y/b", with "/" as
	 * ITEM_SEPARATOR and ";" as LIST_SEPARATOR, the result is [a, b]. Entries without a second
	 * part are dropped.
	 */
	private String[] splitNames(String str) {
		String names = "";
		if (!str.equals("") && str.charAt(0) == HFFacade.LIST_PREFIX) {
			String[] arrayName = StringUtils.split(str.substring(1, str.length()),
					String.valueOf(HFFacade.LIST_SEPARATOR));
			for (int i = 0; i < arrayName.length; i++) {
				String[] names2 = StringUtils.split(arrayName[i], String.valueOf(HFFacade.ITEM_SEPARATOR));
				if (names2.length > 1) {
					if (names.equals("")) {
						names = names2[1];
					} else {
						names = names + HFFacade.ITEM_SEPARATOR + names2[1];
					}
				}
			}
		}
		return StringUtils.split(names, String.valueOf(HFFacade.ITEM_SEPARATOR));
	}

	// Decodes an encoded string constant with a five-value XOR key
	private static String charsToString(char[] array) {
		// The key repeats every five characters, chosen by i % 5. XOR undoes itself, so running
		// the result through again restores the input. The passed array is changed in place.
		int len = array.length;
		for (int i = 0; len > i; i++) {
			int salt = 0;
			switch ((i % 5)) {
				case 0 :
					salt = 93;
					break;
				case 1 :
					salt = 31;
					break;
				case 2 :
					salt = 61;
					break;
				case 3 :
					salt = 121;
					break;
				default :
					salt = 14;
					break;
			}
			array[i] = (char) (array[i] ^ salt);
		}
		return new String(array).intern();
	}

	private static char[] stringToChars(String key) {
		char[] array = key.toCharArray();
		// Only one-character strings are altered; longer ones come back unchanged.
		if (array.length == 1) {
			array[0] ^= 14;
		}
		return array;
	}

	public final boolean hasParent() {
		return (parent != null);
	}

	public void refreshValues() {
		try {
			values = getHFHandle().getValues(handle, columns.values().iterator(), columns.size());
		} catch (HFRuntimeException e) {
			WDErreurManager.handleRuntimeException(e);
		}
	}

	public final String getLabel() {
		if (abbreviation == null) {
			return "";
		}
		return abbreviation;
	}

	protected String connectionName = "";

	@Override
	public WDEntier getType() {
		return new WDEntier(72);
	}

	public boolean hasPendingChanges() {
		return (childList != null) && (!childList.isEmpty());
	}

	private String abbreviation = null;

	/**
	 * Opens the file lazily on first call. State becomes 1 for local and 2 for remote. Unsupported
	 * columns are only warned about, not skipped.
	 */
	public HFRemote getConnection() {
		if (connexionConfig == null) {
			for (ColumnDef col1 : (Collection<ColumnDef>) columns.values()) {
				if (col1.isUnsupported()) {
					WDErreurManager.handleMessage(WDMSG.formatMessage(messages[8], col1.getName(), getFileName()));
				}
			}
			connexionConfig = HFSessionContext.getInstance().getRemote();
			try {
				if (connexionConfig.isRemote()) {
					// Slots are filled by column index, so indices must be distinct and lie in
					// 0..size-1.
					RemoteRecord[] recInfo = new RemoteRecord[columns.size()];
					for (ColumnDef col1 : (Collection<ColumnDef>) columns.values()) {
						RemoteRecord rec = new RemoteRecord();
						rec.setName(col1.getName());
						rec.setType(col1.getDataType());
						rec.setIndex(col1.getIndex());
						recInfo[col1.getIndex()] = rec;
					}
					handle = connexionConfig.open(getFileName(), recInfo);
					state = 2;
				} else {
					handle = getHFHandle().open(getFileName());
					state = 1;
				}
			} catch (IoFailure ex) {
				// connexionConfig is already set here, so later calls return it without trying to
				// open again.
				WDErreurManager.handleMessage(messages[73]);
			}
		}
		return connexionConfig;
	}

	public final boolean isLoaded() {
		return changed;
	}

	protected WDHF_Connexion findConnexion() {
		WDHF_Connexion connexion = HFSessionContext.getInstance().getConnexion(connectionName);
		if (connexion == null) {
			reportError(WDMSG.getMessage(messages[71], connectionName));
			connexion = null;
		}
		return connexion;
	}

	protected ColumnDef currentField = null;

	protected boolean changed = false;

	protected HashMap attributes = null;

	protected byte state = 0;

	long handle;

	protected Object[] cachedRecords = null;

	protected Object[] backupValues = null;

	/**
	 * Deletes the record matching the values in cachedRecords. Non-key columns are joined into one
	 * condition. Returns true only when the statement runs.
	 */
	public boolean saveRecord() {
		boolean result = false;
		StringBuffer query = new StringBuffer(messages[43]).append(getSqlName());
		StringBuffer keys = new StringBuffer(messages[12]);
		boolean found = false;
		for (ColumnDef field : (Collection<ColumnDef>) columns.values()) {
			if (!field.isExcluded() && !field.isIgnored()) {
				// Excluded and ignored columns take no part in the condition.
				if (!field.isUniqueKey() && !field.isKey()) {
					if (found) {
						keys.append(messages[9]);
					}
					found = true;
					keys.append(formatComparison(field, cachedRecords[field.getIndex()], 1, true, true, true));
				} else {
					// a key column alone identifies the record
					keys = new StringBuffer(messages[12]);
					keys.append(formatComparison(field, cachedRecords[field.getIndex()], 1, true, true, true));
					break;
				}
			}
		}
		// Closes the parenthesis opened by the prefix in messages[12].
		query.append(keys.toString()).append(")");
		WDHF_Connexion conn = getConnexion2("", true, true);
		if (conn != null) {
			if (!conn.getDBAccess().execute(query.toString(), 1)) {
				reportConnectionError(conn, "");
			} else {
				result = true;
			}
		}
		return result;
	}

	public WDObjet duplicate() {
		HFSource result = null;
		try {
			result = (HFSource) clone();
		} catch (CloneNotSupportedException e) {
			Logger.logError(messages[54], e);
			return null;
		}
		if (columns != null) {
			// The capacity fits every column without a resize. For example, 6 columns give 8
			// slots.
			result.columns = new LinkedHashMap<>((int) (columns.size() / 0.75), 0.75F);
			for (String name : (Set<String>) columns.keySet()) {
				// Each column is copied for the new source, so the two share no ColumnDef.
				result.columns.put(name, ((ColumnDef) columns.get(name)).copyFor(result));
			}
			if (currentField != null) {
				// Current columns are looked up again by name so they point into the copy's own
				// map.
				result.currentField = (ColumnDef) result.getQuery(currentField.getName());
			}
			if (currentItem != null) {
				result.currentItem = (ColumnDef) result.getQuery(currentItem.getName());
			}
			if (auxColumn != null) {
				result.auxColumn = (ColumnDef) result.getQuery(auxColumn.getName());
			}
			if (cachedRecords != null) {
				// These are shallow array copies; the element objects stay shared.
				result.cachedRecords = (Object[]) cachedRecords.clone();
			}
			if (values != null) {
				result.values = (Object[]) values.clone();
			}
			if (backupValues != null) {
				result.backupValues = (Object[]) backupValues.clone();
			}
			if (attributes != null) {
				result.attributes = (HashMap) attributes.clone();
			}
			if (childList != null) {
				result.childList = (ArrayList) childList.clone();
			}
			// The copy opens its own file on its first getConnection call.
			result.connexionConfig = null;
			result.handle = -1L;
		}
		return result;
	}
}
