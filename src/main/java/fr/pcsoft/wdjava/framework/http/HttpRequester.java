package fr.pcsoft.wdjava.framework.http;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDFileException;
import fr.pcsoft.wdjava.framework.error.WDMessageException;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.lookup.ComponentFinder;
import fr.pcsoft.wdjava.framework.ihm.ProgressComponent;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.registry.ResourceContent;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.log.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Classe permettant l'envoi de requêtes HTTP et la récupération de leur réponse.<br/>
 * Cette classe gère également les actions suivantes :
 * <ul>
 * <li>permettre de spécifier des en-têtes supplémentaires à envoyer avec la requête</li>
 * <li>permettre de spécifier le type de données envoyées au serveur</li>
 * <li>permettre de spécifier l'authentification basic</li>
 * <li>permettre d'intercepter les informations d'entêtes de réponse du serveur</li>
 * <li>permettre d'envoyer et de récupérer des données binaires</li>
 * <li>permettre d'appeler une callback afin de suivre la progression du chargement. La callback reçoit autant de paramètres qu'elle en déclare (deux au plus) : <br/>
 * <ol>
 * <li>la taille totale à télécharger</li>
 * <li>le nombre d'octets lus</li>
 * </ol>
 * <br/>
 * <b>La callback n'est
 * appelée que si vous avez préalablement utilisé la méthode {@link #setProgressHandler(WDObjet, int)}.</b></li>
 * </ul>
 */
public class HttpRequester
{
	private static final String[] strings = {
			decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), 
			decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), 
			decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), 
			decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), 
			decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), 
			decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), 
			decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
			decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
			decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), 
			decode(toXorChars("")),
	};
	private static String						_sProxyEncodedCredentials	= "";
	private static String						_sComponentName				= null;
	private static String						_sCallbackName				= null;
	private static int							_iBufferSize				= 10000;
	private static int							_iTimeout					= 200000;
	private static boolean						_bInitDefaultSSLSet			= false;

	static final HostnameVerifier							_hvAcceptAllHostnameVerifier = new AcceptAllHostnameVerifier();

	/**
	 * Instancie une classe permettant les trusts de tous les certificats
	 */
	private final static void initTrustAllSsl()
	{
		_bInitDefaultSSLSet = true;
		TrustAllManager tam = new TrustAllManager();
		TrustManager[] trustAll =
		{
				tam
		};
		try
		{
			SSLContext sc = SSLContext.getInstance(strings[26]);
			sc.init(null,trustAll,new java.security.SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		}
		catch(Exception e)
		{
			Logger.logWarning(strings[27],e);
		}
	}

	/**
	 * Positionner le délai d'attente de la connexion.<br/>
	 * La valeur est exprimée en millisecondes. Une valeur inférieure à 10 millisecondes est ramenée à 10.
	 * 
	 * @param _iTimeout
	 *            int : délai d'attente de la connexion en millisecondes
	 */
	public static final void setConnectTimeout(int _iTimeout)
	{
		HttpRequester._iTimeout = Math.max(10,_iTimeout);
	}

	/**
	 * Positionner le suivi de progression du chargement.<br/>
	 * Si l'objet est un champ de progression, sa valeur est mise à jour au fur et à mesure du chargement ;
	 * sinon, sa valeur est le nom de la procédure callback à appeler (chaîne vide : aucune callback).<br/>
	 * La taille du tampon utilisé pour télécharger la réponse est fixée à {@code _iPas} (10 octets au minimum).
	 * Cette taille n'est utilisée que si un suivi de progression est défini.
	 * 
	 * @param _wdAction
	 *            WDObjet : le champ de progression ou le nom de la procédure callback.<br/>
	 * @param _iPas
	 *            int : le nombre d'octets lus entre deux mises à jour de la progression.
	 */
	public static final void setProgressHandler(WDObjet _wdAction,int _iPas)
	{
		_sComponentName = null;
		_sCallbackName = null;
		_iBufferSize = Math.max(10,_iPas);

		ProgressComponent _fenAction = _wdAction.checkType(ProgressComponent.class);
		if(_fenAction != null)
			_sComponentName = ((WDNamedControl)_fenAction)._getNom();
		else
		{
			String sNomProc = _wdAction.getString();
			_sCallbackName = sNomProc.equals("") ? null : sNomProc;
		}
	}

	/**
	 * Préparer un fichier dans lequel sera stocké le résultat de la requête.<br/>
	 * 
	 * @param _sFileURL
	 *            String : le nom du fichier à créer (à inclure le chemin complet d'accès si nécessaire).<br/>
	 */
	public static final void setOutputFile(String _sFileURL)
	{
		File f;
		try
		{
			f = FileUtils.createFile(_sFileURL,false);
		}
		catch(WDFileException e)
		{
			WDErreurManager.throwWithDetail(e.getMessage(),e.getDetail());
			return;
		}
		WDAppelContexte.getOrCreateContexte(ResourceContent.class).setFile(f);
	}

	/**
	 * Permet de paramétrer le proxy à utiliser lors de la connexion à internet.
	 * 
	 * @param _sProxyName
	 *            Nom du proxy (null ou chaine vide = pas de proxy)
	 * @param _iProxyPort
	 *            int : le numéro de port du proxy à utiliser.
	 * @param _sLogin
	 *            String : le login du proxy à utiliser
	 * @param _sMdp
	 *            String : le mot de passe du proxy à utiliser
	 */
	public static final synchronized void setProxy(String _sProxyName,int _iProxyPort,String _sLogin,String _sMdp)
	{
		if(_sProxyName == null || _sProxyName.equals(""))
		{
			Properties p = System.getProperties();
			p.put(strings[5],strings[4]);
			_sProxyEncodedCredentials = "";
		}
		else
		{
			Properties p = System.getProperties();
			p.put(strings[5],strings[8]);
			p.put(strings[7],_sProxyName);
			p.put(strings[6],_iProxyPort + "");
			if(_sLogin != null && !_sLogin.equals(""))
				_sProxyEncodedCredentials = NetworkUtils.basicAuth(_sLogin,_sMdp);
		}
	}

	/**
	 * Lire une réponse serveur.
	 * 
	 * @param _conn
	 *            the connection
	 * @param _fontget
	 *            the destination file
	 * @return faux si la lecture du corps a échoué
	 */
	private static boolean readResponse(HttpURLConnection _conn,File _fontget)
	{
		ResourceContent ctexte = WDAppelContexte.getOrCreateContexte(ResourceContent.class);
		boolean lu = true;

		if( _fontget != null )
		{
			if( !_fontget.exists() )
				_fontget = null ;
		}

		// Récuperation des paramètres du header ( cookies & co )
		if(_conn != null)
		{
			ctexte.clear();

			StringBuffer sb = new StringBuffer("");
			int i = 0;
			while(true)
			{
				String key = _conn.getHeaderFieldKey(i);
				if(key == null)
				{
					String value = _conn.getHeaderField(i);
					if(value == null)
						break;
					else
					{
						if(i > 0)
							sb.append(strings[0]);
						sb.append(value);
					}
				}
				else
				{
					String value = _conn.getHeaderField(i);
					if(i > 0)
						sb.append(strings[0]);
					sb.append(key).append(strings[2]).append(value);
				}
				i++;
			}
			ctexte.setName(sb.toString());

			InputStream in = null;
			OutputStream fout = null;
			try
			{
				WDCallback proc = null;
				ProgressComponent fenAction = null;
				if(_sComponentName != null)
				{
					try
					{
						fenAction = ComponentFinder.find(new WDChaine(_sComponentName),
								ProgressComponent.class);
					} catch (Exception e)
					{
						Logger.logWarning(strings[3], e);
					}
				}
				else if(_sCallbackName != null)
					proc = WDCallback.chercherProcedure(_sCallbackName,-1);
				in = _conn.getInputStream();
				if(in != null)
				{
					if(_fontget!=null)
						fout = new BufferedOutputStream(
								new FileOutputStream(_fontget));
					else
						fout = new ByteArrayOutputStream();
					
					int size = Math.abs(_conn.getContentLength());
					int pas = 0, iIncrement = 0;
					
					// if no action, load all at once
					// if action, load step by step
					if(fenAction != null || proc != null)
						pas = _iBufferSize;
					else
						pas = Math.max(1,size); 
					byte[] buff = new byte[pas];

					int len = 0;
					while((len = in.read(buff, 0, buff.length)) != -1)
					{
						fout.write(buff, 0, len);
						iIncrement += len;

						if(fenAction != null)
							fenAction.setValeurBornee(iIncrement, 0, size);
						else if(proc != null)
						{
							int n = proc.getNbParametre();
							WDObjet[] args = new WDObjet[n];
							if(n > 0)
								args[0] = WDCallback
										.creerParamCallback(size);
							if (n > 1)
								args[1] = WDCallback
										.creerParamCallback(iIncrement);
							try
							{
								proc.executerProcedureCallback(args, 0);
							} catch (Exception e)
							{
								WDErreurManager.throwMessage(e.getMessage());
							}
						}
					}
					fout.flush();

					// Conserver les données en mémoire si aucun fichier de destination
					if (_fontget == null 
							&& fout instanceof ByteArrayOutputStream)
						ctexte.setData(((ByteArrayOutputStream) fout)
								.toByteArray());
				}
			}
			catch(IOException e)
			{
				Logger.logError(strings[1],e);
				lu = false;
			}
			finally
			{
				if(fout != null)
				{
					try
					{
						fout.close();
					}
					catch(IOException fe)
					{}
				}
				if(in != null)
				{
					try
					{
						in.close();
					}
					catch(IOException ie)
					{}
				}

			}

			ctexte.setDescription(_conn.getContentType());

			_conn.disconnect();
		}
		return lu;
	}

	/**
	 * Envoyer la requête vers le serveur.<br/>
	 * 
	 * @param _sHTTPUrl
	 *            String : l'URL du service http à appeler<br/>
	 *            Si l'URL ne commence par aucun des protocoles reconnus, le protocole par défaut est ajouté.<br/>
	 * @param _sHttpMethode
	 *            String : valeur de l'en-tête envoyé avec la requête (une valeur par défaut est utilisée si vide).
	 * @param _wdEntetes
	 *            WDObjet : Entetes http à envoyer avec la requête. Les entêtes doivent être séparées par un retour chariot.
	 * @param _wdContenu
	 *            WDObjet : la chaine ou mémo binaire que vous souhaitez envoyer via la requête.<br/>
	 * @param _sContentType
	 *            String : le type MIME de la requête à envoyer au format texte (une valeur par défaut est utilisée si vide)
	 * @param _sLogin
	 *            String : le login utilisé pour s'authentifier auprès du serveur
	 * @param _sPassword
	 *            String : le mot de passe utilisé pour s'authentifier auprès du serveur
	 * @return boolean : retourne vrai si l'envoi s'est bien passé<br/>
	 *         retourne faux si la connexion n'a pas pu être ouverte ou si la réponse n'a pas pu être lue.
	 * @throws WDMessageException
	 *             Exception levée en cas d'erreur.
	 */
	public final static boolean sendRequest(String _sHTTPUrl
			,String _sHttpMethode
			,WDObjet _wdEntetes
			,WDObjet _wdContenu
			,String _sContentType
			,String _sLogin
			,String _sPassword
								) throws WDMessageException
	{
		String msg = "";

		ResourceContent cfin;
		File fontget;

		HttpURLConnection httpConnect = null;
		URL entity = null;

		boolean certif_SSL = false;

		// Récuperer le fichier de destination à partir du contexte courant
		cfin = WDAppelContexte.getOrCreateContexte(ResourceContent.class);
		fontget = cfin.getFile();
		cfin.setFile(null);

		// Vérifier l' URL de la requète
		if(_sHTTPUrl == null || _sHTTPUrl.equals(""))
		{
			msg = WDMSG.formatMessage(strings[11]);
			throw new WDMessageException(msg);
		}
		else
		{
			// Si l'URL ne commence par aucun des protocoles reconnus,
			// on ajoute le protocole par défaut devant
			if(!_sHTTPUrl.toLowerCase().startsWith(strings[20])
					&& !_sHTTPUrl.toLowerCase().startsWith(strings[17]))
				_sHTTPUrl = strings[20] + _sHTTPUrl;
		}

		try
		{

			entity = new URL(_sHTTPUrl);

			String strProtocol = entity.getProtocol();
			certif_SSL = strProtocol.equalsIgnoreCase(strings[23]);

			// Ouverture de la connexion
			httpConnect = (HttpURLConnection)entity.openConnection();
			
			httpConnect.setConnectTimeout(_iTimeout);

			// Paramètres proxy de connexion
			if(System.getProperties().getProperty(strings[5]) != null
					&& System.getProperties().getProperty(strings[5]).equals(strings[8]))
			{
				InetAddress.getByName(System.getProperties().getProperty(strings[7]));
				httpConnect.usingProxy();
				String encodedCredentials = getProxyAuth();
				if(!encodedCredentials.equals(""))
					httpConnect.setRequestProperty(strings[10],
							encodedCredentials);
			}

		} catch (MalformedURLException e)
		{
			msg = WDMSG.formatMessage(strings[14]) + "\n"
					+ WDMSG.formatMessage(strings[19]);
			String detail = e.getMessage();
			throw new WDMessageException(msg, detail);
		} catch (IOException e)
		{
			msg = WDMSG.formatMessage(strings[14]) + "\n"
					+ WDMSG.formatMessage(strings[19]);
			if(certif_SSL)
			{
				String sMsg = WDMSG.formatMessage(strings[25]);
				msg += "\n" + sMsg;
			}
			throw new WDMessageException(msg, e.getMessage());
		}

		if(httpConnect == null)
			return false;
		else
		{
			String _sHeaderReponse;

			boolean bError = false;
			String sErreur = "";
			OutputStream fout = null;
			OutputStreamWriter out = null;

			try
			{
				// Préparation des paramètres généraux
				httpConnect.setDoInput(true);
				httpConnect.setInstanceFollowRedirects(false);
				HttpURLConnection.setFollowRedirects(false);

				// Valeur par défaut si vide
				String sAccept = (_sHttpMethode == null
						|| _sHttpMethode.equals("") ? strings[16]
						: _sHttpMethode);
				if(strings[24].length() > 0)
					httpConnect.setRequestProperty(strings[24],sAccept);

				// Préparation des en-têtes http si données en paramètres
				_sHeaderReponse = (_wdEntetes != null ? _wdEntetes.getString()
						: "");
				if(!_sHeaderReponse.equals(""))
				{
					String t[] = StringUtils.split(_sHeaderReponse);
					int n = t.length;
					int idx = -1;
					for(int i = 0; i < n; i++)
					{
						idx = t[i].indexOf(':');
						if(idx > 0)
						{
							httpConnect.addRequestProperty(
									t[i].substring(0, idx),
									t[i].substring(idx + 1));
						}
					}
				}

				// Gestion de l'authentification "basic"
				if((_sLogin != null && !_sLogin.equals(""))
						|| _sPassword != null && !_sPassword.equals(""))
				{
					String s = NetworkUtils.basicAuth(_sLogin, _sPassword);
					httpConnect.setRequestProperty(strings[9],s);
				}

				// Type de contenu par défaut si vide
				if(_sContentType != null)
				{
					if(_sContentType.equals(""))
						_sContentType = strings[13];
				}
				else
					_sContentType = strings[13];

				if(strings[18].length() > 0)
					httpConnect.setRequestProperty(strings[18],_sContentType);

				if(_wdContenu != null && !_wdContenu.isMemoBinaire())
				{
					// Envoi du contenu texte
					String dataSend = _wdContenu.getString();
					if(dataSend == null || dataSend.equals(""))
					{
						if(strings[12].length() > 0)
							httpConnect.setRequestMethod(strings[12]);
						fout = null;
						out = null;
					}
					else
					{
						httpConnect.setDoOutput(true);
						if(strings[22].length() > 0)
							httpConnect.setRequestMethod(strings[22]);
						OutputStream os = httpConnect.getOutputStream();

						out = new OutputStreamWriter(os);
						out.write(dataSend);
						out.flush();
					}
				}
				else
				{
					if(_wdContenu == null || _wdContenu.getDonneeBinaire().length == 0)
					{
						if(strings[12].length() > 0)
							httpConnect.setRequestMethod(strings[12]);
						out = null;
						fout = null;
					}
					else
					{
						httpConnect.setDoOutput(true);
						if(strings[22].length() > 0)
							httpConnect.setRequestMethod(strings[22]);
						fout = httpConnect.getOutputStream();

						if(fout != null)
						{
							// Envoi du contenu binaire
							fout.write(_wdContenu.getDonneeBinaire());
							fout.flush();
							out = null;
						}
						else
							out = null;
					}
				}
				bError = (httpConnect.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST);

			}
			catch(Exception e)
			{
				sErreur = e.getMessage();
				bError = true;
			}
			finally
			{
				if(out != null)
				{
					try{out.close();}catch(IOException io){}
				}
				if(fout != null)
				{
					try
					{
						fout.close();
					}
					catch(IOException io)
					{}
				}
			}
			
			if(bError)
			{
				String details = "";
				try
				{
					details = httpConnect.getResponseMessage();
					if(!details.equals(""))
					{
						details += strings[15] + httpConnect.getResponseCode();
					}
				}
				catch (Exception e)
				{}

				msg = WDMSG.formatMessage(strings[21]);
				details += (sErreur.equals("") ? "" : "\n" + sErreur);
				throw new WDMessageException(msg,details);
			}

			if(!readResponse(httpConnect,fontget))
				return false;
		}
		return true;
	}

	/**
	 * Retourner le timeout de connexion actuel.
	 * 
	 * @return le timeout de connexion
	 */
	public final static int getConnectTimeout()
	{
		return _iTimeout;
	}

	/**
	 * Retourner la réponse texte de la dernière requête http.<br/>
	 * 
	 * @return la réponse texte de la dernière requête http.
	 */

	public final static String getResponseText()
	{
		ResourceContent ctexte = WDAppelContexte.getOrCreateContexte(ResourceContent.class);

		if(ctexte != null)
			return ctexte.getName();
		else
			return "";
	}

	/**
	 * Retourner les informations d'authentification du proxy.
	 * 
	 * @return la chaine d'autorisation du proxy
	 */
	private final synchronized static String getProxyAuth()
	{
		return _sProxyEncodedCredentials;
	}

	/**
	 * Retourner les données binaires de la dernière requête http.<br/>
	 * 
	 * @return un tableau d'octets
	 */
	public final static byte[] getResponseBytes()
	{
		ResourceContent ctexte = WDAppelContexte.getOrCreateContexte(ResourceContent.class);

		if(ctexte != null)
			return ctexte.getData();
		else
			return null;

	}

	// Déchiffrement des chaînes constantes
	private static String decode(char[] cs)
	{
		int length = cs.length;
		for(int i = 0; length > i; i++)
		{
			char ch = cs[i];
			int key;
			switch(i % 5)
			{
				case 0:
					key = 25;
					break;
				case 1:
					key = 10;
					break;
				case 2:
					key = 74;
					break;
				case 3:
					key = 71;
					break;
				default:
					key = 87;
					break;
			}
			cs[i] = (char)(key ^ ch);
		}
		return new String(cs).intern();
	}

	private static char[] toXorChars(String s)
	{
		char[] cs = s.toCharArray();
		if(cs.length == 1)
			cs[0] ^= 0x57;
		return cs;
	}
}
