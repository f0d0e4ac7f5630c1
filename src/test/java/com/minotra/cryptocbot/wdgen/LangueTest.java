package com.minotra.cryptocbot.wdgen;

import static com.minotra.cryptocbot.wdgen.Appli.fichier;
import static com.minotra.cryptocbot.wdgen.Appli.repondre;
import static com.minotra.cryptocbot.wdgen.Appli.vue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

@RunWith(RobolectricTestRunner.class)
public class LangueTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * FEN_MAIN's language button opens FEN_LANG; a flag button sets the language, and the window writes its code as it closes (after
	 * its message).
	 */
	@Test
	public void drapeau() throws Exception
	{
		appli.lancer(null);
		vue(GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME.mWD_BTN_Lang).performClick();
		appli.hote.suivre();
		repondre(DialogInterface.BUTTON_POSITIVE);
		vue(GWDPCryptoCBot.ms_Project.mWD_FEN_LANG.mWD_BTN_FR).performClick();
		appli.hote.suivre();
		assertEquals(5, WDProjet.getInstance().getLangueCourante());
		assertEquals("5", new String(Files.readAllBytes(fichier("localization.txt").toPath()), StandardCharsets.UTF_8).trim());
		assertTrue(appli.hote.haut() instanceof GWDFFEN_MAIN.WDActiviteFenetre);
	}
}
