/*
 * Date pattern read at fixed offsets: the month from characters 0–1, the week of month from
 * character 3 and the day number from character 5, while characters 2 and 4 are ignored.
 */
package fr.pcsoft.wdjava.framework.util;

/**
 * Motif comparant trois champs de la date
 */
final class TriplePartMatcher extends PatternMatcher
{
	TriplePartMatcher(String p_strPattern)
	{
		super(p_strPattern);
	}

	@Override
	public boolean matches(PackedDate p_date)
	{
		return p_date.getMonth() == ValueConverter.parseInt(value.substring(0, 2))
			&& p_date.getWeekOfMonth() == ValueConverter.parseInt(value.substring(3, 4))
			&& p_date.getDayNumber() == ValueConverter.parseInt(value.substring(5, 6));
	}
}
