package fr.pcsoft.wdjava.framework.hyperfile;
import fr.pcsoft.wdjava.api.WDHF.HFRemote;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.hf.rmi.SessionState;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import java.util.ArrayList;
import java.util.Iterator;

public class HFSource extends WDDataAccess implements HFResourceLookup, HFFacade

{
	protected int saveCount = 0;
	protected boolean savedFlag = false;
	protected boolean changed = false;
	protected boolean active = true;
	protected Object[] currentValues = null;
	protected Object[] savedValues = null;
	// 2 : accès distant (RMI)
	protected byte state = 0;
	long handle;
	private ArrayList dependentNames;
	protected HFSource parent;

	/**
	 * Méthode de positionnement sur une valeur de rubrique.<br>
	 *
	 * @param pChaineNom WDObjet
	 * @return boolean
	 */
	private boolean formatField(ColumnDef pColumnDef, WDObjet pChaineNom, boolean pVerrou, boolean pEcriture, int pNbCar)
	{
		HFRemote hf = getConnection();
		boolean bResult = false;
		try
		{

			// Remote access goes through the connection and restores the returned session state;
			// the other states work on the local handle.
			if (state == 2)
			{
				SessionState lTemp;
				if (pEcriture)
				{
					if (pChaineNom.isMemoBinaire())
					{
						lTemp = hf.seekForwardBinary(pVerrou, handle, pColumnDef.getRemoteIndex(), pChaineNom.getDonneeBinaire(), pNbCar);

					}
					else
					{
						lTemp = hf.seekForwardText(pVerrou, handle, pColumnDef.getRemoteIndex(), pChaineNom.getString(), pNbCar);
					}
				}
				else
				{
					if (pChaineNom.isMemoBinaire())
					{
						lTemp = hf.seekBackwardBinary(pVerrou, handle, pColumnDef.getRemoteIndex(), pChaineNom.getDonneeBinaire(), pNbCar);

					}
					else
					{
						lTemp = hf.seekBackwardText(pVerrou, handle, pColumnDef.getRemoteIndex(), pChaineNom.getString(), pNbCar);
					}
				}

				bResult = restoreState(lTemp, lTemp.isLocked());

			}
			else
			{
				// position mémorisée dans la colonne, recalculée si elle n'est plus valide

				long position = pColumnDef.getCursorPosition();
				if (pEcriture)
				{
					try
					{
						bResult = getHF().seekForward(pVerrou, handle, position, pChaineNom,
								pNbCar);
					}
					catch (IllegalArgumentException e)
					{
						// eventuelle anomalie sur le n° de colonne
						long posCursor = getHF().findItemPosition(handle, pColumnDef.getItemName());
						pColumnDef.setCursorPosition(posCursor);
						bResult = getHF().seekForward(pVerrou, handle, posCursor, pChaineNom,
								pNbCar);
					}
				}
				else
				{
					try
					{
						bResult = getHF().seekBackward(pVerrou, handle, position, pChaineNom,
								pNbCar);
					}
					catch (IllegalArgumentException e)
					{
						// eventuelle anomalie sur le n° de colonne
						long posCursor = getHF().findItemPosition(handle, pColumnDef.getItemName());
						pColumnDef.setCursorPosition(posCursor);
						bResult = getHF().seekBackward(pVerrou, handle, posCursor, pChaineNom,
								pNbCar);
					}
				}
				// Values are reloaded only after a successful forward seek; a backward seek leaves
				// currentValues as they were.
				if (bResult && pEcriture)
				{
					refreshValues();
				}

				// Mise à jour de l'état
				changed = getHF().isChanged(handle);
				active = getHF().isActive(handle);
			}

			if (!bResult)
			{
				// échec : vérification de l'erreur
				HFConnexionManager.checkError(getConnection());
			}
		}
		catch (HFRuntimeException excp)
		{
			WDErreurManager.showError(excp);
		}
		catch (HFAccessException e)
		{
			WDErreurManager.handleWDException(e);
		}

		// True only when the seek succeeded and the record is then flagged as changed; a failed
		// seek returns false even if changed was already set.
		return bResult && changed;
	}

	/**
	 * Lecture du premier ou du dernier enregistrement selon la rubrique.<br>
	 *
	 * @return boolean
	 */
	private boolean readBoundary(ColumnDef pColumnDef, boolean pVerrou, boolean pPremier, int pOptions)
	{
		HFRemote hf = getConnection();
		boolean bResult = false;
		try
		{
			if (state == 2)
			{
				SessionState lTemp;
				if (pPremier)
				{
					lTemp = hf.readFirst(pVerrou, handle, pColumnDef.getRemoteIndex(), pOptions);
				}
				else
				{
					lTemp = hf.readLast(pVerrou, handle, pColumnDef.getRemoteIndex(), pOptions);
				}
				bResult = restoreState(lTemp, lTemp.isLocked());
			}
			else
			{
				long position = pColumnDef.getCursorPosition();
				if (pPremier)
				{
					try
					{
						bResult = getHF().readFirst(pVerrou, handle, position, pOptions);
					}
					catch (IllegalArgumentException e)
					{
						// eventuelle anomalie sur le n° de colonne
						long posCursor = getHF().findItemPosition(handle, pColumnDef.getItemName());
						pColumnDef.setCursorPosition(posCursor);
						bResult = getHF().readFirst(pVerrou, handle, posCursor, pOptions);
					}
				}
				else
				{
					try
					{
						bResult = getHF().readLast(pVerrou, handle, position, pOptions);
					}
					catch (IllegalArgumentException e)
					{
						// eventuelle anomalie sur le n° de colonne
						long posCursor = getHF().findItemPosition(handle, pColumnDef.getItemName());
						pColumnDef.setCursorPosition(posCursor);
						bResult = getHF().readLast(pVerrou, handle, posCursor, pOptions);
					}
				}
				if (bResult && pPremier)
				{
					refreshValues();
				}

				// Mise à jour de l'état
				changed = getHF().isChanged(handle);
				active = getHF().isActive(handle);
			}

			if (!bResult)
			{
				// échec : vérification de l'erreur
				HFConnexionManager.checkError(getConnection());
			}
		}
		catch (HFRuntimeException excp)
		{
			WDErreurManager.showError(excp);
		}
		catch (HFAccessException e)
		{
			WDErreurManager.handleWDException(e);
		}

		return bResult && changed;
	}

	/**
	 * Déplacement relatif de pNombre enregistrements selon la rubrique.<br>
	 *
	 * @return boolean
	 */
	private boolean readRelative(ColumnDef pColumnDef, boolean pVerrou, boolean pAvant, long pNombre, int pOptions)
	{
		HFRemote hf = getConnection();
		boolean bResult = false;
		try
		{
			if (state == 2)
			{
				SessionState lTemp;
				// A step of exactly 1 uses readNext or readPrevious; any other count goes through
				// move, which receives pNombre but not pAvant.
				if (pNombre == 1L)
				{
					lTemp = pAvant ? hf.readNext(pVerrou, handle, pColumnDef.getRemoteIndex(), pOptions)
							: hf.readPrevious(pVerrou, handle, pColumnDef.getRemoteIndex(), pOptions);
				}
				else
				{
					lTemp = hf.move(pVerrou, handle, pColumnDef.getRemoteIndex(), pNombre, pOptions);
				}
				// Unlike the other remote reads, the lock flag passed here is always true rather
				// than the returned state's isLocked().
				bResult = restoreState(lTemp, true);
			}
			else
			{
				long position = pColumnDef.getCursorPosition();
				if (pNombre == 1L)
				{
					if (pAvant)
					{
						try
						{
							bResult = getHF().readNext(pVerrou, handle, position, pOptions);
						}
						catch (IllegalArgumentException e)
						{
							// eventuelle anomalie sur le n° de colonne
							long posCursor = getHF().findItemPosition(handle, pColumnDef.getItemName());
							pColumnDef.setCursorPosition(posCursor);
							bResult = getHF().readNext(pVerrou, handle, posCursor, pOptions);
						}
					}
					else
					{
						try
						{
							bResult = getHF().readPrevious(pVerrou, handle, position, pOptions);
						}
						catch (IllegalArgumentException e)
						{
							// eventuelle anomalie sur le n° de colonne
							long posCursor = getHF().findItemPosition(handle, pColumnDef.getItemName());
							pColumnDef.setCursorPosition(posCursor);
							bResult = getHF().readPrevious(pVerrou, handle, posCursor, pOptions);
						}
					}
				}
				else
				{
					try
					{
						bResult = getHF().move(pVerrou, handle, position, pNombre, pOptions);
					}
					catch (IllegalArgumentException e)
					{
						// eventuelle anomalie sur le n° de colonne
						long posCursor = getHF().findItemPosition(handle, pColumnDef.getItemName());
						pColumnDef.setCursorPosition(posCursor);
						bResult = getHF().move(pVerrou, handle, posCursor, pNombre, pOptions);
					}
				}
				if (bResult && pAvant)
				{
					refreshValues();
				}

				// Mise à jour de l'état
				changed = getHF().isChanged(handle);
				active = getHF().isActive(handle);
			}

			if (!bResult)
			{
				// échec : vérification de l'erreur
				HFConnexionManager.checkError(getConnection());
			}
		}
		catch (HFRuntimeException excp)
		{
			WDErreurManager.showError(excp);
		}
		catch (HFAccessException e)
		{
			WDErreurManager.handleWDException(e);
		}

		return bResult && changed;
	}

	/**
	 * Libération des sources dépendantes : toutes, ou seulement celle nommée pNom.<br>
	 *
	 * @return boolean
	 */
	private boolean releaseDependents(boolean pTous, String pNom)
	{
		// No dependents means nothing was released, so the result is false.
		if (dependentNames == null || dependentNames.size() <= 0)
		{
			return false;
		}
		// pNom must not be null, even when pTous is true; an empty name is left as is.
		if (!pNom.equals(""))
		{
			pNom = StringUtils.normalize(pNom).toLowerCase();
		}
		HFSourceRegistry registry = HFSourceRegistry.getInstance();
		if (!dependentNames.isEmpty())
		{
			Iterator iterator = dependentNames.iterator();
			boolean bReleased = false;
			while (iterator.hasNext())
			{
				String nom = iterator.next().toString();
				HFSource source = registry.getSource(nom);
				// Names no longer in the registry are skipped and stay in the list.
				if (source != null)
				{
					if (!pTous && !nom.equalsIgnoreCase(pNom))
					{
						continue;
					}
					// When HF access is loaded and one source may not be released, the method
					// stops with false; sources already released in this loop stay removed from
					// the list.
					if (WDProjet.getInstance().isAccesHFCharge() && !canRelease(nom))
					{
						return false;
					}
					// Dependents of the dependent are released first, so a source is never closed
					// while its own dependents are still open.
					source.releaseDependents(true, "");
					if (source.isRequete())
					{
						registry.closeQuery(nom);
					}
					else
					{
						registry.closeFile(nom);
					}
					// Removing through the iterator keeps the loop valid while the list shrinks.
					iterator.remove();
					if (!pTous)
					{
						return true;
					}
					bReleased = true;
				}
			}
			return bReleased;
		}
		return true;
	}

	/**
	 * Shallow copy: the elements are shared with pTableau. A null array gives null.
	 */
	private Object[] copyArray(Object[] pTableau)
	{
		Object[] copie;
		if (pTableau == null)
		{
			copie = null;
		}
		else
		{
			copie = new Object[pTableau.length];
			System.arraycopy(pTableau, 0, copie, 0, pTableau.length);
		}
		return copie;
	}

	/**
	 * Nombre de blancs qui suivent la position pIndice.<br>
	 */
	private int countWhitespaceAfter(String pChaine, int pIndice)
	{
		int nb = 0;
		// Counting starts just after pIndice. For "a  b" with pIndice 0 the result is 2; with
		// pIndice -1 leading blanks are counted; an index past the end gives 0.
		int i = pIndice + 1;
		int length = pChaine.length();
		while (i >= 0 && i < length && Character.isWhitespace(pChaine.charAt(i)))
		{
			i++;
			nb++;
		}
		return nb;
	}

	/**
	 * Each bound is passed as binary when it is a binary memo and as text otherwise, giving four
	 * overload combinations. The column is identified by its cursor position, not its remote
	 * index.
	 */
	private String buildRangeFilter(ColumnDef pColumnDef, WDObjet pMin, WDObjet pMax, String pOptions) throws HFAccessException
	{
		if (pMin.isMemoBinaire())
		{
			if (pMax.isMemoBinaire())
			{
				return getConnection().buildFilter(handle, pColumnDef.getCursorPosition(), pMin.getDonneeBinaire(), pMax.getDonneeBinaire(), pOptions);
			}
			return getConnection().buildFilter(handle, pColumnDef.getCursorPosition(), pMin.getDonneeBinaire(), pMax.getString(), pOptions);
		}
		else
		{
			if (pMax.isMemoBinaire())
			{
				return getConnection().buildFilter(handle, pColumnDef.getCursorPosition(), pMin.getString(), pMax.getDonneeBinaire(), pOptions);
			}
			return getConnection().buildFilter(handle, pColumnDef.getCursorPosition(), pMin.getString(), pMax.getString(), pOptions);
		}
	}

	private final void reportError(int pCode, String pMessage, String pDetail)
	{
		String driver = "";
		String source = "";
		// Without a connection, the driver and source are reported as empty strings.
		WDHF_Connexion connexion = findConnexion("", false, false);
		if (connexion != null)
		{
			driver = connexion.getDriverJDBC();
			source = connexion._getSourceConnexion();
		}
		HFConnexionManager.raiseError(pCode, pMessage, getSourceName(), pDetail, driver, source);
	}

	private void setParent(HFSource pParent)
	{
		this.parent = pParent;
	}

	private void pushState(boolean pFlag)
	{
		saveCount++;
		savedFlag = pFlag;
		// The reference is shared, not copied: later writes into the elements of currentValues
		// also show through savedValues until currentValues is replaced.
		savedValues = currentValues;
	}
}
