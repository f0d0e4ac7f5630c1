/*
 * Gives the project's build properties. getValeurString always returns null, so every caller falls
 * back to its default value. getValeurBooleen therefore always returns false, because
 * Boolean.parseBoolean(null) is false.
 */
package fr.pcsoft.wdjava.framework.projet;

/**
 * Propriétés de génération du projet.
 */
public class WDPropManager
{
	public enum PropType
	{
		BUILD
	}

	/**
	 * @return La valeur de la propriété, null si l'application n'en embarque pas (c'est le cas de toutes : l'appelant prend
	 *         alors sa valeur par défaut).
	 */
	public static String getValeurString(PropType type, String nom)
	{
		return null;
	}

	/**
	 * @return La valeur booléenne de la propriété, false si l'application n'en embarque pas.
	 */
	public static boolean getValeurBooleen(PropType type, String nom)
	{
		return Boolean.parseBoolean(getValeurString(type, nom));
	}
}
