/*
 * Looped-zone functions: count lines, append a line, delete one line, delete all lines, sort. Each
 * function runs between ServiceRegistry.openContext, named after the WL function, and
 * finExecFoncWL in a finally block, so the context is closed even when the zone raises an error.
 * The zone is passed in directly, except for sorting, which looks it up by name in the window
 * whose code is running.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.BaseFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;

/**
 * Fonctions des zones répétées : lignes ajoutées, comptées, supprimées, triées.
 */
public class WDAPIZoneRepetee
{
	/**
	 * @return Le nombre de lignes de la zone répétée.
	 */
	public static WDEntier zoneRepeteeOccurrence(WDZoneRepetee zone)
	{
		final WDContexte contexte = ServiceRegistry.openContext("ZoneRepeteeOccurrence");
		try
		{
			return new WDEntier(zone.getNbElement());
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Ajoute une ligne à la fin de la zone répétée : les valeurs de ses attributs, dans l'ordre des attributs.
	 */
	public static void zoneRepeteeAjouteLigne(WDZoneRepetee zone, WDObjet[] valeurs)
	{
		final WDContexte contexte = ServiceRegistry.openContext("ZoneRepeteeAjouteLigne");
		try
		{
			zone.ajouterLigne(valeurs);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Supprime une ligne (à partir de 1) de la zone répétée.
	 */
	public static void zoneRepeteeSupprime(WDZoneRepetee zone, int ligne)
	{
		final WDContexte contexte = ServiceRegistry.openContext("ZoneRepeteeSupprime");
		try
		{
			// The line number is forwarded as given, still counted from 1.
			zone.supprimerLigne(ligne);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	public static void zoneRepeteeSupprimeTout(WDZoneRepetee zone)
	{
		final WDContexte contexte = ServiceRegistry.openContext("ZoneRepeteeSupprimeTout");
		try
		{
			zone.supprimerTout();
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Trie une zone répétée de la fenêtre en cours sur un attribut : "+ZR.ATT" croissant, "-ZR.ATT" décroissant.
	 */
	public static void zoneRepeteeTrie(String critere)
	{
		final WDContexte contexte = ServiceRegistry.openContext("ZoneRepeteeTrie");
		try
		{
			// Only a leading "-" means descending; "+" or no sign sorts ascending.
			final boolean decroissant = critere.startsWith("-");
			// replaceFirst drops a single leading sign, and split takes a regular expression,
			// hence the escaped dot: "-ZR.NOM" gives {"ZR", "NOM"}.
			final String[] noms = critere.replaceFirst("^[+-]", "").split("\\.");
			// noms[0] names the zone in the current window and noms[1] names the attribute; trier
			// expects an ascending flag, hence the negation.
			WDZoneRepetee.chercher(WDAppelContexte.getContexte().<BaseFenetre>getFenetreEnCours(), noms[0]).trier(noms[1], !decroissant);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}
}
