/*
 * A file filter that accepts only entries that File.isDirectory reports as directories.
 */
package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter3 implements FileFilter {
	
	/*
	 * @see java.io.FileFilter#accept(java.io.File)
	 */
	public boolean accept(File pFile) {
		return(pFile.isDirectory());
	}
}
