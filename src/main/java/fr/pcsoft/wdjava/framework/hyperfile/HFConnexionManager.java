/*
 * Static entry points that turn a caller's WDObjet into a data source, query, item or connection,
 * then hand the real work to HFSource, HFRequete, WDHF_Connexion or the session's default HFRemote
 * analyzer. Most entry points first get the current HFSessionContext with getCurrentOrCreate() and
 * call reset() on it before any lookup. In several entry points an empty source string means the
 * whole session: the call goes either to the default analyzer or to every source from
 * requestIterator(). Analyzer failures are reported through checkError, IoFailure goes to
 * WDErreurManager.handleIoFailure, and failed lookups raise errors built from entries of MESSAGES.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemote;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.analyse.AnalyseLoader;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Fonctions HyperFile : connexions, sources de données, requêtes et rubriques.
 */
public class HFConnexionManager implements HFFacade
{
	/**
	 * Message texts looked up by index for error messages, log lines and database-type
	 * comparisons. Each of the 27 entries is built at class load by toDecodeChars followed by
	 * xorDecode. The indices used in this class run from 0 to 26.
	 */
	private static final String[] MESSAGES = {
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
		xorDecode(toDecodeChars("")),
	};
	
	/**
	 * Returns an index value for pValeur. With no source (null or empty string) and a loaded
	 * analyzer, the default analyzer answers for all files, and a negative answer goes through
	 * checkError before it is returned. Otherwise, or after an IoFailure has been handled, the
	 * source is resolved and countRows gives the result.
	 */
	public static final int findIndex(WDObjet pSuppose,int pValeur)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		// Clears the session's per-call state before any lookup; most entry points below begin
		// with the same reset().
		session.reset();
		
		if (pSuppose == null ||pSuppose.getString().equals(""))
		{
			if (session.hasAnalyzer())
			{
				try
				{
					HFRemote remoteAnalyser = session.getDefaultAnalyzer();
					// -1L is passed as the file handle, the same all-files value that
					// resetCurrentRecord gives to clearCurrentRecord.
					int retour = remoteAnalyser.getIndexValue(-1L,pValeur);
					if (retour<0)
					{
						checkError(remoteAnalyser);
					}
					return retour;
				}
				catch (IoFailure e)
				{
					WDErreurManager.handleIoFailure( e );
				}
			}
		}
		return resolveSource(session,pSuppose,true).countRows(pValeur);
	}
	
	/**
	 * Unlike findIndex, only an empty string selects the default analyzer, and hasAnalyzer() is
	 * not checked first. pSuppose is dereferenced directly, so it must not be null. An IoFailure
	 * leaves the result at 0 once it has been handled.
	 */
	public static final int computeIntValue(WDObjet pSuppose,int pValeur,int pSens)
	{
		int retour = 0;
		
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		
		if (pSuppose.getString().equals(""))
		{
			try
			{
				HFRemote remoteAnalyser = session.getDefaultAnalyzer();
				retour = remoteAnalyser.computeValue(pValeur,pSens);
			}
			catch (IoFailure e)
			{
				WDErreurManager.handleIoFailure( e );
			}
		}
		else
		{
			retour =resolveSource(session,pSuppose,true).compare(pValeur,pSens);
		}
		return retour;
	}
	
	/**
	 * Java evaluates the receiver before the argument, so resolveSource registers and activates
	 * the source before resolveRubriqueArg looks up the item and makes it the current item of its
	 * own source. findRowIndex then answers for pOption.
	 */
	public static final int getRubriqueValue(WDObjet pSuppose,WDObjet pRubrique,int pOption)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		return resolveSource(session,pSuppose,true).findRowIndex(resolveRubriqueArg(session,pRubrique,true),pOption);
	}
	
	/**
	 * The item is resolved with pSelectionner false, so its source's current item is unchanged. An
	 * array item makes the source build a row string from all parameters. For a non-array item a
	 * single parameter is echoed back, e.g. {"A"} gives WDChaine "A"; any other count raises
	 * MESSAGES[23] naming the item and the source.
	 */
	public static WDChaine executeQuery(WDObjet pSuppose, WDObjet pRubrique, String[] pParametres)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src = resolveSource(session,pSuppose,true);
		ColumnDef rubrique = resolveRubriqueArg(session,pRubrique,false);
		if (!rubrique.isArray())
		{
			if (pParametres.length == 1)
			{
				return new WDChaine(pParametres[0]);
			}
			WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[23],rubrique.getNomRubrique()
					,resolveSource(session,src,true).getNomSourceDonnees(),""));
		}
		return src.buildRowString(rubrique,pParametres);
	}
	
	/**
	 * Looks the connection up by name without calling reset(); an unknown name raises MESSAGES[0]
	 * with that name.
	 */
	public static final WDHF_Connexion getConnexion(String pConnexion)
	{
		WDHF_Connexion connexion = HFSessionContext.getCurrentOrCreate().getConnection(pConnexion);
		if (connexion == null)
		{
			WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[0],pConnexion));
			connexion = null;
		}
		return connexion;
	}
	
	/**
	 * Central source lookup. A null argument falls back to the session's default request. An
	 * object whose isSourceDonnees() is true is unwrapped and kept only if it is an HFSource;
	 * anything else is looked up by its string through getRequest(name,false). A found source is
	 * registered with setRequest(source,true).
	 */
	public static HFSource resolveSource(HFSessionContext pSession,WDObjet pSuppose,boolean pActiver)
	{
		if (pSuppose == null)
		{
			pSuppose = getDefaultSource(pSession);
		}
		
		HFSource source ;
		if (pSuppose.isSourceDonnees())
		{
			SourceDonneesHolder sourceDonnees = ((SourceDonneesHolder)pSuppose).getSourceDonnees(); 
			source = (sourceDonnees instanceof HFSource) ? (HFSource)sourceDonnees : null;
		}
		else
		{
			source = pSession.getRequest(pSuppose.getString(),false);
		}
		
		if (source == null)
		{
			// On a miss, code 70018 is both stored in the session as HFErrorInfo, which
			// getErrorCode reads before anything else, and passed to the raised error.
			HFErrorInfo error = new HFErrorInfo(70018
									,WDMSG.getMessage(MESSAGES[4],pSuppose.getString())
									,0,"","","","","");
			pSession.setErrorInfo(error);
			WDErreurManager.raiseErrorWithCode(error.getMessage(),"",70018);
		} 
		else
		{
			pSession.setRequest(source,true);
		}
		
		// Activation applies only to queries and only when pActiver is true; hasLock, deleteLock,
		// tryOpen, lockByName, isEmpty, isInitialized, isTemporary and validateConnections pass
		// false.
		if (source.isRequete() && pActiver)
		{
			((HFRequete)source).activate();
		}

		return source;
	}
	
	/**
	 * Same shape as resolveSource but restricted to queries: a name goes to getOrCreateQuery, a
	 * wrapped data source is kept only if it is an HFRequete, there is no null default and no
	 * activation.
	 */
	public static HFRequete resolveRequete(HFSessionContext pSession,WDObjet pSuppose)
	{
		HFRequete requete;
		if (pSuppose.isSourceDonnees())
		{
			SourceDonneesHolder sourceDonnees = ((SourceDonneesHolder)pSuppose).getSourceDonnees();
			requete = (sourceDonnees instanceof HFRequete) ? (HFRequete)sourceDonnees : null;
		}
		else
		{
			requete = pSession.getOrCreateQuery(pSuppose.getString());
		}
		
		if (requete == null)
		{
			HFErrorInfo error = new HFErrorInfo(70018
									,WDMSG.getMessage(MESSAGES[4],pSuppose.getString())
									,0,"","","","","");
			pSession.setErrorInfo(error);
			WDErreurManager.raiseErrorWithCode(error.getMessage(),"",70018);
		}
		else
		{
			pSession.setRequest(requete,true);
		}
		return requete;
	}
	
	/**
	 * Searches only the session's active request, via getItemOrDefault. If there is no active
	 * request or no item matches, MESSAGES[22] is raised with the item name and the source name;
	 * the source name stays "" when no request is active. getDefaultRubrique calls this with an
	 * empty name.
	 */
	public static ColumnDef findRubrique(HFSessionContext pSession,String pNomRubrique)
	{
		HFSource src = pSession.getActiveRequest();
		String nomSource = "";
		if (src != null)
		{
			nomSource = src.getNomSourceDonnees();
			ColumnDef rubrique = src.getItemOrDefault(pNomRubrique);
			if (rubrique != null)
			{
				return rubrique;
			}
		}
		WDErreurManager.raiseError(WDMSG.formatMessage(MESSAGES[22],pNomRubrique,nomSource));
		return null;
	}
	
	/**
	 * Retourne la liste des connexions.
	 * 
	 * @param pFlags Options afin de filtrer les connexions, ou la sortie de la fonction.
	 * 
	 * @return la liste des connexions
	 */
	public static final String getConnexionList(int pFlags)
	{
		Object[] list;
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		StringBuffer result = new StringBuffer("");
		StringBuffer buffer = null;
		
		// Flag bits: 0x80 adds tab-separated user, source and provider columns, 0x10000 switches
		// the filter from non-dynamic connections to active ones, and 0x20 turns both filters off.
		// Example: 0xC0 sets details (0x80) and sorting (0x40) but neither 0x10000 nor 0x20, so
		// dynamic connections are skipped and each entry reads name, user, source, provider.
		boolean details =(pFlags & 0x80) == 0x80;
		boolean status = (pFlags & 0x10000) == 0x10000;
		boolean webdev = (pFlags & 0x20) == 0x20;
		
		// Ajout des connexions
		ArrayList<String> buff = new ArrayList<String>();
		Iterator<WDHF_Connexion> iter = session.connectionIterator();
		while (iter.hasNext())
		{
			WDHF_Connexion htpConnexion = iter.next();
			// With 0x20 set, every connection in the session is listed whatever its dynamic or
			// active state.
			if (!webdev)
			{
				// Sans statut : connexions non dynamiques, avec statut : connexions actives
				if (!status && htpConnexion.isDynamique())
				{
					continue;
				}
				if (status && !htpConnexion.isConnexionActive())
				{
					continue;
				}
			}
			
			if (details)
			{
				buffer = new StringBuffer(htpConnexion._getNomConnexion()).append("\t");
				buffer
					.append(htpConnexion._getNomUtilisateur()).append("\t")
					.append(htpConnexion._getSourceConnexion()).append("\t")
					.append(htpConnexion._getNomProvider())
				;
				buff.add(buffer.toString());
			}
			else
			{
				buff.add(htpConnexion._getNomConnexion());
			}
		}
		// Arrays.sort on these String elements uses their natural, case-sensitive order; with
		// details on it sorts whole tab-joined lines, which puts the connection name first.
		list = buff.toArray();
		
		// Tri si demandé
		if ((pFlags & 0x40)==0x40)
		{
			Arrays.sort(list);
		}
		
		// Constitution du résultat
		for (int i=0,len = list.length;i<len;i++)
		{
			// Entries are joined with MESSAGES[5] between them; a session with no matching
			// connection gives "".
			if (i>0)
			{
				result.append(MESSAGES[5]);
			}
			result.append(list[i]);
		}
		return result.toString();
	}
	
	/**
	 * No reset() here. getConnexionFor raises MESSAGES[24] first if the session has no analyzer.
	 */
	public static final String getConnexionInfo(WDObjet pConnexion)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		WDHF_Connexion connexion = getConnexionFor(session,pConnexion);
		// A connection whose isConnexionHyperFile() is false only stores a 73001 error info built
		// from MESSAGES[10] and MESSAGES[9], and "" is returned without raising an error.
		if (!connexion.isConnexionHyperFile())
		{
			HFSessionContext.getCurrentOrCreate().setErrorInfo(
				new HFErrorInfo(73001,WDMSG.getMessage(MESSAGES[10]
						,WDMSG.getText(MESSAGES[9]))
					,"")
				);
			return "";
		}
		String info;
		try
		{
			HFRemote remoteAnalyser = session.getDefaultAnalyzer();
			// The analyzer is asked by the connection's HF id; a null answer is reported through
			// checkError.
			info = remoteAnalyser.getConnexionInfo(connexion.getIdConnexionHF());
			if (info == null)
			{
				checkError(remoteAnalyser);
			}
		}
		catch (IoFailure e)
		{
			WDErreurManager.handleIoFailure( e );
			info = "";
		}
		return info;
	}
	
	/**
	 * Uses evaluateCall mode 64 with the value's string as the only argument. The other modes in
	 * this class are 1 (processMemo, processStrings) and 2 (readMemo, readStrings).
	 */
	public static final String readField(WDObjet pSource,WDObjet pRubrique,WDObjet pValeur)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		return resolveSource(session,pSource,true)
			.evaluateCall(resolveRubriqueArg(session,pRubrique,true),64,new String[]{pValeur.getString()});
	}
	
	/**
	 * pSucc may be null, and null is then cast and passed through as the item. Otherwise pSucc is
	 * replaced by the resolved ColumnDef, which is what makes the cast below hold.
	 */
	public static final String readFieldFormatted(WDObjet pSuppose,WDObjet pSucc,WDObjet pFiltre,WDObjet pSens,String pNomMetafichier)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src = resolveSource(session,pSuppose,true);
		if (pSucc != null)
		{
			pSucc = resolveRubriqueArg(session,pSucc,true);
		}		
		return src.evaluateCondition((ColumnDef)pSucc,pFiltre,pSens,pNomMetafichier);
	}
	
	/**
	 * Joins the current values of the source's items with pSeparateur, skipping type-30 items and
	 * array items. A null item adds an empty text but still takes a separator slot: items "1",
	 * null, "x" with ";" give "1;;x".
	 */
	public static final String joinFieldValues(WDObjet pSuppose,String pSeparateur,String pRubriquesIgnorees)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src = resolveSource(session,pSuppose,true);
		
		// i counts only emitted values, so no separator comes before the first kept value even
		// when skipped items precede it.
		int i=0;
		ColumnDef field;
		StringBuffer buffer = new StringBuffer();
		
		Iterator<ColumnDef> iter = ((Collection<ColumnDef>) src.getElements().values()).iterator();
		while (iter.hasNext())
		{
			field = iter.next();
			// Type 30 is the item type that matchValue requires before it writes an item's value
			// to a file.
			if (field.getType() == 30)
			{
				continue;
			}
			if (field.isArray())
			{
				continue;
			}
			if (i > 0)
			{
				buffer.append(pSeparateur);
			}
			
			if (field.isNull())
			{
				buffer.append("");
			}
			else
			{
				buffer.append(field.getString());
			}
			i++;
		}
		return buffer.toString();
	}
	
	public static final String readValueWithSeparator(WDObjet pSuppose,String pSeparateurRubriques,
			String pSeparateurAttributs,int pEnreg)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src = resolveSource(session,pSuppose,true);
		// Passes both separators and the record number straight to describeFields on the activated
		// source.
		return src.describeFields(pSeparateurRubriques,pSeparateurAttributs,pEnreg);
	}
	
	/**
	 * The error context is stored in the session first, so getErrorCode later returns pCode, and
	 * then an error is raised with the same code. The int slot that raiseErrorWithDetails fills
	 * with pError is 0 here.
	 */
	public static final void raiseError(int pCode,String pMessage,String pPropriétaire,String pErreurNatif,String pSource,String pSourceEtendue)
	{
		HFSessionContext.getCurrentOrCreate()
			.setErrorInfo(new HFErrorInfo(pCode,pMessage,0,"",pPropriétaire,pErreurNatif,pSource,pSourceEtendue));
		WDErreurManager.raiseErrorWithCode(pMessage,"",pCode);
	}
	
	/**
	 * Called after an analyzer call reports failure. It marks the session ready, then raises
	 * either a coded error built from the analyzer's error info (arguments 1070 and 1089, code
	 * from getErrorCode(2000)) when isRemoteError() is true, or a context error carrying the 1070
	 * text for the current call context.
	 */
	public static final void checkError(HFRemote pAnalyseur)
	{
		HFSessionContext.getCurrentOrCreate().markReady();
		try
		{
			if (pAnalyseur.isRemoteError())
			{
				WDErreurManager.raiseErrorWithCode(pAnalyseur.getErrorInfo(1070)
					,pAnalyseur.getErrorInfo(1089)
					,pAnalyseur.getErrorCode(2000));
			}
			else
			{
				WDErreurManager.raiseContextError(WDAppelContexte.getContexte(),pAnalyseur.getErrorInfo(1070),true);
			}
		}
		catch(IoFailure e)
		{
			// An IoFailure while reading the error details is handled like any other analyzer I/O
			// failure.
			WDErreurManager.handleIoFailure( e );
		}
	}
	
	/**
	 * Loads the project analysis into pSession. An empty analysis name only logs MESSAGES[7].
	 * Otherwise the project stream is fed to AnalyseLoader, and if the session still has no
	 * analyzer afterwards, MESSAGES[6] is raised. A WDException raised inside the try is shown
	 * through afficher() instead of propagating.
	 */
	public static void loadAnalyse(HFSessionContext pSession)
	{
		try
		{
			if (WDProjet.getInstance().getNomAnalyseProjet().equals(""))
			{
				Logger.error(MESSAGES[7]);
			}
			else
			{
				InputStream stream = WDProjet.getInstance().ouvrirFluxAnalyseProjet();
				try
				{
					// A null stream skips loading, and the call then reaches the hasAnalyzer()
					// check below.
					if (stream != null)
					{
						AnalyseLoader.load(pSession,stream);
					}
					if (!pSession.hasAnalyzer())
					{
						WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[6]));
					}
				}
				finally
				{
					// The stream is closed in finally even when loading fails; a failure to close
					// is only logged as a warning with MESSAGES[8].
					if (stream != null)
					{
						try
						{
							stream.close();
						}
						catch (IOException e)
						{
							Logger.warning(MESSAGES[8],e);
						}
					}
				}
			}
		}
		catch (WDException e)
		{
			e.afficher();
		}
	}
	
	/**
	 * Always uses code 73001 for both the stored error info and the raised error; pError fills the
	 * int slot that raiseError leaves at 0.
	 */
	public static final void raiseErrorWithDetails(String pMessage,int pError,String pErreur,String pSource,
			String pSourceEtendue,String pAction,String pCle)
	{
		HFSessionContext.getCurrentOrCreate()
			.setErrorInfo(new HFErrorInfo(73001,pMessage,pError,pErreur,pSource,pSourceEtendue,pAction,pCle));
		WDErreurManager.raiseErrorWithCode(pMessage,"",73001);
	}
	
	/**
	 * With no analyzer it returns false without asking anything; after an IoFailure has been
	 * handled it also returns false.
	 */
	public static final boolean isRemoteActive()
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		boolean statut = false;
		if (session.hasAnalyzer())
		{
			try
			{
				statut = session.getDefaultAnalyzer().isActive();
			}
			catch (IoFailure e)
			{
				WDErreurManager.handleIoFailure(e);
			}
		}
		return statut;
	}
	
	/**
	 * Finds the first session source, and if none has one, the first query, holding a FetchResult
	 * for the option key, then reopens through openFile with pAjout. source keeps the last visited
	 * element even when nothing matched, which is why data is tested as well before MESSAGES[12]
	 * is raised.
	 */
	public static final boolean applyFieldOption(int pOption,int pAjout)
	{
		HFSource source = null;
		FetchResult data = null;
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// The option is boxed once, so the same key object goes to every GetHFResultat call.
		Integer option = new Integer(pOption);
		Iterator<HFSource> iterset = session.requestIterator();
		while (iterset.hasNext())
		{
			source = iterset.next();
			data = source.GetHFResultat(option);
			if (data != null)
			{
				break;
			}
		}
		
		if (data == null)
		{
			Iterator<HFRequete> iterquery = session.queryIterator();
			while (iterquery.hasNext())
			{
				source = iterquery.next();		
				data = source.GetHFResultat(option);
				if (data != null)
				{
					break;
				}
			}
		}
		if (data == null || source == null)
		{
			WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[12]));
		}
		
		return source.openFile(option,data,pAjout);
	}
	
	/**
	 * A non-empty file name is normalised to a path through FileUtils. A non-null read password
	 * sets bit 1 of pOption (4 becomes 5), and a null password becomes "". An empty source string
	 * sends the request to the default analyzer, with checkError on false; any other source goes
	 * to updateField.
	 */
	public static final boolean setFileOption(WDObjet pSuccession,int pOption,String pPwdLecture,String pFichier)
	{
		if (!StringUtils.isEmpty(pFichier))
		{
			pFichier = FileUtils.toFile(pFichier).getPath();
		}
		if (pPwdLecture != null)
		{
			pOption = (pOption | 1);
		}
		else
		{
			pPwdLecture = "";
		}
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		if (pSuccession.getString().equals(""))
		{
			boolean status = false;
			try
			{
				HFRemote remoteAnalyser = session.getDefaultAnalyzer();
				status = remoteAnalyser.setFileOption(pOption,pPwdLecture,pFichier);
				if (!status)
				{
					checkError(remoteAnalyser);
				}
			}
			catch (IoFailure e)
			{
				WDErreurManager.handleIoFailure( e );
			}
			return status;
		}
		HFSource src = resolveSource(session,pSuccession,true);
		return src.updateField(pOption,pPwdLecture,pFichier);
	}
	
	public static final boolean hasLock(WDObjet pSuccession,long pChamp)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src = resolveSource(session,pSuccession,false);
		// The source is resolved without activation before hasLock is asked about pChamp.
		return src.hasLock(pChamp);
	}
	
	public static boolean applyLock(WDObjet pSuccession,long pPosition,int pLongueur)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src = resolveSource(session,pSuccession,true);
		// Delegates the position and length to lockRecord on the activated source.
		return src.lockRecord(pPosition,pLongueur);
	}
	
	public static final boolean lockRange(WDObjet pSuppose,long pPosition,long pTaille)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src = resolveSource(session,pSuppose,true);
		// Delegates the position and size to writeRecord on the activated source.
		return src.writeRecord(pPosition,pTaille);
	}
	
	public static final boolean isSameRecord(WDObjet pSuppose,WDObjet pAutreVariante)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src = resolveSource(session,pSuppose,true);
		// bindSource receives the second argument; closeAll calls the same method with null.
		return src.bindSource(pAutreVariante);
	}
	
	public static final boolean moveRecord(WDObjet pSuppose,WDObjet pSucc,long pDeplacement,int pTypeDep)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// A movement of zero or less raises MESSAGES[13] before any source is resolved.
		if (pDeplacement <= 0)
		{
			WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[13]));
		}
		
		HFSource src = resolveSource(session,pSuppose,true);
		// readRelative gets true for both flags here; moveRecordReverse makes the same call with
		// the first flag false.
		return src.readRelative(resolveRubriqueArg(session,pSucc,true),true,true,pDeplacement,pTypeDep);
	}
	
	public static final boolean seekRecord(WDObjet pSuppose,WDObjet pRubrique,WDObjet pValeur,boolean pConvertir,long pOptions)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Retire l'option 0x80000 si présente, sinon ajoute l'option 4096
		long options = (pOptions & 0x80000L) == 0x80000L ? pOptions - 0x80000L : pOptions + 4096L;
		return resolveSource(session,pSuppose,true).saveField(resolveRubriqueArg(session,pRubrique,true),pValeur,true,pConvertir,options);
	}

	public static final boolean matchValue(WDObjet pSuppose,WDObjet pRubrique,String pElement)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src = resolveSource(session,pSuppose,true);
		ColumnDef rubrique = resolveRubriqueArg(session,pRubrique,false);
		// Only a type-30 item is accepted; any other type raises MESSAGES[14] with the item and
		// source names.
		if (rubrique.getType() != 30)
		{
			WDErreurManager.raiseError(WDMSG.formatMessage(MESSAGES[14],rubrique.getNomRubrique(),src.getNomSourceDonnees()));
		}
		// The item's value is written to the file named by pElement, and saveToFile's result is
		// returned.
		return saveToFile(rubrique.getValeur(),pElement);
	}
	
	public static final boolean appendFile(WDObjet pSource,WDObjet pRubrique,String pFichier, int pCodePage,String pAdresseFichier)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		File fichier = null;
		// An empty file name leaves fichier null, and null is what loadFieldFromFile receives.
		if (!pFichier.equals(""))
		{
			fichier = FileUtils.toFile(pFichier);
		}
		HFSource src = resolveSource(session,pSource,true);
		return src.loadFieldFromFile(resolveRubriqueArg(session,pRubrique,false),fichier);
	}
	
	public static final boolean importFile(WDObjet pSuppose,WDObjet pSourceImport,String pRubriqueFin,String pFichier,int pCodePage)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src = resolveSource(session,pSuppose,true);
		// Both sources are resolved and activated, the destination first; the import source is
		// therefore the last one passed to setRequest.
		return src.assignFrom(resolveSource(session,pSourceImport,true),pRubriqueFin,pFichier,pCodePage);
	}
	
	public static final boolean exportRecord(WDObjet pSuppose,WDObjet pRubrique,boolean pConvertir,long pTailleMax)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src = resolveSource(session,pSuppose,true);
		// readRecords gets forward direction true and a fixed count of 1; exportRecordReverse
		// passes false instead.
		return src.readRecords(resolveRubriqueArg(session,pRubrique,true),true,pConvertir,1L,pTailleMax);
	}
	
	public static final boolean deleteKey(WDObjet pSuppose,String pGuid)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// An empty source string deletes through the default analyzer, with no checkError on a
		// false result; false is also returned after an IoFailure has been handled.
		if (pSuppose.getString().equals(""))
		{
			try
			{
				HFRemote remoteAnalyser = session.getDefaultAnalyzer();
				return remoteAnalyser.deleteKey(pGuid);
			}
			catch (IoFailure e)
			{
				WDErreurManager.handleIoFailure( e );
			}
			return false;
		}
		
		HFSource src = resolveSource(session,pSuppose,true);
		return src.removeField(pGuid);
	}
	
	public static final boolean openRequete(WDObjet pSuccession,String pNomRequeteHF,int pAccessMode,
			String pRequeteSQL)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		
		// A query object that already exists under the variable's name is reused rather than
		// recreated.
		HFRequete queryInfo = session.findQuery(pSuccession.getString());
		
		boolean flagReturn;
		try
		{
			// When both the SQL text and the query name match (case-insensitive), the query is
			// re-executed with the last flag true. A null stored SQL never matches, because
			// equalsIgnoreCase(null) is false.
			if (queryInfo != null
					&& pRequeteSQL.equalsIgnoreCase(queryInfo.getSQL())
					&& pNomRequeteHF.equalsIgnoreCase(queryInfo.getNomRequete()))
			{
				flagReturn = queryInfo.execute(pNomRequeteHF,pAccessMode,null,true);
			}
			else
			{
				// A mismatched query is closed and cleared before it is given the new SQL; an
				// unknown one is created, added and registered as a request.
				if (queryInfo != null)
				{
					queryInfo.closeRequete(true);
					queryInfo.clear();
				}
				else
				{
					queryInfo = new HFRequete(pSuccession.getString());
					session.addQuery(queryInfo);
					session.setRequest(queryInfo,true);
				}
				queryInfo.setSQL(pRequeteSQL);
				flagReturn = queryInfo.execute(pNomRequeteHF,pAccessMode,null,false);
			}
		}
		finally
		{
			// Mémorisation de la requête dans la source de données
			if (pSuccession instanceof WDSourceDonnees)
			{
				((WDSourceDonnees)pSuccession).setValeur(queryInfo);
			}
		}
		return flagReturn;
	}
	
	public static final boolean executeRequete(WDObjet pSuccession,String pNomRequeteHF,int pAccessMode,WDObjet[] pParametres)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFRequete requete = session.findQuery(pSuccession.getString());
		// An already executed query of this name is closed and reused. An unexecuted or unknown
		// one goes through resolveRequete, which calls getOrCreateQuery for a plain name and
		// registers the result.
		if (requete != null)
		{
			if (requete.isExecuted())
			{
				requete.closeRequete(true);
			}
			else
			{
				requete = resolveRequete(session,pSuccession);
			}
		}
		else
		{
			requete = resolveRequete(session,pSuccession);
		}
		// The final false matches openRequete's flag for freshly set SQL.
		return requete.execute(pNomRequeteHF,pAccessMode,pParametres,false);
	}
	
	public static final boolean createRelation(WDObjet pSuppose,String pRubrique,WDObjet pRelateur,String pRubriqueLiéeMaître
			,int pNumeroOccurenceMaître,String pValeurDéfaut,String pCle)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// An empty connection argument leaves its id at -1. A non-empty one must be a connection
		// whose isConnexionHyperFile() is true; otherwise a 73001 error info built from
		// MESSAGES[10] and MESSAGES[11] is stored and false is returned without raising.
		long idCnx1 = -1;
		if (!StringUtils.isEmpty(pSuppose.getString()))
		{
			WDHF_Connexion connexion1 = getConnexionFor(session,pSuppose);
			if (!connexion1.isConnexionHyperFile())
			{
				HFSessionContext.getCurrentOrCreate().setErrorInfo(
					new HFErrorInfo(73001,WDMSG.getMessage(MESSAGES[10]
							,WDMSG.getText(MESSAGES[11]))
						,"")
					);
				return false;
			}
			idCnx1 = connexion1.getIdConnexionHF();
		}
		
		long idCnx2 = -1;
		if (!StringUtils.isEmpty(pRelateur.getString()))
		{
			WDHF_Connexion connexion2 = getConnexionFor(session,pRelateur);
			if (!connexion2.isConnexionHyperFile())
			{
				HFSessionContext.getCurrentOrCreate().setErrorInfo(
					new HFErrorInfo(73001,WDMSG.getMessage(MESSAGES[10]
							,WDMSG.getText(MESSAGES[11]))
						,"")
					);
				return false;
			}
			idCnx2 = connexion2.getIdConnexionHF();
		}
		
		boolean status = false;
		try
		{
			HFRemote remoteAnalyser = session.getDefaultAnalyzer();
			// Both ids and the remaining arguments go to the default analyzer; a false result goes
			// through checkError.
			status = remoteAnalyser.createRelation(idCnx1,pRubrique,idCnx2,pRubriqueLiéeMaître,pNumeroOccurenceMaître,pValeurDéfaut,pCle);
			if (!status)
			{
				checkError(remoteAnalyser);
			}
		}
		catch (IoFailure e)
		{
			WDErreurManager.handleIoFailure( e );
			status = false;
		}
		return status;
	}
	
	public static final boolean deleteLock(WDObjet pSuccession,String pNomRubriqueIndex,String pPremiereValeur,
			String pDerniereValeur,int pNumeroOccurence)
	{
		HFSource src;
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// An empty source string applies modifyTable with the final flag true to each session
		// source and returns false at the first failure. A null argument instead falls to
		// resolveSource's default source. tryOpen makes the same call on one source with the flag
		// false.
		if (pSuccession != null
				&&pSuccession.getString().equals(""))
		{
			// Toutes les sources
			Iterator<HFSource> iterSource = session.requestIterator();
			while (iterSource.hasNext())
			{
				src = iterSource.next();
				if (!src.modifyTable(pNomRubriqueIndex,pPremiereValeur,pDerniereValeur,pNumeroOccurence,true))
				{
					return false;
				}
			}
			return true;
		}
		src = resolveSource(session,pSuccession,false);
		return src.modifyTable(pNomRubriqueIndex,pPremiereValeur,pDerniereValeur,pNumeroOccurence,true);
	}
	
	public static final boolean createConnexion(WDObjet pSuccession,String pNomUtilisateur,String pMotdepasse,
			String pSource,String pBaseDonnées,String pTypeBase,int pAcces,String pInfosEtendues,int pOptions)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// The argument itself is reused when checkType finds a WDHF_Connexion; otherwise a new
		// connection is built from its string and the base type.
		WDHF_Connexion connexion =pSuccession.checkType(WDHF_Connexion.class);
		if (connexion == null)
		{
			connexion = new WDHF_Connexion(pSuccession.getString(),pTypeBase);
		}
		else
		{
			connexion.setTypeBase(pTypeBase);
		}
		
		// Récupération de la source
		String nomSource = "";
		String source;
		HFRemote remoteAnalyser;
		
		connexion._setNomUtilisateur(pNomUtilisateur);
		connexion._setMotDePasseConnexion(pMotdepasse);
		connexion._setSourceConnexion(pSource);
		connexion._setBaseDeDonneesConnexion(pBaseDonnées);
		connexion._setInfosEtendues(pInfosEtendues);
		// Marking the connection dynamic hides it from getConnexionList unless the 0x10000 or 0x20
		// flag is given.
		connexion.setDynamique(true);
		// Types matching MESSAGES[15] or MESSAGES[19] are declared to an analyzer, types matching
		// MESSAGES[17] or MESSAGES[20] need no declaration, and any other type raises
		// MESSAGES[16].
		if (pTypeBase.equalsIgnoreCase(MESSAGES[15])
				||pTypeBase.equalsIgnoreCase(MESSAGES[19]))
		{
			if (pInfosEtendues != null)
			{
				if (pInfosEtendues.length() > 0)
				{
					String[] options = pInfosEtendues.split("");
					for (int i=0;i<options.length;i++)
					{
						source=options[i].trim();
						// An option whose trimmed text starts with MESSAGES[18] supplies
						// nomSource: the text after its first four characters, trimmed. If several
						// options match, the last one wins.
						if (source.trim().startsWith(MESSAGES[18]))
						{
							nomSource = source.substring(4,source.length()).trim();
							StringUtils.replace(pInfosEtendues,source,"");
						}
					}
				}
			}
			
			// When no option matched, nomSource is still the empty name it was initialised to, and
			// that is what openAnalyzer receives.
			remoteAnalyser = session.openAnalyzer(nomSource);
			try
			{
				if (!remoteAnalyser.declareConnexion(connexion._getNomConnexion(),pNomUtilisateur,
						pMotdepasse,pSource,pBaseDonnées,pTypeBase,pAcces,pInfosEtendues,pOptions))
				{
					checkError(remoteAnalyser);
				}
			}
			catch (IoFailure e)
			{
				WDErreurManager.handleIoFailure(e);
			}
			catch (HFRuntimeException e)
			{
				WDErreurManager.handleRuntimeException(e);
			}
		}
		else if (!pTypeBase.equalsIgnoreCase(MESSAGES[17])
				&&!pTypeBase.equalsIgnoreCase(MESSAGES[20]))
		{
			// Erreur de type.
			WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[16]));
		}
		// Reached after declaration or type check; the connection is added to the session, and the
		// method returns true even when declaration reported an error.
		session.addConnection(connexion);
		return true;
	}
	
	public static final boolean setReadOnly(WDObjet pSuppose,boolean pFlag)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// An empty source string with no analyzer returns true without doing anything; with an
		// analyzer the flag is set through it for all files. A null argument goes to the default
		// source.
		if (pSuppose != null && pSuppose.getString().equals(""))
		{
			if (!session.hasAnalyzer())
			{
				return true;
			}
			
			try
			{
				HFRemote remoteAnalyser = session.getDefaultAnalyzer();
				return remoteAnalyser.setReadOnly(pFlag);
			}
			catch (IoFailure e)
			{
				WDErreurManager.handleIoFailure(e);
			}
			return false;
		}
		
		HFSource src = resolveSource(session,pSuppose,true);
		return src.setReadOnly(pFlag);
	}
	
	/**
	 * Sets a named property on the default analyzer; a false result is reported through
	 * checkError.
	 */
	public static boolean setRemoteProperty(String pNom,String pValeur)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		boolean status = false;
		try
		{
			HFRemote remoteAnalyser = session.getDefaultAnalyzer();
			status = remoteAnalyser.setProperty(pNom,pValeur);
			if (!status)
			{
				checkError(remoteAnalyser);
			}
		}
		catch (IoFailure e)
		{
			WDErreurManager.handleIoFailure(e);
		}
		return status;
	}
	
	public static final int getErrorCode(int pOption)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		HFErrorInfo erreur = session.getErrorInfo();
		// A stored HFErrorInfo takes precedence over the analyzer. resolveSource, raiseError and
		// others store one, and its code is returned as is. No reset() runs here.
		if (erreur != null)
		{
			return erreur.getErrorCode();
		}
		if (session.hasAnalyzer())
		{
			try
			{
				return session.getDefaultAnalyzer().getErrorCode(pOption);
			}
			catch (IoFailure e)
			{
				WDErreurManager.handleIoFailure(e);
			}
			catch (HFRuntimeException e)
			{
				WDErreurManager.handleRuntimeException(e);
			}
		}
		// 0 when there is neither stored error info nor an analyzer, or when the analyzer call
		// failed and was handled.
		return 0;
	}
	
	public static final int compareValues(WDObjet pRubriqueDepart,WDObjet pRubriqueFin)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Here the item is resolved, without selection, before the source, so a name is looked up
		// in the request that was active before this call. A null item is passed through as a null
		// ColumnDef.
		if (pRubriqueFin != null)
		{
			pRubriqueFin = resolveRubriqueArg(session,pRubriqueFin,false);
		}
		return resolveSource(session,pRubriqueDepart,true).locateField((ColumnDef)pRubriqueFin);
	}
	
	/**
	 * loadSession raises MESSAGES[24] when the session has no analyzer, even for connections that
	 * do not use one. A connection object is returned as is; any other object is looked up by the
	 * string of its getValeur(), and an unknown name raises MESSAGES[0].
	 */
	public static final WDHF_Connexion getConnexionFor(HFSessionContext pSession,WDObjet pSuccession)
	{
		loadSession(pSession);
		if (pSuccession.isConnexion())
		{
			return (WDHF_Connexion)pSuccession;
		}
		WDHF_Connexion connexion = null;
		String nomcnx = pSuccession.getValeur().getString();
		connexion = pSession.getConnection(nomcnx);
		if (connexion == null)
		{
			WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[0],nomcnx));
		}
		return connexion;
	}
	
	/**
	 * A null item means the default item, found by an empty name in the active request. An object
	 * whose isRubrique() is true is cast directly, and anything else is looked up by its string.
	 */
	public static ColumnDef resolveRubriqueArg(HFSessionContext pSession,WDObjet pRubrique,boolean pSelectionner)
	{
		if (pRubrique == null)
		{
			pRubrique = getDefaultRubrique(pSession);
		}
		
		ColumnDef rubrique;
		if (pRubrique.isRubrique())
		{
			rubrique = (ColumnDef)pRubrique;
		}
		else
		{
			rubrique = findRubrique(pSession,pRubrique.getString());
		}
		
		// With pSelectionner true, the item becomes the current item of the source it belongs to,
		// which is not necessarily the source resolved by the caller.
		if (rubrique != null && pSelectionner)
		{
			rubrique.getSource().setCurrentItem(rubrique);
		}
		return rubrique;
	}
	
	public static final String readMemo(WDObjet pSource,WDObjet pRubrique,WDObjet pValeur)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// A binary memo is passed whole to readMemo in mode 2; any other value goes to
		// evaluateCall in mode 2 as a single string. processMemo does the same in mode 1.
		if (pValeur.isMemoBinaire())
		{
			return resolveSource(session,pSource,true)
					.readMemo(resolveRubriqueArg(session,pRubrique,true),2,pValeur);
		}
		return resolveSource(session,pSource,true)
			.evaluateCall(resolveRubriqueArg(session,pRubrique,true),2
					,new String[]{pValeur.getString()});
	}
	
	public static final String readStrings(WDObjet pSuppose,WDObjet pRubrique,String[] pIndexes)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Mode 2 with the caller's index strings passed unchanged; processStrings uses mode 1.
		return resolveSource(session,pSuppose,true)
			.evaluateCall(resolveRubriqueArg(session,pRubrique,true),2,pIndexes);
	}
	
	/**
	 * Only checks: it raises MESSAGES[24] when the session has no analyzer and loads nothing.
	 */
	private static final void loadSession(HFSessionContext pSession)
	{
		if (!pSession.hasAnalyzer())
		{
			WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[24]));
		}
	}
	
	/**
	 * Same shape as isRemoteActive: false without an analyzer or after a handled IoFailure.
	 */
	public static final boolean isRemotePending()
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		boolean statut = false;
		if (session.hasAnalyzer())
		{
			try
			{
				statut = session.getDefaultAnalyzer().isPending();
			}
			catch (IoFailure e)
			{
				WDErreurManager.handleIoFailure(e);
			}
		}
		return statut;
	}
	
	public static final boolean isEmpty(WDObjet pSuppose)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		// Neither reset() nor query activation happens before isEmpty is asked.
		return resolveSource(session,pSuppose,false).isEmpty();
	}
	
	public static final boolean checkConnexionType(WDObjet pSuccession,int pTypeStatut)
	{
		boolean retour = false;
		
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		
		WDHF_Connexion connexion = getConnexionFor(session,pSuccession);
		// A connection whose isConnexionHyperFile() is false answers from its DB access: 1 calls
		// isValid(), 2 isOpen(), 3 checkNetwork(), and any other value logs MESSAGES[25] and gives
		// false. Any other connection asks the default analyzer by connection name.
		if (!connexion.isConnexionHyperFile())
		{
			if (!connexion.isConnexionActive())
			{
				// Seul le test d'accès ouvre la connexion inactive
				if (pTypeStatut != 1)
				{
					return retour;
				}
				if (!connexion.connecte(true,null))
				{
					return retour;
				}
			}
			switch(pTypeStatut)
			{
				case 1 :
					retour = connexion.getDBAccess().isValid();
					break;
				
				case 2 :
					retour = connexion.getDBAccess().isOpen();
					break;
				
				case 3 :
					retour = connexion.getDBAccess().checkNetwork();
					break;
				
				default :
					Logger.error(MESSAGES[25]);
					break;
			}
		}
		else
		{
			try
			{
				HFRemote remoteAnalyser = session.getDefaultAnalyzer();
				retour = remoteAnalyser.checkStatus(pTypeStatut,connexion._getNomConnexion());
			}
			catch (IoFailure e)
			{
				WDErreurManager.handleIoFailure( e );
			}
			catch (HFRuntimeException e)
			{
				WDErreurManager.handleRuntimeException(e);
			}
		}
		return retour;
	}
	
	public static final boolean releaseLock(WDObjet pSuppose,long pPosition)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Delegates the position to deleteRecord on the activated source.
		return resolveSource(session,pSuppose,true).deleteRecord(pPosition);
	}
	
	public static final boolean checkRange(WDObjet pSuppose,long pPosition,long pLongueur)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src = resolveSource(session,pSuppose,true);
		// Delegates position and length to assignValue on the activated source.
		return src.assignValue(pPosition,pLongueur);
	}
	
	public static final boolean lockByName(WDObjet pSuppose,WDObjet pNom,int pOption)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		String nom;
		// A null pNom passes a null name through to openTable.
		if (pNom != null)
		{
			nom = pNom.getString();
		}
		else
		{
			nom = null;
		}
		// An empty source string applies openTable to every session source, returning false at the
		// first failure; otherwise the single source is resolved without activation.
		if (pSuppose != null && pSuppose.getString().equals(""))
		{
			// Toutes les sources
			Iterator<HFSource> iterSource = session.requestIterator();
			while (iterSource.hasNext())
			{
				if (!iterSource.next().openTable(nom,pOption))
				{
					return false;
				}
			}
			return true;
		}
		return resolveSource(session,pSuppose,false).openTable(nom,pOption);
	}
	
	public static final boolean moveRecordReverse(WDObjet pSuppose,WDObjet pSucc,long pDeplacement,int pTypeDep)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Same check and call as moveRecord except that readRelative's first flag is false.
		if (pDeplacement <= 0)
		{
			WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[13]));
		}
		
		HFSource src = resolveSource(session,pSuppose,true);
		return src.readRelative(resolveRubriqueArg(session,pSucc,true),false,true,pDeplacement,pTypeDep);
	}
	
	public static final boolean seekRecordReverse(WDObjet pSuppose,WDObjet pRubrique,WDObjet pValeur,boolean pConvertir,long pOptions)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Options go through unchanged, unlike seekRecord's 0x80000/4096 adjustment, and
		// saveField's direction flag is false.
		return resolveSource(session,pSuppose,true).saveField(resolveRubriqueArg(session,pRubrique,true),pValeur,false,pConvertir,pOptions);
	}
	
	public static final boolean exportRecordReverse(WDObjet pSuppose,WDObjet pRubrique,boolean pConvertir,long pTailleMax)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src = resolveSource(session,pSuppose,true);
		// Same as exportRecord with the direction flag false.
		return src.readRecords(resolveRubriqueArg(session,pRubrique,true),false,pConvertir,1L,pTailleMax);
	}
	
	public static final boolean applyKey(WDObjet pSuppose,String pCle)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// An empty source string applies the key through the default analyzer, with checkError on
		// false; any other source answers through exists(pCle).
		if (pSuppose.getString().equals(""))
		{
			boolean status = false;
			try
			{
				HFRemote remoteAnalyser = session.getDefaultAnalyzer();
				status = remoteAnalyser.applyKey(pCle);
				if (!status)
				{
					checkError(remoteAnalyser);
				}
			}
			catch (IoFailure e)
			{
				WDErreurManager.handleIoFailure(e);
			}
			return status;
		}
		return resolveSource(session,pSuppose,true).exists(pCle);
	}
	
	public static final boolean tryOpen(WDObjet pSuppose,String pNomRubriqueIndex,String pPremiereValeur,String pDerniereValeur,
			int pNumeroOccurence)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Resolved without activation; modifyTable's final flag is false here, whereas deleteLock
		// passes true.
		HFSource src = resolveSource(session,pSuppose,false);
		return src.modifyTable(pNomRubriqueIndex,pPremiereValeur,pDerniereValeur,pNumeroOccurence,false);
	}
	
	/**
	 * Same connection setup as createConnexion, but analyzer types open the connection under its
	 * HF id, and types matching MESSAGES[17] or MESSAGES[20] connect directly. Only a true result
	 * adds the connection to the session.
	 */
	public static final boolean connectToDatabase(WDObjet pSuppose,String pNomUtilisateur,String pMotdepasse,
			String pSource,String pBaseDonnées,String pTypeBase,int pAcces,String pInfosEtendues,int pOptions)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		boolean result = false;
		
		WDHF_Connexion connexion = pSuppose.checkType(WDHF_Connexion.class);
		if (connexion == null)
		{
			connexion = new WDHF_Connexion(pSuppose.getString(),pTypeBase);
		}
		else
		{
			connexion.setTypeBase(pTypeBase);
		}
		
		// Récupération de la source
		String nomSource = "";
		String source;
		HFRemote remoteAnalyser;
		
		connexion._setNomUtilisateur(pNomUtilisateur);
		connexion._setMotDePasseConnexion(pMotdepasse);
		connexion._setSourceConnexion(pSource);
		connexion._setBaseDeDonneesConnexion(pBaseDonnées);
		connexion._setInfosEtendues(pInfosEtendues);
		connexion.setDynamique(true);
		
		if (pTypeBase.equalsIgnoreCase(MESSAGES[15])
					||pTypeBase.equalsIgnoreCase(MESSAGES[19]))
		{
			if (pInfosEtendues != null)
			{
				if (pInfosEtendues.length() > 0)
				{
					String[] options = pInfosEtendues.split("");
					for (int i=0;i<options.length;i++)
					{
						source=options[i].trim();
						if (source.trim().startsWith(MESSAGES[18]))
						{
							nomSource = source.substring(4,source.length()).trim();
							StringUtils.replace(pInfosEtendues,source,"");
						}
					}
				}
			}	
			
			remoteAnalyser = session.openAnalyzer(nomSource);
			try
			{
				long idCnx = connexion.getIdConnexionHF();
				result = remoteAnalyser.openConnexion(idCnx,pNomUtilisateur,
						pMotdepasse,pSource,pBaseDonnées,pTypeBase,pAcces,pInfosEtendues,pOptions);
				if (!result)
				{
					// The failure is reported first, then the id that openConnexion received is
					// closed.
					checkError(remoteAnalyser);
					remoteAnalyser.closeConnexion(idCnx);
				}
			}
			catch (IoFailure e)
			{
				WDErreurManager.handleIoFailure(e);
			}
			catch (HFRuntimeException e)
			{
				WDErreurManager.handleRuntimeException(e);
			}
		}
		else if (pTypeBase.equalsIgnoreCase(MESSAGES[17])
				   ||pTypeBase.equalsIgnoreCase(MESSAGES[20]))
		{
			result = connexion.connecte(true,null); 
		}
		else
		{
			// Erreur de type.
			WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[16]));
		}
		
		if (result)
		{
			session.addConnection(connexion);
		}
		
		return result;
	}
	
	public static final boolean executeRemote(String pCommande)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		boolean status = false;
		try
		{
			HFRemote remoteAnalyser = session.getDefaultAnalyzer();
			// Sends the command to the default analyzer; a false result is reported through
			// checkError.
			status = remoteAnalyser.execute(pCommande);
			if (!status)
			{
				checkError(remoteAnalyser);
			}
		}
		catch (IoFailure e)
		{
			WDErreurManager.handleIoFailure(e);
		}
		return status;
	}
	
	public static final boolean checkRemoteProperty(String pNom,String pValeur)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// status has no initial value, so the catch must assign it under Java's
		// definite-assignment rule.
		boolean status;
		try
		{
			HFRemote remoteAnalyser = session.getDefaultAnalyzer();
			status = remoteAnalyser.checkProperty(pNom,pValeur);
			if (!status)
			{
				checkError(remoteAnalyser);
			}
		}
		catch (IoFailure e)
		{
			WDErreurManager.handleIoFailure(e);
			status = false;
		}
		return status;
	}
	
	public static final long countRecords(WDObjet pSuppose,int pOption)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// countRecords gets fixed extra arguments: an empty string, null and false.
		return resolveSource(session,pSuppose,true).countRecords(pOption,"",null,false);
	}
	
	private static final HFSource getDefaultSource(HFSessionContext pSession)
	{
		// Raises MESSAGES[21] when the session has no default request.
		HFSource src = pSession.getDefaultRequest();
		if (src == null)
		{
			WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[21]));
			src = null;
		}
		return src;
	}
	
	/**
	 * Lookup order is named request, then existing query, then getRequest(name,false); the first
	 * hit becomes the active request. No reset() and no activation take place, and a complete miss
	 * raises MESSAGES[4].
	 */
	public static final HFSource getSource(String pNom)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		HFSource src = session.getRequestByName(pNom);
		if (src == null)
		{
			src = session.findQuery(pNom);
			if (src == null)
			{
				src = session.getRequest(pNom,false);
			}
		}
		if (src != null)
		{
			session.setActiveRequest(src);
		}
		else
		{
			WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[4],pNom));
			src = null;
		}
		return src;
	}
	
	public static final String processMemo(WDObjet pSource,WDObjet pRubrique,WDObjet pValeur)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		if (pValeur.isMemoBinaire())
		{
			return resolveSource(session,pSource,true)
					.readMemo(resolveRubriqueArg(session,pRubrique,true),1,pValeur);
		}
		return resolveSource(session,pSource,true)
			.evaluateCall(resolveRubriqueArg(session,pRubrique,true),1
					,new String[]{pValeur.getString()});
	}
	
	/**
	 * Same as readStrings but with evaluateCall mode 1.
	 */
	public static final String processStrings(WDObjet pSuppose,WDObjet pRubrique,String[] pIndexes)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		return resolveSource(session,pSuppose,true)
			.evaluateCall(resolveRubriqueArg(session,pRubrique,true),1,pIndexes);
	}
	
	public static final boolean flushRemote()
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		boolean status = false;
		try
		{
			HFRemote remoteAnalyser = session.getDefaultAnalyzer();
			// Flushes through the default analyzer; a false result is reported through checkError.
			status = remoteAnalyser.flush();
			if (!status)
			{
				checkError(remoteAnalyser);
			}
		}
		catch (IoFailure e)
		{
			WDErreurManager.handleIoFailure(e);
		}
		return status;
	}
	
	/**
	 * Unlike applyFieldOption, only request sources are searched, not queries. The found source
	 * deletes its record for the option, passing whether it is remote, and then every item's
	 * record set drops the bookmark with that key. Returns true once a source was found.
	 */
	public static final boolean resetFieldOption(int pOption)
	{
		HFSource source = null;
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		Integer option = new Integer(pOption);
		Iterator<HFSource> iterset = session.requestIterator();
		FetchResult data = null;
		while (iterset.hasNext())
		{
			source = iterset.next();
			data = source.GetHFResultat(option);
			if (data != null)
			{
				break;
			}
		}
		if (data == null || source == null)
		{
			WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[12]));
		}
		
		source.deleteRecord(option,source.isRemote(),true);
		Iterator<ColumnDef> iter = ((Collection<ColumnDef>) source.getElements().values()).iterator();
		while (iter.hasNext())
		{
			ColumnDef field = iter.next();
			if (field.getRecordSet() != null)
			{
				field.getRecordSet().removeBookmark(option);
			}
		}
		return true;
	}
	
	public static final boolean isInitialized(WDObjet pSuppose)
	{
		// No reset() and no activation take place before the source reports whether a record is
		// available.
		return resolveSource(HFSessionContext.getCurrentOrCreate(),pSuppose,false).isRecordAvailable();
	}
	
	public static boolean isValidPosition(WDObjet pSuppose,long pPosition)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Delegates the position to selectRecord on the activated source.
		return resolveSource(session,pSuppose,true).selectRecord(pPosition);
	}
	
	public static final boolean unlockRange(WDObjet pSuppose,long pPosition,long pLongueur)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Delegates position and length to findRecord on the activated source.
		return resolveSource(session,pSuppose,true).findRecord(pPosition,pLongueur);
	}
	
	public static final boolean changeConnexion(WDObjet pSuppose,WDObjet pConnexion)
	{
		boolean result = false;
		// Automatic data-file creation is switched off for the whole operation and restored in
		// finally, even on an early return or an error.
		boolean creationAuto = WDProjet.getInstance().isCreationAutoFichierDonnees();
		WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(false);
		try
		{
			HFSessionContext session = HFSessionContext.getCurrentOrCreate();
			session.reset();
			// An empty connection argument detaches sources by giving them an empty connection
			// name; otherwise the argument is resolved to a WDHF_Connexion.
			boolean sansConnexion = pConnexion.getString().equals("");
			WDObjet connexion;
			if (!sansConnexion)
			{
				connexion = getConnexionFor(session,pConnexion);
			}
			else
			{
				connexion = pConnexion;
			}
			boolean toutes = pSuppose.getString().equals("");
			HFSource src;
			// With an empty source string, each session source has its cursor closed before its
			// connection changes. The first close failure ends the loop with result false; only
			// running out of sources sets it to true.
			if (toutes)
			{
				Iterator<HFSource> iterSource = session.requestIterator();
				src = null;
				while (true)
				{
					if (!iterSource.hasNext())
					{
						result = true;
						break;
					}
					src = iterSource.next();
					if (!src.closeCursor())
					{
						break;
					}
					if (sansConnexion)
					{
						src.applyConnexion("");
						continue;
					}
					src.applyConnexion(((WDHF_Connexion)connexion)._getNomConnexion());
				}
				// Executed queries are closed even when the source loop stopped early on a failed
				// closeCursor.
				Iterator<HFRequete> iterRequete = session.queryIterator();
				while (iterRequete.hasNext())
				{
					HFRequete requete = iterRequete.next();
					if (requete.isExecuted())
					{
						requete.closeRequete(true);
					}
				}
			}
			else
			{
				// A single source is activated and its cursor closed; on success it gets
				// setConnexion, whereas the all-sources loop uses applyConnexion.
				src = resolveSource(session,pSuppose,true);
				if (!src.closeCursor())
				{
					result = false;
				}
				else if (sansConnexion)
				{
					src.applyConnexion("");
					result = true;
				}
				else
				{
					src.setConnexion(((WDHF_Connexion)connexion)._getNomConnexion());
					result = true;
				}
			}
			
			// When no connection was given, connexion is the raw argument, so isConnexion()
			// decides whether the cast is reached. Only a successful switch to a connection whose
			// isConnexionHyperFile() is true continues to the analyzer.
			if (!result || !connexion.isConnexion() || !((WDHF_Connexion)connexion).isConnexionHyperFile())
			{
				return result;
			}
			
			try
			{
				HFRemote remoteAnalyser = session.getDefaultAnalyzer();
				// All sources use changeAllConnexions with the connection id; one source uses
				// changeConnexion with its handle. A false result goes through checkError.
				if (toutes)
				{
					result = remoteAnalyser.changeAllConnexions(((WDHF_Connexion)connexion).getIdConnexionHF());
				}
				else if (src != null)
				{
					result = remoteAnalyser.changeConnexion(src.getHandle(),((WDHF_Connexion)connexion).getIdConnexionHF());
				}
				if (!result)
				{
					checkError(remoteAnalyser);
				}
			}
			catch (IoFailure e)
			{
				WDErreurManager.handleIoFailure(e);
			}
			catch (HFRuntimeException e)
			{
				WDErreurManager.handleRuntimeException(e);
			}
		}
		finally
		{
			WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(creationAuto);
		}
		return result;
	}
	
	public static final boolean lockRubrique(WDObjet pSuppose,WDObjet pRubrique,int pOption)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// The item is selected as current, and then attachItem receives it with pOption.
		return resolveSource(session,pSuppose,true).attachItem(resolveRubriqueArg(session,pRubrique,true),pOption);
	}
	
	public static final boolean seekRecordRaw(WDObjet pSuppose,WDObjet pRubrique,WDObjet pValeur,boolean pConvertir,long pOptions)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Same as seekRecord but with pOptions passed unchanged.
		return resolveSource(session,pSuppose,true).saveField(resolveRubriqueArg(session,pRubrique,true),pValeur,true,pConvertir,pOptions);
	}
	
	public static final boolean positionRecord(WDObjet pSuppose,WDObjet pRubrique,boolean pConvertir,long pOptions)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// readRecord's direction flag is false here and true in positionRecordForward.
		return resolveSource(session,pSuppose,true).readRecord(resolveRubriqueArg(session,pRubrique,true),false,pConvertir,pOptions);
	}
	
	public static final boolean checkName(WDObjet pSuppose,String pNom)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Asks the activated source whether it has an item with this name.
		return resolveSource(session,pSuppose,true).hasField(pNom);
	}
	
	private static final ColumnDef getDefaultRubrique(HFSessionContext pSession)
	{
		// The default item is the one the active request returns for an empty name.
		return findRubrique(pSession,"");
	}
	
	/**
	 * Same shape as isRemoteActive, asking isReady().
	 */
	public static final boolean isRemoteReady()
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		boolean statut = false;
		if (session.hasAnalyzer())
		{
			try
			{
				statut = session.getDefaultAnalyzer().isReady();
			}
			catch (IoFailure e)
			{
				WDErreurManager.handleIoFailure(e);
			}
		}
		return statut;
	}
	
	public static final boolean isModified(WDObjet pSuppose)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Delegates to isLoaded on the activated source.
		return resolveSource(session,pSuppose,true).isLoaded();
	}
	
	public static final boolean checkRubrique(WDObjet pSuppose,WDObjet pRubrique)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// The item is resolved without selecting it as current before containsField is asked.
		return resolveSource(session,pSuppose,true).containsField(resolveRubriqueArg(session,pRubrique,false));
	}
	
	public static final boolean positionRecordForward(WDObjet pSuppose,WDObjet pRubrique,boolean pConvertir,long pOptions)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		return resolveSource(session,pSuppose,true).readRecord(resolveRubriqueArg(session,pRubrique,true),true,pConvertir,pOptions);
	}
	
	/**
	 * Checks the target before the value: a null or empty name raises MESSAGES[2], and an existing
	 * directory or a missing parent directory raises MESSAGES[1]. Only binary memos and strings
	 * are written; any other value returns false.
	 */
	public static final boolean saveToFile(WDObjet pValeur,String pFichier)
	{
		ByteArrayInputStream entree = null;
		boolean result = false;
		if (pFichier == null || pFichier.equals(""))
		{
			WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[2]));
		}
		File file = FileUtils.toFile(pFichier);
		// The parent is taken from the absolute path, so a bare name such as "out.bin" is checked
		// against the working directory.
		if ((file.exists() && file.isDirectory())
				|| !file.getAbsoluteFile().getParentFile().exists())
		{
			WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[1],pFichier));
		}
		if (!pValeur.isMemoBinaire() && !pValeur.isChaine())
		{
			return result;
		}
		
		FileOutputStream sortie = null;
		try
		{
			if (!file.exists())
			{
				file.createNewFile();
			}
			byte[] donneeBinaire = pValeur.getDonneeBinaire();
			// Binary data is written as is; a value without binary data is converted from its
			// string form with the default encoding.
			byte[] donnees = donneeBinaire == null ? ValueConverter.stringToDefaultBytes(pValeur.toString()) : donneeBinaire;
			// FileOutputStream truncates an existing file, so a shorter value never leaves old
			// trailing bytes.
			sortie = new FileOutputStream(file);
			entree = new ByteArrayInputStream(donnees);
			byte[] buffer = new byte[4096];
			int read;
			// Copies in 4096-byte chunks until read returns -1; 10000 bytes take three writes of
			// 4096, 4096 and 1808.
			while ((read = entree.read(buffer,0,4096)) != -1)
			{
				sortie.write(buffer,0,read);
			}
		}
		catch (IOException e)
		{
			// An I/O failure is logged with MESSAGES[3] and the file name, and false is returned;
			// finally still closes both streams.
			Logger.logException(MESSAGES[3] + pFichier + "",e);
			return result;
		}
		finally
		{
			if (sortie != null)
			{
				try
				{
					sortie.close();
				}
				catch (IOException e)
				{
					// Fermeture silencieuse
				}
			}
			if (entree != null)
			{
				try
				{
					entree.close();
				}
				catch (IOException e)
				{
					// Fermeture silencieuse
				}
			}
		}
		return true;
	}
	
	public static final boolean isOpen(String pNomFichier)
	{
		boolean statut = false;
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src = session.getRequestByName(pNomFichier);
		// Only a source found by name that has no parent is answered by isActive(). An unknown or
		// child source stores a 70500 error info built from MESSAGES[26] and returns false without
		// raising.
		if (src != null && !src.hasParent())
		{
			return src.isActive();
		}
		session.setErrorInfo(new HFErrorInfo(70500
				,WDMSG.getMessage(MESSAGES[26],pNomFichier),0,"","","","",""));
		return statut;
	}
	
	public static final HFRequete getRequest(String pRequete)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		// Finds the query by name or creates it, then makes it the active request; MESSAGES[4] is
		// raised only when createQuery returns null.
		HFRequete queryInfo = session.findQuery(pRequete);
		if (queryInfo == null)
		{
			queryInfo = session.createQuery(pRequete);
		}
		if (queryInfo != null)
		{
			session.setActiveRequest(queryInfo);
		}
		else
		{
			WDErreurManager.raiseError(WDMSG.getMessage(MESSAGES[4],pRequete));
			queryInfo = null;
		}
		return queryInfo;
	}
	
	public static final boolean isBusy()
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		// True as soon as the analyzer reports busy. Otherwise, including when there is no
		// analyzer or after a handled failure, the session's own isActive() decides. A WDException
		// from the analyzer is raised again with its message.
		if (session.hasAnalyzer())
		{
			try
			{
				if (session.getDefaultAnalyzer().isBusy())
				{
					return true;
				}
			}
			catch (IoFailure e)
			{
				WDErreurManager.handleIoFailure(e);
			}
			catch (WDException e)
			{
				WDErreurManager.raiseError(e.getMessage());
			}
		}
		return session.isActive();
	}
	
	public static final boolean isDisconnected(WDObjet pSuppose)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Returns the result of deconnecte() on the resolved connection.
		return getConnexionFor(session,pSuppose).deconnecte();
	}
	
	public static final boolean setLinkedTo(WDObjet pSuppose,WDObjet pSucc)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// An empty item argument clears the link with a null item; otherwise the item is resolved
		// without selection.
		if (pSucc.getString().equals(""))
		{
			return resolveSource(session,pSuppose,true)
				.setLinkedTo((ColumnDef)null);
		}
		return resolveSource(session,pSuppose,true)
				.setLinkedTo(resolveRubriqueArg(session,pSucc,false));
	}
	
	public static final int getCount(WDObjet pSuppose)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Returns getCount() of the activated source.
		return resolveSource(session,pSuppose,true).getCount();
	}
	
	public static final boolean isActive(WDObjet pSuppose)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		// No reset() here, but a query is still activated.
		return resolveSource(session,pSuppose,true).isActive();
	}
	
	public static final boolean closeAll(WDObjet pSuppose)
	{
		boolean flagReturn;
		
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src;
		// With an empty source string, the targets are a copy of getRequeteList() plus every child
		// source that is active. bindSource(null) is called on each in turn, and the first false
		// stops the loop and is returned.
		if (pSuppose.getString().equals(""))
		{
			ArrayList<HFSource> collStopped = new ArrayList<HFSource>(session.getRequeteList());
			
			Iterator<HFSource> iterSource = session.requestIterator();
			while (iterSource.hasNext())
			{
				src = iterSource.next();
				if (src.hasParent() && src.isActive())
				{
					collStopped.add(src);
				}
			}
			
			flagReturn = true;
			if (!collStopped.isEmpty())
			{
				Iterator<HFSource> iter = collStopped.iterator();
				while (iter.hasNext())
				{
					if (!iter.next().bindSource((WDObjet)null))
					{
						flagReturn = false;
						break;
					}
				}
			}
		}
		else
		{
			src = resolveSource(session,pSuppose,true);
			flagReturn = src.bindSource((WDObjet)null);
		}
		
		return flagReturn;
	}
	
	public static final boolean isTemporary(WDObjet pSuppose)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// No activation; a source with a parent gives true.
		return resolveSource(session,pSuppose,false).hasParent();
	}
	
	public static final boolean validateConnections(WDObjet pSuppose)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		boolean flagReturn;
		
		HFSource src;
		// For every session source: a remote one without a handle is skipped entirely, cursor
		// included, and a remote one with a handle is validated through its connection, with
		// checkError on failure. The cursor is closed only while flagReturn is true, and a close
		// failure returns false at once.
		if (pSuppose.getString().equals("") || pSuppose.getString().equals(""))
		{
			flagReturn = true;
			Iterator<HFSource> iterSource = session.requestIterator();
			while (iterSource.hasNext())
			{
				src = iterSource.next();
				if (src != null && src.isRemote())
				{
					if (!src.hasHandle())
					{
						continue;
					}
					
					// Test connexion
					try
					{
						flagReturn = src.getConnection().validateConnexion(src.getHandle());
						if (!flagReturn)
						{
							checkError(src.getConnection());
						}
					}
					catch (HFRuntimeException e)
					{
						WDErreurManager.handleRuntimeException(e);
					}
					catch (IoFailure e)
					{
						WDErreurManager.handleIoFailure(e);
					}
				}
				
				// flagReturn carries over from earlier sources, so after one failed validation
				// later sources keep their cursors open.
				if (flagReturn  && !src.closeCursor())
				{
					return false;
				}
			}
			return flagReturn;
		}
		
		src = resolveSource(session,pSuppose,false);
		
		flagReturn = true;
		if (src != null)
		{
			// For a single source resolved without activation, a remote source with a handle is
			// validated the same way.
			if (src.isRemote() && src.hasHandle())
			{
				// Test connexion
				try
				{
					flagReturn = src.getConnection().validateConnexion(src.getHandle());
					if (!flagReturn)
					{
						checkError(src.getConnection());
					}
				}
				catch (IoFailure e)
				{
					WDErreurManager.handleIoFailure(e);
				}
				catch (HFRuntimeException e)
				{
					WDErreurManager.handleRuntimeException(e);
				}
			}
		}
		
		// A non-remote source always has its cursor closed; a remote one only when validation
		// passed or it had no handle, and the close result becomes the return value.
		if (!src.isRemote() || flagReturn)
		{
			flagReturn = src.closeCursor();
		}
		
		return flagReturn;
	}
	
	public static final long getRecordId(WDObjet pVariante)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Returns getRecordId() of the activated source.
		return resolveSource(session,pVariante,true).getRecordId();
	}
	
	public static final boolean isUpdatable(WDObjet pSuppose)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		HFSource src = resolveSource(session,pSuppose,true);
		// Returns the result of validate() on the activated source.
		return src.validate();
	}
	
	public static final void resetCurrentRecord(WDObjet pSuccession)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// An empty source string clears the current record for all files (-1L) through the
		// analyzer, returning silently when there is none. A null argument goes to the default
		// source.
		if (pSuccession != null
				&& pSuccession.getString().equals(""))
		{
			if (!session.hasAnalyzer())
			{
				return;
			}
			try
			{
				session.getDefaultAnalyzer().clearCurrentRecord(-1L);
			}
			catch (IoFailure e)
			{
				WDErreurManager.handleIoFailure(e);
			}
			return;
		}
		resolveSource(session,pSuccession,true).resetCurrentRecord();
	}
	
	public static final boolean connect(WDObjet pSuccession)
	{
		HFSessionContext session = HFSessionContext.getCurrentOrCreate();
		session.reset();
		// Opens the resolved connection with connecte(true,null) and returns its result.
		return getConnexionFor(session,pSuccession).connecte(true,null);
	}
	
	/**
	 * Rewrites the array in place: the char at position i is XORed with one of five fixed keys
	 * chosen by i % 5, so a 7-char array uses the keys for positions 0,1,2,3,4,0,1. The result is
	 * interned, so equal texts share one String instance.
	 */
	private static String xorDecode(char[] chars)
	{
		int len;
	    char c;
	    int i;
	    for(i=0, len=chars.length;len>i;i++)
	    {
	    	c=chars[i];
	    	switch(i%5)
	    	{
	    	case 0:
	    		chars[i]=(char)(c^'_');
	    		break;
	    	case 1:
	    		chars[i]=(char)(c^16);
	    		break;
	    	case 2:
	    		chars[i]=(char)(c^8);
	    		break;
	    	case 3:
	    		chars[i]=(char)(c^'N');
	    		break;
	    	default:
	    		chars[i]=(char)(c^'5');
	    		break;
	    	}
	    }
	    return new String(chars).intern();
	}

	/**
	 * Copies the string into a new char array. A one-char string is XORed with '5' here as well as
	 * with xorDecode's position-0 key; any other length is returned unchanged.
	 */
	private static char[] toDecodeChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length == 1) { chars[0]=(char)(chars[0]^'5'); }
		return chars;
	}
}
