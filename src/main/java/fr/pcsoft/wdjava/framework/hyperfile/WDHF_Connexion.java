/*
 * Describes one database connection and opens or closes it. Setters fill in the description:
 * provider or type code, user, password, source, database and extended info. connecte then opens
 * the connection, either through the session's default analyzer for types 16 and 17, keyed by a
 * unique idConnexionHF, or through JDBC DriverManager with source as the URL, and records the
 * outcome in active. deconnecte closes whichever side is open and always resets the state; release
 * calls it only when active. getCopieConnexion gives an unopened clone for use in another context.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemote;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connexion à une base de données : celle du moteur d'accès aux données (types 16 local et 17 client/serveur, ouverte par le moteur) ou base
 * accédée par JDBC (la source est l'URL JDBC).
 */
public class WDHF_Connexion extends WDDataAccess
{
	/**
	 * Shared counter for identifiers, incremented under the class lock so that connections built
	 * on separate threads never get the same id.
	 */
	private static long dernierId = 0L;

	private final String nomConnexion;
	private final long idConnexionHF;
	private int typeBase;
	private String nomProvider = "";
	private String nomUtilisateur = "";
	private String motDePasse = "";
	private String source = "";
	private String baseDeDonnees = "";
	private String infosEtendues = "";
	private boolean dynamique = false;
	private boolean active = false;
	private Connection connexionJDBC = null;
	/**
	 * Always a NoOpSqlFormatter, whichever kind of connection this is.
	 */
	private final SqlFormatter dbAccess = new NoOpSqlFormatter();

	public WDHF_Connexion(String nomConnexion, int typeBase)
	{
		this.nomConnexion = nomConnexion;
		this.typeBase = typeBase;
		synchronized (WDHF_Connexion.class)
		{
			idConnexionHF = ++dernierId;
		}
	}

	public WDHF_Connexion(String nomConnexion, String typeBase)
	{
		// The numeric type is set twice: first to 0, then to the value parsed by setTypeBase.
		this(nomConnexion, 0);
		setTypeBase(typeBase);
	}

	/**
	 * @param typeBase Le code du type de base, ou le nom du fournisseur d'accès.
	 */
	public void setTypeBase(String typeBase)
	{
		nomProvider = typeBase;
		// A numeric string is taken as the type code, so "17" gives 17 and isConnexionHyperFile
		// becomes true. Any other text gives type 0, so connecte goes through JDBC. nomProvider
		// keeps the string either way.
		this.typeBase = ValueConverter.isNumeric(typeBase) ? ValueConverter.parseInt(typeBase) : 0;
	}

	public int _getTypeBase()
	{
		return typeBase;
	}

	public boolean isConnexionHyperFile()
	{
		return typeBase == 16 || typeBase == 17;
	}

	@Override
	public boolean isConnexion()
	{
		return true;
	}

	@Override
	public WDChaine getNom()
	{
		return new WDChaine(nomConnexion);
	}

	@Override
	public WDObjet getValeur()
	{
		return getNom();
	}

	public String _getNomConnexion()
	{
		return nomConnexion;
	}

	public long getIdConnexionHF()
	{
		return idConnexionHF;
	}

	public String _getNomProvider()
	{
		return nomProvider;
	}

	public String _getNomUtilisateur()
	{
		return nomUtilisateur;
	}

	public void _setNomUtilisateur(String nomUtilisateur)
	{
		this.nomUtilisateur = nomUtilisateur;
	}

	public void _setMotDePasseConnexion(String motDePasse)
	{
		this.motDePasse = motDePasse;
	}

	public String _getSourceConnexion()
	{
		return source;
	}

	public void _setSourceConnexion(String source)
	{
		this.source = source;
	}

	public String _getBaseDeDonneesConnexion()
	{
		return baseDeDonnees;
	}

	public void _setBaseDeDonneesConnexion(String baseDeDonnees)
	{
		this.baseDeDonnees = baseDeDonnees;
	}

	public void _setInfosEtendues(String infosEtendues)
	{
		this.infosEtendues = infosEtendues;
	}

	/**
	 * @return vrai pour une connexion décrite par programmation (et non dans l'analyse).
	 */
	public boolean isDynamique()
	{
		return dynamique;
	}

	public void setDynamique(boolean dynamique)
	{
		this.dynamique = dynamique;
	}

	/**
	 * @return Le nom du pilote de la base connectée par JDBC, le fournisseur sinon.
	 */
	public String getDriverJDBC()
	{
		try
		{
			// With no JDBC connection (engine types, or not connected yet), or when reading the
			// metadata fails, the provider name is returned instead.
			if (connexionJDBC != null)
				return connexionJDBC.getMetaData().getDriverName();
		}
		catch (SQLException e)
		{
			WDErreurManager.handleException(e);
		}
		return nomProvider;
	}

	public SqlFormatter getDBAccess()
	{
		return dbAccess;
	}

	public boolean isConnexionActive()
	{
		return active;
	}

	/**
	 * Ouvre la connexion : par le moteur d'accès aux données pour une base de ce moteur, par JDBC sinon.
	 * 
	 * @param erreurSiEchec vrai pour signaler l'échec.
	 * @param baseDeDonnees La base à ouvrir à la place de celle de la connexion (null : celle de la connexion).
	 */
	public boolean connecte(boolean erreurSiEchec, String baseDeDonnees)
	{
		// The override applies only to this call; the stored database name is not changed.
		final String base = baseDeDonnees != null ? baseDeDonnees : this.baseDeDonnees;
		try
		{
			if (isConnexionHyperFile())
			{
				final HFRemote analyseur = HFSessionContext.getCurrentOrCreate().getDefaultAnalyzer();
				// The engine knows the connection by idConnexionHF, and deconnecte passes the same
				// id to close it.
				active = analyseur.openConnexion(idConnexionHF, nomUtilisateur, motDePasse, source, base, nomProvider, 0, infosEtendues, 0);
				if (!active && erreurSiEchec)
					HFConnexionManager.checkError(analyseur);
			}
			else
			{
				connexionJDBC = DriverManager.getConnection(source, nomUtilisateur, motDePasse);
				// An empty database name skips setCatalog and leaves the catalog that the
				// connection opened with.
				if (!base.equals(""))
					connexionJDBC.setCatalog(base);
				active = true;
			}
		}
		catch (IoFailure e)
		{
			// These handlers do not assign active, so the method returns the value it had before
			// the call.
			WDErreurManager.handleIoFailure(e);
		}
		catch (HFRuntimeException e)
		{
			WDErreurManager.handleRuntimeException(e);
		}
		catch (SQLException e)
		{
			// Only the JDBC branch throws SQLException; its code, SQL state, user, source and base
			// are reported only when erreurSiEchec is true.
			active = false;
			if (erreurSiEchec)
				HFConnexionManager.raiseError(e.getErrorCode(), e.getMessage(), nomUtilisateur, e.getSQLState(), source, base);
		}
		return active;
	}

	public boolean deconnecte()
	{
		try
		{
			// A JDBC connection is closed first; the engine is asked to close only a connection
			// that is still active.
			if (connexionJDBC != null)
				connexionJDBC.close();
			else if (active && isConnexionHyperFile())
				HFSessionContext.getCurrentOrCreate().getDefaultAnalyzer().closeConnexion(idConnexionHF);
		}
		catch (SQLException e)
		{
			WDErreurManager.handleException(e);
		}
		catch (IoFailure e)
		{
			WDErreurManager.handleIoFailure(e);
		}
		// The state is reset even when closing failed, and the method always returns true.
		connexionJDBC = null;
		active = false;
		return true;
	}

	/**
	 * @return La connexion (non ouverte) à utiliser dans un autre contexte, dont l'analyseur est donné.
	 */
	public WDHF_Connexion getCopieConnexion(HFRemote analyseur)
	{
		// Whatever getClone copies, the copy is marked inactive and has no JDBC connection, so it
		// must be opened with connecte before use.
		final WDHF_Connexion copie = (WDHF_Connexion) getClone();
		copie.active = false;
		copie.connexionJDBC = null;
		return copie;
	}

	@Override
	public void release()
	{
		// An inactive connection has nothing to close.
		if (active)
			deconnecte();
	}
}
