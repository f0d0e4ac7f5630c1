/*
 * A query source whose records come from SQL: either code given by setSQL, or code that the
 * described RequeteWDR generates from the current parameters. execute closes the previous result,
 * updates the name and parameters, runs the code through runQuery and keeps the outcome in
 * executee. activate runs the query lazily before a browse, and closeRequete and release undo that
 * state. clear forgets the code, name and parameters but leaves any open result alone.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.sql.requete.RequeteWDR;
import fr.pcsoft.wdjava.framework.sql.requete.WDInvalidSQLException;

/**
 * Requête : source de données dont les enregistrements sont le résultat d'une requête SQL, donnée par son code ou
 * décrite dans le projet.
 */
public class HFRequete extends HFSource
{
	/**
	 * Null when the query is built from a name only; execute then runs only the code given by
	 * setSQL.
	 */
	private final RequeteWDR requeteWDR;
	private String sql = "";
	private String nomRequete = "";
	private WDObjet[] parametres = null;
	private boolean executee = false;

	public HFRequete(String nom)
	{
		super(nom);
		requeteWDR = null;
	}

	public HFRequete(RequeteWDR requete)
	{
		super(requete.getNom());
		requeteWDR = requete;
	}

	@Override
	public boolean isRequete()
	{
		return true;
	}

	public String getSQL()
	{
		return sql;
	}

	public void setSQL(String sql)
	{
		this.sql = sql;
	}

	public String getNomRequete()
	{
		return nomRequete;
	}

	public boolean isExecuted()
	{
		return executee;
	}

	/**
	 * @return vrai si la requête doit être exécutée avant d'être parcourue.
	 */
	public boolean doitEtreReexecutee()
	{
		return !executee;
	}

	/**
	 * Exécute la requête (après avoir fermé son résultat précédent).
	 * 
	 * @param nomRequeteHF Le nom du résultat ("" : celui de la dernière exécution).
	 * @param parametres Les valeurs des paramètres de la requête décrite dans le projet.
	 * @param reexecution vrai pour reprendre les paramètres de la dernière exécution quand aucun n'est donné.
	 */
	public boolean execute(String nomRequeteHF, int modeAcces, WDObjet[] parametres, boolean reexecution)
	{
		// Closing first means a query that fails to generate or run leaves executee false, never a
		// stale true.
		closeRequete(false);
		if (!nomRequeteHF.equals(""))
			nomRequete = nomRequeteHF;
		// With reexecution and no new values the previous parameters are kept; for example,
		// activate passes null and true, so the last values are reused. Otherwise even null
		// replaces them.
		if (parametres != null || !reexecution)
			this.parametres = parametres;
		String code = sql;
		// Code set by setSQL wins over the described query, whose code is generated for the
		// connection from openDBAccess and the current parameters.
		if (code.equals("") && requeteWDR != null)
		{
			try
			{
				code = requeteWDR.getCodeSQL(openDBAccess(), this.parametres);
			}
			catch (WDInvalidSQLException e)
			{
				WDErreurManager.raiseError(e.getMessage());
				return false;
			}
		}
		executee = runQuery(code);
		return executee;
	}

	/**
	 * La requête est exécutée avant son premier parcours.
	 */
	public void activate()
	{
		if (!executee)
			execute(nomRequete, 0, null, true);
	}

	/**
	 * Ferme le résultat de la requête ; avec libérer, l'état de la source est aussi remis à zéro.
	 */
	public void closeRequete(boolean liberer)
	{
		// Only an executed query has a cursor to close.
		if (executee)
			closeCursor();
		executee = false;
		if (liberer)
			reset(false);
	}

	/**
	 * Oublie le code, le nom et les paramètres de la requête.
	 */
	public void clear()
	{
		sql = "";
		nomRequete = "";
		parametres = null;
	}

	@Override
	public void release()
	{
		closeRequete(true);
		super.release();
	}
}
