/*
 * Reads from a control how many state thumbnails sit side by side in its background image, or in
 * its image when another element is asked for.
 */
package fr.pcsoft.wdjava.framework.ihm.view;

import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.ihm.laf.style.LafStyle;

/**
 * Lecture du style d'un champ.
 */
public class StyleUtils
{
	/**
	 * @param element LafStyle.STYLE_ID_32 : l'image de fond du champ ; sinon son image.
	 * @return Le nombre d'états (normal, enfoncé, grisé, focus, survol) dont l'image a une vignette, côte à côte.
	 */
	public static int getStateCount(WDNamedControl champ, int element)
	{
		return (element == LafStyle.STYLE_ID_32 ? champ.getImageFondEtat() : champ.getImageEtat()).getInt();
	}
}
