package com.minotra.cryptocbot.wdgen;

import static com.minotra.cryptocbot.wdgen.Appli.repondre;
import static com.minotra.cryptocbot.wdgen.Appli.vue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.framework.WDObjet;

@RunWith(RobolectricTestRunner.class)
public class ParametresTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * FEN_ZR_PARAMS, opened by a tap on a coin's row: a threshold typed in a field reaches the coin's table when the window saves it;
	 * its delete asks yes/no: "no" keeps the coin, "yes" deletes it, and FEN_MAIN's list has one row left, holding coin 2.
	 */
	@Test
	public void seuilsEtSuppression() throws Exception
	{
		appli.lancer(Appli.MONNAIES);
		final GWDFFEN_ZR_PARAMS fenetre = GWDPCryptoCBot.ms_Project.mWD_FEN_ZR_PARAMS;
		appli.choisirLigne(1);
		((EditText) vue(fenetre.mWD_SAI_AlerteSup)).setText("2.5");
		((WDObjet) fenetre.mWD_INT_ValSupEnable).setValeur(true);
		vue(fenetre.mWD_BTN_Modifier).performClick();
		assertEquals(2.5, GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(1).getDouble(), 0);
		assertFalse(fenetre.estOuverte());

		appli.choisirLigne(1);
		repondre(DialogInterface.BUTTON_NEGATIVE);
		vue(fenetre.mWD_BTN_Delete).performClick();
		assertEquals(2, GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.getInt());
		assertTrue(fenetre.estOuverte());
		repondre(DialogInterface.BUTTON_POSITIVE);
		vue(fenetre.mWD_BTN_Delete).performClick();
		assertEquals(1, GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.getInt());
		assertEquals("DOGE", GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(1).getString());
		assertFalse(fenetre.estOuverte());
		appli.hote.suivre();

		final GWDFFEN_MAIN.GWDONG_HOME.GWDZR_RAPPORT zone = GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME.mWD_ZR_RAPPORT;
		assertEquals(1, zone.getNbElement());
		assertEquals("DOGE", zone.get(1).get("ATT_NAME").getString());
	}
}
