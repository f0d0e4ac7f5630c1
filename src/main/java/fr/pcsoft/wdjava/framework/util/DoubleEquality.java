package fr.pcsoft.wdjava.framework.util;

/**
 * Classe utilitaire permettant de comparer un réel avec un autre type.
 * <p>
 * 
 */
public class DoubleEquality
{
	private static double epsilon = 0.000001d;

	/**
	 * Retourne <code>true</code> si un réel double et un entier sont égaux.
	 * 
	 * @param p_value1
	 *            une valeur sous forme de réel double
	 * @param p_value2
	 *            une valeur sous forme d'entier
	 * @return <code>true</code> si les valeurs sont égales
	 */
	public static boolean approxEquals(double p_value1, int p_value2)
	{
		return Math.abs(p_value1 - p_value2) < epsilon;
	}

	/**
	 * Retourne <code>true</code> si un entier et un réel double sont égaux.
	 * 
	 * @param p_value1
	 *            une valeur sous forme d'entier
	 * @param p_value2
	 *            une valeur sous forme de réel double
	 * @return <code>true</code> si les valeurs sont égales
	 */
	public static boolean approxEquals(int p_value1, double p_value2)
	{
		return Math.abs(p_value1 - p_value2) < epsilon;
	}

	/**
	 * Retourne <code>true</code> si un réel double et un entier long sont
	 * égaux.
	 * 
	 * @param p_value1
	 *            une valeur sous forme de réel double
	 * @param p_value2
	 *            une valeur sous forme d'entier long
	 * @return <code>true</code> si les valeurs sont égales
	 */
	public static boolean approxEquals(double p_value1, long p_value2)
	{
		return Math.abs(p_value1 - p_value2) < epsilon;
	}

	/**
	 * Retourne <code>true</code> si un entier long et un réel double sont
	 * égaux.
	 * 
	 * @param p_value1
	 *            une valeur sous forme d'entier long
	 * @param p_value2
	 *            une valeur sous forme de réel double
	 * @return <code>true</code> si les valeurs sont égales
	 */
	public static boolean approxEquals(long p_value1, double p_value2)
	{
		return Math.abs(p_value1 - p_value2) < epsilon;
	}

	/**
	 * Retourne <code>true</code> si un réel double et un autre double sont
	 * égaux.
	 * 
	 * @param p_value1
	 *            une valeur sous forme de réel double
	 * @param p_value2
	 *            une valeur sous forme de réel double
	 * @return <code>true</code> si les valeurs sont égales
	 */
	public static boolean approxEquals(double p_value1, double p_value2)
	{
		return Math.abs(p_value1 - p_value2) < epsilon;
	}
}
