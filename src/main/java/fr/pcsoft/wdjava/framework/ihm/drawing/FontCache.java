package fr.pcsoft.wdjava.framework.ihm.drawing;

import fr.pcsoft.wdjava.framework.ihm.laf.font.Font;
import fr.pcsoft.wdjava.framework.ihm.laf.font.FontDescriptor;
import fr.pcsoft.wdjava.framework.ihm.laf.font.ScriptFont;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class FontCache
{
	/**
	 * Cache des polices.
	 * La HashMap contient des WeakReference.
	 */
	public final static HashMap ms_cachePolice = new HashMap(10);
	/**
	 * Densité actuelle de l'ecran
	 */
	public static int ms_nDensiteEcran = DisplayUtils.getBaseDimension();

	static
	{
		//Modification de la densite actuelle
		ms_nDensiteEcran = 184;
	}

	public static int dpToPx(double dp)
	{
		// dp assumed
		int px;
		if (dp == 0)
		{
			px = (int) Font.getDefault().getSize();
		}
		else
		{
			px = Math.abs((int) Math.round(((double) ms_nDensiteEcran) * dp / 72));
		}
		return px;
	}

	public static int pxToDp(int px)
	{
		int dp = (px * 72) / ms_nDensiteEcran;
		return dp;
	}

	/**
	 * Creation d'une police
	 *
	 * @param sNomPolice
	 *            [in] nom de la police
	 * @param dTaillePolice
	 *            [in]taille de police
	 * @param bBold
	 *            [in] gras?
	 * @param bItalic
	 *            [in] italique?
	 * @param bUnderline
	 *            [in] souligner?
	 * @param bStriked
	 *            [in] raturer?
	 * @param nScriptExposant
	 *            [in] exposant?
	 * @return
	 */
	public static FontDescriptor createFont(String sNomPolice, double dTaillePolice, boolean bBold, boolean bItalic, boolean bUnderline, boolean bStriked, int nScriptExposant)
	{
		final FontDescriptor policeQualifiee;
		if (nScriptExposant == 0)
		{
			policeQualifiee = null;
		}
		else
		{
			if (nScriptExposant == 63)
			{
				policeQualifiee = getFontDefault(sNomPolice, dTaillePolice, bBold, bItalic, bUnderline, bStriked);
			}
			else
			{
				policeQualifiee = new ScriptFont(sNomPolice, dTaillePolice, bBold, bItalic, bUnderline, bStriked, nScriptExposant);
			}
		}
		return policeQualifiee;
	}

	public static Font getFont(String sNomPolice, double dTaillePolice, boolean bBold, boolean bItalic)
	{
		return getFontScaled(sNomPolice, dTaillePolice, bBold, bItalic, false, false, true);
	}

	/**
	 * Calcul de la clef d'une police
	 *
	 * @param sNomPolice
	 *            Nom de la police
	 * @param dTaillePolice
	 *            Taille de la police
	 * @param bBold
	 *            gras?
	 * @param bItalic
	 *            Italique?
	 * @param bUnderline
	 *            souligner?
	 * @return The key
	 */
	private final static Integer computeFontKey(String sNomPolice, double dTaillePolice, boolean bBold, boolean bItalic, boolean bUnderline, boolean bStriked)
	{
		int nKey = (((int) (5182 + dTaillePolice)) << 4) ^ sNomPolice.hashCode();
		int nStyles = (bBold ? 1 : 0) + (bItalic ? 2 : 0) + (bUnderline ? 4 : 0) + (bStriked ? 8 : 0);
		return new Integer(nKey ^ nStyles);
	}

	/**
	 * Convertir en pixels une taille de police
	 *
	 * @param dTaillePolice
	 *            taille de la police
	 * @return taille en pixels
	 */
	public static int toPixels(double dTaillePolice)
	{
		return (dTaillePolice <= 0) ? FontCache.dpToPx(dTaillePolice) : (int) Math.round(dTaillePolice);
	}

	/**
	 * Appel indirect de la création des polices
	 *
	 * @param sNomPolice
	 *            [in] nom de la police
	 * @param dTaillePolice
	 *            [in]taille de police
	 * @param bBold
	 *            [in] gras?
	 * @param bItalic
	 *            [in] italique?
	 * @param bUnderline
	 *            [in] souligner?
	 * @param bStriked
	 *            [in] raturer?
	 * @return
	 */
	private final static Font getCachedFont(String sNomPolice, double dTaillePolice, boolean bBold, boolean bItalic, boolean bUnderline, boolean bStriked)
	{
		// Clé d'accès
		Integer nKeyCache = computeFontKey(sNomPolice, dTaillePolice, bBold, bItalic, bUnderline, bStriked);

		// Chercher la clé dans la hashmap
		WeakReference weakReference = (WeakReference) ms_cachePolice.get(nKeyCache);

		Font policeCachee;

		// Déjà vu?
		if (weakReference != null)
		{
			// Alors essayer de récuperer la police (weak)
			policeCachee = (Font) weakReference.get();
			if (policeCachee != null)
			{
				return policeCachee;
			}
		}

		//  Creer la police reelle
		policeCachee = new Font(sNomPolice, dTaillePolice, bBold, bItalic, bUnderline, bStriked);

		// L'ajouter au cache
		ms_cachePolice.put(nKeyCache, new WeakReference(policeCachee));

		int nTailleMap = ms_cachePolice.size();

		if (nTailleMap % 5 == 0)
		{
			// Itérer sur les clefs de HashMap pour tester les références et supprimer ces dernières si les références ont été mises à null.
			for (Iterator iter = ms_cachePolice.keySet().iterator(); iter.hasNext();)
			{
				Integer cle = (Integer) iter.next();
				if (((WeakReference) ms_cachePolice.get(cle)).get() == null)
				{
					iter.remove();
				}
			}
		}
		return policeCachee;
	}

	/**
	 * Typographier une police par défaut
	 *
	 * @param sNomPolice
	 *            [in] nom de la police
	 * @param dTaillePolice
	 *            [in]taille de police
	 * @param bBold
	 *            [in] gras?
	 * @param bItalic
	 *            [in] italique?
	 * @param bUnderline
	 *            [in] souligner?
	 * @param bStriked
	 *            [in] raturer?
	 * @return
	 */
	public final static Font getFontDefault(String sNomPolice, double dTaillePolice, boolean bBold, boolean bItalic, boolean bUnderline, boolean bStriked)
	{
		return getFontScaled(sNomPolice, dTaillePolice, bBold, bItalic, bUnderline, bStriked, true);
	}

	public static final Font getFontScaled(String sNomPolice, double dTaillePolice, boolean bBold, boolean bItalic, boolean bUnderline,
		boolean bStriked, boolean isPoint)
	{
		double lDimension = dTaillePolice;
		if (isPoint)
		{
			if (lDimension <= 0)
			{
				lDimension = (int) Math.ceil(lDimension * 58.0 / 72.0);
			}
			// Attention n'appliquer le dpToPx que si on est dans le mode point.
			lDimension = dpToPx(lDimension);
		}

		return getCachedFont(sNomPolice, lDimension, bBold, bItalic, bUnderline, bStriked);
	}

	public static Font getFontPixels(String sNomPolice, int taillePolice_en_pixel, boolean bBold, boolean bItalic)
	{
		int lTaillePolice = taillePolice_en_pixel;

		if (lTaillePolice <= 0)
		{
			lTaillePolice = (int) Math.ceil(lTaillePolice * 58 / 72);
		}

		lTaillePolice = toPixels(lTaillePolice);

		return getCachedFont(sNomPolice, lTaillePolice, bBold, bItalic, false, false);
	}
}
