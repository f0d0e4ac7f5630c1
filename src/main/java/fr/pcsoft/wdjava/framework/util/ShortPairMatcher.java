/*
 * Date pattern whose first two characters give the month and the next two the day, so "0315"
 * matches dates with getMonth 3 and getDay 15.
 */
package fr.pcsoft.wdjava.framework.util;

/**
 * Motif comparant deux champs de la date
 */
final class ShortPairMatcher extends PatternMatcher
{
	ShortPairMatcher(String p_strPattern)
	{
		super(p_strPattern);
	}

	@Override
	public boolean matches(PackedDate p_date)
	{
		return p_date.getMonth() == ValueConverter.parseInt(value.substring(0, 2))
			&& p_date.getDay() == ValueConverter.parseInt(value.substring(2, 4));
	}
}
