/*
 * Checks WDAPIThread on a bare project: threadExecute runs a procedure looked up by its name in a
 * thread with a given name, and threadAttend waits on that name with a timeout.
 * GWDCPCOL_EssaiThread.fWD_telecharge pauses, then stores the source it received and the thread it
 * ran on in volatile statics, which the test reads after the wait.
 */
package fr.pcsoft.wdjava.api.WDVM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.BeforeClass;
import org.junit.Test;

public class WDAPIThreadTest
{
	static class Projet extends WDProjet
	{
	}

	@BeforeClass
	public static void creerProjet()
	{
		new Projet();
	}

	/**
	 * Comme le robot : un thread par source, nommé, qui exécute une procédure désignée par son nom avec ses paramètres ;
	 * l'appelant attend sa fin (en centièmes de seconde) avant d'analyser.
	 */
	@Test
	public void executeUneProcedureNommeeDansUnThreadPuisAttendSaFin()
	{
		WDObjet source = new WDEntier(2);
		// The parameter array is handed over before the opInc below, and the thread must still see
		// 2, not 3.
		WDAPIThread.threadExecute("JSONParser-2-2024", 0, new WDChaineU("GWDCPCOL_EssaiThread.fWD_telecharge"), new WDObjet[] { source });
		// l'appelant passe à la source suivante : le thread garde la valeur reçue
		source.opInc();
		// A wait of 1 ends before the procedure's pause of 30 does, so it returns false; the wait
		// of 500 then sees the thread finish.
		assertFalse(WDAPIThread.threadAttend("JSONParser-2-2024", 1).getBoolean());
		assertTrue(WDAPIThread.threadAttend("JSONParser-2-2024", 500).getBoolean());
		assertEquals(2, GWDCPCOL_EssaiThread.sourceRecue);
		// This shows the procedure did not run inline on the caller's thread.
		assertNotSame(Thread.currentThread(), GWDCPCOL_EssaiThread.thread);
		// un thread fini (ou inconnu) est attendu sans délai
		assertTrue(WDAPIThread.threadAttend("JSONParser-2-2024", 500).getBoolean());
	}
}

/**
 * Collection de procédures (package de la classe du projet).
 */
class GWDCPCOL_EssaiThread extends WDCollProcAndroid
{
	/**
	 * Both fields are volatile so the test thread sees what the worker wrote.
	 */
	static volatile int sourceRecue;
	static volatile Thread thread;

	public static void fWD_telecharge(WDObjet pSource)
	{
		initExecProcGlobale("Telecharge");
		try
		{
			WDAPIThread.threadPause(30);
			sourceRecue = pSource.getInt();
			thread = Thread.currentThread();
		}
		finally
		{
			// The finally keeps initExecProcGlobale and finExecProcGlobale paired even if the body
			// throws.
			finExecProcGlobale();
		}
	}
}
