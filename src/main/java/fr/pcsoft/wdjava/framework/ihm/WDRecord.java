/*
 * Copies each attribute value at construction and on every write, so a row never shares a value
 * object with its caller; writes made through get(nom) also refresh the owning zone.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Ligne d'une zone répétée : la valeur de chacun de ses attributs, lue et écrite par le nom de l'attribut (ZR[i].ATT_X).
 */
public class WDRecord extends WDObjet
{
	private final WDZoneRepetee zone;
	private final WDObjet[] valeurs;

	WDRecord(WDZoneRepetee zone, WDObjet[] valeurs)
	{
		this.zone = zone;
		// The array is sized by the zone's current attribute count: with 3 attributes and 2
		// values, the third becomes an empty string, and any extra values are dropped.
		this.valeurs = new WDObjet[zone.getNbAttributs()];
		for (int i = 0; i < this.valeurs.length; i++)
			this.valeurs[i] = i < valeurs.length ? copie(valeurs[i]) : new WDChaine("");
	}

	private static WDObjet copie(WDObjet valeur)
	{
		return valeur.getValeur().getClone();
	}

	public WDObjet getValeurAttribut(int indice)
	{
		return valeurs[indice];
	}

	/**
	 * @return La valeur de l'attribut de ce nom dans la ligne ; l'écrire change l'affichage de la ligne.
	 */
	@Override
	public WDObjet get(String nom)
	{
		// getAttribut throws for an unknown name; the index is resolved once, when the wrapper is
		// created.
		final int indice = zone.getAttribut(nom).getIndiceAttribut();
		return new WDObjet()
		{
			@Override
			public WDObjet getValeur()
			{
				return valeurs[indice];
			}

			@Override
			public void setValeur(WDObjet valeur)
			{
				valeurs[indice] = copie(valeur);
				zone.rafraichir();
			}
		};
	}

	/**
	 * @return Le style propre de la ligne (3 : sa couleur de fond) ; les lignes de cette zone répétée n'en ont pas, elles prennent les couleurs
	 * de la zone.
	 */
	public Object getInfoStyle(int info)
	{
		return null;
	}
}
