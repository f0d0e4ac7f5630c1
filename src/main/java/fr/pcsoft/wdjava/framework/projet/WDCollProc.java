/*
 * Opens and closes an execution-stack level in the calling thread's context. Each
 * initExecProcGlobale needs a matching finExecProcGlobale on the same thread.
 */
package fr.pcsoft.wdjava.framework.projet;

/**
 * Collection de procédures globales : ses procédures ouvrent et ferment leur niveau de pile d'exécution.
 */
public abstract class WDCollProc
{
	public static void initExecProcGlobale(String nomProcedure)
	{
		WDAppelContexte.getContexte().initPCodeExecProcGlobale(nomProcedure);
	}

	public static void finExecProcGlobale()
	{
		WDAppelContexte.getContexte().finPCode();
	}
}
