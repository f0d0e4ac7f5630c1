/*
 * Checks SyntheseVocale's shared TextToSpeech field: Stop must tolerate an engine that was never
 * created, and text given from a worker thread must reach the engine.
 */
package com.zalrelix.synthese;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyntheseVocaleTest
{
	@Test
	public void stopSansInitNeLevePasDErreur()
	{
		// Clearing the static field gives Stop the state it would see before any Init.
		SyntheseVocale.mTts = null;
		new SyntheseVocale().Stop();
	}

	@Test
	public void litLeTexteDepuisUnThreadDeTravail() throws Exception
	{
		final SyntheseVocale synthese = new SyntheseVocale();
		synthese.Init(Robolectric.buildActivity(Activity.class).setup().get());
		// Robolectric never reports the engine as ready on its own, so the listener is called by
		// hand before speaking.
		shadowOf(SyntheseVocale.mTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		Thread robot = new Thread(new Runnable()
		{
			public void run()
			{
				synthese.LitTexte("B T C vaut 3 USD");
			}
		});
		robot.start();
		// join makes the worker's call complete before the spoken text is read.
		robot.join();
		assertEquals("B T C vaut 3 USD", shadowOf(SyntheseVocale.mTts).getLastSpokenText());
	}
}
