/*
 * Break band of a repeated area; its height is the inherited hauteur converted to pixels through
 * px.
 */
package fr.pcsoft.wdjava.framework.ihm.zr;

import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;

/**
 * Rupture (haut ou bas) d'une zone répétée : une bande affichée avant ou après un groupe de lignes (RuptureAffichage).
 */
public abstract class WDRuptureZR extends BaseChampWidget
{
	/**
	 * @return La hauteur de la bande, en pixels.
	 */
	public int getHauteurRupture()
	{
		return px(hauteur);
	}
}
