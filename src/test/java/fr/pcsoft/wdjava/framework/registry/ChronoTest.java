/*
 * Checks that ItemList timing for entry 1 freezes on deactivate, staying equal across a further
 * sleep, and resumes from the frozen value on activate.
 */
package fr.pcsoft.wdjava.framework.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChronoTest
{
	@Test
	public void pauseFigeLeTempsEtRepriseLeContinue() throws InterruptedException
	{
		ItemList chronos = new ItemList();
		chronos.touch(1);
		Thread.sleep(30);
		chronos.deactivate(1);
		final long enPause = chronos.getValue(1);
		Thread.sleep(30);
		assertEquals(enPause, chronos.getValue(1));
		// la reprise part du temps figé
		chronos.activate(1);
		Thread.sleep(30);
		// A 25 ms threshold after a 30 ms sleep leaves some slack for imprecise sleep and timer
		// resolution.
		assertTrue(chronos.getValue(1) >= enPause + 25);
	}
}
