/*
 * File name filter that turns a mask into a regular expression once, in the constructor, and
 * accepts only names the whole pattern matches, ignoring case.
 */
package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public class RegexFilenameFilter implements FilenameFilter
{
	String text = "";
	Pattern pattern;

	public RegexFilenameFilter(String p_strMask)
	{
		super();
		pattern = Pattern.compile(StringUtils.toRegex(p_strMask, true), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	}

	@Override
	public boolean accept(File p_dir, String p_name)
	{
		return pattern.matcher(p_name).matches();
	}
}
