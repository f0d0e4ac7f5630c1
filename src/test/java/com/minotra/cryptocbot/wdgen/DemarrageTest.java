/*
 * Checks the app's start sequence twice, the first time from a fresh launch and the second time
 * after a restart as a new process, with the same assertions applied after each.
 */
package com.minotra.cryptocbot.wdgen;

import static com.minotra.cryptocbot.wdgen.Appli.fichier;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

@RunWith(RobolectricTestRunner.class)
public class DemarrageTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * Launching the launcher extracts the coin catalogue, registers the globals with their start values, sets the messages of the
	 * language, restores the saved coins and opens FEN_MAIN; started again as a new process, the app starts the same way.
	 */
	@Test
	public void demarrage() throws Exception
	{
		// Appli.MONNAIES is the saved-coin text; it restores two coins, as the count check that
		// follows confirms.
		appli.lancer(Appli.MONNAIES);
		demarree();
		assertEquals(2, GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.getInt());
		appli.redemarrer();
		demarree();
	}

	/**
	 * Shared by both starts. The catalogue files must be non-empty, the global looked up by name
	 * must hold its start value of 1, the message must be the English one, and FEN_MAIN must be on
	 * top.
	 */
	private void demarree()
	{
		assertTrue(fichier("coinname.txt").length() > 0 && fichier("coinabrev.txt").length() > 0);
		assertEquals(1, WDProjet.getInstance().chercherVariableGlobale("gnIDWatcherUnlockWrite").getInt());
		assertEquals("Do you want to remove this alert?", GWDPCryptoCBot.vWD_gsMESS_CONFIRM_DELETE.getString());
		assertTrue(appli.hote.haut() instanceof GWDFFEN_MAIN.WDActiviteFenetre);
	}
}
