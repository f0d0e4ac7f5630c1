package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Objet qui donne accès à des ressources d'accès aux données (rubriques, requêtes) par leur nom.
 */
public interface HFResourceProvider
{
}
