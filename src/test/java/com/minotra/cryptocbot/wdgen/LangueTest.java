/*
 * Checks that a language choice only takes effect at the next start. The test taps the German
 * flag, answers the restart notice, restarts the app, and then reads a message global and a button
 * caption in German.
 */
package com.minotra.cryptocbot.wdgen;

import static com.minotra.cryptocbot.wdgen.Appli.dialogue;
import static com.minotra.cryptocbot.wdgen.Appli.vue;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LangueTest
{
	@Rule
	public final Appli appli = new Appli();

	/**
	 * The language picked in FEN_LANG is the app's from its next start: FEN_MAIN's language button opens FEN_LANG, whose German flag
	 * closes it (after its restart notice); started again, the app's messages and its windows' captions are German.
	 */
	@Test
	public void langueAuDemarrageSuivant() throws Exception
	{
		appli.lancer(null);
		vue(GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME.mWD_BTN_Lang).performClick();
		appli.hote.suivre();
		// dialogue answers the notice that the flag's click raises with the positive button, and
		// the flag's click is run inside dialogue so that the answer is in place when the notice
		// appears.
		dialogue(DialogInterface.BUTTON_POSITIVE, () -> vue(GWDPCryptoCBot.ms_Project.mWD_FEN_LANG.mWD_BTN_AL).performClick());
		appli.hote.suivre();
		// The restart is required, because the choice is only read at start.
		appli.redemarrer();
		assertEquals("Wollen Sie diese Warnung entfernen ?", GWDPCryptoCBot.vWD_gsMESS_CONFIRM_DELETE.getString());
		// The caption is read from the Android TextView, so what is checked is what the screen
		// shows and not a global.
		assertEquals("Sprache", ((TextView) vue(GWDPCryptoCBot.ms_Project.mWD_FEN_MAIN.mWD_ONG_HOME.mWD_BTN_Lang)).getText().toString());
	}
}
