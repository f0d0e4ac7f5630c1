/*
 * Keeps per-thread data-access state: connections, file requests and queries keyed by lower-cased
 * normalized names, the active and default request, the last error and an analyzer handle. Threads
 * that are not a ManagedThread share one lazily created static instance. Each ManagedThread gets a
 * copy of the nearest ancestor's context, or of the static instance, and keeps it as its owner.
 * copy duplicates the analyzer, connections and requests, relinks parent, active and default
 * requests to the copies, and starts with no queries. getRequest resolves a name through the
 * default request, the request map, short labels and project queries; release frees everything
 * held.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFFileLoader;
import fr.pcsoft.wdjava.api.WDHF.HFRemote;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.reference.PairReference;
import fr.pcsoft.wdjava.framework.hf.reference.Reference;
import fr.pcsoft.wdjava.framework.hf.reference.SimpleReference;
import fr.pcsoft.wdjava.framework.hf.reference.TripleReference;
import fr.pcsoft.wdjava.framework.sql.requete.RequeteWDR;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.thread.ManagedThread;
import fr.pcsoft.wdjava.framework.util.StringUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class HFSessionContext implements HFContext, Cloneable
{
	/**
	 * Log and format texts, used by copy, releaseResources, getDataAccess, compareObjects,
	 * reloadAnalysis and getMessage by index; each entry is built at class load by the two decode
	 * helpers below.
	 */
	private static final String[] encodedStrings = {
		decodeChars(decodeString("")),
		decodeChars(decodeString("")),
		decodeChars(decodeString("")),
		decodeChars(decodeString("")),
		decodeChars(decodeString("")),
		decodeChars(decodeString("")),
		decodeChars(decodeString("")),
		decodeChars(decodeString("")),
		decodeChars(decodeString("")),
		decodeChars(decodeString("")),
		decodeChars(decodeString("")),
		decodeChars(decodeString("")),
		decodeChars(decodeString(""))
	};
	private final int reserved;
	/**
	 * Keyed by lower-cased normalized connection name; insertion order is kept, so iteration,
	 * copying and release follow the order connections were added.
	 */
	private LinkedHashMap connections = new LinkedHashMap<>();
	/**
	 * File requests keyed by lower-cased normalized file name; the map that getRequest,
	 * findRequest and copy look in first.
	 */
	private HashMap requests = new HashMap<>();
	/**
	 * Queries keyed by normalized name; copy does not carry them over, so each copied context
	 * rebuilds its queries on demand.
	 */
	private HashMap queries = new HashMap<>();
	private boolean active;
	private boolean ready;
	private boolean locked;
	private String label;
	/**
	 * Last error set by setErrorInfo; while it is non-null, getMessage reads from it instead of
	 * asking the analyzer.
	 */
	private HFErrorInfo errorInfo;
	/**
	 * Opened lazily by openAnalyzer, duplicated by copy and closed by releaseResources.
	 */
	private HFRemote analyzer;
	/**
	 * Request made current by getRequest or setRequest; copy finds its counterpart in the new
	 * context by file name.
	 */
	private HFSource activeRequest;
	private HFSource defaultRequest;
	private String ctxName;
	/**
	 * Advanced by nextCounter; clone copies its value, so a copied context continues from the same
	 * number.
	 */
	private int counter;
	/**
	 * Shared context for threads that are not a ManagedThread, and the seed copied for a
	 * ManagedThread whose ancestors own none; built by createInstance.
	 */
	private static HFSessionContext instance;
	
	public HFSessionContext()
	{
		this.reserved = 0;
		this.active = false;
		this.ready = false;
		this.locked = false;
		this.label = "";
		this.activeRequest = null;
		this.defaultRequest = null;
		this.ctxName = "";
		this.counter = 0;
		this.analyzer = null;
	}
	
	public static HFSessionContext getForThread(ManagedThread managedThread)
	{
		// Start from a copy of the closest ancestor thread's context, or of the main one
		ManagedThread parent = managedThread.getParent();
		HFSessionContext context = null;
		// Stops at the first ancestor with a non-null owner; if the grandparent owns a context and
		// the parent does not, the grandparent's context is copied.
		while(parent != null && context == null)
		{
			context = (HFSessionContext)parent.getOwner();
			parent = parent.getParent();
		}
		if(context != null)
			context = context.copy();
		else
		{
			try
			{
				if(HFSessionContext.instance == null)
				{
					HFSessionContext.createInstance();
				}
			}
			catch (WDException exception)
			{
				throw exception;
			}
			// Copied so this thread works on its own maps instead of those of the shared instance.
			context = HFSessionContext.instance.copy();
		}
		// Stored as owner so later getCurrent calls on this thread return this context without
		// copying again; it is also registered as a service with the thread's context.
		managedThread.setOwner(context);
		managedThread.getContext().registerService(context);
		return context;
	}
	
	/**
	 * With create false, null comes back when nothing exists yet: for a plain thread before the
	 * static instance is built, or for a ManagedThread with no owner.
	 */
	public static HFSessionContext getCurrent(boolean create)
	{
		Thread thread = Thread.currentThread();
		if (!(thread instanceof ManagedThread))
		{
			try
			{
				if (HFSessionContext.instance == null && create)
					HFSessionContext.createInstance();
			}
			catch (WDException exception)
			{
				throw exception;
			}
			return HFSessionContext.instance;
		}
		ManagedThread managedThread = (ManagedThread) thread;
		// The thread's owner must be an HFSessionContext or null for this cast to hold.
		HFSessionContext context = (HFSessionContext) managedThread.getOwner();
		if (context == null && create)
			context = getForThread(managedThread);
		return context;
	}
	
	private HFSessionContext copy()
	{
		HFSessionContext hfSessionContext;
		try
		{
			// super.clone shares every field with the source; each container and handle is then
			// replaced one at a time below.
			hfSessionContext = (HFSessionContext) super.clone();
			try
			{
				if(analyzer != null)
				{
					try
					{
						hfSessionContext.analyzer = analyzer.duplicate();
					}
					catch (IoFailure ioFailure)
					{
						// If duplicate fails, the error manager handles it and the clone keeps the
						// source's analyzer reference from super.clone.
						WDErreurManager.handleThrowable(ioFailure);
					}
				}
			}
			catch (WDException exception)
			{
				throw exception;
			}
			// Capacity is size / 0.75 with load factor 0.75, so refilling does not rehash; 3
			// entries give capacity 4. LinkedHashMap keeps the source order.
			hfSessionContext.connections = new LinkedHashMap((int) ((double) connections.size() / 0.75D), (float) 0.75D);
			Iterator iterator = connections.keySet().iterator();
			while (iterator.hasNext())
			{
				String key = iterator.next().toString();
				// Each connection is copied with the source context's analyzer, not the duplicate
				// made for the clone above.
				hfSessionContext.connections.put(key, ((WDHF_Connexion) connections.get(key)).getCopieConnexion(analyzer));
			}
			hfSessionContext.requests = new HashMap((int) ((double) requests.size() / 0.75D), (float) 0.75D);
			iterator = requests.keySet().iterator();
			while (iterator.hasNext())
			{
				String key = iterator.next().toString();
				HFSource hfSource = (HFSource) requests.get(key);
				// Parent links in the duplicates still point into the source context until the
				// second pass below.
				HFSource sourceCopy = (HFSource) hfSource.duplicate();
				hfSessionContext.requests.put(key, sourceCopy);
			}
			// Link each copy to the matching request of the new context, once all are copied
			iterator = requests.keySet().iterator();
			while (iterator.hasNext())
			{
				String key = iterator.next().toString();
				HFSource hfSource = (HFSource) requests.get(key);
				// The clone's queries field still refers to the source map at this point, so a
				// parent not found among the copied requests may resolve to a query object of the
				// source.
				if(hfSource.parent != null)
				{
					((HFSource) hfSessionContext.requests.get(key)).parent = hfSessionContext.findRequestNormalized(hfSource.parent.getFileName());
				}
			}
			// Queries are replaced only now, after the parent pass; from here on, lookups in the
			// copy find requests only.
			hfSessionContext.queries = new HashMap();
			if (this.errorInfo != null)
				hfSessionContext.errorInfo = this.errorInfo.copy();
			if(activeRequest != null)
			{
				// The lookup runs after queries were emptied, so an active request that was a
				// query becomes null in the copy.
				hfSessionContext.activeRequest = hfSessionContext.findRequestNormalized(activeRequest.getFileName());
			}
			if(defaultRequest == null)
			{
				return hfSessionContext;
			}
			// When default and active are the same object, the relinked active request is reused
			// instead of looking it up again.
			if(defaultRequest == activeRequest)
			{
				hfSessionContext.defaultRequest = hfSessionContext.activeRequest;
				return hfSessionContext;
			}
			hfSessionContext.defaultRequest = hfSessionContext.findRequestNormalized(defaultRequest.getFileName());
			return hfSessionContext;
		}
		catch (CloneNotSupportedException clonenotsupportedexception)
		{
			Logger.error(encodedStrings[9], clonenotsupportedexception);
			// On clone failure the source itself is returned, so the caller shares it instead of
			// getting a copy.
			hfSessionContext = this;
		}
		return hfSessionContext;
	}
	
	private void releaseResources()
	{
		// Resources are freed in this order: connections, requests, queries, analyzer, then error;
		// every field is left null, so a later add or lookup on this context hits a null map.
		Iterator iterator = connections.values().iterator();
		while (iterator.hasNext())
		{
			try
			{
				WDHF_Connexion connexion = (WDHF_Connexion) iterator.next();
				try
				{
					// Only active connections are released; a WDException from one is logged as a
					// warning and the loop goes on to the next connection.
					if (connexion.isConnexionActive())
						connexion.release();
				}
				catch (WDException exception)
				{
					throw exception;
				}
			}
			catch (WDException exception)
			{
				Logger.warning(encodedStrings[10], exception);
			}
		}
		connections.clear();
		connections = null;
		if (requests != null)
		{
			iterator = requests.values().iterator();
			while (iterator.hasNext())
			{
				HFSource request = (HFSource) iterator.next();
				if (request != null)
				{
					try
					{
						// Unlike connections, a WDException from releasing a request or query
						// propagates, stops the cleanup and leaves the later fields as they were.
						request.release();
					}
					catch (WDException exception)
					{
						throw exception;
					}
				}
			}
			requests.clear();
			requests = null;
		}
		if (queries != null)
		{
			iterator = queries.values().iterator();
			while (iterator.hasNext())
			{
				HFRequete query = (HFRequete) iterator.next();
				if (query != null)
				{
					try
					{
						query.release();
					}
					catch (WDException exception)
					{
						throw exception;
					}
				}
			}
			queries.clear();
			queries = null;
		}
		if (analyzer != null)
		{
			try
			{
				// An IllegalArgumentException from close is ignored and leaves analyzer set;
				// IoFailure goes to the error manager, and a WDException is raised again as a
				// message.
				analyzer.close();
				analyzer = null;
			}
			catch (IllegalArgumentException ignored)
			{
			}
			catch (IoFailure ioFailure)
			{
				WDErreurManager.handleThrowable(ioFailure);
			}
			catch (WDException exception)
			{
				WDErreurManager.throwMessage(exception.getMessage());
			}
		}
		try
		{
			if (errorInfo != null)
			{
				errorInfo.clear();
				errorInfo = null;
			}
		}
		catch (WDException exception)
		{
			throw exception;
		}
		label = null;
		defaultRequest = null;
		activeRequest = null;
		ctxName = null;
	}
	
	private static final HFSessionContext createInstance()
	{
		// The instance is assigned before loadAnalyse runs, so a getCurrent call made during
		// loading returns it instead of creating another; it is then registered with the main
		// thread's context manager.
		instance = new HFSessionContext();
		HFConnexionManager.loadAnalyse(instance);
		WDAppelContexte.getCtxManagerThreadPrincipal().registerService(instance);
		return instance;
	}
	
	public static HFSessionContext getCurrentOrCreate()
	{
		return getCurrent(true);
	}
	
	private static String decodeChars(char[] chars)
	{
        // XORs each char in place with a key chosen by its index modulo 5, then interns the
        // result; the array passed in is overwritten.
        int length = chars.length;
        for(int index=0; length > index; index++)
        {
            char c = chars[index];
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 109;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[index] = (char)(key ^ c);
        }
        return new String(chars).intern();
	}

	private static char[] decodeString(final String text)
	{
		char[] c = text.toCharArray();
		// Only a one-character input is changed; empty or longer input is returned unchanged.
		if(c.length == 1)
			c[0] ^=  0x57;
        return c;
	}

	@Override
	public WDDataAccess getDataAccess(String name, DataAccessType type)
	{
		WDDataAccess access = null;
		try
		{
			// The mapped value picks the lookup: 1 a connection by name, 2 a request that becomes
			// current, 3 a query found or created, 4 a sub-request of the active request; any
			// other value logs a failure and returns null.
			switch (DataAccessTypeSwitchMap.values[type.ordinal()])
			{
				case 1:
					return getConnection(name); //WDHF_Connexion
				case 2:
					access = getRequest(name, true);
					break;
				case 3:
					access = getOrCreateQuery(name);
					break;
				case 4:
					HFSource activeSource = getActiveRequest();
					// With no active request, case 4 returns null.
					if (activeSource != null)
					{
						access = activeSource.getRequest(name);
					}
					break;
				default:
					Logger.fail(encodedStrings[0]);
					break;
			}
		}
		catch (WDException exception)
		{
			throw exception;
		}
		return access;
	}
	
	@Override
	public Reference parseDescriptor(String descriptor)
	{
		if (descriptor != null && !descriptor.equals(""))
		{
			try
			{
				// split drops trailing empty parts, so "a\t" has one part and a descriptor made
				// only of tabs has none; both give a SimpleReference of the whole text.
				String[] parts = descriptor.split("\t");
				SimpleReference resourceRef;

				// Two parts give a PairReference, for example "a\tb" gives PairReference(a, b);
				// three or more give a TripleReference built from the first three parts, and any
				// further parts are ignored.
				switch (parts.length)
				{
					case 1:
					case 0:
						resourceRef = new SimpleReference(descriptor);
						break;
					case 2:
						resourceRef = new PairReference(parts[0], parts[1]);
						break;
					default:
						resourceRef = new TripleReference(parts[0], parts[1], parts[2]);
						break;
				}
				if (resourceRef != null)
				{
					// The full descriptor, tabs included, is kept as the label whatever the number
					// of parts.
					resourceRef.setLabel(descriptor);
				}
				return resourceRef;
			}
			catch (WDException exception)
			{
				throw exception;
			}
		}
		return null;
	}
	
	@Override
	public Reference createDescriptor(final String owner, final String name)
	{
		return new SimpleReference(owner, name);
	}
	
	@Override
	public Reference createDescriptor(String owner, String name, String group, String key, String value)
	{
		return new PairReference(owner, name, group, key, value);
	}
	
	@Override
	public Reference createDescriptor(String owner, String name, String group, String key, String value, String root, String rootKey, String rootValue)
	{
		return new TripleReference(owner, name, group, key, value, root, rootKey, rootValue);
	}
	
	public final HFSource getRequest(String name, boolean makeCurrent)
	{
		HFSource request = null;
		try
		{
			// Order of resolution: an empty name gives the default request; then the request map
			// by name; then, for names of at most two characters, a case-insensitive match on
			// request labels; finally a project query, created and registered if the project has
			// one.
			if (name.equals(""))
				request = getDefaultRequest();
			else
			{
				// getRequestByName lower-cases and normalizes again; repeating that gives the same
				// key.
				request = getRequestByName(StringUtils.normalize(name.toLowerCase()));
				if (request == null)
				{
					try
					{
						// Short names are matched against each request's abbreviation
						if (name.length() <= 2)
						{
							Iterator iterator = requests.values().iterator();
							while (iterator.hasNext())
							{
								HFSource nextEltHashMap = (HFSource) iterator.next();
								if (nextEltHashMap.getLabel().equalsIgnoreCase(name))
								{
									request = nextEltHashMap;
									break;
								}
							}
						}
					}
					catch (WDException wdException)
					{
						throw wdException;
					}
					if (request == null)
					{
						request = getOrCreateQuery(name);
						if (request == null)
							request = null;
					}
				}
			}
			// With makeCurrent, the found request becomes active and the default request is left
			// unchanged.
			if (makeCurrent && request != null)
				setRequest(request, false);
		}
		catch (WDException wdException)
		{
			throw wdException;
		}
		return request;
	}
	
	@Override
	public final String getMessage(int messageId)
	{
		// With a recorded error, the id selects one of its fields or a composed text; with no
		// error, the analyzer answers, but only once markReady has run; otherwise the result is
		// empty.
		String msg = "";
		HFErrorInfo error = getErrorInfo();
		if (error != null)
		{
			switch (messageId)
			{
				// The long form joins a header, the current function name, the error code, fixed
				// lines, the message and the source, using entry 7 between the parts.
				case 1089:
				{
					StringBuffer sb = new StringBuffer("");
					sb.append(StringUtils.format(encodedStrings[1], new String[]{encodedStrings[8]})).append(encodedStrings[7]);
					sb.append(StringUtils.format(encodedStrings[6], new String[]{WDAppelContexte.getContexte().getNomFonctionWLEnCours()})).append(encodedStrings[7]);
					sb.append(StringUtils.format(encodedStrings[5], new String[]{String.valueOf(error.getErrorCode())})).append(encodedStrings[7]);
					sb.append(encodedStrings[4]).append(encodedStrings[3]).append("\n").append(encodedStrings[2]).append(encodedStrings[7]);
					sb.append(error.getMessage()).append(encodedStrings[7]).append(error.getSource());
					msg = sb.toString();
				}
				break;
				// The short form holds only the error code, the fixed line, the message and the
				// source.
				case 1070:
					StringBuffer sb = new StringBuffer("");
					sb.append(StringUtils.format(encodedStrings[5], new String[]{String.valueOf(error.getErrorCode())})).append(encodedStrings[7]);
					sb.append(encodedStrings[2]).append(encodedStrings[7]).append(error.getMessage()).append(encodedStrings[7]).append(error.getSource());
					msg = sb.toString();
					break;
				case 1071:
					msg = error.getHint();
					break;
				case 1072:
					msg = error.getPath();
					break;
				case 1073:
					// Returns the context label, not a field of the error.
					msg = getLabel();
					break;
				case 1086:
					msg = error.getSource();
					break;
				case 1083:
					msg = String.valueOf(error.getSeverity());
					break;
				case 1090:
					msg = error.getStack();
					break;
				case 1091:
					msg = error.getExtra();
					break;
				default:
					msg = "";
					break;
			}
		}
		else if(isReady())
		{
			try
			{
				// getDefaultAnalyzer opens the analyzer first if none exists yet.
				msg = getDefaultAnalyzer().getErrorInfo(messageId);
			}
			catch (IoFailure ioFailure)
			{
				WDErreurManager.handleThrowable(ioFailure);
			}
			catch (HFRuntimeException hfRuntime)
			{
				WDErreurManager.showError(hfRuntime);
			}
		}
		return msg;
	}
	
	@Override
	public void reloadAnalysis()
	{
		// The context is expected to be unlocked; the analysis is then reloaded into this context.
		Logger.check(!isLocked(), encodedStrings[11]);
		HFConnexionManager.loadAnalyse(this);
	}
	
	public void addConnection(WDHF_Connexion connexion)
	{
		// Lower-cased then normalized, the same key getConnection builds; adding a second
		// connection with the same normalized name replaces the first.
		String s = StringUtils.normalize(connexion._getNomConnexion().toLowerCase());
		connections.put(s, connexion);
	}

	public void addRequest(HFSource request)
	{
		String s = StringUtils.normalize(request.getFileName().toLowerCase());
		requests.put(s, request);
	}

	public void setRequest(HFSource request, boolean makeDefault)
	{
		this.activeRequest = request;
		if (makeDefault)
			this.defaultRequest = request;
	}

	public void addQuery(HFRequete query)
	{
		String s = StringUtils.normalize(query.getFileName().toLowerCase());
		queries.put(s, query);
	}
	
	public void setErrorInfo(HFErrorInfo info)
	{
		// Clearing nulls the old error's strings for any holder of that object; info must be
		// non-null, since its message is passed to the non-fatal error notice.
		if (errorInfo != null)
			errorInfo.clear();
		errorInfo = info;
		WDErreurManager.notifyNonFatale(WDAppelContexte.getContexte(), info.getMessage());
	}
	
	@Override
	public boolean compareObjects(int operation, WDObjet first, WDObjet second)
	{
		boolean result;
		// Codes 16 to 19 each select one record operation in HFConnexionManager, called with true
		// and 0; any other code logs a failure and returns false.
		switch (operation)
		{
			case 16:
				try
				{
					result = HFConnexionManager.positionRecordForward(first, second, true, 0L);
				}
				catch (WDException exception)
				{
					throw exception;
				}
				break;
			case 17:
				result = HFConnexionManager.positionRecord(first, second, true, 0L);
				break;
			case 18:
				result = HFConnexionManager.exportRecord(first, second, true, 0L);
				break;
			case 19:
				result = HFConnexionManager.exportRecordReverse(first, second, true, 0L);
				break;
			default:
				Logger.fail(encodedStrings[12]);
				result = false;
		}
		return result;
	}
	
	public HFRequete createQuery(String name)
	{
		RequeteWDR requeteWDR = WDProjet.getInstance().getRequeteWDR(name);
		HFRequete query = null;
		// Null is returned when the project defines no query of that name; otherwise the query is
		// wrapped and registered under its file name.
		if (requeteWDR != null)
		{
			query = new HFRequete(requeteWDR);
			addQuery(query);
		}
		return query;
	}
	
	public void setActiveRequest(HFSource request)
	{
		this.activeRequest = request;
	}
	
	public void setLocked(boolean locked)
	{
		this.locked = locked;
	}

	@Override
	public boolean isLocked()
	{
		return this.locked;
	}
	
	public int getCount()
	{
		return 0;
	}
	
	public HFSource findRequest(String name)
	{
		// The key is used as given, without lower-casing or normalizing, unlike
		// findRequestNormalized.
		HFSource request = getRequestByKey(name);
		return request == null ? getQuery(name) : request;
	}
	
	public void setActive(boolean active)
	{
		this.active = active;
	}
	
	public HFRemote openAnalyzer(String name)
	{
		try
		{
			// Opened when missing, or reopened for a given name when the current one is not open
			if (analyzer == null || (!name.equals("") && !analyzer.isOpen()))
			{
				String analysisName = WDProjet.getInstance().getNomAnalyseProjet();
				try
				{
					this.analyzer = HFFileLoader.openDatabase(analysisName, name);
					// The option value passed depends on whether the project runs in multi-user
					// file mode.
					if (WDProjet.getInstance().isModeGestionFichierMultiUtilisateur())
						analyzer.setOption(1031, 1020);
					else
						analyzer.setOption(1030, 1020);
				}
				catch (IoFailure ioFailure)
				{
					WDErreurManager.handleThrowable(ioFailure);
				}
				catch (HFRuntimeException hfRuntime)
				{
					WDErreurManager.showError(hfRuntime);
				}
			}
		}
		catch (IoFailure ioFailure)
		{
			WDErreurManager.handleThrowable(ioFailure);
		}

		// If opening fails, analyzer keeps its previous value, which may be null.
		return analyzer;
	}
	
	public HFSource getActiveRequest()
	{
		return this.activeRequest;
	}
	
	public HFSource findRequestNormalized(String requestName)
	{
		requestName = StringUtils.normalize(requestName.toLowerCase());
		HFSource request = getRequestByKey(requestName);
		return request == null ? getQuery(requestName) : request;
	}
	
	public final void setCtxName(String ctxName)
	{
		this.ctxName = ctxName;
	}
	
	public final boolean isReady()
	{
		return this.ready;
	}
	
	public HFRequete getOrCreateQuery(String name)
	{
		// createQuery gets the normalized lower-case name, so the project is searched under that
		// form.
		name = StringUtils.normalize(name.toLowerCase());
		HFRequete query = getQuery(name);
		return query == null ? createQuery(name) : query;
	}
	
	public Iterator connectionIterator()
	{
		return connections.values().iterator();
	}
	
	public HFRequete getQuery(String key)
	{
		return (HFRequete) queries.get(key);
	}
	
	public void removeRequest(String name)
	{
		// The key is used as given; the request is released before it is removed, and a failure in
		// release propagates and leaves the entry in the map.
		HFSource request = getRequestByKey(name);
		if (request != null)
		{
			try
			{
				request.release();
			}
			catch (WDException exception)
			{
				throw exception;
			}
		}
		requests.remove(name);
	}
	
	public HFRequete findQuery(String name)
	{
		name = StringUtils.normalize(name.toLowerCase());
		return (HFRequete) queries.get(name);
	}
	
	public Iterator requestIterator()
	{
		return requests.values().iterator();
	}
	
	public HFSource lookupRequest(String name)
	{
		// Normalizes before lower-casing, the reverse of the order used by the other finders.
		name = StringUtils.normalize(name).toLowerCase();
		HFSource request = getRequestByKey(name);
		return request == null ? getQuery(name) : request;
	}
	
	public final String getCtxName()
	{
		return this.ctxName;
	}
	
	public String getLabel()
	{
		return this.label;
	}
	
	public void removeQuery(String name)
	{
		// The key is used as given; a failure in release propagates and leaves the entry in place.
		HFRequete query = getQuery(name);
		if (query != null)
		{
			try
			{
				query.release();
			}
			catch (WDException exception)
			{
				throw exception;
			}
		}
		queries.remove(name);
	}
	
	public HFSource getRequestByName(String name)
	{
		name = StringUtils.normalize(name.toLowerCase());
		return (HFSource) requests.get(name);
	}
	
	public HFErrorInfo getErrorInfo()
	{
		return this.errorInfo;
	}
	
	public WDHF_Connexion getConnection(String name)
	{
		return (WDHF_Connexion) connections.get(StringUtils.normalize(name.toLowerCase()));
	}
	
	public int nextCounter()
	{
		// Pre-increment: starting from 0, the first call returns 1 and the second returns 2.
		this.counter += 1;
		return this.counter;
	}
	
	public HFSource getRequestByKey(String key)
	{
		return (HFSource) requests.get(key);
	}
	
	public boolean isActive()
	{
		return this.active;
	}
	
	public int getRequestCount()
	{
		return requests.size();
	}
	
	public Iterator queryIterator()
	{
		return queries.values().iterator();
	}
	
	@Override
	public void release()
	{
		releaseResources();
	}
	
	public HFSource getDefaultRequest() {
		return this.defaultRequest;
	}
	
	public final void markReady()
	{
		this.ready = true;
	}
	
	public boolean hasAnalyzer()
	{
		boolean result;
		try
		{
			// Checks only that a handle exists, not that it is open.
			result = this.analyzer != null;
		}
		catch (WDException exception)
		{
			throw exception;
		}
		return result;
	}
	
	public void reset()
	{
		// The error is dropped without being cleared, and the context becomes inactive and not
		// ready, so getMessage returns empty until markReady runs again; the maps and the analyzer
		// are kept.
		this.errorInfo = null;
		this.active = false;
		this.ready = false;
	}
	
	public HFRemote getDefaultAnalyzer()
	{
		// With an empty name, a new analyzer is opened only when none exists; an existing one that
		// is closed is returned as it is.
		return openAnalyzer("");
	}

	public Collection getRequeteList()
	{
		// Returns the live values view of the query map, so later adds and removes show through
		// it.
		return queries.values();
	}
}
