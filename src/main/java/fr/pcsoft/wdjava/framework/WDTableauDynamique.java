/*
 * Adds a freed state on top of the allocated flag inherited from WDTableauSimple, so reads can
 * tell a never-allocated array from a freed one and report a different message for each.
 * Allocation clears the freed state, liberer sets it, and a missing element met by get also sets
 * it.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDTableauDynamique
		extends WDTableauSimple
{
	/**
	 * Index 0 is reported for an array never allocated, and index 1 once it is freed.
	 */
	private static final String[] MESSAGES = { decodeString(prepareChars("")), decodeString(prepareChars("")) };
	/**
	 * This is set by liberer or by a null element in get, and only allouerTableau clears it.
	 */
	private boolean               libere   = false;

	private static String decodeString(char[] input)
	{
		int length = input.length;
		for (int i = 0; length > i; i++)
		{
			char c = input[i];
			int cle;
			switch (i % 5)
			{
				case 0:
					cle = 86;
					break;
				case 1:
					cle = 122;
					break;
				case 2:
					cle = 16;
					break;
				case 3:
					cle = 104;
					break;
				default:
					cle = 20;
					break;
			}
			input[i] = (char) (cle ^ c);
		}
		return new String(input).intern();
	}

	private static char[] prepareChars(String input)
	{
		char[] out = input.toCharArray();
		if (out.length == 1)
			out[0] ^= 20;
		return out;
	}

	@Override
	protected void allouerTableau(int nbDim, int[] nbElements, int typeVar, int flags, IWDAllocateur allocateur)
	{
		super.allouerTableau(nbDim, nbElements, typeVar, flags, allocateur);
		libere = false;
	}

	/**
	 * Méthode de copie d'un tableau dans un autre.
	 *
	 * @param autreTableau
	 *            Tableau à copier dans ce tableau.
	 * @throws WDException
	 *             En cas de problème lors de la copie.
	 */
	public void copierTableau(AbstractWDTableau autreTableau)
			throws WDException
	{
		// Allocation must come first, so that this array has the source's dimension count and
		// per-dimension sizes before the values are copied into it.
		allouerTableau(autreTableau.getNbDimension(), autreTableau.getNbElementParDimension(), 0, typeElement);
		_copierValeur(autreTableau);
	}

	@Override
	public boolean estDynamique()
	{
		return allocated;
	}

	@Override
	public WDObjet get(int indice)
	{
		if (libere)
		{
			// Tableau déjà libéré
			WDErreurManager.throwMessage(WDMSG.formatMessage(MESSAGES[1]));
			return null;
		}
		if (allocated)
		{
			WDObjet resultat = super.get(indice);
			// A null from the parent on an allocated array is taken as freed storage, so every
			// later get stops at the freed check without reaching the parent.
			if (resultat == null)
			{
				// Élément absent : le tableau est dès lors considéré comme libéré
				libere = true;
				WDErreurManager.throwMessage(WDMSG.formatMessage(MESSAGES[1]));
			}
			return resultat;
		}
		// Tableau dynamique non alloué
		WDErreurManager.throwMessage(WDMSG.formatMessage(MESSAGES[0]));
		return null;
	}

	@Override
	public WDObjet getValeur()
	{
		if (allocated)
		{
			return super.getValeur();
		}
		// Tableau dynamique non alloué
		WDErreurManager.throwMessage(WDMSG.formatMessage(MESSAGES[0]));
		return null;
	}

	@Override
	public void liberer()
	{
		if (allocated)
		{
			liberationTableau();
		}
		// Both flags are set even when nothing was allocated, so a later get reports the freed
		// message rather than the not-allocated one.
		allocated = false;
		libere = true;
	}

}
