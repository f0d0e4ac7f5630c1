package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Objet qui donne accès à des ressources HyperFile (rubriques, requêtes) par leur nom.
 */
public interface HFResourceProvider
{
}
