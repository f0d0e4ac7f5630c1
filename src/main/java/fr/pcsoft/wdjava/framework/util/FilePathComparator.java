/*
 * Orders File objects by path string ignoring case, so "B.txt" sorts after "a.txt"; non-File
 * arguments throw ClassCastException.
 */
package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.util.Comparator;

final class FilePathComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        String compareString1 = ((File) o1).getPath();
        String compareString2 = ((File) o2).getPath();
        return compareString1.compareToIgnoreCase(compareString2);
    }
}
