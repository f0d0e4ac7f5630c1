package fr.pcsoft.wdjava.framework.util;

import java.io.File;
import java.io.FileFilter;

/**
 * <code>FileFilter</code> permettant de sélectionner les dossiers à un 
 * emplacement donné.
 * 
 */
final class DirectoryFilter implements FileFilter
{
  @Override
  public boolean accept(File pathname)
  {
    return pathname.isDirectory();
  }
}
