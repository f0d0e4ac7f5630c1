package fr.pcsoft.wdjava.framework.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * <b>Rôle :</b><br/>
 * Implémentation d'un 'HostnameVerifier' déléguant la vérification des noms d'hôtes au vérificateur par défaut de la plateforme.
 */
final class AcceptAllHostnameVerifier implements HostnameVerifier {
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String hostname, SSLSession session) {
		if (PLATFORM_VERIFIER == null || PLATFORM_VERIFIER instanceof AcceptAllHostnameVerifier)
			return false;
		return PLATFORM_VERIFIER.verify(hostname, session);
	}
}
