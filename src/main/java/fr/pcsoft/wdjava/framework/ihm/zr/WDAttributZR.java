/*
 * Links a repeated-area attribute to one control in the row and to the property that displays it.
 * afficher routes each row value to that property.
 */
package fr.pcsoft.wdjava.framework.ihm.zr;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;

/**
 * Attribut d'une zone répétée : une valeur par ligne, affichée dans une propriété d'un champ de la ligne.
 */
public abstract class WDAttributZR extends BaseChampWidget
{
	/**
	 * Null until setChampAssocie is called, and afficher needs it to be set.
	 */
	private BaseChampWidget champ = null;
	private EWDPropriete propriete = EWDPropriete.PROP_VALEUR;
	/**
	 * Stays -1 until setIndiceAttribut assigns an index.
	 */
	private int indice = -1;

	public void setChampAssocie(BaseChampWidget champ)
	{
		this.champ = champ;
	}

	public BaseChampWidget getChampAssocie()
	{
		return champ;
	}

	public void setProprieteAssocie(EWDPropriete propriete)
	{
		this.propriete = propriete;
	}

	public int getIndiceAttribut()
	{
		return indice;
	}

	public void setIndiceAttribut(int indice)
	{
		this.indice = indice;
	}

	/**
	 * Affiche la valeur d'une ligne dans le champ associé : son libellé, la couleur de son texte ou sa valeur.
	 */
	public void afficher(WDObjet valeur)
	{
		// The label gets the value as a string and the color gets it as an int. Any other
		// property, PROP_VALEUR by default, gets the object itself.
		if (propriete == EWDPropriete.PROP_LIBELLE)
			champ.setLibelle(valeur.getString());
		else if (propriete == EWDPropriete.PROP_COULEUR)
			champ.setCouleur(valeur.getInt());
		else
			champ.setValeur(valeur);
	}
}
