package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public class RegexFileFilter implements FileFilter
{
  String label = "";

  Pattern pattern;

  /**
   * Filtre qui accepte les fichiers acceptés par un pseudo-regex (pattern de
   * recherche) du type généralement utilisé en Windows (ex: "*.zip")
   * 
   * @param pattern
   *          Le pattern utilisé par le filtre
   */
  public RegexFileFilter(String pattern)
  {
    String regex = StringUtils.toRegex(pattern, true);

    this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  }

  @Override
  public boolean accept(File file)
  {
    return !file.isDirectory() && pattern.matcher(file.getName()).matches();
  }
}
