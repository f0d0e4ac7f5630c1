/*
 * Checks that WDAPITimer.timerSys calls a procedure named by a string on Android's main looper at
 * its period, and that finTimerSys stops it. The procedure counts its calls and clears a flag if
 * any call runs off the main looper.
 */
package fr.pcsoft.wdjava.api.WDVM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDProjet;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WDAPITimerTest
{
	static class Projet extends WDProjet
	{
	}

	/**
	 * Comme FEN_MAIN : le timer 1 rafraîchit l'interface toutes les secondes (100 centièmes) sur le thread de l'interface,
	 * jusqu'à finTimerSys(1) à la fermeture du projet.
	 */
	@Test
	public void appelleLaProcedureNommeeSurLeThreadDeLInterfaceJusquaSaFin()
	{
		new Projet();
		// The returned 1 is the timer number that finTimerSys receives below.
		assertEquals(1, WDAPITimer.timerSys(new WDChaineU("GWDCPCOL_EssaiTimer.fWD_actualise"), 100).getInt());
		// A period of 100 hundredths is one second, so 3.5 s of idling gives calls at 1, 2 and 3
		// s.
		ShadowLooper.idleMainLooper(3500, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(3, GWDCPCOL_EssaiTimer.appels);
		assertTrue(GWDCPCOL_EssaiTimer.surLeThreadDeLInterface);
		WDAPITimer.finTimerSys(1);
		// Three more idle seconds must add no call once the timer has ended.
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(3, GWDCPCOL_EssaiTimer.appels);
	}
}

class GWDCPCOL_EssaiTimer extends WDCollProcAndroid
{
	static int appels;
	/**
	 * The flag starts true and is ANDed on each call, so a single call off the main looper leaves
	 * it false.
	 */
	static boolean surLeThreadDeLInterface = true;

	public static void fWD_actualise()
	{
		appels++;
		surLeThreadDeLInterface &= Looper.myLooper() == Looper.getMainLooper();
	}
}
