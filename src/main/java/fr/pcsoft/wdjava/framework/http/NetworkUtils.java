package fr.pcsoft.wdjava.framework.http;

import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Classe utilitaire permettant de recuperer des informations sur le reseau. 
 */
public class NetworkUtils {
	public static final String REQ_PROP_AUTORISATION = decodeChars(toKeyChars(""));
	public static final String REQ_PROP_PROXY_AUTORISATION = decodeChars(toKeyChars(""));

	/**
	 * Retourne la valeur d'une propriété système
	 * @return valeur de la propriété, ou une chaine vide en cas d'erreur
	 */
	public static final String getSystemProperty()
	{
		String valeur = "";
		try {
			valeur = System.getProperty(strings[3]); //$NON-NLS-1$
		}catch(Exception e){
			// Empécher l'appel a l'exception SecurityException
		}
		return valeur;
	}
	
	/**
	 * <b>Rôle : </b>retourne le nom de l'hôte choisi
	 * @param p_nom nom l'host
	 * @return hostname la chaine du nom de l'host qui a pour valeur:
	 * <ul>
	 * <li> soit le nom de l'hôte donné en paramètre si ce dernier est renseigné (différent de null ou d'une chaine vide)
	 * <li> soit le nom du requêteur si aucun host n'est donné (null ou chaine vide)
	 * </ul>
	 */
	public static final String getHostName2(String p_nom) {
		String host = "";

		try {
			InetAddress inetAddr = null;
			if (p_nom == null || p_nom.equals("")) {
				inetAddr = InetAddress.getLocalHost();
			}else {
				inetAddr = InetAddress.getByName(p_nom);
			}
			if (inetAddr != null)
				host = inetAddr.getHostName();
		}catch(SecurityException __){
			// si acces direct a la propriété interdite alors pas de traitement. 
		}catch (UnknownHostException e) {
			// Pas d'affichage d'une exception ici
		}
		return host;
	}
	
	/**
	 * Retourne l'IP du host local de l'appareil
	 * @return IP de l'hôte local
	 */
	public static final String getLocalHostAddress() {
		try {
			return  InetAddress.getLocalHost().getHostAddress();
		}catch (UnknownHostException e) {
			// Pas d'affichage d'une exception à l'utilisteur
		}
		return strings[0];
	}

	/**
	 * <b>Rôle : </b>retourne la ième adresse ip de l'hôte.<br/>
	 * @param p_nom nom l'host
	 * @param p_indice Indice
	 * @return adresse ip l'adresse IP ou une chaîne vide en cas d'insuccès
	 */
	public static final String getHostAddressAt(String p_nom, int p_indice) {
		try	{
			InetAddress inetAddrs[] = null;
			if (p_nom == null || p_nom.equals("")) {
				inetAddrs = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
			}else {
				inetAddrs = InetAddress.getAllByName(p_nom);
			}

			String ipAdrr = "";
			if (p_indice >= 0 && p_indice < inetAddrs.length)
				ipAdrr = inetAddrs[p_indice].getHostAddress();

			return ipAdrr;
		} catch (UnknownHostException e) {
			return "";
		}
	}

	/**
	 * Basic Auth
	 * @param p_sLogin usename
	 * @param p_sPassword password
	 * @return auth value
	 */
	public static final String basicAuth( String p_sLogin , String p_sPassword ){
		String login = p_sLogin==null?"":p_sLogin;
		String password = p_sPassword==null?"":p_sPassword;
		StringBuffer credentials = new StringBuffer( login.length() + 1 + password.length());
		credentials = credentials.append(login).append(':').append(password);
		String charset=strings[1];
		return strings[2] + ValueConverter.bytesToString(StringUtils.transform(ValueConverter.stringToBytes(credentials.toString(), charset)),charset) ;
	}

	//==================================================================================
	private static char[] toKeyChars(String s){
		char[] ac = s.toCharArray();
		if (ac.length == 1)
			ac[0] ^= '9';
		return ac;
	}

	private static String decodeChars(char[] ac){
		for (int i = 0, l = ac.length; l > i; i++) {
			int key;
			switch (i % 5) {
				case 0: key = 106; break;
				case 1: key = 70; break;
				case 2: key = 65; break;
				case 3: key = 85; break;
				default: key = 57; break;
			}
			ac[i] ^= key;
		}
		return new String(ac).intern();
	}
	private static final String[] strings = {
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
		decodeChars(toKeyChars("")),
	};
}
