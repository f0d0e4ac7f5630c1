/*
 * Base for objects whose properties are read and written by EWDPropriete value. getProp and
 * setProp handle only the title and send every other property to a single error message that names
 * both the property and the type. The typed setters wrap a primitive in a WDBooleen, WDEntier or
 * WDChaine and then go through setProp. Because of this, a subclass override of setProp also
 * receives these calls, and the subclass only has to handle WDObjet values.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;

/**
 * Objet à propriétés (notification...). Le titre (PROP_TITRE) est commun à ces objets ;
 * les sous-classes traitent leurs autres propriétés et transmettent ici celles qu'elles ne connaissent pas.
 */
public abstract class PropertyObject extends WDObjet implements TypeDescriptor
{
	/**
	 * @return l'identifiant du type d'objet.
	 */
	protected abstract int getTypeId();

	/**
	 * @return les propriétés de l'objet.
	 */
	public abstract EWDPropriete[] getTabProprieteDINO();

	public abstract WDChaine getTitre();

	public abstract void setTitre(String titre);

	private void erreurPropriete(EWDPropriete propriete)
	{
		// The message uses getNomType, so it names the concrete subclass rather than this base
		// class.
		WDErreurManager.throwMessage("Propriété " + propriete.getNom() + " inconnue pour le type " + getNomType());
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		if (propriete == EWDPropriete.PROP_TITRE)
			return getTitre();
		erreurPropriete(propriete);
		// This is reached only if the error manager returns instead of throwing.
		return null;
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		if (propriete == EWDPropriete.PROP_TITRE)
			setTitre(valeur.getString());
		else
			erreurPropriete(propriete);
	}

	public void setPropBooleen(EWDPropriete propriete, boolean valeur)
	{
		setProp(propriete, new WDBooleen(valeur));
	}

	public void setPropInt(EWDPropriete propriete, int valeur)
	{
		setProp(propriete, new WDEntier(valeur));
	}

	public void setPropString(EWDPropriete propriete, String valeur)
	{
		setProp(propriete, new WDChaine(valeur));
	}
}
