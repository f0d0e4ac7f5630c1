/*
 * X509 trust manager that passes every client and server certificate check, and the
 * accepted-issuer list, to the platform's default trust manager, which is obtained once at
 * construction.
 */
package fr.pcsoft.wdjava.framework.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * <b>Rôle :</b><br/>
 * Implémentation d'un 'X509TrustManager' déléguant la vérification des certificats au magasin de confiance par défaut de la plateforme
 * (comme AcceptAllHostnameVerifier pour les noms d'hôtes).
 */
final class TrustAllManager implements X509TrustManager
{
	private final X509TrustManager plateforme;

	TrustAllManager()
	{
		try
		{
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trust store. The first
			// manager it returns is taken as the X509 one.
			tmf.init((KeyStore) null);
			plateforme = (X509TrustManager) tmf.getTrustManagers()[0];
		}
		catch (GeneralSecurityException e)
		{
			// An unavailable algorithm or a trust-store failure makes construction fail with an
			// unchecked exception.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chaine, String authType) throws CertificateException
	{
		plateforme.checkClientTrusted(chaine, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chaine, String authType) throws CertificateException
	{
		plateforme.checkServerTrusted(chaine, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers()
	{
		return plateforme.getAcceptedIssuers();
	}
}
