/*
 * Checks that WDAPIMath.arrondi rounds the written decimal value, with halves going away from
 * zero, rather than the binary double.
 */
package fr.pcsoft.wdjava.api.WDMAT;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.framework.WDReel;

import org.junit.Test;

public class WDAPIMathTest
{
	@Test
	public void arrondiAuPlusProcheSansArtefactBinaire()
	{
		// The double nearest 2.675 lies just below it, so rounding the raw binary value would give
		// 2.67.
		assertEquals("2.68", WDAPIMath.arrondi(new WDReel(2.675), 2).getString());
		assertEquals("3.45", WDAPIMath.arrondi(new WDReel(0.0345).opMult(100), 2).getString());
		assertEquals("-1.5", WDAPIMath.arrondi(new WDReel(-1.45), 1).getString());
	}
}
