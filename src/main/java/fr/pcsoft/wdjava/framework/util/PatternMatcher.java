package fr.pcsoft.wdjava.framework.util;

/**
 * classe de base pour implémenter des filtres de motifs
 */
abstract class PatternMatcher
{
	protected String value = "";

	/**
	 * Constructeur de motif
	 *
	 * @param p_strPattern
	 *            chaine de caractère symbolisant le motif de reconnaissance
	 */
	public PatternMatcher(String p_strPattern)
	{
		super();
		value = p_strPattern;
	}

	/**
	 * Retourne true si la date correspond au motif
	 *
	 * @param date
	 *            date à tester
	 * @return true si la date correspond au motif, else false
	 */
	public abstract boolean matches(PackedDate date);

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof PatternMatcher)
		{
			return ((PatternMatcher) obj).value.equals(value);
		}
		return super.equals(obj);
	}

	@Override
	public int hashCode()
	{
		return value.hashCode();
	}
}
