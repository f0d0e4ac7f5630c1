/*
 * Checks that the watched coins outlive a restart through the save thread alone. The starting file
 * is deleted, the test waits for the thread to write it again, the in-memory tables are
 * snapshotted, and after the restart they must compare equal. monnaies flattens the tables into
 * one string per coin, in the file's own field order, so that a snapshot can be compared with a
 * saved line.
 */
package com.minotra.cryptocbot.wdgen;

import static com.minotra.cryptocbot.wdgen.Appli.fichier;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SauvegardeTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * The watched coins outlive the app: FEN_MAIN's save thread writes them to CryptoCurrencyBot.dat, the next start restores them.
	 * The app starts on two coins saved by an earlier run, then their file is deleted: what the next start shows can only come from
	 * the save thread. Back are the coins as the app held them when it stopped: LTC with the prices its exchange gave, FTC (which its
	 * exchange does not list, so no sync touches it) with every field as it was saved.
	 */
	@Test
	public void monnaiesApresRedemarrage() throws Exception
	{
		// FTC's fields: name, market, source 4, buy, sell and last prices, change -1.5, watch type
		// 2, upper threshold 0.0004 and lower threshold 0.0002.
		final String ftc = "FTC;BTC;4;0.0003;0.00031;0.000305;-1.5;2;0.0004;0.0002";
		appli.lancer("LTC;BTC;4;0.02;0.021;0.0251;2.39;1;0.03;-1\r\n" + ftc + "\r\n");
		// A delete that returns true proves the file existed, so the wait that follows can only
		// end once the save thread has written it again.
		assertTrue(fichier("CryptoCurrencyBot.dat").delete());
		Surveillance.attendre(appli, () -> fichier("CryptoCurrencyBot.dat").exists());
		final List<String> avant = monnaies();
		// FTC is not touched by any sync, so its joined fields match its saved line character for
		// character.
		assertEquals(ftc, avant.get(1));
		appli.redemarrer();
		assertEquals(avant, monnaies());
	}

	/**
	 * @return Each coin the app watches, its fields in the order of its line in the file: name, market, source, buy, sell and last
	 *         prices, change, watch type, upper and lower thresholds.
	 */
	private static List<String> monnaies()
	{
		final List<String> monnaies = new ArrayList<>();
		// The tables are 1-based and only the first gnNombreMonnaieChargee entries are read.
		for (int n = 1; n <= GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.getInt(); n++)
			monnaies.add(String.join(";", GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(n).getString(), GWDPCryptoCBot.vWD_gtabTableNomMarche.get(n).getString(),
				GWDPCryptoCBot.vWD_gtabTableDepuisSource.get(n).getString(), GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(n).getString(),
				GWDPCryptoCBot.vWD_gtabTablePrixVente.get(n).getString(), GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(n).getString(),
				GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(n).getString(), GWDPCryptoCBot.vWD_gtabTableTypeSurveillance.get(n).getString(),
				GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(n).getString(), GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf.get(n).getString()));
		return monnaies;
	}
}
