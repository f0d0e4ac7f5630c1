/*
 * Holds one shared LafResource instance and returns it every time as the default.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.resource;

/**
 * Ressources des styles : celle par défaut.
 */
public class LafResources
{
	private static final LafResource DEFAUT = new LafResource();

	public static LafResource getDefault()
	{
		return DEFAUT;
	}
}
