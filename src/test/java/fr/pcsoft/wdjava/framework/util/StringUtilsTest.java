/*
 * Tests StringUtils.construit, which puts the n-th array entry in place of each %n in a template;
 * a % with no digit after it, as in 100%, stays.
 */
package fr.pcsoft.wdjava.framework.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest
{
	@Test
	public void construitRemplaceChaqueRangParSonParametre()
	{
		assertEquals("BTC is now worth 0.5 USD on Bittrex.",
				StringUtils.construit("%1 is now worth %2 %3 on %4.", new String[] { "BTC", "0.5", "USD", "Bittrex" }));
		// %12 avec deux paramètres : %1 suivi de 2 ; un rang sans paramètre reste tel quel
		assertEquals("a2 100% %3", StringUtils.construit("%12 100% %3", new String[] { "a", "b" }));
	}
}
