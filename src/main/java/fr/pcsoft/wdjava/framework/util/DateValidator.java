package fr.pcsoft.wdjava.framework.util;

/**
 * Validateur de date, basé sur un format de type YYYYMMDD
 *
 */
final class DateValidator extends PatternMatcher
{
  /**
   * Format YYYYMMDD
   */
  DateValidator(String format)
  {
    super(format);
  }
  
  @Override
  public boolean matches(PackedDate compare)
  {
    return compare.getYear() == ValueConverter.parseInt(value.substring(0, 4)) &&
           compare.getMonth() == ValueConverter.parseInt(value.substring(4, 6)) &&
           compare.getDay() == ValueConverter.parseInt(value.substring(6, 8));
  }
}
