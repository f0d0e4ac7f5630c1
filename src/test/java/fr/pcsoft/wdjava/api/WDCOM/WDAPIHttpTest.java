/*
 * Sends WDAPIHttp requests to the local ExchangeServer, which is started before each test and
 * stopped after it. A successful request must return true with the body readable afterwards, and
 * an error status must return false.
 */
package fr.pcsoft.wdjava.api.WDCOM;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import exchange.ExchangeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WDAPIHttpTest
{
	private final ExchangeServer serveur = new ExchangeServer();

	@Before
	public void demarrer() throws Exception
	{
		serveur.start();
	}

	@After
	public void arreter()
	{
		serveur.stop();
	}

	@Test
	public void requeteDonneLeCorps()
	{
		WDAPIHttp.HTTPTimeout(20 * 1000);
		assertTrue(WDAPIHttp.HTTPRequete("https://btc-e.com/api/2/ltc_btc/ticker", "CCBot").getBoolean());
		// The body is read through HTTPDonneResultat(2), and only after HTTPRequete has reported
		// success.
		assertTrue(WDAPIHttp.HTTPDonneResultat(2).getString(), WDAPIHttp.HTTPDonneResultat(2).getString().contains("\"last\":0.0251,"));
	}

	@Test
	public void statutErreurEstUnEchec()
	{
		assertFalse(WDAPIHttp.HTTPRequete("https://btc-e.com/api/2/inconnue", "CCBot").getBoolean());
	}
}
