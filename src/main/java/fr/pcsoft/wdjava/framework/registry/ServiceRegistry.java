/*
 * Opens the current call context and holds services keyed by class. Every static openContext
 * variant ends in openContextFull, which fetches the current WDContexte and notifies it of the
 * named function with wait and wake-lock flags. openContextChecked turns a feature bitmask into
 * those flags and can reject widget mode. The versioned variants run a compatibility check after
 * opening. On the instance side, each Releasable class maps to one instance, created on demand by
 * getOrCreateService and released all together by releaseAll.
 */
package fr.pcsoft.wdjava.framework.registry;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hyperfile.HyperFileService;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ServiceRegistry {
	/**
	 * Bit flags combined with | for openContextChecked; for example FONC_PROTEC_THREAD |
	 * FONC_HYPER_FILE is 3 and turns on both the wait flag and the wake-lock flag.
	 */
	public static final int FONC_PROTEC_THREAD = 1;
	public static final int FONC_HYPER_FILE = 1 << 1;
	public static final int FONC_INTERDIT_WIDGET = 1 << 2;

	/**
	 * Built once at class load: entry 0 is the duplicate-registration assert, 1 the version error,
	 * 2 the widget-mode error, 3 the creation-failure prefix and 4 the class name loaded by
	 * reflection.
	 */
	private static final String[] messages = { decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")) };

	public static WDContexte openContext(final String p_nomServeur) {
		// The one-argument form waits and takes no wake lock.
		return openContextFull(p_nomServeur, true, false);
	}

	public static WDContexte openContext(final String p_nomServeur, final boolean p_attendre) {
		return openContextWithWait(p_nomServeur, p_attendre);
	}

	public static WDContexte openContextWithMode(final String p_nomServeur, final int p_fonctionnalites) {
		return openContextChecked(p_nomServeur, p_fonctionnalites);
	}

	public static WDContexte openContextChecked(final String p_nomServeur, final int p_fonctionnalites) {
		final WDContexte p = openContextFull(p_nomServeur, (p_fonctionnalites & FONC_PROTEC_THREAD) > 0,
				(p_fonctionnalites & FONC_HYPER_FILE) > 0);
		// The widget check runs after the context has already been notified, so an error here
		// leaves that notification in place.
		if ((p_fonctionnalites & FONC_INTERDIT_WIDGET) > 0)
			if (WDAppManager.isModeWidget()) {
				WDErreurManager.throwMessages(new String[] { WDMSG.formatMessage(messages[2]) });
			}
		return p;
	}

	public static WDContexte openContextVersioned(final String p_nomServeur, final int p_fonctionnalites,
			final int p_version) {
		final WDContexte p = openContextChecked(p_nomServeur, p_fonctionnalites);
		checkVersion(p_version);
		return p;
	}

	public static WDContexte openContextWithWait(final String p_nomServeur, final boolean p_attendre) {
		return openContextFull(p_nomServeur, p_attendre, false);
	}

	public static WDContexte openContextFull(final String p_nomServeur, final boolean p_attendre,
			final boolean p_wakeLock) {
		final WDContexte p = WDAppelContexte.getContexte();
		
		p.notifExecFoncWL(p_nomServeur, p_attendre, p_wakeLock);
		return p;
	}


	public static WDContexte openContextVersionedFull(final String p_nomServeur, final boolean p_attendre,
			final boolean p_wakeLock, final int p_version) {
		final WDContexte p = openContextFull(p_nomServeur, p_attendre, p_wakeLock);
		checkVersion(p_version);
		return p;
	}

	private static final void checkVersion(final int p_version) {
		final String message;
		// A version of -1 means no requirement and skips the check.
		if (p_version != -1 && !WDProjet.getInstance().isVersionCompatible(p_version)) {
			message = WDMSG.formatMessage(messages[1]);
			WDErreurManager.throwMessages(new String[] { message });
		}
	}

	// CHECKSTYLE:OFF
	private static String decodeString(final char[] str){
	    final int len;
	    len=str.length;
	    int key;
	    // Each character is changed in place with a key chosen by its position modulo 5, and the
	    // result is interned.
	    for (int i=0; len>i; i++){
		      final int str_i=str[i];
		      key=41;
		      switch (i % 5){
		          case 0: key=121; break;
		          case 1: key=5; break;
		          case 2: key=41; break;
		          case 3: key=61; break;
		          case 4: key=15; break;
		      }
		      str[i]=(char)(str_i ^ key);
		    }
		    return new String(str).intern();
		}
	// CHECKSTYLE:ON

	private static char[] toCharArray(String str){
	      final char[] charArray=str.toCharArray();
	      // Only a one-character input gets this extra XOR before decoding.
	      if (charArray.length == 1){
	        charArray[0] ^= 15;
	      }
	      return charArray;
	}

	/**
	 * Keyed by the exact class passed in, so a lookup finds only what was stored under that same
	 * class object.
	 */
	private HashMap<Class<? extends Releasable>,Releasable> services=new HashMap(6);

	/**
	 * Récupère un "service", si n'est pas défini <code>null</code>
	 */
	public <T extends Releasable> T getService(Class<T> p_serviceClass) throws IllegalArgumentException
	{
		// Returns null when nothing is stored for the class; the cast is unchecked and relies on
		// values being stored under their own class.
		Releasable p=services.get(p_serviceClass);
		return (T)p;
	}


	public void releaseAll() {
		if (services != null) {
			// Each stored service is released before the map is cleared; services then becomes
			// null, and the null check makes a second releaseAll do nothing.
			for (Releasable p : services.values()) {
				p.release();
			}
			services.clear();
			services = null;
		}
	}

	public void registerService(final HyperFileService p_service){
		// The assert reports an existing HyperFile service, but the put below replaces it either
		// way.
		Logger.assertCondition(services.get(HyperFileService.class)==null,messages[0]);
		
		services.put(HyperFileService.class, p_service);
	}
	
	public <T extends Releasable> T getOrCreateService(final Class<T> p_nomClasse) throws IllegalArgumentException {
		T serveur = ( T )services.get(p_nomClasse);
		if (serveur == null) {
			try
			{
				// HyperFile comes from a static method invoked with true on the class named in
				// messages[4]; every other class needs a public no-argument constructor.
				if (p_nomClasse==HyperFileService.class){
					// service HyperFile obtenu par une methode statique chargee par reflexion
					final Class classe = Class.forName(messages[4]);
					final Method m=classe.getMethod("", new Class[]{boolean.class} );
					
					serveur = (T)m.invoke(null, new Object[]{true});
				}
				else
				{
					//constructeur vide.
					serveur =  p_nomClasse.getConstructor().newInstance();
				}
			}
			catch (Exception e)
			{
				Logger.logError(messages[3] + p_nomClasse.getName(), e);
				// Any reflective failure is logged with the class name and rethrown as an
				// IllegalArgumentException without its cause.
				throw new IllegalArgumentException();
			}
			
			Logger.assertCondition(serveur!=null,messages[3] + p_nomClasse.getName());
			
			// Only a non-null instance is cached, so a null result is created again on the next
			// call.
			if (serveur != null)
				services.put(p_nomClasse, serveur);
		}
		return serveur;
	}
}
