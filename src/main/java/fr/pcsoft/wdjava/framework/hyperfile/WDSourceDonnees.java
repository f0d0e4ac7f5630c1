/*
 * Holds the file or query that a data-source variable designates. Assigning a source object stores
 * it directly, while assigning anything else looks the source up by its text through
 * HFConnexionManager. Reading the variable gives the file name, or an empty string when nothing is
 * designated.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Variable de type source de données : elle désigne le fichier ou la requête qu'on lui affecte.
 */
public class WDSourceDonnees extends WDObjet implements SourceDonneesHolder
{
	private HFSource source = null;

	@Override
	public void setValeur(WDObjet valeur)
	{
		source = valeur instanceof HFSource ? (HFSource) valeur : HFConnexionManager.getSource(valeur.getString());
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaine(source != null ? source.getFileName() : "");
	}

	@Override
	public boolean isSourceDonnees()
	{
		return source != null;
	}

	@Override
	public SourceDonneesHolder getSourceDonnees()
	{
		return source;
	}
}
