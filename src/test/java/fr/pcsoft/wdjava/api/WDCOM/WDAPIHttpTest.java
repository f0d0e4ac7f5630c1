/*
 * Checks that WDAPIHttp.HTTPRequete reports success only for a complete answer: a body is read
 * back through HTTPDonneResultat, an error status gives false, and so does a chunked body cut off
 * midway. An ExchangeServer is started before each test and stopped after it.
 */
package fr.pcsoft.wdjava.api.WDCOM;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import exchange.ExchangeServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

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
		// The timeout is set before the request it applies to.
		WDAPIHttp.HTTPTimeout(20 * 1000);
		assertTrue(WDAPIHttp.HTTPRequete("https://btc-e.com/api/2/ltc_btc/ticker", "CCBot").getBoolean());
		assertTrue(WDAPIHttp.HTTPDonneResultat(2).getString(), WDAPIHttp.HTTPDonneResultat(2).getString().contains("\"last\":0.0251,"));
	}

	@Test
	public void statutErreurEstUnEchec()
	{
		assertFalse(WDAPIHttp.HTTPRequete("https://btc-e.com/api/2/inconnue", "CCBot").getBoolean());
	}

	@Test
	public void corpsInterrompuEstUnEchec() throws Exception
	{
		// Port 0 lets the system pick a free port; the socket listens on loopback with a backlog
		// of 1.
		try (ServerSocket ecoute = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			new Thread(() -> {
				try (Socket client = ecoute.accept())
				{
					BufferedReader requete = new BufferedReader(new InputStreamReader(client.getInputStream()));
					// Reads the request headers up to the blank line, then answers with one 8-byte
					// chunk and closes the socket without the final zero-size chunk.
					while (!requete.readLine().isEmpty())
						;
					// la connexion tombe au milieu du corps
					client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n8\r\n{\"last\":\r\n".getBytes());
				}
				catch (IOException e)
				{
				}
			}).start();
			String adresse = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + ecoute.getLocalPort() + "/";
			assertFalse(WDAPIHttp.HTTPRequete(adresse, "CCBot").getBoolean());
		}
	}
}
