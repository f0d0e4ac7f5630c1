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
    DateRules.computeCachedDates(pd.getYear());
    if(DateRules.cachedDates != null)
    {
      if(!(pd.getMonth() == DateRules.cachedDates[holidayIndex][0] && pd.getDay() == DateRules.cachedDates[holidayIndex][1]))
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
