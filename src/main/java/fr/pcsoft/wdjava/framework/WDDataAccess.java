/*
 * Base class for data-access objects that answers every property with a neutral default: no data
 * source, not a file, empty names and filters, false flags and zero counts. The name getters chain
 * getNomPhysiqueDecrit to getNomPhysique to getNom to getNomSourceDonnees. A subclass that
 * overrides only getNomSourceDonnees therefore changes all four names. getElement always goes
 * through chercherSousElement.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.hyperfile.SourceDonneesHolder;

/**
 * Objet d'accès aux données (connexion, fichier ou requête, rubrique) et ses propriétés.<br>
 * Chaque sorte d'objet redéfinit les propriétés qu'elle porte ; les autres valent une chaîne vide, 0 ou Faux.
 */
public abstract class WDDataAccess extends WDObjet implements SourceDonneesHolder
{
	public SourceDonneesHolder getSourceDonnees()
	{
		return null;
	}

	public boolean isFichier()
	{
		return false;
	}

	public String getNomSourceDonnees()
	{
		return "";
	}

	public WDChaine getNom()
	{
		// Built afresh on each call from getNomSourceDonnees, so it reflects the current name,
		// which is empty by default.
		return new WDChaine(getNomSourceDonnees());
	}

	public WDChaine getNomDecrit()
	{
		return getNom();
	}

	public WDChaine getNomPhysique()
	{
		return getNom();
	}

	public WDChaine getNomPhysiqueDecrit()
	{
		return getNomPhysique();
	}

	public WDChaine getAbreviation()
	{
		return new WDChaine();
	}

	public WDChaine getBaseDeDonnees()
	{
		return new WDChaine();
	}

	public WDChaine getConnexion()
	{
		return new WDChaine();
	}

	public void setConnexion(String nomConnexion)
	{
	}

	public WDChaine getConditionFiltre()
	{
		return new WDChaine();
	}

	public WDChaine getRubriqueFiltree()
	{
		return new WDChaine();
	}

	public WDObjet getBorneMin()
	{
		// Both bounds default to an empty string rather than a number.
		return new WDChaine();
	}

	public WDObjet getBorneMax()
	{
		return new WDChaine();
	}

	public WDBooleen getFiltreAvecBornes()
	{
		return new WDBooleen(false);
	}

	public WDBooleen getNouvelEnregistrement()
	{
		return new WDBooleen(false);
	}

	public WDBooleen getNullSupporte()
	{
		return new WDBooleen(false);
	}

	public WDEntier getNbRubrique()
	{
		return new WDEntier(0);
	}

	public WDEntier getNbRubriqueCle()
	{
		return new WDEntier(0);
	}

	public WDEntier getNbRubriqueMemo()
	{
		return new WDEntier(0);
	}

	/**
	 * @return L'élément de ce nom (la rubrique d'un fichier...), null s'il n'existe pas.
	 */
	public WDObjet chercherSousElement(String nom)
	{
		return null;
	}

	public WDObjet getElement(String nom)
	{
		// Overriding chercherSousElement is enough to serve both lookups; a missing element gives
		// null.
		return chercherSousElement(nom);
	}

	/**
	 * @return Le message de l'erreur levée quand la propriété ne peut pas être modifiée.
	 */
	public String getMessageAccesPropieteInterdite(String nom)
	{
		// By default both messages are just the property name.
		return nom;
	}

	/**
	 * @return Le message de l'erreur levée quand la propriété ne peut pas être lue.
	 */
	public String getMessageLecturePropieteInterdite(String nom)
	{
		return nom;
	}
}
