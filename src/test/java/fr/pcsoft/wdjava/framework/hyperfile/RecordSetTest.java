/*
 * Checks that RecordSet still records marks on rows beyond the capacity set: with capacity 2, rows
 * 1 and 3 stay marked, and the never-marked row 4 reads false.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RecordSetTest
{
	@Test
	public void marqueAuDelaDeLaCapacite()
	{
		RecordSet lignes = new RecordSet(null, 0);
		lignes.setCapacity(2);
		for (int ligne = 1; ligne <= 3; ligne++)
		{
			lignes.setCursor(ligne);
			lignes.markCurrent();
		}
		assertTrue(lignes.isMarked(1) && lignes.isMarked(3));
		assertFalse(lignes.isMarked(4));
	}
}
