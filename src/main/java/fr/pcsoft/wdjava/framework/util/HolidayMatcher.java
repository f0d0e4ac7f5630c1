/*
 * Matches a date against one holiday of its year: the static DateRules cache is refreshed for the
 * date's year, then the month and day stored at holidayIndex are compared; a null cache never
 * matches.
 */
package fr.pcsoft.wdjava.framework.util;

final class HolidayMatcher extends PatternMatcher
{
  final int holidayIndex;
  
  HolidayMatcher(String n, int holiday)
  {
    super(n);
    holidayIndex = holiday;
  }
  @Override
  public boolean matches(PackedDate pd)
  {
    boolean bRet = true;
    DateRules.updateCachedDates(pd.getYear());
    if(DateRules.getCachedDates() != null)
    {
      if(!(pd.getMonth() == DateRules.getCachedDates()[holidayIndex][0] && pd.getDay() == DateRules.getCachedDates()[holidayIndex][1]))
      {
        bRet = false;
      }
    }
    else
    {
      bRet = false;
    }
    return bRet;
  }

}
