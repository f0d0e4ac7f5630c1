/*
 * FileFilter that accepts only paths that exist as directories, per File.isDirectory.
 */
package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter2 implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        return pathname.isDirectory();
    }
}
