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
import fr.pcsoft.wdjava.framework.thread.Semaphore;
import fr.pcsoft.wdjava.framework.thread.ThreadManager;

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
		WDAPIThread.threadExecute("JSONParser-2-2024", 0, new WDChaineU("GWDCPCOL_EssaiThread.fWD_telecharge"), new WDObjet[] { source });
		// l'appelant passe à la source suivante : le thread garde la valeur reçue
		source.opInc();
		assertFalse(WDAPIThread.threadAttend("JSONParser-2-2024", 1).getBoolean());
		assertTrue(WDAPIThread.threadAttend("JSONParser-2-2024", 500).getBoolean());
		assertEquals(2, GWDCPCOL_EssaiThread.sourceRecue);
		assertNotSame(Thread.currentThread(), GWDCPCOL_EssaiThread.thread);
		// un thread fini (ou inconnu) est attendu sans délai
		assertTrue(WDAPIThread.threadAttend("JSONParser-2-2024", 500).getBoolean());
	}

	/**
	 * Un sémaphore pris attend le délai demandé (en centièmes de seconde), même réveillé plusieurs fois pendant qu'il reste pris.
	 */
	@Test(timeout = 10000)
	public void semaphorePrisAttendSonDelaiMalgreLesReveils()
	{
		assertTrue(WDAPIThread.semaphoreDebut("Sauvegarde").getBoolean());
		final Semaphore semaphore = ThreadManager.getSemaphore("Sauvegarde", false);
		Thread reveils = new Thread(() -> {
			for (int i = 0; i < 50; i++)
			{
				try
				{
					Thread.sleep(20);
				}
				catch (InterruptedException e)
				{
					return;
				}
				synchronized (semaphore)
				{
					semaphore.notifyAll();
				}
			}
		});
		reveils.setDaemon(true);
		reveils.start();
		long debut = System.currentTimeMillis();
		assertFalse(WDAPIThread.semaphoreDebut("Sauvegarde", 30).getBoolean());
		assertTrue(System.currentTimeMillis() - debut >= 250);
		reveils.interrupt();
		WDAPIThread.semaphoreDetruit("Sauvegarde");
	}

	@Test(timeout = 10000)
	public void signalDonneApresUneAttenteEchueResteOuvert()
	{
		WDAPIThread.signalCree("PrixRecus", 0, 1);
		assertFalse(WDAPIThread.signalAttend("PrixRecus", 1).getBoolean());
		// personne n'attend plus : le signal donné reste pour la prochaine attente
		WDAPIThread.signalModifie("PrixRecus");
		assertTrue(WDAPIThread.signalAttend("PrixRecus", 1).getBoolean());
		WDAPIThread.signalDetruit("PrixRecus");
	}
}

/**
 * Collection de procédures (package de la classe du projet).
 */
class GWDCPCOL_EssaiThread extends WDCollProcAndroid
{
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
			finExecProcGlobale();
		}
	}
}
