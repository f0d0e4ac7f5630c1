package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ qui contient d'autres champs.
 */
public interface ChampConteneur
{
}
