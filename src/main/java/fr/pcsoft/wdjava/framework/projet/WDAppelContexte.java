/*
 * Gives each thread its own ServiceRegistry. A ManagedThread carries its own registry, the main
 * thread uses one shared static registry, and any other thread gets a new registry on first
 * access. WDContexte and other Releasable services are looked up or created in the calling
 * thread's registry, so a service created on one thread is not seen from another.
 */
package fr.pcsoft.wdjava.framework.projet;

import android.os.Looper;

import fr.pcsoft.wdjava.framework.registry.Releasable;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;
import fr.pcsoft.wdjava.framework.thread.ManagedThread;

/**
 * Accès au contexte d'exécution du thread courant : un registre de services (dont le WDContexte) par thread.
 */
public class WDAppelContexte
{
	private static final ThreadLocal<ServiceRegistry> registres = new ThreadLocal<ServiceRegistry>()
	{
		@Override
		protected ServiceRegistry initialValue()
		{
			final Looper principal = Looper.getMainLooper();
			// This runs lazily on the first get, after class initialization has finished, so
			// registrePrincipal (declared further down) is already set. Comparing with the main
			// Looper's thread identifies the main thread.
			return principal != null && principal.getThread() == Thread.currentThread() ? registrePrincipal : new ServiceRegistry();
		}
	};

	private static ServiceRegistry getRegistre()
	{
		final Thread thread = Thread.currentThread();
		// A ManagedThread skips the thread-local map and uses the registry it carries.
		return thread instanceof ManagedThread ? ((ManagedThread) thread).getContext() : registres.get();
	}

	/**
	 * @return Le contexte d'exécution du thread courant, créé au premier appel.
	 */
	public static WDContexte getContexte()
	{
		return getRegistre().getOrCreateService(WDContexte.class);
	}

	/**
	 * @return Le service de ce type du thread courant, null s'il n'existe pas.
	 */
	public static <T extends Releasable> T getContexte(Class<T> classe)
	{
		// Unlike getOrCreateContexte, this never creates a service.
		return getRegistre().getService(classe);
	}

	public static <T extends Releasable> T getOrCreateContexte(Class<T> classe)
	{
		return getRegistre().getOrCreateService(classe);
	}

	private static final ServiceRegistry registrePrincipal = new ServiceRegistry();

	/**
	 * @return Le registre du thread principal (celui de l'application) : il porte le contexte d'accès aux données partagé par les threads non gérés.
	 */
	public static ServiceRegistry getCtxManagerThreadPrincipal()
	{
		return registrePrincipal;
	}
}
