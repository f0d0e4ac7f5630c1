/*
 * Holds an array of WDObjet values as a series and answers count, indexed lookup and element-type
 * queries from it, with the first element standing for the type of the whole. getNbElementSerie
 * walks nested series recursively and records the largest length found at each nesting depth.
 * Access by name and assignment report an error through WDErreurManager. After release, the count
 * reads as zero and indexed lookup yields null.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.collection.ElementContainer;
import fr.pcsoft.wdjava.framework.exception.DefaultException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDSerie
		extends WDTypeComplexe implements ElementContainer
{
	/**
	 * Each entry is built by prepareChars and then decodeString, and is picked by index in the
	 * error and type-name paths below.
	 */
	private static final String[] MESSAGES = { decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")) };
	/**
	 * This array can be null, either as passed in or after release, and the reading methods check
	 * for that.
	 */
	private WDObjet[]             valeurs = null;

	public WDSerie(WDObjet[] val)
	{
		this.valeurs = val;
	}

	/**
	 * Each char is replaced in place by an XOR with a key chosen from its position modulo 5, so
	 * positions 0, 5 and 10 share one key.
	 */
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
					cle = 51;
					break;
				case 1:
					cle = 49;
					break;
				case 2:
					cle = 31;
					break;
				case 3:
					cle = 54;
					break;
				default:
					cle = 60;
					break;
			}
			input[i] = (char) (cle ^ c);
		}
		return new String(input).intern();
	}

	private static char[] prepareChars(String input)
	{
		char[] out = input.toCharArray();
		// Only a one-char input gets this extra XOR; longer inputs pass through unchanged.
		if (out.length == 1)
			out[0] ^= 60;
		return out;
	}

	@Override
	public int ajouterElement(WDObjet valeur)
	{
		return 0;
	}

	@Override
	public int chercher(int critere, WDObjet[] exp)
	{
		return 0;
	}

	@Override
	public IWDParcours creerParcours(WDObjet element, WDObjet expression, WDObjet dimension, WDObjet type,
			boolean bModeModif, boolean bModifIndice)
	{
		return null;
	}

	@Override
	public WDObjet creerVariableParcours()
	{
		return null;
	}

	@Override
	public Class getClasseType()
	{
		return valeurs != null && valeurs.length > 0 ? valeurs[0].getClass() : null;
	}

	@Override
	public WDObjet getElement(String nomChamp)
	{
		// L'accès par nom n'est pas géré : erreur systématique.
		WDErreurManager.throwMessage(WDMSG.formatMessage(MESSAGES[2]));
		return null;
	}

	@Override
	public WDObjet getElementByIndice(long indice)
	{
		// The bounds come from getNbElementTotal, so with three values an index of 3 or -1 gives
		// null, and after release every index does.
		return indice >= 0 && indice < getNbElementTotal() ? valeurs[(int) indice] : null;
	}

	@Override
	public WDObjet getElementByName(String nomVar)
	{
		return getElement(nomVar);
	}

	/**
	 * Fills nbMax[indice] with the longest series at this depth. For example, [[a,b],[c]] with
	 * nbMax {0,0} sets nbMax[1] to 2 through the first child, keeps it at 2 for the second, then
	 * sets nbMax[0] to 2.
	 */
	public void getNbElementSerie(int[] nbMax, int indice, boolean bAutorisationMultiType)
			throws DefaultException
	{
		if (indice >= nbMax.length)
		{
			WDErreurManager.throwMessage(WDMSG.formatMessage(MESSAGES[1]));
		}

		WDObjet[] list = getTabValeurs();
		int nb = list.length;
		boolean contientSerie = false;
		boolean contientDesElements = false;
		WDObjet objet = null;
		for (int i = 0; i < nb; i++)
		{
			objet = list[i];
			// Unless bAutorisationMultiType is set, a level must hold only series or only plain
			// values: whichever kind comes first fixes it, and the other kind throws
			// DefaultException.
			if (!objet.isSerie())
			{
				if (contientSerie && !bAutorisationMultiType)
				{
					// On ne peut pas combiner les deux
					throw new DefaultException();
				}
				contientDesElements = true;
			}
			else
			{
				if (contientDesElements && !bAutorisationMultiType)
				{
					// On ne peut pas combiner les deux
					throw new DefaultException();
				}
				contientSerie = true;
				((WDSerie) objet).getNbElementSerie(nbMax, indice + 1, bAutorisationMultiType);
			}
		}
		// This is written after the loop, so the children fill the deeper slots first, and
		// Math.max keeps the largest among sibling series at this depth.
		nbMax[indice] = Math.max(nb, nbMax[indice]);
	}

	@Override
	public long getNbElementTotal()
	{
		return valeurs != null ? valeurs.length : 0;
	}

	@Override
	public String getNomType()
	{
		return WDMSG.formatMessage3(MESSAGES[0]);
	}

	public WDObjet[] getTabValeurs()
	{
		return valeurs;
	}

	@Override
	public int getTypeElement()
	{
		return valeurs != null && valeurs.length > 0 ? valeurs[0].getTypeVar() : 0;
	}

	@Override
	public int getTypeVar()
	{
		return 34;
	}

	@Override
	public WDObjet getValeur()
	{
		return this;
	}

	@Override
	public void insererElement(WDObjet element, WDObjet position)
	{
	}

	@Override
	public boolean isAlloue()
	{
		return true;
	}

	@Override
	protected boolean isEvaluable()
	{
		return false;
	}

	@Override
	public boolean isSerie()
	{
		return true;
	}

	@Override
	public void razVariable()
	{
	}

	@Override
	public void release()
	{
		// Only the reference is dropped; the count and lookups then behave as for an empty series.
		valeurs = null;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDErreurManager.throwMessage(WDMSG.formatMessage(MESSAGES[3]));
	}

	@Override
	public void supprimerElement(WDObjet rang)
	{
	}

	@Override
	public void supprimerTout()
	{
	}

	@Override
	public void trier(int mode, WDObjet expression)
	{
	}

}
