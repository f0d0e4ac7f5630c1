/*
 * Serializable index description with a fixed serialVersionUID, so both sides deserialize it
 * alike.
 */
package fr.pcsoft.wdjava.framework.hf.rmi;

import java.io.Serializable;

/**
 * Description d'un index d'un fichier, renvoyée par le serveur (HFRemote.list).
 */
public class IndexSpecification implements Serializable
{
	private static final long serialVersionUID = 1L;
}
