/*
 * Checks that stopping and restarting a RepeatingTask before its first tick leaves a single
 * schedule. With a 100 ms period and 250 ms of main-looper time, onTick runs exactly twice.
 */
package fr.pcsoft.wdjava.framework.util;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TacheRepetitiveTest
{
	private int ticks = 0;

	@Test
	public void arretPuisRedemarrageAvantLeTopUneSeuleFois()
	{
		RepeatingTask tache = new RepeatingTask(100)
		{
			@Override
			public void onTick()
			{
				ticks++;
			}
		};
		tache.start(100);
		tache.stop();
		tache.start(100);
		// idleFor moves the paused main looper's clock forward and runs only messages due within
		// 250 ms, which keeps the tick count deterministic.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		// un top à 100 ms puis à 200 ms
		assertEquals(2, ticks);
	}
}
