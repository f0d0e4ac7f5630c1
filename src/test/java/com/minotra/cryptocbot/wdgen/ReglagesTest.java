/*
 * Checks that two FEN_MAIN settings survive a restart: a switch toggled off and a sync time typed
 * in. Both are set through simulated user input, the app is restarted, and both are read back from
 * the window that the new start built.
 */
package com.minotra.cryptocbot.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReglagesTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * FEN_MAIN's settings survive a restart: the user turns the vibrate switch off and types a sync time, the app is closed and
	 * started again, and the switch and the field show the user's values.
	 */
	@Test
	public void reglagesApresRedemarrage() throws Exception
	{
		appli.lancer(null);
		GWDFFEN_MAIN.GWDONG_HOME onglet = GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME;
		// The vibrate switch starts on, so a single toggle turns it off.
		Appli.basculer(onglet.mWD_ZM_ParametreAlertes.mWD_INT_VIBREUR);
		Appli.saisir(onglet.mWD_ZM_SONNERIE.mWD_SAI_SyncTime, "45");
		appli.redemarrer();
		// The reference is read again after the restart, so the checks look at the window of the
		// new start rather than the one held from before.
		onglet = GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME;
		assertFalse(onglet.mWD_ZM_ParametreAlertes.mWD_INT_VIBREUR.getValeur().getBoolean());
		assertEquals(45, onglet.mWD_ZM_SONNERIE.mWD_SAI_SyncTime.getValeur().getInt());
	}
}
