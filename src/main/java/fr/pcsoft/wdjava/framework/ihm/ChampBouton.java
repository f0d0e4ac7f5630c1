package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ bouton : il peut être temporisé (action après un délai).
 */
public interface ChampBouton extends Temporisable
{
}
