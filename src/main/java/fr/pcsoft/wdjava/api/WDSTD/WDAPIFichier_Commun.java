package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.cache.FileHandleTable;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException2;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;
import fr.pcsoft.wdjava.framework.util.FileUtils;

/**
 * Fonctions natives de la catégorie Fichier sur les fichiers texte, désignés par leur numéro ; un nom relatif est pris dans
 * le répertoire des fichiers de l'application. Un échec est une erreur non fatale : le numéro rendu est alors -1.
 */
public class WDAPIFichier_Commun
{
	/**
	 * @param mode 1 : lecture ; 512 : création (le fichier est vidé) ; voir {@link FileHandleTable#openFile(String, int)}.
	 * @return Le numéro du fichier ouvert, -1 en cas d'échec (fichier absent en lecture...).
	 */
	public static WDEntier fOuvre(String fichier, int mode)
	{
		final WDContexte contexte = ServiceRegistry.openContext("fOuvre");
		try
		{
			return new WDEntier(FileHandleTable.openFile(fichier, mode));
		}
		catch (WDException2 e)
		{
			WDErreurManager.notifyNonFataleWithDetail(contexte, e.getMessage(), e.getDetail());
			return new WDEntier(-1);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * @return Le numéro du fichier créé (vide) et ouvert, -1 en cas d'échec.
	 */
	public static WDEntier fCree(String fichier)
	{
		final WDContexte contexte = ServiceRegistry.openContext("fCree");
		try
		{
			return new WDEntier(FileHandleTable.createFile(fichier));
		}
		catch (WDException2 e)
		{
			WDErreurManager.notifyNonFataleWithDetail(contexte, e.getMessage(), e.getDetail());
			return new WDEntier(-1);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * @return La ligne lue sans sa fin de ligne, EOT ("\u0004") à la fin du fichier.
	 */
	public static WDChaine fLitLigne(int fichier)
	{
		final WDContexte contexte = ServiceRegistry.openContext("fLitLigne");
		try
		{
			return new WDChaine(FileHandleTable.readLine(fichier));
		}
		catch (WDException2 e)
		{
			WDErreurManager.notifyNonFataleWithDetail(contexte, e.getMessage(), e.getDetail());
			return new WDChaine("");
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Écrit la ligne suivie d'une fin de ligne.
	 */
	public static WDBooleen fEcritLigne(int fichier, String ligne)
	{
		final WDContexte contexte = ServiceRegistry.openContext("fEcritLigne");
		try
		{
			FileHandleTable.writeLine(fichier, ligne);
			return new WDBooleen(true);
		}
		catch (WDException2 e)
		{
			WDErreurManager.notifyNonFataleWithDetail(contexte, e.getMessage(), e.getDetail());
			return new WDBooleen(false);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Ferme le fichier ; un numéro qui ne désigne aucun fichier ouvert (-1) est sans effet.
	 * @return 0 si un fichier a été fermé, -1 sinon.
	 */
	public static WDEntier fFerme(int fichier)
	{
		final WDContexte contexte = ServiceRegistry.openContext("fFerme");
		try
		{
			return new WDEntier(FileHandleTable.close(fichier));
		}
		catch (WDException2 e)
		{
			WDErreurManager.notifyNonFataleWithDetail(contexte, e.getMessage(), e.getDetail());
			return new WDEntier(-1);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	public static WDBooleen fFichierExiste(String fichier)
	{
		return new WDBooleen(FileUtils.toFile(fichier).isFile());
	}

	/**
	 * @param options 8 : supprime aussi un fichier en lecture seule.
	 */
	public static WDBooleen fSupprime(String fichier, int options)
	{
		return new WDBooleen(FileUtils.toFile(fichier).delete());
	}
}
